/*
 * Runs the golf handicap, school, exchange, classifieds, benefits, lost-object, job and parking
 * calls of ClubServiceClient as member 1001. Most checks compare the record count of a list reply.
 * Calls whose reply data the client leaves untyped are counted through size. Each test ends with
 * one request the server refuses, read back through serverError.
 */
package clubs.zerotwo.com.miclubapp.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

public class ClubServicesCallsTest extends ClubServerTestBase {

    @Test
    public void golfHandicap() throws Exception {
        assertEquals(1, client.getHandicapUserCode(activity, "1501").size());
        assertEquals(2, client.getHandicapUserName(activity, "Gómez").size());
        assertEquals(2, client.getFedegolfClub(activity).size());
        assertEquals(2, client.getFedegolfField(activity, "15").size());
        assertEquals(2, client.getFedegolfBrand(activity, "15", "Norte").size());
        // getHandicap returns a number rather than a list: for club 15 and the Blancas tee, the
        // server gives 14.
        assertEquals(14, client.getHandicap(activity, "15", "Blancas"));
        assertNotNull(client.getFedegolfCard(activity, "1001"));
        assertEquals(2, client.getHandicapGames(activity, "1501", "2024-04-30").size());
        assertNotNull(client.getHandicapDetail(activity, "1501", "2024-04-30", "Blancas"));
        // Code 9999 is unknown to the server, so the lookup throws instead of returning an empty
        // list.
        assertEquals("Error del servidor: Código no encontrado en Fedegolf", serverError(() -> client.getHandicapUserCode(activity, "9999")));
    }

    @Test
    public void schoolAndExchanges() throws Exception {
        assertEquals(2, client.getStudents(activity, "1001").size());
        assertEquals(2, client.getAuthsSchoolMember(activity, "1001").size());
        // deleteAuth returns a ClubServerResponse whose data is an untyped list, so it is counted
        // through size.
        assertEquals(1, size(client.deleteAuth(activity, "1001", "701")));
        assertEquals(2, client.getClubesExchanges(activity).size());
        assertEquals(2, client.getExchangesMember(activity, "1001").size());
        assertEquals("Error del servidor: No tiene alumnos inscritos", serverError(() -> client.getStudents(activity, "1009")));
    }

    @Test
    public void classifiedsBenefitsLostObjectsJobsAndParking() throws Exception {
        assertEquals(2, client.getCategoriesClassified(activity).size());
        assertEquals(2, client.getClassifieds(activity, "", "3", "A", "1").size());
        // allowPublish is compared as the string S, not as a boolean.
        assertEquals("S", client.getClasifiedConfiguration(activity, "1001").allowPublish);
        assertEquals(2, client.getCategoriesBenefit(activity, "1").size());
        assertEquals(1, client.getBenefits(activity, "1", "22", "General", "1").size());
        assertNotNull(client.getMissingObjConfiguration(activity, "1"));
        assertEquals(2, client.getCategoriesMissingObj(activity, "1").size());
        assertEquals(1, client.getMissingObj(activity, "5", "32", "1", "N").size());
        assertEquals(2, client.getMemberMissingRequests(activity, "1").size());
        assertNotNull(client.getJobObjConfiguration(activity, "1"));
        assertEquals(2, client.getJobsUser(activity, "abiertas").size());
        assertEquals(2, client.getVehicles(activity, "1").size());
        assertNotNull(client.getParkingConfig(activity));
        assertEquals(2, client.getVehiclesMember(activity, "1001").size());
        // Category 9 has no benefits. This message is compared without the "Error del servidor: "
        // prefix that the golf and school failures carry.
        assertEquals("No hay beneficios en esta categoría", serverError(() -> client.getBenefits(activity, "9", "", "General", "1")));
    }
}
