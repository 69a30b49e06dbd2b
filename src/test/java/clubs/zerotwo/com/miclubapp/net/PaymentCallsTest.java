/*
 * Covers billing, payment and delivery calls as member 1001. Posts are built with form from
 * ClubServerTestBase, whose arguments alternate keys and values, and the server's reply message is
 * compared. Validation and delete replies are counted through size.
 */
package clubs.zerotwo.com.miclubapp.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import clubs.zerotwo.com.miclubapp.wrappers.deliveries.OrderUser;

import org.junit.Test;

import java.util.List;

public class PaymentCallsTest extends ClubServerTestBase {

    @Test
    public void billingAndPayments() throws Exception {
        assertNotNull(client.getUserBillings(activity, "2024-01-01", "2024-03-31", "1001"));
        assertNotNull(client.getBillingDetail(activity, "1001", "2024-01-01", "2024-01-31"));
        assertEquals("Pago de la reserva registrado", client.sendPostPayAction(activity, form("action", "setPayReservation", "IDReserva", "501")).message);
        assertEquals(1, size(client.validatePayReservation(activity, "1001", "501")));
        assertEquals(1, size(client.validatePayEvent(activity, "1001", "601")));
        assertEquals(1, size(client.validatePayHotel(activity, "1001", "901")));
        // Member 1009 has no bills in the period, so the call throws with the server's prefixed
        // message.
        assertEquals("Error del servidor: No hay facturas en el periodo", serverError(() -> client.getUserBillings(activity, "2024-01-01", "2024-03-31", "1009")));
    }

    @Test
    public void deliveries() throws Exception {
        assertEquals(2, client.getProducts(activity).size());
        List<OrderUser> orders = client.getUserOrders(activity, "1001");
        assertEquals(2, orders.size());
        // Orders come back typed, each with its own product list.
        assertEquals("Limonada", orders.get(0).products.get(0).name);
        assertEquals(2, client.getDeliveryDates(activity).size());
        assertEquals(2, client.getDeliveryHours(activity, "2024-05-10").size());
        assertEquals("5000", client.getDeliveryConfig(activity, "1001").deliveryValue);
        assertEquals(1, size(client.deleteDelivery(activity, "1001", "801")));
        // For member 1009, getDeliveryConfig returns null rather than throwing, unlike the other
        // refused calls.
        assertNull(client.getDeliveryConfig(activity, "1009"));
    }
}
