/*
 * Connects the annotated attendance activity to Android. It injects resources and the service
 * client, binds views, moves work onto background and main threads, and builds launch intents.
 * onCreate makes this instance's OnViewChangedNotifier current while init_ registers the activity
 * as a listener, then restores the previous notifier. Setting the content view then fires
 * onViewChanged, which looks up the views, attaches the send-button click and finally calls init.
 * The UI methods are posted to the main thread, getReservations and setPresenceAction are queued
 * on BackgroundExecutor under task ids, and IntentBuilder_ starts the screen from a context or
 * either kind of fragment.
 */
package clubs.zerotwo.com.miclubapp.employees.activities.schedule;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.fontedViews.EditViewSFUIDisplayThin;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ClubScheduleAssistanParticipantsActivity_ extends ClubScheduleAssistanParticipantsActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Belongs to this instance and collects the listeners registered during init_.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current so that the registration inside init_ is attached
        // to it; the previous notifier is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the injections in init_, so init can already use service; this
        // call then triggers onViewChanged.
        setContentView(R.layout.activity_register_presence_club_pqrs);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        Resources resources_ = this.getResources();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Fills the string-resource fields once, before any view is bound.
        action = resources_.getString(R.string.action_set_res_participants);
        serverKey = resources_.getString(R.string.server_key);
        service = ClubServiceClient_.getInstance_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant notifies listeners, so each call rebinds the views and runs
        // init again, which starts another load.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ClubScheduleAssistanParticipantsActivity_ .IntentBuilder_ intent(Context context) {
        return new ClubScheduleAssistanParticipantsActivity_ .IntentBuilder_(context);
    }

    public static ClubScheduleAssistanParticipantsActivity_ .IntentBuilder_ intent(android.app.Fragment fragment) {
        return new ClubScheduleAssistanParticipantsActivity_ .IntentBuilder_(fragment);
    }

    public static ClubScheduleAssistanParticipantsActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new ClubScheduleAssistanParticipantsActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A view whose id is missing from the layout comes back null, and a view of a different
        // type makes the cast fail.
        parentLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.parentLayout));
        mServiceProgressView = hasViews.internalFindViewById(R.id.mServiceProgressView);
        title3 = ((TextView) hasViews.internalFindViewById(R.id.title3));
        checkUser = ((CheckBox) hasViews.internalFindViewById(R.id.checkUser));
        parentGuest = ((LinearLayout) hasViews.internalFindViewById(R.id.parentGuest));
        setComment = ((EditViewSFUIDisplayThin) hasViews.internalFindViewById(R.id.setComment));
        View view_sendbutton = hasViews.internalFindViewById(R.id.sendbutton);
        // The null check keeps layouts without a send button working.
        if (view_sendbutton!= null) {
            view_sendbutton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ClubScheduleAssistanParticipantsActivity_.this.sendbutton();
                }

            }
            );
        }
        // init runs only after every view field is assigned, because it uses checkUser,
        // parentLayout and the progress view.
        init();
    }

    @Override
    public void showProgressDialog(final boolean show) {
        // Queues the call onto the main thread, so the background methods can call it.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                // The .super call reaches the base method directly instead of looping back into
                // this override.
                ClubScheduleAssistanParticipantsActivity_ .super.showProgressDialog(show);
            }

        }
        , 0);
    }

    @Override
    protected void showDialogResponse(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubScheduleAssistanParticipantsActivity_ .super.showDialogResponse(message);
            }

        }
        , 0);
    }

    @Override
    protected void showToastMesagge(final String msg) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubScheduleAssistanParticipantsActivity_ .super.showToastMesagge(msg);
            }

        }
        , 0);
    }

    @Override
    public void setInfoReservation() {
        // getReservations calls this from a background thread; the base method touches views, so
        // it is posted to the main thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ClubScheduleAssistanParticipantsActivity_ .super.setInfoReservation();
            }

        }
        , 0);
    }

    @Override
    public void getReservations() {
        // This task id is the one that onDestroy cancels.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getReservationsById", 0, "") {


            @Override
            public void execute() {
                try {
                    ClubScheduleAssistanParticipantsActivity_.super.getReservations();
                } catch (Throwable e) {
                    // Any throwable, including runtime errors the base method does not catch, is
                    // passed to the thread's default uncaught-exception handler rather than lost
                    // inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void setPresenceAction() {
        // onDestroy does not cancel this id.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("setPresenceAction", 0, "") {


            @Override
            public void execute() {
                try {
                    ClubScheduleAssistanParticipantsActivity_.super.setPresenceAction();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Builds the launch intent; which fragment field is set decides where the result is delivered.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<ClubScheduleAssistanParticipantsActivity_.IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ClubScheduleAssistanParticipantsActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // The fragment's activity is used as the context, so the fragment must already be
            // attached.
            super(fragment.getActivity(), ClubScheduleAssistanParticipantsActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ClubScheduleAssistanParticipantsActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The order is support fragment, then platform fragment, then an activity context, and
            // finally a plain startActivity.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        // With a non-activity context no result can come back, and requestCode
                        // goes unused.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
