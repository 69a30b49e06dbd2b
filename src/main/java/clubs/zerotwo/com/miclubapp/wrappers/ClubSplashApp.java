package clubs.zerotwo.com.miclubapp.wrappers;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One banner of the club's splash ("Banner" in the club's parameters). Unknown keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubSplashApp {
}
