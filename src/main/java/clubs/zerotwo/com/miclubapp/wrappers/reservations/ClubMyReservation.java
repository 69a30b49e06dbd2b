package clubs.zerotwo.com.miclubapp.wrappers.reservations;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * One of a member's reservations, with the guests who come with the member. Unknown keys are
 * ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubMyReservation {

    @JsonProperty("IDReserva")
    public String idReservation;

    @JsonProperty("Invitados")
    public List<ClubMyReservationGuest> guests;
}
