/*
 * Wraps ClubDocumentAccessGuestActivity so that its screen updates run on the main thread and its
 * server calls run on a background executor, and fills in its strings, service and views. onCreate
 * first injects the strings and the service, then runs the parent's onCreate, then sets the
 * layout. Setting the layout fires onViewChanged, which binds the views and then calls init. Each
 * wrapped method captures its arguments in a task that calls the parent's own body. IntentBuilder_
 * builds the start intent and chooses who starts it.
 */
package clubs.zerotwo.com.miclubapp.employees.activities.access;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.employees.wrappers.access.ClubDocumentAccess;
import clubs.zerotwo.com.miclubapp.employees.wrappers.access.ClubDocumentGuest;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that carries out the view binding, click wiring, resource and bean injection and
 * thread switching declared in ClubDocumentAccessGuestActivity. Start this class, not its parent.
 */
public final class ClubDocumentAccessGuestActivity_
    extends ClubDocumentAccessGuestActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered while it is the current notifier; in practice that is this
     * activity, added by init_.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance the current notifier so the registration in init_ lands here; the
        // returned notifier is kept so it can be put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // The parent's onCreate already starts the load, so the service and strings are injected
        // first.
        super.onCreate(savedInstanceState);
        // Puts the earlier notifier back. This activity stays registered in
        // onViewChangedNotifier_, so the notify that follows still reaches it.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through the override below, which notifies the listener, so views are bound and
        // init runs right after this call.
        setContentView(R.layout.activity_club_document_access);
    }

    /**
     * Lookup used by onViewChanged; an id missing from the layout gives null.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Must run before super.onCreate so the parent finds its strings and service set.
     */
    private void init_(Bundle savedInstanceState) {
        Resources resources_ = this.getResources();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        serverSetEntryGuest = resources_.getString(R.string.action_set_entry_guest);
        serverSetExitGuest = resources_.getString(R.string.action_set_exit_guest);
        serverKey = resources_.getString(R.string.server_key);
        // The service client is obtained with this activity as its context.
        service = ClubServiceClient_.getInstance_(this);
    }

    /**
     * Each setContentView variant notifies after the layout is set, so calling any of them again
     * binds the views and calls init again.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    /**
     * Entry points for starting the screen from an activity context, a framework fragment or a
     * support fragment.
     */
    public static ClubDocumentAccessGuestActivity_.IntentBuilder_ intent(Context context) {
        return new ClubDocumentAccessGuestActivity_.IntentBuilder_(context);
    }

    public static ClubDocumentAccessGuestActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new ClubDocumentAccessGuestActivity_.IntentBuilder_(fragment);
    }

    public static ClubDocumentAccessGuestActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new ClubDocumentAccessGuestActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * Binds the views and the screen's own exit button (bound before any row with an exit button
     * is added), then calls init.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        // The casts throw ClassCastException if these ids hold other view types. A missing id
        // leaves the field null.
        parentLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.parentLayout));
        parentAuths = ((LinearLayout) hasViews.internalFindViewById(R.id.parentAuths));
        mServiceProgressView = hasViews.internalFindViewById(R.id.mServiceProgressView);
        View view_exit = hasViews.internalFindViewById(R.id.exit);
        // Without an exit view in the layout, no click listener is set and nothing fails.
        if (view_exit!= null) {
            view_exit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClubDocumentAccessGuestActivity_.this.exit();
                }
            });
        }
        init();
    }

    @Override
    public void showProgressDialog(final boolean show) {
        // The body is posted to the main thread's handler with no delay. It runs after the caller
        // returns, even when the caller is already on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                // Calling through super reaches the parent's body, not this override, so the task
                // does not post itself again.
                ClubDocumentAccessGuestActivity_.super.showProgressDialog(show);
            }
        }, 0L);
    }

    @Override
    protected void showDialogResponse(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubDocumentAccessGuestActivity_.super.showDialogResponse(message);
            }
        }, 0L);
    }

    @Override
    protected void showToastMesagge(final String msg) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubDocumentAccessGuestActivity_.super.showToastMesagge(msg);
            }
        }, 0L);
    }

    @Override
    public void cleanAuthsList() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubDocumentAccessGuestActivity_.super.cleanAuthsList();
            }
        }, 0L);
    }

    @Override
    public void setListAdapter() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubDocumentAccessGuestActivity_.super.setListAdapter();
            }
        }, 0L);
    }

    /**
     * The task holds the same object reference, so changes made to it before the task runs are the
     * ones shown.
     */
    @Override
    public void showListMainVehicles(final ClubDocumentAccess currentEdition) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubDocumentAccessGuestActivity_.super.showListMainVehicles(currentEdition);
            }
        }, 0L);
    }

    @Override
    public void showListGuestVehicles(final ClubDocumentGuest currentEdition) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubDocumentAccessGuestActivity_.super.showListGuestVehicles(currentEdition);
            }
        }, 0L);
    }

    /**
     * Runs under the id "getGuestDocument", the id that onStop and onDestroy cancel.
     */
    @Override
    public void getGuestDocument() {
        // The parent's body, with its network call, runs on the executor's thread rather than the
        // caller's.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getGuestDocument", 0L, "") {
            @Override
            public void execute() {
                try {
                    ClubDocumentAccessGuestActivity_.super.getGuestDocument();
                } catch (Throwable e) {
                    // A failure is handed to the default uncaught-exception handler instead of
                    // being lost on the executor thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void setGuestRegister(final String idInvitation, final String typeInvitation, final String vehicleType, final boolean entry) {
        // Runs under its own id, separate from getGuestDocument. All four arguments are captured
        // as they were at the call.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("setGuestRegister", 0L, "") {
            @Override
            public void execute() {
                try {
                    ClubDocumentAccessGuestActivity_.super.setGuestRegister(idInvitation, typeInvitation, vehicleType, entry);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Builds the intent for this screen. Its constructor decides which of the three start paths
     * startForResult takes.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<ClubDocumentAccessGuestActivity_.IntentBuilder_>
    {

        /**
         * At most one of these two fields is set, by the fragment constructors. With neither set,
         * the context starts the screen.
         */
        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ClubDocumentAccessGuestActivity_.class);
        }

        /**
         * The fragment must be attached so that getActivity gives a context for the intent.
         */
        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), ClubDocumentAccessGuestActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ClubDocumentAccessGuestActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Checks the support fragment first, then the framework fragment, then an Activity
         * context. With a fragment, the result comes back to that fragment's onActivityResult.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so the screen
                        // is started plainly and requestCode is not used.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Wraps the context for calls made after the start.
            return new PostActivityStarter(context);
        }

    }

}
