package clubs.zerotwo.com.miclubapp.employees.wrappers.access;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * A school authorization: the person allowed to take students out, who authorized it, the dates
 * it is valid and the students.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubSchoolAccess {

    @JsonProperty("Foto")
    public String photo;

    @JsonProperty("Nombre")
    public String name;

    @JsonProperty("TipoDocumento")
    public String documentType;

    @JsonProperty("NumeroDocumento")
    public String document;

    @JsonProperty("AutorizadoPor")
    public String authorizedBy;

    @JsonProperty("FechaInicio")
    public String initDate;

    @JsonProperty("FechaFin")
    public String endDate;

    @JsonProperty("Observaciones")
    public String comments;

    @JsonProperty("Alumnos")
    public List<SchoolStudent> students;

    /**
     * Puts "" in the shown fields the server left out, so the screen never shows "null".
     */
    public void setDefaultValues() {
        name = name == null ? "" : name;
        documentType = documentType == null ? "" : documentType;
        document = document == null ? "" : document;
        authorizedBy = authorizedBy == null ? "" : authorizedBy;
        initDate = initDate == null ? "" : initDate;
        endDate = endDate == null ? "" : endDate;
        comments = comments == null ? "" : comments;
    }
}
