package clubs.zerotwo.com.miclubapp.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;

import org.junit.Test;

public class MemberCallsTest extends ClubServerTestBase {

    @Test
    public void account() throws Exception {
        assertEquals(1, client.getSystemParameters(activity, "").appCenterModules.size());
        assertEquals(2, client.getSystemParameters(activity, "1001").appCenterModules.size());
        assertEquals("Ana Gómez", ((ClubMember) client.recoverPassword(activity, "socio@club.com").data).memberName);
        String token = TokenHelper.getToken(client);
        assertTrue(client.proxy.getServerAction("closeSession", "1", "28", "Android", "Socio", token).contains("\"status\":true"));
        assertTrue(client.proxy.getServerAction("closeSession", "1", "28", "Android", "Socio", "otro").contains("Token no válido"));
        assertEquals(1, size(client.closeSession(activity, "fcm-1001")));
        assertEquals(1, size(client.validatePwd(activity, "1001", "4321")));
        assertTrue(client.isUserChangedPhoto(activity, "1001"));
        assertEquals("2001", client.loginUser(activity, "portero@club.com", "portero123").idMember);
        assertEquals("Luis Pérez", ((ClubMember) client.recoverPassword(activity, "portero@club.com").data).memberName);
        assertEquals("No hay parámetros para este usuario", serverError(() -> client.getSystemParameters(activity, "9999")));
    }
}
