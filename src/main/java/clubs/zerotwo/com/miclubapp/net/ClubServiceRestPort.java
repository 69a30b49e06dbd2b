/*
 * Declares the calls the app makes to the club server so that the REST code generator can
 * implement them on Spring's RestTemplate. Each GET fills one query-string template and returns
 * the body as a raw String through StringHttpMessageConverter; FormHttpMessageConverter serves the
 * single POST. Every GET sends action, IDClub, Version, Dispositivo and TokenID, every GET except
 * loginApp also sends TipoApp, and the methods differ only in the extra keys they add. @Rest gives
 * no root URL, so one must be set through the inherited setRootUrl before any call; each path
 * starts with ? and is appended to that root.
 */
package clubs.zerotwo.com.miclubapp.net;

import org.androidannotations.rest.spring.annotations.Body;
import org.androidannotations.rest.spring.annotations.Get;
import org.androidannotations.rest.spring.annotations.Post;
import org.androidannotations.rest.spring.annotations.Rest;
import org.androidannotations.rest.spring.api.RestClientRootUrl;
import org.androidannotations.rest.spring.api.RestClientSupport;
import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.util.MultiValueMap;

/**
 * The club server's REST interface: every request goes to the one root URL (club.php), the action
 * and its values as query variables, and every answer comes back as the raw JSON string that
 * ClubServiceClient parses. Variables bind by parameter name, so the parameters keep the order in
 * which the client passes them.
 */
