package clubs.zerotwo.com.miclubapp;

import android.app.Application;

/**
 * The app's Application: holds the one ClubContext that the screens and the server client share.
 */
public class ClubApplication extends Application {

    private ClubContext mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = new ClubContext(this);
    }

    public ClubContext getContext() {
        return mContext;
    }
}
