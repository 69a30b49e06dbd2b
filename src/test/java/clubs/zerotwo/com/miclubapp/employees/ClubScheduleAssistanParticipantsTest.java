package clubs.zerotwo.com.miclubapp.employees;

import static clubs.zerotwo.com.miclubapp.ClubTestSupport.signIn;
import static clubs.zerotwo.com.miclubapp.ClubTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.employees.activities.schedule.ClubScheduleAssistanParticipantsActivity;
import clubs.zerotwo.com.miclubapp.employees.activities.schedule.ClubScheduleAssistanParticipantsActivity_;
import clubs.zerotwo.com.miclubapp.employees.wrappers.schedule.ClubScheduleHour;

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
 * Job 10: staff tick who attended a reservation, add a comment and send it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ClubScheduleAssistanParticipantsTest {

    private ClubServerStub server;

    @Before
    public void setUp() throws Exception {
        server = ClubServerStub.start();
        assertNotNull(signIn("portero@club.com", "portero123"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Activity open(ClubScheduleHour hour) {
        Intent intent = ClubScheduleAssistanParticipantsActivity_.intent(RuntimeEnvironment.getApplication()).get();
        if (hour != null) {
            intent.putExtra(ClubScheduleAssistanParticipantsActivity.ID_RESERVATION_PARAM, hour);
        }
        return Robolectric.buildActivity(ClubScheduleAssistanParticipantsActivity_.class, intent).setup().get();
    }

    @Test
    public void staffUntickAGuestAndSendTheAttendance() throws Exception {
        ClubScheduleHour hour = new ClubScheduleHour();
        hour.idMember = "1003";
        hour.idReservation = "507";
        hour.name = "Tenis 07:00";
        Activity activity = open(hour);
        LinearLayout guests = activity.findViewById(R.id.parentGuest);
        waitFor(() -> guests.getChildCount() == 3);
        assertEquals("Tenis 07:00", ((TextView) activity.findViewById(R.id.title3)).getText().toString());
        assertTrue(((CheckBox) activity.findViewById(R.id.checkUser)).isChecked());
        String[] names = {"Laura Ruiz", "Pedro Lara", "Marta Lara"};
        for (int i = 0; i < 3; i++) {
            assertEquals(names[i], ((TextView) guests.getChildAt(i).findViewById(R.id.title3)).getText().toString());
            assertTrue(((CheckBox) guests.getChildAt(i).findViewById(R.id.checkbox)).isChecked());
        }

        guests.getChildAt(1).findViewById(R.id.checkbox).performClick();
        ((EditText) activity.findViewById(R.id.setComment)).setText("Llegó tarde");
        activity.findViewById(R.id.sendbutton).performClick();
        waitFor(() -> server.getPosts("setReservationAttendance").size() == 1);
        Map<String, String> sent = server.getPosts("setReservationAttendance").get(0);
        assertEquals("1003", sent.get("IDSocio"));
        assertEquals("2001", sent.get("IDUsuario"));
        assertEquals("507", sent.get("IDReservaGeneral"));
        assertEquals("S", sent.get("ReservaCumplidaSocio"));
        assertEquals("[{\"IDReservaGeneralInvitado\":\"71\",\"ReservaCumplidaInvitado\":\"S\"},"
                + "{\"IDReservaGeneralInvitado\":\"72\",\"ReservaCumplidaInvitado\":\"N\"},"
                + "{\"IDReservaGeneralInvitado\":\"73\",\"ReservaCumplidaInvitado\":\"S\"}]", sent.get("Invitados"));
        assertEquals("Llegó tarde", sent.get("Observacion"));

        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Asistencia registrada", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutAScheduleNothingLoadsOrIsSent() throws Exception {
        Activity activity = open(null);
        activity.findViewById(R.id.sendbutton).performClick();
        // Gives any request a second to arrive.
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(0, ((LinearLayout) activity.findViewById(R.id.parentGuest)).getChildCount());
        assertEquals("", ((TextView) activity.findViewById(R.id.title3)).getText().toString());
        assertEquals(0, server.getPosts("setReservationAttendance").size());
    }
}
