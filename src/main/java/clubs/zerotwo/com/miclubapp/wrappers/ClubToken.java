package clubs.zerotwo.com.miclubapp.wrappers;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Token the server issues for the app's token credentials; every other request carries it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubToken {

    @JsonProperty("Token")
    public String token;
}
