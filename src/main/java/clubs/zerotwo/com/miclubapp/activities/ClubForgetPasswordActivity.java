/*
 * Lets a user ask the server for a password-recovery e-mail. The send button first checks the
 * typed address in checkFields, which stores it in sEmail. Only then does it start
 * sendRecoveryPassword on a background thread, which reads that field, calls the service and shows
 * the outcome in a dialog. The background task is cancelled by id when the screen stops or is
 * destroyed.
 */
package clubs.zerotwo.com.miclubapp.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;

import java.io.IOException;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.api.BackgroundExecutor;

@EActivity(R.layout.activity_club_forget_password)
public class ClubForgetPasswordActivity extends ClubesActivity {

    @ViewById
    EditText emailUser;
    @ViewById
    RelativeLayout parentLayout;
    @ViewById
    View mServiceProgressView;
    @ViewById
    ImageView logoClub;

    /**
     * Set by checkFields and read by the background request, so checkFields must run first.
     */
    String sEmail;
    ClubServerResponse response;

    @Bean
    ClubServiceClient service;

    @AfterViews
    void init() {
        parentClubLayout = parentLayout;
        parentClubLogo = logoClub;
        mProgressView = mServiceProgressView;
        setupClubInfo(true,null);
    }

    // Validating Sending Password
    @Click
    public void sendButton(){
        if (checkFields())
            sendRecoveryPassword();
    }

    /**
     * Returns true only for a non-empty value containing "@": "ana.mail.com" fails with the e-mail
     * error while "a@b" passes; on failure the field shows the error and takes focus.
     */
    public boolean checkFields(){

        // Reset errors.
        emailUser.setError(null);

        // Store the entered e-mail.
        sEmail = emailUser.getText().toString();

        // Check if empty.
        if (TextUtils.isEmpty(sEmail)){
            emailUser.setError(getString(R.string.invalid_field));
            emailUser.requestFocus();
            return false;
        } else {
            // Check if mail is correctly entered.
            if (!sEmail.contains("@")){
                emailUser.setError(getString(R.string.invalid_email));
                emailUser.requestFocus();
                return false;
            }
        }

        return true;
    }

    /**
     * The id lets onStop and onDestroy cancel a pending or running request.
     */
    @Background(id = "sendRecoveryPassword")
    public void sendRecoveryPassword(){
        showProgressDialog(true);
        try {
            response = service.recoverPassword(this, sEmail);
            // A null reply counts as a server error; any other reply shows the success text
            // followed by the address.
            if (response == null){
                showDialogResponse(getString(R.string.server_error));
            } else {
                showDialogResponse(getString(R.string.forget_password_response) + sEmail);
            }
        } catch (IOException | ClubServiceClient.TimeOutException e){
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e){
            // Server-side data errors carry their own text, which is shown as is.
            showDialogResponse(e.getMessage());
        }
        showProgressDialog(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BackgroundExecutor.cancelAll("sendRecoveryPassword", true);
        System.out.print("Destroy");
    }

    @Override
    protected void onStop() {
        super.onStop();
        BackgroundExecutor.cancelAll("sendRecoveryPassword", true);
        System.out.print("Stop");
    }
}
