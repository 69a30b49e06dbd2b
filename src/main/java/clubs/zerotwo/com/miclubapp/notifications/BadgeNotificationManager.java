/*
 * Keeps one shared instance that fetches a member's notifications through ClubServiceClient,
 * counts them and hands the count to every registered listener. Listeners may join or leave at any
 * time, even while a load is running. The fetch runs on whatever thread calls loadNotifications.
 * If the service throws, no listener hears about that load.
 */
package clubs.zerotwo.com.miclubapp.notifications;

import android.app.Activity;
import android.text.TextUtils;

import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.wrappers.notifications.ClubNotification;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Loads the member's notifications and tells its listeners how many are unread, for the badges.
 * Listeners may be called on the loading (background) thread.
 */
public class BadgeNotificationManager {

    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static BadgeNotificationManager sInstance;

    /**
     * Copy-on-write, so the loop in loadNotifications walks a snapshot: a listener added or
     * removed during that loop is not seen until the next load.
     */
    private final List<OnNotificationInteractionListener> mListeners = new CopyOnWriteArrayList<>();

    /**
     * Synchronized so that two threads calling at once still share a single instance.
     */
    public static synchronized BadgeNotificationManager getInstance() {
        if (sInstance == null) {
            sInstance = new BadgeNotificationManager();
        }
        return sInstance;
    }

    public void addListener(OnNotificationInteractionListener listener) {
        // The contains check, which uses equals, keeps a listener from being called twice for one
        // load.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeListener(OnNotificationInteractionListener listener) {
        mListeners.remove(listener);
    }

    /**
     * Counts the unread notifications, or all of them when countAll is set, and reports the
     * count.
     */
    public void loadNotifications(Activity activity, ClubServiceClient service, String idMember, boolean countAll)
            throws ClubServiceClient.TimeOutException, IOException, ClubServiceClient.ServerDataException {
        List<ClubNotification> notifications = service.getNotificationsUser(activity, idMember);
        int count = 0;
        if (notifications != null) {
            for (ClubNotification notification : notifications) {
                // The read flag is compared to "S" ignoring case, so null or empty counts as
                // unread. Example: flags "S", "N" and null give 2, or 3 with countAll.
                if (countAll || TextUtils.isEmpty(notification.read) || !notification.read.equalsIgnoreCase("S")) {
                    count++;
                }
            }
        }
        // This runs even when the service returned null, and then reports 0.
        for (OnNotificationInteractionListener listener : mListeners) {
            listener.onFinishedLoadNotifications(count);
        }
    }

    public interface OnNotificationInteractionListener {
        void onFinishedLoadNotifications(int countNotReaded);

        /**
         * loadNotifications never calls this one.
         */
        void onFinishedNotificationReads(String informationMessage);
    }
}
