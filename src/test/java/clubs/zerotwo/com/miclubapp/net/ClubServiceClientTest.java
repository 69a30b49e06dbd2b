/*
 * Exercises sign-in directly instead of extending ClubServerTestBase, whose setUp would already
 * sign in. A successful loginUser both returns the member and stores it in the application's
 * ClubContext. getSystemParameters then fills that context's app-center module list as well as
 * returning ClubInformation. A wrong password ends in a ServerDataException carrying the server's
 * text.
 */
package clubs.zerotwo.com.miclubapp.net;

import static clubs.zerotwo.com.miclubapp.ClubTestSupport.finishBackgroundWork;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Activity;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.wrappers.ClubAppModule;
import clubs.zerotwo.com.miclubapp.wrappers.ClubInformation;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.club.ClubServerStub;

@RunWith(RobolectricTestRunner.class)
public class ClubServiceClientTest {

    private ClubServerStub server;
    private Activity activity;
    private ClubServiceClient client;

    @Before
    public void setUp() throws Exception {
        server = ClubServerStub.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        client = ClubServiceClient_.getInstance_(activity);
    }

    @After
    public void tearDown() throws Exception {
        // Pending background work is finished while the server is still running, before it is
        // stopped.
        finishBackgroundWork();
        server.stop();
    }

    @Test
    public void signsInAndLoadsTheClubParameters() throws Exception {
        ClubContext context = ((ClubApplication) activity.getApplication()).getContext();

        ClubMember member = client.loginUser(activity, "socio@club.com", "socio123");
        assertEquals("1001", member.idMember);
        // loginUser leaves the signed-in member in ClubContext, read back here through
        // getMemberInfo.
        assertEquals("Ana Gómez", context.getMemberInfo(activity).memberName);

        ClubInformation info = client.getSystemParameters(activity, member.idMember);
        assertEquals("Club Campestre", info.name);
        List<ClubAppModule> modules = context.getAppCenterModules();
        // The member's parameters hold seven app-center modules, the first with id 58, and they
        // are read from the context, not from the returned ClubInformation.
        assertEquals(7, modules.size());
        assertEquals("58", modules.get(0).id);
    }

    @Test
    public void aWrongPasswordEndsInTheServersMessage() throws Exception {
        try {
            client.loginUser(activity, "socio@club.com", "otra");
            fail();
        } catch (ClubServiceClient.ServerDataException e) {
            // The message is the server's text as is, with no "Error del servidor: " prefix.
            assertEquals("Usuario o clave incorrectos", e.getMessage());
        }
    }
}
