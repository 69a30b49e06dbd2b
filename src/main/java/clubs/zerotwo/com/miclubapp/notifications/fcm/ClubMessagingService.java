/*
 * Receives Firebase Cloud Messaging pushes and turns them into a system notification that opens
 * ClubMainNavigationActivity. onMessageReceived parses the first data entry as JSON, takes the
 * title, text, target ids and a count, and passes them to sendNotification, which builds the
 * intent, ensures a channel exists and posts the notification. onNewToken forwards refreshed
 * tokens to FCMNotificationManager on a background thread, using the ClubContext fetched in
 * onCreate and the injected service client.
 */
package clubs.zerotwo.com.miclubapp.notifications.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.ClubMainNavigationActivity;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Iterator;
import java.util.Map;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EService;

@EService
public class ClubMessagingService extends FirebaseMessagingService {

    private static final String TAG = "CLUB_TAG";
    /**
     * Set in onCreate from the application and used by setToken; it stays null until onCreate has
     * run.
     */
    ClubContext mContext;

    @Bean
    ClubServiceClient service;

    @Override
    public void onCreate() {
        super.onCreate();
        // Requires the application object to be a ClubApplication, or the cast throws.
        mContext = ((ClubApplication)getApplication()).getContext();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Messages whose data map is empty are ignored.
        if (remoteMessage.getData().size() > 0) {
            Map<String, String> data = remoteMessage.getData();
            if(data != null){
                Iterator<Map.Entry<String, String>> entries = data.entrySet().iterator();
                // Only the first entry the iterator returns is read, whatever its key; its value
                // must hold the whole JSON payload.
                Map.Entry<String,String> entry = entries.next();
                String payload = entry.getValue();
                ObjectMapper objectMapper = new ObjectMapper();
                if (!TextUtils.isEmpty(payload)){
                    try {
                        JsonNode jsonObject = objectMapper.readTree(payload);
                        if(jsonObject != null){
                            // message and titulo must both be present: if either key is absent,
                            // get returns null, the asText call throws, and the catch below drops
                            // the message with only a stack trace.
                            String message = jsonObject.get("message").asText();
                            String title = jsonObject.get("titulo").asText();
                            JsonNode objectFeatureId = jsonObject.get("idmodulo");
                            JsonNode objectSubFeatureId = jsonObject.get("idsubmodulo");
                            JsonNode objectCategoryId = jsonObject.get("idseccion");
                            JsonNode objectTypeId = jsonObject.get("tipo");
                            JsonNode objectId = jsonObject.get("iddetalle");
                            JsonNode objectNumber = jsonObject.get("number");
                            // Optional keys fall back to an empty string, or to 0 for number, so a
                            // payload holding only message "Hi" and titulo "Club" posts a
                            // notification with empty module, section and detail ids and count 0.
                            String featureId = objectFeatureId != null ? objectFeatureId.asText(): "";
                            String subFeatureId = objectSubFeatureId != null ? objectSubFeatureId.asText(): "";
                            String categoryId = objectCategoryId !=null ? objectCategoryId.asText(): "";
                            String typeId = objectTypeId != null ? objectTypeId.asText(): "";
                            String id = objectId != null ? objectId.asText(): "";
                            int number = objectNumber != null ? objectNumber.asInt(): 0;
                            sendNotification(message, title, featureId, subFeatureId, categoryId, typeId, id, number);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void onNewToken(String token) {
        setToken(token);
    }

    /**
     * Runs on a background thread under the id setToken, so the token hand-off does not block the
     * messaging callback.
     */
    @Background(id = "setToken")
    public void setToken(String token){
        FCMNotificationManager.getInstance().setToken(mContext, this.getApplicationContext(), token, service);
    }

    private void sendNotification(String message, String title, String featureId, String subfeatureId, String categoryId, String typeId, String id, int number){
        // An empty text or title ends the method silently, and nothing is posted.
        if (TextUtils.isEmpty(message)) return;
        if(TextUtils.isEmpty(title)) return;

        Intent intent = new Intent(this, ClubMainNavigationActivity.class);
        intent.putExtra(ClubMainNavigationActivity.PARAM_LAUNCH_ACTIVITY, ClubMainNavigationActivity.NOTIFICATION_QR_ACTIVITY);
        intent.putExtra(ClubMainNavigationActivity.ID_APP_MODULE,featureId);
        intent.putExtra(ClubMainNavigationActivity.ID_SUBMODULE,subfeatureId);
        intent.putExtra(ClubMainNavigationActivity.ID_ELEMENT,id);
        intent.putExtra(ClubMainNavigationActivity.ID_SECTION,categoryId);
        // CLEAR_TOP removes any activities above an existing ClubMainNavigationActivity in the
        // task before the intent reaches it, instead of stacking another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT: the PendingIntent can be sent only once, so a tap opens the activity
        // once. FLAG_UPDATE_CURRENT: an untapped one of an earlier message takes this message's
        // extras, since this notification replaces that one.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        try{
            NotificationManager notificationManager =
                    (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            // The channel id depends only on the app scheme string, so every message uses one
            // channel.
            String channelId = "default_channel_" + getString(R.string.scheme_app);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel mChannel = notificationManager.getNotificationChannel(channelId);
                // The channel is created once; its name is the title of the message that first
                // created it, and later titles do not rename it.
                if (mChannel == null) {
                    mChannel = new NotificationChannel(channelId, title, NotificationManager.IMPORTANCE_HIGH);
                    mChannel.enableVibration(true);
                    // Vibration patterns alternate off and on durations in milliseconds, starting
                    // with a delay: 100 ms wait, 200 ms buzz, 300 ms pause, and so on.
                    mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                    notificationManager.createNotificationChannel(mChannel);
                }
            }
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), channelId);
            notificationBuilder.setContentTitle(title)
                    .setSmallIcon(R.drawable.news_icon)
                    .setContentText(message)
                    .setTicker(message)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setNumber(number)
                    .setContentIntent(pendingIntent);
            // On Android O and later the channel's settings decide sound and vibration; this
            // pattern and the sound set above take effect on earlier versions.
            notificationBuilder.setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            // The fixed id 0 makes each new message replace the one still shown rather than add
            // another.
            notificationManager.notify(0, notificationBuilder.build());
        }catch(Exception ex){
            // Any failure while posting is logged under CLUB_TAG and not rethrown.
            Log.d(TAG, "Notification error: " + ex.toString());
        }
    }

}
