/*
 * Wires ClubChagePhotoUserActivity at run time. onCreate fills the string and service fields, then
 * setContentView fires onViewChanged, which binds the two views and only then calls init. The show
 * methods are moved onto the UI thread and sendPhoto onto a background task. This lets the
 * parent's sendPhoto body call showProgressDialog from its worker thread.
 */
package clubs.zerotwo.com.miclubapp.activities;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that carries out the view binding, bean injection and thread switching declared in
 * ClubChagePhotoUserActivity. Start this class, not its parent.
 */
public final class ClubChagePhotoUserActivity_
    extends ClubChagePhotoUserActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Collects the listeners registered during init_; each setContentView call notifies them.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this activity's notifier while init_ and super.onCreate run, so
        // registerOnViewChangedListener lands here, then puts back whatever notifier was installed
        // before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout here fires onViewChanged, so the views are bound and init runs at
        // the end of onCreate.
        setContentView(R.layout.activity_club_change_photo);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lets onViewChanged look views up through HasViews, with the view type inferred at each
        // call.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Resolved from resources before any view exists, so init and sendPhoto can already use
        // it.
        serverActionSetPhoto = getResources().getString(R.string.action_set_photo);
        service = ClubServiceClient_.getInstance_(this);
    }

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

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both views are found by id before init is called, so the fields init hands to the parent
        // are never unset.
        parentLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.parentLayout));
        mServiceProgressView = hasViews.internalFindViewById(R.id.mServiceProgressView);
        init();
    }

    @Override
    public void showProgressDialog(final boolean show) {
        // Posted to the UI thread with no delay, because sendPhoto calls it from its background
        // task.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubChagePhotoUserActivity_.super.showProgressDialog(show);
            }
        }, 0L);
    }

    @Override
    protected void showDialogResponse(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubChagePhotoUserActivity_.super.showDialogResponse(message);
            }
        }, 0L);
    }

    @Override
    protected void showToastMesagge(final String msg) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubChagePhotoUserActivity_.super.showToastMesagge(msg);
            }
        }, 0L);
    }

    @Override
    public void sendPhoto(final Uri picture) {
        // Queues the parent's body under the id "sendPhoto", with no delay and no serial key, and
        // returns at once.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("sendPhoto", 0L, "") {
            @Override
            public void execute() {
                try {
                    ClubChagePhotoUserActivity_.super.sendPhoto(picture);
                } catch (Throwable e) {
                    // A throwable from the task goes to the default uncaught exception handler
                    // rather than being lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
