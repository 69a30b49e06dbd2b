package clubs.zerotwo.com.miclubapp.net;

import static clubs.zerotwo.com.miclubapp.ClubTestSupport.finishBackgroundWork;
import static org.junit.Assert.fail;

import android.app.Activity;

import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

import java.util.List;

import stubs.club.ClubServerStub;

/**
 * Runs the client as the app makes it against the stand-in club server, signed in as the member
 * of its data (IDSocio 1001).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ClubServerTestBase {

    protected ClubServerStub server;
    protected Activity activity;
    protected ClubServiceClient client;

    interface Call {
        void run() throws Exception;
    }

    @Before
    public void setUp() throws Exception {
        server = ClubServerStub.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        client = ClubServiceClient_.getInstance_(activity);
        client.loginUser(activity, "socio@club.com", "socio123");
    }

    @After
    public void tearDown() throws Exception {
        finishBackgroundWork();
        server.stop();
    }

    /**
     * The message of the ServerDataException that the call ends in.
     */
    static String serverError(Call call) throws Exception {
        try {
            call.run();
        } catch (ClubServiceClient.ServerDataException e) {
            return e.getMessage();
        }
        fail("no ServerDataException");
        return null;
    }

    /**
     * The number of records in a reply whose data the client leaves untyped.
     */
    static int size(ClubServerResponse response) {
        return ((List<?>) response.data).size();
    }

    static MultiValueMap<String, String> form(String... keysAndValues) {
        MultiValueMap<String, String> form = new LinkedMultiValueMap<String, String>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            form.add(keysAndValues[i], keysAndValues[i + 1]);
        }
        return form;
    }
}
