package clubs.zerotwo.com.miclubapp.wrappers.reservations;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * A reservable service with its available dates and, per date, its elements.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubResService {

    @JsonProperty("Fechas")
    public List<ClubResDate> dates;

    @JsonProperty("Elementos")
    public List<List<ClubResDateElement>> dateElements;
}
