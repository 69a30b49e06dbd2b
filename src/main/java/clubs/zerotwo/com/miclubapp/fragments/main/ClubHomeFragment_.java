/*
 * Adds the generated wiring to the home fragment. The service client is injected before the base
 * onCreate. Once the view exists, it binds the news list, the progress view and the two ad slots
 * with their images and progress bars, puts click listeners on both ad containers and on the photo
 * image, and then calls init(). The other overrides only change the thread: loading system
 * parameters, ads and notifications, sending the Firebase token and closing the session run on the
 * background executor, while setup and display methods are posted to the main thread. Work done on
 * a worker can therefore call those display methods directly.
 */
package clubs.zerotwo.com.miclubapp.fragments.main;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Generated subclass. It injects the service, binds views by id, wires the clicks, and sends the
 * annotated methods to the UI thread or the background executor.
 */
public final class ClubHomeFragment_
        extends ClubHomeFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Notifier private to this fragment. onCreate installs it globally for a moment so that init_
     * registers this fragment on it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();
    /**
     * Root view of the fragment. While it is null, which is before onCreateView and after
     * onDestroyView, internalFindViewById returns null and any view field bound then stays null.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The global notifier is replaced around init_ and super.onCreate and then restored, so
        // registration lands on this instance's notifier and later fragments register on their
        // own.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Injection happens before super.onCreate, so the base onCreate can already use the
        // service.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null rather than throwing when no view exists yet; the click wiring below checks
        // for that null.
        return (contentView_ == null ? null : (T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class may provide its own view. Only when it returns null is
        // fragment_club_home_new inflated, and not attached, because the fragment manager attaches
        // it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_club_home_new, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // After the base method runs, the root and all nine view fields are released, so a
        // fragment kept on the back stack holds no stale views. onViewChanged fills them again
        // once a new view is created.
        super.onDestroyView();
        contentView_ = null;
        newsList = null;
        parentLayout = null;
        mServiceProgressView = null;
        adImageParent = null;
        adImage = null;
        progressAdImage = null;
        adHeaderImageParent = null;
        adHeaderImage = null;
        progressAdHeaderImage = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // getActivity() is already available at this point because the fragment is attached before
        // onCreate.
        service = ClubServiceClient_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls onViewChanged with this fragment as the view source, only after the base
        // onViewCreated has completed.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Entry point for creating this fragment; building the base class directly would skip every
     * override in this file.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast must match the widget type declared in the layout, or a ClassCastException is
        // thrown here when the view is created.
        newsList = (RecyclerView) hasViews.internalFindViewById(R.id.newsList);
        parentLayout = (ViewGroup) hasViews.internalFindViewById(R.id.parentLayout);
        mServiceProgressView = hasViews.internalFindViewById(R.id.mServiceProgressView);
        adImageParent = (ViewGroup) hasViews.internalFindViewById(R.id.adImageParent);
        adImage = (ImageView) hasViews.internalFindViewById(R.id.adImage);
        progressAdImage = (ProgressBar) hasViews.internalFindViewById(R.id.progressAdImage);
        adHeaderImageParent = (ViewGroup) hasViews.internalFindViewById(R.id.adHeaderImageParent);
        adHeaderImage = (ImageView) hasViews.internalFindViewById(R.id.adHeaderImage);
        progressAdHeaderImage = (ProgressBar) hasViews.internalFindViewById(R.id.progressAdHeaderImage);
        // The same adImageParent view is fetched again for its click listener, so the field set
        // above and this listener refer to one view.
        View view_adImageParent = hasViews.internalFindViewById(R.id.adImageParent);
        if (view_adImageParent != null) {
            view_adImageParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClubHomeFragment_.this.adImageParent();
                }
            });
        }
        // Same pattern for the header ad: the container field and its click listener refer to the
        // same view.
        View view_adHeaderImageParent = hasViews.internalFindViewById(R.id.adHeaderImageParent);
        if (view_adHeaderImageParent != null) {
            view_adHeaderImageParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClubHomeFragment_.this.adHeaderImageParent();
                }
            });
        }
        // photoImage gets only a click listener; no field in this class holds the view.
        View view_photoImage = hasViews.internalFindViewById(R.id.photoImage);
        if (view_photoImage != null) {
            view_photoImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClubHomeFragment_.this.photoImage();
                }
            });
        }
        // Runs after every field and listener is in place, and again on each view recreation, so
        // the base init() sees a fully bound view every time.
        init();
    }

    @Override
    public void showProgressDialog(final boolean show) {
        // Posted to the main looper with zero delay, so the caller returns before the base method
        // runs, whichever thread made the call.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubHomeFragment_.super.showProgressDialog(show);
            }
        }, 0L);
    }

    @Override
    protected void showDialogResponse(final String response) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubHomeFragment_.super.showDialogResponse(response);
            }
        }, 0L);
    }

    @Override
    protected void showToastMesagge(final String response) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubHomeFragment_.super.showToastMesagge(response);
            }
        }, 0L);
    }

    @Override
    public void checkParametersSystem() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubHomeFragment_.super.checkParametersSystem();
            }
        }, 0L);
    }

    @Override
    public void setupAds() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubHomeFragment_.super.setupAds();
            }
        }, 0L);
    }

    @Override
    public void setupHeaderAds() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubHomeFragment_.super.setupHeaderAds();
            }
        }, 0L);
    }

    @Override
    public void setupInfo() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubHomeFragment_.super.setupInfo();
            }
        }, 0L);
    }

    /**
     * The int parameter is final so the posted task can capture the value that was passed at call
     * time.
     */
    @Override
    public void setNotificationsCount(final int countNotReaded) {
        // The count is shown on the main thread; if several calls are queued, they run in posting
        // order and the last one decides what is displayed.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubHomeFragment_.super.setNotificationsCount(countNotReaded);
            }
        }, 0L);
    }

    @Override
    public void sendServerFireBaseToken(final String fireBaseToken) {
        // The token is captured and the base method is run on a worker thread. Unlike the other
        // background tasks in this class, this task is not given its method name.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ClubHomeFragment_.super.sendServerFireBaseToken(fireBaseToken);
                } catch (Throwable e) {
                    // Any throwable from the base method goes to the default uncaught-exception
                    // handler with the worker thread, instead of being handled here.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void readNotifications() {
        // The notifications are read off the main thread; the count is then shown through
        // setNotificationsCount, which posts back to the UI.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("readNotifications", 0L, "") {
            @Override
            public void execute() {
                try {
                    ClubHomeFragment_.super.readNotifications();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void getSystemParametersHome() {
        // Loads system parameters on a worker; checkParametersSystem is the main-thread override
        // for acting on them.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getSystemParametersHome", 0L, "") {
            @Override
            public void execute() {
                try {
                    ClubHomeFragment_.super.getSystemParametersHome();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void callCloseSession() {
        // Session close runs on a worker, so the click or menu action that starts it returns
        // immediately.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("callCloseSession", 0L, "") {
            @Override
            public void execute() {
                try {
                    ClubHomeFragment_.super.callCloseSession();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void getAds() {
        // Ads are loaded in the background; setupAds and setupHeaderAds are the main-thread
        // overrides that display them.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getAds", 0L, "") {
            @Override
            public void execute() {
                try {
                    ClubHomeFragment_.super.getAds();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Builds the generated subclass with the arguments collected by the builder.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, ClubHomeFragment> {

        @Override
        public ClubHomeFragment build() {
            // Creates the generated subclass so that all the wiring above applies, then attaches
            // the arguments collected by the builder.
            ClubHomeFragment_ fragment_ = new ClubHomeFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
