/*
 * Robolectric tests of the member's profile form: setUp signs a member in, taps the fourth home
 * module and waits for nine field rows, which the tests read through edit and label. Rows 0 to 3
 * are text inputs whose input type follows the field type. Rows 4 to 8 are buttons that open a
 * picker and write "Seleccionado: value" into the row's label. Sending checks the required fields,
 * asks for confirmation, posts every field as JSON and rebuilds the form from the server.
 * openProfile builds a second main navigation for tests that change the server answer or the
 * stored login after setUp.
 */
package clubs.zerotwo.com.miclubapp.fragments.main;

import static clubs.zerotwo.com.miclubapp.ClubTestSupport.choose;
import static clubs.zerotwo.com.miclubapp.ClubTestSupport.finishBackgroundWork;
import static clubs.zerotwo.com.miclubapp.ClubTestSupport.home;
import static clubs.zerotwo.com.miclubapp.ClubTestSupport.signIn;
import static clubs.zerotwo.com.miclubapp.ClubTestSupport.started;
import static clubs.zerotwo.com.miclubapp.ClubTestSupport.startServerWith;
import static clubs.zerotwo.com.miclubapp.ClubTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.ClubChagePhotoUserActivity_;
import clubs.zerotwo.com.miclubapp.activities.ClubMainNavigationActivity;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.ByteArrayInputStream;
import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.club.ClubServerStub;

