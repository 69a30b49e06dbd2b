/*
 * Robolectric tests that drive the door staff's document check: setUp starts ClubServerStub and
 * signs in, each test opens the staff home with home(...), taps its first module and types a
 * document number, then reads the rows the access screen fills in and taps their buttons. Loads
 * and posts finish in the background, so every check first waits with waitFor. Dialog helpers
 * reset ShadowAlertDialog after use so that the next lookup sees only a newly shown dialog. Posts
 * are read back from the server by action name. Both vehicle-type tests call allowVehicleTypes
 * after home(...) and before open(...).
 */
package clubs.zerotwo.com.miclubapp.employees;

import static clubs.zerotwo.com.miclubapp.ClubTestSupport.choose;
import static clubs.zerotwo.com.miclubapp.ClubTestSupport.finishBackgroundWork;
import static clubs.zerotwo.com.miclubapp.ClubTestSupport.home;
import static clubs.zerotwo.com.miclubapp.ClubTestSupport.signIn;
import static clubs.zerotwo.com.miclubapp.ClubTestSupport.startServerWith;
import static clubs.zerotwo.com.miclubapp.ClubTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.ClubIntentListActivity;
import clubs.zerotwo.com.miclubapp.activities.ClubMainNavigationActivity;
import clubs.zerotwo.com.miclubapp.employees.activities.access.ClubDocumentAccessGuestActivity_;
import clubs.zerotwo.com.miclubapp.wrappers.ClubInformation;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.club.ClubServerStub;

