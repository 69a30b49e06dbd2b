/*
 * Adds the generated wiring to the polls fragment. The service client is injected before the base
 * onCreate, the list view, parent layout and progress view are bound once the view exists, and
 * then init() runs. This file wires no click listeners. Fetching the polls and checking the second
 * password run on the background executor, while the adapter, poll display and message methods are
 * posted to the main thread.
 */
package clubs.zerotwo.com.miclubapp.fragments.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient_;
import clubs.zerotwo.com.miclubapp.wrappers.poll.ClubPollResponse;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Generated subclass. It injects the service, binds views by id, and sends the annotated methods
 * to the UI thread or the background executor.
 */
public final class ClubPollsFragment_
        extends ClubPollsFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Notifier that belongs to this fragment alone; init_ registers on it while onCreate has it
     * installed as the global notifier.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The global notifier is swapped in only for the length of init_ and super.onCreate, then
        // the previous one is restored.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Injects the service before the base onCreate runs, so the base class can use it from the
        // start.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null when there is no view yet or the view has been destroyed; the three fields
        // bound below would then stay null.
        return (contentView_ == null ? null : (T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflates fragment_club_polls only if the base class returned no view; attachToRoot
            // is false because the fragment manager adds the view.
            contentView_ = inflater.inflate(R.layout.fragment_club_polls, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Clearing the root and the three view fields after the base teardown stops the fragment
        // from holding a destroyed list and layout.
        super.onDestroyView();
        contentView_ = null;
        listView = null;
        parentLayout = null;
        mServiceProgressView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Runs inside onCreate, when the fragment is attached and getActivity() returns its
        // activity.
        service = ClubServiceClient_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers binding and init() once the base onViewCreated has finished.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        listView = (ListView) hasViews.internalFindViewById(R.id.listView);
        parentLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.parentLayout);
        mServiceProgressView = hasViews.internalFindViewById(R.id.mServiceProgressView);
        // init() runs only after listView, parentLayout and mServiceProgressView are bound, and
        // again each time the view is recreated.
        init();
    }

    @Override
    public void showProgressDialog(final boolean show) {
        // Posted with zero delay: the caller returns at once and the base method runs on a later
        // pass of the main looper.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubPollsFragment_.super.showProgressDialog(show);
            }
        }, 0L);
    }

    @Override
    protected void showDialogResponse(final String response) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubPollsFragment_.super.showDialogResponse(response);
            }
        }, 0L);
    }

    @Override
    protected void showToastMesagge(final String response) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubPollsFragment_.super.showToastMesagge(response);
            }
        }, 0L);
    }

    @Override
    public void setListAdapter() {
        // The adapter is set on the main thread, so a background getPolls can hand off to it
        // without touching the ListView from a worker.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubPollsFragment_.super.setListAdapter();
            }
        }, 0L);
    }

    @Override
    public void getUIPolls() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubPollsFragment_.super.getUIPolls();
            }
        }, 0L);
    }

    @Override
    public void verifySecondPwd(final String password, final ClubPollResponse poll) {
        // Both arguments are captured as final references, so the worker sees the same poll
        // object; changes made to it on the main thread before the task runs are visible there.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("verifySecondPwd", 0L, "") {
            @Override
            public void execute() {
                try {
                    ClubPollsFragment_.super.verifySecondPwd(password, poll);
                } catch (Throwable e) {
                    // Failures go to the default uncaught-exception handler along with the worker
                    // thread that hit them.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void getPolls() {
        // The polls are fetched on a worker thread; getUIPolls and setListAdapter are the
        // main-thread overrides that show them.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getPolls", 0L, "") {
            @Override
            public void execute() {
                try {
                    ClubPollsFragment_.super.getPolls();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Builds the generated subclass with the arguments collected by the builder.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, ClubPollsFragment> {

        @Override
        public ClubPollsFragment build() {
            // Builds the generated subclass, because only it carries the injection, binding and
            // thread handling, then attaches the builder's arguments.
            ClubPollsFragment_ fragment_ = new ClubPollsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
