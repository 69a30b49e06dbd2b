package clubs.zerotwo.com.miclubapp.employees.wrappers.access;

import clubs.zerotwo.com.miclubapp.wrappers.access.ClubAccessVehicleType;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * A guest's invitation: the guest, the member who invited, the dates it is valid, its companions
 * and its entry and exit log.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubDocumentAccess {

    /**
     * The vehicle type picked at the door, empty until one is; not sent by the server. (Only a
     * student's exit, which has no type, registers with null and skips the door's vehicle check.)
     */
    public String sTypeVehicle = "";

    @JsonProperty("Foto")
    public String photo;

    @JsonProperty("IDInvitacion")
    public String idGuest;

    @JsonProperty("TipoInvitacion")
    public String typeGuest;

    @JsonProperty("NombreInvitado")
    public String guestName;

    @JsonProperty("TipoDocumentoInvitado")
    public String guestTypeDocument;

    @JsonProperty("NumeroDocumentoInvitado")
    public String guestDocument;

    @JsonProperty("TipoSocio")
    public String typeMember;

    @JsonProperty("Socio")
    public String name;

    @JsonProperty("FechaIngreso")
    public String entryDate;

    @JsonProperty("FechaSalida")
    public String exitDate;

    @JsonProperty("Observaciones")
    public String comments;

    @JsonProperty("Historial")
    public List<ClubLogGuest> logGuest;

    @JsonProperty("Acompanantes")
    public List<ClubDocumentGuest> guests;

    @JsonProperty("Mecanismos")
    public List<ClubAccessVehicleType> accessVehicleTypes;

    /**
     * Puts "" in the shown fields the server left out, so the screen never shows "null".
     */
    public void setDefaultValues() {
        guestName = guestName == null ? "" : guestName;
        guestTypeDocument = guestTypeDocument == null ? "" : guestTypeDocument;
        guestDocument = guestDocument == null ? "" : guestDocument;
        typeMember = typeMember == null ? "" : typeMember;
        name = name == null ? "" : name;
        entryDate = entryDate == null ? "" : entryDate;
        exitDate = exitDate == null ? "" : exitDate;
        comments = comments == null ? "" : comments;
    }
}
