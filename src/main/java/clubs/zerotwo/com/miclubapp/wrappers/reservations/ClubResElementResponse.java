package clubs.zerotwo.com.miclubapp.wrappers.reservations;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Wraps the list the server answers for this lookup.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubResElementResponse {

    @JsonProperty("Elementos")
    public List<ClubResElement> response;
}
