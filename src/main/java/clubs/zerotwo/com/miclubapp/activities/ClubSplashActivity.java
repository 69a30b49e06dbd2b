/*
 * Starts the app by painting the club's stored colour and logo, fetching the system parameters on
 * a background task, and then either opening the main navigation or showing the sign-in form. The
 * sign-in checks that both fields are filled, signs in on a background task, and then opens the
 * main navigation or shows a message. The @Background and @UiThread methods switch threads through
 * ClubSplashActivity_. onDestroy cancels both tasks by their ids.
 */
package clubs.zerotwo.com.miclubapp.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;

import java.io.IOException;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.api.BackgroundExecutor;

/**
 * The launcher: loads the club's parameters, then goes on to the main navigation when a member is
 * signed in, or shows the sign-in.
 */
@EActivity(R.layout.activity_club_splash)
public class ClubSplashActivity extends ClubesActivity {

    /**
     * Set by sign-out: show the sign-in even if a member is still stored.
     */
    public static final String PARAM_SHOW_LOGIN = "PARAM_SHOW_LOGIN";

    @ViewById
    RelativeLayout parentLayout;
    @ViewById
    ImageView logoClub;
    @ViewById
    View mServiceProgressView;
    @ViewById
    View loginLayout;
    @ViewById
    EditText userName;
    @ViewById
    EditText userPassword;

    @Bean
    ClubServiceClient service;

    @AfterViews
    void init() {
        // The base class paints these fields, so they must be set before setupClubInfo runs; a
        // field left null is simply skipped there.
        parentClubLayout = parentLayout;
        parentClubLogo = logoClub;
        mProgressView = mServiceProgressView;
        // Paints with whatever club info is already stored, before the new parameters arrive.
        setupClubInfo(true, null);
        getParameters();
    }

    @Background(id = "getParameters")
    public void getParameters() {
        // Called from the background task; the subclass hands the call to the main thread.
        showProgressDialog(true);
        try {
            service.getSystemParameters(this, null);
        } catch (IOException | ClubServiceClient.TimeOutException | ClubServiceClient.ServerDataException e) {
            // Without fresh parameters the stored ones (or the app's defaults) are shown.
            Log.d("splash_Error", e.toString());
        }
        showProgressDialog(false);
        showLogin();
    }

    @UiThread
    public void showLogin() {
        // Paints again so a colour or logo that came with the new parameters shows.
        setupClubInfo(true, null);
        // Goes straight on only when the extra is absent or false and a member is stored;
        // otherwise the form is shown.
        if (!getIntent().getBooleanExtra(PARAM_SHOW_LOGIN, false) && mContext.getMemberInfo(this) != null) {
            openMainNavigation();
            return;
        }
        loginLayout.setVisibility(View.VISIBLE);
    }

    @Click
    public void loginButton() {
        // Clears the last attempt's errors so only the current problem is marked.
        userName.setError(null);
        userPassword.setError(null);
        // Only the user name is trimmed; the password is sent exactly as typed.
        String user = userName.getText().toString().trim();
        String password = userPassword.getText().toString();
        if (TextUtils.isEmpty(user)) {
            userName.setError(getString(R.string.invalid_field));
            userName.requestFocus();
        } else if (TextUtils.isEmpty(password)) {
            userPassword.setError(getString(R.string.invalid_field));
            userPassword.requestFocus();
        } else {
            signIn(user, password);
        }
    }

    @Click
    public void forgetPassword() {
        ClubForgetPasswordActivity_.intent(this).start();
    }

    /**
     * The server's message is shown when it refuses the user or the password.
     */
    @Background(id = "signIn")
    public void signIn(String user, String password) {
        showProgressDialog(true);
        try {
            ClubMember member = service.loginUser(this, user, password);
            // A null member means there was no usable reply, and it is shown as the generic server
            // error.
            if (member == null) {
                showDialogResponse(getString(R.string.server_error_response));
            } else {
                openMainNavigation();
            }
        } catch (IOException | ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }
        showProgressDialog(false);
    }

    @UiThread
    public void openMainNavigation() {
        startActivity(new Intent(this, ClubMainNavigationActivity.class));
        // Finishing keeps Back from returning to the splash.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // These ids match the @Background ids; true also interrupts a task that is already
        // running.
        BackgroundExecutor.cancelAll("getParameters", true);
        BackgroundExecutor.cancelAll("signIn", true);
    }
}
