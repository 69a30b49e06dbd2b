package clubs.zerotwo.com.miclubapp.employees.wrappers.access;

import clubs.zerotwo.com.miclubapp.wrappers.access.ClubAccessVehicleType;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * A companion on a guest's invitation, with its own entry and exit log.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubDocumentGuest {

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

    @JsonProperty("Nombre")
    public String name;

    @JsonProperty("TipoDocumento")
    public String typeDocument;

    @JsonProperty("NumeroDocumento")
    public String document;

    @JsonProperty("Historial")
    public List<ClubLogGuest> logGuest;

    @JsonProperty("Mecanismos")
    public List<ClubAccessVehicleType> accessVehicleTypes;
}
