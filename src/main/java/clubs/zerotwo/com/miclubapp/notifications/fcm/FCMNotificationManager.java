package clubs.zerotwo.com.miclubapp.notifications.fcm;

import android.content.Context;
import android.util.Log;

import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * Sends the device's push token to the server for the signed-in member and keeps it in the
 * ClubContext.
 */
public class FCMNotificationManager {

    private static FCMNotificationManager sInstance;

    public static synchronized FCMNotificationManager getInstance() {
        if (sInstance == null) {
            sInstance = new FCMNotificationManager();
        }
        return sInstance;
    }

    /**
     * Runs the request on the caller's thread; a failure is only logged, and the token is kept
     * only once the server has it.
     */
    public void setToken(ClubContext clubContext, Context context, String token, ClubServiceClient service) {
        ClubMember member = clubContext.getMemberInfo(null);
        if (member == null) {
            return;
        }
        try {
            MultiValueMap<String, String> params = new LinkedMultiValueMap<>();
            params.add("action", context.getString(R.string.action_set_token));
            params.add("IDSocio", member.idMember);
            params.add("Token", token);
            service.sendPostAction(context, params);
            clubContext.writeFireBaseToken(token);
        } catch (Exception e) {
            Log.d("token_Error", e.toString());
        }
    }
}