/**
 * The edit-profile module (12) of the main navigation against the stand-in, whose member
 * has one field of each type.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ClubEditProfileTest {

    private ClubServerStub server;
    private ClubMainNavigationActivity main;
    /**
     * Assigned inside setUp's wait condition once the form exists, then shared by every test and
     * helper.
     */
    private LinearLayout fields;

    @Before
    public void setUp() throws Exception {
        server = ClubServerStub.start();
        main = home(signIn("socio@club.com", "socio123"), 7);
        ((RecyclerView) main.findViewById(R.id.newsList)).getChildAt(3).performClick();
        // The assignment inside the condition repeats findViewById until the fragment's layout
        // exists, then waits until all nine rows are there.
        waitFor(() -> (fields = main.findViewById(R.id.parentFieldsLayout)) != null && fields.getChildCount() == 9);
    }

    @After
    public void tearDown() throws Exception {
        finishBackgroundWork();
        server.stop();
    }

    private EditText edit(int row) {
        // Returns null for the button rows 4 to 8, which have no editText.
        return fields.getChildAt(row).findViewById(R.id.editText);
    }

    private String label(int row) {
        return ((TextView) fields.getChildAt(row).findViewById(R.id.textView)).getText().toString();
    }

    @Test
    public void theFieldsAreBuiltByTypeAndALockedOneIsDisabled() throws Exception {
        assertEquals("Ana", edit(0).getText().toString());
        assertTrue(edit(0).isEnabled());
        // Row 1 is multi-line text, and row 2 takes signed decimal numbers.
        assertTrue((edit(1).getInputType() & InputType.TYPE_TEXT_FLAG_MULTI_LINE) != 0);
        assertEquals(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL,
                edit(2).getInputType());
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, edit(3).getInputType());
        // Row 3, an email field, is disabled because that field is locked.
        assertFalse(edit(3).isEnabled());
        // Date, time, select, radio and checkbox are buttons, with the value beside them.
        for (int row = 4; row < 9; row++) {
            assertNull(edit(row));
            assertTrue(fields.getChildAt(row).findViewById(R.id.sendButton).hasOnClickListeners());
        }
        assertEquals("Seleccionado: 1985-03-14", label(4));
        // Row 5 has no stored value, so its label is empty.
        assertEquals("", label(5));
        assertEquals("Seleccionado: M", label(6));
    }

    @Test
    public void anEmptyRequiredFieldStopsTheSendNamingIt() throws Exception {
        // Clearing the required row 0 makes the send stop with a toast that names its label,
        // Apodo. No confirmation dialog appears.
        edit(0).setText("");
        main.findViewById(R.id.sendButton).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Llene el campo Apodo", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /**
     * Opens the profile module in another main navigation, as a notification of it does, and waits
     * for its load.
     */
    private ClubMainNavigationActivity openProfile() throws Exception {
        // The module id "12" and the notification launch flag open the profile module the way a
        // notification of it does.
        ClubMainNavigationActivity profile = Robolectric.buildActivity(ClubMainNavigationActivity.class,
                new Intent(main, ClubMainNavigationActivity.class).putExtra(ClubMainNavigationActivity.ID_APP_MODULE, "12")
                        .putExtra(ClubMainNavigationActivity.PARAM_LAUNCH_ACTIVITY, ClubMainNavigationActivity.NOTIFICATION_QR_ACTIVITY)).setup().get();
        // Waiting for the background load lets callers check the finished state at once.
        finishBackgroundWork();
        return profile;
    }

    @Test
    public void withoutFieldsSendingSendsNothing() throws Exception {
        server.stop();
        // The server leaves the member's profile fields out.
        server = startServerWith("/members/0/CampoEditar", "null");
        // With no fields, sending shows no confirmation dialog.
        openProfile().findViewById(R.id.sendButton).performClick();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aLoadWithoutStoredCredentialsEndsItsProgress() throws Exception {
        ((ClubApplication) RuntimeEnvironment.getApplication()).getContext().loginUser(null, "socio@club.com", "", null);
        // The progress view is hidden even though the load could not run.
        assertEquals(View.GONE, openProfile().findViewById(R.id.mServiceProgressView).getVisibility());
    }

    @Test
    public void aListAnswerAPickedDateAndTickedChoicesLandInTheirFields() throws Exception {
        fields.getChildAt(6).findViewById(R.id.sendButton).performClick();
        // choose(main, 2) picks the third option of the select row, and the label shows L.
        choose(main, 2);
        waitFor(() -> "Seleccionado: L".equals(label(6)));

        fields.getChildAt(4).findViewById(R.id.sendButton).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar months are zero-based, so MAY is month 4 and the label shows 05.
        picker.updateDate(2024, Calendar.MAY, 9);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Seleccionado: 2024-05-09".equals(label(4)));

        // The checkbox ticks its stored choice; ticking another one adds it.
        fields.getChildAt(8).findViewById(R.id.sendButton).performClick();
        // DatePickerDialog is an AlertDialog, so the wait compares against the picker to get the
        // checkbox dialog that follows it.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != picker);
        AlertDialog sports = ShadowAlertDialog.getLatestAlertDialog();
        // Item 0 is ticked from the stored choice. Ticking item 2 adds it, and the label joins the
        // picked names with commas.
        assertTrue(sports.getListView().isItemChecked(0));
        shadowOf(sports).clickOnItem(2);
        sports.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Seleccionado: Tenis,Natación".equals(label(8)));
    }

    @Test
    public void confirmingSendsTheFieldsAndTheReloadShowsTheSentValue() throws Exception {
        // Kept so the test can detect that the form was rebuilt: the new first row is a different
        // view.
        View shown = fields.getChildAt(0);
        edit(0).setText("Anita");
        main.findViewById(R.id.sendButton).performClick();
        // The positive button of the confirmation dialog starts the post.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> server.getPosts("setProfile").size() == 1);
        assertEquals("1001", server.getPosts("setProfile").get(0).get("IDSocio"));
        JsonNode sent = new ObjectMapper().readTree(server.getPosts("setProfile").get(0).get("Campos"));
        // Campos is a JSON array with one Nombre and Valor object per row, in row order. Row 6
        // still sends its stored M.
        assertEquals(9, sent.size());
        assertEquals("Apodo", sent.get(0).get("Nombre").asText());
        assertEquals("Anita", sent.get(0).get("Valor").asText());
        assertEquals("M", sent.get(6).get("Valor").asText());

        // String.valueOf tolerates a null message while the confirmation dialog is still the
        // latest one.
        waitFor(() -> "Sus datos fueron actualizados".equals(String.valueOf(
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The form is built again from the member the server now has.
        waitFor(() -> fields.getChildAt(0) != shown && fields.getChildCount() == 9);
        assertEquals("Anita", edit(0).getText().toString());
    }

    @Test
    public void thePhotoGoesToTheServerAndAFailedChangeShowsTheContextsMessage() throws Exception {
        Uri picture = Uri.parse("content://photos/1");
        // Only this content URI has bytes behind it. The file URI in the loop below cannot be
        // read.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(picture, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        for (Uri chosen : new Uri[]{picture, Uri.parse("file:///missing/photo.jpg")}) {
            // Each round starts ClubChagePhotoUserActivity_, which at once asks for a picture with
            // ACTION_GET_CONTENT. The test returns the chosen URI, waits for the activity to
            // finish and passes its result code back to the main screen.
            main.findViewById(R.id.changePhoto).performClick();
            Intent change = started(main);
            assertEquals(ClubChagePhotoUserActivity_.class.getName(), change.getComponent().getClassName());
            Activity photo = Robolectric.buildActivity(ClubChagePhotoUserActivity_.class, change).setup().get();
            Intent pick = shadowOf(photo).getNextStartedActivity();
            assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
            shadowOf(photo).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(chosen));
            waitFor(photo::isFinishing);
            shadowOf(main).receiveResult(change, shadowOf(photo).getResultCode(), null);
        }
        // Only the readable picture reaches the server, with its three bytes encoded as text in
        // Foto.
        assertEquals(1, server.getPosts("setPhoto").size());
        assertEquals("AQID", server.getPosts("setPhoto").get(0).get("Foto"));
        // The failed read leaves its message in the context, and the main screen shows that same
        // message in a dialog.
        String message = ((ClubApplication) RuntimeEnvironment.getApplication()).getContext().getPhotoErrorMessage();
        assertEquals("No fue posible leer la foto elegida.", message);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(message, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
