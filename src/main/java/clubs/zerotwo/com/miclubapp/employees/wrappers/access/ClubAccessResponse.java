package clubs.zerotwo.com.miclubapp.employees.wrappers.access;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * What the server knows of a document number at the door: a guest's invitation, a school
 * authorization, or neither. Unknown keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubAccessResponse {

    @JsonProperty("Invitacion")
    public ClubDocumentAccess normalGuest;

    @JsonProperty("AutorizacionColegio")
    public ClubSchoolAccess schoolGuest;
}
