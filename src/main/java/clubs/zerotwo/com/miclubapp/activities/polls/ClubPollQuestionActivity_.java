/*
 * Sets up the poll question screen. In onCreate it makes its own notifier current just long enough
 * for init_ to register this activity. It then restores the previous notifier and sets the layout.
 * Each setContentView fires onViewChanged, which binds the title, picture and layout fields, wires
 * the accept and cancel clicks and finally calls init(). Progress, dialog and toast calls are
 * queued to the main thread, so callers on any thread can use them.
 */
package clubs.zerotwo.com.miclubapp.activities.polls;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import clubs.zerotwo.com.miclubapp.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that carries out the view binding, click wiring and thread switching declared in
 * ClubPollQuestionActivity. Start this class, not its parent.
 */
public final class ClubPollQuestionActivity_
    extends ClubPollQuestionActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds this activity's listener; it is made current only while init_ registers.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, and onCreate puts it back two
        // steps later.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This runs after super.onCreate; the setContentView override below then binds the views.
        setContentView(R.layout.activity_club_poll_question);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        // Unlike the form screen, this screen has no beans or resources to load, so registering is
        // all this step does.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Firing after inflation lets the lookups find the views; setting the content again binds
        // the fields and runs init() again.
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
        // A missing id leaves the field null; only the two buttons are checked before use.
        parentLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.parentLayout));
        pollTitle = ((TextView) hasViews.internalFindViewById(R.id.pollTitle));
        pollImage = ((ImageView) hasViews.internalFindViewById(R.id.pollImage));
        View view_acceptButton = hasViews.internalFindViewById(R.id.acceptButton);
        if (view_acceptButton!= null) {
            view_acceptButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click goes through the activity, so acceptButton's setResult and finish
                    // apply to this screen.
                    ClubPollQuestionActivity_.this.acceptButton();
                }
            });
        }
        View view_cancelButton = hasViews.internalFindViewById(R.id.cancelButton);
        if (view_cancelButton!= null) {
            view_cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClubPollQuestionActivity_.this.cancelButton();
                }
            });
        }
        // init() runs after the title and picture fields are bound, because it writes to both.
        init();
    }

    @Override
    public void showProgressDialog(final boolean show) {
        // The task is queued on the main thread with zero delay, so the progress view is only
        // touched there.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubPollQuestionActivity_.super.showProgressDialog(show);
            }
        }, 0L);
    }

    @Override
    protected void showDialogResponse(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubPollQuestionActivity_.super.showDialogResponse(message);
            }
        }, 0L);
    }

    @Override
    protected void showToastMesagge(final String msg) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubPollQuestionActivity_.super.showToastMesagge(msg);
            }
        }, 0L);
    }

}
