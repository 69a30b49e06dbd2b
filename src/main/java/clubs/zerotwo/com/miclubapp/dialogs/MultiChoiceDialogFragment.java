/*
 * Shows a titled list of values to tick and reports the ticked ones on OK. newInstance stores the
 * values, the starting ticks and the title in the arguments. It keeps the listener only in a
 * field. onCreateDialog reads the arguments back, updates one tick array on each click and, on OK,
 * collects the ticked values in list order.
 */
package clubs.zerotwo.com.miclubapp.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import clubs.zerotwo.com.miclubapp.R;

import java.util.ArrayList;

/**
 * A list of values to tick under a title; its button gives the listener the ticked values, in
 * the list's order.
 */
public class MultiChoiceDialogFragment extends DialogFragment {

    private static final String VALUES = "VALUES";
    private static final String CHECKED = "CHECKED";
    private static final String TITLE = "TITLE";

    /**
     * The listener is not in the arguments, so it is null after the system recreates the dialog.
     */
    private MultiChoiceFragmentListener mListener;

    public interface MultiChoiceFragmentListener {
        void onChoicesSelected(ArrayList<String> listItems);
    }

    /**
     * checked must have one entry for each value; it holds the starting ticks.
     */
    public static MultiChoiceDialogFragment newInstance(String[] values, boolean[] checked, String title,
                                                        MultiChoiceFragmentListener listener) {
        MultiChoiceDialogFragment dialog = new MultiChoiceDialogFragment();
        Bundle args = new Bundle();
        args.putStringArray(VALUES, values);
        args.putBooleanArray(CHECKED, checked);
        args.putString(TITLE, title);
        dialog.setArguments(args);
        dialog.mListener = listener;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final String[] values = getArguments().getStringArray(VALUES);
        // This array is both shown by the dialog and updated by the click handler, so OK reads the
        // current ticks.
        final boolean[] checked = getArguments().getBooleanArray(CHECKED);
        return new AlertDialog.Builder(getActivity()).setTitle(getArguments().getString(TITLE))
                .setMultiChoiceItems(values, checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        // which is the clicked row's index, so values and checked stay matched by
                        // position.
                        checked[which] = isChecked;
                    }
                })
                .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ArrayList<String> chosen = new ArrayList<>();
                        // Walking in list order keeps the result ordered. For values A, B, C
                        // ticked as true, false, true, the result is [A, C], and nothing ticked
                        // gives an empty list.
                        for (int i = 0; i < values.length; i++) {
                            if (checked[i]) {
                                chosen.add(values[i]);
                            }
                        }
                        // A screen rebuilt by the system has lost its listener.
                        if (mListener != null) {
                            mListener.onChoicesSelected(chosen);
                        }
                    }
                }).create();
    }
}
