/*
 * Drives the club home screen: a two-column grid of app modules, a rotating banner ad and a
 * rotating header ad. On create it reads the close-session argument, registers for badge updates
 * and, when a member id is stored, either logs the member out or loads system parameters on a
 * worker thread. Loading then chains to fetching ads. After that the ad setups and module grid are
 * queued to the UI thread and the notification load to another worker, while the same thread
 * decides whether to force a second-password change or launch a pending poll or voting. The host
 * activity receives module selections and refresh requests through the listener interface.
 */
package clubs.zerotwo.com.miclubapp.fragments.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.ClubMainNavigationActivity;
import clubs.zerotwo.com.miclubapp.activities.ClubSplashActivity_;
import clubs.zerotwo.com.miclubapp.activities.ClubUserChangePhotoListener;
import clubs.zerotwo.com.miclubapp.activities.changePassword.ChangePasswordActivity;
import clubs.zerotwo.com.miclubapp.activities.polls.ClubPollQuestionActivity_;
import clubs.zerotwo.com.miclubapp.activities.submodules.ClubSubModuleActivity_;
import clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.RecyclerFilterAdapter;
import clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.holders.ClubHomeHolder;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.notifications.BadgeNotificationManager;
import clubs.zerotwo.com.miclubapp.notifications.fcm.FCMNotificationManager;
import clubs.zerotwo.com.miclubapp.view.ClubSimpleImageLoadingListener;
import clubs.zerotwo.com.miclubapp.wrappers.ClubAppModule;
import clubs.zerotwo.com.miclubapp.wrappers.ClubInformation;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.advertising.ClubAdResponse;
import clubs.zerotwo.com.miclubapp.wrappers.advertising.ClubAdv;
import clubs.zerotwo.com.miclubapp.wrappers.poll.ClubPoll;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_club_home_new)
public class ClubHomeFragment extends ClubBaseFragment implements
        BadgeNotificationManager.OnNotificationInteractionListener {

    /**
     * Module grid, laid out in init and filled by setupInfo.
     */
    @ViewById
    RecyclerView newsList;
    @Bean
    ClubServiceClient service;
    /**
     * Created only by setupInfo when modules exist; setNotificationsCount treats it as the sign
     * that the grid is ready.
     */
    RecyclerFilterAdapter<ClubAppModule, ClubHomeHolder> mAdapter;

    /**
     * Member read once in onCreate; its idMember gates every server call started from there.
     */
    ClubMember mMember;

    /**
     * Host activity, set in onAttach and cleared in onDetach, so module opens are dropped while
     * detached.
     */
    private OnFragmentInteractionListener mListener;

    @ViewById
    ViewGroup parentLayout;
    @ViewById
    View mServiceProgressView;

    @ViewById
    ViewGroup adImageParent;
    @ViewById
    ImageView adImage;
    @ViewById
    ProgressBar progressAdImage;

    @ViewById
    ViewGroup adHeaderImageParent;
    @ViewById
    ImageView adHeaderImage;
    @ViewById
    ProgressBar progressAdHeaderImage;


    /**
     * Written by getAds on a worker thread and read by setupAds and setupHeaderAds on the UI
     * thread; it stays null when the first request fails, which hides both ad areas.
     */
    ClubAdResponse adsResponse;
    /**
     * Each timer re-runs its setup method when it finishes, giving an endless rotation; both are
     * cancelled in onDetach.
     */
    CountDownTimer currentcountDownTimer;
    CountDownTimer currentcountHeaderTimer;

    /**
     * Ad currently shown, read by the click handlers to pick the URL to open.
     */
    ClubAdv advCurrent;
    ClubAdv advHeaderCurrent;

    /**
     * Member re-read in setupInfo, separate from mMember.
     */
    ClubMember member;

    List<ClubAppModule> sections;
    ClubInformation clubInformation;
    /**
     * First pending poll, else first voting, chosen by checkPollsAndVotings; typePollVoting
     * records which list it came from so onActivityResult opens the matching module.
     */
    ClubPoll infoPollVoting;

    int typePollVoting;

    /**
     * Request code tying the poll screen's result back to onActivityResult.
     */
    private static final int CHECK_POLL_INTENT = 777;

    private ClubUserChangePhotoListener mChangePhotoProfileListener;

    /**
     * Returns the generated subclass with the close-session flag stored in the arguments, so the
     * flag survives fragment re-creation and onCreate can read it.
     */
    public static ClubHomeFragment_ newInstance(boolean bCloseSession) {
        ClubHomeFragment_ fragment = new ClubHomeFragment_();
        Bundle args = new Bundle();
        args.putBoolean("bCloseSession", bCloseSession);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Set only from the arguments in onCreate; true sends the load down the logout path.
     */
    boolean bCloseSession;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            bCloseSession = getArguments().getBoolean("bCloseSession");
        }

        // Options shared by both ad image loads: placeholders for loading, empty URI and failure,
        // memory and disk caching, and RGB_565 bitmaps, which use two bytes per pixel instead of
        // four for ARGB_8888.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.thumbail_loading)
                .showImageForEmptyUri(R.drawable.thumbail_photo_empty)
                .showImageOnFail(R.drawable.thumbail_photo_empty).cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();

        mMember = mContext.getMemberInfo(null);

        // Paired with removeListener in onDestroy.
        BadgeNotificationManager.getInstance().addListener(this);


        // Turns off automatic FCM token generation; checkFireBaseToken then asks for a token only
        // when none is stored.
        FirebaseMessaging.getInstance().setAutoInitEnabled(false);
        checkFireBaseToken();
        // Goes through the generated subclass and is posted to the UI thread; it only dispatches
        // to background methods.
        checkParametersSystem();
    }

    /**
     * Chooses between logout and the normal load. With no stored member or an empty id nothing is
     * fetched, so the ad areas and module grid stay as init left them.
     */
    @UiThread
    public void checkParametersSystem() {
        if (mMember == null || TextUtils.isEmpty(mMember.idMember)) {
            return;
        }

        if (bCloseSession) {
            callCloseSession();
        } else {
            getSystemParametersHome();
        }
    }

    /**
     * The lookup is asynchronous: the listener runs later, only logs on failure, and on success
     * passes the token to sendServerFireBaseToken, which moves the server call off the main
     * thread.
     */
    private void checkFireBaseToken() {
        String currentToken = mContext.getFireBaseToken();
        Log.d("CLUB_TAG","Token is " + (TextUtils.isEmpty(currentToken) ? "empty" : "present"));
        if (TextUtils.isEmpty(currentToken)) {
            FirebaseInstanceId.getInstance().getInstanceId()
                    .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                        @Override
                        public void onComplete(@NonNull Task<InstanceIdResult> task) {
                            if (!task.isSuccessful()) {
                                Log.w("CLUB_TAG", "getInstanceId failed", task.getException());
                                return;
                            }

                            String token = task.getResult().getToken();
                            Log.d("CLUB_TAG", "token received");
                            sendServerFireBaseToken(token);
                        }
                    });
        }
    }


    /**
     * Hands the token, context, activity and service client to FCMNotificationManager on a worker
     * thread.
     */
    @Background
    public void sendServerFireBaseToken(String fireBaseToken) {
        FCMNotificationManager.getInstance().setToken(mContext, getActivity(), fireBaseToken, service);
    }


    /**
     * Loads badge notifications for the member id re-read from the application's context rather
     * than mMember. Returns early once the fragment has no activity; failures are only printed.
     */
    @Background(id = "readNotifications")
    public void readNotifications() {
        if (getActivity() == null) {
            return;
        }

        ClubApplication app = (ClubApplication) getActivity().getApplication();
        if (app == null) {
            return;
        }

        ClubContext context = app.getContext();

        try {
            BadgeNotificationManager.getInstance().loadNotifications(getActivity(), service, context.getMemberInfo(null).idMember, false);
        } catch (ClubServiceClient.TimeOutException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClubServiceClient.ServerDataException e) {
            e.printStackTrace();
        }
    }

    /**
     * First step of the load chain. Any caught failure is printed and swallowed, leaving
     * clubInformation at its previous value, null on the first run; getAds still runs so ads and
     * grid appear, and a null clubInformation then skips the password and poll checks.
     */
    @Background(id = "getSystemParametersHome")
    public void getSystemParametersHome() {
        showProgressDialog(true);
        try {
            clubInformation = service.getSystemParameters(getActivity(),
                    mMember.idMember);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClubServiceClient.TimeOutException e) {
            e.printStackTrace();
        } catch (ClubServiceClient.ServerDataException e) {
            e.printStackTrace();
        }

        // Called on the generated subclass, so this queues getAds as a separate background task
        // rather than running it inline.
        getAds();
    }

    /**
     * Logs the member out. The server close is tried first: a network or timeout error shows a
     * dialog, a server data or illegal state error is only swallowed, and after any of these the
     * local logout still proceeds.
     */
    @Background(id = "callCloseSession")
    public void callCloseSession() {
        showProgressDialog(true);
        try {
            service.closeSession(getActivity(), mMember.idMember);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException | ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error_dialog));
        } catch (ClubServiceClient.ServerDataException e) {
        }


        //Eliminar el token de Firebase
        showProgressDialog(false);
        try {
            // Deletes the Firebase instance id, invalidating the current FCM token; it is a
            // blocking call, one reason this method runs on a worker thread.
            FirebaseInstanceId.getInstance().deleteInstanceId();
            Log.d("CLUB_TAG","Remove Token deleteInstanceId");
        } catch (IOException e) {
            e.printStackTrace();
        }
        mContext.logoutUser(getActivity());
        // Restarts at the splash screen with the login shown; together with finishing this
        // activity, the flags keep Back from returning to the logged-out home screen.
        Intent intent = new Intent(getActivity(), ClubSplashActivity_.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("PARAM_SHOW_LOGIN", true);
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * Second step of the chain; as in the first, a caught failure leaves adsResponse as it was and
     * the remaining steps still run.
     */
    @Background(id = "getAds")
    public void getAds() {
        showProgressDialog(true);

        try {
            adsResponse = service.getAdsClub(getActivity());
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClubServiceClient.TimeOutException e) {
            e.printStackTrace();
        } catch (ClubServiceClient.ServerDataException e) {
            e.printStackTrace();
        }

        // setupAds, setupHeaderAds and setupInfo are queued to the UI thread and readNotifications
        // to another worker, so none of them has necessarily finished when checkSecondPwdIsNeed
        // runs below on this thread.
        setupAds();

        setupHeaderAds();
        setupInfo();
        readNotifications();

        checkSecondPwdIsNeed();
    }

    /**
     * Runs on the getAds worker thread. A value of "S", in any case, opens the change-password
     * screen in second-password mode and skips the poll check; anything else, including null
     * information, falls through to checkPollsAndVotings.
     */
    private void checkSecondPwdIsNeed() {
        //Primero se debe verificar si el usuario debe cambiar el segundo password
        if (clubInformation != null &&
                !TextUtils.isEmpty(clubInformation.changeSecondPwdVoting) &&
                clubInformation.changeSecondPwdVoting.equalsIgnoreCase("S")) {
            Intent intent = new Intent(getActivity(), ChangePasswordActivity.class);

            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("PARAM_CHANGE_FIRST_PWD", false);
            intent.putExtra("PARAM_CHANGE_SECOND_PWD", true);
            startActivity(intent);
        } else {
            checkPollsAndVotings();
        }
    }


    /**
     * Launches at most one poll or voting per call, and nothing without club information or when
     * the context says the dialog should not show. Polls win over votings: with two polls and one
     * voting, polls.get(0) is shown as TYPE_POLL.
     */
    private void checkPollsAndVotings(){
        if (clubInformation == null) return;

        if (!mContext.shouldShowPollDialog()) return;

        //Verificar si hay POLLS
        if (clubInformation.polls != null && clubInformation.polls.size() > 0){
            infoPollVoting = clubInformation.polls.get(0);
            typePollVoting = ClubPollsFragment.TYPE_POLL;
        }

        //Si no tiene Poll verificar si tiene Voting
        if (infoPollVoting == null){
            if (clubInformation.votings != null && clubInformation.votings.size() > 0){
                infoPollVoting = clubInformation.votings.get(0);
                typePollVoting = ClubPollsFragment.TYPE_VOTING;
            }
        }

        if (infoPollVoting == null) return;

        //Si hay un voting o poll, se debe llamar a la actividad para mostrarle el poll
        Intent intent = new Intent(getActivity(), ClubPollQuestionActivity_.class);
        intent.putExtra("PARAM_TYPE", typePollVoting);
        intent.putExtra("PARAM_IMAGE", infoPollVoting.pollImage);
        // The result returns to onActivityResult under CHECK_POLL_INTENT; the show flag is cleared
        // right after launch so later calls stop at the shouldShowPollDialog check.
        startActivityForResult(intent, CHECK_POLL_INTENT);

        //No volver a mostrar el poll automaticamente
        mContext.setShowPollDialog(false);
    }

    /**
     * Only RESULT_OK from the poll screen acts: the poll id is stored in the context and the
     * votings or polls module is opened through the host, according to typePollVoting. Cancelled
     * results and other request codes do nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case CHECK_POLL_INTENT:
                if (resultCode == Activity.RESULT_OK) {
                    if (infoPollVoting != null && mContext != null){
                        mContext.setCurrentIdPoll(infoPollVoting.id);
                    }
                    if (typePollVoting == ClubPollsFragment.TYPE_VOTING){
                        openFragment(ClubMainNavigationActivity.MODULE_VOTINGS);
                    }else{
                        openFragment(ClubMainNavigationActivity.MODULE_POLLS);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Runs after the views are injected; hands this layout's root and progress view to the base
     * class fields before setupClubInfo runs.
     */
    @Override
    @AfterViews
    protected void init() {
        super.init();

        parentClubLayout = parentLayout;

        mProgressView = mServiceProgressView;

        setupClubInfo();

        // Two columns, vertical; nested scrolling off so the list does not take part in nested
        // scrolling with an enclosing scroller, and setHasFixedSize lets RecyclerView skip
        // re-measuring itself when items change.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        newsList.setNestedScrollingEnabled(false);
        newsList.setLayoutManager(gridLayoutManager);
        newsList.setHasFixedSize(true);
    }

    /**
     * Shows the next banner ad and schedules the next rotation. The area is hidden when there is
     * no response, the response says not to show ads, or the list is empty. The delay is
     * adsResponse.time in seconds: "30" gives 30000 ms, and text that fails to parse keeps the
     * 30000 ms default.
     */
    @UiThread
    public void setupAds() {
        if (getActivity() == null) {
            return;
        }

        if (adsResponse == null) {
            adImageParent.setVisibility(View.GONE);
            return;
        }

        if (!adsResponse.isShowAd()) {
            adImageParent.setVisibility(View.GONE);
            return;
        }

        if (adsResponse.adsList == null || adsResponse.adsList.size() == 0) {
            adImageParent.setVisibility(View.GONE);
            return;
        }

        adImageParent.setVisibility(View.VISIBLE);

        int timeMillis = 30000;

        try {
            int seconds = Integer.parseInt(adsResponse.time);
            // As for the header: a time of 0 or less would end the timer at once and call setupAds
            // again in a tight loop, so it is raised to 5 seconds.
            if (seconds <= 0) {
                seconds = 5;
            }
            timeMillis = seconds * 1000;
        } catch (Exception e) {

        }

        // Cancelling first keeps a single timer alive when setupAds runs again before the old one
        // has finished.
        if (currentcountDownTimer != null) {
            currentcountDownTimer.cancel();
            currentcountDownTimer = null;
        }

        currentcountDownTimer = new CountDownTimer(timeMillis, 1000) {
            @Override
            public void onFinish() {
                setupAds();
            }

            @Override
            public void onTick(long millisUntilFinished) {
            }
        }.start();

        // Picks the ad after the one last stored in the context, wrapping round. With ads A, B, C:
        // stored B is at index 1, so C is shown; stored C gives next index 3, equal to the size,
        // so A; an id not in the list, or no stored id, gives A. The chosen id is written back so
        // the next run continues from it.
        String currentIdAd = mContext.getCurrentIdAd();

        advCurrent = null;
        if (!TextUtils.isEmpty(currentIdAd)) {
            int positionCurrent = -1;
            for (int index = 0; index < adsResponse.adsList.size(); index++) {

                if (adsResponse.adsList.get(index).id.equals(currentIdAd)) {
                    positionCurrent = index;
                    break;
                }
            }

            if (positionCurrent != -1) {
                int nextPosition = positionCurrent + 1;
                if (nextPosition >= adsResponse.adsList.size()) {
                    advCurrent = adsResponse.adsList.get(0);
                } else {
                    advCurrent = adsResponse.adsList.get(nextPosition);
                }
            } else {
                advCurrent = adsResponse.adsList.get(0);
            }

            if (advCurrent == null) {
                advCurrent = adsResponse.adsList.get(0);
            }
        } else {
            advCurrent = adsResponse.adsList.get(0);
        }

        if (advCurrent != null) {
            mContext.writeCurrentIdAd(advCurrent.id);

            // An empty photo URL loads nothing and just hides the spinner; otherwise the spinner
            // is handed to the loading listener.
            if (!TextUtils.isEmpty(advCurrent.photo)) {
                ImageLoader.getInstance().displayImage(advCurrent.photo,
                        adImage, options,
                        new ClubSimpleImageLoadingListener(progressAdImage));
            } else {
                progressAdImage.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Same rotation as setupAds, over the header list, with the delay taken from
     * mContext.getTimeHeader instead of the ads response.
     */
    @UiThread
    public void setupHeaderAds() {
        if (getActivity() == null) {
            return;
        }

        if (adsResponse == null) {
            adHeaderImageParent.setVisibility(View.GONE);
            return;
        }

        if (adsResponse.adsListHeader == null || adsResponse.adsListHeader.size() == 0) {
            adHeaderImageParent.setVisibility(View.GONE);
            return;
        }

        int timeMillis = 30000;

        try {
            String timeHeaderSeconds = mContext.getTimeHeader();
            int seconds = Integer.parseInt(timeHeaderSeconds);
            // A header time of 0 or less would fire the timer at once in a tight loop, so it is
            // raised to 5 seconds. A value that fails to parse keeps 30000 ms.
            if (seconds <= 0) {
                seconds = 5;
            }
            timeMillis = seconds * 1000;
        } catch (Exception e) {

        }

        if (currentcountHeaderTimer != null) {
            currentcountHeaderTimer.cancel();
            currentcountHeaderTimer = null;
        }

        currentcountHeaderTimer = new CountDownTimer(timeMillis, 1000) {
            @Override
            public void onFinish() {
                setupHeaderAds();
            }

            @Override
            public void onTick(long millisUntilFinished) {
            }
        }.start();

        // Same wrap-round choice as the banner, using the separately stored header id: with two
        // header ads and the second stored, the first is shown next.
        String currentIdAdHeader = mContext.getCurrentIdAdHeader();

        advHeaderCurrent = null;
        if (!TextUtils.isEmpty(currentIdAdHeader)) {
            int positionCurrent = -1;
            for (int index = 0; index < adsResponse.adsListHeader.size(); index++) {

                if (adsResponse.adsListHeader.get(index).id.equals(currentIdAdHeader)) {
                    positionCurrent = index;
                    break;
                }
            }

            if (positionCurrent != -1) {
                int nextPosition = positionCurrent + 1;
                if (nextPosition >= adsResponse.adsListHeader.size()) {
                    advHeaderCurrent = adsResponse.adsListHeader.get(0);
                } else {
                    advHeaderCurrent = adsResponse.adsListHeader.get(nextPosition);
                }
            } else {
                advHeaderCurrent = adsResponse.adsListHeader.get(0);
            }

            if (advHeaderCurrent == null) {
                advHeaderCurrent = adsResponse.adsListHeader.get(0);
            }
        } else {
            advHeaderCurrent = adsResponse.adsListHeader.get(0);
        }

        if (advHeaderCurrent != null) {
            mContext.writeCurrentIdAdHeader(advHeaderCurrent.id);
            if (!TextUtils.isEmpty(advHeaderCurrent.photo)) {
                ImageLoader.getInstance().displayImage(advHeaderCurrent.photo,
                        adHeaderImage, options,
                        new ClubSimpleImageLoadingListener(progressAdHeaderImage));
            } else {
                progressAdHeaderImage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Final UI step of the load: refreshes the host's modules, hides the progress, reloads the
     * member and club info, then builds the module grid from the context. With a null or empty
     * module list the existing adapter is left as it was.
     */
    @UiThread
    public void setupInfo() {
        if (getActivity() == null) {
            return;
        }
        //Refrezcar los menus del navigation drawer
        if (mListener != null) {
            mListener.onRefreshModulesApp();
        }
        showProgressDialog(false);
        member = mContext.getMemberInfo(null);

        setupClubInfo();

        if (mContext != null) {
            sections = mContext.getAppCenterModules();

            if (sections != null && sections.size() !=0) {
                mAdapter = new RecyclerFilterAdapter<ClubAppModule, ClubHomeHolder>(sections,
                        R.layout.item_recycler_app_module_cell, ClubHomeHolder.class) {

                    @Override
                    protected void populateViewHolder(ClubHomeHolder viewHolder, ClubAppModule model, final int position) {
                        // position is captured when the holder is bound; the click reads sections
                        // at that index, the same list the adapter shows.
                        viewHolder.setData(getActivity(), model, new ClubHomeHolder.OnItemListener() {
                            @Override
                            public void onHomeItemSelected(ClubAppModule button) {

                                // Modules flagged "S" open the sub-module screen with their id;
                                // others are opened in the host by id, which must parse as an
                                // integer or Integer.parseInt throws NumberFormatException.
                                if (!TextUtils.isEmpty(button.allowSubModules) &&
                                        button.allowSubModules.equalsIgnoreCase("S")){
                                    Intent intent = new Intent(getActivity(), ClubSubModuleActivity_.class);
                                    intent.putExtra("PARAM_ID_MODULE", button.id);
                                    startActivity(intent);
                                }else{
                                    openFragment(Integer.parseInt(sections.get(position).id));
                                }
                            }
                        });
                    }

                };

                // A new adapter is built on every setupInfo run and replaces the previous one.
                newsList.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
            }
        }

    }

    @Click
    public void adImageParent() {
        if (advCurrent != null) {
            showURL(advCurrent.url);
        }

    }

    /**
     * Header counterpart, using advHeaderCurrent.
     */
    @Click
    public void adHeaderImageParent() {
        if (advHeaderCurrent != null) {
            showURL(advHeaderCurrent.url);
        }

    }

    /**
     * Forwards the tap to the host activity's photo-change handler.
     */
    @Click
    public void photoImage() {
        if (mChangePhotoProfileListener != null) {
            mChangePhotoProfileListener.onClickChangePhoto();
        }
    }


    /**
     * Passes a module id to the host; dropped while detached.
     */
    private void openFragment(int idOpcion) {
        if (mListener != null)
            mListener.onHomeFragmentItemSelected(idOpcion);
    }

    /**
     * The host must implement OnFragmentInteractionListener or a RuntimeException stops the
     * attach; it is also cast to ClubUserChangePhotoListener, so it must implement both.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) activity;
            mChangePhotoProfileListener = (ClubUserChangePhotoListener) activity;
        } else {
            throw new RuntimeException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Cancels both rotation timers so no setup call fires after detach; the setup methods also
     * return early when getActivity is null.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;

        if (currentcountDownTimer != null) {
            currentcountDownTimer.cancel();
            currentcountDownTimer = null;
        }

        if (currentcountHeaderTimer != null) {
            currentcountHeaderTimer.cancel();
            currentcountHeaderTimer = null;
        }
    }

    /**
     * Undoes the addListener from onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        BadgeNotificationManager.getInstance().removeListener(this);
    }

    /**
     * Forwards the unread count to setNotificationsCount, which is posted to the UI thread.
     */
    @Override
    public void onFinishedLoadNotifications(int countNotReaded) {
        setNotificationsCount(countNotReaded);
    }

    /**
     * The message after marking notifications read is not used on this screen.
     */
    @Override
    public void onFinishedNotificationReads(String informationMessage) {

    }

    /**
     * Writes the same unread count onto every module, so 4 unread gives each module countNotReaded
     * 4, then redraws the grid. Does nothing while no adapter exists.
     */
    @UiThread
    public void setNotificationsCount(int countNotReaded) {
        if (mAdapter != null) {
            if (sections != null && sections.size() != 0) {
                for (ClubAppModule module : sections) {
                    module.countNotReaded = countNotReaded;
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Implemented by the host activity: the first method receives a module id to open, the second
     * asks it to refresh its module menus.
     */
    public interface OnFragmentInteractionListener {
        void onHomeFragmentItemSelected(int idOpcion);

        void onRefreshModulesApp();
    }

}
