/*
 * Tests DeliveryManager's shared singleton: lines added to the order, with their count, total,
 * delivery charge and removal; the timer that sends an activity back to main navigation; and
 * DelConfig passing through a Parcel. Each test gets a fresh ClubServerStub and a bare Activity.
 * Teardown finishes background work before stopping the stub.
 */
package clubs.zerotwo.com.miclubapp.wrappers.deliveries;

import static clubs.zerotwo.com.miclubapp.ClubTestSupport.finishBackgroundWork;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.ClubMainNavigationActivity;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient_;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.club.ClubServerStub;

/**
 * The member's delivery order kept by DeliveryManager, with the stand-in's delivery
 * configuration, and its timer.
 */
@RunWith(RobolectricTestRunner.class)
public class DeliveryManagerTest {

    private ClubServerStub server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = ClubServerStub.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        finishBackgroundWork();
        server.stop();
    }

    /**
     * Builds a Product the way the server's JSON does, with the price as a string field, so a
     * non-numeric price such as "a consultar" can be tried.
     */
    private static Product product(String name, String price) throws Exception {
        return new ObjectMapper().readValue("{\"Nombre\": \"" + name + "\", \"Precio\": \"" + price + "\"}", Product.class);
    }

    // The only test that fills the shared order, so it finds it not yet started.
    @Test
    public void theOrderCountsTotalsChargesAndRemovesItsLines() throws Exception {
        DeliveryManager manager = DeliveryManager.getInstance();
        Product lemonade = product("Limonada", "12000");
        // Before initPurchase there is no order, so this add is dropped: the order stays null and
        // the count stays 0.
        manager.addProduct(1, lemonade, null);
        assertNull(manager.getCurrentPurchase());
        assertEquals(0, manager.getCountPurchase());

        manager.initPurchase();
        // The club's configuration: 5000 for orders below 50000.
        manager.config = ClubServiceClient_.getInstance_(activity).getDeliveryConfig(activity, "1001");
        manager.addProduct(2, lemonade, "sin hielo");
        manager.addProduct(3, product("Sándwich", "9000"), null);
        // Lines are 2×12000 and 3×9000, which gives 5 units and 24000+27000 = 51000; at 50000 or
        // more the charge is 0.
        assertEquals(5, manager.getCountPurchase());
        assertEquals(51000, manager.calculateTotal(), 0);
        assertEquals(0, manager.getDeliveryCharge(), 0);

        manager.addProduct(1, product("Agua", "a consultar"), null);
        manager.addProduct(1, lemonade, null);
        // The unpriced water adds 0 and the second lemonade line adds 12000, so 51000+12000 =
        // 63000.
        assertEquals(63000, manager.calculateTotal(), 0);

        // Only the first lemonade line (2 units) goes, which leaves sandwich, water and the 1-unit
        // lemonade at index 2: 3+1+1 = 5 units and 27000+0+12000 = 39000, below 50000, so 5000 is
        // charged.
        manager.removeProduct(lemonade);
        assertEquals(3, manager.getCurrentPurchase().size());
        assertSame(lemonade, manager.getCurrentPurchase().get(2).product);
        assertEquals(5, manager.getCountPurchase());
        assertEquals(39000, manager.calculateTotal(), 0);
        assertEquals(5000, manager.getDeliveryCharge(), 0);
    }

    @Test
    public void theTimerReturnsToTheMainNavigationWithTheTimeoutNotice() throws Exception {
        DeliveryManager.getInstance().startTimer(activity, 5000);
        // After 4 of the 5 seconds nothing has started; the next 2 seconds cross the deadline.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClubMainNavigationActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Opening the target with the same intent shows that the timeout notice reaches the new
        // screen as an alert.
        Robolectric.buildActivity(ClubMainNavigationActivity.class, opened).setup();
        assertEquals(activity.getString(R.string.delivery_timeout),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void aNewTimerReplacesTheOneRunning() throws Exception {
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        DeliveryManager.getInstance().startTimer(activity, 5000);
        // Replacing the timer cancels the first one, which would have fired at 5 seconds; the
        // second fires at 8.
        DeliveryManager.getInstance().startTimer(second, 8000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(second.isFinishing());
    }

    @Test
    public void theConfigKeepsItsPayTypesFlagThroughAParcel() throws Exception {
        DelConfig config = new ObjectMapper().readValue("{\"SolicitaFormaPagoDomicilio\": \"S\"}", DelConfig.class);
        Parcel parcel = Parcel.obtain();
        config.writeToParcel(parcel, 0);
        // Rewinding to the start lets createFromParcel read back what was just written.
        parcel.setDataPosition(0);
        assertTrue(((DelConfig) DelConfig.CREATOR.createFromParcel(parcel)).isAvalaiblePayTypes());
    }
}
