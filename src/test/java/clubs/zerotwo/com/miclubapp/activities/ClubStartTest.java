/*
 * Covers the path from the launcher to the home and back: sign-in success and failure, the
 * password recovery form's checks, the ads rotation timed on the main looper, a module with
 * submodules, and sign-out. Each test gets a fresh ClubServerStub, and tearDown drains background
 * work before stopping it. Most tests start from home(), which signs in and waits for the
 * seven-module grid. The ad tests read the current ad id from the application's ClubContext while
 * moving the looper's clock forward.
 */
package clubs.zerotwo.com.miclubapp.activities;

import static clubs.zerotwo.com.miclubapp.ClubTestSupport.finishBackgroundWork;
import static clubs.zerotwo.com.miclubapp.ClubTestSupport.signIn;
import static clubs.zerotwo.com.miclubapp.ClubTestSupport.started;
import static clubs.zerotwo.com.miclubapp.ClubTestSupport.startServerWith;
import static clubs.zerotwo.com.miclubapp.ClubTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.ClubTestSupport;
import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.submodules.ClubSubModuleActivity_;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import stubs.club.ClubServerStub;

/**
 * Sign-in to the home, password recovery, the home's ads and modules, sign-out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ClubStartTest {

    /**
     * Replaced in the zero-time test, so tearDown stops whichever server is current.
     */
    private ClubServerStub server;

    @Before
    public void setUp() throws Exception {
        server = ClubServerStub.start();
    }

    @After
    public void tearDown() throws Exception {
        // Before stop, so background replies and posted results end within this test.
        finishBackgroundWork();
        server.stop();
    }

    private ClubMainNavigationActivity home() throws Exception {
        Intent next = signIn("socio@club.com", "socio123");
        // signIn returns null when no screen starts, so a failed sign-in fails here on
        // getComponent.
        assertEquals(ClubMainNavigationActivity.class.getName(), next.getComponent().getClassName());
        // Seven views must exist so indexes 0 to 6 used by the tests are valid.
        return ClubTestSupport.home(next, 7);
    }

    private static RecyclerView modules(Activity main) {
        return main.findViewById(R.id.newsList);
    }

    private static String shownText(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void signInShowsTheHomeModulesInTwoColumns() throws Exception {
        ClubMainNavigationActivity main = home();
        RecyclerView list = modules(main);
        // A span count of two is what gives the two columns.
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals("Encuestas", ((TextView) list.getChildAt(0).findViewById(R.id.moduleName)).getText().toString());
        // Index 6, the last module, is the sign-out entry the last test taps.
        assertEquals("Cerrar sesión", ((TextView) list.getChildAt(6).findViewById(R.id.moduleName)).getText().toString());
        // The unread notifications of the member show on the modules.
        waitFor(() -> "2".equals(((TextView) modules(main).getChildAt(0).findViewById(R.id.moduleCount)).getText().toString()));
        // The push token went to the server for this member.
        waitFor(() -> server.getPosts("setToken").size() == 1);
        // The token request carries the signed-in member's id from the server's sign-in data.
        assertEquals("1001", server.getPosts("setToken").get(0).get("IDSocio"));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() throws Exception {
        // A refused sign-in starts no screen, so signIn ends on the dialog and returns null.
        assertNull(signIn("socio@club.com", "otra"));
        assertEquals("Usuario o clave incorrectos",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void recoverPasswordChecksTheEmailThenSendsIt() throws Exception {
        Activity activity = Robolectric.buildActivity(ClubForgetPasswordActivity_.class).setup().get();
        EditText email = activity.findViewById(R.id.emailUser);
        // An empty field gives invalid_field; text without "@" then gives invalid_email.
        activity.findViewById(R.id.sendButton).performClick();
        assertEquals(activity.getString(R.string.invalid_field), email.getError().toString());
        email.setText("socio.club.com");
        activity.findViewById(R.id.sendButton).performClick();
        assertEquals(activity.getString(R.string.invalid_email), email.getError().toString());

        email.setText("socio@club.com");
        activity.findViewById(R.id.sendButton).performClick();
        // Only a well-formed address leads to a dialog, which shows once the server has answered.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Enviamos las instrucciones para recuperar su clave a socio@club.com",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void theAdsRotateAndWrap() throws Exception {
        home();
        ClubContext context = ((ClubApplication) RuntimeEnvironment.getApplication()).getContext();
        // The first ad appears only after the home has loaded its ads, so this waits instead of
        // asserting at once.
        waitFor(() -> "1".equals(context.getCurrentIdAd()));
        for (String next : new String[]{"2", "3", "1"}) {
            // The club's parameters give 10 seconds per ad.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
            assertEquals(next, context.getCurrentIdAd());
        }
    }

    @Test
    public void anAdTimeOfZeroShowsEachAdFiveSeconds() throws Exception {
        // setUp's server is stopped before the replacement starts, and the new one is stored in
        // the field so tearDown stops it.
        server.stop();
        server = startServerWith("/get/getAds/0/Tiempo", "\"0\"");
        ActivityController<ClubMainNavigationActivity> main =
                Robolectric.buildActivity(ClubMainNavigationActivity.class, signIn("socio@club.com", "socio123")).setup();
        ClubContext context = ((ClubApplication) RuntimeEnvironment.getApplication()).getContext();
        // Only the main loop's tasks that are due run, one at a time and a bounded number of them,
        // so ads that change on every pass fail here instead of looping without end (and the home
        // is closed at the end, which stops them).
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        try {
            // Runs due tasks one at a time until the first ad id is set, for at most 2000 passes.
            // When nothing is due it sleeps 5 ms, so background replies can post.
            for (int task = 0; task < 2000 && context.getCurrentIdAd() == null; task++) {
                if (looper.isIdle()) {
                    Thread.sleep(5);
                } else {
                    looper.runOneTask();
                }
            }
            // Runs at most 100 of the tasks still due, checking before each that the ad is still
            // "1", so a zero time never switches ads within one pass.
            for (int task = 0; task < 100 && !looper.isIdle(); task++) {
                assertEquals("1", context.getCurrentIdAd());
                looper.runOneTask();
            }
            assertEquals("1", context.getCurrentIdAd());
            looper.idleFor(Duration.ofSeconds(4));
            assertEquals("1", context.getCurrentIdAd());
            looper.idleFor(Duration.ofSeconds(2));
            // Still "1" at 4 seconds and "2" by 6, so a time of "0" is treated as five seconds.
            assertEquals("2", context.getCurrentIdAd());
        } finally {
            // In finally, so a failed assertion still ends the home and its rotation before
            // tearDown idles the looper.
            main.destroy();
        }
    }

    @Test
    public void aModuleWithSubModulesOpensTheirList() throws Exception {
        ClubMainNavigationActivity main = home();
        // Index 4 is the module that has submodules in the server data.
        modules(main).getChildAt(4).performClick();
        // Read at once without waiting, so the tap must start the submodule list synchronously.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ClubSubModuleActivity_.class.getName(), opened.getComponent().getClassName());

        final Activity subModules = Robolectric.buildActivity(ClubSubModuleActivity_.class, opened).setup().get();
        final ListView list = subModules.findViewById(R.id.listView);
        // Waits for the adapter and for both submodules from the reply.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("Reglamento", list.getAdapter().getItem(0));
        shadowOf(list).performItemClick(1);
        Intent module = shadowOf(subModules).getNextStartedActivity();
        assertEquals(ClubMainNavigationActivity.class.getName(), module.getComponent().getClassName());
        // Tapping a submodule reopens the home with that submodule's module id as an extra.
        assertEquals("58", module.getStringExtra(ClubMainNavigationActivity.ID_APP_MODULE));
    }

    @Test
    public void signOutEndsAtTheLauncherWithTheSignIn() throws Exception {
        final ClubMainNavigationActivity main = home();
        modules(main).getChildAt(6).performClick();
        Intent next = started(main);
        assertEquals(ClubSplashActivity_.class.getName(), next.getComponent().getClassName());
        // The home starts the launcher first and finishes after, so this polls.
        waitFor(main::isFinishing);
        // With no member stored, getMemberInfo(null) returns null.
        assertNull(((ClubApplication) RuntimeEnvironment.getApplication()).getContext().getMemberInfo(null));

        // The launcher is built with the intent that sign-out started, so it runs as the app would
        // run it.
        final Activity splash = Robolectric.buildActivity(ClubSplashActivity_.class, next).setup().get();
        // With no member signed in, the launcher shows the login form instead of moving on to the
        // home.
        waitFor(() -> splash.findViewById(R.id.loginLayout).isShown());
        assertNotNull(splash.findViewById(R.id.userName));
    }
}
