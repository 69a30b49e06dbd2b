package clubs.zerotwo.com.miclubapp.notifications.fcm;

import clubs.zerotwo.com.miclubapp.net.ClubServiceClient_;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Generated subclass. It injects the service when the service is created and sends setToken to
 * the background executor. The manifest declares this class as the messaging service.
 */
public final class ClubMessagingService_
    extends ClubMessagingService
{

    @Override
    public void onCreate() {
        init_();
        super.onCreate();
    }

    private void init_() {
        service = ClubServiceClient_.getInstance_(this);
    }

    /**
     * Queues the token on the background executor under the id "setToken". Any throwable goes to
     * the default uncaught handler.
     */
    @Override
    public void setToken(final String token) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("setToken", 0L, "") {
            @Override
            public void execute() {
                try {
                    ClubMessagingService_.super.setToken(token);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
