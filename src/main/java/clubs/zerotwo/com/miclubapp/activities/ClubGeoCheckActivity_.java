package clubs.zerotwo.com.miclubapp.activities;

import org.androidannotations.api.UiThreadExecutor;

/**
 * Subclass that carries out the thread switching declared in ClubGeoCheckActivity, which has no
 * layout, views or beans. Start this class, not its parent.
 */
public final class ClubGeoCheckActivity_
    extends ClubGeoCheckActivity
{

    @Override
    public void showProgressDialog(final boolean show) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubGeoCheckActivity_.super.showProgressDialog(show);
            }
        }, 0L);
    }

    @Override
    protected void showDialogResponse(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubGeoCheckActivity_.super.showDialogResponse(message);
            }
        }, 0L);
    }

    @Override
    protected void showToastMesagge(final String msg) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ClubGeoCheckActivity_.super.showToastMesagge(msg);
            }
        }, 0L);
    }

}
