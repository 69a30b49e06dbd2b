package clubs.zerotwo.com.miclubapp.wrappers.poll;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A poll or voting that the club offers on the home ("Encuesta" and "Votacion" in the club's
 * parameters).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubPoll {

    @JsonProperty("IDEncuesta")
    public String id;

    @JsonProperty("Imagen")
    public String pollImage;
}