@Rest(converters = {StringHttpMessageConverter.class, FormHttpMessageConverter.class})
public interface ClubServiceRestPort extends RestClientRootUrl, RestClientSupport {
    // Base template that the other methods extend. Example: action a, idClub 7, appVersion 1.0,
    // device d, userType t and token k expand to
    // ?action=a&IDClub=7&Version=1.0&Dispositivo=d&TipoApp=t&TokenID=k, with each value
    // percent-encoded by the template expansion. Renaming a parameter means renaming its
    // placeholder as well.
    @Get("?action={action}&IDClub={idClub}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getServerAction(String action, String idClub, String appVersion, String device, String userType, String token);

    // The base keys plus IDSocio, filled from idMember.
    @Get("?action={action}&IDClub={idClub}&IDSocio={idMember}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getServerMemberAction(String action, String idClub, String idMember, String appVersion, String device, String userType, String token);

    // Sends idUser as IDUsuario and a free value as Valor; that value goes through the same URI
    // encoding as the ids, so spaces or ampersands in it do not break the query.
    @Get("?action={action}&IDClub={idClub}&IDUsuario={idUser}&Valor={value}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getServerMemberUserAction(String action, String idClub, String idUser, String value, String appVersion, String device, String userType, String token);

    // The base keys plus Consulta, filled from query.
    @Get("?action={action}&IDClub={idClub}&Consulta={query}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getServerQueryAction(String action, String idClub, String query, String appVersion, String device, String userType, String token);

    // Like getServerQueryAction, plus IDSocio after Consulta.
    @Get("?action={action}&IDClub={idClub}&Consulta={query}&IDSocio={idMember}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getServerQueryActionUser(String action, String idClub, String query, String idMember, String appVersion, String device, String userType, String token);

    // Sends the user, section and member ids together, as IDUsuario, IDSeccion and IDSocio.
    @Get("?action={action}&IDClub={idClub}&IDUsuario={idUser}&IDSeccion={idSection}&IDSocio={idMember}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getServerSectionAction(String action, String idClub, String idUser, String idSection, String idMember, String appVersion, String device, String userType, String token);

    // The same keys as getServerSectionAction, with Fecha added after TokenID.
    @Get("?action={action}&IDClub={idClub}&IDUsuario={idUser}&IDSeccion={idSection}&IDSocio={idMember}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}&Fecha={date}")
    String getServerSectionDateAction(String action, String idClub, String idUser, String idSection, String idMember, String appVersion, String device, String userType, String token, String date);

    // Section-level user call that adds IDSubseccion from idSubSection and sends no member id.
    @Get("?action={action}&IDClub={idClub}&IDUsuario={idUser}&IDSeccion={idSection}&IDSubseccion={idSubSection}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getServerMemberUserSubModuleAction(String action, String idClub, String idUser, String idSection, String idSubSection, String appVersion, String device, String userType, String token);

    // The base keys plus IDServicio, filled from idService.
    @Get("?action={action}&IDClub={idClub}&IDServicio={idService}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getServerServiceAction(String action, String idClub, String idService, String appVersion, String device, String userType, String token);

    // Here IDSocio comes straight after action, and IDUsuario and Fecha come after TokenID. The
    // order in the string does not follow the parameter list, which is harmless because binding is
    // by name.
    @Get("?action={action}&IDSocio={idMember}&IDClub={idClub}&IDServicio={idService}&IDElemento={idElement}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}&IDUsuario={idUser}&Fecha={date}")
    String getServerDateServiceAction(String action, String idMember, String idClub, String idService, String idElement, String appVersion, String device, String userType, String token, String idUser, String date);

    // The widest service call. Turno from turn and IDTurno from idTurn are both sent, along with
    // element, date and user, so the two turn arguments must not be swapped.
    @Get("?action={action}&IDClub={idClub}&IDServicio={idService}&IDSocio={idMember}&Turno={turn}&IDElemento={idElement}&Fecha={date}&IDUsuario={idUser}&IDTurno={idTurn}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getServerServiceDateTurnsAction(String action, String idClub, String idService, String idMember, String turn, String idElement, String date, String idUser, String idTurn, String appVersion, String device, String userType, String token);

    // Identifies the invitation by both IDInvitado and IDInvitacion.
    @Get("?action={action}&IDClub={idClub}&IDInvitado={idGuest}&IDInvitacion={idInvitation}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String cancelGuestInvitationAction(String action, String idClub, String idGuest, String idInvitation, String appVersion, String device, String userType, String token);

    // Sends the authorization id under IDAutorizacion, together with the member id.
    @Get("?action={action}&IDClub={idClub}&IDSocio={idMember}&IDAutorizacion={idAutorization}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String cancelAutorizationAction(String action, String idClub, String idMember, String idAutorization, String appVersion, String device, String userType, String token);

    // Date range only: FechaInicio and FechaFin, with no service or member id.
    @Get("?action={action}&IDClub={idClub}&FechaInicio={startDate}&FechaFin={endDate}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getServerServiceDateAction(String action, String idClub, String startDate, String endDate, String appVersion, String device, String userType, String token);

    // idGroup is sent under IDServicio, and IDUsuario and IDElemento follow TokenID.
    @Get("?action={action}&IDClub={idClub}&FechaInicio={startDate}&FechaFin={endDate}&IDServicio={idGroup}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}&IDUsuario={idUser}&IDElemento={idElement}")
    String getHourElementAction(String action, String idClub, String startDate, String endDate, String idGroup, String appVersion, String device, String userType, String token, String idUser, String idElement);

    // Sends Intervalo from slotTime and Duracion from duration, with no element or service id.
    @Get("?action={action}&IDClub={idClub}&FechaInicio={startDate}&FechaFin={endDate}&Intervalo={slotTime}&Duracion={duration}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getHourWithoutElementAction(String action, String idClub, String startDate, String endDate, String slotTime, String duration, String appVersion, String device, String userType, String token);

    // The same range-and-service keys as getHourElementAction, without user and element.
    @Get("?action={action}&IDClub={idClub}&FechaInicio={startDate}&FechaFin={endDate}&IDServicio={idGroup}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getActionDateHourAction(String action, String idClub, String startDate, String endDate, String idGroup, String appVersion, String device, String userType, String token);

    // Date range plus Hora, filled from hour.
    @Get("?action={action}&IDClub={idClub}&FechaInicio={startDate}&FechaFin={endDate}&Hora={hour}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getGolfElements(String action, String idClub, String startDate, String endDate, String hour, String appVersion, String device, String userType, String token);

    // This range uses Desde and Hasta, not FechaInicio and FechaFin, and is keyed by user, not
    // member.
    @Get("?action={action}&IDClub={idClub}&IDUsuario={idUser}&Desde={from}&Hasta={to}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getServerDateMemberAction(String action, String idClub, String idUser, String from, String to, String appVersion, String device, String userType, String token);

    // Member call narrowed to one reservation through IDReserva.
    @Get("?action={action}&IDClub={idClub}&IDSocio={idMember}&IDReserva={idReservation}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getServerMemberActionIdReservation(String action, String idClub, String idMember, String idReservation, String appVersion, String device, String userType, String token);

    // TipoUsuario comes from typeUser and TipoApp from userType; the two string parameters are
    // easy to swap by mistake.
    @Get("?action={action}&IDClub={idClub}&TipoUsuario={typeUser}&IDSocio={idMember}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getServerServiceAssociateReservationsAction(String action, String idClub, String typeUser, String idMember, String appVersion, String device, String userType, String token);

    // Sends user, member and PQR ids, the last as IDPqr.
    @Get("?action={action}&IDClub={idClub}&IDUsuario={idUser}&IDSocio={idMember}&IDPqr={idPQR}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getServerPQRAction(String action, String idClub, String idUser, String idMember, String idPQR, String appVersion, String device, String userType, String token);

    // IDArea plus a date range, with ListaEspera from waitList as the last key.
    @Get("?action={action}&IDClub={idClub}&IDArea={idArea}&FechaInicio={startDate}&FechaFin={endDate}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}&ListaEspera={waitList}")
    String getActionDateHourActionWL(String action, String idClub, String idArea, String startDate, String endDate, String appVersion, String device, String userType, String token, String waitList);

    // Sends idArea as IDArea, and nothing else besides the common keys.
    @Get("?action={action}&IDClub={idClub}&IDArea={idArea}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getServerActionIDElement(String action, String idClub, String idArea, String appVersion, String device, String userType, String token);

    // IDArea leads this query, followed by the date range, the club and the member.
    @Get("?action={action}&IDArea={idArea}&FechaInicio={startDate}&FechaFin={endDate}&IDClub={idClub}&IDSocio={idMember}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getBeneficiaries(String action, String idArea, String startDate, String endDate, String idClub, String idMember, String appVersion, String device, String userType, String token);

    // Date range plus IDSocio, which comes after FechaFin here.
    @Get("?action={action}&IDClub={idClub}&FechaInicio={startDate}&FechaFin={endDate}&IDSocio={idMember}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getDateInitEndMemberAction(String action, String idClub, String startDate, String endDate, String idMember, String appVersion, String device, String userType, String token);

    // The same five keys as getDateInitEndMemberAction, only with IDSocio placed before the date
    // range.
    @Get("?action={action}&IDClub={idClub}&IDSocio={idMember}&FechaInicio={startDate}&FechaFin={endDate}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getServerBillingDetailAction(String action, String idClub, String idMember, String startDate, String endDate, String appVersion, String device, String userType, String token);

    // Looks up by Codigo, where getHandicapUserByName uses Nombre.
    @Get("?action={action}&IDClub={idClub}&Codigo={code}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getHandicapUserByCode(String action, String idClub, String code, String appVersion, String device, String userType, String token);

    // Looks up by Nombre, filled from name.
    @Get("?action={action}&IDClub={idClub}&Nombre={name}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getHandicapUserByName(String action, String idClub, String name, String appVersion, String device, String userType, String token);

    // Sends Club as a free string, separate from IDClub.
    @Get("?action={action}&IDClub={idClub}&Club={club}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getFieldFedeGolf(String action, String idClub, String club, String appVersion, String device, String userType, String token);

    // Club and Componente; the template is identical to getHandicapFedeGolf's.
    @Get("?action={action}&IDClub={idClub}&Club={club}&Componente={component}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getBrandFedeGolf(String action, String idClub, String club, String component, String appVersion, String device, String userType, String token);

    // Identical template to getBrandFedeGolf, so only the action value passed in tells the two
    // requests apart.
    @Get("?action={action}&IDClub={idClub}&Club={club}&Componente={component}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getHandicapFedeGolf(String action, String idClub, String club, String component, String appVersion, String device, String userType, String token);

    // Code plus FechaHandicap, filled from dateLastHandicap.
    @Get("?action={action}&IDClub={idClub}&Codigo={code}&FechaHandicap={dateLastHandicap}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getListHandicapsAction(String action, String idClub, String code, String dateLastHandicap, String appVersion, String device, String userType, String token);

    // The same keys as getListHandicapsAction, plus ColorTee from teeColor.
    @Get("?action={action}&IDClub={idClub}&Codigo={code}&FechaHandicap={dateLastHandicap}&ColorTee={teeColor}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getHandicapDetailGamesAction(String action, String idClub, String code, String dateLastHandicap, String teeColor, String appVersion, String device, String userType, String token);

    // Sends FechaEntrega from deliveryDate before the club id.
    @Get("?action={action}&FechaEntrega={deliveryDate}&IDClub={idClub}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getDeliveryHoursAction(String action, String deliveryDate, String idClub, String appVersion, String device, String userType, String token);

    // Sends the password as Clave in the query string, together with the user and member ids.
    @Get("?action={action}&IDUsuario={idUser}&Clave={pwd}&IDSocio={idMember}&IDClub={idClub}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String schoolValidatePwd(String action, String idUser, String pwd, String idMember, String idClub, String appVersion, String device, String userType, String token);

    // idSchool is sent under IDAutorizacion.
    @Get("?action={action}&IDAutorizacion={idSchool}&IDSocio={idMember}&IDClub={idClub}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String schoolDeletePwd(String action, String idSchool, String idMember, String idClub, String appVersion, String device, String userType, String token);

    // idPurchase is sent under IDDomicilio.
    @Get("?action={action}&IDSocio={idMember}&IDDomicilio={idPurchase}&IDClub={idClub}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String deleteDelivery(String action, String idMember, String idPurchase, String idClub, String appVersion, String device, String userType, String token);

    // validatePayReservation, validatePayEvent and validatePayHotel share this one template, with
    // IDReserva first; only the action argument differs on the wire.
    @Get("?IDReserva={idReservation}&action={action}&IDClub={idClub}&IDSocio={idMember}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String validatePayReservation(String idReservation, String action, String idClub, String idMember, String appVersion, String device, String userType, String token);

    @Get("?IDReserva={idReservation}&action={action}&IDClub={idClub}&IDSocio={idMember}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String validatePayEvent(String idReservation, String action, String idClub, String idMember, String appVersion, String device, String userType, String token);

    @Get("?IDReserva={idReservation}&action={action}&IDClub={idClub}&IDSocio={idMember}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String validatePayHotel(String idReservation, String action, String idClub, String idMember, String appVersion, String device, String userType, String token);

    // Paged listing: Pagina is passed as a string, next to the category, the text filter and
    // EstadoSocio.
    @Get("?action={action}&IDClub={idClub}&IDCategoria={idCategory}&Texto={filterText}&EstadoSocio={memberStatus}&Pagina={page}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getClassified(String action, String idClub, String idCategory, String filterText, String memberStatus, String page, String appVersion, String device, String userType, String token);

    // Sends IDDirectorio from idDirectory, as the first key.
    @Get("?IDDirectorio={idDirectory}&action={action}&IDClub={idClub}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getContactComments(String idDirectory, String action, String idClub, String appVersion, String device, String userType, String token);

    // Sends IDSocio first, then the common keys.
    @Get("?IDSocio={idMember}&action={action}&IDClub={idClub}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getSubmodules(String idMember, String action, String idClub, String appVersion, String device, String userType, String token);

    // Sends the module id as IDModulo, together with the member id.
    @Get("?IDModulo={idModule}&action={action}&IDSocio={idMember}&IDClub={idClub}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getModuleMemberInfo(String idModule, String action, String idMember, String idClub, String appVersion, String device, String userType, String token);

    // getHistoryGuestv1, getHistoryGuestv2 and getHistoryContractors share this template, with
    // Filtro first; only the action value distinguishes them.
    @Get("?Filtro={filter}&action={action}&IDSocio={idMember}&IDClub={idClub}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getHistoryGuestv1(String filter, String action, String idMember, String idClub, String appVersion, String device, String userType, String token);

    @Get("?Filtro={filter}&action={action}&IDSocio={idMember}&IDClub={idClub}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getHistoryGuestv2(String filter, String action, String idMember, String idClub, String appVersion, String device, String userType, String token);

    @Get("?Filtro={filter}&action={action}&IDSocio={idMember}&IDClub={idClub}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getHistoryContractors(String filter, String action, String idMember, String idClub, String appVersion, String device, String userType, String token);

    // Sends the document number as NumeroDocumento.
    @Get("?action={action}&NumeroDocumento={document}&IDClub={idClub}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getGuestDocument(String action, String document, String idClub, String appVersion, String device, String userType, String token);

    // IDBeneficio, IDCategoria, Tipo and Clase come from idPromotion, idCategory, typePromotion
    // and kindPromotion, along with IDUsuario.
    @Get("?action={action}&IDClub={idClub}&IDBeneficio={idPromotion}&IDCategoria={idCategory}&Tipo={typePromotion}&IDUsuario={idUser}&Clase={kindPromotion}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getBenefit(String action, String idClub, String idPromotion, String idCategory, String typePromotion, String idUser, String kindPromotion, String appVersion, String device, String userType, String token);

    // Sends IDObjeto, IDCategoria, Tipo and Reservado, filled from idMissingObj, idCategory,
    // kindOf and reserved.
    @Get("?action={action}&IDClub={idClub}&IDObjeto={idMissingObj}&IDCategoria={idCategory}&Tipo={kindOf}&IDUsuario={idUser}&Reservado={reserved}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getMissingObj(String action, String idClub, String idMissingObj, String idCategory, String kindOf, String idUser, String reserved, String appVersion, String device, String userType, String token);

    // Sends the guest's first name, last name and phone alongside the reservation, user and guest
    // ids.
    @Get("?action={action}&IDReserva={idReservation}&Nombre={firstName}&Apellido={lastName}&Telefono={phone}&IDClub={idClub}&IDUsuario={idUser}&IDInvitado={idGuest}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String removeHotelGuest(String action, String idReservation, String firstName, String lastName, String phone, String idClub, String idUser, String idGuest, String appVersion, String device, String userType, String token);

    // Sends IDClubPlaca from idClubPlate.
    @Get("?action={action}&IDClub={idClub}&IDClubPlaca={idClubPlate}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String getServerPlateAction(String action, String idClub, String idClubPlate, String appVersion, String device, String userType, String token);

    // The only GET without TipoApp; the user and the password go in the query string as Usuario
    // and Clave.
    @Get("?action={action}&Usuario={user}&Clave={password}&IDClub={idClub}&Version={appVersion}&Dispositivo={device}&TokenID={token}")
    String loginApp(String action, String user, String password, String idClub, String appVersion, String device, String token);

    // Sends only Usuario besides the common keys.
    @Get("?action={action}&Usuario={user}&IDClub={idClub}&Version={appVersion}&Dispositivo={device}&TipoApp={userType}&TokenID={token}")
    String recoverPassword(String action, String user, String idClub, String appVersion, String device, String userType, String token);

    // The same keys as getServerMemberActionIdReservation, plus IDEmpleado, which sits between
    // Dispositivo and TipoApp.
    @Get("?action={action}&IDClub={idClub}&IDSocio={idMember}&IDReserva={idReservation}&Version={appVersion}&Dispositivo={device}&IDEmpleado={idEmployee}&TipoApp={userType}&TokenID={token}")
    String getServerEmployeeMemberActionIdReservation(String action, String idClub, String idMember, String idReservation, String appVersion, String device, String idEmployee, String userType, String token);

    // Posts to the root URL itself, since the path is empty. FormHttpMessageConverter writes the
    // map as a URL-encoded form when every value is a String and as multipart otherwise.
    @Post("")
    String setServerPost(@Body MultiValueMap<String, ?> form);
}
