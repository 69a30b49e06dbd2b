package clubs.zerotwo.com.miclubapp.wrappers.access;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One way of coming in (on foot, by car, ...) that the door registers with an entry.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubAccessVehicleType {

    @JsonProperty("Nombre")
    public String name;
}
