package clubs.zerotwo.com.miclubapp;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The app's Application: holds the one ClubContext that the screens and the server client share,
 * and sets up the image loader the screens show pictures with.
 */
public class ClubApplication extends Application {

    private ClubContext mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = new ClubContext(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public ClubContext getContext() {
        return mContext;
    }
}
