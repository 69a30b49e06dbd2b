/*
 * Subclass that applies this activity's AndroidAnnotations markers. It injects the service client,
 * binds the e-mail field, layout, logo and progress view by id, wires the send button's click to
 * sendButton, and calls init after the layout is set. The dialog and progress helpers are posted
 * to the main thread, and sendRecoveryPassword runs on the background executor under its id.
 * IntentBuilder_ starts this subclass from a context or a fragment.
 */
package clubs.zerotwo.com.miclubapp.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ClubForgetPasswordActivity_
    extends ClubForgetPasswordActivity
    implements HasViews, OnViewChangedListener
{


    /**
     * Fired by each setContentView override so that onViewChanged binds the views and the click
     * handler.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The global notifier is replaced only while init_ and the parent onCreate run, so the
        // registration in init_ lands on this activity's notifier; the old one is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called last, after the service is injected, because it triggers onViewChanged and
        // therefore init.
        setContentView(R.layout.activity_club_forget_password);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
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

    public static ClubForgetPasswordActivity_.IntentBuilder_ intent(Context context) {
        return new ClubForgetPasswordActivity_.IntentBuilder_(context);
    }

    public static ClubForgetPasswordActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new ClubForgetPasswordActivity_.IntentBuilder_(fragment);
    }

    public static ClubForgetPasswordActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new ClubForgetPasswordActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is found by its matching id; an absent id leaves the field null.
        emailUser = ((EditText) hasViews.internalFindViewById(R.id.emailUser));
        parentLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.parentLayout));
        mServiceProgressView = hasViews.internalFindViewById(R.id.mServiceProgressView);
        logoClub = ((ImageView) hasViews.internalFindViewById(R.id.logoClub));
        // The click listener is attached only when the layout has a sendButton view; without it,
        // no tap reaches sendButton.
        View view_sendButton = hasViews.internalFindViewById(R.id.sendButton);
        if (view_sendButton!= null) {
            view_sendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClubForgetPasswordActivity_.this.sendButton();
                }
            });
        }
        // init runs after every field is bound, since it passes parentLayout, logoClub and
        // mServiceProgressView to the base class.
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ClubForgetPasswordActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ClubForgetPasswordActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ClubForgetPasswordActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ClubForgetPasswordActivity_.class);
            fragmentSupport_ = fragment;
        }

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
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

    @Override
    public void showProgressDialog(final boolean show) {
        // The request runs on a background thread, so this call is queued on the main thread with
        // no delay before the parent shows or hides the indicator.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubForgetPasswordActivity_.super.showProgressDialog(show);
            }
        }, 0L);
    }

    @Override
    protected void showDialogResponse(final String message) {
        // Dialogs from the background request are posted here so they open on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubForgetPasswordActivity_.super.showDialogResponse(message);
            }
        }, 0L);
    }

    @Override
    protected void showToastMesagge(final String msg) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubForgetPasswordActivity_.super.showToastMesagge(msg);
            }
        }, 0L);
    }

    @Override
    public void sendRecoveryPassword() {
        // Tagged sendRecoveryPassword, the id that onStop and onDestroy pass to cancelAll.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("sendRecoveryPassword", 0L, "") {
            @Override
            public void execute() {
                try {
                    ClubForgetPasswordActivity_.super.sendRecoveryPassword();
                } catch (Throwable e) {
                    // Throwables not handled by the request are passed to the default
                    // uncaught-exception handler so they are still reported.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
