/*
 * Checks account, club content, notification, poll and mail calls of ClubServiceClient, starting
 * signed in as member 1001. The account test runs in a fixed order. It first uses the member's
 * session token, then closes the session, and only then signs in as portero. After that,
 * recoverPassword and getSystemParameters run under the new sign-in. Content calls are checked by
 * record counts for fixed section and module ids.
 */
package clubs.zerotwo.com.miclubapp.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;

import org.junit.Test;

public class MemberCallsTest extends ClubServerTestBase {

    @Test
    public void account() throws Exception {
        // With an empty member id, the server returns one app-center module; for 1001 it returns
        // seven.
        assertEquals(1, client.getSystemParameters(activity, "").appCenterModules.size());
        assertEquals(7, client.getSystemParameters(activity, "1001").appCenterModules.size());
        assertEquals("Ana Gómez", ((ClubMember) client.recoverPassword(activity, "socio@club.com").data).memberName);
        // TokenHelper reads the token the client holds from the sign-in in setUp.
        String token = TokenHelper.getToken(client);
        // The raw proxy call sends the token with the request. The server answers status true for
        // the current token and "Token no válido" for any other value.
        assertTrue(client.proxy.getServerAction("closeSession", "1", "28", "Android", "Socio", token).contains("\"status\":true"));
        assertTrue(client.proxy.getServerAction("closeSession", "1", "28", "Android", "Socio", "otro").contains("Token no válido"));
        // closeSession and validatePwd return untyped list data, counted through size.
        assertEquals(1, size(client.closeSession(activity, "fcm-1001")));
        assertEquals(1, size(client.validatePwd(activity, "1001", "4321")));
        assertTrue(client.isUserChangedPhoto(activity, "1001"));
        // Signing in again replaces the member: portero is 2001, and recoverPassword now returns
        // that user's name.
        assertEquals("2001", client.loginUser(activity, "portero@club.com", "portero123").idMember);
        assertEquals("Luis Pérez", ((ClubMember) client.recoverPassword(activity, "portero@club.com").data).memberName);
        assertEquals("No hay parámetros para este usuario", serverError(() -> client.getSystemParameters(activity, "9999")));
    }

    @Test
    public void clubContent() throws Exception {
        assertEquals(2, client.getSectionContent(activity, "sections", "1001").size());
        assertEquals(2, client.getNews(activity, "news", "3", "SECTION_USER_ID").size());
        assertEquals(2, client.getEvents(activity, "3", "SECTION_USER_ID", "2024-05-10").size());
        assertEquals(2, client.getGalleries(activity, "5", "").size());
        assertEquals(2, client.getRestaurants(activity).size());
        assertEquals(2, client.getContacts(activity, "directory", "8").size());
        assertEquals(2, client.getContactComments(activity, "8").size());
        assertEquals(1, client.getContactMemberComments(activity, "9").size());
        // The last argument selects which list of type-10 documents comes back: 0 gives two, 1
        // gives one and 2 gives three.
        assertEquals(2, client.getTypeDocuments(activity, "10", "1", 0).size());
        assertEquals(1, client.getTypeDocuments(activity, "10", "1", 1).size());
        assertEquals(3, client.getTypeDocuments(activity, "10", "1", 2).size());
        assertEquals(2, client.getPersonalDocuments(activity, "1001").size());
        assertEquals(2, client.getSubModules(activity, "1001").size());
        assertNotNull(client.getWebViewModuleInfo(activity, "1001", "40"));
        assertNotNull(client.getConfigNews(activity, "1001"));
        assertNotNull(client.getAdsClub(activity));
        assertEquals("Error del servidor: No hay galerías en esta sección", serverError(() -> client.getGalleries(activity, "7", "")));
        // Switching to portero here changes the user for the news call below, which returns one
        // item when given an empty user id.
        client.loginUser(activity, "portero@club.com", "portero123");
        assertEquals(1, client.getNews(activity, "news", "3", "").size());
    }

    @Test
    public void notificationsPollsAndMail() throws Exception {
        assertEquals(2, client.getNotificationsUser(activity, "1001").size());
        assertEquals(2, client.getPollsUser(activity, "1001", "getUserPolls").size());
        assertNotNull(client.getMails(activity, "1001", ""));
        assertEquals(2, client.getMailTypes(activity).size());
        assertNotNull(client.getMailConfig(activity));
        // Member 1003 has no mail. This message has no "Error del servidor: " prefix.
        assertEquals("No tiene correspondencia", serverError(() -> client.getMails(activity, "1003", "")));
    }
}
