/*
 * Tests how the app's messaging service turns push intents into notifications and token updates.
 * push wraps a JSON payload in a messaging-event intent and hands it to deliverPush. posted reads
 * back what was shown, through Robolectric's NotificationManager shadow. The tests follow one
 * notification from its payload fields to the extras of the intent it opens, and on to the screen
 * that intent shows once the main activity is built from it. A new token is sent to the server as
 * a setToken post for the signed-in member and kept in ClubContext. Both happen off the test
 * thread, so the test waits for them.
 */
package clubs.zerotwo.com.miclubapp.notifications.fcm;

import static clubs.zerotwo.com.miclubapp.ClubTestSupport.deliverPush;
import static clubs.zerotwo.com.miclubapp.ClubTestSupport.finishBackgroundWork;
import static clubs.zerotwo.com.miclubapp.ClubTestSupport.signIn;
import static clubs.zerotwo.com.miclubapp.ClubTestSupport.started;
import static clubs.zerotwo.com.miclubapp.ClubTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.ClubMainNavigationActivity;
import clubs.zerotwo.com.miclubapp.activities.polls.ClubPollFormActivity_;
import clubs.zerotwo.com.miclubapp.fragments.main.ClubPollsFragment;
import clubs.zerotwo.com.miclubapp.wrappers.poll.ClubPollResponse;

import com.google.firebase.messaging.FirebaseMessagingService;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.club.ClubServerStub;

/**
 * Push messages delivered to the app's messaging service as the push service does.
 */
@RunWith(RobolectricTestRunner.class)
public class ClubMessagingServiceTest {

    private ClubServerStub server;

    @Before
    public void setUp() throws Exception {
        server = ClubServerStub.start();
    }

    @After
    public void tearDown() throws Exception {
        // Pending background work is finished while the server still runs, before it stops.
        finishBackgroundWork();
        server.stop();
    }

    private static void push(String payload) throws Exception {
        // The JSON goes in the payload extra of an ACTION_MESSAGING_EVENT intent, which is how the
        // service receives a data message in these tests.
        deliverPush(new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).putExtra("payload", payload));
    }

    private static List<Notification> posted() {
        Context app = RuntimeEnvironment.getApplication();
        // The shadow keeps every notification posted on the application's NotificationManager, so
        // tests can count and read them.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void aDataMessagePostsANotificationThatOpensItsModule() throws Exception {
        // The payload fields map as follows: titulo becomes the title, message the text and number
        // the badge count. idmodulo, idsubmodulo, idseccion and iddetalle become the module,
        // submodule, section and element extras of the intent the notification opens.
        push("{\"message\":\"Nueva encuesta\",\"titulo\":\"Club\",\"idmodulo\":\"58\",\"idsubmodulo\":\"3\","
                + "\"idseccion\":\"4\",\"iddetalle\":\"7\",\"number\":2}");
        assertEquals(1, posted().size());
        Notification notification = posted().get(0);
        assertEquals("Club", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Nueva encuesta", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(2, notification.number);

        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ClubMainNavigationActivity.class.getName(), opens.getComponent().getClassName());
        // The intent asks the main activity to launch NOTIFICATION_QR_ACTIVITY; getIntExtra gives
        // 0 if the extra were missing, which would fail this check.
        assertEquals(ClubMainNavigationActivity.NOTIFICATION_QR_ACTIVITY,
                opens.getIntExtra(ClubMainNavigationActivity.PARAM_LAUNCH_ACTIVITY, 0));
        assertEquals("58", opens.getStringExtra(ClubMainNavigationActivity.ID_APP_MODULE));
        assertEquals("3", opens.getStringExtra(ClubMainNavigationActivity.ID_SUBMODULE));
        assertEquals("4", opens.getStringExtra(ClubMainNavigationActivity.ID_SECTION));
        assertEquals("7", opens.getStringExtra(ClubMainNavigationActivity.ID_ELEMENT));
    }

    @Test
    public void aSecondMessageReplacesTheFirstAndOpensItsOwnModule() throws Exception {
        push("{\"message\":\"Nueva encuesta\",\"titulo\":\"Club\",\"idmodulo\":\"58\"}");
        push("{\"message\":\"Nueva votación\",\"titulo\":\"Club\",\"idmodulo\":\"70\"}");
        // Two pushes leave one notification, and its intent carries module 70 from the second
        // payload, so the second replaced the first.
        assertEquals(1, posted().size());
        Intent opens = shadowOf(posted().get(0).contentIntent).getSavedIntent();
        assertEquals("70", opens.getStringExtra(ClubMainNavigationActivity.ID_APP_MODULE));
    }

    @Test
    public void aMessageWithoutTitleOrTextPostsNothing() throws Exception {
        // A payload without titulo posts nothing, and neither does one whose message is empty.
        push("{\"message\":\"Sin título\",\"idmodulo\":\"58\"}");
        push("{\"message\":\"\",\"titulo\":\"Club\",\"idmodulo\":\"58\"}");
        assertTrue(posted().isEmpty());
    }

    @Test
    public void aNewTokenReachesTheServerAndIsKept() throws Exception {
        // Signing in gives member 1001, whose id the token post has to carry.
        signIn("socio@club.com", "socio123");
        deliverPush(new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN)
                .putExtra(FirebaseMessagingService.EXTRA_TOKEN, "token-nuevo"));
        // The setToken post is made off the test thread, so the test polls for it rather than
        // checking at once.
        waitFor(() -> server.getPosts("setToken").size() == 1);
        assertEquals("1001", server.getPosts("setToken").get(0).get("IDSocio"));
        assertEquals("token-nuevo", server.getPosts("setToken").get(0).get("Token"));
        ClubContext context = ((ClubApplication) RuntimeEnvironment.getApplication()).getContext();
        // The token is also kept in ClubContext, which is likewise waited for rather than read at
        // once.
        waitFor(() -> "token-nuevo".equals(context.getFireBaseToken()));
    }

    @Test
    public void openingTheNotificationShowsItsModuleWithItsElement() throws Exception {
        signIn("socio@club.com", "socio123");
        push("{\"message\":\"Responda la encuesta\",\"titulo\":\"Club\",\"idmodulo\":\"58\",\"iddetalle\":\"1\"}");
        Intent opens = shadowOf(posted().get(0).contentIntent).getSavedIntent();

        // The main activity is built from the notification's own content intent, as when the
        // notification is opened.
        ClubMainNavigationActivity main = Robolectric.buildActivity(ClubMainNavigationActivity.class, opens).setup().get();
        // The module-58 intent puts ClubPollsFragment in the container. It does not appear at
        // once, hence waitFor.
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ClubPollsFragment);
        // started returns the activity the main one launched next: the poll form, carrying the
        // poll whose id matches iddetalle 1 from the payload.
        Intent form = started(main);
        assertEquals(ClubPollFormActivity_.class.getName(), form.getComponent().getClassName());
        assertEquals("1", ((ClubPollResponse) form.getParcelableExtra("POLL_DETAIL_PARAM")).id);
    }
}
