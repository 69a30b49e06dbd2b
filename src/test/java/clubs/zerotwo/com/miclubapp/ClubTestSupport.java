package clubs.zerotwo.com.miclubapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import clubs.zerotwo.com.miclubapp.activities.ClubIntentListActivity;
import clubs.zerotwo.com.miclubapp.activities.ClubMainNavigationActivity;
import clubs.zerotwo.com.miclubapp.activities.ClubSplashActivity_;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.firebase.messaging.FirebaseMessagingService;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import org.androidannotations.api.BackgroundExecutor;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.club.ClubServerStub;

/**
 * Helpers for running the app's screens against the stand-in server: waiting for background work,
 * signing in through the launcher as a member does, and delivering push messages as the push
 * service does.
 */
public final class ClubTestSupport {

    private ClubTestSupport() {
    }

    /**
     * Lets background tasks and the main looper run (advancing the clock in small steps) until the
     * condition holds, for at most 10 seconds.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /**
     * Starts the stand-in with one value of its data replaced: the one at the JSON pointer (for
     * instance "/get/getAds/0/Tiempo") takes the given JSON, for a reply its data does not give.
     */
    public static ClubServerStub startServerWith(String pointer, String json) throws Exception {
        ObjectMapper mapper = new ObjectMapper();
        JsonNode data = mapper.readTree(new File("stubs/data/club-server.json"));
        int last = pointer.lastIndexOf('/');
        ((ObjectNode) data.at(pointer.substring(0, last))).set(pointer.substring(last + 1), mapper.readTree(json));
        File changed = File.createTempFile("club-server", ".json");
        changed.deleteOnExit();
        mapper.writeValue(changed, data);
        System.setProperty(ClubServerStub.DATA_PROPERTY, changed.getPath());
        try {
            return ClubServerStub.start();
        } finally {
            System.clearProperty(ClubServerStub.DATA_PROPERTY);
        }
    }

    /**
     * Starts the launcher, signs in with the given credentials and returns the screen it starts
     * next (null if it starts none).
     */
    public static Intent signIn(String user, String password) throws Exception {
        final Activity splash = Robolectric.buildActivity(ClubSplashActivity_.class).setup().get();
        waitFor(() -> splash.findViewById(R.id.loginLayout).isShown());
        ((EditText) splash.findViewById(R.id.userName)).setText(user);
        ((EditText) splash.findViewById(R.id.userPassword)).setText(password);
        splash.findViewById(R.id.loginButton).performClick();
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null || splash.isFinishing()
                || ShadowAlertDialog.getLatestAlertDialog() != null);
        return next[0];
    }

    /**
     * Waits until the app's background tasks have finished and what they posted to the main
     * thread has run (twice quiet in a row, as a posted answer may start another task), so that
     * nothing a test started reaches the next one; each test calls it before it ends.
     */
    public static void finishBackgroundWork() throws Exception {
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) BackgroundExecutor.DEFAULT_EXECUTOR;
        for (int quiet = 0; quiet < 2; ) {
            waitFor(() -> tasks.getActiveCount() == 0 && tasks.getQueue().isEmpty());
            shadowOf(Looper.getMainLooper()).idle();
            quiet = tasks.getActiveCount() == 0 && tasks.getQueue().isEmpty() ? quiet + 1 : 0;
        }
    }

    /**
     * Starts the home with the intent that the sign-in started and waits until it shows that many
     * modules.
     */
    public static ClubMainNavigationActivity home(Intent signedIn, int modules) throws Exception {
        ClubMainNavigationActivity main = Robolectric.buildActivity(ClubMainNavigationActivity.class, signedIn).setup().get();
        RecyclerView shown = main.findViewById(R.id.newsList);
        waitFor(() -> shown.getChildCount() == modules);
        return main;
    }

    /**
     * Waits for the next intent that the activity starts and returns it.
     */
    public static Intent started(Activity from) throws Exception {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Waits for the list screen that the activity starts, taps that row of it and hands the choice
     * back, as Android does; returns the intent that the activity starts then.
     */
    public static Intent choose(Activity from, int row) throws Exception {
        Intent list = started(from);
        Activity screen = Robolectric.buildActivity(ClubIntentListActivity.class, list).setup().get();
        shadowOf((ListView) screen.findViewById(R.id.listView)).performItemClick(row);
        shadowOf(from).receiveResult(list, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        return shadowOf(from).getNextStartedActivity();
    }

    /**
     * Starts the service the manifest declares for push messages with the intent, as the push
     * service does (see the stand-in FirebaseMessagingService).
     */
    public static void deliverPush(Intent intent) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ResolveInfo declared = app.getPackageManager().resolveService(
                new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).setPackage(app.getPackageName()), 0);
        Robolectric.buildService(Class.forName(declared.serviceInfo.name).asSubclass(Service.class), intent)
                .create().startCommand(0, 1);
    }
}
