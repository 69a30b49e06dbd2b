/*
 * Builds the HTTP requests behind the ClubServiceRestPort interface, and each request method
 * returns the server's response body as an unparsed String. Every GET method copies its arguments
 * into a map keyed by placeholder name. It then passes that map, together with a query template
 * appended to rootUrl, to RestTemplate.exchange, which fills each {name} with the matching value
 * and encodes it. setServerPost instead sends a form built by the caller to rootUrl itself. All
 * requests share one RestTemplate and one rootUrl, so setRootUrl has to run before any request,
 * and a template swapped in through setRestTemplate serves every call made after the swap.
 */
package clubs.zerotwo.com.miclubapp.net;

import android.content.Context;

import java.util.HashMap;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

/**
 * Implementation of ClubServiceRestPort, kept by hand as the rest-spring processor would write it:
 * each GET expands its query template with the parameters by name, and setServerPost sends the form.
 */
public final class ClubServiceRestPort_
    implements ClubServiceRestPort
{

    /**
     * Base address shared by every request. The GET methods append a query string starting with
     * "?" to it, and setServerPost posts to it unchanged. It starts as "", so until setRootUrl
     * runs, the URL handed to RestTemplate is only the query string, with no scheme or host to
     * resolve against.
     */
    private String rootUrl;
    /**
     * The one client behind every request method. The constructor builds it with exactly two
     * converters. setRestTemplate can replace it, and from then on the replacement's converters
     * and error handling apply to every call.
     */
    private RestTemplate restTemplate;

    /**
     * The Context argument is not read. The state comes from fixed values only: an empty root URL
     * and a new RestTemplate whose converter list the next three lines rebuild, so a fresh
     * instance can send nothing useful until setRootUrl has been called.
     */
    public ClubServiceRestPort_(Context context) {
        rootUrl = "";
        restTemplate = new RestTemplate();
        // Clearing removes every converter RestTemplate registers by default, so only the two
        // added below read responses and write request bodies. Each response is therefore read by
        // the String converter, which matches the String.class that every exchange call in this
        // class asks for.
        restTemplate.getMessageConverters().clear();
        // Turns each response body into the String the request methods return. It uses the charset
        // named in the response Content-Type when one is present. Without this converter, no
        // remaining converter could produce a String and every GET would fail on reading.
        restTemplate.getMessageConverters().add(new StringHttpMessageConverter());
        // Writes the MultiValueMap body of setServerPost. When every value is a String, the form
        // goes out url-encoded. A value of any other type makes this converter send the body as
        // multipart instead.
        restTemplate.getMessageConverters().add(new FormHttpMessageConverter());
    }

    /**
     * The narrowest GET: only action plus the values every GET in this class shares (club,
     * version, device, app type and token). The template has six placeholders, and the map holds
     * exactly those six keys. If a placeholder has no map entry, RestTemplate throws
     * IllegalArgumentException, so renaming a key on only one side breaks the call at run time,
     * not at compile time.
     */
    @Override
    public String getServerAction(String action, String idClub, String appVersion, String device, String userType, String token) {
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("action", action);
        urlVariables.put("idClub", idClub);
        urlVariables.put("appVersion", appVersion);
        urlVariables.put("device", device);
        urlVariables.put("userType", userType);
        urlVariables.put("token", token);
        // The order of the put calls above does not matter, because values bind to placeholders by
        // key. The order of pairs in the URL is the order written in this template. For example,
        // action "a" and idClub "3" give rootUrl + "?action=a&IDClub=3&Version=…". A 4xx or 5xx
        // status surfaces as an exception from the default error handler rather than as a returned
        // String.
        return restTemplate.exchange(rootUrl.concat("?action={action}&IDClub={idClub}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}"), HttpMethod.GET, null, String.class, urlVariables).getBody();
    }

    /**
     * Same as getServerAction, with idMember added as IDSocio right after IDClub. For member "15",
     * the URL gains "&IDSocio=15" between the IDClub and Version pairs.
     */
    @Override
    public String getServerMemberAction(String action, String idClub, String idMember, String appVersion, String device, String userType, String token) {
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("action", action);
        urlVariables.put("idClub", idClub);
        urlVariables.put("idMember", idMember);
        urlVariables.put("appVersion", appVersion);
        urlVariables.put("device", device);
        urlVariables.put("userType", userType);
        urlVariables.put("token", token);
        return restTemplate.exchange(rootUrl.concat("?action={action}&IDClub={idClub}&IDSocio={idMember}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}"), HttpMethod.GET, null, String.class, urlVariables).getBody();
    }

    /**
     * Adds the user id as IDUsuario and a free-form value as Valor, both after IDClub. Because
     * each value is expanded and encoded, a value containing a space reaches the server
     * percent-encoded instead of breaking the URL: "a b" is sent as "a%20b".
     */
    @Override
    public String getServerMemberUserAction(String action, String idClub, String idUser, String value, String appVersion, String device, String userType, String token) {
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("action", action);
        urlVariables.put("idClub", idClub);
        urlVariables.put("idUser", idUser);
        urlVariables.put("value", value);
        urlVariables.put("appVersion", appVersion);
        urlVariables.put("device", device);
        urlVariables.put("userType", userType);
        urlVariables.put("token", token);
        return restTemplate.exchange(rootUrl.concat("?action={action}&IDClub={idClub}&IDUsuario={idUser}&Valor={value}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}"), HttpMethod.GET, null, String.class, urlVariables).getBody();
    }

    /**
     * Sends query as Consulta between IDClub and Version. The text is passed through as given, and
     * the response is returned without any check of its content.
     */
    @Override
    public String getServerQueryAction(String action, String idClub, String query, String appVersion, String device, String userType, String token) {
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("action", action);
        urlVariables.put("idClub", idClub);
        urlVariables.put("query", query);
        urlVariables.put("appVersion", appVersion);
        urlVariables.put("device", device);
        urlVariables.put("userType", userType);
        urlVariables.put("token", token);
        return restTemplate.exchange(rootUrl.concat("?action={action}&IDClub={idClub}&Consulta={query}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}"), HttpMethod.GET, null, String.class, urlVariables).getBody();
    }

    /**
     * Extends getServerQueryAction with idMember, sent as IDSocio right after Consulta. The
     * argument order in the signature (query, then idMember) matches the order of the pairs in the
     * URL.
     */
    @Override
    public String getServerQueryActionUser(String action, String idClub, String query, String idMember, String appVersion, String device, String userType, String token) {
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("action", action);
        urlVariables.put("idClub", idClub);
        urlVariables.put("query", query);
        urlVariables.put("idMember", idMember);
        urlVariables.put("appVersion", appVersion);
        urlVariables.put("device", device);
        urlVariables.put("userType", userType);
        urlVariables.put("token", token);
        return restTemplate.exchange(rootUrl.concat("?action={action}&IDClub={idClub}&Consulta={query}&IDSocio={idMember}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}"), HttpMethod.GET, null, String.class, urlVariables).getBody();
    }

    /**
     * Carries three ids after IDClub, in this order: idUser as IDUsuario, idSection as IDSeccion
     * and idMember as IDSocio. All three are Strings, so swapped arguments compile and are sent
     * under each other's names without any error.
     */
    @Override
    public String getServerSectionAction(String action, String idClub, String idUser, String idSection, String idMember, String appVersion, String device, String userType, String token) {
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("action", action);
        urlVariables.put("idClub", idClub);
        urlVariables.put("idUser", idUser);
        urlVariables.put("idSection", idSection);
        urlVariables.put("idMember", idMember);
        urlVariables.put("appVersion", appVersion);
        urlVariables.put("device", device);
        urlVariables.put("userType", userType);
        urlVariables.put("token", token);
        return restTemplate.exchange(rootUrl.concat("?action={action}&IDClub={idClub}&IDUsuario={idUser}&IDSeccion={idSection}&IDSocio={idMember}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}"), HttpMethod.GET, null, String.class, urlVariables).getBody();
    }

    /**
     * Identical to getServerSectionAction except that date is appended last, as Fecha, after
     * TokenID. Both the map and the template add it at the end, but only the template decides
     * where it appears in the URL.
     */
    @Override
    public String getServerSectionDateAction(String action, String idClub, String idUser, String idSection, String idMember, String appVersion, String device, String userType, String token, String date) {
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("action", action);
        urlVariables.put("idClub", idClub);
        urlVariables.put("idUser", idUser);
        urlVariables.put("idSection", idSection);
        urlVariables.put("idMember", idMember);
        urlVariables.put("appVersion", appVersion);
        urlVariables.put("device", device);
        urlVariables.put("userType", userType);
        urlVariables.put("token", token);
        urlVariables.put("date", date);
        // Ten placeholders and ten map keys. A key present in the map but missing from the
        // template would simply be ignored during expansion, while the reverse makes the call
        // throw.
        return restTemplate.exchange(rootUrl.concat("?action={action}&IDClub={idClub}&IDUsuario={idUser}&IDSeccion={idSection}&IDSocio={idMember}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}&Fecha={date}"), HttpMethod.GET, null, String.class, urlVariables).getBody();
    }

    /**
     * Sends user, section and subsection ids (IDUsuario, IDSeccion, IDSubseccion) but no member
     * id, unlike getServerSectionAction, which it otherwise resembles.
     */
    @Override
    public String getServerMemberUserSubModuleAction(String action, String idClub, String idUser, String idSection, String idSubSection, String appVersion, String device, String userType, String token) {
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("action", action);
        urlVariables.put("idClub", idClub);
        urlVariables.put("idUser", idUser);
        urlVariables.put("idSection", idSection);
        urlVariables.put("idSubSection", idSubSection);
        urlVariables.put("appVersion", appVersion);
        urlVariables.put("device", device);
        urlVariables.put("userType", userType);
        urlVariables.put("token", token);
        return restTemplate.exchange(rootUrl.concat("?action={action}&IDClub={idClub}&IDUsuario={idUser}&IDSeccion={idSection}&IDSubseccion={idSubSection}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}"), HttpMethod.GET, null, String.class, urlVariables).getBody();
    }

    /**
     * Adds only idService, sent as IDServicio right after IDClub.
     */
    @Override
    public String getServerServiceAction(String action, String idClub, String idService, String appVersion, String device, String userType, String token) {
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("action", action);
        urlVariables.put("idClub", idClub);
        urlVariables.put("idService", idService);
        urlVariables.put("appVersion", appVersion);
        urlVariables.put("device", device);
        urlVariables.put("userType", userType);
        urlVariables.put("token", token);
        return restTemplate.exchange(rootUrl.concat("?action={action}&IDClub={idClub}&IDServicio={idService}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}"), HttpMethod.GET, null, String.class, urlVariables).getBody();
    }

    /**
     * Here idMember comes before idClub, both in the signature and in the URL, which begins
     * "?action=…&IDSocio=…&IDClub=…". IDUsuario and Fecha follow TokenID. Callers pass eleven
     * Strings by position, so an argument shifted by one place still compiles and sends each value
     * under its neighbour's name.
     */
    @Override
    public String getServerDateServiceAction(String action, String idMember, String idClub, String idService, String idElement, String appVersion, String device, String userType, String token, String idUser, String date) {
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("action", action);
        urlVariables.put("idMember", idMember);
        urlVariables.put("idClub", idClub);
        urlVariables.put("idService", idService);
        urlVariables.put("idElement", idElement);
        urlVariables.put("appVersion", appVersion);
        urlVariables.put("device", device);
        urlVariables.put("userType", userType);
        urlVariables.put("token", token);
        urlVariables.put("idUser", idUser);
        urlVariables.put("date", date);
        return restTemplate.exchange(rootUrl.concat("?action={action}&IDSocio={idMember}&IDClub={idClub}&IDServicio={idService}&IDElemento={idElement}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}&IDUsuario={idUser}&Fecha={date}"), HttpMethod.GET, null, String.class, urlVariables).getBody();
    }

    /**
     * The widest GET in the class, with thirteen placeholders. turn goes out as Turno and idTurn
     * as IDTurno, as two separate keys. The date sits in the middle of the query as Fecha, between
     * IDElemento and IDUsuario, rather than at the end as in the other dated methods.
     */
    @Override
    public String getServerServiceDateTurnsAction(String action, String idClub, String idService, String idMember, String turn, String idElement, String date, String idUser, String idTurn, String appVersion, String device, String userType, String token) {
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("action", action);
        urlVariables.put("idClub", idClub);
        urlVariables.put("idService", idService);
        urlVariables.put("idMember", idMember);
        urlVariables.put("turn", turn);
        urlVariables.put("idElement", idElement);
        urlVariables.put("date", date);
        urlVariables.put("idUser", idUser);
        urlVariables.put("idTurn", idTurn);
        urlVariables.put("appVersion", appVersion);
        urlVariables.put("device", device);
        urlVariables.put("userType", userType);
        urlVariables.put("token", token);
        // With thirteen entries, the map and template must stay in step key by key. For example, a
        // key "turn" with a placeholder "{Turn}" would not match, because placeholder names are
        // case-sensitive, and the call would throw.
        return restTemplate.exchange(rootUrl.concat("?action={action}&IDClub={idClub}&IDServicio={idService}&IDSocio={idMember}&Turno={turn}&IDElemento={idElement}&Fecha={date}&IDUsuario={idUser}&IDTurno={idTurn}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}"), HttpMethod.GET, null, String.class, urlVariables).getBody();
    }

    /**
     * Also a plain GET. Which invitation is cancelled depends only on the action value and on
     * idGuest and idInvitation, sent as IDInvitado and IDInvitacion. The reply text is returned
     * for the caller to interpret; this method does not check whether the cancellation succeeded.
     */
    @Override
    public String cancelGuestInvitationAction(String action, String idClub, String idGuest, String idInvitation, String appVersion, String device, String userType, String token) {
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("action", action);
        urlVariables.put("idClub", idClub);
        urlVariables.put("idGuest", idGuest);
        urlVariables.put("idInvitation", idInvitation);
        urlVariables.put("appVersion", appVersion);
        urlVariables.put("device", device);
        urlVariables.put("userType", userType);
        urlVariables.put("token", token);
        return restTemplate.exchange(rootUrl.concat("?action={action}&IDClub={idClub}&IDInvitado={idGuest}&IDInvitacion={idInvitation}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}"), HttpMethod.GET, null, String.class, urlVariables).getBody();
    }

    /**
     * Sends the member as IDSocio and idAutorization as IDAutorizacion. schoolDeletePwd fills the
     * same IDAutorizacion key from a parameter named idSchool.
     */
    @Override
    public String cancelAutorizationAction(String action, String idClub, String idMember, String idAutorization, String appVersion, String device, String userType, String token) {
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("action", action);
        urlVariables.put("idClub", idClub);
        urlVariables.put("idMember", idMember);
        urlVariables.put("idAutorization", idAutorization);
        urlVariables.put("appVersion", appVersion);
        urlVariables.put("device", device);
        urlVariables.put("userType", userType);
        urlVariables.put("token", token);
        return restTemplate.exchange(rootUrl.concat("?action={action}&IDClub={idClub}&IDSocio={idMember}&IDAutorizacion={idAutorization}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}"), HttpMethod.GET, null, String.class, urlVariables).getBody();
    }

    /**
     * Sends a date range as FechaInicio and FechaFin. The strings go out exactly as given: no date
     * formatting is done and nothing checks that the start comes before the end.
     */
    @Override
    public String getServerServiceDateAction(String action, String idClub, String startDate, String endDate, String appVersion, String device, String userType, String token) {
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("action", action);
        urlVariables.put("idClub", idClub);
        urlVariables.put("startDate", startDate);
        urlVariables.put("endDate", endDate);
        urlVariables.put("appVersion", appVersion);
        urlVariables.put("device", device);
        urlVariables.put("userType", userType);
        urlVariables.put("token", token);
        return restTemplate.exchange(rootUrl.concat("?action={action}&IDClub={idClub}&FechaInicio={startDate}&FechaFin={endDate}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}"), HttpMethod.GET, null, String.class, urlVariables).getBody();
    }

    /**
     * idGroup is sent as IDServicio, not under a group key. IDUsuario and IDElemento come after
     * TokenID. Apart from those two trailing pairs, the query is identical to
     * getActionDateHourAction.
     */
    @Override
    public String getHourElementAction(String action, String idClub, String startDate, String endDate, String idGroup, String appVersion, String device, String userType, String token, String idUser, String idElement) {
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("action", action);
        urlVariables.put("idClub", idClub);
        urlVariables.put("startDate", startDate);
        urlVariables.put("endDate", endDate);
        urlVariables.put("idGroup", idGroup);
        urlVariables.put("appVersion", appVersion);
        urlVariables.put("device", device);
        urlVariables.put("userType", userType);
        urlVariables.put("token", token);
        urlVariables.put("idUser", idUser);
        urlVariables.put("idElement", idElement);
        return restTemplate.exchange(rootUrl.concat("?action={action}&IDClub={idClub}&FechaInicio={startDate}&FechaFin={endDate}&IDServicio={idGroup}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}&IDUsuario={idUser}&IDElemento={idElement}"), HttpMethod.GET, null, String.class, urlVariables).getBody();
    }

    /**
     * slotTime goes out as Intervalo and duration as Duracion. Both are Strings, so any unit or
     * number format is the caller's responsibility. No element or service id is sent.
     */
    @Override
    public String getHourWithoutElementAction(String action, String idClub, String startDate, String endDate, String slotTime, String duration, String appVersion, String device, String userType, String token) {
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("action", action);
        urlVariables.put("idClub", idClub);
        urlVariables.put("startDate", startDate);
        urlVariables.put("endDate", endDate);
        urlVariables.put("slotTime", slotTime);
        urlVariables.put("duration", duration);
        urlVariables.put("appVersion", appVersion);
        urlVariables.put("device", device);
        urlVariables.put("userType", userType);
        urlVariables.put("token", token);
        return restTemplate.exchange(rootUrl.concat("?action={action}&IDClub={idClub}&FechaInicio={startDate}&FechaFin={endDate}&Intervalo={slotTime}&Duracion={duration}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}"), HttpMethod.GET, null, String.class, urlVariables).getBody();
    }

    /**
     * Same query as getHourElementAction without the trailing IDUsuario and IDElemento. idGroup
     * again goes out as IDServicio.
     */
    @Override
    public String getActionDateHourAction(String action, String idClub, String startDate, String endDate, String idGroup, String appVersion, String device, String userType, String token) {
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("action", action);
        urlVariables.put("idClub", idClub);
        urlVariables.put("startDate", startDate);
        urlVariables.put("endDate", endDate);
        urlVariables.put("idGroup", idGroup);
        urlVariables.put("appVersion", appVersion);
        urlVariables.put("device", device);
        urlVariables.put("userType", userType);
        urlVariables.put("token", token);
        return restTemplate.exchange(rootUrl.concat("?action={action}&IDClub={idClub}&FechaInicio={startDate}&FechaFin={endDate}&IDServicio={idGroup}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}"), HttpMethod.GET, null, String.class, urlVariables).getBody();
    }

    /**
     * Sends the date range followed by hour as Hora. Like every other value, the hour is encoded
     * during expansion, so a value such as "7:30" reaches the server with its colon handled by the
     * query encoding.
     */
    @Override
    public String getGolfElements(String action, String idClub, String startDate, String endDate, String hour, String appVersion, String device, String userType, String token) {
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("action", action);
        urlVariables.put("idClub", idClub);
        urlVariables.put("startDate", startDate);
        urlVariables.put("endDate", endDate);
        urlVariables.put("hour", hour);
        urlVariables.put("appVersion", appVersion);
        urlVariables.put("device", device);
        urlVariables.put("userType", userType);
        urlVariables.put("token", token);
        return restTemplate.exchange(rootUrl.concat("?action={action}&IDClub={idClub}&FechaInicio={startDate}&FechaFin={endDate}&Hora={hour}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}"), HttpMethod.GET, null, String.class, urlVariables).getBody();
    }

    /**
     * The range here is named from and to and is sent as Desde and Hasta, not FechaInicio and
     * FechaFin. It is paired with IDUsuario rather than a member id.
     */
    @Override
    public String getServerDateMemberAction(String action, String idClub, String idUser, String from, String to, String appVersion, String device, String userType, String token) {
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("action", action);
        urlVariables.put("idClub", idClub);
        urlVariables.put("idUser", idUser);
        urlVariables.put("from", from);
        urlVariables.put("to", to);
        urlVariables.put("appVersion", appVersion);
        urlVariables.put("device", device);
        urlVariables.put("userType", userType);
        urlVariables.put("token", token);
        return restTemplate.exchange(rootUrl.concat("?action={action}&IDClub={idClub}&IDUsuario={idUser}&Desde={from}&Hasta={to}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}"), HttpMethod.GET, null, String.class, urlVariables).getBody();
    }

    /**
     * Sends the member as IDSocio and the reservation as IDReserva.
     * getServerEmployeeMemberActionIdReservation builds the same query and adds only IDEmpleado.
     */
    @Override
    public String getServerMemberActionIdReservation(String action, String idClub, String idMember, String idReservation, String appVersion, String device, String userType, String token) {
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("action", action);
        urlVariables.put("idClub", idClub);
        urlVariables.put("idMember", idMember);
        urlVariables.put("idReservation", idReservation);
        urlVariables.put("appVersion", appVersion);
        urlVariables.put("device", device);
        urlVariables.put("userType", userType);
        urlVariables.put("token", token);
        return restTemplate.exchange(rootUrl.concat("?action={action}&IDClub={idClub}&IDSocio={idMember}&IDReserva={idReservation}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}"), HttpMethod.GET, null, String.class, urlVariables).getBody();
    }

    /**
     * Has two type parameters: typeUser is sent as TipoUsuario and userType as TipoApp. They are
     * different keys, so both reach the server. Because both are Strings, swapping them goes
     * unnoticed until the server answers.
     */
    @Override
    public String getServerServiceAssociateReservationsAction(String action, String idClub, String typeUser, String idMember, String appVersion, String device, String userType, String token) {
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("action", action);
        urlVariables.put("idClub", idClub);
        urlVariables.put("typeUser", typeUser);
        urlVariables.put("idMember", idMember);
        urlVariables.put("appVersion", appVersion);
        urlVariables.put("device", device);
        urlVariables.put("userType", userType);
        urlVariables.put("token", token);
        return restTemplate.exchange(rootUrl.concat("?action={action}&IDClub={idClub}&TipoUsuario={typeUser}&IDSocio={idMember}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}"), HttpMethod.GET, null, String.class, urlVariables).getBody();
    }

    /**
     * Sends both a user id (IDUsuario) and a member id (IDSocio), followed by idPQR as IDPqr.
     */
    @Override
    public String getServerPQRAction(String action, String idClub, String idUser, String idMember, String idPQR, String appVersion, String device, String userType, String token) {
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("action", action);
        urlVariables.put("idClub", idClub);
        urlVariables.put("idUser", idUser);
        urlVariables.put("idMember", idMember);
        urlVariables.put("idPQR", idPQR);
        urlVariables.put("appVersion", appVersion);
        urlVariables.put("device", device);
        urlVariables.put("userType", userType);
        urlVariables.put("token", token);
        return restTemplate.exchange(rootUrl.concat("?action={action}&IDClub={idClub}&IDUsuario={idUser}&IDSocio={idMember}&IDPqr={idPQR}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}"), HttpMethod.GET, null, String.class, urlVariables).getBody();
    }

    /**
     * Puts IDArea before the date range and appends waitList last, as ListaEspera, after TokenID.
     */
    @Override
    public String getActionDateHourActionWL(String action, String idClub, String idArea, String startDate, String endDate, String appVersion, String device, String userType, String token, String waitList) {
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("action", action);
        urlVariables.put("idClub", idClub);
        urlVariables.put("idArea", idArea);
        urlVariables.put("startDate", startDate);
        urlVariables.put("endDate", endDate);
        urlVariables.put("appVersion", appVersion);
        urlVariables.put("device", device);
        urlVariables.put("userType", userType);
        urlVariables.put("token", token);
        urlVariables.put("waitList", waitList);
        return restTemplate.exchange(rootUrl.concat("?action={action}&IDClub={idClub}&IDArea={idArea}&FechaInicio={startDate}&FechaFin={endDate}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}&ListaEspera={waitList}"), HttpMethod.GET, null, String.class, urlVariables).getBody();
    }

    /**
     * The only parameter beyond the shared ones is idArea, sent as IDArea right after IDClub.
     */
    @Override
    public String getServerActionIDElement(String action, String idClub, String idArea, String appVersion, String device, String userType, String token) {
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("action", action);
        urlVariables.put("idClub", idClub);
        urlVariables.put("idArea", idArea);
        urlVariables.put("appVersion", appVersion);
        urlVariables.put("device", device);
        urlVariables.put("userType", userType);
        urlVariables.put("token", token);
        return restTemplate.exchange(rootUrl.concat("?action={action}&IDClub={idClub}&IDArea={idArea}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}"), HttpMethod.GET, null, String.class, urlVariables).getBody();
    }

    /**
     * The first parameters after action are idArea and the date range, so the URL carries IDArea,
     * FechaInicio and FechaFin before IDClub and IDSocio.
     */
    @Override
    public String getBeneficiaries(String action, String idArea, String startDate, String endDate, String idClub, String idMember, String appVersion, String device, String userType, String token) {
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("action", action);
        urlVariables.put("idArea", idArea);
        urlVariables.put("startDate", startDate);
        urlVariables.put("endDate", endDate);
        urlVariables.put("idClub", idClub);
        urlVariables.put("idMember", idMember);
        urlVariables.put("appVersion", appVersion);
        urlVariables.put("device", device);
        urlVariables.put("userType", userType);
        urlVariables.put("token", token);
        return restTemplate.exchange(rootUrl.concat("?action={action}&IDArea={idArea}&FechaInicio={startDate}&FechaFin={endDate}&IDClub={idClub}&IDSocio={idMember}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}"), HttpMethod.GET, null, String.class, urlVariables).getBody();
    }

    /**
     * Sends the date range first and the member (IDSocio) after it, following the argument order.
     */
    @Override
    public String getDateInitEndMemberAction(String action, String idClub, String startDate, String endDate, String idMember, String appVersion, String device, String userType, String token) {
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("action", action);
        urlVariables.put("idClub", idClub);
        urlVariables.put("startDate", startDate);
        urlVariables.put("endDate", endDate);
        urlVariables.put("idMember", idMember);
        urlVariables.put("appVersion", appVersion);
        urlVariables.put("device", device);
        urlVariables.put("userType", userType);
        urlVariables.put("token", token);
        return restTemplate.exchange(rootUrl.concat("?action={action}&IDClub={idClub}&FechaInicio={startDate}&FechaFin={endDate}&IDSocio={idMember}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}"), HttpMethod.GET, null, String.class, urlVariables).getBody();
    }

    /**
     * Sends the same set of query names as getDateInitEndMemberAction, but IDSocio comes before
     * the dates. The two URLs differ only in the position of those pairs.
     */
    @Override
    public String getServerBillingDetailAction(String action, String idClub, String idMember, String startDate, String endDate, String appVersion, String device, String userType, String token) {
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("action", action);
        urlVariables.put("idClub", idClub);
        urlVariables.put("idMember", idMember);
        urlVariables.put("startDate", startDate);
        urlVariables.put("endDate", endDate);
        urlVariables.put("appVersion", appVersion);
        urlVariables.put("device", device);
        urlVariables.put("userType", userType);
        urlVariables.put("token", token);
        return restTemplate.exchange(rootUrl.concat("?action={action}&IDClub={idClub}&IDSocio={idMember}&FechaInicio={startDate}&FechaFin={endDate}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}"), HttpMethod.GET, null, String.class, urlVariables).getBody();
    }

    /**
     * Looks up by code, sent as Codigo. getListHandicapsAction and getHandicapDetailGamesAction
     * send the same Codigo key.
     */
    @Override
    public String getHandicapUserByCode(String action, String idClub, String code, String appVersion, String device, String userType, String token) {
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("action", action);
        urlVariables.put("idClub", idClub);
        urlVariables.put("code", code);
        urlVariables.put("appVersion", appVersion);
        urlVariables.put("device", device);
        urlVariables.put("userType", userType);
        urlVariables.put("token", token);
        return restTemplate.exchange(rootUrl.concat("?action={action}&IDClub={idClub}&Codigo={code}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}"), HttpMethod.GET, null, String.class, urlVariables).getBody();
    }

    /**
     * Looks up by name, sent as Nombre. Spaces and non-ASCII letters in the name are
     * percent-encoded during expansion, so the caller passes the plain text.
     */
    @Override
    public String getHandicapUserByName(String action, String idClub, String name, String appVersion, String device, String userType, String token) {
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("action", action);
        urlVariables.put("idClub", idClub);
        urlVariables.put("name", name);
        urlVariables.put("appVersion", appVersion);
        urlVariables.put("device", device);
        urlVariables.put("userType", userType);
        urlVariables.put("token", token);
        return restTemplate.exchange(rootUrl.concat("?action={action}&IDClub={idClub}&Nombre={name}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}"), HttpMethod.GET, null, String.class, urlVariables).getBody();
    }

    /**
     * club is sent as Club, separately from IDClub, so two different club values can travel in one
     * request.
     */
    @Override
    public String getFieldFedeGolf(String action, String idClub, String club, String appVersion, String device, String userType, String token) {
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("action", action);
        urlVariables.put("idClub", idClub);
        urlVariables.put("club", club);
        urlVariables.put("appVersion", appVersion);
        urlVariables.put("device", device);
        urlVariables.put("userType", userType);
        urlVariables.put("token", token);
        return restTemplate.exchange(rootUrl.concat("?action={action}&IDClub={idClub}&Club={club}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}"), HttpMethod.GET, null, String.class, urlVariables).getBody();
    }

    /**
     * Sends Club and Componente after IDClub.
     */
    @Override
    public String getBrandFedeGolf(String action, String idClub, String club, String component, String appVersion, String device, String userType, String token) {
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("action", action);
        urlVariables.put("idClub", idClub);
        urlVariables.put("club", club);
        urlVariables.put("component", component);
        urlVariables.put("appVersion", appVersion);
        urlVariables.put("device", device);
        urlVariables.put("userType", userType);
        urlVariables.put("token", token);
        return restTemplate.exchange(rootUrl.concat("?action={action}&IDClub={idClub}&Club={club}&Componente={component}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}"), HttpMethod.GET, null, String.class, urlVariables).getBody();
    }

    /**
     * Builds exactly the same query as getBrandFedeGolf. The only thing that can make the two
     * calls differ is the action value the caller passes.
     */
    @Override
    public String getHandicapFedeGolf(String action, String idClub, String club, String component, String appVersion, String device, String userType, String token) {
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("action", action);
        urlVariables.put("idClub", idClub);
        urlVariables.put("club", club);
        urlVariables.put("component", component);
        urlVariables.put("appVersion", appVersion);
        urlVariables.put("device", device);
        urlVariables.put("userType", userType);
        urlVariables.put("token", token);
        return restTemplate.exchange(rootUrl.concat("?action={action}&IDClub={idClub}&Club={club}&Componente={component}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}"), HttpMethod.GET, null, String.class, urlVariables).getBody();
    }

    /**
     * dateLastHandicap is sent as FechaHandicap after Codigo.
     */
    @Override
    public String getListHandicapsAction(String action, String idClub, String code, String dateLastHandicap, String appVersion, String device, String userType, String token) {
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("action", action);
        urlVariables.put("idClub", idClub);
        urlVariables.put("code", code);
        urlVariables.put("dateLastHandicap", dateLastHandicap);
        urlVariables.put("appVersion", appVersion);
        urlVariables.put("device", device);
        urlVariables.put("userType", userType);
        urlVariables.put("token", token);
        return restTemplate.exchange(rootUrl.concat("?action={action}&IDClub={idClub}&Codigo={code}&FechaHandicap={dateLastHandicap}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}"), HttpMethod.GET, null, String.class, urlVariables).getBody();
    }

    /**
     * Extends getListHandicapsAction's query with teeColor, sent as ColorTee after FechaHandicap.
     */
    @Override
    public String getHandicapDetailGamesAction(String action, String idClub, String code, String dateLastHandicap, String teeColor, String appVersion, String device, String userType, String token) {
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("action", action);
        urlVariables.put("idClub", idClub);
        urlVariables.put("code", code);
        urlVariables.put("dateLastHandicap", dateLastHandicap);
        urlVariables.put("teeColor", teeColor);
        urlVariables.put("appVersion", appVersion);
        urlVariables.put("device", device);
        urlVariables.put("userType", userType);
        urlVariables.put("token", token);
        return restTemplate.exchange(rootUrl.concat("?action={action}&IDClub={idClub}&Codigo={code}&FechaHandicap={dateLastHandicap}&ColorTee={teeColor}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}"), HttpMethod.GET, null, String.class, urlVariables).getBody();
    }

    /**
     * deliveryDate is sent as FechaEntrega and comes before IDClub, matching the argument order.
     */
    @Override
    public String getDeliveryHoursAction(String action, String deliveryDate, String idClub, String appVersion, String device, String userType, String token) {
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("action", action);
        urlVariables.put("deliveryDate", deliveryDate);
        urlVariables.put("idClub", idClub);
        urlVariables.put("appVersion", appVersion);
        urlVariables.put("device", device);
        urlVariables.put("userType", userType);
        urlVariables.put("token", token);
        return restTemplate.exchange(rootUrl.concat("?action={action}&FechaEntrega={deliveryDate}&IDClub={idClub}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}"), HttpMethod.GET, null, String.class, urlVariables).getBody();
    }

    /**
     * pwd is sent as Clave in the query string, encoded like every other value. It sits between
     * IDUsuario and IDSocio.
     */
    @Override
    public String schoolValidatePwd(String action, String idUser, String pwd, String idMember, String idClub, String appVersion, String device, String userType, String token) {
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("action", action);
        urlVariables.put("idUser", idUser);
        urlVariables.put("pwd", pwd);
        urlVariables.put("idMember", idMember);
        urlVariables.put("idClub", idClub);
        urlVariables.put("appVersion", appVersion);
        urlVariables.put("device", device);
        urlVariables.put("userType", userType);
        urlVariables.put("token", token);
        return restTemplate.exchange(rootUrl.concat("?action={action}&IDUsuario={idUser}&Clave={pwd}&IDSocio={idMember}&IDClub={idClub}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}"), HttpMethod.GET, null, String.class, urlVariables).getBody();
    }

    /**
     * idSchool is sent as IDAutorizacion, the same key cancelAutorizationAction uses. The query
     * otherwise carries only IDSocio and the shared values.
     */
    @Override
    public String schoolDeletePwd(String action, String idSchool, String idMember, String idClub, String appVersion, String device, String userType, String token) {
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("action", action);
        urlVariables.put("idSchool", idSchool);
        urlVariables.put("idMember", idMember);
        urlVariables.put("idClub", idClub);
        urlVariables.put("appVersion", appVersion);
        urlVariables.put("device", device);
        urlVariables.put("userType", userType);
        urlVariables.put("token", token);
        return restTemplate.exchange(rootUrl.concat("?action={action}&IDAutorizacion={idSchool}&IDSocio={idMember}&IDClub={idClub}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}"), HttpMethod.GET, null, String.class, urlVariables).getBody();
    }

    /**
     * idPurchase is sent as IDDomicilio, together with the member id IDSocio.
     */
    @Override
    public String deleteDelivery(String action, String idMember, String idPurchase, String idClub, String appVersion, String device, String userType, String token) {
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("action", action);
        urlVariables.put("idMember", idMember);
        urlVariables.put("idPurchase", idPurchase);
        urlVariables.put("idClub", idClub);
        urlVariables.put("appVersion", appVersion);
        urlVariables.put("device", device);
        urlVariables.put("userType", userType);
        urlVariables.put("token", token);
        return restTemplate.exchange(rootUrl.concat("?action={action}&IDSocio={idMember}&IDDomicilio={idPurchase}&IDClub={idClub}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}"), HttpMethod.GET, null, String.class, urlVariables).getBody();
    }

    /**
     * The query starts with IDReserva, before action. Placeholders bind by name, so a key can sit
     * anywhere in the template as long as the map has an entry for it.
     */
    @Override
    public String validatePayReservation(String idReservation, String action, String idClub, String idMember, String appVersion, String device, String userType, String token) {
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("idReservation", idReservation);
        urlVariables.put("action", action);
        urlVariables.put("idClub", idClub);
        urlVariables.put("idMember", idMember);
        urlVariables.put("appVersion", appVersion);
        urlVariables.put("device", device);
        urlVariables.put("userType", userType);
        urlVariables.put("token", token);
        return restTemplate.exchange(rootUrl.concat("?IDReserva={idReservation}&action={action}&IDClub={idClub}&IDSocio={idMember}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}"), HttpMethod.GET, null, String.class, urlVariables).getBody();
    }

    /**
     * Same query as validatePayReservation, including sending the id as IDReserva. Only the action
     * value passed in separates the two requests.
     */
    @Override
    public String validatePayEvent(String idReservation, String action, String idClub, String idMember, String appVersion, String device, String userType, String token) {
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("idReservation", idReservation);
        urlVariables.put("action", action);
        urlVariables.put("idClub", idClub);
        urlVariables.put("idMember", idMember);
        urlVariables.put("appVersion", appVersion);
        urlVariables.put("device", device);
        urlVariables.put("userType", userType);
        urlVariables.put("token", token);
        return restTemplate.exchange(rootUrl.concat("?IDReserva={idReservation}&action={action}&IDClub={idClub}&IDSocio={idMember}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}"), HttpMethod.GET, null, String.class, urlVariables).getBody();
    }

    /**
     * Same query as validatePayReservation and validatePayEvent. As with those methods, the action
     * argument is the only difference in what is sent.
     */
    @Override
    public String validatePayHotel(String idReservation, String action, String idClub, String idMember, String appVersion, String device, String userType, String token) {
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("idReservation", idReservation);
        urlVariables.put("action", action);
        urlVariables.put("idClub", idClub);
        urlVariables.put("idMember", idMember);
        urlVariables.put("appVersion", appVersion);
        urlVariables.put("device", device);
        urlVariables.put("userType", userType);
        urlVariables.put("token", token);
        return restTemplate.exchange(rootUrl.concat("?IDReserva={idReservation}&action={action}&IDClub={idClub}&IDSocio={idMember}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}"), HttpMethod.GET, null, String.class, urlVariables).getBody();
    }

    /**
     * filterText goes out as Texto, memberStatus as EstadoSocio and page as Pagina. The page
     * number is a String, so any counting convention is the caller's.
     */
    @Override
    public String getClassified(String action, String idClub, String idCategory, String filterText, String memberStatus, String page, String appVersion, String device, String userType, String token) {
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("action", action);
        urlVariables.put("idClub", idClub);
        urlVariables.put("idCategory", idCategory);
        urlVariables.put("filterText", filterText);
        urlVariables.put("memberStatus", memberStatus);
        urlVariables.put("page", page);
        urlVariables.put("appVersion", appVersion);
        urlVariables.put("device", device);
        urlVariables.put("userType", userType);
        urlVariables.put("token", token);
        return restTemplate.exchange(rootUrl.concat("?action={action}&IDClub={idClub}&IDCategoria={idCategory}&Texto={filterText}&EstadoSocio={memberStatus}&Pagina={page}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}"), HttpMethod.GET, null, String.class, urlVariables).getBody();
    }

    /**
     * The query starts with idDirectory as IDDirectorio, ahead of action.
     */
    @Override
    public String getContactComments(String idDirectory, String action, String idClub, String appVersion, String device, String userType, String token) {
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("idDirectory", idDirectory);
        urlVariables.put("action", action);
        urlVariables.put("idClub", idClub);
        urlVariables.put("appVersion", appVersion);
        urlVariables.put("device", device);
        urlVariables.put("userType", userType);
        urlVariables.put("token", token);
        return restTemplate.exchange(rootUrl.concat("?IDDirectorio={idDirectory}&action={action}&IDClub={idClub}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}"), HttpMethod.GET, null, String.class, urlVariables).getBody();
    }

    /**
     * Apart from the shared values, only the member id is sent, as IDSocio, and it leads the
     * query.
     */
    @Override
    public String getSubmodules(String idMember, String action, String idClub, String appVersion, String device, String userType, String token) {
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("idMember", idMember);
        urlVariables.put("action", action);
        urlVariables.put("idClub", idClub);
        urlVariables.put("appVersion", appVersion);
        urlVariables.put("device", device);
        urlVariables.put("userType", userType);
        urlVariables.put("token", token);
        return restTemplate.exchange(rootUrl.concat("?IDSocio={idMember}&action={action}&IDClub={idClub}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}"), HttpMethod.GET, null, String.class, urlVariables).getBody();
    }

    /**
     * The query starts with idModule as IDModulo, then action, IDSocio and IDClub.
     */
    @Override
    public String getModuleMemberInfo(String idModule, String action, String idMember, String idClub, String appVersion, String device, String userType, String token) {
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("idModule", idModule);
        urlVariables.put("action", action);
        urlVariables.put("idMember", idMember);
        urlVariables.put("idClub", idClub);
        urlVariables.put("appVersion", appVersion);
        urlVariables.put("device", device);
        urlVariables.put("userType", userType);
        urlVariables.put("token", token);
        return restTemplate.exchange(rootUrl.concat("?IDModulo={idModule}&action={action}&IDSocio={idMember}&IDClub={idClub}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}"), HttpMethod.GET, null, String.class, urlVariables).getBody();
    }

    /**
     * filter leads the query as Filtro. getHistoryGuestv2 and getHistoryContractors build exactly
     * this query, so the caller's action value is what selects among the three.
     */
    @Override
    public String getHistoryGuestv1(String filter, String action, String idMember, String idClub, String appVersion, String device, String userType, String token) {
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("filter", filter);
        urlVariables.put("action", action);
        urlVariables.put("idMember", idMember);
        urlVariables.put("idClub", idClub);
        urlVariables.put("appVersion", appVersion);
        urlVariables.put("device", device);
        urlVariables.put("userType", userType);
        urlVariables.put("token", token);
        return restTemplate.exchange(rootUrl.concat("?Filtro={filter}&action={action}&IDSocio={idMember}&IDClub={idClub}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}"), HttpMethod.GET, null, String.class, urlVariables).getBody();
    }

    /**
     * Same query as getHistoryGuestv1. Only the action argument differs in what reaches the
     * server.
     */
    @Override
    public String getHistoryGuestv2(String filter, String action, String idMember, String idClub, String appVersion, String device, String userType, String token) {
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("filter", filter);
        urlVariables.put("action", action);
        urlVariables.put("idMember", idMember);
        urlVariables.put("idClub", idClub);
        urlVariables.put("appVersion", appVersion);
        urlVariables.put("device", device);
        urlVariables.put("userType", userType);
        urlVariables.put("token", token);
        return restTemplate.exchange(rootUrl.concat("?Filtro={filter}&action={action}&IDSocio={idMember}&IDClub={idClub}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}"), HttpMethod.GET, null, String.class, urlVariables).getBody();
    }

    /**
     * Same query as getHistoryGuestv1, again distinguished only by the action argument.
     */
    @Override
    public String getHistoryContractors(String filter, String action, String idMember, String idClub, String appVersion, String device, String userType, String token) {
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("filter", filter);
        urlVariables.put("action", action);
        urlVariables.put("idMember", idMember);
        urlVariables.put("idClub", idClub);
        urlVariables.put("appVersion", appVersion);
        urlVariables.put("device", device);
        urlVariables.put("userType", userType);
        urlVariables.put("token", token);
        return restTemplate.exchange(rootUrl.concat("?Filtro={filter}&action={action}&IDSocio={idMember}&IDClub={idClub}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}"), HttpMethod.GET, null, String.class, urlVariables).getBody();
    }

    /**
     * document is sent as NumeroDocumento, placed before IDClub.
     */
    @Override
    public String getGuestDocument(String action, String document, String idClub, String appVersion, String device, String userType, String token) {
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("action", action);
        urlVariables.put("document", document);
        urlVariables.put("idClub", idClub);
        urlVariables.put("appVersion", appVersion);
        urlVariables.put("device", device);
        urlVariables.put("userType", userType);
        urlVariables.put("token", token);
        return restTemplate.exchange(rootUrl.concat("?action={action}&NumeroDocumento={document}&IDClub={idClub}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}"), HttpMethod.GET, null, String.class, urlVariables).getBody();
    }

    /**
     * idPromotion is sent as IDBeneficio, typePromotion as Tipo and kindPromotion as Clase,
     * together with IDCategoria and IDUsuario.
     */
    @Override
    public String getBenefit(String action, String idClub, String idPromotion, String idCategory, String typePromotion, String idUser, String kindPromotion, String appVersion, String device, String userType, String token) {
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("action", action);
        urlVariables.put("idClub", idClub);
        urlVariables.put("idPromotion", idPromotion);
        urlVariables.put("idCategory", idCategory);
        urlVariables.put("typePromotion", typePromotion);
        urlVariables.put("idUser", idUser);
        urlVariables.put("kindPromotion", kindPromotion);
        urlVariables.put("appVersion", appVersion);
        urlVariables.put("device", device);
        urlVariables.put("userType", userType);
        urlVariables.put("token", token);
        return restTemplate.exchange(rootUrl.concat("?action={action}&IDClub={idClub}&IDBeneficio={idPromotion}&IDCategoria={idCategory}&Tipo={typePromotion}&IDUsuario={idUser}&Clase={kindPromotion}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}"), HttpMethod.GET, null, String.class, urlVariables).getBody();
    }

    /**
     * idMissingObj is sent as IDObjeto, kindOf as Tipo and reserved as Reservado. Tipo is the same
     * query name getBenefit uses.
     */
    @Override
    public String getMissingObj(String action, String idClub, String idMissingObj, String idCategory, String kindOf, String idUser, String reserved, String appVersion, String device, String userType, String token) {
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("action", action);
        urlVariables.put("idClub", idClub);
        urlVariables.put("idMissingObj", idMissingObj);
        urlVariables.put("idCategory", idCategory);
        urlVariables.put("kindOf", kindOf);
        urlVariables.put("idUser", idUser);
        urlVariables.put("reserved", reserved);
        urlVariables.put("appVersion", appVersion);
        urlVariables.put("device", device);
        urlVariables.put("userType", userType);
        urlVariables.put("token", token);
        return restTemplate.exchange(rootUrl.concat("?action={action}&IDClub={idClub}&IDObjeto={idMissingObj}&IDCategoria={idCategory}&Tipo={kindOf}&IDUsuario={idUser}&Reservado={reserved}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}"), HttpMethod.GET, null, String.class, urlVariables).getBody();
    }

    /**
     * Sends the guest's first name, last name and phone (Nombre, Apellido, Telefono) together with
     * the reservation, user and guest ids. Each text value is percent-encoded, so names with
     * spaces keep their spaces.
     */
    @Override
    public String removeHotelGuest(String action, String idReservation, String firstName, String lastName, String phone, String idClub, String idUser, String idGuest, String appVersion, String device, String userType, String token) {
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("action", action);
        urlVariables.put("idReservation", idReservation);
        urlVariables.put("firstName", firstName);
        urlVariables.put("lastName", lastName);
        urlVariables.put("phone", phone);
        urlVariables.put("idClub", idClub);
        urlVariables.put("idUser", idUser);
        urlVariables.put("idGuest", idGuest);
        urlVariables.put("appVersion", appVersion);
        urlVariables.put("device", device);
        urlVariables.put("userType", userType);
        urlVariables.put("token", token);
        // Twelve placeholders, each matched by one map key. Nombre and Apellido carry free text,
        // so they are the values most likely to need the encoding applied during expansion.
        return restTemplate.exchange(rootUrl.concat("?action={action}&IDReserva={idReservation}&Nombre={firstName}&Apellido={lastName}&Telefono={phone}&IDClub={idClub}&IDUsuario={idUser}&IDInvitado={idGuest}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}"), HttpMethod.GET, null, String.class, urlVariables).getBody();
    }

    /**
     * idClubPlate is sent as IDClubPlaca, after IDClub.
     */
    @Override
    public String getServerPlateAction(String action, String idClub, String idClubPlate, String appVersion, String device, String userType, String token) {
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("action", action);
        urlVariables.put("idClub", idClub);
        urlVariables.put("idClubPlate", idClubPlate);
        urlVariables.put("appVersion", appVersion);
        urlVariables.put("device", device);
        urlVariables.put("userType", userType);
        urlVariables.put("token", token);
        return restTemplate.exchange(rootUrl.concat("?action={action}&IDClub={idClub}&IDClubPlaca={idClubPlate}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}"), HttpMethod.GET, null, String.class, urlVariables).getBody();
    }

    /**
     * The only GET with no userType parameter, so TipoApp is absent from the URL. Usuario and
     * Clave are sent before IDClub.
     */
    @Override
    public String loginApp(String action, String user, String password, String idClub, String appVersion, String device, String token) {
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("action", action);
        urlVariables.put("user", user);
        urlVariables.put("password", password);
        urlVariables.put("idClub", idClub);
        urlVariables.put("appVersion", appVersion);
        urlVariables.put("device", device);
        urlVariables.put("token", token);
        return restTemplate.exchange(rootUrl.concat("?action={action}&Usuario={user}&Clave={password}&IDClub={idClub}&Version={appVersion}&Dispositivo={device}&TokenID={token}"), HttpMethod.GET, null, String.class, urlVariables).getBody();
    }

    /**
     * Sends Usuario with the shared values, including TipoApp. Unlike loginApp, no Clave is sent.
     */
    @Override
    public String recoverPassword(String action, String user, String idClub, String appVersion, String device, String userType, String token) {
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("action", action);
        urlVariables.put("user", user);
        urlVariables.put("idClub", idClub);
        urlVariables.put("appVersion", appVersion);
        urlVariables.put("device", device);
        urlVariables.put("userType", userType);
        urlVariables.put("token", token);
        return restTemplate.exchange(rootUrl.concat("?action={action}&Usuario={user}&IDClub={idClub}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}"), HttpMethod.GET, null, String.class, urlVariables).getBody();
    }

    /**
     * idEmployee is sent as IDEmpleado between Dispositivo and TipoApp, the same position it has
     * in the signature. Otherwise the query is that of getServerMemberActionIdReservation.
     */
    @Override
    public String getServerEmployeeMemberActionIdReservation(String action, String idClub, String idMember, String idReservation, String appVersion, String device, String idEmployee, String userType, String token) {
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("action", action);
        urlVariables.put("idClub", idClub);
        urlVariables.put("idMember", idMember);
        urlVariables.put("idReservation", idReservation);
        urlVariables.put("appVersion", appVersion);
        urlVariables.put("device", device);
        urlVariables.put("idEmployee", idEmployee);
        urlVariables.put("userType", userType);
        urlVariables.put("token", token);
        return restTemplate.exchange(rootUrl.concat("?action={action}&IDClub={idClub}&IDSocio={idMember}&IDReserva={idReservation}&Version={appVersion}&Dispositivo={device}&IDEmpleado={idEmployee}&TipoApp={userType}&TokenID={token}"), HttpMethod.GET, null, String.class, urlVariables).getBody();
    }

    /**
     * The only method that sends a request body. It posts the caller's form to rootUrl with no
     * query string, so action, club and token are not added here: whatever the form holds is all
     * that is sent besides the URL.
     */
    @Override
    public String setServerPost(MultiValueMap<String, ?> form) {
        // No headers are set, so the Content-Type is chosen by FormHttpMessageConverter as it
        // writes the map: url-encoded for all-String values, multipart otherwise.
        HttpEntity<MultiValueMap<String, ?>> requestEntity = new HttpEntity<MultiValueMap<String, ?>>(form);
        // This exchange call has no URI variables. The response is read by the same String
        // converter as the GET responses, and error statuses raise exceptions in the same way.
        return restTemplate.exchange(rootUrl, HttpMethod.POST, requestEntity, String.class).getBody();
    }

    /**
     * Replaces the base address for every later request, because each method reads the field when
     * it builds its URL. A null value makes every GET throw NullPointerException at concat. A root
     * that already contains a query would end up with a second "?" after the GET templates are
     * appended.
     */
    @Override
    public void setRootUrl(String rootUrl) {
        this.rootUrl = rootUrl;
    }

    /**
     * Returns "" until setRootUrl has been called.
     */
    @Override
    public String getRootUrl() {
        return rootUrl;
    }

    /**
     * Returns the live instance, not a copy, so converters or interceptors added to it change
     * every later request made through this class.
     */
    @Override
    public RestTemplate getRestTemplate() {
        return restTemplate;
    }

    /**
     * Replaces the client built in the constructor. The two-converter setup is then lost, and the
     * new instance's own converters and error handler serve every later GET and POST.
     */
    @Override
    public void setRestTemplate(RestTemplate restTemplate) {
        this.restTemplate = restTemplate;
    }

}
