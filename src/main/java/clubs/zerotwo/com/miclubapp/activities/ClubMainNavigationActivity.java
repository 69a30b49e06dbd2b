package clubs.zerotwo.com.miclubapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.fragments.main.ClubEditProfileFragment;
import clubs.zerotwo.com.miclubapp.fragments.main.ClubHomeFragment;
import clubs.zerotwo.com.miclubapp.fragments.main.ClubPersonalDocumentsFragment;
import clubs.zerotwo.com.miclubapp.fragments.main.ClubPollsFragment;

import java.util.HashMap;

/**
 * The signed-in member's main screen: hosts the home and the fragment of each module it opens.
 * Started without a generated subclass (by the notifications and the delivery timer), so it uses
 * no injection. Launched with PARAM_LAUNCH_ACTIVITY it opens a notification's module or shows
 * the delivery timeout notice.
 */
public class ClubMainNavigationActivity extends ClubesActivity implements
        ClubHomeFragment.OnFragmentInteractionListener, ClubUserChangePhotoListener,
        ClubEditProfileFragment.OnFragmentInteractionListener {

    public static final String PARAM_LAUNCH_ACTIVITY = "PARAM_LAUNCH_ACTIVITY";
    public static final int NOTIFICATION_QR_ACTIVITY = 1;
    public static final int DIALOG_DELIVERY_TIMEOUT = 2;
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_main_navigation);
        parentClubLayout = findViewById(R.id.parentLayout);
        parentClubLogo = findViewById(R.id.logoClub);
        setupClubInfo(true, null);
        if (savedInstanceState == null) {
            showFragment(ClubHomeFragment.newInstance(false));
            onLaunch(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        onLaunch(intent);
    }

    private void onLaunch(Intent intent) {
        switch (intent.getIntExtra(PARAM_LAUNCH_ACTIVITY, 0)) {
            case NOTIFICATION_QR_ACTIVITY:
                String idModule = intent.getStringExtra(ID_APP_MODULE);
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
        switch (idOpcion) {
            case MODULE_CLOSE_SESSION:
                showFragment(ClubHomeFragment.newInstance(true));
                break;
            case MODULE_PROFILE:
                showFragment(ClubEditProfileFragment.newInstance());
                break;
            case MODULE_POLLS:
            case MODULE_VOTINGS:
                HashMap<String, Object> param = new HashMap<>();
                param.put("typePollReq", idOpcion == MODULE_VOTINGS ? ClubPollsFragment.TYPE_VOTING : ClubPollsFragment.TYPE_POLL);
                param.put("idElement", idElement);
                showFragment(ClubPollsFragment.newInstance(param));
                break;
            case MODULE_PERSONAL_DOCUMENTS:
                showFragment(ClubPersonalDocumentsFragment.newInstance());
                break;
            default:
                break;
        }
    }

    /**
     * The home's grid shows the modules; there is no other menu to refresh.
     */
    @Override
    public void onRefreshModulesApp() {
        setupClubInfo(true, null);
    }

    @Override
    public void onClickChangePhoto() {
        startActivity(new Intent(this, ClubChagePhotoUserActivity_.class));
    }

    /**
     * The profile has loaded; nothing on this screen shows the member's data.
     */
    @Override
    public void onChangeProfileSelected() {
    }
}
