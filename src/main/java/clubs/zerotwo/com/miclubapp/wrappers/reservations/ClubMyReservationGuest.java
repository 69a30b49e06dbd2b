package clubs.zerotwo.com.miclubapp.wrappers.reservations;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A guest on a reservation: another member or someone from outside the club.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubMyReservationGuest {

    @JsonProperty("IDReservaGeneralInvitado")
    public String idGuestReservation;

    @JsonProperty("NombreSocio")
    public String nameMemberGuest;

    @JsonProperty("NombreExterno")
    public String nameExternGuest;

    /**
     * Whether staff marked the guest as attended; not sent by the server.
     */
    public boolean assistReservation;
}
