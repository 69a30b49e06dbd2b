package clubs.zerotwo.com.miclubapp.wrappers.advertising;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One ad: its picture and the link it opens.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubAdv {

    @JsonProperty("IDPublicidad")
    public String id;

    @JsonProperty("Foto")
    public String photo;

    @JsonProperty("Url")
    public String url;
}
