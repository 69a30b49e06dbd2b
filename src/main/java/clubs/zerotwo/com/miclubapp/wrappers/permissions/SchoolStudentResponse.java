package clubs.zerotwo.com.miclubapp.wrappers.permissions;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * The member's students, as the school lookup answers them.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SchoolStudentResponse {

    @JsonProperty("Alumnos")
    public List<SchoolStudent> students;
}
