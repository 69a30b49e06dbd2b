package clubs.zerotwo.com.miclubapp.wrappers.documents;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One record of the club server's reply, as ClubServiceClient parses it. Unknown keys are ignored.
 * A member's own document: the same keys and list text as a type's file.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubFilePersonalDocument extends ClubFileDocument {
}
