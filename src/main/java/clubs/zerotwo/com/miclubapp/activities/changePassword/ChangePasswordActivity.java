/*
 * Lets the member type a new password twice and sends it to the server. The send button checks
 * that the first field is filled and that both fields match, then shows the progress view and
 * starts a background task. That task posts the change and picks a message: the server's answer,
 * the server's refusal, or a connection error. It then returns to the main thread to hide the
 * progress view and show the message. Only an accepted change closes the screen, through a dialog
 * whose OK button calls finish.
 */
package clubs.zerotwo.com.miclubapp.activities.changePassword;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.ClubesActivity;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient_;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;

import org.androidannotations.api.BackgroundExecutor;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * Changes the member's password (PARAM_CHANGE_FIRST_PWD) or second password
 * (PARAM_CHANGE_SECOND_PWD, the one polls and votings ask for). Started without a generated
 * subclass, so it builds its own client and switches threads itself.
 */
public class ChangePasswordActivity extends ClubesActivity {

    EditText newPassword;
    EditText confirmPassword;
    ClubServiceClient service;
    boolean bSecondPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs first so that mContext is set before setupClubInfo and changePassword read it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        parentClubLayout = findViewById(R.id.parentLayout);
        mProgressView = findViewById(R.id.mServiceProgressView);
        newPassword = findViewById(R.id.newPassword);
        confirmPassword = findViewById(R.id.confirmPassword);
        service = ClubServiceClient_.getInstance_(this);
        // When the extra is absent, the main password is changed.
        bSecondPassword = getIntent().getBooleanExtra("PARAM_CHANGE_SECOND_PWD", false);
        ((TextView) findViewById(R.id.title)).setText(bSecondPassword ? R.string.change_second_password : R.string.change_password);
        // Paints the colour only; this screen shows no logo.
        setupClubInfo(false, null);
        findViewById(R.id.sendButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendButton();
            }
        });
    }

    void sendButton() {
        newPassword.setError(null);
        confirmPassword.setError(null);
        // Not trimmed, so spaces count as part of the password.
        final String password = newPassword.getText().toString();
        if (TextUtils.isEmpty(password)) {
            newPassword.setError(getString(R.string.invalid_field));
        } else if (!password.equals(confirmPassword.getText().toString())) {
            confirmPassword.setError(getString(R.string.passwords_not_match));
        } else {
            // With no wrapping subclass here, the base method runs directly on the main thread.
            showProgressDialog(true);
            // This id must match the one cancelled in onDestroy.
            BackgroundExecutor.execute(new BackgroundExecutor.Task("changePassword", 0L, "") {
                @Override
                public void execute() {
                    changePassword(password);
                }
            });
        }
    }

    /**
     * Runs on the background task "changePassword"; the answer is shown on the main thread and OK
     * closes the screen once the server took the password.
     */
    void changePassword(String password) {
        String message;
        boolean done = false;
        try {
            MultiValueMap<String, String> params = new LinkedMultiValueMap<>();
            params.add("action", getString(R.string.action_change_password));
            params.add("IDSocio", mContext.getMemberInfo(null).idMember);
            params.add("Clave", password);
            // Tells the server which password to change: "Segunda" for the second password,
            // "Principal" otherwise.
            params.add("TipoClave", bSecondPassword ? "Segunda" : "Principal");
            ClubServerResponse response = service.sendPostAction(this, params);
            // A null reply is shown as the generic server error and keeps the screen open.
            done = response != null;
            message = done ? response.message : getString(R.string.server_error_response);
        } catch (ClubServiceClient.ServerDataException e) {
            message = e.getMessage();
        } catch (Exception e) {
            message = getString(R.string.conection_error);
        }
        // Final copies so the runnable can use the results.
        final String answer = message;
        final boolean finish = done;
        // The progress view and the dialogs need the main thread, so the result is posted there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgressDialog(false);
                if (finish) {
                    showMessageAndFinish(answer);
                } else {
                    showDialogResponse(answer);
                }
            }
        });
    }

    private void showMessageAndFinish(String message) {
        // Not cancelable, so the screen closes only through the OK button.
        new AlertDialog.Builder(this).setMessage(message).setCancelable(false)
                .setPositiveButton(R.string.dialog_ok, (dialog, which) -> finish()).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BackgroundExecutor.cancelAll("changePassword", true);
    }
}
