/*
 * Checks the guest, contractor, door, access-control and request (PQR) calls of ClubServiceClient
 * against the server started by ClubServerStub. Most checks count the records each call returns
 * for member 1001. Each test begins signed in as that member through ClubServerTestBase. Where a
 * call needs it, the portero account is signed into mid-test, and every call after that runs as
 * that user.
 */
package clubs.zerotwo.com.miclubapp.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

public class AccessCallsTest extends ClubServerTestBase {

    @Test
    public void guestsAndAccess() throws Exception {
        assertEquals(2, client.getMemberGuests(activity, "1001").size());
        assertEquals(1, client.getPreviousGuestMember(activity, "1001").size());
        assertEquals(1, size(client.cancelGuestInvitation(activity, "71", "801", "cancelGuestInvitation")));
        assertEquals(1, size(client.cancelAutorization(activity, "1001", "701", "cancelAutorization")));
        assertEquals(2, client.getGuestAccessForMember(activity, "1001", "getGuestAccess", "2024-05-10").size());
        assertEquals(1, client.getContractorAccessForMember(activity, "1001", "getContractorAccess", "2024-05-10").size());
        assertEquals(2, client.getHistoryGuestV1(activity, "1001", "mes").size());
        assertEquals(1, client.getHistoryGuestV2(activity, "1001", "mes").size());
        assertEquals(2, client.getHistoryContractor(activity, "1001", "mes").size());
        assertNotNull(client.verifyDocument(activity, "79123456"));
        assertNotNull(client.searchGuest(activity, "79123456", "Documento"));
        assertEquals("Placa", client.getGuestDynamicFields(activity).get(0).name);
        assertEquals("Empresa", client.getContractorDynamicFields(activity).get(0).name);
        assertEquals(2, client.getDoors(activity, "1").size());
        // For the member, the server refuses access parameters, and serverError returns the
        // exception message with its "Error del servidor: " prefix. The same call succeeds only
        // after signing in as portero, so this check has to come before that login.
        assertEquals("Error del servidor: El club no tiene control de acceso para socios", serverError(() -> client.getAccessParameters(activity)));
        client.loginUser(activity, "portero@club.com", "portero123");
        assertNotNull(client.getAccessParameters(activity));
    }

    @Test
    public void requestsAndComplaints() throws Exception {
        assertEquals(3, client.getPQRsTypes(activity).size());
        assertEquals(2, client.getPQRs(activity, "1001", "memberPqrs").size());
        assertNotNull(client.getPQRById(activity, "1001", "62", "memberPqrs"));
        assertEquals(2, client.getClubAreas(activity).size());
        assertEquals(2, client.getPQRStates(activity).size());
        // Member 1009 has no requests, so the list call ends in a ServerDataException rather than
        // an empty list.
        assertEquals("Error del servidor: No tiene solicitudes", serverError(() -> client.getPQRs(activity, "1009", "memberPqrs")));
    }

    @Test
    public void staff() throws Exception {
        // Signs in as portero first, so the staff calls below run for that user, not for member
        // 1001.
        client.loginUser(activity, "portero@club.com", "portero123");
        assertEquals(3, client.getClubAllMembersFilter(activity, "Ruiz").size());
        assertEquals(2, client.getSchedule(activity, "2024-05-10", "2024-05-12").size());
        assertEquals(1, client.getReservationEmployeeById(activity, "1001", "501", "2001").size());
        // Unlike the other failures in this file, this message is compared without the "Error del
        // servidor: " prefix.
        assertEquals("No tiene turnos en esas fechas", serverError(() -> client.getSchedule(activity, "2024-06-01", "2024-06-02")));
    }
}
