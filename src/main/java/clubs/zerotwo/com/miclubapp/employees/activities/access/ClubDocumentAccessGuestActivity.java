/*
 * Looks up the access document passed in the intent, asks the server which invitation matches it,
 * and draws one row for each person found, with buttons that record an entry or an exit. onCreate
 * starts the background lookup getGuestDocument, which stores the reply in mResponse and posts
 * setListAdapter to the UI thread. setListAdapter first sets the showAuthRegister and exitConfirm
 * flags through calculateSingleGuestAndExit, and the button labels and click actions depend on
 * those flags. A button tap runs setGuestRegister in the background, which posts the action and,
 * if it succeeds, clears the rows and repeats the lookup. Vehicle type pickers return through
 * onActivityResult, which writes the chosen name into the remembered entry and redraws the rows.
 */
package clubs.zerotwo.com.miclubapp.employees.activities.access;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.ClubesActivity;
import clubs.zerotwo.com.miclubapp.dialogs.AlertMessageDialogFragmentListener;
import clubs.zerotwo.com.miclubapp.employees.wrappers.access.ClubAccessResponse;
import clubs.zerotwo.com.miclubapp.employees.wrappers.access.ClubDocumentAccess;
import clubs.zerotwo.com.miclubapp.employees.wrappers.access.ClubDocumentGuest;
import clubs.zerotwo.com.miclubapp.employees.wrappers.access.ClubLogGuest;
import clubs.zerotwo.com.miclubapp.employees.wrappers.access.SchoolStudent;
import clubs.zerotwo.com.miclubapp.fontedViews.ShapeButtonSFUIDisplayThin;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.view.ClubSimpleImageLoadingListener;
import clubs.zerotwo.com.miclubapp.wrappers.access.ClubAccessVehicleType;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;
import org.androidannotations.api.BackgroundExecutor;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@EActivity(R.layout.activity_club_document_access)
public class ClubDocumentAccessGuestActivity extends ClubesActivity {

    /**
     * Intent extra key for the document number. If the value is missing or empty, onCreate
     * finishes before any lookup starts.
     */
    public static final String PARAM_DOCUMENT = "PARAM DOCUMENT";

    /**
     * Connection to the server.
     */
    @Bean
    ClubServiceClient service;

    /**
     * Root layout, handed to the base class in init.
     */
    @ViewById
    RelativeLayout parentLayout;

    /**
     * Container that holds every person row. Rows are only ever appended to it and removed all at
     * once through cleanAuthsList.
     */
    @ViewById
    LinearLayout parentAuths;

    /**
     * Progress view, handed to the base class as mProgressView in init.
     */
    @ViewById
    View mServiceProgressView;


    /**
     * Value sent as the "action" field when the entry flag passed to setGuestRegister is true.
     */
    @StringRes(R.string.action_set_entry_guest)
    String serverSetEntryGuest;

    /**
     * Value sent as the "action" field when the entry flag is false.
     */
    @StringRes(R.string.action_set_exit_guest)
    String serverSetExitGuest;

    @StringRes(R.string.server_key)
    String serverKey;

    /**
     * Latest reply from verifyDocument. It is written on a background thread and read by UI code
     * and by click listeners. Listeners read the field when clicked, not when created, so after a
     * reload they act on the newest reply.
     */
    ClubAccessResponse mResponse;
    String sDocument;
    /**
     * True only when the normal guest rows should offer Accept and Cancel in place of Entry and
     * Exit.
     */
    boolean showAuthRegister;
    /**
     * When true, pressing OK after a successful register closes the activity.
     */
    boolean exitConfirm;

    /**
     * Entry whose vehicle picker was opened last. onActivityResult writes the chosen type into it.
     */
    private ClubDocumentAccess mainCurrentEdition;
    private ClubDocumentGuest guestCurrentEdition;
    /**
     * Request codes that let onActivityResult tell which picker returned, the main guest's (2) or
     * a companion's (3).
     */
    private int REQUEST_CODE_MAIN_VEHICLE_TYPES = 2;
    private int REQUEST_CODE_GUEST_VEHICLE_TYPES = 3;


