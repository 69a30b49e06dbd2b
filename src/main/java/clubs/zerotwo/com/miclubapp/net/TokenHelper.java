package clubs.zerotwo.com.miclubapp.net;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.wrappers.ClubToken;

import java.io.IOException;

/**
 * Gets the token that each request of ClubServiceClient carries, through the client's own
 * getToken call.
 */
public class TokenHelper {

    /**
     * Null when the server gave no token; the request then goes without one and the server refuses
     * it.
     */
    public static String getToken(ClubServiceClient client) throws IOException, ClubServiceClient.TimeOutException,
            ClubServiceClient.ServerDataException {
        ClubToken token = client.getToken(((ClubApplication) client.gContext.getApplicationContext()).getContext());
        return token != null ? token.token : null;
    }
}
