package clubs.zerotwo.com.miclubapp.activities;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.wrappers.ClubInformation;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;

/**
 * Base of the app's screens: the club's colour and logo, the progress view, the one-button
 * dialog and the toast. The @UiThread methods reach the main thread through each screen's
 * generated subclass.
 */
@EActivity
public class ClubesActivity extends FragmentActivity {

    protected View parentClubLayout;
    protected ImageView parentClubLogo;
    protected View mProgressView;
    protected ClubContext mContext;
    protected int colorClub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mContext = ((ClubApplication) getApplication()).getContext();
        super.onCreate(savedInstanceState);
    }

    /**
     * Paints the club's colour behind parentClubLayout and, when showLogo is set, the club's logo
     * (or logoUrl when given) in parentClubLogo.
     */
    protected void setupClubInfo(boolean showLogo, String logoUrl) {
        ClubInformation info = mContext.getInfoClub();
        colorClub = mContext.getColorClub();
        if (parentClubLayout != null) {
            parentClubLayout.setBackgroundColor(colorClub);
        }
        if (parentClubLogo != null && showLogo) {
            String logo = logoUrl != null ? logoUrl : (info != null ? info.logoClub : null);
            if (!TextUtils.isEmpty(logo)) {
                ImageLoader.getInstance().displayImage(logo, parentClubLogo);
            }
        }
    }

    @UiThread
    public void showProgressDialog(boolean show) {
        if (mProgressView != null) {
            mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @UiThread
    protected void showDialogResponse(String message) {
        if (isFinishing()) {
            return;
        }
        new AlertDialog.Builder(this).setMessage(message).setPositiveButton(R.string.dialog_ok, null).show();
    }

    @UiThread
    protected void showToastMesagge(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }
}
