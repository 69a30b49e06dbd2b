/*
 * Sets up the sub-module list screen. In onCreate it makes its own notifier current while init_
 * registers this activity and injects the service client, then restores the previous notifier and
 * sets the layout. Each setContentView fires onViewChanged, which binds the three views and calls
 * init(), and init() starts the fetch. getSubModules is run as a background task with id
 * "getSubModules", the id onDestroy cancels. setListAdapter and the progress and message calls are
 * queued back to the main thread.
 */
package clubs.zerotwo.com.miclubapp.activities.submodules;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient_;
import clubs.zerotwo.com.miclubapp.wrappers.submodules.ClubSubmodule;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that carries out the view binding, bean injection and thread switching declared in
 * ClubSubModuleActivity. Start this class, not its parent.
 */
public final class ClubSubModuleActivity_
    extends ClubSubModuleActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds this activity's listener; it is made current only during init_.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap lets init_ register this activity on its own notifier, not on the one that was
        // current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here, after super.onCreate, is what runs onViewChanged and therefore
        // starts the fetch.
        setContentView(R.layout.activity_club_sub_module);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The service must exist before init() runs, because init() starts getSubModules, which
        // calls it.
        service = ClubServiceClient_.getInstance_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Firing after inflation lets the lookups succeed. A second setContentView would run
        // init() again and start another fetch.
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
        parentLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.parentLayout));
        mServiceProgressView = hasViews.internalFindViewById(R.id.mServiceProgressView);
        // init() uses listView without a null check, so the layout must contain this id.
        listView = ((ListView) hasViews.internalFindViewById(R.id.listView));
        // init() runs only after the list and progress views are bound.
        init();
    }

    @Override
    public void showProgressDialog(final boolean show) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubSubModuleActivity_.super.showProgressDialog(show);
            }
        }, 0L);
    }

    @Override
    protected void showDialogResponse(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubSubModuleActivity_.super.showDialogResponse(message);
            }
        }, 0L);
    }

    @Override
    protected void showToastMesagge(final String msg) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubSubModuleActivity_.super.showToastMesagge(msg);
            }
        }, 0L);
    }

    @Override
    public void setListAdapter(final List<ClubSubmodule> found) {
        // The fetch hands its results over from the worker thread. Queuing them keeps every
        // adapter and field change on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubSubModuleActivity_.super.setListAdapter(found);
            }
        }, 0L);
    }

    @Override
    public void getSubModules() {
        // The task id matches the cancelAll in onDestroy. The zero delay starts the fetch at once.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getSubModules", 0L, "") {
            @Override
            public void execute() {
                try {
                    ClubSubModuleActivity_.super.getSubModules();
                } catch (Throwable e) {
                    // Any failure the fetch doesn't catch itself, such as a runtime exception,
                    // goes to the process's default handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
