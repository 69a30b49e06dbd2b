package clubs.zerotwo.com.miclubapp.employees.wrappers.access;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One record of an access log: an entry ("S") with its entry date, or an exit with its exit date.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubLogGuest {

    @JsonProperty("Entrada")
    public String entry;

    @JsonProperty("FechaIngreso")
    public String entryDate;

    @JsonProperty("FechaSalida")
    public String exitDate;
}
