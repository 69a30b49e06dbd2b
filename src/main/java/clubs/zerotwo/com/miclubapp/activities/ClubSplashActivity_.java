/*
 * Carries out what ClubSplashActivity declares: it injects the service client, binds the views and
 * wires the two clicks once a layout is set, passes each @UiThread method to the main thread, and
 * runs each @Background method as a background task. onCreate makes its own notifier current while
 * init_ registers this activity and injects the service. It then runs the base onCreate, which
 * sets mContext, and restores the previous notifier. Only after that does it set the layout.
 * Setting the layout fires onViewChanged, which binds the fields and calls init() last, so init
 * sees the views, the service and mContext.
 */
package clubs.zerotwo.com.miclubapp.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that carries out the view binding, click wiring, bean injection and thread switching
 * declared in ClubSplashActivity. The manifest launches this class.
 */
public final class ClubSplashActivity_
    extends ClubSplashActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds this activity as its listener and notifies it each time a layout is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While this notifier is current, the registration in init_ adds this activity to it; the
        // previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Comes after super.onCreate so that mContext is set before onViewChanged calls init,
        // whose setupClubInfo reads it.
        setContentView(R.layout.activity_club_splash);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lets onViewChanged look up views through the HasViews interface.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Injected before super.onCreate, so the service exists before any view or init code runs.
        service = ClubServiceClient_.getInstance_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies, so the views are bound however the layout is
        // set.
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
        // A field is null when the layout lacks that id; a cast fails if the view is of another
        // type.
        parentLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.parentLayout));
        logoClub = ((ImageView) hasViews.internalFindViewById(R.id.logoClub));
        mServiceProgressView = hasViews.internalFindViewById(R.id.mServiceProgressView);
        loginLayout = hasViews.internalFindViewById(R.id.loginLayout);
        userName = ((EditText) hasViews.internalFindViewById(R.id.userName));
        userPassword = ((EditText) hasViews.internalFindViewById(R.id.userPassword));
        View view_loginButton = hasViews.internalFindViewById(R.id.loginButton);
        View view_forgetPassword = hasViews.internalFindViewById(R.id.forgetPassword);
        // A layout without this button leaves it unwired instead of failing.
        if (view_loginButton!= null) {
            view_loginButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClubSplashActivity_.this.loginButton();
                }
            });
        }
        if (view_forgetPassword!= null) {
            view_forgetPassword.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClubSplashActivity_.this.forgetPassword();
                }
            });
        }
        // Called last so that init sees every bound field.
        init();
    }

    @Override
    public void showProgressDialog(final boolean show) {
        // Lets the background tasks call this method; the base method then runs on the main
        // thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubSplashActivity_.super.showProgressDialog(show);
            }
        }, 0L);
    }

    @Override
    protected void showDialogResponse(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubSplashActivity_.super.showDialogResponse(message);
            }
        }, 0L);
    }

    @Override
    protected void showToastMesagge(final String msg) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubSplashActivity_.super.showToastMesagge(msg);
            }
        }, 0L);
    }

    @Override
    public void showLogin() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubSplashActivity_.super.showLogin();
            }
        }, 0L);
    }

    @Override
    public void openMainNavigation() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubSplashActivity_.super.openMainNavigation();
            }
        }, 0L);
    }

    @Override
    public void getParameters() {
        // Runs the base getParameters as a task with the id getParameters, which is the id
        // onDestroy cancels.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getParameters", 0L, "") {
            @Override
            public void execute() {
                try {
                    ClubSplashActivity_.super.getParameters();
                } catch (Throwable e) {
                    // The base method catches its service errors; anything else thrown goes to the
                    // thread's default uncaught handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void signIn(final String user, final String password) {
        // Works like getParameters but uses the id signIn; the user and password are captured for
        // the task.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("signIn", 0L, "") {
            @Override
            public void execute() {
                try {
                    ClubSplashActivity_.super.signIn(user, password);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
