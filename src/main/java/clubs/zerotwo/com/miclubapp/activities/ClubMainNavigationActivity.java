/*
 * Shows the home fragment on first creation and routes each module id, from a home tile or a
 * notification intent, to a fragment in the container, a list screen or another screen. For
 * documents and attendance, getChoices loads the items off the UI thread, keeps them in mChoices
 * and shows their names as a list. The chosen position comes back to onActivityResult, which looks
 * the item up in mChoices. A load still under way when the screen is destroyed is cancelled
 * through its task id.
 */
package clubs.zerotwo.com.miclubapp.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.EditText;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.employees.activities.access.ClubDocumentAccessGuestActivity;
import clubs.zerotwo.com.miclubapp.employees.activities.access.ClubDocumentAccessGuestActivity_;
import clubs.zerotwo.com.miclubapp.employees.activities.schedule.ClubScheduleAssistanParticipantsActivity;
import clubs.zerotwo.com.miclubapp.employees.activities.schedule.ClubScheduleAssistanParticipantsActivity_;
import clubs.zerotwo.com.miclubapp.employees.wrappers.schedule.ClubSchedule;
import clubs.zerotwo.com.miclubapp.employees.wrappers.schedule.ClubScheduleHour;
import clubs.zerotwo.com.miclubapp.fragments.main.ClubEditProfileFragment;
import clubs.zerotwo.com.miclubapp.fragments.main.ClubHomeFragment;
import clubs.zerotwo.com.miclubapp.fragments.main.ClubPersonalDocumentsFragment;
import clubs.zerotwo.com.miclubapp.fragments.main.ClubPollsFragment;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient_;
import clubs.zerotwo.com.miclubapp.wrappers.documents.ClubFile;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.androidannotations.api.BackgroundExecutor;

/**
 * The signed-in member's main screen: hosts the home and the fragment of each module it opens,
 * or opens the module's screen. Started without a generated subclass (by the notifications and the
 * delivery timer), so it uses no injection. Launched with PARAM_LAUNCH_ACTIVITY it opens a
 * notification's module or shows the delivery timeout notice.
 */
