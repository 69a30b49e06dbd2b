package clubs.zerotwo.com.miclubapp.activities;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.dialogs.AlertMessageDialogFragmentListener;
import clubs.zerotwo.com.miclubapp.wrappers.ClubInformation;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;

/**
 * Base of the app's screens: the club's colour and logo, the progress view, the one-button
 * dialogs, the toast and the list screen. The @UiThread methods reach the main thread through each screen's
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

    /**
     * A one-button dialog whose button tells the listener (when given). Safe to call from a
     * background thread: it shows on the main thread.
     */
    public void showMessageOneButton(final String message, final int buttonRes, final AlertMessageDialogFragmentListener listener) {
        final Activity activity = this;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showMessage(activity, message, buttonRes, listener);
            }
        });
    }

    /**
     * The dialog of showMessageOneButton, shared with the fragments; call it on the main thread.
     */
    public static void showMessage(Activity activity, String message, int buttonRes,
                                   final AlertMessageDialogFragmentListener listener) {
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity).setMessage(message).setCancelable(false)
                .setPositiveButton(buttonRes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.doButtonPositive();
                        }
                    }
                }).show();
    }

    /**
     * Paints the buttons of an inflated row in the club's colour, with white text.
     */
    public void setColor(View view) {
        setColor(view, colorClub);
    }

    /**
     * The painting of setColor, shared with the fragments.
     */
    public static void setColor(View view, int color) {
        if (view instanceof Button) {
            view.setBackgroundColor(color);
            ((Button) view).setTextColor(Color.WHITE);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                setColor(((ViewGroup) view).getChildAt(i), color);
            }
        }
    }

    /**
     * Opens the list screen with the items under the "choose" title; its answer comes back to
     * onActivityResult with requestCode (see ClubIntentListActivity).
     */
    public void showIntentList(Activity activity, String[] items, String id, int requestCode) {
        activity.startActivityForResult(listIntent(activity, items, id, getString(R.string.select_option), true), requestCode);
    }

    /**
     * The list screen's intent, shared with the fragments.
     */
    public static Intent listIntent(Activity activity, String[] items, String id, String title, boolean selectable) {
        return new Intent(activity, ClubIntentListActivity.class)
                .putExtra(ClubIntentListActivity.PARAM_LIST_ITEMS, items)
                .putExtra(ClubIntentListActivity.PARAM_ID, id)
                .putExtra(ClubIntentListActivity.PARAM_TITLE, title)
                .putExtra(ClubIntentListActivity.PARAM_SELECTABLE, selectable);
    }

    // The request code of the storage permission asked before a download.
    public static final int REQUEST_FILE_PERMISSION = 1800;

    /**
     * Calls showFileRequested when the app may write to storage; otherwise asks for it first, and
     * onRequestPermissionsResult calls it once granted.
     */
    public void getFilePermissons() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            showFileRequested();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_FILE_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_FILE_PERMISSION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showFileRequested();
        }
    }

    /**
     * Runs once the storage permission is granted; the screens that download override it.
     */
    protected void showFileRequested() {
    }

    /**
     * Logs a viewed item; there is no analytics service in this app.
     */
    public void setAnalyticsViewItem(String itemId, String label, String path, String category, String event) {
        logAnalyticsViewItem(itemId, label, path, category, event);
    }

    /**
     * The logging of setAnalyticsViewItem, shared with the fragments.
     */
    public static void logAnalyticsViewItem(String itemId, String label, String path, String category, String event) {
        Log.d("analytics", event + " " + category + ": " + itemId + " " + label + " " + path);
    }

    /**
     * The width in pixels of that fraction of the screen.
     */
    public int getSizeColumn(float fraction) {
        return (int) (getResources().getDisplayMetrics().widthPixels * fraction);
    }

    /**
     * How the screens and fragments show people's photos: the empty photo while there is none or
     * it fails.
     */
    public static final DisplayImageOptions PHOTO_OPTIONS = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.thumbail_photo_empty)
            .showImageOnFail(R.drawable.thumbail_photo_empty).cacheInMemory(true).build();

    protected DisplayImageOptions options = PHOTO_OPTIONS;

    /**
     * showIntentList without a title; with selectable false the list only shows the items.
     */
    public void showIntentListNoTitle(Activity activity, String[] items, String id, int requestCode, boolean selectable) {
        activity.startActivityForResult(listIntent(activity, items, id, null, selectable), requestCode);
    }

    /**
     * Shows the photo at url full size, in whatever app views it.
     */
    public void startIntentPhotoDetail(String url) {
        if (!TextUtils.isEmpty(url)) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    /**
     * True when date2 is later than date1, both as access logs write them ("yyyy-MM-dd HH:mm:ss");
     * false when either is missing or unreadable.
     */
    public boolean hourIsAfterDocument(String date1, String date2) {
        if (TextUtils.isEmpty(date1) || TextUtils.isEmpty(date2)) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        try {
            return format.parse(date2).after(format.parse(date1));
        } catch (ParseException e) {
            Log.d("date_Error", e.toString());
            return false;
        }
    }
}