    /**
     * Used for lookup failures, so pressing OK on the error dialog closes a screen that has
     * nothing to show.
     */
    AlertMessageDialogFragmentListener listenerMessage = new AlertMessageDialogFragmentListener() {

        @Override
        public void doButtonPositive() {
            finish();
        }

        @Override
        public void doButtonNegative() {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getStringExtra returns null when the extra is absent, and TextUtils.isEmpty treats null
        // as empty.
        sDocument = getIntent().getStringExtra(PARAM_DOCUMENT);

        if (!TextUtils.isEmpty(sDocument)) {
            // The generated override queues the lookup on a background thread and returns right
            // away.
            getGuestDocument();
        } else {
            finish();
        }

    }


    @AfterViews
    void init() {
        // Hands the bound views to base class fields. This runs after the views are injected.
        parentClubLayout = parentLayout;
        mProgressView = mServiceProgressView;
        setupClubInfo(true,null);
    }

    /**
     * Sets showAuthRegister to true only when auto-register is on, schoolGuest is null and
     * normalGuest is present. Sets exitConfirm to false when the normal guest has at least one
     * companion, or when the school guest has two or more students. For example, a school guest
     * with exactly one student leaves exitConfirm true. If mResponse or mContext is null, both
     * flags keep their previous values.
     */
    private void calculateSingleGuestAndExit(){

        if (mResponse ==null){
            return;

        }

        if (mContext ==null){
            return;
        }

        if (mContext.isAutoRegister()) {
            if (mResponse.schoolGuest != null) {
                showAuthRegister = false;
            } else {
                if (mResponse.normalGuest != null)
                    showAuthRegister = true;
                else
                    showAuthRegister = false;
            }
        } else {
            showAuthRegister = false;
        }


        // Defaults to true, so a lone person closes the screen after a successful register.
        exitConfirm = true;

        if (mResponse.normalGuest != null && mResponse.normalGuest.guests != null && mResponse.normalGuest.guests.size()>0) {
            exitConfirm = false;
        } else {
            // A school guest needs more than one student to keep the screen open, while a normal
            // guest needs only one companion.
            if (mResponse.schoolGuest != null && mResponse.schoolGuest.students != null &&mResponse.schoolGuest.students.size()>1) {
                exitConfirm = false;
            }
        }
    }

    /**
     * Runs under the id "getGuestDocument" so onStop and onDestroy can cancel it. Every failure
     * path shows its dialog with listenerMessage, so dismissing it with OK closes the activity. An
     * exception leaves mResponse at its earlier value, so after a reload that fails the earlier
     * reply is drawn again.
     */
    @Background (id = "getGuestDocument")
    public void getGuestDocument() {
        showProgressDialog(true);

        try {
            // Assigned only when no exception is thrown.
            mResponse = service.verifyDocument(this, sDocument);

            if (mResponse==null){
                showMessageOneButton(getString(R.string.server_not_found), R.string.dialog_ok, listenerMessage);
            }



        } catch (IOException e) {
            showMessageOneButton(getString(R.string.conection_error), R.string.dialog_ok, listenerMessage);
        } catch (ClubServiceClient.TimeOutException e) {
            showMessageOneButton(getString(R.string.conection_error), R.string.dialog_ok, listenerMessage);
        } catch (ClubServiceClient.ServerDataException e) {
            showMessageOneButton(e.getMessage(), R.string.dialog_ok, listenerMessage);
        }

        // Called even after a failure, because setListAdapter returns early when mResponse is
        // null. It also hides the progress view on the UI thread.
        setListAdapter();

        showProgressDialog(false);
    }

    /**
     * Posted to the UI thread. When setGuestRegister calls it before the reload, the removal is
     * queued ahead of the rows that the reload posts later.
     */
    @UiThread
    public void cleanAuthsList() {
        parentAuths.removeAllViews();
    }


    /**
     * Returns silently, without showing progress, when the invitation id, the type or the member
     * id is missing. When vehicle access types are enabled an empty vehicleType stops the call
     * with a message, and a null one (a student's exit, which has no type) sends none. On success,
     * rows are rebuilt from a fresh load.
     */
    @Background (id = "setGuestRegister")
    public void setGuestRegister(String idInvitation, String typeInvitation, String vehicleType, boolean entry) {

        if (TextUtils.isEmpty(idInvitation)) {
            return;
        }

        if (TextUtils.isEmpty(typeInvitation)) {
            return;
        }

        if (mContext.getMemberInfo(null)==null){
            return;
        }

        if (TextUtils.isEmpty(mContext.getMemberInfo(null).idMember)){
            return;
        }

        showProgressDialog(true);

        // LinkedMultiValueMap keeps insertion order, so the form fields go out in the order they
        // are added. For example, an exit sends action=serverSetExitGuest together with the member
        // id, the invitation id and the invitation type.
        MultiValueMap<String, String> dataToSend = new LinkedMultiValueMap<String, String>();
        dataToSend.add("action", entry ? serverSetEntryGuest : serverSetExitGuest);
        dataToSend.add("IDUsuario", mContext.getMemberInfo(null).idMember);
        dataToSend.add("IDInvitacion", idInvitation);
        dataToSend.add("TipoInvitacion", typeInvitation);

        if (mContext.isAllowVehicleAccessType() && vehicleType != null) {
            if (TextUtils.isEmpty(vehicleType)) {
                showMessageOneButton(getString(R.string.must_select_type_access), R.string.dialog_ok, null);
                // The progress view was shown just above, so it has to be hidden before this early
                // return.
                showProgressDialog(false);
                return;
            }
            dataToSend.add("Mecanismo", vehicleType);
        }

        try {
            // A null message skips both the reload and the dialog, and the rows stay as drawn.
            String message = service.sendPostAction(this, dataToSend).message;

            if (message != null) {

                // The rows are cleared first because setListAdapter only appends. The reload then
                // recomputes exitConfirm from the new reply.
                cleanAuthsList();
                getGuestDocument();

                showMessageOneButton(message, R.string.dialog_ok, new AlertMessageDialogFragmentListener() {

                    @Override
                    public void doButtonPositive() {
                        // exitConfirm is read when OK is pressed, so it may already hold the value
                        // from the reload.
                        if (exitConfirm){
                            finish();
                        }
                    }

                    @Override
                    public void doButtonNegative() {

                    }
                });

            }


        } catch (IOException | ClubServiceClient.TimeOutException e) {
            // On failure nothing is reloaded, and the rows keep their earlier state.
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }

        showProgressDialog(false);
    }

    /**
     * Appends rows to parentAuths without clearing it, so every caller except the first load must
     * call cleanAuthsList first or rows are duplicated. Runs on the UI thread, so when the
     * first load calls it the views are already bound.
     */
    @UiThread
    public void setListAdapter() {

        // Hidden here as well, because this method is also called directly from onActivityResult.
        showProgressDialog(false);

        if (mResponse==null){
            return;
        }

        // Computed before any row is built, because the labels and highlights below read these
        // flags.
        calculateSingleGuestAndExit();

        final LayoutInflater inflater = getLayoutInflater();


        if (mResponse.normalGuest != null) {

            // Each row is inflated without a parent and added by hand at the end of the block.
            final RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.item_document_access, null);

            final ShapeButtonSFUIDisplayThin buttonEnter = view.findViewById(R.id.enter);
            final ShapeButtonSFUIDisplayThin buttonExit = view.findViewById(R.id.exit);
            final ShapeButtonSFUIDisplayThin buttonHistory = view.findViewById(R.id.story);
            final ShapeButtonSFUIDisplayThin buttonTypeVehicleAccess = view.findViewById(R.id.typeVehicleAccess);

            // The vehicle type button appears only when the club allows vehicle access types. It
            // shows the type chosen so far, if there is one.
            if (mContext.isAllowVehicleAccessType()) {

                if (!TextUtils.isEmpty(mResponse.normalGuest.sTypeVehicle)) {
                    buttonTypeVehicleAccess.setText(mResponse.normalGuest.sTypeVehicle);
                }

                buttonTypeVehicleAccess.setVisibility(View.VISIBLE);
                buttonTypeVehicleAccess.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showListMainVehicles(mResponse.normalGuest);
                    }
                });
            }


            // Gives true to suggest an entry and false to suggest an exit. It also hides this
            // row's history button when the log is empty.
            boolean checEntryLog = findCheckEntryLog(mResponse.normalGuest.logGuest, buttonHistory);

            // In auth mode the same two buttons become Accept and Cancel.
            if (showAuthRegister) {
                buttonEnter.setText("Aceptar");
                buttonExit.setText("Cancelar");
            }


            final ImageView photo = view.findViewById(R.id.photoImage);
            final ProgressBar progressPhoto = view.findViewById(R.id.progressPhoto);
            final RelativeLayout photoParent = view.findViewById(R.id.photoParent);

            final String sPhotoURL = mResponse.normalGuest.photo;

            if (!TextUtils.isEmpty(sPhotoURL)) {

                // The loading listener receives the progress bar for this row's photo.
                ImageLoader.getInstance().displayImage(sPhotoURL, photo, options, new ClubSimpleImageLoadingListener(progressPhoto));

                photoParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startIntentPhotoDetail(mResponse.normalGuest.photo);
                    }
                });

            } else {
                progressPhoto.setVisibility(View.GONE);
            }

            buttonEnter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // In auth mode, Accept registers whichever action the log suggests. For
                    // example, if the last record is an entry ("S"), the suggestion is false and
                    // an exit is sent.
                    if (showAuthRegister) {
                        setGuestRegister(mResponse.normalGuest.idGuest, mResponse.normalGuest.typeGuest, mResponse.normalGuest.sTypeVehicle, findCheckEntryLog(mResponse.normalGuest.logGuest, buttonHistory));
                    } else {
                        setGuestRegister(mResponse.normalGuest.idGuest, mResponse.normalGuest.typeGuest, mResponse.normalGuest.sTypeVehicle, true);
                    }


                }
            });
            buttonExit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // In auth mode, Cancel closes the screen without calling the server.
                    if (showAuthRegister) {
                        finish();
                    } else {
                        setGuestRegister(mResponse.normalGuest.idGuest, mResponse.normalGuest.typeGuest, mResponse.normalGuest.sTypeVehicle, false);
                    }
                }
            });
            buttonHistory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLogStory(mResponse.normalGuest.logGuest);
                }
            });


            TextView text1 = view.findViewById(R.id.title1);


            setColor(view);

            // resalta el botón sugerido solo si no se está mostrando para aceptar
            if (!showAuthRegister) {
                // Emphasises the suggested button and plays down the other one.
                buttonEnter.toggleStrongStyle(checEntryLog,colorClub);
                buttonExit.toggleStrongStyle(!checEntryLog,colorClub);
            }


            // Called before the fields are read into the label below.
            mResponse.normalGuest.setDefaultValues();
            // The label is built as HTML, so the <br> tags break the lines and the "\n" characters
            // are treated as plain whitespace.
            text1.setText(Html.fromHtml("<b>" + mResponse.normalGuest.guestName + "</b><br>" + mResponse.normalGuest.guestTypeDocument + ":" + mResponse.normalGuest.guestDocument + "<br><b>" + mResponse.normalGuest.typeMember + ":</b>" + mResponse.normalGuest.name + "<br><b>Entrada:</b>" + mResponse.normalGuest.entryDate + "\n" + "<br><b>Salida:</b>" + mResponse.normalGuest.exitDate + "\n" + "<br><b>Observaciones:</b>" + mResponse.normalGuest.comments + "\n"));

            parentAuths.addView(view);


            // Each companion gets its own row, built from the same layout as the main guest's row.
            if (mResponse.normalGuest.guests != null) {
                for (final ClubDocumentGuest document : mResponse.normalGuest.guests) {

                    final RelativeLayout clubItem = (RelativeLayout) inflater.inflate(R.layout.item_document_access, null);

                    final ShapeButtonSFUIDisplayThin buttonEnterGuest = clubItem.findViewById(R.id.enter);
                    final ShapeButtonSFUIDisplayThin buttonExitGuest = clubItem.findViewById(R.id.exit);
                    final ShapeButtonSFUIDisplayThin buttonHistoryGuest = clubItem.findViewById(R.id.story);
                    final ShapeButtonSFUIDisplayThin buttonTypeVehicleAccessGuest = clubItem.findViewById(R.id.typeVehicleAccess);


                    if (mContext.isAllowVehicleAccessType()) {

                        if (!TextUtils.isEmpty(document.sTypeVehicle)) {
                            buttonTypeVehicleAccessGuest.setText(document.sTypeVehicle);
                        }

                        buttonTypeVehicleAccessGuest.setVisibility(View.VISIBLE);
                        buttonTypeVehicleAccessGuest.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showListGuestVehicles(document);
                            }
                        });
                    }

                    // The result is not used here. The call is made only so that an empty log
                    // hides this row's history button.
                    findCheckEntryLog(document.logGuest, buttonHistoryGuest);

                    if (showAuthRegister) {
                        buttonEnterGuest.setText("Aceptar");
                        buttonExitGuest.setText("Cancelar");
                    }

                    final ImageView photoGuest = clubItem.findViewById(R.id.photoImage);
                    final ProgressBar progressPhotoGuest = clubItem.findViewById(R.id.progressPhoto);
                    final RelativeLayout photoParentGuest = clubItem.findViewById(R.id.photoParent);

                    if (!TextUtils.isEmpty(document.photo)) {
                        ImageLoader.getInstance().displayImage(document.photo, photoGuest, options, new ClubSimpleImageLoadingListener(progressPhotoGuest));
                        photoParentGuest.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startIntentPhotoDetail(document.photo);
                            }
                        });
                    } else {
                        progressPhotoGuest.setVisibility(View.GONE);
                    }

                    buttonEnterGuest.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (showAuthRegister) {
                                // Uses the main guest's invitation type when the companion has
                                // none. The entry or exit choice comes from the main guest's log,
                                // not the companion's.
                                String sNewTypeInvitation = !TextUtils.isEmpty(document.typeGuest) ? document.typeGuest : mResponse.normalGuest.typeGuest;
                                setGuestRegister(document.idGuest, sNewTypeInvitation, document.sTypeVehicle, findCheckEntryLog(mResponse.normalGuest.logGuest, buttonHistory));
                            } else {
                                setGuestRegister(document.idGuest, document.typeGuest, document.sTypeVehicle, true);
                            }


                        }
                    });
                    buttonExitGuest.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {


                            if (showAuthRegister) {
                                finish();
                            } else {
                                // The companion's own type is sent here, with no fallback.
                                setGuestRegister(document.idGuest, document.typeGuest, document.sTypeVehicle, false);
                            }

                        }
                    });
                    buttonHistoryGuest.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showLogStory(document.logGuest);
                        }
                    });


                    TextView text1Guest = clubItem.findViewById(R.id.title1);

                    setColor(clubItem);

                    if (clubItem != null) {
                        if (document.logGuest == null || document.logGuest.size() == 0) {
                            buttonHistoryGuest.setVisibility(View.GONE);

                        }
                    }

                    // Companion buttons are highlighted from the main guest's suggestion in
                    // checEntryLog.
                    if(!showAuthRegister){
                        buttonEnterGuest.toggleStrongStyle(checEntryLog,colorClub);
                        buttonExitGuest.toggleStrongStyle(!checEntryLog,colorClub);
                    }

                    mResponse.normalGuest.setDefaultValues();

                    // Shows the companion's name and document next to the main guest's member,
                    // dates and comments.
                    text1Guest.setText(Html.fromHtml("<b>" + document.name + "</b><br>" + document.typeDocument + ":" + document.document + "<br><b>" + mResponse.normalGuest.typeMember + ":</b>" + mResponse.normalGuest.name + "<br><b>Entrada:</b>" + mResponse.normalGuest.entryDate + "<br><b>Salida:</b>" + mResponse.normalGuest.exitDate + "<br><b>Observaciones:</b>" + mResponse.normalGuest.comments));

                    parentAuths.addView(clubItem);
                }
            }
        }

        // The school guest row uses a different layout that has no entry or exit buttons, and it
        // is followed by one row for each student.
        if (mResponse.schoolGuest != null) {

            final RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.item_school_parent_access, null);

            final TextView text1 = view.findViewById(R.id.title1);
            final ImageView photo = view.findViewById(R.id.photoImage);
            final ProgressBar progressPhoto = view.findViewById(R.id.progressPhoto);
            final RelativeLayout photoParent = view.findViewById(R.id.photoParent);

            setColor(view);

            final String sPhotoURL = mResponse.schoolGuest.photo;

            if (!TextUtils.isEmpty(sPhotoURL)) {

                ImageLoader.getInstance().displayImage(sPhotoURL, photo, options, new ClubSimpleImageLoadingListener(progressPhoto));
                photoParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startIntentPhotoDetail(sPhotoURL);
                    }
                });

            } else {
                progressPhoto.setVisibility(View.GONE);
            }


            // Fills in default values before the fields are read into the label below.
            mResponse.schoolGuest.setDefaultValues();

            text1.setText(Html.fromHtml("<b>" + mResponse.schoolGuest.name + "</b><br>" + mResponse.schoolGuest.documentType + ":" + mResponse.schoolGuest.document + "<br><b>" + "Autorizado por" + ":</b>" + mResponse.schoolGuest.authorizedBy + "<br><b>Entrada:</b>" + mResponse.schoolGuest.initDate + "\n" + "<br><b>Salida:</b>" + mResponse.schoolGuest.endDate + "\n" + "<br><b>Observaciones:</b>" + mResponse.schoolGuest.comments + "\n"));
            parentAuths.addView(view);

            if (mResponse.schoolGuest.students != null) {
                // Each student row offers only an exit and a history button.
                for (final SchoolStudent student : mResponse.schoolGuest.students) {

                    RelativeLayout clubItem = (RelativeLayout) inflater.inflate(R.layout.item_school_alumn_access, null);

                    ShapeButtonSFUIDisplayThin buttonExitSchool = clubItem.findViewById(R.id.exit);
                    ShapeButtonSFUIDisplayThin buttonHistorySchool = clubItem.findViewById(R.id.story);


                    // Students only get an exit action, and it sends no vehicle type.
                    buttonExitSchool.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setGuestRegister(student.id, student.typeGuest, null, false);
                        }
                    });
                    buttonHistorySchool.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showLogStory(student.logGuest);
                        }
                    });


                    TextView text1School = clubItem.findViewById(R.id.title1);

                    setColor(clubItem);

                    if (clubItem != null) {
                        if (student.logGuest == null || student.logGuest.size() == 0) {
                            // Hides the history button when the student has no log records.
                            buttonHistorySchool.setVisibility(View.GONE);

                        }
                    }

                    // A student label shows the name, the document, the course and the comments.
                    text1School.setText(Html.fromHtml("<b>" + student.name + "</b><br>" + student.docType + " " + student.document + "<br><b>" + student.course + "</b><br>" + "<b>" + "Observaciones" + ":</b>" + student.comments + "\n"));

                    final ImageView photoGuest = clubItem.findViewById(R.id.photoImage);
                    final ProgressBar progressPhotoGuest = clubItem.findViewById(R.id.progressPhoto);
                    final RelativeLayout photoParentGuest = clubItem.findViewById(R.id.photoParent);

                    final String sPhotoGuestURL = student.photo;

                    if (!TextUtils.isEmpty(sPhotoGuestURL)) {

                        ImageLoader.getInstance().displayImage(sPhotoGuestURL, photoGuest, options, new ClubSimpleImageLoadingListener(progressPhotoGuest));
                        photoParentGuest.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startIntentPhotoDetail(sPhotoGuestURL);
                            }
                        });

                    } else {
                        progressPhotoGuest.setVisibility(View.GONE);
                    }


                    parentAuths.addView(clubItem);
                }
            }
        }
    }


    /**
     * Remembers the entry so that onActivityResult knows where to write the choice. Item positions
     * match the indexes in accessVehicleTypes, and onActivityResult relies on that. For example,
     * with the types [A, B], choosing B returns position 1. A null entry or a null type list opens
     * nothing.
     */
    @UiThread
    public void showListMainVehicles(ClubDocumentAccess currentEdition) {

        if (currentEdition ==null){
            return;
        }

        if (currentEdition.accessVehicleTypes ==null){
            return;
        }

        this.mainCurrentEdition = currentEdition;

        List<ClubAccessVehicleType> listVehicleTypes = currentEdition.accessVehicleTypes;

        String[] listItems = new String[listVehicleTypes.size()];

        for (int i = 0; i < listVehicleTypes.size(); i++) {
            listItems[i] = listVehicleTypes.get(i).name;
        }

        // Opened with request code 2, which sends the result to the main guest branch of
        // onActivityResult.
        showIntentList(this, listItems, null, REQUEST_CODE_MAIN_VEHICLE_TYPES);

    }

    /**
     * The same as showListMainVehicles, but for a companion entry and with request code 3.
     */
    @UiThread
    public void showListGuestVehicles(ClubDocumentGuest currentEdition) {

        if (currentEdition ==null){
            return;
        }

        if (currentEdition.accessVehicleTypes ==null){
            return;
        }

        this.guestCurrentEdition = currentEdition;

        List<ClubAccessVehicleType> listVehicleTypes = currentEdition.accessVehicleTypes;

        String[] listItems = new String[listVehicleTypes.size()];

        for (int i = 0; i < listVehicleTypes.size(); i++) {
            listItems[i] = listVehicleTypes.get(i).name;
        }

        showIntentList(this, listItems, null, REQUEST_CODE_GUEST_VEHICLE_TYPES);

    }


    /**
     * A result other than RESULT_OK only hides the progress view. On OK, the returned position
     * string is parsed as an index into the remembered entry's type list. The name at that index
     * becomes sTypeVehicle, and the rows are redrawn from mResponse without calling the server.
     * The next setGuestRegister then sends that name as "Mecanismo".
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        showProgressDialog(false);

        if (resultCode == RESULT_OK) {

            if (requestCode == REQUEST_CODE_MAIN_VEHICLE_TYPES) {

                String sPositionList = data.getStringExtra("PARAM_ID_FOR_RESULT");
                int iPositionList = Integer.parseInt(sPositionList);

                if (mainCurrentEdition != null) {
                    // Nothing happens if no picker was opened for this entry since the activity
                    // started.
                    mainCurrentEdition.sTypeVehicle = mainCurrentEdition.accessVehicleTypes.get(iPositionList).name;
                    cleanAuthsList();
                    setListAdapter();
                }
            }

            if (requestCode == REQUEST_CODE_GUEST_VEHICLE_TYPES) {

                String sPositionList = data.getStringExtra("PARAM_ID_FOR_RESULT");
                int iPositionList = Integer.parseInt(sPositionList);

                if (guestCurrentEdition != null) {
                    guestCurrentEdition.sTypeVehicle = guestCurrentEdition.accessVehicleTypes.get(iPositionList).name;
                    cleanAuthsList();
                    setListAdapter();
                }
            }

        }
    }

    /**
     * Decides which action to suggest from the guest's log. latest is replaced by each record for
     * which hourIsAfterDocument(latest date, record date) is true, using the entry date of "S"
     * records and the exit date of others. Returns false (suggest exit) when the chosen record is
     * an entry, otherwise true (suggest entry). A null or empty log returns true and hides the
     * passed history button as a side effect.
     */
    private boolean findCheckEntryLog(List<ClubLogGuest> listLog, ShapeButtonSFUIDisplayThin buttonHistory) {
        boolean checEntryLog = true;

        if (listLog != null && listLog.size() > 0) {

            // The search starts at the first record. With a single record, latest can only ever be
            // that record.
            ClubLogGuest latest = listLog.get(0);

            for (ClubLogGuest log : listLog) {

                // "S" records are compared by their entry date and all others by their exit date,
                // in both the current candidate and each record.
                String d1 = latest.entry.equalsIgnoreCase("S") ? latest.entryDate : latest.exitDate;
                String d2 = log.entry.equalsIgnoreCase("S") ? log.entryDate : log.exitDate;

                boolean changeDate = hourIsAfterDocument(d1, d2);

                if (changeDate) {
                    latest = log;
                }
            }

            checEntryLog = !latest.entry.equalsIgnoreCase("S");

        } else {
            buttonHistory.setVisibility(View.GONE);
        }
        return checEntryLog;
    }

    /**
     * Builds one item for each record, in list order. For example, a record whose entry is "s"
     * (compared without regard to case) becomes "Entrada : " followed by its entry date. A null
     * list shows nothing, and an empty list produces an empty array.
     */
    public void showLogStory(List<ClubLogGuest> listLog) {

        if (listLog == null) {
            return;
        }

        String[] listItems = new String[listLog.size()];

        for (int i = 0; i < listLog.size(); i++) {

            String sAction = listLog.get(i).entry.equalsIgnoreCase("S") ? "Entrada" : "Salida";

            listItems[i] = sAction + " : " + (listLog.get(i).entry.equalsIgnoreCase("S") ? listLog.get(i).entryDate : listLog.get(i).exitDate);

        }

        showIntentListNoTitle(this, listItems, null, 0, false);

    }


    /**
     * Cancels both background ids with interruption allowed, so a pending lookup or register stops
     * with the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        BackgroundExecutor.cancelAll("getGuestDocument", true);
        BackgroundExecutor.cancelAll("setGuestRegister", true);
    }

    /**
     * The same cancellation runs on every stop. onResume does not restart the lookup, so returning
     * to the screen shows only the rows already drawn.
     */
    @Override
    protected void onStop() {
        super.onStop();
        BackgroundExecutor.cancelAll("getGuestDocument", true);
        BackgroundExecutor.cancelAll("setGuestRegister", true);
    }


    /**
     * Only calls through to the base class.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * AndroidAnnotations binds this method to the view whose id matches the method name, exit.
     */
    @Click
    public void exit() {
        finish();
    }



}