public class ClubMainNavigationActivity extends ClubesActivity implements
        ClubHomeFragment.OnFragmentInteractionListener, ClubUserChangePhotoListener,
        ClubEditProfileFragment.OnFragmentInteractionListener {

    public static final String PARAM_LAUNCH_ACTIVITY = "PARAM_LAUNCH_ACTIVITY";
    /**
     * Values of PARAM_LAUNCH_ACTIVITY; an intent without that extra reads as 0 and does nothing.
     */
    public static final int NOTIFICATION_QR_ACTIVITY = 1;
    public static final int DIALOG_DELIVERY_TIMEOUT = 2;
    /**
     * Extras a notification intent carries; onLaunch reads ID_APP_MODULE and ID_ELEMENT.
     */
    public static final String ID_APP_MODULE = "ID_APP_MODULE";
    public static final String ID_SUBMODULE = "ID_SUBMODULE";
    public static final String ID_ELEMENT = "ID_ELEMENT";
    public static final String ID_SECTION = "ID_SECTION";

    // Module ids, as the club's parameters number them.
    public static final int MODULE_PROFILE = 12;
    public static final int MODULE_POLLS = 58;
    public static final int MODULE_VOTINGS = 70;
    public static final int MODULE_CLOSE_SESSION = 100;
    public static final int MODULE_PERSONAL_DOCUMENTS = 35;
    public static final int MODULE_DOCUMENTS = 10;
    /**
     * These two lead to the door's screen and to a reservation's attendance rather than to a
     * fragment.
     */
    public static final int MODULE_GUEST_ACCESS = 80;
    public static final int MODULE_ATTENDANCE = 81;

    // What the list screen of the documents or attendance module offers, by position.
    private List<Parcelable> mChoices = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_main_navigation);
        parentClubLayout = findViewById(R.id.parentLayout);
        parentClubLogo = findViewById(R.id.logoClub);
        setupClubInfo(true, null);
        // Only on a fresh start: after recreation the fragment manager restores the shown fragment
        // itself, and the launch intent is not handled a second time.
        if (savedInstanceState == null) {
            showFragment(ClubHomeFragment.newInstance(false));
            onLaunch(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newest launch, not the one that first
        // created the screen.
        setIntent(intent);
        onLaunch(intent);
    }

    private void onLaunch(Intent intent) {
        switch (intent.getIntExtra(PARAM_LAUNCH_ACTIVITY, 0)) {
            case NOTIFICATION_QR_ACTIVITY:
                String idModule = intent.getStringExtra(ID_APP_MODULE);
                // isDigitsOnly keeps parseInt from throwing on text such as "abc"; "58" opens the
                // polls with ID_ELEMENT as the element to open.
                if (!TextUtils.isEmpty(idModule) && TextUtils.isDigitsOnly(idModule)) {
                    openModule(Integer.parseInt(idModule), intent.getStringExtra(ID_ELEMENT));
                }
                break;
            case DIALOG_DELIVERY_TIMEOUT:
                showDialogResponse(getString(R.string.delivery_timeout));
                break;
            default:
                break;
        }
    }

    private void showFragment(Fragment fragment) {
        // replace drops whatever fragment was shown; with no back stack entry, Back leaves the
        // activity instead of returning to the previous fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    @Override
    public void onHomeFragmentItemSelected(int idOpcion) {
        openModule(idOpcion, null);
    }

    /**
     * Opens the module's screen; idElement (from a notification) is the item it opens at once,
     * such as a poll.
     */
    private void openModule(int idOpcion, String idElement) {
        // Ids with no case here are ignored.
        switch (idOpcion) {
            case MODULE_CLOSE_SESSION:
                // Closing the session shows the home again, built with true instead of the false
                // used on first load.
                showFragment(ClubHomeFragment.newInstance(true));
                break;
            case MODULE_PROFILE:
                showFragment(ClubEditProfileFragment.newInstance());
                break;
            case MODULE_POLLS:
            case MODULE_VOTINGS:
                HashMap<String, Object> param = new HashMap<>();
                // Both ids share the polls fragment; the type put in param is TYPE_VOTING for 70
                // and TYPE_POLL for 58.
                param.put("typePollReq", idOpcion == MODULE_VOTINGS ? ClubPollsFragment.TYPE_VOTING : ClubPollsFragment.TYPE_POLL);
                // idElement is null when the module was opened from the home.
                param.put("idElement", idElement);
                showFragment(ClubPollsFragment.newInstance(param));
                break;
            case MODULE_PERSONAL_DOCUMENTS:
                showFragment(ClubPersonalDocumentsFragment.newInstance());
                break;
            case MODULE_DOCUMENTS:
            case MODULE_ATTENDANCE:
                // The module id also serves as the list screen's request code, so onActivityResult
                // knows which kind of item was chosen.
                getChoices(idOpcion);
                break;
            case MODULE_GUEST_ACCESS:
                askGuestDocument();
                break;
            default:
                break;
        }
    }

    /**
     * Loads the club's document types, or the staff member's reservations of the day (each hour of
     * each schedule), and lists them on the list screen; its answer comes to onActivityResult with
     * the module's id.
     */
    private void getChoices(final int idModule) {
        // The client is fetched on the UI thread and then used inside the task.
        final ClubServiceClient service = ClubServiceClient_.getInstance_(this);
        // Runs under the id "getChoices", which onDestroy uses to cancel it.
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // choices and names are filled in step, so row i of the list stands for
                // choices.get(i).
                final List<Parcelable> choices = new ArrayList<>();
                final List<String> names = new ArrayList<>();
                try {
                    if (idModule == MODULE_DOCUMENTS) {
                        List<ClubFile> types = service.getTypeDocuments(ClubMainNavigationActivity.this, String.valueOf(idModule), "", 0);
                        // A null answer is treated as an empty list.
                        for (ClubFile type : types != null ? types : new ArrayList<ClubFile>()) {
                            choices.add(type);
                            names.add(type.name);
                        }
                    } else {
                        // Locale.US fixes the digits of the year-month-day text whatever the
                        // device's locale; the same day is sent as start and end.
                        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
                        List<ClubSchedule> schedules = service.getSchedule(ClubMainNavigationActivity.this, today, today);
                        for (ClubSchedule schedule : schedules != null ? schedules : new ArrayList<ClubSchedule>()) {
                            // Every hour of every schedule becomes its own row, named after the
                            // hour.
                            for (ClubScheduleHour hour : schedule.hours) {
                                choices.add(hour);
                                names.add(hour.name);
                            }
                        }
                    }
                } catch (IOException | ClubServiceClient.TimeOutException e) {
                    // On a failure the task stops before the UI step, so mChoices keeps its old
                    // items and no list opens.
                    showMessageOneButton(getString(R.string.conection_error), R.string.dialog_ok, null);
                    return;
                } catch (ClubServiceClient.ServerDataException e) {
                    showMessageOneButton(e.getMessage(), R.string.dialog_ok, null);
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // mChoices is replaced on the UI thread just before the list opens, so the
                        // positions the list answers match these items.
                        mChoices = choices;
                        showIntentList(ClubMainNavigationActivity.this, names.toArray(new String[0]), null, idModule);
                    }
                });
            }
        }, "getChoices", "");
    }

    /**
     * Asks the staff member for the guest's document number and opens the door's screen with it.
     */
    private void askGuestDocument() {
        // The field's text is read when Accept is tapped and passed on as typed, even when empty.
        final EditText input = new EditText(this);
        new AlertDialog.Builder(this).setTitle(R.string.guest_document).setView(input)
                .setPositiveButton(R.string.accept, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(ClubMainNavigationActivity.this, ClubDocumentAccessGuestActivity_.class)
                                .putExtra(ClubDocumentAccessGuestActivity.PARAM_DOCUMENT, input.getText().toString()));
                    }
                }).show();
    }

    /**
     * A document type chosen on the list screen opens its files; a reservation's hour opens its
     * attendance.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK answer to one of the two list requests goes on; a back press on the
        // list or any other request code is ignored.
        if (resultCode != RESULT_OK || (requestCode != MODULE_DOCUMENTS && requestCode != MODULE_ATTENDANCE)) {
            return;
        }
        // The answer is parsed as a position in mChoices, which holds when the list was opened
        // without PARAM_ID: choosing the second row gives "1" and mChoices.get(1).
        Parcelable chosen = mChoices.get(Integer.parseInt(data.getStringExtra(ClubIntentListActivity.PARAM_ID_FOR_RESULT)));
        if (requestCode == MODULE_DOCUMENTS) {
            startActivity(new Intent(this, ClubDocumentDetailActivity_.class)
                    .putExtra(ClubDocumentDetailActivity.PARAM_DOCUMENT, chosen));
        } else {
            // Attendance is opened with that screen's intent builder, and the chosen hour is added
            // under ID_RESERVATION_PARAM.
            startActivity(ClubScheduleAssistanParticipantsActivity_.intent(this).get()
                    .putExtra(ClubScheduleAssistanParticipantsActivity.ID_RESERVATION_PARAM, chosen));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a queued or running load with that id, interrupting one that is already running.
        BackgroundExecutor.cancelAll("getChoices", true);
    }

    /**
     * The home's grid shows the modules; there is no other menu to refresh.
     */
    @Override
    public void onRefreshModulesApp() {
        // Calls setupClubInfo again with the same arguments as onCreate.
        setupClubInfo(true, null);
    }

    @Override
    public void onClickChangePhoto() {
        // Started without a request code, so the photo screen's result does not come back here;
        // its reason stays in the context's getPhotoErrorMessage.
        startActivity(new Intent(this, ClubChagePhotoUserActivity_.class));
    }

    /**
     * The profile has loaded; nothing on this screen shows the member's data.
     */
    @Override
    public void onChangeProfileSelected() {
    }
}
