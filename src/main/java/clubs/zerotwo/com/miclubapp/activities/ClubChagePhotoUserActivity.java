/*
 * Lets the member replace their photo. init clears the last error and opens the system picker, and
 * onActivityResult passes the chosen picture to sendPhoto. sendPhoto reads the picture, posts it
 * Base64-encoded and finishes with the outcome. The error text kept in ClubContext is the only way
 * the reason reaches the caller, so it is reset at start and set just before finish.
 */
package clubs.zerotwo.com.miclubapp.activities;

import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * Changes the member's photo: the member picks a picture, which goes to the server. Answers
 * RESULT_OK when the server takes it; otherwise RESULT_CANCELED, with the reason left in the
 * context's getPhotoErrorMessage (none when the member picked nothing).
 */
@EActivity(R.layout.activity_club_change_photo)
public class ClubChagePhotoUserActivity extends ClubesActivity {

    /**
     * Request code of the picker; onActivityResult ignores any other code.
     */
    private static final int REQUEST_PICTURE = 1;

    @ViewById
    RelativeLayout parentLayout;
    @ViewById
    View mServiceProgressView;

    @Bean
    ClubServiceClient service;
    @StringRes(R.string.action_set_photo)
    String serverActionSetPhoto;

    @AfterViews
    void init() {
        // Hands this screen's views to the fields the parent class works with.
        parentClubLayout = parentLayout;
        mProgressView = mServiceProgressView;
        setupClubInfo(false, null);
        // Clears a reason left by an earlier attempt, so a cancelled pick reports none.
        mContext.setPhotoErrorMessage(null);
        // The picker opens at once, and its answer arrives in onActivityResult under
        // REQUEST_PICTURE.
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICTURE) {
            return;
        }
        // Only a picture URI goes on; a back press or an empty answer finishes as RESULT_CANCELED,
        // with the message still null.
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            sendPhoto(data.getData());
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Background(id = "sendPhoto")
    public void sendPhoto(Uri picture) {
        showProgressDialog(true);
        // error names the step under way, for an exception that ends it.
        String error = getString(R.string.photo_not_read);
        try {
            // NO_WRAP keeps the encoding on one line, with no line breaks inside the form field.
            String photo = Base64.encodeToString(readPicture(picture), Base64.NO_WRAP);
            error = getString(R.string.conection_error);
            MultiValueMap<String, String> hParams = new LinkedMultiValueMap<>();
            hParams.add("action", serverActionSetPhoto);
            // Requires a signed-in member, since the id comes from the stored member.
            hParams.add("IDSocio", mContext.getMemberInfo(null).idMember);
            hParams.add("Foto", photo);
            ClubServerResponse response = service.sendPostAction(this, hParams);
            // A false status throws; null means an empty reply.
            error = response != null ? null : getString(R.string.server_error_response);
        } catch (IOException | ClubServiceClient.TimeOutException e) {
            // error keeps the text of the step that failed: photo_not_read if the read threw,
            // conection_error if the post did.
            Log.d("photo_Error", e.toString());
        } catch (ClubServiceClient.ServerDataException e) {
            // The server's own reason replaces the step's text.
            error = e.getMessage();
        }
        showProgressDialog(false);
        // Stored before finish, so the calling screen finds it when its result arrives.
        mContext.setPhotoErrorMessage(error);
        setResult(error == null ? RESULT_OK : RESULT_CANCELED);
        finish();
    }

    /**
     * Reads the whole picture into memory in 8192-byte chunks; the stream is closed even when a
     * read throws.
     */
    private byte[] readPicture(Uri picture) throws IOException {
        InputStream in = getContentResolver().openInputStream(picture);
        // A null stream becomes an IOException, which sendPhoto reports as photo_not_read.
        if (in == null) {
            throw new IOException("No picture at " + picture);
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
