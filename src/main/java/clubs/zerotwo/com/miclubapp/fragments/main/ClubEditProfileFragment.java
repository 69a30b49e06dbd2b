/*
 * Shows the member's profile fields as an editable form and sends the edited values back to the
 * server. On setup it reloads the member on a background thread by logging in again with the
 * stored email and password, numbers the returned fields by list position, and builds one row for
 * each field type it recognizes. Text-like rows keep their value in an edit view until checkFields
 * copies it into the field, while picker rows write their result straight into the field. Sending
 * checks required fields, asks for confirmation, posts all fields, and reloads the member on
 * success; a photo change in a separate activity triggers the same reload.
 */
package clubs.zerotwo.com.miclubapp.fragments.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.ClubChagePhotoUserActivity_;
import clubs.zerotwo.com.miclubapp.dialogs.AlertMessageDialogFragmentListener;
import clubs.zerotwo.com.miclubapp.dialogs.DateDialogFragmentListener;
import clubs.zerotwo.com.miclubapp.dialogs.MultiChoiceDialogFragment;
import clubs.zerotwo.com.miclubapp.dialogs.TimeDialogFragmentListener;
import clubs.zerotwo.com.miclubapp.fontedViews.EditViewSFUIDisplayThin;
import clubs.zerotwo.com.miclubapp.fontedViews.TextViewSFUIDisplayThin;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.view.ClubSimpleImageLoadingListener;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.events.ClubField;
import clubs.zerotwo.com.miclubapp.wrappers.events.ClubFieldType;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@EFragment(R.layout.fragment_club_edit_profile)
public class ClubEditProfileFragment extends ClubBaseFragment {
    /**
     * Request code for the select/radio list screen opened by showIntentList; onActivityResult
     * uses it to write the chosen value back into the matching field.
     */
    public static int REQUEST_FIELD = 901;
    /**
     * Request code for the change-photo activity; both outcomes are handled in onActivityResult.
     */
    public static int CHANGE_PHOTO_PROFILE = 907;
    @ViewById
    RelativeLayout parentLayout;
    @ViewById
    View mServiceProgressView;
    @ViewById
    LinearLayout parentFieldsLayout;
    @ViewById
    ProgressBar progressPhoto;
    @ViewById
    ImageView imageViewPrev;
    @Bean
    ClubServiceClient service;
    /**
     * Starts as the member cached in mContext and is replaced by each loginUser result; setProfile
     * reads its idMember.
     */
    ClubMember member;
    /**
     * Input views in creation order, each tagged with its field id; rebuilt on every repaint and
     * searched by getFieldViewById.
     */
    List<View> mResultViews;
    @StringRes(R.string.action_set_profile)
    String serverActionSetProfile;
    /**
     * Profile fields from the last successful login; their ids are rewritten to list positions in
     * setupMemberInfo.
     */
    List<ClubField> fields;
    /**
     * Set in onAttach, which throws if the host activity does not implement the interface.
     */
    private OnFragmentInteractionListener mListener;

    @Override
    @AfterViews
    protected void init() {
        super.init();
        // The base layout and progress view are assigned before any showProgressDialog call, so
        // the base class shows and hides these views.
        parentClubLayout = parentLayout;
        mProgressView = mServiceProgressView;
        setupClubInfo();
        // If no member is cached this is null, and getMemberInfo returns at once, leaving the form
        // empty.
        member = mContext.getMemberInfo(null);
        getUIMemberInfo();
    }

    @UiThread
    public void getUIMemberInfo() {
        // getMemberInfo is @Background, so calling it here through the annotation-generated
        // subclass moves the login call off the UI thread.
        getMemberInfo();
    }

    @Background(id = "getMemberInfo")
    public void getMemberInfo() {
        // No activity means the fragment is detached, and the credential lookups below need one.
        if (getActivity() == null) return;
        if (member == null) return;
        showProgressDialog(true);
        String mEmail = mContext.getEmailUser(getActivity());
        String mPassword = mContext.getPwdUser(getActivity());

        // Without stored credentials, this returns before setupMemberInfo, so the fields are not
        // repainted; only the progress view is hidden.
        if (TextUtils.isEmpty(mEmail) || TextUtils.isEmpty(mPassword)) {
            showProgressDialog(false);
            return;
        }
        try {
            // fields is only replaced when the response carries a field list; otherwise the
            // previous list is kept.
            member = service.loginUser(getActivity(), mEmail, mPassword);
            if (member != null)
                if (member.fieldsProfile != null) fields = member.fieldsProfile;
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException | ClubServiceClient.TimeOutException e) {
            // Network failures and timeouts show one generic message; the screen is still
            // repainted afterwards.
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }
        // Reached after success and after every caught exception, so the progress view is always
        // hidden on this path.
        setupMemberInfo();
    }

