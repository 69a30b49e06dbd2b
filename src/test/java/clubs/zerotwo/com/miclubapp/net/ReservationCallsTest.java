/*
 * Drives the booking calls as member 1001: services, elements, dates, hours, partners, events and
 * existing reservations. It then sends the posts that save a reservation or a payment, and finally
 * exercises the hotel calls. Lists are checked by size, and posts are built with form and checked
 * by the reply message. The server records each post, so the test can read back the fields it
 * received.
 */
package clubs.zerotwo.com.miclubapp.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Map;

public class ReservationCallsTest extends ClubServerTestBase {

    @Test
    public void reservations() throws Exception {
        assertEquals(2, client.getServices(activity, "20").size());
        assertEquals(2, client.getElements(activity, "30").size());
        assertEquals(2, client.getDates(activity, "30", "1001", "301", "2024-05-10").size());
        assertEquals(2, client.getElementsDate(activity, "30", "1001", 2, "301", "2024-05-10", "7").size());
        assertEquals(2, client.getGolfCourses(activity, "2024-05-10", "2024-05-12").size());
        assertEquals(2, client.getHoursElementService(activity, "2024-05-10", "2024-05-10", "30", "301").size());
        // Here the service goes in as the int 30, while getHoursElementService takes it as the
        // string "30".
        assertEquals(2, client.getHoursWithoutElementService(activity, "2024-05-10", "2024-05-10", 30, "60").size());
        assertEquals(2, client.getHoursService(activity, "2024-05-10", "2024-05-11").size());
        assertEquals(2, client.getElementsHourService(activity, "2024-05-10", "2024-05-10", "30").size());
        assertEquals(2, client.getElementsGolfService(activity, "2024-05-10", "2024-05-10", "07:30").size());
        assertEquals(2, client.getClubMembersFilter(activity, "Nombre", "1002").size());
        // Partner 1002 can be added to service 40, so the check returns true.
        assertTrue(client.isUserValidableForAdd(activity, "40", "1002"));
        assertEquals(2, client.getUserEvents(activity, "1001").size());
        assertEquals(2, client.getReservations(activity, "1001").size());
        assertEquals(1, client.getReservationsInGroup(activity, "1001").size());
        assertEquals(1, client.getReservationById(activity, "1001", "502").size());
        assertEquals(2, client.getAssociatedReservations(activity, "1001", "Socio").size());
        assertEquals(2, client.getAssistantsService(activity, "50", "2024-05-10", "2024-05-10", true).size());
        assertEquals(2, client.getModes(activity, "50").size());
        assertNotNull(client.getBeneficiaries(activity, "1001", "50", "2024-05-10", "2024-05-10"));
        assertEquals("Reserva guardada", client.sendPostAction(activity, form("action", "setReservation", "IDElemento", "301")).message);
        // getPosts lists the forms the server received for one action, in order; the first is this
        // setReservation post.
        Map<String, String> post = server.getPosts("setReservation").get(0);
        // The test's form held only action and IDElemento, so IDClub 1 and TipoApp Socio were
        // added by sendPostAction before sending.
        assertEquals("1", post.get("IDClub"));
        assertEquals("Socio", post.get("TipoApp"));
        assertEquals("Pago del evento registrado", client.sendPostPayEventAction(activity, form("action", "setPayEvent", "IDEvento", "9")).message);
        assertEquals("Error del servidor: No tiene reservas", serverError(() -> client.getReservations(activity, "1009")));
    }

    @Test
    public void hotel() throws Exception {
        assertNotNull(client.getConfigHotel(activity));
        // getRoomsAvalaible returns a wrapper whose data field holds the rooms, not a list.
        assertEquals(2, client.getRoomsAvalaible(activity, "1001", "2024-07-01", "2024-07-03").data.size());
        assertEquals(2, client.getGuestHotel(activity, "1001").size());
        assertEquals("Reserva de hotel guardada", client.sendPostHotelResAction(activity, form("action", "setHotelReservation", "Habitacion", "101")).message);
        assertEquals(1, client.getHotelMemberReservations(activity, "1001", "901").size());
        // Removing a guest takes the hotel reservation, the guest id, names and phone, and the
        // untyped reply holds one record.
        assertEquals(1, size(client.removeHotelGuest(activity, "901", "71", "Pablo", "Gómez", "3001234567")));
        // Reservation 999 is unknown, so the lookup throws with the prefixed server message.
        assertEquals("Error del servidor: No tiene reservas de hotel", serverError(() -> client.getHotelMemberReservations(activity, "1001", "999")));
    }
}
