package clubs.zerotwo.com.miclubapp.wrappers.reservations.golf;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Wraps the list the server answers for this lookup.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubResGolfElementResponse {

    @JsonProperty("Elementos")
    public List<ClubGolResHourTeeElement> response;
}