    @UiThread
    public void setupMemberInfo() {
        showProgressDialog(false);
        if (!TextUtils.isEmpty(member.photoUrl)) {
            ImageLoader.getInstance().displayImage(member.photoUrl, imageViewPrev, options, new ClubSimpleImageLoadingListener(progressPhoto));
        }
        if (mListener != null)
            mListener.onChangeProfileSelected();
        // Ids become position strings, e.g. the third field gets "2"; view tags and list-result
        // matching depend on this numbering.
        if (fields != null) {
            for (int i = 0; i < fields.size(); i++)
                fields.get(i).id = "" + i;
        }
        repaintFields();
    }

    @Click
    public void changePhoto() {
        startActivityForResult(new Intent(getActivity(), ClubChagePhotoUserActivity_.class), CHANGE_PHOTO_PROFILE);
    }

    @UiThread
    public void repaintFields() {
        if (fields == null) return;
        parentFieldsLayout.removeAllViews();
        mResultViews = new ArrayList<>();
        for (int i = 0; i < fields.size(); i++) {
            View v = createView(fields.get(i));
            // Unrecognized field types yield null and get no row.
            if (v != null) parentFieldsLayout.addView(v);
        }
    }


    /**
     * Picks a layout by comparing the field type, ignoring case, with each ClubFieldType name.
     * Each branch adds its input view to mResultViews, so repaintFields must create that list
     * first.
     */
    private View createView(final ClubField field) {
        if (getActivity() == null) return null;
        LayoutInflater vi = getActivity().getLayoutInflater();
        if (field.type.equalsIgnoreCase(ClubFieldType.TEXT.toString())) {
            RelativeLayout v = (RelativeLayout) vi.inflate(R.layout.item_poll_text_cell, null);
            setColor(v);
            EditViewSFUIDisplayThin mEditView = v.findViewById(R.id.editText);
            // The tag lets getFieldViewById find this edit view from the field id.
            mEditView.setTag(field.id);
            TextViewSFUIDisplayThin mTextView = v.findViewById(R.id.textView);
            mTextView.setText(field.name);
            if (!TextUtils.isEmpty(field.valueSelected)) mEditView.setText(field.valueSelected);
            // A read-only field still shows its value but cannot be edited.
            mEditView.setEnabled(field.isAllowEdit());
            mResultViews.add(mEditView);
            return v;
        }
        if (field.type.equalsIgnoreCase(ClubFieldType.TEXTAREA.toString())) {
            RelativeLayout v = (RelativeLayout) vi.inflate(R.layout.item_poll_textarea_cell, null);
            setColor(v);
            EditViewSFUIDisplayThin mEditView = v.findViewById(R.id.editText);
            mEditView.setTag(field.id);
            TextViewSFUIDisplayThin mTextView = v.findViewById(R.id.textView);
            mTextView.setText(field.name);
            if (!TextUtils.isEmpty(field.valueSelected)) mEditView.setText(field.valueSelected);
            mEditView.setEnabled(field.isAllowEdit());
            mResultViews.add(mEditView);
            return v;
        }
        // Same layout as TEXT, with a keyboard for signed decimal numbers.
        if (field.type.equalsIgnoreCase(ClubFieldType.NUMBER.toString())) {
            RelativeLayout v = (RelativeLayout) vi.inflate(R.layout.item_poll_text_cell, null);
            setColor(v);
            EditViewSFUIDisplayThin mEditView = v.findViewById(R.id.editText);
            mEditView.setTag(field.id);
            mEditView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            TextViewSFUIDisplayThin mTextView = v.findViewById(R.id.textView);
            mTextView.setText(field.name);
            if (!TextUtils.isEmpty(field.valueSelected)) mEditView.setText(field.valueSelected);
            mEditView.setEnabled(field.isAllowEdit());
            mResultViews.add(mEditView);
            return v;
        }
        // Same layout as TEXT, with an email keyboard.
        if (field.type.equalsIgnoreCase(ClubFieldType.EMAIL.toString())) {
            RelativeLayout v = (RelativeLayout) vi.inflate(R.layout.item_poll_text_cell, null);
            setColor(v);
            EditViewSFUIDisplayThin mEditView = v.findViewById(R.id.editText);
            mEditView.setTag(field.id);
            mEditView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            TextViewSFUIDisplayThin mTextView = v.findViewById(R.id.textView);
            mTextView.setText(field.name);
            if (!TextUtils.isEmpty(field.valueSelected)) mEditView.setText(field.valueSelected);
            mEditView.setEnabled(field.isAllowEdit());
            mResultViews.add(mEditView);
            return v;
        }

        // Date rows use a button; the chosen date is formatted by getStringDateFormat and stored
        // in the field at once, so checkFields never reads a view for it.
        if (field.type.equalsIgnoreCase(ClubFieldType.DATE.toString())) {
            RelativeLayout v = (RelativeLayout) vi.inflate(R.layout.item_poll_button, null);
            setColor(v);
            ((TextView) v.findViewById(R.id.name)).setText(field.name);
            Button mSendButton = v.findViewById(R.id.sendButton);
            final TextView text = ((TextView) v.findViewById(R.id.textView));
            if (!TextUtils.isEmpty(field.valueSelected))
                text.setText(String.format(getString(R.string.value_selected), field.valueSelected));
            mSendButton.setTag(field.id);
            // Without edit permission no listener is attached and the button does nothing.
            if (field.isAllowEdit())
                mSendButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        showDatePickerDialog(new DateDialogFragmentListener() {
                            @Override
                            public void onDateSelected(int year, int month, int day) {
                                field.valueSelected = getStringDateFormat(year, month, day);

                                text.setText(String.format(getString(R.string.value_selected), field.valueSelected));
                            }
                        });
                    }
                });
            // Added for completeness, but getFieldViewById only returns edit views, so this button
            // is never looked up.
            mResultViews.add(mSendButton);
            return v;
        }

        // Like the date row, but the picked hour and minute are stored through
        // getStringHourFormat.
        if (field.type.equalsIgnoreCase(ClubFieldType.TIME.toString())) {
            RelativeLayout v = (RelativeLayout) vi.inflate(R.layout.item_poll_button, null);
            setColor(v);
            ((TextView) v.findViewById(R.id.name)).setText(field.name);
            Button mSendButton = v.findViewById(R.id.sendButton);
            final TextView text = ((TextView) v.findViewById(R.id.textView));
            if (!TextUtils.isEmpty(field.valueSelected))
                text.setText(String.format(getString(R.string.value_selected), field.valueSelected));

            mSendButton.setTag(field.id);
            if (field.isAllowEdit())
                mSendButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        showHourPickerDialog(new TimeDialogFragmentListener() {
                            @Override
                            public void onHourSelected(int hourOfDay, int minute) {
                                field.valueSelected = getStringHourFormat(hourOfDay, minute);

                                text.setText(String.format(getString(R.string.value_selected), field.valueSelected));
                            }
                        });
                    }
                });
            mResultViews.add(mSendButton);
            return v;
        }
        // Select and radio share one row type that opens a list screen and waits for its result.
        if (field.type.equalsIgnoreCase(ClubFieldType.SELECT.toString()) || field.type.equalsIgnoreCase(ClubFieldType.RADIO.toString())) {
            RelativeLayout v = (RelativeLayout) vi.inflate(R.layout.item_poll_button, null);
            setColor(v);
            ((TextView) v.findViewById(R.id.name)).setText(field.name);
            Button mSendButton =
                    (Button) v.findViewById(R.id.sendButton);
            mSendButton.setTag(field.id);
            final TextView text = ((TextView) v.findViewById(R.id.textView));
            if (!TextUtils.isEmpty(field.valueSelected))
                text.setText(String.format(getString(R.string.value_selected), field.valueSelected));
            if (field.isAllowEdit())
                mSendButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Copies current text edits into the fields without validating, so they
                        // survive the repaint that follows the list result.
                        checkFields(false);
                        // Options come from splitting values on commas, e.g. "A,B,C" gives three
                        // choices; the field id travels with the request so the answer can be
                        // matched.
                        showIntentList(getActivity(), field.values.split(","), field.id, REQUEST_FIELD, field.name);
                    }
                });
            mResultViews.add(mSendButton);
            return v;

        }
        // Checkbox rows allow several choices, stored as one comma-joined string.
        if (field.type.equalsIgnoreCase(ClubFieldType.CHECKBOX.toString())) {
            RelativeLayout v = (RelativeLayout) vi.inflate(R.layout.item_poll_button, null);
            setColor(v);
            ((TextView) v.findViewById(R.id.name)).setText(field.name);
            Button mSendButton =
                    (Button) v.findViewById(R.id.sendButton);
            mSendButton.setTag(field.id);
            final TextView text = ((TextView) v.findViewById(R.id.textView));
            if (!TextUtils.isEmpty(field.valueSelected))
                text.setText(String.format(getString(R.string.value_selected), field.valueSelected));
            if (field.isAllowEdit())
                mSendButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final String values[] = field.values.split(",");
                        final boolean valuesChecked[] = new boolean[values.length];

                        // Pre-checks saved choices: values "Red,Green,Blue" with valueSelected
                        // "green" gives checked [false, true, false], since findOption ignores
                        // case.
                        if (!TextUtils.isEmpty(field.valueSelected)) {
                            final String valuesSelected[] = field.valueSelected.split(",");
                            for (int i = 0; i < values.length; i++) {
                                valuesChecked[i] = findOption(values[i], valuesSelected);
                            }
                        }

                        showMultiChoiceDialog(values, valuesChecked, field.name, new MultiChoiceDialogFragment.MultiChoiceFragmentListener() {
                            @Override
                            public void onChoicesSelected(ArrayList<String> listItems) {
                                // A null result keeps the previous selection; an empty list clears
                                // it to an empty string.
                                if (listItems != null) {
                                    String stringValues = "";
                                    // Joins choices with commas, e.g. ["Red", "Blue"] becomes
                                    // "Red,Blue".
                                    for (String value : listItems) {
                                        if (!TextUtils.isEmpty(stringValues))
                                            stringValues += ",";
                                        stringValues += value;
                                    }
                                    field.valueSelected = stringValues;
                                    text.setText(String.format(getString(R.string.value_selected), field.valueSelected));
                                }
                            }
                        });
                    }
                });
            mResultViews.add(mSendButton);
            return v;
        }
        return null;
    }

    /**
     * Case-insensitive membership test; a null or empty array matches nothing.
     */
    private boolean findOption(String value, String valuesSelected[]) {

        if (valuesSelected == null || valuesSelected.length == 0) return false;

        for (int i = 0; i < valuesSelected.length; i++) {
            if (valuesSelected[i].equalsIgnoreCase(value))
                return true;
        }
        return false;
    }

    private boolean checkFields(boolean showMessage) {

        // Fields are checked in list order, and the first empty required field stops the check
        // with a toast naming it. Date, time, select and checkbox values are only read from
        // valueSelected, which their pickers set directly. Before the fields load, or when the
        // member has none, there is nothing to send.
        if (fields == null) return false;
        for (ClubField field : fields) {
            if (field.type.equalsIgnoreCase(ClubFieldType.TEXT.toString())
                    || field.type.equalsIgnoreCase(ClubFieldType.TEXTAREA.toString())
                    || field.type.equalsIgnoreCase(ClubFieldType.NUMBER.toString())
                    || field.type.equalsIgnoreCase(ClubFieldType.EMAIL.toString())) {
                // Looks up the edit view tagged with this field's id, which createView built for
                // text-like types.
                EditViewSFUIDisplayThin edit = (EditViewSFUIDisplayThin) getFieldViewById(field.id);
                // Clears any error indicator left on the edit view before re-reading it.
                edit.setError(null);
                // Syncs the typed text into the model so validation, sending and repaints all see
                // the current value.
                field.valueSelected = edit.getText().toString();
            }
            // With showMessage false nothing is validated; the call only syncs text and returns
            // true.
            if (showMessage && field.isRequired()) {
                if (TextUtils.isEmpty(field.valueSelected)) {
                    showToastMesagge(getString(R.string.empty_field) + " " + field.name);
                    return false;
                }
            }
        }
        return true;
    }

    public View getFieldViewById(String id) {
        // Null before the first repaint; also null when no edit view carries the id.
        if (mResultViews == null) return null;
        for (View view : mResultViews) {
            // Only edit views are candidates, so picker buttons are skipped even when their tag
            // matches.
            if (view instanceof EditViewSFUIDisplayThin)
                if (view.getTag().equals(id))
                    return view;
        }
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hides any progress first, whatever the result.
        showProgressDialog(false);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_FIELD) {
                String idAnswer = data.getStringExtra("PARAM_ID_FOR_RESULT");
                String stringValue = data.getStringExtra("VALUES_PARAM");
                // A result without a field id is ignored and no repaint happens.
                if (TextUtils.isEmpty(idAnswer)) return;
                // Matches by the position ids set in setupMemberInfo, e.g. id "2" updates the
                // third field, then rebuilds the rows to show it.
                for (int i = 0; i < fields.size(); i++)
                    if (fields.get(i).id.equals(idAnswer)) fields.get(i).valueSelected = stringValue;
                repaintFields();
            }
            if (requestCode == CHANGE_PHOTO_PROFILE) {
                // Reloads the member from the server so the new photo appears.
                callHome();
            }

        } else {
            if (requestCode == CHANGE_PHOTO_PROFILE) {
                // Reset here before the error dialog is shown.
                mIsStateAlreadySaved = false;
                // A message stored in mContext takes priority over the default text.
                String message = mContext.getPhotoErrorMessage();
                if (TextUtils.isEmpty(message))
                    showMessageOneButton(getString(R.string.acitivity_change_user_photo_can_not_changed), R.string.confirm_button, null);
                else
                    showMessageOneButton(message, R.string.confirm_button, null);
            }
        }
    }


    // Container Activity must implement this interface
    public interface OnFragmentInteractionListener {
        /**
         * Called after every member reload in setupMemberInfo.
         */
        public void onChangeProfileSelected();
    }


    /**
     * Returns the annotation-generated subclass with an empty arguments bundle.
     */
    public static ClubEditProfileFragment_ newInstance() {
        ClubEditProfileFragment_ fragment = new ClubEditProfileFragment_();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Click
    public void sendButton() {
        if (checkFields(true)) {
            showMessageTwoButton(getString(R.string.confirm_edit_profile_form), R.string.dialog_ok, R.string.dialog_cancel,
                    new AlertMessageDialogFragmentListener() {
                        @Override
                        public void doButtonPositive() {
                            setProfile();

                        }

                        @Override
                        public void doButtonNegative() {
                        }
                    });
        }
    }


    @Background(id = "setProfile")
    public void setProfile() {
        if (member == null) return;
        showProgressDialog(true);
        try {
            MultiValueMap<String, String> hParams = new LinkedMultiValueMap<>();
            hParams.add("action", serverActionSetProfile);
            hParams.add("IDSocio", member.idMember);
            // Campos carries every field, not only the changed ones.
            hParams.add("Campos", getValuesForm());
            ClubServerResponse response = service.sendPostAction(getActivity(), hParams);
            // A false status shows nothing; only the progress view is hidden below.
            if (response.status) {
                showMessageOneButton(response.message, R.string.dialog_ok,
                        new AlertMessageDialogFragmentListener() {
                            @Override
                            public void doButtonPositive() {
                                // After the server confirms, the member is reloaded to refresh the
                                // form.
                                callHome();
                            }

                            @Override
                            public void doButtonNegative() {
                            }
                        });
            }
        } catch (IOException | ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }
        // Runs after success and after caught exceptions alike.
        showProgressDialog(false);

    }


    /**
     * Joins each field's getProfileDataPost output with commas inside brackets, e.g. outputs A and
     * B give "[A,B]"; no fields gives "[]".
     */
    public String getValuesForm() {
        if (fields == null) return "[]";
        String values = "[";

        for (ClubField field : fields) {
            // A comma goes before every element except the first, detected by the string still
            // being only the opening bracket.
            if (!values.equals("[")) values += ",";
            values += field.getProfileDataPost();
        }

        values += "]";
        return values;
    }

    public void callHome() {
        // Called from the UI thread here; getMemberInfo's @Background annotation moves the login
        // off it.
        getMemberInfo();
    }

    @Override
    public void onAttach(Activity activity) {
        // Any host activity that does not implement the listener throws at attach time.
        super.onAttach(activity);
        if (activity instanceof OnFragmentInteractionListener)
            mListener = (OnFragmentInteractionListener) activity;
        else
            throw new RuntimeException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
    }
}
