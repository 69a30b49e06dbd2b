/*
 * Subclass that carries out this activity's AndroidAnnotations markers. It injects the service
 * client, binds views by id, runs init once the layout is set, and moves setAdapter, the dialog
 * helpers and getFile onto the right threads. onCreate registers the activity as a view listener,
 * so setting the content view calls onViewChanged, which fills the view fields and then calls
 * init. IntentBuilder_ builds the intent that starts this subclass from a context or a fragment.
 */
package clubs.zerotwo.com.miclubapp.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.fontedViews.TextViewSFUIDisplayThin;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ClubDocumentDetailActivity_
    extends ClubDocumentDetailActivity
    implements HasViews, OnViewChangedListener
{


    /**
     * Notifier owned by this activity; each setContentView override fires it so onViewChanged
     * rebinds the views.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The global notifier is swapped in only while init_ and the parent onCreate run, so the
        // listener registered then attaches to this activity's notifier; the previous one is put
        // back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set last, so the service is already injected when onViewChanged calls init.
        setContentView(R.layout.activity_club_document_detail);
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

    public static ClubDocumentDetailActivity_.IntentBuilder_ intent(Context context) {
        return new ClubDocumentDetailActivity_.IntentBuilder_(context);
    }

    public static ClubDocumentDetailActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new ClubDocumentDetailActivity_.IntentBuilder_(fragment);
    }

    public static ClubDocumentDetailActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new ClubDocumentDetailActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views are looked up by id, and a missing id leaves its field null; init runs only after
        // all fields are assigned, since it uses listView and gridView.
        parentLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.parentLayout));
        textView = ((TextViewSFUIDisplayThin) hasViews.internalFindViewById(R.id.textView));
        mServiceProgressView = hasViews.internalFindViewById(R.id.mServiceProgressView);
        logoClub = ((ImageView) hasViews.internalFindViewById(R.id.logoClub));
        listView = ((ListView) hasViews.internalFindViewById(R.id.listView));
        gridView = ((GridView) hasViews.internalFindViewById(R.id.gridView));
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ClubDocumentDetailActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ClubDocumentDetailActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ClubDocumentDetailActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ClubDocumentDetailActivity_.class);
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
        // Queued on the main thread with no delay, because getFile calls this from a background
        // thread and views may only change on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubDocumentDetailActivity_.super.showProgressDialog(show);
            }
        }, 0L);
    }

    @Override
    protected void showDialogResponse(final String message) {
        // Posted the same way, so error dialogs raised during the download reach the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubDocumentDetailActivity_.super.showDialogResponse(message);
            }
        }, 0L);
    }

    @Override
    protected void showToastMesagge(final String msg) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubDocumentDetailActivity_.super.showToastMesagge(msg);
            }
        }, 0L);
    }

    @Override
    public void setAdapter() {
        // setAdapter is marked as a main-thread method, so the parent's version is queued there
        // even when called from elsewhere.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubDocumentDetailActivity_.super.setAdapter();
            }
        }, 0L);
    }

    @Override
    public void getFile() {
        // Runs the parent's download as a task tagged getFile, the id that onDestroy cancels.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("getFile", 0L, "") {
            @Override
            public void execute() {
                try {
                    ClubDocumentDetailActivity_.super.getFile();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