/**
 * The door checks a document number, shows the guest, companions or school students, and
 * registers their entries and exits.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ClubDocumentAccessGuestTest {

    /**
     * Reassigned by the test that restarts the server with startServerWith, so tearDown stops
     * whichever server is current.
     */
    private ClubServerStub server;
    /**
     * Result of signing in the door account, handed to home(...) by each test.
     */
    private Intent signedIn;

    @Before
    public void setUp() throws Exception {
        server = ClubServerStub.start();
        signedIn = signIn("portero@club.com", "portero123");
        // A null result stops setUp here instead of letting every test fail later inside
        // home(...).
        assertNotNull(signedIn);
    }

    @After
    public void tearDown() throws Exception {
        // Background work is drained before the server stops, so no request left by the test runs
        // after it is gone.
        finishBackgroundWork();
        server.stop();
    }

    /**
     * Taps the staff home's guest access module, types the document number in the dialog that it
     * shows and accepts; returns the door's screen that the home opens.
     */
    private static Activity open(ClubMainNavigationActivity main, String document) {
        ((RecyclerView) main.findViewById(R.id.newsList)).getChildAt(0).performClick();
        // The module tap shows the dialog that asks for the document, and it is taken as the
        // latest alert dialog.
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(ask).getView()).setText(document);
        // Accepting the dialog and idling the main looper runs the click handling, so the home has
        // started the access screen before its intent is read below.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Clearing the recorded dialog makes a later dialogMessage() wait for a dialog of the
        // access screen instead of returning this input dialog.
        ShadowAlertDialog.reset();
        // The intent the home recorded is used to build and set up the access activity here,
        // because the test drives that activity's lifecycle itself.
        return Robolectric.buildActivity(ClubDocumentAccessGuestActivity_.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /**
     * Every document that reaches this helper yields three rows: a guest and two companions, or an
     * authorized person and two students.
     */
    private static LinearLayout rows(Activity activity) throws Exception {
        final LinearLayout rows = activity.findViewById(R.id.parentAuths);
        waitFor(() -> rows.getChildCount() == 3);
        return rows;
    }

    /**
     * The title1 text holds the row's whole multi-line description, with one field on each line,
     * and the assertions compare against it.
     */
    private static String text(View row) {
        return ((TextView) row.findViewById(R.id.title1)).getText().toString();
    }

    /**
     * A button counts as the suggested action when its text colour is white. After an entry, for
     * example, exit turns white and enter does not.
     */
    private static boolean strong(View row, int button) {
        return ((Button) row.findViewById(button)).getCurrentTextColor() == Color.WHITE;
    }

    /**
     * The dialog appears only after a background request, so this waits for it before reading its
     * message.
     */
    private static String dialogMessage() throws Exception {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /**
     * Idling the looper after the click runs the follow-up, such as finishing the screen. The
     * reset makes the next dialogMessage() wait for a new dialog.
     */
    private static void pressOk() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.reset();
    }

    /**
     * Turns on the club's vehicle access types, as its parameters do.
     */
    private static void allowVehicleTypes() {
        // The club information is read from the application's context, changed and written back,
        // so the access screen opened afterwards shows the vehicle-type selector.
        ClubContext context = ((ClubApplication) RuntimeEnvironment.getApplication()).getContext();
        ClubInformation info = context.getInfoClub();
        info.accessVehicleType = "S";
        context.writeInfoClub(info);
    }

    /**
     * Waits until exactly one post of that action has been recorded and returns its form fields.
     * If two posts arrived before the check, the count would never equal one.
     */
    private Map<String, String> post(String action) throws Exception {
        waitFor(() -> server.getPosts(action).size() == 1);
        return server.getPosts(action).get(0);
    }

    @Test
    public void aGuestWithCompanionsShowsThemAndEnterRegistersAnEntry() throws Exception {
        // This document has a guest invitation with two companions.
        Activity activity = open(home(signedIn, 3), "80111222");
        LinearLayout rows = rows(activity);
        assertEquals("Marcos Vidal\nCC:80111222\nSocio:Ana Gómez\nEntrada:2024-05-10 \nSalida:2024-05-12 \nObservaciones:Torneo de golf ",
                text(rows.getChildAt(0)));
        assertTrue(text(rows.getChildAt(1)).startsWith("Sara Vidal\nTI:1020304\nSocio:Ana Gómez"));
        assertTrue(text(rows.getChildAt(2)).startsWith("Luis Vidal\nCC:80999888"));
        // The guest's last record is an exit, so entry is the suggested action.
        assertTrue(strong(rows.getChildAt(0), R.id.enter));
        // The vehicle-type button stays hidden because allowVehicleTypes was not called in this
        // test.
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.typeVehicleAccess).getVisibility());

        rows.getChildAt(0).findViewById(R.id.enter).performClick();
        // The entry post names the invitation, its type and the signed-in staff user. No Mecanismo
        // is sent, because no vehicle type is in use.
        Map<String, String> sent = post("setEntryGuest");
        assertEquals("401", sent.get("IDInvitacion"));
        assertEquals("Invitado", sent.get("TipoInvitacion"));
        assertEquals("2001", sent.get("IDUsuario"));
        assertNull(sent.get("Mecanismo"));
        assertEquals("Entrada registrada", dialogMessage());
        pressOk();
        // With companions the screen stays open for them.
        assertFalse(activity.isFinishing());

        // After the entry the rows are rebuilt, so this waits for three rows again with exit now
        // the suggested action.
        waitFor(() -> rows.getChildCount() == 3 && strong(rows.getChildAt(0), R.id.exit));
        assertFalse(strong(rows.getChildAt(0), R.id.enter));
        // The history button starts a list activity, and its items come from the intent's
        // PARAM_LIST_ITEMS array.
        rows.getChildAt(0).findViewById(R.id.story).performClick();
        String[] log = shadowOf(activity).getNextStartedActivity().getStringArrayExtra(ClubIntentListActivity.PARAM_LIST_ITEMS);
        assertEquals(3, log.length);
        assertEquals("Salida : 2024-05-10 18:30:00", log[1]);
        // The newest line is the entry just made. Its timestamp is only checked to start with "20"
        // because it carries the current date.
        assertTrue(log[2].startsWith("Entrada : 20"));
    }

    @Test
    public void withVehicleTypesAnEntryNeedsThePickedType() throws Exception {
        ClubMainNavigationActivity main = home(signedIn, 3);
        allowVehicleTypes();
        Activity activity = open(main, "80111222");
        LinearLayout rows = rows(activity);

        // Tapping enter before a type is picked shows must_select_type_access and posts nothing.
        rows.getChildAt(0).findViewById(R.id.enter).performClick();
        assertEquals(activity.getString(R.string.must_select_type_access), dialogMessage());
        pressOk();
        assertEquals(0, server.getPosts("setEntryGuest").size());

        rows.getChildAt(0).findViewById(R.id.typeVehicleAccess).performClick();
        // choose picks position 1 of the offered types. The rows are then rebuilt with that type's
        // name on the button.
        choose(activity, 1);
        waitFor(() -> rows.getChildCount() == 3
                && "Carro".equals(((Button) rows.getChildAt(0).findViewById(R.id.typeVehicleAccess)).getText().toString()));

        rows.getChildAt(0).findViewById(R.id.enter).performClick();
        // The picked type's name travels as Mecanismo.
        assertEquals("Carro", post("setEntryGuest").get("Mecanismo"));
    }

    @Test
    public void aSchoolAuthorizationShowsItsStudentsWithExitOnly() throws Exception {
        // This document belongs to a school authorization, shown above its students.
        Activity activity = open(home(signedIn, 3), "90111222");
        LinearLayout rows = rows(activity);
        assertTrue(text(rows.getChildAt(0)).startsWith("Rosa Mejía\nCC:90111222\nAutorizado por:Ana Gómez"));
        assertTrue(text(rows.getChildAt(1)).startsWith("Pablo Gómez\nTI 1011\nTercero"));
        // Student rows have no enter button at all, only exit.
        assertNull(rows.getChildAt(1).findViewById(R.id.enter));
        // A student without records has no history to show.
        assertEquals(View.GONE, rows.getChildAt(2).findViewById(R.id.story).getVisibility());

        // The exit post carries the student's own invitation id and the type Colegio.
        rows.getChildAt(1).findViewById(R.id.exit).performClick();
        Map<String, String> sent = post("setExitGuest");
        assertEquals("601", sent.get("IDInvitacion"));
        assertEquals("Colegio", sent.get("TipoInvitacion"));
        assertEquals("Salida registrada", dialogMessage());
    }

    @Test
    public void withVehicleTypesAStudentLeavesWithoutOneAndAStudentWithoutLogHasNoHistory() throws Exception {
        server.stop();
        // The server leaves the second student's log out.
        server = startServerWith("/get/verifyDocumentGuest/3/AutorizacionColegio/Alumnos/1/Historial", "null");
        ClubMainNavigationActivity main = home(signedIn, 3);
        allowVehicleTypes();
        LinearLayout rows = rows(open(main, "90111222"));
        // A student with no records has no history button.
        assertEquals(View.GONE, rows.getChildAt(2).findViewById(R.id.story).getVisibility());

        // Even with vehicle types on, the student's exit is posted straight away and has no
        // Mecanismo.
        rows.getChildAt(2).findViewById(R.id.exit).performClick();
        Map<String, String> sent = post("setExitGuest");
        assertEquals("602", sent.get("IDInvitacion"));
        assertNull(sent.get("Mecanismo"));
    }

    @Test
    public void anUnknownOrEmptyDocumentClosesTheScreen() throws Exception {
        ClubMainNavigationActivity main = home(signedIn, 3);
        // An unknown document shows the message, and the screen stays open until it is accepted.
        Activity unknown = open(main, "11111111");
        assertEquals("El documento no tiene invitaciones ni autorizaciones vigentes", dialogMessage());
        assertFalse(unknown.isFinishing());
        pressOk();
        assertTrue(unknown.isFinishing());

        // An empty document finishes the screen right away, with no message to accept.
        Activity empty = open(main, "");
        assertTrue(empty.isFinishing());
    }
}
