package clubs.zerotwo.com.miclubapp.wrappers.advertising;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * The club's ads for the home: the body ads, the header ads and the seconds between body ads.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubAdResponse {

    @JsonProperty("MostrarPublicidad")
    public String showAd;

    @JsonProperty("Publicidad")
    public List<ClubAdv> adsList;

    @JsonProperty("PublicidadHeader")
    public List<ClubAdv> adsListHeader;

    @JsonProperty("Tiempo")
    public String time;

    public boolean isShowAd() {
        if (TextUtils.isEmpty(showAd)) {
            return false;
        }
        return showAd.equalsIgnoreCase("S");
    }
}
