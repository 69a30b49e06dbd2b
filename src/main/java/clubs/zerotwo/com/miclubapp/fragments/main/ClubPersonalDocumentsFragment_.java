/*
 * Subclass returned by newInstance and builder in place of ClubPersonalDocumentsFragment, adding
 * view lookup, service injection and thread dispatch. During onCreate it registers itself for view
 * notifications and injects service. After onViewCreated it binds listView, parentLayout and
 * mServiceProgressView, and only then calls init, so init can use them. UI-thread methods are
 * posted through UiThreadExecutor, and background methods run as named BackgroundExecutor tasks;
 * each one calls the parent body.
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

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ClubPersonalDocumentsFragment_
        extends ClubPersonalDocumentsFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier whose listener set is filled by init_ while it is the current
     * notifier.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is swapped in only while init_ and super.onCreate run, then the previous
        // one is restored, so the registration in init_ lands on this instance's notifier.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, when no content view is held.
        return (contentView_ == null ? null : (T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Falls back to inflating the fragment's layout when the parent returned no view;
            // attachToRoot false leaves adding it to the container to the framework.
            contentView_ = inflater.inflate(R.layout.fragment_personal_documents, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view references when the view is torn down; onViewChanged binds them again
        // when a new view is created.
        contentView_ = null;
        listView = null;
        parentLayout = null;
        mServiceProgressView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // service comes from ClubServiceClient_.getInstance_, with the hosting activity as
        // context.
        service = ClubServiceClient_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls onViewChanged on each listener registered with this notifier, which is this
        // fragment.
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
        // init runs on each view creation, after the three views are bound.
        init();
    }

    @Override
    public void showProgressDialog(final boolean show) {
        // Each UI helper posts a Runnable with an empty id and zero delay to the main thread, so
        // the background tasks can call showProgressDialog and showDialogResponse.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubPersonalDocumentsFragment_.super.showProgressDialog(show);
            }
        }, 0L);
    }

    @Override
    protected void showDialogResponse(final String response) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubPersonalDocumentsFragment_.super.showDialogResponse(response);
            }
        }, 0L);
    }

    @Override
    protected void showToastMesagge(final String response) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubPersonalDocumentsFragment_.super.showToastMesagge(response);
            }
        }, 0L);
    }

    @Override
    public void getUIDocuments() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubPersonalDocumentsFragment_.super.getUIDocuments();
            }
        }, 0L);
    }

    @Override
    public void setListAdapter() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubPersonalDocumentsFragment_.super.setListAdapter();
            }
        }, 0L);
    }

    @Override
    public void getFile() {
        // Background work runs under the ids "getFile" and "getDocuments" with no delay and an
        // empty serial; any throwable is passed to the default uncaught-exception handler instead
        // of being lost.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getFile", 0L, "") {
            @Override
            public void execute() {
                try {
                    ClubPersonalDocumentsFragment_.super.getFile();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void getDocuments() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getDocuments", 0L, "") {
            @Override
            public void execute() {
                try {
                    ClubPersonalDocumentsFragment_.super.getDocuments();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, ClubPersonalDocumentsFragment> {

        @Override
        public ClubPersonalDocumentsFragment build() {
            // Creates the same subclass and attaches the builder's argument bundle.
            ClubPersonalDocumentsFragment_ fragment_ = new ClubPersonalDocumentsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
