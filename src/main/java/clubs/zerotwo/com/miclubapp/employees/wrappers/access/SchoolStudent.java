package clubs.zerotwo.com.miclubapp.employees.wrappers.access;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * A student on a school authorization. Its id and type are what an exit is registered under.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SchoolStudent {

    @JsonProperty("IDInvitacion")
    public String id;

    @JsonProperty("TipoInvitacion")
    public String typeGuest;

    @JsonProperty("Nombre")
    public String name;

    @JsonProperty("TipoDocumento")
    public String docType;

    @JsonProperty("NumeroDocumento")
    public String document;

    @JsonProperty("Curso")
    public String course;

    @JsonProperty("Observaciones")
    public String comments;

    @JsonProperty("Foto")
    public String photo;

    @JsonProperty("Historial")
    public List<ClubLogGuest> logGuest;
}
