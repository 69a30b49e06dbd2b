/*
 * Each loader callback only changes the visibility of the one bar given to the constructor.
 * Failed, complete and cancelled all use GONE, so the hidden bar takes no layout space.
 */
package clubs.zerotwo.com.miclubapp.view;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Shows the given progress bar while an image loads and hides it when the loading ends, however
 * it ends.
 */
public class ClubSimpleImageLoadingListener extends SimpleImageLoadingListener {

    /**
     * If one listener serves several loads, the first load to end hides the bar while the others
     * are still running.
     */
    private final ProgressBar mProgress;

    public ClubSimpleImageLoadingListener(ProgressBar progress) {
        mProgress = progress;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        mProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        mProgress.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        mProgress.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        mProgress.setVisibility(View.GONE);
    }
}
