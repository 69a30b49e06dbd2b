package clubs.zerotwo.com.miclubapp.wrappers.gps;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The club's geo-referencing ("Georeferenciacion" in the club's parameters). Unknown keys are
 * ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubGeoServer {
}
