/*
 * Robolectric tests of the staff attendance screen: the second module of the staff home lists
 * today's reservation hours, and choosing one starts ClubScheduleAssistanParticipantsActivity_,
 * which shows the member and each guest with a check box. Sending posts the ticks and the comment,
 * then shows a confirmation that closes the screen. The second test removes the stored session
 * after the hour is chosen and checks that the guests still load.
 */
package clubs.zerotwo.com.miclubapp.employees;

import static clubs.zerotwo.com.miclubapp.ClubTestSupport.choose;
import static clubs.zerotwo.com.miclubapp.ClubTestSupport.finishBackgroundWork;
import static clubs.zerotwo.com.miclubapp.ClubTestSupport.home;
import static clubs.zerotwo.com.miclubapp.ClubTestSupport.signIn;
import static clubs.zerotwo.com.miclubapp.ClubTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.ClubIntentListActivity;
import clubs.zerotwo.com.miclubapp.activities.ClubMainNavigationActivity;
import clubs.zerotwo.com.miclubapp.employees.activities.schedule.ClubScheduleAssistanParticipantsActivity_;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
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
 * Staff tick who attended a reservation, add a comment and send it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ClubScheduleAssistanParticipantsTest {

    /**
     * Started fresh for each test and stopped in tearDown.
     */
    private ClubServerStub server;

    @Before
    public void setUp() throws Exception {
        // Sign-in happens inside each test rather than here.
        server = ClubServerStub.start();
    }

    @After
    public void tearDown() throws Exception {
        // Pending background work is drained before the server stops.
        finishBackgroundWork();
        server.stop();
    }

    @Test
    public void staffUntickAGuestAndSendTheAttendance() throws Exception {
        ClubMainNavigationActivity main = home(signIn("portero@club.com", "portero123"), 3);
        ((RecyclerView) main.findViewById(R.id.newsList)).getChildAt(1).performClick();
        // peek leaves the started intent queued, so choose(main, 0) further down can still act on
        // it.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        // The day's reservations: each hour of the staff member's schedules of today.
        assertArrayEquals(new String[]{"Tenis 07:00", "Golf 09:00"},
                shadowOf(main).peekNextStartedActivity().getStringArrayExtra(ClubIntentListActivity.PARAM_LIST_ITEMS));
        // Formatted with the US locale so the date digits are plain ASCII. The request asks for
        // one day only, with today as both Desde and Hasta.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        assertEquals(today, server.getGets("schedule").get(0).get("Desde"));
        assertEquals(today, server.getGets("schedule").get(0).get("Hasta"));
        // choose(main, 0) picks the first hour, "Tenis 07:00", and its intent is used to build the
        // attendance activity by hand.
        Activity activity = Robolectric.buildActivity(ClubScheduleAssistanParticipantsActivity_.class, choose(main, 0)).setup().get();
        LinearLayout guests = activity.findViewById(R.id.parentGuest);
        waitFor(() -> guests.getChildCount() == 3);
        assertEquals("Tenis 07:00", ((TextView) activity.findViewById(R.id.title3)).getText().toString());
        // The member's box and every guest's box start ticked.
        assertTrue(((CheckBox) activity.findViewById(R.id.checkUser)).isChecked());
        String[] names = {"Laura Ruiz", "Pedro Lara", "Marta Lara"};
        for (int i = 0; i < 3; i++) {
            assertEquals(names[i], ((TextView) guests.getChildAt(i).findViewById(R.id.title3)).getText().toString());
            assertTrue(((CheckBox) guests.getChildAt(i).findViewById(R.id.checkbox)).isChecked());
        }

        // Clicking the second guest's check box unticks that guest.
        guests.getChildAt(1).findViewById(R.id.checkbox).performClick();
        ((EditText) activity.findViewById(R.id.setComment)).setText("Llegó tarde");
        activity.findViewById(R.id.sendbutton).performClick();
        waitFor(() -> server.getPosts("setReservationAttendance").size() == 1);
        Map<String, String> sent = server.getPosts("setReservationAttendance").get(0);
        // The post names the member, the staff user and the reservation. ReservaCumplidaSocio is S
        // because the member's box stayed ticked.
        assertEquals("1003", sent.get("IDSocio"));
        assertEquals("2001", sent.get("IDUsuario"));
        assertEquals("507", sent.get("IDReservaGeneral"));
        assertEquals("S", sent.get("ReservaCumplidaSocio"));
        // Invitados is a JSON array in row order with each guest's id. Only the unticked second
        // guest is N.
        assertEquals("[{\"IDReservaGeneralInvitado\":\"71\",\"ReservaCumplidaInvitado\":\"S\"},"
                + "{\"IDReservaGeneralInvitado\":\"72\",\"ReservaCumplidaInvitado\":\"N\"},"
                + "{\"IDReservaGeneralInvitado\":\"73\",\"ReservaCumplidaInvitado\":\"S\"}]", sent.get("Invitados"));
        assertEquals("Llegó tarde", sent.get("Observacion"));

        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Asistencia registrada", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Accepting the confirmation and idling the looper lets its handler finish the screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theReservationLoadsWhenTheStoredMemberIsGone() throws Exception {
        ClubMainNavigationActivity main = home(signIn("portero@club.com", "portero123"), 3);
        ((RecyclerView) main.findViewById(R.id.newsList)).getChildAt(1).performClick();
        // The hour is chosen while the session still exists, so its intent is built normally.
        Intent hour = choose(main, 0);
        // The stored member is gone (the session ended) when the screen opens.
        ((ClubApplication) RuntimeEnvironment.getApplication()).getContext().logoutUser(null);
        Activity activity = Robolectric.buildActivity(ClubScheduleAssistanParticipantsActivity_.class, hour).setup().get();
        LinearLayout guests = activity.findViewById(R.id.parentGuest);
        // The load still fills in all three guests without the stored member.
        waitFor(() -> guests.getChildCount() == 3);
    }
}
