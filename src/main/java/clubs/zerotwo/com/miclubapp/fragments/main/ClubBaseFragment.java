package clubs.zerotwo.com.miclubapp.fragments.main;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;
import android.widget.Toast;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.ClubesActivity;
import clubs.zerotwo.com.miclubapp.dialogs.AlertInputDialogFragmentListener;
import clubs.zerotwo.com.miclubapp.dialogs.AlertMessageDialogFragmentListener;
import clubs.zerotwo.com.miclubapp.dialogs.DateDialogFragmentListener;
import clubs.zerotwo.com.miclubapp.dialogs.MultiChoiceDialogFragment;
import clubs.zerotwo.com.miclubapp.dialogs.TimeDialogFragmentListener;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;

import java.util.Calendar;
import java.util.Locale;

/**
 * Base of the main navigation's fragments: the club's colour, the progress view, the one-button
 * dialogs, the toast, the list screen and opening links. The @UiThread methods reach the main thread through each
 * fragment's generated subclass.
 */
@EFragment
public class ClubBaseFragment extends Fragment {

    protected ViewGroup parentClubLayout;
    protected View mProgressView;
    protected ClubContext mContext;
    protected int colorClub;
    // The home sets its own.
    protected DisplayImageOptions options = ClubesActivity.PHOTO_OPTIONS;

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

    /**
     * A one-button dialog whose button tells the listener (when given). Safe to call from a
     * background thread: it shows on the main thread.
     */
    public void showMessageOneButton(final String message, final int buttonRes, final AlertMessageDialogFragmentListener listener) {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ClubesActivity.showMessage(activity, message, buttonRes, listener);
            }
        });
    }

    /**
     * Paints the buttons of an inflated row in the club's colour, with white text.
     */
    public void setColor(View view) {
        ClubesActivity.setColor(view, colorClub);
    }

    /**
     * Opens the list screen with the items under the title. It is started through this fragment,
     * so its answer (id, and the chosen value) comes back to this fragment's onActivityResult.
     */
    public void showIntentList(Activity activity, String[] items, String id, int requestCode, String title) {
        startActivityForResult(ClubesActivity.listIntent(activity, items, id, title, true), requestCode);
    }

    /**
     * A dialog that asks for a password under the title: its button gives the typed text to the
     * listener, and a second button with internBtnText calls doButtonIntern.
     */
    public void showInputDialog(String title, String initial, int buttonRes,
                                final AlertInputDialogFragmentListener listener, String internBtnText) {
        if (getActivity() == null) {
            return;
        }
        final EditText input = new EditText(getActivity());
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        input.setText(initial);
        new AlertDialog.Builder(getActivity()).setTitle(title).setView(input)
                .setPositiveButton(buttonRes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.doButtonPositive(input.getText().toString());
                    }
                })
                .setNeutralButton(internBtnText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.doButtonIntern();
                    }
                }).show();
    }

    /**
     * Calls showFileRequested when the app may write to storage; otherwise asks for it first, and
     * onRequestPermissionsResult calls it once granted.
     */
    public void getFilePermissons() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            showFileRequested();
        } else {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, ClubesActivity.REQUEST_FILE_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == ClubesActivity.REQUEST_FILE_PERMISSION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showFileRequested();
        }
    }

    /**
     * Runs once the storage permission is granted; the fragments that download override it.
     */
    protected void showFileRequested() {
    }

    /**
     * Logs a viewed item; there is no analytics service in this app.
     */
    public void setAnalyticsViewItem(String itemId, String label, String path, String category, String event) {
        ClubesActivity.logAnalyticsViewItem(itemId, label, path, category, event);
    }

    /**
     * True between onSaveInstanceState and the next onResume, while a dialog fragment can't be
     * shown.
     */
    protected boolean mIsStateAlreadySaved;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        mIsStateAlreadySaved = true;
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        mIsStateAlreadySaved = false;
    }

    /**
     * A confirmation dialog: its buttons tell the listener. Safe to call from a background thread.
     */
    public void showMessageTwoButton(final String message, final int positiveRes, final int negativeRes,
                                     final AlertMessageDialogFragmentListener listener) {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(activity).setMessage(message).setCancelable(false)
                        .setPositiveButton(positiveRes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                listener.doButtonPositive();
                            }
                        })
                        .setNegativeButton(negativeRes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                listener.doButtonNegative();
                            }
                        }).show();
            }
        });
    }

    /**
     * A date picker opened on today.
     */
    public void showDatePickerDialog(final DateDialogFragmentListener listener) {
        Calendar today = Calendar.getInstance();
        new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                listener.onDateSelected(year, month + 1, dayOfMonth);
            }
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show();
    }

    public void showHourPickerDialog(final TimeDialogFragmentListener listener) {
        Calendar now = Calendar.getInstance();
        new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                listener.onHourSelected(hourOfDay, minute);
            }
        }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true).show();
    }

    /**
     * The server's date format: 2024, 5, 9 gives "2024-05-09".
     */
    public String getStringDateFormat(int year, int month, int day) {
        return String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
    }

    /**
     * The server's time format: 7, 5 gives "07:05".
     */
    public String getStringHourFormat(int hourOfDay, int minute) {
        return String.format(Locale.US, "%02d:%02d", hourOfDay, minute);
    }

    public void showMultiChoiceDialog(String[] values, boolean[] checked, String title,
                                      MultiChoiceDialogFragment.MultiChoiceFragmentListener listener) {
        if (mIsStateAlreadySaved) {
            return;
        }
        MultiChoiceDialogFragment.newInstance(values, checked, title, listener).show(getFragmentManager(), "multiChoice");
    }
}
