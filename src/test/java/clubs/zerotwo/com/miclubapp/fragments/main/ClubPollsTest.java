/*
 * Robolectric tests of member polls and votings: openModule signs in and taps a home module, list
 * waits for the ListView adapter, and tap clicks a row and waits for a started activity or a
 * dialog. A poll row starts ClubPollFormActivity_ with POLL_DETAIL_PARAM and POLL_TYPE_ANSWER. A
 * voting may first ask for a second password, through vote, or start ClubGeoCheckActivity_, whose
 * result decides whether the form opens. Other tests cover the home's offer of a pending poll, a
 * second password set on the password screen, and a poll list answered with null.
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.ClubGeoCheckActivity;
import clubs.zerotwo.com.miclubapp.activities.ClubGeoCheckActivity_;
import clubs.zerotwo.com.miclubapp.activities.ClubMainNavigationActivity;
import clubs.zerotwo.com.miclubapp.activities.changePassword.ChangePasswordActivity;
import clubs.zerotwo.com.miclubapp.activities.polls.ClubPollFormActivity_;
import clubs.zerotwo.com.miclubapp.activities.polls.ClubPollQuestionActivity_;
import clubs.zerotwo.com.miclubapp.wrappers.poll.ClubPollResponse;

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
 * The polls (module 58) and votings (70) of the main navigation against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ClubPollsTest {

    private ClubServerStub server;
    /**
     * Set by openModule or directly by a test, and read by every helper that looks at started
     * activities.
     */
    private ClubMainNavigationActivity main;

    @Before
    public void setUp() throws Exception {
        server = ClubServerStub.start();
    }

    @After
    public void tearDown() throws Exception {
        finishBackgroundWork();
        server.stop();
    }

    /**
     * Signs the member in, taps the module at that position of the home and waits for its list.
     */
    private ListView openModule(int position) throws Exception {
        main = home(signIn("socio@club.com", "socio123"), 7);
        return list(position);
    }

    /**
     * Taps the module at that position of the home and waits for its list.
     */
    private ListView list(int position) throws Exception {
        ((RecyclerView) main.findViewById(R.id.newsList)).getChildAt(position).performClick();
        // The instanceof check also rejects null while the fragment's layout is not there yet.
        waitFor(() -> main.findViewById(R.id.listView) instanceof ListView
                && ((ListView) main.findViewById(R.id.listView)).getAdapter() != null);
        return main.findViewById(R.id.listView);
    }

    private static String row(ListView list, int position, int id) {
        // getView with a null convertView builds a fresh row from the adapter's data, so the check
        // does not depend on which rows are laid out on screen.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    private Intent tap(ListView list, int position) throws Exception {
        shadowOf(list).performItemClick(position);
        // The one-element array lets the lambda hand back the intent it took from the queue. The
        // result is null when a dialog appeared instead.
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(main).getNextStartedActivity()) != null
                || ShadowAlertDialog.getLatestAlertDialog() != null);
        return started[0];
    }

    private static ClubPollResponse poll(Intent form) {
        assertEquals(ClubPollFormActivity_.class.getName(), form.getComponent().getClassName());
        // Checks that the intent is for the form, then returns the poll parcelled in its extras.
        return form.getParcelableExtra("POLL_DETAIL_PARAM");
    }

    @Test
    public void pollsAreListedAndOnlyAnUnansweredOneOpensItsForm() throws Exception {
        ListView list = openModule(0);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Horario de la piscina", row(list, 0, R.id.name));
        assertEquals("Sin responder", row(list, 0, R.id.state));
        assertEquals("Menú del restaurante", row(list, 1, R.id.name));
        assertEquals("Respondida", row(list, 1, R.id.state));

        // The answered poll's row starts nothing.
        shadowOf(list).performItemClick(1);
        assertNull(shadowOf(main).getNextStartedActivity());

        Intent form = tap(list, 0);
        assertEquals("1", poll(form).id);
        assertEquals(ClubPollsFragment.TYPE_POLL, form.getIntExtra("POLL_TYPE_ANSWER", -1));
    }

    @Test
    public void aSentFormReloadsTheListWithThePollAnswered() throws Exception {
        ListView list = openModule(0);
        Intent started = tap(list, 0);
        // The form is built by hand from the intent the list started, and the poll has two
        // questions.
        Activity form = Robolectric.buildActivity(ClubPollFormActivity_.class, started).setup().get();
        LinearLayout questions = form.findViewById(R.id.parentFieldsLayout);
        assertEquals(2, questions.getChildCount());

        // The select question is answered from the list screen.
        questions.getChildAt(0).findViewById(R.id.sendButton).performClick();
        // choose(form, 1) picks the second option, which the question shows as Tarde.
        choose(form, 1);
        assertEquals("Tarde", ((TextView) questions.getChildAt(0).findViewById(R.id.textView)).getText().toString());
        ((EditText) questions.getChildAt(1).findViewById(R.id.editText)).setText("Abrir antes");

        form.findViewById(R.id.sendForm).performClick();
        // Sending finishes the form with RESULT_OK once the post is done.
        waitFor(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        Map<String, String> sent = server.getPosts("setPollAnswers").get(0);
        assertEquals("1001", sent.get("IDSocio"));
        assertEquals("1", sent.get("IDEncuesta"));
        // The payload is the failure message, so a mismatch prints what was actually sent.
        assertTrue(sent.get("Respuestas"), sent.get("Respuestas").contains("\"Valor\":\"Tarde\"")
                && sent.get("Respuestas").contains("\"Valor\":\"Abrir antes\""));

        // Handing RESULT_OK back to the main screen reloads the list, and the first poll turns
        // Respondida.
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, null);
        waitFor(() -> "Respondida".equals(row(list, 0, R.id.state)));
    }

    /**
     * Taps the list's first voting, types the password in the dialog that asks for the second
     * password and returns the form that opens (null when refused).
     */
    private Intent vote(ListView list, String password) throws Exception {
        // The reset makes the dialog read below the password prompt of this tap and not an earlier
        // message.
        ShadowAlertDialog.reset();
        // The first voting opens no activity directly. It asks for the second password first.
        assertNull(tap(list, 0));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(password);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        final Intent[] form = new Intent[1];
        // Waits until a form starts or a different dialog replaces the prompt, which is how a
        // refusal shows.
        waitFor(() -> (form[0] = shadowOf(main).getNextStartedActivity()) != null
                || ShadowAlertDialog.getLatestAlertDialog() != dialog);
        return form[0];
    }

    private static String dialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void aVotingWithSecondPasswordOpensOnlyAfterTheRightOne() throws Exception {
        ListView list = openModule(1);
        // A wrong password and an empty one are both refused. The check uses endsWith because the
        // message may carry text before that sentence.
        for (String wrong : new String[]{"1234", ""}) {
            assertNull(vote(list, wrong));
            assertTrue(dialogMessage(), dialogMessage().endsWith("La segunda clave no es correcta"));
        }
        Intent form = vote(list, "4321");
        assertEquals("3", poll(form).id);
        assertEquals(ClubPollsFragment.TYPE_VOTING, form.getIntExtra("POLL_TYPE_ANSWER", -1));
    }

    @Test
    public void theSecondPasswordSetAtTheHomesPromptIsTheOneTheVotingAsksFor() throws Exception {
        main = home(signIn("carlos@club.com", "carlos123"), 2);
        // For this member the home starts ChangePasswordActivity at once, and it is built from
        // that intent.
        Activity change = Robolectric.buildActivity(ChangePasswordActivity.class, started(main)).setup().get();
        ((EditText) change.findViewById(R.id.newPassword)).setText("2468");
        ((EditText) change.findViewById(R.id.confirmPassword)).setText("2468");
        change.findViewById(R.id.sendButton).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Su clave fue cambiada", dialogMessage());
        Map<String, String> sent = server.getPosts("changePassword").get(0);
        assertEquals("1002", sent.get("IDSocio"));
        assertEquals("2468", sent.get("Clave"));
        // The change is posted with TipoClave Segunda.
        assertEquals("Segunda", sent.get("TipoClave"));

        // For this member the votings sit at home position 0.
        ListView list = list(0);
        // The old password is refused, and the newly set one opens voting 3.
        assertNull(vote(list, "8765"));
        assertTrue(dialogMessage(), dialogMessage().endsWith("La segunda clave no es correcta"));
        assertEquals("3", poll(vote(list, "2468")).id);
    }

    @Test
    public void theHomesOfferOfAPendingPollOpensThePollsAndThatPollsForm() throws Exception {
        main = home(signIn("sofia@club.com", "sofia123"), 4);
        // This member's home starts ClubPollQuestionActivity_ to offer a pending poll.
        Intent question = started(main);
        assertEquals(ClubPollQuestionActivity_.class.getName(), question.getComponent().getClassName());
        Activity offer = Robolectric.buildActivity(ClubPollQuestionActivity_.class, question).setup().get();
        assertEquals("El club tiene una encuesta para usted", ((TextView) offer.findViewById(R.id.pollTitle)).getText().toString());

        offer.findViewById(R.id.acceptButton).performClick();
        // Accepting the offer returns a result that the main screen handles by opening the poll
        // list and that poll's form.
        shadowOf(main).receiveResult(question, shadowOf(offer).getResultCode(), null);
        Intent form = started(main);
        ListView polls = main.findViewById(R.id.listView);
        assertEquals("Torneo de fin de año", row(polls, 1, R.id.name));
        assertEquals("7", poll(form).id);
    }

    @Test
    public void aGeoReferencedVotingOpensItsFormOnlyFromInsideThePlace() throws Exception {
        // The location permission is granted before the module opens. The LocationManager shadow
        // supplies the last known location.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        ListView list = openModule(1);
        // No location known, then 1 km away from the place (radius 200 m), then 100 m from it.
        for (double latitude : new double[]{Double.NaN, 4.7200, 4.7119}) {
            // In the first round no location is set, so none is known.
            if (!Double.isNaN(latitude)) {
                Location location = new Location(LocationManager.GPS_PROVIDER);
                location.setLatitude(latitude);
                location.setLongitude(-74.0721);
                location.setTime(System.currentTimeMillis());
                shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
            }
            // The second voting is geo-referenced, so tapping it starts the place check rather
            // than the form.
            Intent check = tap(list, 1);
            assertEquals(ClubGeoCheckActivity_.class.getName(), check.getComponent().getClassName());
            Activity geo = Robolectric.buildActivity(ClubGeoCheckActivity_.class, check).setup().get();
            // The check finishes at once with RESULT_OK and a boolean PARAM_RESULT.
            assertTrue(geo.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(geo).getResultCode());
            boolean inside = shadowOf(geo).getResultIntent().getBooleanExtra(ClubGeoCheckActivity.PARAM_RESULT, false);
            // Only the last latitude counts as inside the place.
            assertEquals(latitude == 4.7119, inside);
            shadowOf(main).receiveResult(check, Activity.RESULT_OK, shadowOf(geo).getResultIntent());
            Intent form = shadowOf(main).getNextStartedActivity();
            // The main screen starts the form only when the result says inside.
            assertEquals(inside, form != null);
            if (inside) {
                assertEquals("4", poll(form).id);
            }
        }
    }

    @Test
    public void withoutAListTheServerIsNotFoundAndTheProgressEnds() throws Exception {
        server.stop();
        // The server answers the polls without their list.
        server = startServerWith("/get/getUserPolls", "null");
        main = home(signIn("socio@club.com", "socio123"), 7);
        ((RecyclerView) main.findViewById(R.id.newsList)).getChildAt(0).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // A missing list is reported with the server_not_found message.
        assertEquals(main.getString(R.string.server_not_found), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        finishBackgroundWork();
        // After the background work is drained, the progress view is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.mServiceProgressView).getVisibility());
    }
}
