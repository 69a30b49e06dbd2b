/*
 * Adds the wiring that the profile-editing fragment's annotations ask for. Before the base
 * onCreate runs, it loads the profile action string and the service client. Once the view exists,
 * it binds five views by id, hooks up the photo and send buttons, and calls init(). The overrides
 * below that change no logic: each one hands its base method either to the main-thread handler or
 * to the background executor, so the caller never waits for the work. Instances should be made
 * through the nested builder.
 */
package clubs.zerotwo.com.miclubapp.fragments.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Generated subclass. It injects the service and the action name, binds views by id, wires the
 * clicks, and sends the annotated methods to the UI thread or the background executor.
 */
public final class ClubEditProfileFragment_
        extends ClubEditProfileFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Notifier private to this instance. Because onCreate installs it as the global notifier for a
     * moment, the registration in init_ attaches this fragment to its own notifier and not to one
     * left over from another fragment.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();
    /**
     * Root view returned by onCreateView. It is null before that call and again after
     * onDestroyView, and in those windows every lookup through internalFindViewById returns null.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped in here and the previous one is put back after
        // super.onCreate, so only the listener registration inside init_ sees this instance's
        // notifier.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the base class already has the action string and the
        // service when its own onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to whatever type the caller expects; the view is looked up only inside
        // this fragment's own hierarchy.
        return (contentView_ == null ? null : (T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the base class wins. Only a null result falls back to inflating
        // fragment_club_edit_profile, with attachToRoot false because the fragment manager adds
        // the view to the container itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_club_edit_profile, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Clearing the view fields lets the old hierarchy be freed while the fragment object lives
        // on, for example on the back stack; the next onCreateView and onViewCreated bind fresh
        // views.
        super.onDestroyView();
        contentView_ = null;
        parentLayout = null;
        mServiceProgressView = null;
        parentFieldsLayout = null;
        progressPhoto = null;
        imageViewPrev = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        serverActionSetProfile = getResources().getString(R.string.action_set_profile);
        // getActivity() is non-null here because onCreate runs after the fragment is attached.
        service = ClubServiceClient_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged with this fragment as the source of views, after the base
        // onViewCreated has finished.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Create instances through this rather than with the base constructor, since a plain base
     * instance gets no injection, binding or thread handling.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        parentLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.parentLayout);
        // No cast here: the generic return type is inferred from the field's declared type.
        mServiceProgressView = hasViews.internalFindViewById(R.id.mServiceProgressView);
        parentFieldsLayout = (LinearLayout) hasViews.internalFindViewById(R.id.parentFieldsLayout);
        progressPhoto = (ProgressBar) hasViews.internalFindViewById(R.id.progressPhoto);
        imageViewPrev = (ImageView) hasViews.internalFindViewById(R.id.imageViewPrev);
        View view_changePhoto = hasViews.internalFindViewById(R.id.changePhoto);
        // If the layout has no changePhoto view, the click is simply left unwired instead of
        // failing.
        if (view_changePhoto != null) {
            view_changePhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClubEditProfileFragment_.this.changePhoto();
                }
            });
        }
        View view_sendButton = hasViews.internalFindViewById(R.id.sendButton);
        if (view_sendButton != null) {
            view_sendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClubEditProfileFragment_.this.sendButton();
                }
            });
        }
        // Called last, so the base init() can count on every view field and click listener already
        // being set; it runs again each time the view is recreated.
        init();
    }

    @Override
    public void showProgressDialog(final boolean show) {
        // Posts with no delay, so this call returns at once and the base method runs on a later
        // turn of the main looper, even when it was called from the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubEditProfileFragment_.super.showProgressDialog(show);
            }
        }, 0L);
    }

    @Override
    protected void showDialogResponse(final String response) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubEditProfileFragment_.super.showDialogResponse(response);
            }
        }, 0L);
    }

    @Override
    protected void showToastMesagge(final String response) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubEditProfileFragment_.super.showToastMesagge(response);
            }
        }, 0L);
    }

    @Override
    public void getUIMemberInfo() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubEditProfileFragment_.super.getUIMemberInfo();
            }
        }, 0L);
    }

    @Override
    public void setupMemberInfo() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubEditProfileFragment_.super.setupMemberInfo();
            }
        }, 0L);
    }

    @Override
    public void repaintFields() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubEditProfileFragment_.super.repaintFields();
            }
        }, 0L);
    }

    @Override
    public void getMemberInfo() {
        // The base method runs on a worker thread under the task name getMemberInfo. Any UI work
        // it triggers has to go through the main-thread overrides above.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getMemberInfo", 0L, "") {
            @Override
            public void execute() {
                try {
                    ClubEditProfileFragment_.super.getMemberInfo();
                } catch (Throwable e) {
                    // Passes any failure to the process's default uncaught-exception handler,
                    // together with the worker thread, just as an uncaught error on that thread
                    // would be.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void setProfile() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("setProfile", 0L, "") {
            @Override
            public void execute() {
                try {
                    ClubEditProfileFragment_.super.setProfile();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Builds the generated subclass with the arguments collected by the builder.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, ClubEditProfileFragment> {

        @Override
        public ClubEditProfileFragment build() {
            // Creates the generated class, not the base one, and then attaches the Bundle filled
            // through the builder, so the fragment can read it back with getArguments().
            ClubEditProfileFragment_ fragment_ = new ClubEditProfileFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
