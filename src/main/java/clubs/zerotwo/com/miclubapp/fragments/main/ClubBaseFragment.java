package clubs.zerotwo.com.miclubapp.fragments.main;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;

/**
 * Base of the main navigation's fragments: the club's colour, the progress view, the one-button
 * dialog, the toast and opening links. The @UiThread methods reach the main thread through each
 * fragment's generated subclass.
 */
@EFragment
public class ClubBaseFragment extends Fragment {

    protected ViewGroup parentClubLayout;
    protected View mProgressView;
    protected ClubContext mContext;
    protected int colorClub;
    protected DisplayImageOptions options;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mContext = ((ClubApplication) getActivity().getApplication()).getContext();
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    protected void init() {
    }

    /**
     * Paints the club's colour behind parentClubLayout.
     */
    protected void setupClubInfo() {
        colorClub = mContext.getColorClub();
        if (parentClubLayout != null) {
            parentClubLayout.setBackgroundColor(colorClub);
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
        if (getActivity() == null) {
            return;
        }
        new AlertDialog.Builder(getActivity()).setMessage(message).setPositiveButton(R.string.dialog_ok, null).show();
    }

    @UiThread
    protected void showToastMesagge(String message) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Opens a link (an ad's) in the browser; an empty link opens nothing.
     */
    public void showURL(String url) {
        if (!TextUtils.isEmpty(url)) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }
}
