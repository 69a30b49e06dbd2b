/*
 * Wraps a generated REST proxy so that screens can fetch and post club data and get back typed
 * objects or one of two checked exceptions. Most methods take the club id and user type from the
 * application's ClubContext, get a token from TokenHelper, call one ClubServiceRestPort method and
 * parse the JSON text with one shared Jackson mapper into a ClubServerResponse envelope. The
 * envelope's status and message decide whether data is returned or ServerDataException is thrown.
 * init() must run first, since it builds that mapper and sets the proxy's root URL and timeouts. A
 * parse failure is logged and ends in the method's empty result (null, false or 0), an IOException
 * passes through, and any other exception becomes TimeOutException.
 */
package clubs.zerotwo.com.miclubapp.net;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.wrappers.ClubInformation;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.ClubNews;
import clubs.zerotwo.com.miclubapp.wrappers.ClubSection;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;

import com.dingo.activities.net.DingoHttpComponentsClientHttpRequestFactory;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.res.StringRes;
import org.androidannotations.rest.spring.annotations.RestService;
import org.springframework.http.client.SimpleClientHttpRequestFactory;
import clubs.zerotwo.com.miclubapp.wrappers.ClubGallery;
import clubs.zerotwo.com.miclubapp.wrappers.ClubGuestMember;
import clubs.zerotwo.com.miclubapp.wrappers.ClubRestaurant;
import clubs.zerotwo.com.miclubapp.wrappers.directory.ClubContact;
import clubs.zerotwo.com.miclubapp.wrappers.documents.ClubFile;
import clubs.zerotwo.com.miclubapp.wrappers.events.ClubEvents;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResDate;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResDateElement;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResElement;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResService;
import clubs.zerotwo.com.miclubapp.wrappers.events.ClubMyEvent;
import clubs.zerotwo.com.miclubapp.wrappers.pay.PayEventRes;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubMyReservation;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResElementResponse;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResHour;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResHourResponse;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.golf.ClubGolResHourTeeElement;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.golf.ClubGolfCourseResElement;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.golf.ClubResGolfElementResponse;
import org.springframework.util.MultiValueMap;
import clubs.zerotwo.com.miclubapp.wrappers.access.ClubAccessContractor;
import clubs.zerotwo.com.miclubapp.wrappers.access.ClubAccessGuest;
import clubs.zerotwo.com.miclubapp.wrappers.access.ClubAccessParameters;
import clubs.zerotwo.com.miclubapp.wrappers.billing.ClubBillingResponse;
import clubs.zerotwo.com.miclubapp.wrappers.pqrs.ClubArea;
import clubs.zerotwo.com.miclubapp.wrappers.pqrs.ClubPQR;
import clubs.zerotwo.com.miclubapp.wrappers.pqrs.ClubPQRSType;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.assistant.ClubReservationAssistant;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.assistant.ClubReservationAssistantResponse;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.beneficiaries.ClubReservationMember;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.modes.ClubReservationMode;
import clubs.zerotwo.com.miclubapp.wrappers.billing.ClubBilling;
import clubs.zerotwo.com.miclubapp.wrappers.deliveries.DelDate;
import clubs.zerotwo.com.miclubapp.wrappers.deliveries.DelHour;
import clubs.zerotwo.com.miclubapp.wrappers.deliveries.OrderUser;
import clubs.zerotwo.com.miclubapp.wrappers.deliveries.ProductCategory;
import clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf.ClubFedegolfBrand;
import clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf.ClubFedegolfClub;
import clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf.ClubFedegolfField;
import clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf.ClubFedegolfHandicapDetail;
import clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf.ClubFedegolfHandicapGame;
import clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf.ClubFedegolfUser;
import clubs.zerotwo.com.miclubapp.wrappers.advertising.ClubAdResponse;
import clubs.zerotwo.com.miclubapp.wrappers.deliveries.DelConfig;
import clubs.zerotwo.com.miclubapp.wrappers.exchanges.ClubExchange;
import clubs.zerotwo.com.miclubapp.wrappers.exchanges.ClubExchangeStory;
import clubs.zerotwo.com.miclubapp.wrappers.hotel.ClubHotelConfiguration;
import clubs.zerotwo.com.miclubapp.wrappers.hotel.ClubHotelGuess;
import clubs.zerotwo.com.miclubapp.wrappers.hotel.ClubHotelMemReservation;
import clubs.zerotwo.com.miclubapp.wrappers.hotel.ClubHotelReservation;
import clubs.zerotwo.com.miclubapp.wrappers.hotel.ClubHotelResponse;
import clubs.zerotwo.com.miclubapp.wrappers.permissions.SchoolAuth;
import clubs.zerotwo.com.miclubapp.wrappers.permissions.SchoolStudent;
import clubs.zerotwo.com.miclubapp.wrappers.permissions.SchoolStudentResponse;
import clubs.zerotwo.com.miclubapp.employees.wrappers.access.ClubAccessResponse;
import clubs.zerotwo.com.miclubapp.wrappers.classifieds.Classified;
import clubs.zerotwo.com.miclubapp.wrappers.classifieds.ClassifiedCategory;
import clubs.zerotwo.com.miclubapp.wrappers.directory.ClubContactComment;
import clubs.zerotwo.com.miclubapp.wrappers.guests.ClubHistoryGuest;
import clubs.zerotwo.com.miclubapp.wrappers.notifications.ClubNotification;
import clubs.zerotwo.com.miclubapp.wrappers.pay.PayReservationRes;
import clubs.zerotwo.com.miclubapp.wrappers.submodules.ClubSubmodule;
import clubs.zerotwo.com.miclubapp.wrappers.webview.ClubWebView;
import clubs.zerotwo.com.miclubapp.employees.wrappers.pqr.ClubPQRState;
import clubs.zerotwo.com.miclubapp.employees.wrappers.schedule.ClubSchedule;
import clubs.zerotwo.com.miclubapp.wrappers.ClubToken;
import clubs.zerotwo.com.miclubapp.wrappers.classifieds.ClassifiedConfig;
import clubs.zerotwo.com.miclubapp.wrappers.events.ClubField;
import clubs.zerotwo.com.miclubapp.wrappers.mail.ClubMailConfig;
import clubs.zerotwo.com.miclubapp.wrappers.mail.ClubMailResponse;
import clubs.zerotwo.com.miclubapp.wrappers.mail.ClubMailType;
import clubs.zerotwo.com.miclubapp.wrappers.news.ClubNewsConfig;
import clubs.zerotwo.com.miclubapp.wrappers.poll.ClubPollResponse;
import org.springframework.util.LinkedMultiValueMap;
import clubs.zerotwo.com.miclubapp.wrappers.benefits.Benefit;
import clubs.zerotwo.com.miclubapp.wrappers.benefits.BenefitCategory;
import clubs.zerotwo.com.miclubapp.wrappers.documents.ClubFilePersonalDocument;
import clubs.zerotwo.com.miclubapp.wrappers.doors.ClubSectionDoor;
import clubs.zerotwo.com.miclubapp.wrappers.jobvacancies.JobVacancy;
import clubs.zerotwo.com.miclubapp.wrappers.jobvacancies.JobVacancyConfig;
import clubs.zerotwo.com.miclubapp.wrappers.missingobj.MissingObj;
import clubs.zerotwo.com.miclubapp.wrappers.missingobj.MissingObjCategory;
import clubs.zerotwo.com.miclubapp.wrappers.missingobj.MissingObjConfig;
import clubs.zerotwo.com.miclubapp.wrappers.valetParking.ClubMemberVehicle;
import clubs.zerotwo.com.miclubapp.wrappers.valetParking.ClubParkingConfig;
import clubs.zerotwo.com.miclubapp.wrappers.valetParking.ClubReqVehicle;

/**
 * AndroidAnnotations generates a subclass that fills the annotated fields and then calls init().
 * Instances must come from that generated class. A ClubServiceClient built with new has a null
 * proxy, null string fields and no mapper.
 */
@EBean
public class ClubServiceClient {

    /**
     * Carries the text shown for a server-side rejection. Most methods build it from
     * serverErrorResponse, a space and the envelope's message, while some pass the server message
     * alone. It is a non-static inner class, so code outside this class can only create it through
     * an existing ClubServiceClient instance.
     */
    public class ServerDataException extends Exception {
        public ServerDataException(String message) {
            super(message);
        }
    }

    /**
     * Thrown by the last catch of each method for any exception that is not a JSON parse error, an
     * IOException or a ServerDataException. It therefore covers more than timeouts, and it carries
     * no message and no cause.
     */
    public class TimeOutException extends Exception {}

    /**
     * Both values are milliseconds, the unit SimpleClientHttpRequestFactory expects: 30 seconds to
     * open a connection and 30 seconds of silence allowed while reading. init() applies them after
     * it installs the request factory.
     */
    private static final int READ_TIME_OUT = 30000;
    private static final int CONNECTION_TIME_OUT = 30000;
    /**
     * Injected REST client whose methods take positional String arguments. The calls below pass
     * action name, ids, the literal "28", the device value, the user type and the token in the
     * order each proxy method declares them. Swapping two arguments still compiles and sends each
     * value under the other parameter.
     */
    @RestService
    ClubServiceRestPort proxy;
    /**
     * Read only once, in init(), when it is set as the proxy root URL; reassigning this field
     * afterwards does not redirect the proxy. The system property club.server.url points it at
     * another server, such as the stand-in of stubs/.
     */
    String baseUrl = System.getProperty("club.server.url", "https://api.clubs.example/services/club.php");
    /**
     * Read only by the post methods and getToken, which use it as a form key paired with the
     * literal "28". The GET calls pass "28" positionally instead.
     */
    @StringRes(R.string.server_app_version)
    String serverAppVersion;
    /**
     * userToken, pwdToken and actionGetToken are read only by getToken(ClubContext), which posts
     * them as the Usuario, Clave and action fields.
     */
    @StringRes(R.string.user_token)
    String userToken;
    @StringRes(R.string.get_token)
    String actionGetToken;
    @StringRes(R.string.pwd_token)
    String pwdToken;
    @RootContext
    Context gContext;
    /**
     * Each action field holds the server action name for one endpoint, injected from string
     * resources. A method picks one and passes it to the proxy, and several methods swap in the
     * employee variant when ClubContext reports the user type "Empleado", compared without regard
     * to case.
     */
    @StringRes(R.string.action_splash)
    String serverActionSplash;
    @StringRes(R.string.action_login)
    String serverActionLogin;
    @StringRes(R.string.action_recover_password)
    String serverActionRecoverPassword;
    @StringRes(R.string.action_recover_employee_password)
    String serverActionRecoverEmployeePassword;
    @StringRes(R.string.action_members)
    String serverActionMembers;
    @StringRes(R.string.action_exchanges_clubes)
    String serverActionClubExchange;
    @StringRes(R.string.action_exchanges_member)
    String serverActionExchangeMember;
    @StringRes(R.string.action_events)
    String serverActionEvents;
    @StringRes(R.string.action_get_my_events)
    String serverActionMemberEvents;
    @StringRes(R.string.action_events_employee)
    String serverActionEmployeeEvents;
    @StringRes(R.string.action_galleries)
    String serverActionGalleries;
    @StringRes(R.string.action_galleries_employee)
    String serverActionEmployeeGalleries;
    @StringRes(R.string.action_news)
    String serverActionNews;
    @StringRes(R.string.action_news_employee)
    String serverActionEmployeeNews;
    @StringRes(R.string.action_services)
    String serverActionServices;
    @StringRes(R.string.action_restaurant)
    String serverActionRestaurants;
    @StringRes(R.string.action_club_areas)
    String serverActionClubAreas;
    @StringRes(R.string.action_club_areas_employee)
    String serverActionClubEmployeeAreas;
    @StringRes(R.string.action_schedule)
    String serverActionSchedule;
    @StringRes(R.string.action_get_assistants)
    String serverActionAssistants;
    @StringRes(R.string.action_get_modes)
    String serverActionModes;
    @StringRes(R.string.action_access_parameters)
    String serverActionAccessParameters;
    @StringRes(R.string.action_get_contractor_history)
    String serverActionHistoryContractors;
    @StringRes(R.string.action_get_guest_v1_history)
    String serverActionHistoryGuestV1;
    @StringRes(R.string.action_get_guest_v2_history)
    String serverActionHistoryGuestV2;
    @StringRes(R.string.action_access_employee_parameters)
    String serverActionAccessEmployeeParameters;
    @StringRes(R.string.action_member_reservations)
    String serverActionMemberReservations;
    @StringRes(R.string.action_member_in_group_reservations)
    String serverActionInGroupMemberReservations;
    @StringRes(R.string.action_can_be_user_added_in_group)
    String serverActionCanUserBeAdded;
    @StringRes(R.string.action_hours_service)
    String serverActionHoursService;
    @StringRes(R.string.action_elements_service)
    String serverActionElementsService;
    @StringRes(R.string.action_elements_hour_service)
    String serverActionHoursElementService;
    @StringRes(R.string.action_date_elements_service)
    String serverActionElementsDateService;
    @StringRes(R.string.action_dates_service)
    String serverActionDatesService;
    @StringRes(R.string.action_associated_reservations)
    String serverActionAssociatedReservations;
    @StringRes(R.string.action_hours_without_element_service)
    String serverActionHoursWithoutElementService;
    @StringRes(R.string.action_cancel_school_auth)
    String serverActionSchoolDelete;
    @StringRes(R.string.action_member_pqrs)
    String serverActionMemberPQRS;
    @StringRes(R.string.action_pqr_type)
    String serverActionGetPQRTypes;
    @StringRes(R.string.action_pqr_type_employee)
    String serverActionGetPQREmployeeTypes;
    @StringRes(R.string.action_get_pqr_states)
    String serverActionGetPQRStates;
    @StringRes(R.string.action_hours_elements_service)
    String serverActionElementsHourService;
    @StringRes(R.string.action_get_ads)
    String serverActionAds;
    @StringRes(R.string.action_golf_courses_service)
    String serverActionGolfCourses;
    @StringRes(R.string.action_golf_elements_tee)
    String serverActionGolfTeeService;
    @StringRes(R.string.action_get_hotel_guest)
    String serverActionGuestHotel;
    @StringRes(R.string.action_get_guests_member)
    String serverActionGuestMember;
    @StringRes(R.string.action_get_hotel_reservation)
    String serverActionHotelResMember;
    @StringRes(R.string.action_get_dates_validation)
    String serverActionRoomsHotel;
    /**
     * serverTypeApp and serverDevice are form keys used only in the post bodies. serverDeviceValue
     * is sent with every request, positionally in GET calls and under serverDevice in posts.
     */
    @StringRes(R.string.server_app_type_app)
    String serverTypeApp;
    @StringRes(R.string.server_app_device)
    String serverDevice;
    @StringRes(R.string.server_app_device_value)
    String serverDeviceValue;
    @StringRes(R.string.action_get_auth)
    String serverActionAuthsMember;
    /**
     * Message for an envelope that reports success but has no data, used by getSystemParameters
     * and getAccessParameters. serverErrorResponse, declared next, is the prefix most other
     * methods put before the server's message.
     */
    @StringRes(R.string.server_error_response)
    String serverErrorData;
    @StringRes(R.string.server_error)
    String serverErrorResponse;
    /**
     * Used by loginUser when the login envelope reports success but carries no member.
     */
    @StringRes(R.string.conection_error_login)
    String serverErrorLoginData;
    @StringRes(R.string.get_news_config)
    String serverActionGetNewsConfig;
    @StringRes(R.string.action_close_session)
    String serverActionCloseSession;
    @StringRes(R.string.action_get_hotel_config)
    String serverActionConfHotel;
    @StringRes(R.string.action_get_products)
    String serverActionProducts;
    @StringRes(R.string.action_get_user_purchases)
    String serverActionPurchaseMember;
    @StringRes(R.string.get_benefits)
    String serverActionBenefits;
    @StringRes(R.string.action_beneficiaries)
    String serverActionBeneficiaries;
    @StringRes(R.string.action_get_notifications)
    String serverActionMemberNotification;
    @StringRes(R.string.action_is_photo_user_changed)
    String serverActionIsUserChangedPhoto;
    @StringRes(R.string.action_is_photo_employee_changed)
    String serverActionIsEmployeeChangedPhoto;
    @StringRes(R.string.action_get_billings)
    String serverActionBillings;
    @StringRes(R.string.action_get_billing_detail)
    String serverActionBillingDetail;
    @StringRes(R.string.action_validate_pay_hotel)
    String serverActionValidatePayHotel;
    @StringRes(R.string.action_validate_pay_event)
    String serverActionValidatePayEvent;
    @StringRes(R.string.action_validate_pay_reservation)
    String serverActionValidatePayRes;
    @StringRes(R.string.action_school_validate)
    String serverActionSchoolValidate;
    @StringRes(R.string.action_students_member)
    String serverActionSchoolStudents;
    @StringRes(R.string.action_get_user_fedegolf_code)
    String serverActionHandicapUserCode;
    @StringRes(R.string.action_get_user_fedegolf_name)
    String serverActionHandicapUserName;
    @StringRes(R.string.action_get_handicap_fedegolf)
    String serverActionFedeHandicap;
    @StringRes(R.string.action_get_field_fedegolf)
    String serverActionFedeField;
    @StringRes(R.string.action_get_club_fedegolf)
    String serverActionFedeClub;
    @StringRes(R.string.action_get_brand_fedegolf)
    String serverActionFedeBrand;
    @StringRes(R.string.action_get_fedegolf_carduser)
    String serverActionFedegolfCardUser;
    @StringRes(R.string.get_dyn_guest_field)
    String serverGetGuestDynamic;
    @StringRes(R.string.get_dyn_contractor_field)
    String serverGetContractorDynamic;
    @StringRes(R.string.get_vehicles)
    String serverGetVehicles;
    @StringRes(R.string.get_jobs)
    String serverGetJobs;
    @StringRes(R.string.remove_hotel_guest)
    String serverRemoveHotelGuest;
    @StringRes(R.string.get_parking_config)
    String serverGetParkingConfig;
    @StringRes(R.string.get_job_config)
    String serverJobsConfig;
    @StringRes(R.string.get_missingobj_config)
    String serverMissingObjConfig;
    @StringRes(R.string.action_get_classifieds_categories)
    String serverActionCategoryClassifieds;
    @StringRes(R.string.config_classifieds)
    String serverClassifiedConfig;
    @StringRes(R.string.action_get_classifieds)
    String serverActionClassifieds;
    @StringRes(R.string.action_delete_user_purchase)
    String serverActionDeleteDelivery;
    @StringRes(R.string.search_guest_tag)
    String serverActionSearchTag;
    @StringRes(R.string.action_get_category_products)
    String serverActionCategoryProducts;
    @StringRes(R.string.action_get_delivery_config)
    String serverActionDeliveryConfig;
    @StringRes(R.string.action_get_delivery_dates)
    String serverActionDeliveryDates;
    @StringRes(R.string.action_get_delivery_hours)
    String serverActionDeliveryHours;
    @StringRes(R.string.get_category_benefits)
    String serverActionCategoryBenefits;
    @StringRes(R.string.action_type_documents)
    String serverActionTypeDocuments;
    @StringRes(R.string.action_type_documents_1)
    String serverActionTypeDocuments1;
    @StringRes(R.string.action_type_documents_2)
    String serverActionTypeDocuments2;
    @StringRes(R.string.action_type_documents_employee)
    String serverActionEmployeeTypeDocuments;
    @StringRes(R.string.action_type_documents_employee_1)
    String serverActionEmployeeTypeDocuments1;
    @StringRes(R.string.action_type_documents_employee_2)
    String serverActionEmployeeTypeDocuments2;
    @StringRes(R.string.action_contact_comments)
    String serverContactComments;
    @StringRes(R.string.action_contact_member_comments)
    String serverContactMemberComments;
    @StringRes(R.string.action_web_module)
    String serverActionWebModule;
    @StringRes(R.string.action_previous_guest_member)
    String serverActionPreviousGuestMember;
    @StringRes(R.string.action_verify_document_guest)
    String serverActionVerifyDocument;
    @StringRes(R.string.get_doors)
    String serverActionDoors;
    @StringRes(R.string.get_req_vehicles)
    String serverActionGetReqVehicles;
    @StringRes(R.string.get_personal_documents)
    String serverActionPersonalDocuments;
    @StringRes(R.string.get_missingobjs)
    String serverActionMissingObj;
    @StringRes(R.string.get_user_missingobjs)
    String serverActionMissingUserObj;
    @StringRes(R.string.get_mail_config)
    String serverGetMailConfig;
    @StringRes(R.string.get_missingobj_category)
    String serverActionCategoryMissing;
    @StringRes(R.string.action_get_user_mails)
    String serverGetMail;
    @StringRes(R.string.action_get_user_mails_types)
    String serverGetMailTypes;
    @StringRes(R.string.action_get_submodules)
    String serverGetSubmodules;
    @StringRes(R.string.action_get_detail_handicap)
    String serverActionFedeDetailHandicap;
    @StringRes(R.string.action_get_games_handicap)
    String serverActionFedeGamesHandicap;
    /**
     * Shared Jackson mapper, null until init() runs. Each method checks it, and while it is null
     * the method skips parsing and returns its empty result even if the server answered.
     */
    private ObjectMapper mMapper;

    @AfterInject
    public void init() {
        // The mapper is created before the proxy is touched. If the proxy setup below throws, the
        // mapper is still in place.
        mMapper = new ObjectMapper();
        // Lets JSON keys such as "Status" or "DATA" bind to fields declared in another case, such
        // as status and data in ClubServerResponse.
        mMapper.configure(MapperFeature.ACCEPT_CASE_INSENSITIVE_PROPERTIES, true);
        proxy.setRootUrl(baseUrl);
        // This factory replaces the one the generated RestTemplate was built with, and the two
        // casts below read it back. Setting the timeouts before this swap would put them on the
        // discarded factory.
        DingoHttpComponentsClientHttpRequestFactory requestFactory = new DingoHttpComponentsClientHttpRequestFactory();
        proxy.getRestTemplate().setRequestFactory(requestFactory);
        // The installed factory is a SimpleClientHttpRequestFactory subtype, so the timeouts can be set on it
        ((SimpleClientHttpRequestFactory) proxy.getRestTemplate().getRequestFactory()).setReadTimeout(READ_TIME_OUT);
        ((SimpleClientHttpRequestFactory) proxy.getRestTemplate().getRequestFactory()).setConnectTimeout(CONNECTION_TIME_OUT);
    }

    /**
     * Loads the club's start-up information through the splash action. With a member user id the
     * member-scoped variant is called, otherwise the club-wide one. On success the first
     * ClubInformation is written into ClubContext and then returned. The result is null for a null
     * activity, an empty response, a null mapper or a JSON parse error.
     */
    public ClubInformation getSystemParameters(Activity activity, String currentMemberUserId) throws IOException,
            TimeOutException,
            ServerDataException {
        ClubServerResponse<List<ClubInformation>> serverObject;
        ClubInformation data = null;
        String response = null;
        // Returns before any lookup, because the ClubContext is read from
        // activity.getApplication().
        if (activity == null) {
            return data;
        }
        // The application object must be a ClubApplication. If it is not, the ClassCastException
        // is thrown before the try block and reaches the caller unwrapped.
        ClubContext clubContext = ((ClubApplication)activity.getApplication()).getContext();
        try {
            String token = TokenHelper.getToken(this);
            String idClub = clubContext.getCurrentIdClub();
            // TextUtils.isEmpty treats null and "" alike, so either value picks the club-wide
            // request with no member id.
            if (TextUtils.isEmpty(currentMemberUserId))
                response = proxy.getServerAction(serverActionSplash,idClub ,"28",serverDeviceValue,clubContext.getUserType(),token);
            else
                response = proxy.getServerMemberUserAction(serverActionSplash,idClub,clubContext.getKeyParamWSUserId(),currentMemberUserId ,"28",serverDeviceValue,clubContext.getUserType(),token);

            if(!TextUtils.isEmpty(response) && mMapper != null) {
                serverObject = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubInformation>>>() {});
                // A false status throws with the server's own message, without the
                // serverErrorResponse prefix that most later methods add.
                if (!serverObject.status) {
                    throw new ServerDataException(serverObject.message);
                }
                if(serverObject.data != null) {
                    // Only the first entry is used. An empty list makes get(0) throw
                    // IndexOutOfBoundsException, the last catch reports it as TimeOutException,
                    // and nothing is written to ClubContext.
                    data = serverObject.data.get(0);
                    // The five writes run in this order with no rollback. If a later one throws at
                    // run time, the earlier ones stay stored and the caller sees TimeOutException.
                    clubContext.writeSplash(data.splashes);
                    clubContext.writeGeoGeneral(data.geoInfo);
                    clubContext.writeInfoClub(data);
                    clubContext.writeLabelsLoginHandicap(data);
                    clubContext.writeAppModules(data.appDrawerModules, data.appCenterModules);
                } else {
                    throw new ServerDataException(serverErrorData);
                }
            }

        } catch (JsonProcessingException jpe) {
            // JsonProcessingException extends IOException, so this catch must stay above the
            // IOException one or the code stops compiling. A malformed body is only logged, and
            // the method returns the still-null data.
            Log.d("info:json_Error", jpe.toString());
        } catch (IOException ioe) {
            Log.d("info:ioexception_Error", ioe.toString());
            // Rethrown so that network failures reach the caller unchanged instead of being turned
            // into TimeOutException by the catch-all below.
            throw ioe;
        } catch (ServerDataException sde) {
            // A ServerDataException thrown inside the try would otherwise fall into the Exception
            // catch and lose its message, so it is passed on as is.
            throw sde;
        } catch (Exception e) {
            Log.d("info:exception_Error", e.toString());
            // Any other failure ends here, including unchecked exceptions from the proxy or from
            // reading the envelope. The debug log line is the only record of the real cause.
            throw new TimeOutException();
        }

        return data;
    }

    /**
     * Logs the user in to the current club. On a successful envelope the member's email is
     * replaced by the login name, the member is stored in ClubContext, and ClubContext.loginUser
     * receives the credentials and the club id from the response. The same member is then
     * returned. The result is null for a null activity, an empty response, a null mapper or a
     * parse error.
     */
    public ClubMember loginUser(Activity activity, String user, String password) throws
            IOException, TimeOutException, ServerDataException {
        ClubServerResponse<ClubMember> serverObject;
        ClubMember data = null;
        String response = null;
        if (activity != null) {
            ClubContext clubContext = ((ClubApplication)activity.getApplication()).getContext();
            try {
                String token = TokenHelper.getToken(this);

                // The password is passed to the proxy as a plain argument. The device value and
                // the token follow the literal "28".
                response = proxy.loginApp(serverActionLogin, user, password,clubContext.getCurrentIdClub(),"28",serverDeviceValue,token);
                if(response != null && !TextUtils.isEmpty(response) && mMapper != null) {
                    serverObject = mMapper.readValue(response, new TypeReference<ClubServerResponse<ClubMember>>(){});
                    if (!serverObject.status) {
                        throw new ServerDataException(serverObject.message);
                    }
                    if(serverObject.data != null) {
                        // Set before writeMemberInfo so that the stored member carries the name
                        // typed at login, whatever the server put in email.
                        serverObject.data.email = user;
                        clubContext.writeMemberInfo(serverObject.data);
                        // Uses the idClub from the response, which can differ from the current
                        // club id sent in the request.
                        clubContext.loginUser(activity, user, password, serverObject.data.idClub);
                        data = serverObject.data;
                    } else {
                        // A true status with no member counts as a failed login and uses the
                        // connection-error login message rather than the server's text.
                        throw new ServerDataException(serverErrorLoginData);
                    }
                }

            } catch (JsonProcessingException jpe) {
                Log.d("json_Error", jpe.toString());
            } catch (IOException ioe) {
                // IOExceptions are rethrown here without the debug log line that
                // getSystemParameters writes.
                throw ioe;
            } catch (ServerDataException sde) {
                throw sde;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }

        return data;
    }

    /**
     * Asks the server to start password recovery for the given user, using the employee action
     * when the user type is "Empleado". On success the parsed envelope is returned whole. The
     * local data is never assigned, so every path that neither returns the envelope nor throws
     * returns null.
     */
    public ClubServerResponse recoverPassword(Activity activity, String user)
            throws IOException, TimeOutException, ServerDataException {
        ClubServerResponse<ClubMember> serverObject;
        ClubServerResponse data = null;
        String response = null;
        if (activity != null) {
            try {
                String token = TokenHelper.getToken(this);
                // Here the ClubContext lookup sits inside the try, unlike loginUser. A failure in
                // the cast or lookup is therefore reported as TimeOutException.
                ClubContext clubContext = ((ClubApplication) activity.getApplication()).getContext();
                String action = serverActionRecoverPassword;
                // getUserType() is called without a null check. A null type throws
                // NullPointerException, which ends as TimeOutException.
                if (clubContext.getUserType().equalsIgnoreCase("Empleado")) {
                    action = serverActionRecoverEmployeePassword;
                }
                response = proxy.recoverPassword(action , user,clubContext.getCurrentIdClub() ,"28", serverDeviceValue ,clubContext.getUserType(),token);
                if(response != null && !TextUtils.isEmpty(response) && mMapper != null) {

                    // Parsed with ClubMember as the data type, although only status and message
                    // are looked at before the envelope is returned.
                    serverObject = mMapper.readValue(response, new TypeReference<ClubServerResponse<ClubMember>>(){});
                    if (!serverObject.status) {
                        throw new ServerDataException(serverObject.message);
                    }

                    return serverObject;

                }

            } catch (JsonProcessingException jpe) {
                Log.d("json_Error", jpe.toString());
            } catch (IOException ioe) {
                throw ioe;
            } catch (ServerDataException sde) {
                throw sde;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }

        return data;
    }

    /**
     * Fetches sections for whatever action the caller passes, optionally for one member user. The
     * envelope's data list is returned as is, so a successful answer without data gives null, the
     * same result as a parse error.
     */
    public List<ClubSection> getSectionContent(Activity activity, String action ,String
            currentMemberUserId)
            throws IOException,
            TimeOutException,
            ServerDataException {
        ClubServerResponse<List<ClubSection>> serverObject;
        List<ClubSection> data = null;
        String response = null;
        if (activity != null) {
            ClubContext clubContext = ((ClubApplication)activity.getApplication()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                // With no member id the club-wide call is made. Otherwise the member-user variant
                // also sends the key from getKeyParamWSUserId() and the member id.
                if(TextUtils.isEmpty(currentMemberUserId))
                    response = proxy.getServerAction(action ,clubContext.getCurrentIdClub(),"28", serverDeviceValue ,clubContext.getUserType(),token);
                else
                    response = proxy.getServerMemberUserAction(action ,clubContext.getCurrentIdClub(),clubContext.getKeyParamWSUserId(),currentMemberUserId,"28", serverDeviceValue ,clubContext.getUserType(),token);

                if(response != null && !TextUtils.isEmpty(response) && mMapper != null) {
                    serverObject = mMapper.readValue(response,new TypeReference<ClubServerResponse<List<ClubSection>>>(){});
                    if (!serverObject.status) {
                        // The message is serverErrorResponse, a space, then the server message.
                        // For example, a resource text "Error" and a server message "No data" give
                        // "Error No data".
                        throw new ServerDataException(serverErrorResponse + " " + serverObject.message);
                    }
                    data = serverObject.data;
                }

            } catch (JsonProcessingException jpe) {
                Log.d("json_Error", jpe.toString());
            } catch (IOException ioe) {
                throw ioe;
            } catch (ServerDataException sde) {
                throw sde;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }

        return data;
    }

    /**
     * Loads news for a section, optionally for one member. When the user type is "Empleado" the
     * caller's action is replaced by the employee news action, so employees reach that endpoint
     * whatever action is passed in.
     */
    public List<ClubNews> getNews(Activity activity, String action ,String currentIdSection ,String
            currentIdSectionMember)
            throws IOException,
            TimeOutException,
            ServerDataException {
        ClubServerResponse<List<ClubNews>> serverObject;
        List<ClubNews> data = null;
        String response = null;
        if (activity != null) {
            ClubContext clubContext = ((ClubApplication)activity.getApplication()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                // The marker "SECTION_USER_ID" becomes an empty member id, so the request carries
                // no member. Any other value, including null, passes through unchanged. getEvents
                // and getGalleries apply the same mapping.
                if(!TextUtils.isEmpty(currentIdSectionMember) && currentIdSectionMember.equals("SECTION_USER_ID"))
                     currentIdSectionMember = "";
                if (clubContext.getUserType().equalsIgnoreCase("Empleado")) {
                    action = serverActionEmployeeNews;
                }
                // Arguments after the action: club id, the key from getKeyParamWSUserId(), section
                // id, then member id. The member id may now be "".
                response = proxy.getServerSectionAction( action , clubContext.getCurrentIdClub(),clubContext.getKeyParamWSUserId(),currentIdSection,
                        currentIdSectionMember,"28",
                        serverDeviceValue ,clubContext.getUserType(),token);
                if (response != null && !TextUtils.isEmpty(response) && mMapper != null) {
                    serverObject = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubNews>>>(){});
                    if (!serverObject.status) {
                        throw new ServerDataException(serverErrorResponse + " " + serverObject.message);
                    }
                    data = serverObject.data;
                }

            } catch (JsonProcessingException jpe) {
                Log.d("json_Error", jpe.toString());
            } catch (IOException ioe) {
                throw ioe;
            } catch (ServerDataException sde) {
                throw sde;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }

        return data;
    }

    /**
     * Returns the club's restaurants. A null activity, an empty response, a null mapper, a parse
     * error or a null data field all give null. This method and the ones that follow return from
     * inside the try, so the final return null is the shared fallthrough.
     */
    public List<ClubRestaurant> getRestaurants(Activity c) throws IOException, TimeOutException, ServerDataException {
        if (c == null) {
            return null;
        }
        ClubApplication app = (ClubApplication) c.getApplication();
        ClubContext context = app.getContext();
        try {
            String token = TokenHelper.getToken(this);
            String response = proxy.getServerAction(serverActionRestaurants, context.getCurrentIdClub(), "28", serverDeviceValue, context.getUserType(), token);
            if (response != null && !TextUtils.isEmpty(response) && mMapper != null) {
                // The anonymous TypeReference subclass keeps the full generic type at run time, so
                // Jackson builds ClubRestaurant objects instead of plain maps.
                ClubServerResponse<List<ClubRestaurant>> serverResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubRestaurant>>>() {
                });
                if (!serverResponse.status) {
                    throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
                }
                return serverResponse.data;
            }
        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        } catch (IOException io) {
            throw io;
        } catch (ServerDataException e) {
            throw e;
        } catch (Exception e) {
            throw new TimeOutException();
        }
        return null;
    }

    /**
     * Fetches the events of a section for one date, optionally for one member. It switches to the
     * employee events action when the user type is "Empleado", and it maps "SECTION_USER_ID" to an
     * empty member id.
     */
    public List<ClubEvents> getEvents(Activity c, String idSection, String memberId, String date) throws IOException, TimeOutException, ServerDataException {
        if (c == null) {
            return null;
        }
        ClubApplication app = (ClubApplication) c.getApplication();
        ClubContext context = app.getContext();
        try {
            String token = TokenHelper.getToken(this);
            if (!TextUtils.isEmpty(memberId) && memberId.equals("SECTION_USER_ID")) {
                memberId = "";
            }
            String action = serverActionEvents;
            if(context.getUserType().equalsIgnoreCase("Empleado")){
                action = serverActionEmployeeEvents;
            }
            // The date string goes last, after the token, and is passed through unchecked. Its
            // format is whatever the caller supplies.
            String response = proxy.getServerSectionDateAction(action, context.getCurrentIdClub(), context.getKeyParamWSUserId(), idSection, memberId, "28", serverDeviceValue, context.getUserType(), token, date);
            if (response != null && !TextUtils.isEmpty(response) && mMapper != null) {
                ClubServerResponse<List<ClubEvents>> serverResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubEvents>>>() {
                });
                if (!serverResponse.status) {
                    throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
                }
                return serverResponse.data;
            }
        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        } catch (IOException io) {
            throw io;
        } catch (ServerDataException e) {
            throw e;
        } catch (Exception e) {
            throw new TimeOutException();
        }
        return null;
    }

    /**
     * Fetches a section's galleries with the same member-id mapping and employee switch as
     * getEvents, but with no date.
     */
    public List<ClubGallery> getGalleries(Activity c, String idSection, String memberId) throws IOException, TimeOutException, ServerDataException {
        if (c == null) {
            return null;
        }
        ClubApplication app = (ClubApplication) c.getApplication();
        ClubContext context = app.getContext();
        try {
            String token = TokenHelper.getToken(this);
            if (!TextUtils.isEmpty(memberId) && memberId.equals("SECTION_USER_ID")) {
                memberId = "";
            }
            String action = serverActionGalleries;
            if(context.getUserType().equalsIgnoreCase("Empleado")){
                action = serverActionEmployeeGalleries;
            }
            // Uses the same proxy method as getNews, so the argument order is the same: club id,
            // key, section id, member id.
            String response = proxy.getServerSectionAction(action, context.getCurrentIdClub(), context.getKeyParamWSUserId(), idSection, memberId, "28", serverDeviceValue, context.getUserType(), token);
            if (response != null && !TextUtils.isEmpty(response) && mMapper != null) {
                ClubServerResponse<List<ClubGallery>> serverResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubGallery>>>() {
                });
                if (!serverResponse.status) {
                    throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
                }
                return serverResponse.data;
            }
        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        } catch (IOException io) {
            throw io;
        } catch (ServerDataException e) {
            throw e;
        } catch (Exception e) {
            throw new TimeOutException();
        }
        return null;
    }


    /**
     * Queries contacts with an action name chosen by the caller instead of a field. idSection is
     * sent as the single query value of getServerQueryAction.
     */
    public List<ClubContact> getContacts(Activity c, String serviceName, String idSection) throws IOException, TimeOutException, ServerDataException {
        if (c == null) {
            return null;
        }
        ClubApplication app = (ClubApplication) c.getApplication();
        ClubContext context = app.getContext();
        try {
            String token = TokenHelper.getToken(this);
            String response = proxy.getServerQueryAction(serviceName, context.getCurrentIdClub(), idSection, "28", serverDeviceValue, context.getUserType(), token);
            if (response != null && !TextUtils.isEmpty(response) && mMapper != null) {
                ClubServerResponse<List<ClubContact>> serverResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubContact>>>() {
                });
                if (!serverResponse.status) {
                    throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
                }
                return serverResponse.data;
            }
        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        } catch (IOException io) {
            throw io;
        } catch (ServerDataException e) {
            throw e;
        } catch (Exception e) {
            throw new TimeOutException();
        }
        return null;
    }


    /**
     * Lists the guests tied to memberId. Unlike the section methods, memberId goes out without the
     * "SECTION_USER_ID" mapping, so the caller must pass a real id.
     */
    public List<ClubGuestMember> getMemberGuests(Activity c, String memberId) throws IOException, TimeOutException, ServerDataException {
        if (c == null) {
            return null;
        }
        ClubApplication app = (ClubApplication) c.getApplication();
        ClubContext context = app.getContext();
        try {
            String token = TokenHelper.getToken(this);
            String response = proxy.getServerMemberAction(serverActionGuestMember, context.getCurrentIdClub(), memberId, "28", serverDeviceValue, context.getUserType(), token);
            if (response != null && !TextUtils.isEmpty(response) && mMapper != null) {
                ClubServerResponse<List<ClubGuestMember>> serverResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubGuestMember>>>() {
                });
                if (!serverResponse.status) {
                    throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
                }
                return serverResponse.data;
            }
        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        } catch (IOException io) {
            throw io;
        } catch (ServerDataException e) {
            throw e;
        } catch (Exception e) {
            throw new TimeOutException();
        }
        return null;
    }

    /**
     * Same request shape and parsing as getMemberGuests, but it sends the previous-guest action.
     * Both methods therefore return ClubGuestMember lists.
     */
    public List<ClubGuestMember> getPreviousGuestMember(Activity c, String memberId) throws IOException, TimeOutException, ServerDataException {
        if (c == null) {
            return null;
        }
        ClubApplication app = (ClubApplication) c.getApplication();
        ClubContext context = app.getContext();
        try {
            String token = TokenHelper.getToken(this);
            String response = proxy.getServerMemberAction(serverActionPreviousGuestMember, context.getCurrentIdClub(), memberId, "28", serverDeviceValue, context.getUserType(), token);
            if (response != null && !TextUtils.isEmpty(response) && mMapper != null) {
                ClubServerResponse<List<ClubGuestMember>> serverResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubGuestMember>>>() {
                });
                if (!serverResponse.status) {
                    throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
                }
                return serverResponse.data;
            }
        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        } catch (IOException io) {
            throw io;
        } catch (ServerDataException e) {
            throw e;
        } catch (Exception e) {
            throw new TimeOutException();
        }
        return null;
    }

    /**
     * Cancels one guest invitation through the caller-given action, sending the guest id and then
     * the invitation id. The status alone decides between returning the envelope and throwing.
     */
    public ClubServerResponse cancelGuestInvitation(Activity c, String idGuest, String idInvitation, String service) throws IOException, TimeOutException, ServerDataException {
        if (c == null) {
            return null;
        }
        ClubApplication app = (ClubApplication) c.getApplication();
        ClubContext context = app.getContext();
        try {
            String token = TokenHelper.getToken(this);

            String response = proxy.cancelGuestInvitationAction(service, context.getCurrentIdClub(),  idGuest,idInvitation, "28", serverDeviceValue, context.getUserType(), token);
            if (response != null && !TextUtils.isEmpty(response) && mMapper != null) {
                // A raw TypeReference gives Jackson no type for data, so data holds whatever
                // untyped JSON maps to: maps, lists, strings, numbers or null.
                ClubServerResponse  serverResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse>() {
                });
                if (!serverResponse.status) {
                    throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
                }
                return serverResponse;
            }
        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        } catch (IOException io) {
            throw io;
        } catch (ServerDataException e) {
            throw e;
        } catch (Exception e) {
            throw new TimeOutException();
        }
        return null;
    }

    /**
     * Mirrors cancelGuestInvitation for an authorization. The member id and the authorization
     * value are sent, and the raw envelope comes back on a true status.
     */
    public ClubServerResponse cancelAutorization(Activity c, String idMember, String autorization, String service) throws IOException, TimeOutException, ServerDataException {
        if (c == null) {
            return null;
        }
        ClubApplication app = (ClubApplication) c.getApplication();
        ClubContext context = app.getContext();
        try {
            String token = TokenHelper.getToken(this);

            String response = proxy.cancelAutorizationAction(service, context.getCurrentIdClub(),  idMember,autorization, "28", serverDeviceValue, context.getUserType(), token);
            if (response != null && !TextUtils.isEmpty(response) && mMapper != null) {
                ClubServerResponse  serverResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse>() {
                });
                if (!serverResponse.status) {
                    throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
                }
                return serverResponse;
            }
        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        } catch (IOException io) {
            throw io;
        } catch (ServerDataException e) {
            throw e;
        } catch (Exception e) {
            throw new TimeOutException();
        }
        return null;
    }


    /**
     * Lists the reservable services of a section. The section id goes in the argument that other
     * calls of getServerMemberUserAction use for the member id, after the key from
     * getKeyParamWSUserId().
     */
    public List<ClubResService> getServices(Activity c, String idSection) throws IOException, TimeOutException, ServerDataException {
        if (c == null) {
            return null;
        }
        ClubApplication app = (ClubApplication) c.getApplication();
        ClubContext context = app.getContext();
        try {
            String token = TokenHelper.getToken(this);
            String response = proxy.getServerMemberUserAction(serverActionServices, context.getCurrentIdClub(), context.getKeyParamWSUserId(), idSection, "28", serverDeviceValue, context.getUserType(), token);
            if (response != null && !TextUtils.isEmpty(response) && mMapper != null) {
                ClubServerResponse<List<ClubResService>> serverResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubResService>>>() {
                });
                if (!serverResponse.status) {
                    throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
                }
                return serverResponse.data;
            }
        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        } catch (IOException io) {
            throw io;
        } catch (ServerDataException e) {
            throw e;
        } catch (Exception e) {
            throw new TimeOutException();
        }
        return null;
    }


    /**
     * Lists documents of a section and sub-section. typeDoc selects one of three document actions,
     * and each has an employee variant used when the user type is "Empleado". The returned list is
     * the envelope's data, possibly null.
     */
    public List<ClubFile> getTypeDocuments(Activity c, String idSection, String idSubSection, final int typeDoc) throws IOException, TimeOutException, ServerDataException {
        if (c == null) {
            return null;
        }
        ClubApplication app = (ClubApplication) c.getApplication();
        ClubContext context = app.getContext();
        try {
            String token = TokenHelper.getToken(this);
            // This default covers typeDoc values other than 0, 1 and 2. For example, typeDoc 3
            // with user type "Empleado" keeps the member document action, because the employee
            // swap happens only inside the three cases.
            String serverAction = serverActionTypeDocuments;
            switch (typeDoc) {
                case 0:
                    serverAction = serverActionTypeDocuments;
                    if(context.getUserType().equalsIgnoreCase("Empleado")){
                        serverAction = serverActionEmployeeTypeDocuments;
                    }
                    break;
                case 1:
                    serverAction = serverActionTypeDocuments1;
                    if(context.getUserType().equalsIgnoreCase("Empleado")){
                        serverAction = serverActionEmployeeTypeDocuments1;
                    }
                    break;
                case 2:
                    serverAction = serverActionTypeDocuments2;
                    if(context.getUserType().equalsIgnoreCase("Empleado")){
                        serverAction = serverActionEmployeeTypeDocuments2;
                    }
                    break;
            }
            // The switch only picks the action. idSubSection follows idSection, and every other
            // argument is the same for all typeDoc values.
            String response = proxy.getServerMemberUserSubModuleAction(serverAction, context.getCurrentIdClub(), context.getKeyParamWSUserId(), idSection, idSubSection, "28", serverDeviceValue, context.getUserType(), token);
            if (response != null && !TextUtils.isEmpty(response) && mMapper != null) {
                ClubServerResponse<List<ClubFile>> serverResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubFile>>>() {
                });
                if (!serverResponse.status) {
                    throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
                }
                return serverResponse.data;
            }
        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        } catch (IOException io) {
            throw io;
        } catch (ServerDataException e) {
            throw e;
        } catch (Exception e) {
            throw new TimeOutException();
        }
        return null;
    }

    /**
     * Returns the elements of one reservation service. idService is passed to
     * getServerServiceAction right after the club id.
     */
    public List<ClubResElement> getElements(Activity c, String idService) throws IOException, TimeOutException, ServerDataException {
        if (c == null) {
            return null;
        }
        ClubApplication app = (ClubApplication) c.getApplication();
        ClubContext context = app.getContext();
        try {
            String token = TokenHelper.getToken(this);
            String response = proxy.getServerServiceAction(serverActionElementsService, context.getCurrentIdClub(), idService, "28", serverDeviceValue, context.getUserType(), token);
            if (response != null && !TextUtils.isEmpty(response) && mMapper != null) {
                ClubServerResponse<List<ClubResElement>> serverResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubResElement>>>() {
                });
                if (!serverResponse.status) {
                    throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
                }
                return serverResponse.data;
            }
        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        } catch (IOException io) {
            throw io;
        } catch (ServerDataException e) {
            throw e;
        } catch (Exception e) {
            throw new TimeOutException();
        }
        return null;
    }

    /**
     * Fetches the available dates for a service, member and element on or around the given date.
     * The response is parsed as a list of ClubResService and only the first entry's dates list is
     * returned, so the server must send a service object holding the dates.
     */
    public List<ClubResDate> getDates(Activity c, String idService, String idMember, String idElement, String date) throws IOException, TimeOutException, ServerDataException {
        if (c == null) {
            return null;
        }
        ClubApplication app = (ClubApplication) c.getApplication();
        ClubContext context = app.getContext();
        try {
            String token = TokenHelper.getToken(this);
            // In this proxy call idMember comes before the club id. The key from
            // getKeyParamWSUserId() and the date come after the token.
            String response = proxy.getServerDateServiceAction(serverActionDatesService, idMember, context.getCurrentIdClub(), idService, idElement, "28", serverDeviceValue, context.getUserType(), token, context.getKeyParamWSUserId(), date);
            if (response != null && !TextUtils.isEmpty(response) && mMapper != null) {
                ClubServerResponse<List<ClubResService>> serverResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubResService>>>() {
                });
                if (!serverResponse.status) {
                    throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
                }
                // Checks only for a null first entry. A null data list or an empty one throws from
                // get(0) and ends as TimeOutException.
                if (serverResponse.data.get(0) == null) {
                    throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
                }
                return serverResponse.data.get(0).dates;
            }
        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        } catch (IOException io) {
            throw io;
        } catch (ServerDataException e) {
            throw e;
        } catch (Exception e) {
            throw new TimeOutException();
        }
        return null;
    }

    /**
     * Gets the elements available on a date for one service turn. The turn number is sent as text,
     * so 2 becomes "2", next to the separate turn id idTurn. The result is the first list inside
     * the first service's dateElements, which means the server nests the lists two levels deep.
     */
    public List<ClubResDateElement> getElementsDate(Activity c, String idService, String idMember, int turn, String idElement, String date, String idTurn) throws IOException, TimeOutException, ServerDataException {
        if (c == null) {
            return null;
        }
        ClubApplication app = (ClubApplication) c.getApplication();
        ClubContext context = app.getContext();
        try {
            String token = TokenHelper.getToken(this);
            // The order here is club id, service, member, turn, element, date, key, turn id, then
            // the shared trailing fields.
            String response = proxy.getServerServiceDateTurnsAction(serverActionElementsDateService, context.getCurrentIdClub(), idService, idMember, String.valueOf(turn), idElement, date, context.getKeyParamWSUserId(), idTurn, "28", serverDeviceValue, context.getUserType(), token);
            if (response != null && !TextUtils.isEmpty(response) && mMapper != null) {
                ClubServerResponse<List<ClubResService>> serverResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubResService>>>() {
                });
                if (!serverResponse.status) {
                    throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
                }
                if (serverResponse.data.get(0) == null) {
                    throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
                }
                // Two first-entry reads. A null or empty dateElements throws and is reported as
                // TimeOutException, not as ServerDataException.
                return serverResponse.data.get(0).dateElements.get(0);
            }
        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        } catch (IOException io) {
            throw io;
        } catch (ServerDataException e) {
            throw e;
        } catch (Exception e) {
            throw new TimeOutException();
        }
        return null;
    }

	/**
	 * Returns the golf courses between two dates through the service-date action. The date strings
	 * pass through unchanged. A false status throws, and otherwise data is returned as is, null
	 * included.
	 */
	public List<ClubGolfCourseResElement> getGolfCourses(Activity ctx, String startDate, String endtDate)
			throws IOException, TimeOutException, ServerDataException {
		if (ctx != null) {
			ClubContext clubCtx = ((ClubApplication) ctx.getApplication()).getContext();
			try {
				String authority = TokenHelper.getToken(this);

				String responseString = proxy.getServerServiceDateAction(serverActionGolfCourses,
						clubCtx.getCurrentIdClub(), startDate, endtDate, "28", serverDeviceValue,
						clubCtx.getUserType(), authority);
				if (responseString != null && !TextUtils.isEmpty(responseString) && mMapper != null) {
					ClubServerResponse<List<ClubGolfCourseResElement>> servRes = mMapper.readValue(responseString,
							new TypeReference<ClubServerResponse<List<ClubGolfCourseResElement>>>() {
							});
					if (!servRes.status) {
						throw new ServerDataException(serverErrorResponse + " " + servRes.message);
					} else {
						return servRes.data;
					}

				}
			} catch (JsonProcessingException e) {
				Log.d("json_Error", e.toString());
			} catch (IOException e) {
				throw e;
			} catch (ServerDataException e) {
				throw e;
			} catch (Exception e) {
				throw new TimeOutException();
			}
		}
		return null;
	}

	/**
	 * Gets the reservable hours for one element of a group between two dates. The hours arrive
	 * wrapped: data is a list of ClubResHourResponse, and the first wrapper's response list is
	 * returned.
	 */
	public List<ClubResHour> getHoursElementService(Activity ctx, String startDate, String endtDate, String idGroup,
													String idElement) throws IOException, TimeOutException, ServerDataException {
		if (ctx != null) {
			ClubContext clubCtx = ((ClubApplication) ctx.getApplication()).getContext();
			try {
				String authority = TokenHelper.getToken(this);
				String responseString = proxy.getHourElementAction(serverActionHoursElementService,
						clubCtx.getCurrentIdClub(), startDate, endtDate, idGroup, "28",
						serverDeviceValue, clubCtx.getUserType(), authority, clubCtx.getKeyParamWSUserId(), idElement);
				if (responseString != null && !TextUtils.isEmpty(responseString) && mMapper != null) {
					ClubServerResponse<List<ClubResHourResponse>> servRes = mMapper.readValue(responseString,
							new TypeReference<ClubServerResponse<List<ClubResHourResponse>>>() {
							});
					if (!servRes.status) {
						throw new ServerDataException(serverErrorResponse + " " + servRes.message);
					}
					// This covers a missing data list. An empty list still throws at get(0) and
					// becomes TimeOutException.
					if (servRes.data == null) {
						throw new ServerDataException(serverErrorResponse + " " + servRes.message);
					}
					return servRes.data.get(0).response;
				}
			} catch (JsonProcessingException e) {
				Log.d("json_Error", e.toString());
			} catch (IOException e) {
				throw e;
			} catch (ServerDataException e) {
				throw e;
			} catch (Exception e) {
				throw new TimeOutException();
			}
		}

		return null;
	}

	/**
	 * Hour lookup that needs no element. The slot length is turned into text by "" + slotTime, so
	 * 30 becomes "30", and duration is passed as given. The response is unwrapped the same way as
	 * in getHoursElementService.
	 */
	public List<ClubResHour> getHoursWithoutElementService(Activity ctx, String startDate, String endtDate, int slotTime,
														   String duration) throws IOException, TimeOutException,
			ServerDataException {
		if (ctx != null) {
			ClubContext clubCtx = ((ClubApplication) ctx.getApplication()).getContext();
			try {
				String authority = TokenHelper.getToken(this);
				String responseString = proxy.getHourWithoutElementAction(serverActionHoursWithoutElementService,
						clubCtx.getCurrentIdClub(), startDate, endtDate, "" + slotTime, duration,
						"28", serverDeviceValue, clubCtx.getUserType(), authority);
				if (responseString != null && !TextUtils.isEmpty(responseString) && mMapper != null) {
					ClubServerResponse<List<ClubResHourResponse>> servRes = mMapper.readValue(responseString,
							new TypeReference<ClubServerResponse<List<ClubResHourResponse>>>() {
							});
					if (!servRes.status) {
						throw new ServerDataException(serverErrorResponse + " " + servRes.message);
					}
					if (servRes.data == null) {
						throw new ServerDataException(serverErrorResponse + " " + servRes.message);
					}
					return servRes.data.get(0).response;
				}
			} catch (JsonProcessingException e) {
				Log.d("json_Error", e.toString());
			} catch (IOException e) {
				throw e;
			} catch (ServerDataException e) {
				throw e;
			} catch (Exception e) {
				throw new TimeOutException();
			}
		}

		return null;
	}

	/**
	 * Here the hours arrive directly as data, without the ClubResHourResponse wrapper used by the
	 * two methods above, so the whole list is returned. A null list throws ServerDataException.
	 */
	public List<ClubResHour> getHoursService(Activity ctx, String startDate, String endtDate) throws IOException,
			TimeOutException, ServerDataException {
		if (ctx != null) {
			ClubContext clubCtx = ((ClubApplication) ctx.getApplication()).getContext();
			try {
				String authority = TokenHelper.getToken(this);
				String responseString = proxy.getServerServiceDateAction(serverActionHoursService,
						clubCtx.getCurrentIdClub(), startDate, endtDate, "28", serverDeviceValue,
						clubCtx.getUserType(), authority);
				if (responseString != null && !TextUtils.isEmpty(responseString) && mMapper != null) {
					ClubServerResponse<List<ClubResHour>> servRes = mMapper.readValue(responseString,
							new TypeReference<ClubServerResponse<List<ClubResHour>>>() {
							});
					if (!servRes.status) {
						throw new ServerDataException(serverErrorResponse + " " + servRes.message);
					}
					if (servRes.data == null) {
						throw new ServerDataException(serverErrorResponse + " " + servRes.message);
					}
					return servRes.data;
				}
			} catch (JsonProcessingException e) {
				Log.d("json_Error", e.toString());
			} catch (IOException e) {
				throw e;
			} catch (ServerDataException e) {
				throw e;
			} catch (Exception e) {
				throw new TimeOutException();
			}
		}

		return null;
	}

	/**
	 * Lists the elements free in a date range for one group. data wraps them in
	 * ClubResElementResponse objects, and only the first wrapper's response is returned.
	 */
	public List<ClubResElement> getElementsHourService(Activity ctx, String startDate, String endtDate, String idGroup)
			throws IOException, TimeOutException, ServerDataException {
		if (ctx != null) {
			ClubContext clubCtx = ((ClubApplication) ctx.getApplication()).getContext();
			try {
				String authority = TokenHelper.getToken(this);
				String responseString = proxy.getActionDateHourAction(serverActionElementsHourService,
						clubCtx.getCurrentIdClub(), startDate, endtDate, idGroup, "28",
						serverDeviceValue, clubCtx.getUserType(), authority);
				if (responseString != null && !TextUtils.isEmpty(responseString) && mMapper != null) {
					ClubServerResponse<List<ClubResElementResponse>> servRes = mMapper.readValue(responseString,
							new TypeReference<ClubServerResponse<List<ClubResElementResponse>>>() {
							});
					if (!servRes.status) {
						throw new ServerDataException(serverErrorResponse + " " + servRes.message);
					}
					if (servRes.data == null) {
						throw new ServerDataException(serverErrorResponse + " " + servRes.message);
					}
					return servRes.data.get(0).response;
				}
			} catch (JsonProcessingException e) {
				Log.d("json_Error", e.toString());
			} catch (IOException e) {
				throw e;
			} catch (ServerDataException e) {
				throw e;
			} catch (Exception e) {
				throw new TimeOutException();
			}
		}

		return null;
	}

	/**
	 * Returns the golf tee elements for a date range and an hour, taken from the first
	 * ClubResGolfElementResponse in data. An empty data list ends as TimeOutException.
	 */
	public List<ClubGolResHourTeeElement> getElementsGolfService(Activity ctx, String startDate, String endtDate,
																 String hour) throws IOException, TimeOutException, ServerDataException {
		if (ctx != null) {
			ClubContext clubCtx = ((ClubApplication) ctx.getApplication()).getContext();
			try {
				String authority = TokenHelper.getToken(this);
				String responseString = proxy.getGolfElements(serverActionGolfTeeService,
						clubCtx.getCurrentIdClub(), startDate, endtDate, hour,
						"28", serverDeviceValue, clubCtx.getUserType(), authority);
				if (responseString != null && !TextUtils.isEmpty(responseString) && mMapper != null) {
					ClubServerResponse<List<ClubResGolfElementResponse>> servRes = mMapper.readValue(responseString,
							new TypeReference<ClubServerResponse<List<ClubResGolfElementResponse>>>() {
							});
					if (!servRes.status) {
						throw new ServerDataException(serverErrorResponse + " " + servRes.message);
					}
					if (servRes.data == null) {
						throw new ServerDataException(serverErrorResponse + " " + servRes.message);
					}
					return servRes.data.get(0).response;
				}
			} catch (JsonProcessingException e) {
				Log.d("json_Error", e.toString());
			} catch (IOException e) {
				throw e;
			} catch (ServerDataException e) {
				throw e;
			} catch (Exception e) {
				throw new TimeOutException();
			}
		}

		return null;
	}

	/**
	 * Searches club members, sending a filter key and a filter value through
	 * getServerQueryActionUser. A successful envelope with null data is treated as a server error.
	 */
	public List<ClubMember> getClubMembersFilter(Activity ctx, String filterKey, String filter) throws IOException,
			TimeOutException, ServerDataException {
		if (ctx != null) {
			ClubContext clubCtx = ((ClubApplication) ctx.getApplication()).getContext();
			try {
				String authority = TokenHelper.getToken(this);
				String responseString = proxy.getServerQueryActionUser(serverActionMembers,
						clubCtx.getCurrentIdClub(), filterKey, filter, "28", serverDeviceValue,
						clubCtx.getUserType(), authority);
				if (responseString != null && !TextUtils.isEmpty(responseString) && mMapper != null) {
					ClubServerResponse<List<ClubMember>> servRes = mMapper.readValue(responseString,
							new TypeReference<ClubServerResponse<List<ClubMember>>>() {
							});
					if (!servRes.status) {
						throw new ServerDataException(serverErrorResponse + " " + servRes.message);
					}
					if (servRes.data == null) {
						throw new ServerDataException(serverErrorResponse + " " + servRes.message);
					}
					return servRes.data;
				}
			} catch (JsonProcessingException e) {
				Log.d("json_Error", e.toString());
			} catch (IOException e) {
				throw e;
			} catch (ServerDataException e) {
				throw e;
			} catch (Exception e) {
				throw new TimeOutException();
			}
		}
		return null;
	}

	/**
	 * Asks whether idUser may be added to group idGroup. The answer is the envelope's status: true
	 * is returned, while false throws ServerDataException with the server's reason, so a refusal
	 * reaches the caller as an exception. The method returns false only for a null activity, an
	 * empty response, a null mapper or a parse error.
	 */
	public boolean isUserValidableForAdd(Activity ctx, String idGroup, String idUser) throws IOException,
			TimeOutException, ServerDataException {
		if (ctx != null) {
			ClubContext clubCtx = ((ClubApplication) ctx.getApplication()).getContext();
			try {
				String authority = TokenHelper.getToken(this);
				String responseString = proxy.getServerDateMemberAction(serverActionCanUserBeAdded,
						clubCtx.getCurrentIdClub(), clubCtx.getKeyParamWSUserId(), idGroup, idUser,
						"28", serverDeviceValue, clubCtx.getUserType(), authority);
				if (responseString != null && !TextUtils.isEmpty(responseString) && mMapper != null) {
					// data is read as Object and not used. Only status and message matter here.
					ClubServerResponse<Object> servRes = mMapper.readValue(responseString,
							new TypeReference<ClubServerResponse<Object>>() {
							});
					if (!servRes.status) {
						throw new ServerDataException(serverErrorResponse + " " + servRes.message);
					} else {
						return servRes.status;
					}
				}
			} catch (JsonProcessingException e) {
				Log.d("json_Error", e.toString());
			} catch (IOException e) {
				throw e;
			} catch (ServerDataException e) {
				throw e;
			} catch (Exception e) {
				throw new TimeOutException();
			}
		}

		return false;
	}

	/**
	 * Posts an event payment using the caller's form map. Before sending, it appends the club id,
	 * "28" under serverAppVersion, the device, the user type and the token, then returns the
	 * envelope parsed with PayEventRes as data. The map is changed in place, and MultiValueMap.add
	 * appends, so reusing one map for a second call sends each of these keys twice.
	 */
	public ClubServerResponse sendPostPayEventAction(Context ctx, MultiValueMap<String, String> message)
			throws IOException, JsonProcessingException, TimeOutException, ServerDataException {

		try {
			String authority = TokenHelper.getToken(this);
			// ctx has no null check, and its application context must be a ClubApplication. A null
			// ctx or a failed cast ends as TimeOutException.
			ClubContext context = ((ClubApplication) ctx.getApplicationContext()).getContext();
			// IDClub and TokenID are fixed key names, while the version, device and type keys come
			// from string resources.
			message.add("IDClub", context.getCurrentIdClub());
			message.add(serverAppVersion, "28");
			message.add(serverDevice, serverDeviceValue);
			message.add(serverTypeApp, context.getUserType());
			message.add("TokenID", authority);
			String responseString = proxy.setServerPost(message);
			// TextUtils.isEmpty is already true for null, so this single check covers both a null
			// body and an empty one.
			if (!TextUtils.isEmpty(responseString) && mMapper != null) {
				ClubServerResponse<PayEventRes> servRes = mMapper.readValue(responseString,
						new TypeReference<ClubServerResponse<PayEventRes>>() {
						});
				if (!servRes.status) {
					throw new ServerDataException(serverErrorResponse + " " + servRes.message);
				}
				return servRes;
			}
		} catch (JsonProcessingException e) {
			Log.d("json_Error", e.toString());
		} catch (ServerDataException e) {
			throw e;
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			throw new TimeOutException();
		}
		return null;
	}

	/**
	 * General form post that adds the same fields as sendPostPayEventAction. data is parsed as
	 * untyped Object, so callers inspect the returned envelope themselves.
	 */
	public ClubServerResponse sendPostAction(Context ctx, MultiValueMap<String, String> message) throws IOException,
			JsonProcessingException, TimeOutException, ServerDataException {
		try {
			String authority = TokenHelper.getToken(this);
			ClubContext context = ((ClubApplication) ctx.getApplicationContext()).getContext();
			message.add("IDClub", context.getCurrentIdClub());
			message.add(serverAppVersion, "28");
			message.add(serverDevice, serverDeviceValue);
			message.add(serverTypeApp, context.getUserType());
			message.add("TokenID", authority);
			String responseString = proxy.setServerPost(message);
			if (!TextUtils.isEmpty(responseString) && mMapper != null) {
				ClubServerResponse<Object> servRes = mMapper.readValue(responseString,
						new TypeReference<ClubServerResponse<Object>>() {
						});
				if (!servRes.status) {
					throw new ServerDataException(serverErrorResponse + " " + servRes.message);
				}
				return servRes;
			}
		} catch (JsonProcessingException e) {
			Log.d("json_Error", e.toString());
		} catch (ServerDataException e) {
			throw e;
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			throw new TimeOutException();
		}
		return null;
	}

	/**
	 * Lists the events of the given member through the member-events action. A null data field is
	 * returned as null rather than rejected.
	 */
	public List<ClubMyEvent> getUserEvents(Activity ctx, String idMember) throws IOException, TimeOutException,
			ServerDataException {

		if (ctx != null) {
			ClubContext clubCtx = ((ClubApplication) ctx.getApplication()).getContext();
			try {
				String authority = TokenHelper.getToken(this);
				String responseString = proxy.getServerMemberAction(serverActionMemberEvents,
						clubCtx.getCurrentIdClub(), idMember, "28", serverDeviceValue,
						clubCtx.getUserType(), authority);
				if (responseString != null && !TextUtils.isEmpty(responseString) && mMapper != null) {
					ClubServerResponse<List<ClubMyEvent>> servRes = mMapper.readValue(responseString,
							new TypeReference<ClubServerResponse<List<ClubMyEvent>>>() {
							});
					if (!servRes.status) {
						throw new ServerDataException(serverErrorResponse + " " + servRes.message);
					}
					return servRes.data;
				}
			} catch (JsonProcessingException e) {
				Log.d("json_Error", e.toString());
			} catch (IOException e) {
				throw e;
			} catch (ServerDataException e) {
				throw e;
			} catch (Exception e) {
				throw new TimeOutException();
			}
		}
		return null;
	}

	/**
	 * Returns the member's reservations as the envelope's data list. A false status throws with
	 * the prefixed server message.
	 */
	public List<ClubMyReservation> getReservations(Activity ctx, String idMember) throws IOException,
			TimeOutException, ServerDataException {

		if (ctx != null) {
			ClubContext clubCtx = ((ClubApplication) ctx.getApplication()).getContext();
			try {
				String authority = TokenHelper.getToken(this);
				String responseString = proxy.getServerMemberAction(serverActionMemberReservations,
						clubCtx.getCurrentIdClub(), idMember, "28", serverDeviceValue,
						clubCtx.getUserType(), authority);
				if (responseString != null && !TextUtils.isEmpty(responseString) && mMapper != null) {
					ClubServerResponse<List<ClubMyReservation>> servRes = mMapper.readValue(responseString,
							new TypeReference<ClubServerResponse<List<ClubMyReservation>>>() {
							});
					if (!servRes.status) {
						throw new ServerDataException(serverErrorResponse + " " + servRes.message);
					}
					return servRes.data;
				}
			} catch (JsonProcessingException e) {
				Log.d("json_Error", e.toString());
			} catch (IOException e) {
				throw e;
			} catch (ServerDataException e) {
				throw e;
			} catch (Exception e) {
				throw new TimeOutException();
			}
		}
		return null;
	}

	/**
	 * Same call shape and parsing as getReservations. Only the action sent differs.
	 */
	public List<ClubMyReservation> getReservationsInGroup(Activity ctx, String idMember) throws IOException,
			TimeOutException, ServerDataException {

		if (ctx != null) {
			ClubContext clubCtx = ((ClubApplication) ctx.getApplication()).getContext();
			try {
				String authority = TokenHelper.getToken(this);
				String responseString = proxy.getServerMemberAction(serverActionInGroupMemberReservations,
						clubCtx.getCurrentIdClub(), idMember, "28", serverDeviceValue,
						clubCtx.getUserType(), authority);
				if (responseString != null && !TextUtils.isEmpty(responseString) && mMapper != null) {
					ClubServerResponse<List<ClubMyReservation>> servRes = mMapper.readValue(responseString,
							new TypeReference<ClubServerResponse<List<ClubMyReservation>>>() {
							});
					if (!servRes.status) {
						throw new ServerDataException(serverErrorResponse + " " + servRes.message);
					}
					return servRes.data;
				}
			} catch (JsonProcessingException e) {
				Log.d("json_Error", e.toString());
			} catch (IOException e) {
				throw e;
			} catch (ServerDataException e) {
				throw e;
			} catch (Exception e) {
				throw new TimeOutException();
			}
		}
		return null;
	}

	/**
	 * Reuses the member reservations action and adds idReservation through a separate proxy
	 * method. The result is still the whole data list, not its first entry.
	 */
	public List<ClubMyReservation> getReservationById(Activity ctx, String idMember, String idReservation)
			throws IOException, TimeOutException, ServerDataException {

		if (ctx != null) {
			ClubContext clubCtx = ((ClubApplication) ctx.getApplication()).getContext();
			try {
				String authority = TokenHelper.getToken(this);
				String responseString = proxy.getServerMemberActionIdReservation(serverActionMemberReservations,
						clubCtx.getCurrentIdClub(), idMember, idReservation, "28", serverDeviceValue,
						clubCtx.getUserType(), authority);
				if (responseString != null && !TextUtils.isEmpty(responseString) && mMapper != null) {
					ClubServerResponse<List<ClubMyReservation>> servRes = mMapper.readValue(responseString,
							new TypeReference<ClubServerResponse<List<ClubMyReservation>>>() {
							});
					if (!servRes.status) {
						throw new ServerDataException(serverErrorResponse + " " + servRes.message);
					}
					return servRes.data;
				}
			} catch (JsonProcessingException e) {
				Log.d("json_Error", e.toString());
			} catch (IOException e) {
				throw e;
			} catch (ServerDataException e) {
				throw e;
			} catch (Exception e) {
				throw new TimeOutException();
			}
		}
		return null;
	}

    /**
     * Looks up reservations associated with username for the given userType. Both that userType
     * argument and ClubContext's own user type are sent.
     */
    public List<ClubMyReservation> getAssociatedReservations(Activity activity, String username, String userType)
            throws IOException, TimeOutException, ServerDataException {
        if(activity!=null) {
            ClubContext context = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String token = TokenHelper.getToken(this);

                String response =
                        proxy.getServerServiceAssociateReservationsAction(serverActionAssociatedReservations, context.getCurrentIdClub(),
                                userType, username, "28",serverDeviceValue,
                                context.getUserType() ,token);
                if (response != null && !TextUtils.isEmpty(response)) {
                    // While the mapper is null, parsing is skipped and the method returns null
                    // even though a body arrived.
                    if (mMapper != null) {

                        ClubServerResponse<List<ClubMyReservation>> objectResponse =
                                mMapper
                                        .readValue(response, new TypeReference<ClubServerResponse<List<ClubMyReservation>>>() {});
                        if(objectResponse.status) {

                            return objectResponse.data;
                        } else {
                            throw new ServerDataException(serverErrorResponse+" "+objectResponse.message);
                        }
                    }
                }
            } catch (JsonProcessingException exc) {
                Log.d("json_Error", exc.toString());
            } catch (IOException ioExc) {
                throw ioExc;
            } catch (ServerDataException exc) {
                throw exc;
            } catch (Exception ex) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Lists PQR types, using the employee action when the user type is "Empleado". A successful
     * envelope's data is returned as is.
     */
    public List<ClubPQRSType> getPQRsTypes(Activity activity)
            throws IOException, TimeOutException, ServerDataException {
        if(activity!=null) {
            ClubContext context = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                String tmpActionName = serverActionGetPQRTypes;
                if(context.getUserType().equalsIgnoreCase("Empleado")) {
                    tmpActionName = serverActionGetPQREmployeeTypes;
                }
                String response =
                        proxy.getServerAction(tmpActionName, context.getCurrentIdClub(), "28",
                                serverDeviceValue, context.getUserType(), token);
                if (response != null && !TextUtils.isEmpty(response)) {
                    if (mMapper != null) {

                        ClubServerResponse<List<ClubPQRSType>> objectResponse =
                                mMapper
                                        .readValue(response, new TypeReference<ClubServerResponse<List<ClubPQRSType>>>() {});
                        if(objectResponse.status) {

                            return objectResponse.data;
                        } else {
                            throw new ServerDataException(serverErrorResponse+" "+objectResponse.message);
                        }
                    }
                }
            } catch (JsonProcessingException exc) {
                Log.d("json_Error", exc.toString());
            } catch (IOException ioExc) {
                throw ioExc;
            } catch (ServerDataException exc) {
                throw exc;
            } catch (Exception ex) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Lists the PQRs of username with an action chosen by the caller. username goes where other
     * member-user calls put the member id.
     */
    public List<ClubPQR> getPQRs(Activity activity, String username, String actionName)
            throws IOException, TimeOutException, ServerDataException {
        if(activity!=null) {
            ClubContext context = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String token = TokenHelper.getToken(this);

                String response =
                        proxy.getServerMemberUserAction(actionName, context.getCurrentIdClub(),
                                context.getKeyParamWSUserId(), username, "28", serverDeviceValue,
                                context.getUserType(), token);
                if (response != null && !TextUtils.isEmpty(response)) {
                    if (mMapper != null) {

                        ClubServerResponse<List<ClubPQR>> objectResponse =
                                mMapper
                                        .readValue(response, new TypeReference<ClubServerResponse<List<ClubPQR>>>() {});
                        if(objectResponse.status) {

                            return objectResponse.data;
                        } else {
                            throw new ServerDataException(serverErrorResponse+" "+objectResponse.message);
                        }
                    }
                }
            } catch (JsonProcessingException exc) {
                Log.d("json_Error", exc.toString());
            } catch (IOException ioExc) {
                throw ioExc;
            } catch (ServerDataException exc) {
                throw exc;
            } catch (Exception ex) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Fetches one PQR by id and returns the first list entry. A successful envelope with null or
     * empty data throws from get(0) and becomes TimeOutException.
     */
    public ClubPQR getPQRById(Activity activity, String username, String idPQR, String actionName)
            throws IOException, TimeOutException, ServerDataException {
        if(activity!=null) {
            ClubContext context = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String token = TokenHelper.getToken(this);

                String response =
                        proxy.getServerPQRAction(actionName, context.getCurrentIdClub(),
                                context.getKeyParamWSUserId(), username, idPQR, "28", serverDeviceValue,
                                context.getUserType(), token);
                if (response != null && !TextUtils.isEmpty(response)) {
                    if (mMapper != null) {

                        ClubServerResponse<List<ClubPQR>> objectResponse =
                                mMapper
                                        .readValue(response, new TypeReference<ClubServerResponse<List<ClubPQR>>>() {});
                        if(objectResponse.status) {

                            return objectResponse.data.get(0);
                        } else {
                            throw new ServerDataException(serverErrorResponse+" "+objectResponse.message);
                        }
                    }
                }
            } catch (JsonProcessingException exc) {
                Log.d("json_Error", exc.toString());
            } catch (IOException ioExc) {
                throw ioExc;
            } catch (ServerDataException exc) {
                throw exc;
            } catch (Exception ex) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Lists the club's areas, using the employee action when the user type is "Empleado".
     */
    public List<ClubArea> getClubAreas(Activity activity)
            throws IOException, TimeOutException, ServerDataException {
        if(activity!=null) {
            ClubContext context = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                String tmpAction = serverActionClubAreas;
                if(context.getUserType().equalsIgnoreCase("Empleado")) {
                    tmpAction = serverActionClubEmployeeAreas;
                }
                String response =
                        proxy.getServerAction(tmpAction, context.getCurrentIdClub(), "28",
                                serverDeviceValue, context.getUserType(), token);
                if (response != null && !TextUtils.isEmpty(response)) {
                    if (mMapper != null) {

                        ClubServerResponse<List<ClubArea>> objectResponse =
                                mMapper
                                        .readValue(response, new TypeReference<ClubServerResponse<List<ClubArea>>>() {});
                        if(objectResponse.status) {

                            return objectResponse.data;
                        } else {
                            throw new ServerDataException(serverErrorResponse+" "+objectResponse.message);
                        }
                    }
                }
            } catch (JsonProcessingException exc) {
                Log.d("json_Error", exc.toString());
            } catch (IOException ioExc) {
                throw ioExc;
            } catch (ServerDataException exc) {
                throw exc;
            } catch (Exception ex) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * The result is the status flag. true is returned, and false throws ServerDataException with
     * the prefixed server message. The method returns false only for a null activity, an empty
     * response, a null mapper or a parse error. It picks the employee action when the user type is
     * "Empleado".
     */
    public boolean isUserChangedPhoto(Activity activity, String user)
            throws IOException, TimeOutException, ServerDataException {
        if(activity!=null) {
            ClubContext context = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                String tmpActionUser = serverActionIsUserChangedPhoto;
                if(context.getUserType().equalsIgnoreCase("Empleado")) {
                    tmpActionUser = serverActionIsEmployeeChangedPhoto;
                }
                String response =
                        proxy.getServerMemberUserAction(tmpActionUser,
                                context.getCurrentIdClub(),context.getKeyParamWSUserId(), user, "28",
                                serverDeviceValue, context.getUserType() ,token);
                if (response != null && !TextUtils.isEmpty(response)) {
                    if (mMapper != null) {

                        // Declared with the raw ClubServerResponse type, with data parsed as a raw
                        // List. Only status and message are read.
                        ClubServerResponse objectResponse =
                                mMapper
                                        .readValue(response, new TypeReference<ClubServerResponse<List>>() {});
                        if(objectResponse.status) {

                            return objectResponse.status;
                        } else {
                            throw new ServerDataException(serverErrorResponse+" "+objectResponse.message);
                        }
                    }
                }
            } catch (JsonProcessingException exc) {
                Log.d("json_Error", exc.toString());
            } catch (IOException ioExc) {
                throw ioExc;
            } catch (ServerDataException exc) {
                throw exc;
            } catch (Exception ex) {
                throw new TimeOutException();
            }
        }
        return false;
    }

    /**
     * Lists the assistants for an area between two dates. The waiting-list flag goes out as "S"
     * for true and "N" for false. A successful envelope must carry data, and its first
     * ClubReservationAssistantResponse supplies the returned list.
     */
    public List<ClubReservationAssistant> getAssistantsService(Activity activity,
                                                               String areaId, String startDate, String endDate, boolean isWaitList)
            throws IOException, TimeOutException, ServerDataException {
        if(activity!=null) {
            ClubContext context = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String token = TokenHelper.getToken(this);

                String response =
                        proxy.getActionDateHourActionWL(serverActionAssistants,
                                context.getCurrentIdClub(), areaId, startDate, endDate,
                                "28", serverDeviceValue, context.getUserType(), token, (isWaitList?"S":"N"));
                if (response != null && !TextUtils.isEmpty(response)) {
                    if (mMapper != null) {

                        ClubServerResponse<List<ClubReservationAssistantResponse>> objectResponse =
                                mMapper
                                        .readValue(response, new TypeReference<ClubServerResponse<List<ClubReservationAssistantResponse>>>() {
                                        });
                        if (objectResponse.status) {
                            // A true status with null data also throws, with the same prefixed
                            // message as a false status.
                            if (objectResponse.data != null)
                                return objectResponse.data.get(0).response;
                            throw new ServerDataException(serverErrorResponse+" "+objectResponse.message);
                        } else {
                            throw new ServerDataException(serverErrorResponse+" "+objectResponse.message);
                        }
                    }
                }
            } catch (JsonProcessingException exc) {
                Log.d("json_Error", exc.toString());
            } catch (IOException ioExc) {
                throw ioExc;
            } catch (ServerDataException exc) {
                throw exc;
            } catch (Exception ex) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Lists the reservation modes of an area. areaId is passed to getServerActionIDElement right
     * after the club id.
     */
    public List<ClubReservationMode> getModes(Activity activity, String areaId)
            throws IOException, TimeOutException, ServerDataException {
        if(activity!=null) {
            ClubContext context = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String token = TokenHelper.getToken(this);

                String response =
                        proxy.getServerActionIDElement(serverActionModes,
                                context.getCurrentIdClub(), areaId,
                                "28", serverDeviceValue, context.getUserType(), token);
                if (response != null && !TextUtils.isEmpty(response)) {
                    if (mMapper != null) {

                        ClubServerResponse<List<ClubReservationMode>> objectResponse =
                                mMapper
                                        .readValue(response, new TypeReference<ClubServerResponse<List<ClubReservationMode>>>() {
                                        });
                        if (objectResponse.status) {

                            return objectResponse.data;
                        } else {
                            throw new ServerDataException(serverErrorResponse+" "+objectResponse.message);
                        }
                    }
                }
            } catch (JsonProcessingException exc) {
                Log.d("json_Error", exc.toString());
            } catch (IOException ioExc) {
                throw ioExc;
            } catch (ServerDataException exc) {
                throw exc;
            } catch (Exception ex) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Loads the access parameters, using the employee action when the user type is "Empleado". The
     * answer is collected in result and returned once at the end. null therefore covers a null
     * activity, an empty response, a null mapper and a parse error.
     */
    public ClubAccessParameters getAccessParameters(Activity activity)
            throws IOException, TimeOutException, ServerDataException {
        ClubAccessParameters result = null;
        if(activity!=null) {
            ClubContext context = ((ClubApplication) activity.getApplication()).getContext();

            try {
                String token = TokenHelper.getToken(this);
                String tmpAction = serverActionAccessParameters;
                if(context.getUserType().equalsIgnoreCase("Empleado")) {
                    tmpAction = serverActionAccessEmployeeParameters;
                }
                String response =
                        proxy.getServerAction(tmpAction, context.getCurrentIdClub(), "28",
                                serverDeviceValue, context.getUserType(), token);
                if (response != null && !TextUtils.isEmpty(response)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubAccessParameters>> objectResponse =
                                mMapper
                                        .readValue(response, new TypeReference<ClubServerResponse<List<ClubAccessParameters>>>() {});
                        if(objectResponse.status) {
                            if(objectResponse.data!=null) {
                                // First entry only. An empty list throws from get(0) and ends as
                                // TimeOutException, while a null list throws ServerDataException
                                // with serverErrorData.
                                result = objectResponse.data.get(0);
                            } else {
                                throw new ServerDataException(serverErrorData);
                            }
                        } else {
                            throw new ServerDataException(serverErrorResponse+" "+objectResponse.message);
                        }
                    }
                }
            } catch (JsonProcessingException exc) {
                Log.d("json_Error", exc.toString());
            } catch (IOException ioExc) {
                throw ioExc;
            } catch (ServerDataException exc) {
                throw exc;
            } catch (Exception ex) {
                throw new TimeOutException();
            }
        }

        return result;
    }


    /**
     * Runs an access action chosen by the caller. query is sent before idMember in
     * getServerQueryActionUser, the reverse of this method's parameter order.
     */
    public List<ClubAccessGuest> getGuestAccessForMember(Activity activity, String idMember, String actionName, String query)
            throws IOException, TimeOutException, ServerDataException {
        if(activity!=null) {
            ClubContext context = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String token = TokenHelper.getToken(this);

                String response =
                        proxy.getServerQueryActionUser(actionName,
                                context.getCurrentIdClub(), query,
                                idMember, "28", serverDeviceValue,
                                context.getUserType(), token);
                if (response != null && !TextUtils.isEmpty(response)) {
                    if (mMapper != null) {

                        ClubServerResponse<List<ClubAccessGuest>> objectResponse =
                                mMapper
                                        .readValue(response, new TypeReference<ClubServerResponse<List<ClubAccessGuest>>>() {
                                        });
                        if (objectResponse.status) {

                            return objectResponse.data;
                        } else {
                            throw new ServerDataException(serverErrorResponse+" "+objectResponse.message);
                        }
                    }
                }
            } catch (JsonProcessingException exc) {
                Log.d("json_Error", exc.toString());
            } catch (IOException ioExc) {
                throw ioExc;
            } catch (ServerDataException exc) {
                throw exc;
            } catch (Exception ex) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Sends the same request as getGuestAccessForMember. Only the parsed type differs,
     * ClubAccessContractor instead of ClubAccessGuest.
     */
    public List<ClubAccessContractor> getContractorAccessForMember(Activity activity, String idMember, String actionName, String query)
            throws IOException, TimeOutException, ServerDataException {
        if(activity!=null) {
            ClubContext context = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String token = TokenHelper.getToken(this);

                String response =
                        proxy.getServerQueryActionUser(actionName,
                                context.getCurrentIdClub(), query,
                                idMember, "28", serverDeviceValue,
                                context.getUserType(), token);
                if (response != null && !TextUtils.isEmpty(response)) {
                    if (mMapper != null) {

                        ClubServerResponse<List<ClubAccessContractor>> objectResponse =
                                mMapper
                                        .readValue(response, new TypeReference<ClubServerResponse<List<ClubAccessContractor>>>() {
                                        });
                        if (objectResponse.status) {

                            return objectResponse.data;
                        } else {
                            throw new ServerDataException(serverErrorResponse+" "+objectResponse.message);
                        }
                    }
                }
            } catch (JsonProcessingException exc) {
                Log.d("json_Error", exc.toString());
            } catch (IOException ioExc) {
                throw ioExc;
            } catch (ServerDataException exc) {
                throw exc;
            } catch (Exception ex) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Fetches the reservation beneficiaries of username for an area and a date range. data is a
     * single ClubReservationMember rather than a list, and the area and dates go before the club
     * id in the proxy call.
     */
    public ClubReservationMember getBeneficiaries(Activity activity, String username, String areaId, String startDate, String endDate)
            throws IOException, TimeOutException, ServerDataException {
        if(activity!=null) {
            ClubContext context = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                String response =
                        proxy.getBeneficiaries(serverActionBeneficiaries,
                                areaId,
                                startDate,
                                endDate,
                                context.getCurrentIdClub(), username, "28", serverDeviceValue,
                                context.getUserType(), token);
                if (response != null && !TextUtils.isEmpty(response)) {
                    if (mMapper != null) {

                        ClubServerResponse<ClubReservationMember> objectResponse =
                                mMapper
                                        .readValue(response, new TypeReference<ClubServerResponse<ClubReservationMember>>() {});
                        if(objectResponse.status) {
                            return objectResponse.data;
                        } else {
                            throw new ServerDataException(serverErrorResponse+" "+objectResponse.message);
                        }
                    }
                }
            } catch (JsonProcessingException exc) {
                Log.d("json_Error", exc.toString());
            } catch (IOException ioExc) {
                throw ioExc;
            } catch (ServerDataException exc) {
                throw exc;
            } catch (Exception ex) {
                throw new TimeOutException();
            }
        }
        return null;
    }


    /**
     * Returns the first ClubBillingResponse for a user and a date range, passed to
     * getDateInitEndMemberAction as start, end, then user.
     */
    public ClubBillingResponse getUserBillings(Activity activity, String startDate, String endDate, String IdUser)
            throws IOException, TimeOutException, ServerDataException {
        if(activity!=null) {
            ClubContext context = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String token = TokenHelper.getToken(this);

                String response =
                        proxy.getDateInitEndMemberAction(serverActionBillings,
                                context.getCurrentIdClub(),
                                startDate,
                                endDate, IdUser,
                                "28", serverDeviceValue, context.getUserType(), token);
                if (response != null && !TextUtils.isEmpty(response)) {
                    if (mMapper != null) {

                        ClubServerResponse<List<ClubBillingResponse>> objectResponse =
                                mMapper
                                        .readValue(response, new TypeReference<ClubServerResponse<List<ClubBillingResponse>>>() {});
                        if(objectResponse.status) {
                            // A successful envelope with null data skips both branches, and the
                            // method returns null without throwing. A null first entry throws
                            // ServerDataException, and an empty list ends as TimeOutException.
                            if (objectResponse.data !=null) {
                                ClubBillingResponse entity_factura = objectResponse.data.get(0);
                                if (entity_factura !=null) {
                                    return entity_factura;
                                } else {
                                    throw new ServerDataException(serverErrorResponse + " " + objectResponse.message);
                                }
                            }
                        } else {
                            throw new ServerDataException(serverErrorResponse + " " + objectResponse.message);
                        }
                    }
                }
            } catch (JsonProcessingException exc) {
                Log.d("json_Error", exc.toString());
            } catch (IOException ioExc) {
                throw ioExc;
            } catch (ServerDataException exc) {
                throw exc;
            } catch (Exception ex) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    //region Billing
    public ClubBilling getBillingDetail(Activity activity, String idMember, String startDate,
                                        String endDate) throws IOException, TimeOutException, ServerDataException {
        // Fetches the billing detail of a member between two dates and returns the first entry.
        // Null or empty data returns null instead of throwing.
        if (activity != null) {
            ClubContext context = ((ClubApplication) activity.getApplication())
                    .getContext();
            try {
                String token = TokenHelper.getToken(this);
                String result = proxy.getServerBillingDetailAction(serverActionBillingDetail,
                        context.getCurrentIdClub(), idMember, startDate, endDate,
                        "28", serverDeviceValue, context.getUserType(), token);

                if (result != null && !TextUtils.isEmpty(result) && mMapper != null) {
                    ClubServerResponse<List<ClubBilling>> response = mMapper.readValue(result,
                            new TypeReference<ClubServerResponse<List<ClubBilling>>>() {
                            });
                    if (!response.status) {
                        throw new ServerDataException(serverErrorResponse + " " + response.message);
                    } else {
                        if (response.data != null && response.data.size() > 0){
                            return response.data.get(0);
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException err) {
                throw err;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }
    //endregion
    //region Fedegolf
    public List<ClubFedegolfUser> getHandicapUserCode(Activity activity, String id)
            throws TimeOutException, IOException, ServerDataException {
        // Looks up federation users by the given code. Null data returns null, while a false
        // status throws with the prefixed message.
        if (activity != null) {
            ClubContext context = ((ClubApplication) activity.getApplication())
                    .getContext();
            try {
                String token = TokenHelper.getToken(this);
                String result = proxy.getHandicapUserByCode(serverActionHandicapUserCode,
                        context.getCurrentIdClub(), id, "28",
                        serverDeviceValue, context.getUserType(), token);

                if (result != null && !TextUtils.isEmpty(result) && mMapper != null) {
                    ClubServerResponse<List<ClubFedegolfUser>> response = mMapper.readValue(result,
                            new TypeReference<ClubServerResponse<List<ClubFedegolfUser>>>() {
                            });
                    if (!response.status) {
                        throw new ServerDataException(serverErrorResponse + " " + response.message);
                    } else {
                        if (response.data != null){
                            return response.data;
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException err) {
                throw err;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Same as getHandicapUserCode, but the search value is a name sent through
     * getHandicapUserByName.
     */
    public List<ClubFedegolfUser> getHandicapUserName(Activity activity, String name)
            throws TimeOutException, IOException, ServerDataException {
        if (activity != null) {
            ClubContext context = ((ClubApplication) activity.getApplication())
                    .getContext();
            try {
                String token = TokenHelper.getToken(this);
                String result = proxy.getHandicapUserByName(serverActionHandicapUserName,
                        context.getCurrentIdClub(), name, "28",
                        serverDeviceValue, context.getUserType(), token);

                if (result != null && !TextUtils.isEmpty(result) && mMapper != null) {
                    ClubServerResponse<List<ClubFedegolfUser>> response = mMapper.readValue(result,
                            new TypeReference<ClubServerResponse<List<ClubFedegolfUser>>>() {
                            });
                    if (!response.status) {
                        throw new ServerDataException(serverErrorResponse + " " + response.message);
                    } else {
                        if (response.data != null){
                            return response.data;
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException err) {
                throw err;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Lists federation clubs with no argument beyond the shared ones. Null data returns null.
     */
    public List<ClubFedegolfClub> getFedegolfClub(Activity activity)
            throws TimeOutException, IOException, ServerDataException {
        if (activity != null) {
            ClubContext context = ((ClubApplication) activity.getApplication())
                    .getContext();
            try {
                String token = TokenHelper.getToken(this);
                String result = proxy.getServerAction(serverActionFedeClub,
                        context.getCurrentIdClub(), "28",
                        serverDeviceValue, context.getUserType(), token);

                if (result != null && !TextUtils.isEmpty(result) && mMapper != null) {
                    ClubServerResponse<List<ClubFedegolfClub>> response = mMapper.readValue(result,
                            new TypeReference<ClubServerResponse<List<ClubFedegolfClub>>>() {
                            });
                    if (!response.status) {
                        throw new ServerDataException(serverErrorResponse + " " + response.message);
                    } else {
                        if (response.data != null){
                            return response.data;
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException err) {
                throw err;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Lists the fields of the given club. That club value is sent after the current club id taken
     * from ClubContext.
     */
    public List<ClubFedegolfField> getFedegolfField(Activity activity, String club)
            throws TimeOutException, IOException, ServerDataException {
        if (activity != null) {
            ClubContext context = ((ClubApplication) activity.getApplication())
                    .getContext();
            try {
                String token = TokenHelper.getToken(this);
                String result = proxy.getFieldFedeGolf(serverActionFedeField,
                        context.getCurrentIdClub(), club, "28",
                        serverDeviceValue, context.getUserType(), token);

                if (result != null && !TextUtils.isEmpty(result) && mMapper != null) {
                    ClubServerResponse<List<ClubFedegolfField>> response = mMapper.readValue(result,
                            new TypeReference<ClubServerResponse<List<ClubFedegolfField>>>() {
                            });
                    if (!response.status) {
                        throw new ServerDataException(serverErrorResponse + " " + response.message);
                    } else {
                        if (response.data != null){
                            return response.data;
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException err) {
                throw err;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Lists the brands for a club and a component, both passed after the current club id.
     */
    public List<ClubFedegolfBrand> getFedegolfBrand(Activity activity, String club, String component)
            throws TimeOutException, IOException, ServerDataException {
        if (activity != null) {
            ClubContext context = ((ClubApplication) activity.getApplication())
                    .getContext();
            try {
                String token = TokenHelper.getToken(this);
                String result = proxy.getBrandFedeGolf(serverActionFedeBrand,
                        context.getCurrentIdClub(), club, component, "28",
                        serverDeviceValue, context.getUserType(), token);

                if (result != null && !TextUtils.isEmpty(result) && mMapper != null) {
                    ClubServerResponse<List<ClubFedegolfBrand>> response = mMapper.readValue(result,
                            new TypeReference<ClubServerResponse<List<ClubFedegolfBrand>>>() {
                            });
                    if (!response.status) {
                        throw new ServerDataException(serverErrorResponse + " " + response.message);
                    } else {
                        if (response.data != null){
                            return response.data;
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException err) {
                throw err;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Returns the handicap as an int taken from data. The fallback is 0 for a null activity, an
     * empty response, a null mapper, a parse error or null data. A 0 sent by the server and any of
     * these cases look the same to the caller.
     */
    public int getHandicap(Activity activity, String club, String component)
            throws TimeOutException, IOException, ServerDataException {
        if (activity != null) {
            ClubContext context = ((ClubApplication) activity.getApplication())
                    .getContext();
            try {
                String token = TokenHelper.getToken(this);
                String result = proxy.getHandicapFedeGolf(serverActionFedeHandicap,
                        context.getCurrentIdClub(), club, component, "28",
                        serverDeviceValue, context.getUserType(), token);

                if (result != null && !TextUtils.isEmpty(result) && mMapper != null) {
                    ClubServerResponse<Integer> response = mMapper.readValue(result,
                            new TypeReference<ClubServerResponse<Integer>>() {
                            });
                    if (!response.status) {
                        throw new ServerDataException(serverErrorResponse + " " + response.message);
                    } else {
                        if (response.data != null){
                            // Unboxes the Integer to int. The null check guards this step, which
                            // would otherwise throw NullPointerException.
                            return response.data;
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException err) {
                throw err;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return 0;
    }

    /**
     * Returns the first federation user for the card action, keyed by id. An empty or null list
     * returns null.
     */
    public ClubFedegolfUser getFedegolfCard(Activity activity, String id)
            throws TimeOutException, IOException, ServerDataException {
        if (activity != null) {
            ClubContext context = ((ClubApplication) activity.getApplication())
                    .getContext();
            try {
                String token = TokenHelper.getToken(this);
                String result = proxy.getServerMemberAction(serverActionFedegolfCardUser,
                        context.getCurrentIdClub(), id, "28",
                        serverDeviceValue, context.getUserType(), token);

                if (result != null && !TextUtils.isEmpty(result) && mMapper != null) {
                    ClubServerResponse<List<ClubFedegolfUser>> response = mMapper.readValue(result,
                            new TypeReference<ClubServerResponse<List<ClubFedegolfUser>>>() {
                            });
                    if (!response.status) {
                        throw new ServerDataException(serverErrorResponse + " " + response.message);
                    } else {
                        if (response.data != null && response.data.size() > 0){
                            return response.data.get(0);
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException err) {
                throw err;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Lists the handicap games of codeUser since dateLastHandicap. Unlike the other federation
     * lookups, null data throws ServerDataException here.
     */
    public List<ClubFedegolfHandicapGame> getHandicapGames(Activity activity, String codeUser, String dateLastHandicap)
            throws TimeOutException, IOException, ServerDataException {

        if (activity != null) {
            ClubContext context = ((ClubApplication) activity.getApplication())
                    .getContext();
            try {
                String token = TokenHelper.getToken(this);
                String result = proxy.getListHandicapsAction(serverActionFedeGamesHandicap,
                        context.getCurrentIdClub(), codeUser, dateLastHandicap,
                        "28", serverDeviceValue, context.getUserType(), token);

                if (result != null && !TextUtils.isEmpty(result) && mMapper != null) {
                    ClubServerResponse<List<ClubFedegolfHandicapGame>> response = mMapper.readValue(result,
                            new TypeReference<ClubServerResponse<List<ClubFedegolfHandicapGame>>>() {
                            });
                    if (!response.status) {
                        throw new ServerDataException(serverErrorResponse + " " + response.message);
                    } else {
                        if (response.data != null){
                            return response.data;
                        } else {
                            throw new ServerDataException(serverErrorResponse + " " + response.message);
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException err) {
                throw err;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Returns the first handicap detail for a user, a date and a tee colour. An empty or null list
     * gives null.
     */
    public ClubFedegolfHandicapDetail getHandicapDetail(Activity activity, String codeUser, String dateLastHandicap, String teeColor)
            throws TimeOutException, IOException, ServerDataException {
        if (activity != null) {
            ClubContext context = ((ClubApplication) activity.getApplication())
                    .getContext();
            try {
                String token = TokenHelper.getToken(this);
                String result = proxy.getHandicapDetailGamesAction(serverActionFedeDetailHandicap,
                        context.getCurrentIdClub(), codeUser,
                        dateLastHandicap, teeColor,
                        "28", serverDeviceValue, context.getUserType(), token);

                if (result != null && !TextUtils.isEmpty(result) && mMapper != null) {
                    ClubServerResponse<List<ClubFedegolfHandicapDetail>> response = mMapper.readValue(result,
                            new TypeReference<ClubServerResponse<List<ClubFedegolfHandicapDetail>>>() {
                            });
                    if (!response.status) {
                        throw new ServerDataException(serverErrorResponse + " " + response.message);
                    } else {
                        if (response.data != null && response.data.size() > 0){
                            return response.data.get(0);
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException err) {
                throw err;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }
    //endregion
    //region Products
    public List<ProductCategory> getProducts(Activity activity)
            throws TimeOutException, IOException, ServerDataException {
        // Returns the product categories. The action sent is serverActionCategoryProducts, and a
        // successful envelope's data comes back as is.
        if (activity != null) {
            ClubContext context = ((ClubApplication) activity.getApplication())
                    .getContext();
            try {
                String token = TokenHelper.getToken(this);
                String result = proxy.getServerAction(serverActionCategoryProducts,
                        context.getCurrentIdClub(), "28",
                        serverDeviceValue, context.getUserType(), token);

                if (result != null && !TextUtils.isEmpty(result) && mMapper != null) {
                    ClubServerResponse<List<ProductCategory>> response = mMapper.readValue(result,
                            new TypeReference<ClubServerResponse<List<ProductCategory>>>() {
                            });
                    if (!response.status) {
                        throw new ServerDataException(serverErrorResponse + " " + response.message);
                    } else {
                        return response.data;
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException err) {
                throw err;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }
    //endregion
    //region Deliveries
    public List<OrderUser> getUserOrders(Activity activity, String codeClient)
            throws TimeOutException, IOException, ServerDataException {
        // Lists the purchases of the given client code through the member purchase action. The
        // code goes in the member-id argument.
        if (activity != null) {
            ClubContext context = ((ClubApplication) activity.getApplication())
                    .getContext();
            try {
                String token = TokenHelper.getToken(this);
                String result = proxy.getServerMemberAction(serverActionPurchaseMember,
                        context.getCurrentIdClub(), codeClient, "28",
                        serverDeviceValue, context.getUserType(), token);

                if (result != null && !TextUtils.isEmpty(result) && mMapper != null) {
                    ClubServerResponse<List<OrderUser>> response = mMapper.readValue(result,
                            new TypeReference<ClubServerResponse<List<OrderUser>>>() {
                            });
                    if (!response.status) {
                        throw new ServerDataException(serverErrorResponse + " " + response.message);
                    } else {
                        return response.data;
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException err) {
                throw err;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Lists the delivery dates for the current club. A true status returns data even when it is
     * null.
     */
    public List<DelDate> getDeliveryDates(Activity activity)
            throws TimeOutException, IOException, ServerDataException {
        if (activity != null) {
            ClubContext context = ((ClubApplication) activity.getApplication())
                    .getContext();
            try {
                String token = TokenHelper.getToken(this);
                String result = proxy.getServerAction(serverActionDeliveryDates,
                        context.getCurrentIdClub(), "28",
                        serverDeviceValue, context.getUserType(), token);

                if (result != null && !TextUtils.isEmpty(result) && mMapper != null) {
                    ClubServerResponse<List<DelDate>> response = mMapper.readValue(result,
                            new TypeReference<ClubServerResponse<List<DelDate>>>() {
                            });
                    if (!response.status) {
                        throw new ServerDataException(serverErrorResponse + " " + response.message);
                    } else {
                        return response.data;
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException err) {
                throw err;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Lists the delivery hours for one date. In getDeliveryHoursAction the date comes before the
     * club id.
     */
    public List<DelHour> getDeliveryHours(Activity activity, String deliveryDate)
            throws TimeOutException, IOException, ServerDataException {
        if (activity != null) {
            ClubContext context = ((ClubApplication) activity.getApplication())
                    .getContext();
            try {
                String token = TokenHelper.getToken(this);
                String result = proxy.getDeliveryHoursAction(serverActionDeliveryHours,
                        deliveryDate, context.getCurrentIdClub(), "28",
                        serverDeviceValue, context.getUserType(), token);

                if (result != null && !TextUtils.isEmpty(result) && mMapper != null) {
                    ClubServerResponse<List<DelHour>> response = mMapper.readValue(result,
                            new TypeReference<ClubServerResponse<List<DelHour>>>() {
                            });
                    if (!response.status) {
                        throw new ServerDataException(serverErrorResponse + " " + response.message);
                    } else {
                        return response.data;
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException err) {
                throw err;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }


    // Consumo servicio de publicidad
    public ClubAdResponse getAdsClub(Activity act) throws IOException, TimeOutException, ServerDataException {
        // Returns the first ad response, or null when data is empty or null. A false status throws
        // with the prefixed message.
        if (act != null) {
            ClubContext clubContext = ((ClubApplication) act.getApplication()).getContext();
            try {
                // Token
                String token = TokenHelper.getToken(this);
                // Realizo request
                String clubResponseString = proxy.getServerAction(serverActionAds, clubContext.getCurrentIdClub(), "28", serverDeviceValue, clubContext.getUserType(), token);
                if (clubResponseString != null && !TextUtils.isEmpty(clubResponseString) && mMapper != null) {
                    ClubServerResponse<List<ClubAdResponse>> clubServerResponse = mMapper.readValue(clubResponseString, new TypeReference<ClubServerResponse<List<ClubAdResponse>>>() {
                    });
                    if (!clubServerResponse.status) {
                        throw new ServerDataException(serverErrorResponse + " " + clubServerResponse.message);
                    }
                    if (clubServerResponse.data != null && clubServerResponse.data.size() > 0) {
                        return clubServerResponse.data.get(0);
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e1) {
                throw e1;
            } catch (ServerDataException e2) {
                throw e2;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }


    /**
     * Lists the clubs open for exchange. A successful envelope's data is returned unchecked.
     */
    public List<ClubExchange> getClubesExchanges(Activity act) throws IOException, TimeOutException, ServerDataException {
        if (act != null) {
            ClubContext clubContext = ((ClubApplication) act.getApplication()).getContext();
            try {
                // Token
                String token = TokenHelper.getToken(this);
                // Realizo request
                String clubResponseString = proxy.getServerAction(serverActionClubExchange, clubContext.getCurrentIdClub(), "28", serverDeviceValue, clubContext.getUserType(), token);
                if (clubResponseString != null && !TextUtils.isEmpty(clubResponseString) && mMapper != null) {
                    ClubServerResponse<List<ClubExchange>> clubServerResponse = mMapper.readValue(clubResponseString, new TypeReference<ClubServerResponse<List<ClubExchange>>>() {
                    });
                    if (!clubServerResponse.status) {
                        throw new ServerDataException(serverErrorResponse + " " + clubServerResponse.message);
                    }
                    return clubServerResponse.data;
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e1) {
                throw e1;
            } catch (ServerDataException e2) {
                throw e2;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;

    }


    /**
     * Lists the exchange history of one member, keyed by idMember through the member action.
     */
    public List<ClubExchangeStory> getExchangesMember(Activity act, String idMember) throws IOException, TimeOutException, ServerDataException {
        if (act != null) {
            ClubContext clubContext = ((ClubApplication) act.getApplication()).getContext();
            try {
                // Token
                String token = TokenHelper.getToken(this);
                // Realizo request
                String clubResponseString = proxy.getServerMemberAction(serverActionExchangeMember, clubContext.getCurrentIdClub(), idMember, "28", serverDeviceValue, clubContext.getUserType(), token);
                if (clubResponseString != null && !TextUtils.isEmpty(clubResponseString) && mMapper != null) {
                    ClubServerResponse<List<ClubExchangeStory>> clubServerResponse = mMapper.readValue(clubResponseString, new TypeReference<ClubServerResponse<List<ClubExchangeStory>>>() {
                    });
                    if (!clubServerResponse.status) {
                        throw new ServerDataException(serverErrorResponse + " " + clubServerResponse.message);
                    }
                    return clubServerResponse.data;
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e1) {
                throw e1;
            } catch (ServerDataException e2) {
                throw e2;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;

    }


    /**
     * data is one SchoolStudentResponse, and its students list is returned. Null data throws
     * NullPointerException, which ends as TimeOutException.
     */
    public List<SchoolStudent> getStudents(Activity act, String idMember) throws IOException, TimeOutException, ServerDataException {
        if (act != null) {
            ClubContext clubContext = ((ClubApplication) act.getApplication()).getContext();
            try {
                // Token
                String token = TokenHelper.getToken(this);
                // Realizo request
                String clubResponseString = proxy.getServerMemberAction(serverActionSchoolStudents, clubContext.getCurrentIdClub(), idMember, "28", serverDeviceValue, clubContext.getUserType(), token);
                if (clubResponseString != null && !TextUtils.isEmpty(clubResponseString) && mMapper != null) {
                    ClubServerResponse<SchoolStudentResponse> clubServerResponse = mMapper.readValue(clubResponseString, new TypeReference<ClubServerResponse<SchoolStudentResponse>>() {
                    });
                    if (!clubServerResponse.status) {
                        throw new ServerDataException(serverErrorResponse + " " + clubServerResponse.message);
                    }
                    return clubServerResponse.data.students;
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e1) {
                throw e1;
            } catch (ServerDataException e2) {
                throw e2;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Checks a password for a member through the school validation action. The envelope comes back
     * on a true status, and a false status arrives as ServerDataException with the prefixed server
     * message.
     */
    public ClubServerResponse validatePwd(Activity act, String idMember, String pwd) throws IOException, TimeOutException, ServerDataException {
        ClubServerResponse clubServerResponse = null;
        if (act != null) {
            ClubContext clubContext = ((ClubApplication) act.getApplication()).getContext();
            try {
                // Token
                String token = TokenHelper.getToken(this);
                // Realizo request
                String clubResponseString = proxy.schoolValidatePwd(serverActionSchoolValidate, clubContext.getKeyParamWSUserId(), pwd, idMember, clubContext.getCurrentIdClub(), "28", serverDeviceValue, clubContext.getUserType(), token);
                if (clubResponseString != null && !TextUtils.isEmpty(clubResponseString) && mMapper != null) {
                    clubServerResponse = mMapper.readValue(clubResponseString, new TypeReference<ClubServerResponse>() {
                    });
                    if (!clubServerResponse.status) {
                        throw new ServerDataException(serverErrorResponse + " " + clubServerResponse.message);
                    }
                    return clubServerResponse;
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e1) {
                throw e1;
            } catch (ServerDataException e2) {
                throw e2;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }


    /**
     * Lists a member's school authorizations. The data list is returned as is.
     */
    public List<SchoolAuth> getAuthsSchoolMember(Activity act, String idMember) throws IOException, TimeOutException, ServerDataException {
        if (act != null) {
            ClubContext clubContext = ((ClubApplication) act.getApplication()).getContext();
            try {
                // Token
                String token = TokenHelper.getToken(this);
                // Realizo request
                String clubResponseString = proxy.getServerMemberAction(serverActionAuthsMember, clubContext.getCurrentIdClub(), idMember, "28", serverDeviceValue, clubContext.getUserType(), token);
                if (clubResponseString != null && !TextUtils.isEmpty(clubResponseString) && mMapper != null) {
                    ClubServerResponse<List<SchoolAuth>> clubServerResponse = mMapper.readValue(clubResponseString, new TypeReference<ClubServerResponse<List<SchoolAuth>>>() {
                    });
                    if (!clubServerResponse.status) {
                        throw new ServerDataException(serverErrorResponse + " " + clubServerResponse.message);
                    }
                    return clubServerResponse.data;
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e1) {
                throw e1;
            } catch (ServerDataException e2) {
                throw e2;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;

    }


    /**
     * Removes a school authorization. idSchool is sent before idMember, the reverse of this
     * method's parameter order.
     */
    public ClubServerResponse deleteAuth(Activity act, String idMember, String idSchool) throws IOException, TimeOutException, ServerDataException {
        ClubServerResponse clubServerResponse = null;
        if (act != null) {
            ClubContext clubContext = ((ClubApplication) act.getApplication()).getContext();
            try {
                // Token
                String token = TokenHelper.getToken(this);
                // Realizo request
                String clubResponseString = proxy.schoolDeletePwd(serverActionSchoolDelete, idSchool, idMember, clubContext.getCurrentIdClub(), "28", serverDeviceValue, clubContext.getUserType(), token);
                if (clubResponseString != null && !TextUtils.isEmpty(clubResponseString) && mMapper != null) {
                    clubServerResponse = mMapper.readValue(clubResponseString, new TypeReference<ClubServerResponse>() {
                    });
                    if (!clubServerResponse.status) {
                        throw new ServerDataException(serverErrorResponse + " " + clubServerResponse.message);
                    }
                    return clubServerResponse;
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e1) {
                throw e1;
            } catch (ServerDataException e2) {
                throw e2;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Returns the first delivery configuration for a member, or null when data is empty or null.
     */
    public DelConfig getDeliveryConfig(Activity act, String idMember) throws IOException, TimeOutException, ServerDataException {
        if (act != null) {
            ClubContext clubContext = ((ClubApplication) act.getApplication()).getContext();
            try {
                // Token
                String token = TokenHelper.getToken(this);
                // Realizo request
                String clubResponseString = proxy.getServerMemberAction(serverActionDeliveryConfig, clubContext.getCurrentIdClub(), idMember, "28", serverDeviceValue, clubContext.getUserType(), token);
                if (clubResponseString != null && !TextUtils.isEmpty(clubResponseString) && mMapper != null) {
                    ClubServerResponse<List<DelConfig>> clubServerResponse = mMapper.readValue(clubResponseString, new TypeReference<ClubServerResponse<List<DelConfig>>>() {
                    });
                    if (!clubServerResponse.status) {
                        throw new ServerDataException(serverErrorResponse + " " + clubServerResponse.message);
                    }
                    if (clubServerResponse.data != null && clubServerResponse.data.size() > 0) {
                        return clubServerResponse.data.get(0);
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e1) {
                throw e1;
            } catch (ServerDataException e2) {
                throw e2;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;

    }

    /**
     * Deletes one purchase. idMember and idPurchase are sent before the club id, and the raw
     * envelope is returned on success.
     */
    public ClubServerResponse deleteDelivery(Activity act, String idMember, String idPurchase) throws IOException, TimeOutException, ServerDataException {
        ClubServerResponse clubServerResponse = null;
        if (act != null) {
            ClubContext clubContext = ((ClubApplication) act.getApplication()).getContext();
            try {
                // Token
                String token = TokenHelper.getToken(this);
                // Realizo request
                String clubResponseString = proxy.deleteDelivery(serverActionDeleteDelivery, idMember, idPurchase, clubContext.getCurrentIdClub(), "28", serverDeviceValue, clubContext.getUserType(), token);
                if (clubResponseString != null && !TextUtils.isEmpty(clubResponseString) && mMapper != null) {
                    clubServerResponse = mMapper.readValue(clubResponseString, new TypeReference<ClubServerResponse>() {
                    });
                    if (!clubServerResponse.status) {
                        throw new ServerDataException(serverErrorResponse + " " + clubServerResponse.message);
                    }
                    return clubServerResponse;
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e1) {
                throw e1;
            } catch (ServerDataException e2) {
                throw e2;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;

    }

    /**
     * Returns the first hotel configuration. A false status or a null first entry throws with the
     * server message alone, without the prefix. An empty or null list returns null.
     */
    public ClubHotelConfiguration getConfigHotel(Activity act) throws IOException, TimeOutException, ServerDataException {
        if (act != null) {
            ClubContext clubContext = ((ClubApplication) act.getApplication()).getContext();
            try {
                // Token
                String token = TokenHelper.getToken(this);
                // Realizo request
                String clubResponseString = proxy.getServerAction(serverActionConfHotel, clubContext.getCurrentIdClub(), "28", serverDeviceValue, clubContext.getUserType(), token);
                if (clubResponseString != null && !TextUtils.isEmpty(clubResponseString) && mMapper != null) {
                    ClubServerResponse<List<ClubHotelConfiguration>> clubServerResponse = mMapper.readValue(clubResponseString, new TypeReference<ClubServerResponse<List<ClubHotelConfiguration>>>() {
                    });
                    if (!clubServerResponse.status) {
                        throw new ServerDataException(clubServerResponse.message);
                    }
                    if (clubServerResponse.data != null && clubServerResponse.data.size() > 0) {
                        ClubHotelConfiguration hotel = clubServerResponse.data.get(0);
                        if (hotel == null) {
                            throw new ServerDataException(clubServerResponse.message);
                        }
                        return hotel;
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e1) {
                throw e1;
            } catch (ServerDataException e2) {
                throw e2;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;

    }

    /**
     * Returns the whole envelope rather than its data, so callers can read both the message and
     * the rooms. A false status throws with a message that starts with a single space.
     */
    public ClubServerResponse<List<ClubHotelResponse>> getRoomsAvalaible(Activity act, String idMember, String datein, String dateend) throws IOException, TimeOutException, ServerDataException {
        if (act != null) {
            ClubContext clubContext = ((ClubApplication) act.getApplication()).getContext();
            try {
                // Token
                String token = TokenHelper.getToken(this);
                // Realizo request
                String clubResponseString = proxy.getDateInitEndMemberAction(serverActionRoomsHotel, clubContext.getCurrentIdClub(), datein, dateend, idMember, "28", serverDeviceValue, clubContext.getUserType(), token);
                if (clubResponseString != null && !TextUtils.isEmpty(clubResponseString) && mMapper != null) {
                    ClubServerResponse<List<ClubHotelResponse>> clubServerResponse = mMapper.readValue(clubResponseString, new TypeReference<ClubServerResponse<List<ClubHotelResponse>>>() {
                    });
                    if (!clubServerResponse.status) {
                        throw new ServerDataException(" " + clubServerResponse.message);
                    }
                    return clubServerResponse;
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e1) {
                throw e1;
            } catch (ServerDataException e2) {
                throw e2;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;

    }

    // Guest HoteL
    public List<ClubHotelGuess> getGuestHotel(Activity act, String idMember) throws IOException, TimeOutException, ServerDataException {
        // Lists the hotel guests of a member. data is returned unchecked.
        if (act != null) {
            ClubContext clubContext = ((ClubApplication) act.getApplication()).getContext();
            try {
                // Token
                String token = TokenHelper.getToken(this);
                // Realizo request
                String clubResponseString = proxy.getServerMemberAction(serverActionGuestHotel, clubContext.getCurrentIdClub(), idMember, "28", serverDeviceValue, clubContext.getUserType(), token);
                if (clubResponseString != null && !TextUtils.isEmpty(clubResponseString) && mMapper != null) {
                    ClubServerResponse<List<ClubHotelGuess>> clubServerResponse = mMapper.readValue(clubResponseString, new TypeReference<ClubServerResponse<List<ClubHotelGuess>>>() {
                    });
                    if (!clubServerResponse.status) {
                        throw new ServerDataException(serverErrorResponse + " " + clubServerResponse.message);
                    }
                    return clubServerResponse.data;
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e1) {
                throw e1;
            } catch (ServerDataException e2) {
                throw e2;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;

    }

    // Posteo de reservaciones
    public ClubServerResponse sendPostHotelResAction(Context act, MultiValueMap params) throws IOException, JsonProcessingException, TimeOutException, ServerDataException {
        // Posts a hotel reservation from a raw MultiValueMap, adding the same fields as
        // sendPostAction. The raw type lets any key and value types in, and the values added here
        // are Strings. The result is parsed with a ClubHotelReservation list as data.
        try {
            String token = TokenHelper.getToken(this);
            // No null check on act. A null context or a non-ClubApplication context ends as
            // TimeOutException.
            ClubContext clubContext = ((ClubApplication) act.getApplicationContext()).getContext();
            params.add("IDClub", clubContext.getCurrentIdClub());
            params.add(serverAppVersion, "28");
            params.add(serverDevice, serverDeviceValue);
            params.add(serverTypeApp, clubContext.getUserType());
            params.add("TokenID", token);
            //Server Response
            String clubResponseString = proxy.setServerPost(params);
            if (!TextUtils.isEmpty(clubResponseString) && mMapper != null) {
                ClubServerResponse<List<ClubHotelReservation>> clubServerResponse = mMapper.readValue(clubResponseString, new TypeReference<ClubServerResponse<List<ClubHotelReservation>>>() {
                });
                if (!clubServerResponse.status) {
                    throw new ServerDataException(serverErrorResponse + " " + clubServerResponse.message);
                }
                return clubServerResponse;
            }
        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        } catch (ServerDataException e2) {
            throw e2;
        } catch (IOException e1) {
            throw e1;
        } catch (Exception e) {
            throw new TimeOutException();
        }
        return null;
    }

    // Consulta de reservaciones
    public List<ClubHotelMemReservation> getHotelMemberReservations(Activity act, String idMember, String idPurchase) throws IOException, TimeOutException, ServerDataException {
        // Reuses getServerMemberActionIdReservation with the hotel action, sending idPurchase
        // where getReservationById sends the reservation id.
        if (act != null) {
            ClubContext clubContext = ((ClubApplication) act.getApplication()).getContext();
            try {
                // Token
                String token = TokenHelper.getToken(this);
                // Realizo request
                String clubResponseString = proxy.getServerMemberActionIdReservation(serverActionHotelResMember, clubContext.getCurrentIdClub(), idMember, idPurchase, "28", serverDeviceValue, clubContext.getUserType(), token);
                if (clubResponseString != null && !TextUtils.isEmpty(clubResponseString) && mMapper != null) {
                    ClubServerResponse<List<ClubHotelMemReservation>> clubServerResponse = mMapper.readValue(clubResponseString, new TypeReference<ClubServerResponse<List<ClubHotelMemReservation>>>() {
                    });
                    if (!clubServerResponse.status) {
                        throw new ServerDataException(serverErrorResponse + " " + clubServerResponse.message);
                    }
                    return clubServerResponse.data;
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e1) {
                throw e1;
            } catch (ServerDataException e2) {
                throw e2;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Lists the notifications of idCurrUser. A false status throws with the prefixed message, and
     * null data is returned as null.
     */
    public List<ClubNotification> getNotificationsUser(Activity activity, String idCurrUser) throws IOException, TimeOutException, ServerDataException {
        if (activity != null) {
            ClubContext context = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                String response = proxy.getServerMemberAction(serverActionMemberNotification,
                        context.getCurrentIdClub(),
                        idCurrUser,
                        "28",
                        serverDeviceValue,
                        context.getUserType(),
                        token);
                if (response != null && !TextUtils.isEmpty(response)) {
                    if (mMapper != null) {
                        TypeReference<ClubServerResponse<List<ClubNotification>>> typeRef = new TypeReference<ClubServerResponse<List<ClubNotification>>>() {
                        };
                        ClubServerResponse<List<ClubNotification>> wrapper = mMapper.readValue(response, typeRef);
                        if (!wrapper.status) {
                            throw new ServerDataException(serverErrorResponse + " " + wrapper.message);
                        }
                        return wrapper.data;
                    }
                }
            } catch (JsonProcessingException parseEx) {
                Log.d("json_Error", parseEx.toString());
            } catch (IOException ioEx) {
                throw ioEx;
            } catch (ServerDataException dataEx) {
                throw dataEx;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Posts a reservation payment with the same added form fields as the other post methods. The
     * envelope is parsed with PayReservationRes as data and returned whole.
     */
    public ClubServerResponse sendPostPayAction(Context context, MultiValueMap params) throws IOException, JsonProcessingException, TimeOutException, ServerDataException {
        try {
            String token = TokenHelper.getToken(this);
            ClubContext clubContext = ((ClubApplication) context.getApplicationContext()).getContext();
            params.add("IDClub", clubContext.getCurrentIdClub());
            params.add(serverAppVersion, "28");
            params.add(serverDevice, serverDeviceValue);
            params.add(serverTypeApp, clubContext.getUserType());
            params.add("TokenID", token);
            String callResp = proxy.setServerPost(params);
            if (!TextUtils.isEmpty(callResp)) {
                if (mMapper != null) {
                    TypeReference<ClubServerResponse<PayReservationRes>> refType = new TypeReference<ClubServerResponse<PayReservationRes>>() {
                    };
                    ClubServerResponse<PayReservationRes> wrapper = mMapper.readValue(callResp, refType);
                    if (!wrapper.status) {
                        throw new ServerDataException(serverErrorResponse + " " + wrapper.message);
                    }
                    return wrapper;
                }
            }
        } catch (JsonProcessingException parseEx) {
            Log.d("json_Error", parseEx.toString());
        } catch (ServerDataException dataEx) {
            throw dataEx;
        } catch (IOException ioEx) {
            throw ioEx;
        } catch (Exception e) {
            throw new TimeOutException();
        }
        return null;
    }

    /**
     * Lists the classified categories. Both a false status and null data throw with the prefixed
     * message.
     */
    public List<ClassifiedCategory> getCategoriesClassified(Activity activity) throws IOException, TimeOutException, ServerDataException {
        if (activity != null) {
            ClubContext context = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                String response = proxy.getServerAction(serverActionCategoryClassifieds,
                        context.getCurrentIdClub(),
                        "28",
                        serverDeviceValue,
                        context.getUserType(),
                        token);
                if (response != null && !TextUtils.isEmpty(response)) {
                    if (mMapper != null) {
                        TypeReference<ClubServerResponse<List<ClassifiedCategory>>> typeRef = new TypeReference<ClubServerResponse<List<ClassifiedCategory>>>() {
                        };
                        ClubServerResponse<List<ClassifiedCategory>> wrapper = mMapper.readValue(response, typeRef);
                        if (!wrapper.status) {
                            throw new ServerDataException(serverErrorResponse + " " + wrapper.message);
                        }
                        if (wrapper.data == null) {
                            throw new ServerDataException(serverErrorResponse + " " + wrapper.message);
                        }
                        return wrapper.data;
                    }
                }
            } catch (JsonProcessingException parseEx) {
                Log.d("json_Error", parseEx.toString());
            } catch (IOException ioEx) {
                throw ioEx;
            } catch (ServerDataException dataEx) {
                throw dataEx;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Lists classifieds for one page. category_id is sent before filterText, and page is passed as
     * text. A false status or null data throws with the server message alone.
     */
    public List<Classified> getClassifieds(Activity activity, String filterText, String category_id, String member_status, String page) throws IOException, TimeOutException, ServerDataException {
        if (activity != null) {
            ClubContext context = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                String response = proxy.getClassified(serverActionClassifieds,
                        context.getCurrentIdClub(),
                        category_id,
                        filterText,
                        member_status,
                        page,
                        "28",
                        serverDeviceValue,
                        context.getUserType(),
                        token);
                if (response != null && !TextUtils.isEmpty(response)) {
                    if (mMapper != null) {
                        TypeReference<ClubServerResponse<List<Classified>>> typeRef = new TypeReference<ClubServerResponse<List<Classified>>>() {
                        };
                        ClubServerResponse<List<Classified>> wrapper = mMapper.readValue(response, typeRef);
                        if (!wrapper.status) {
                            throw new ServerDataException(wrapper.message);
                        }
                        if (wrapper.data == null) {
                            throw new ServerDataException(wrapper.message);
                        }
                        return wrapper.data;
                    }
                }
            } catch (JsonProcessingException parseEx) {
                Log.d("json_Error", parseEx.toString());
            } catch (IOException ioEx) {
                throw ioEx;
            } catch (ServerDataException dataEx) {
                throw dataEx;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Ends the session, sending firebaseToken where other member-user calls put the member id. The
     * raw envelope comes back on a true status.
     */
    public ClubServerResponse closeSession(Activity activity, final String firebaseToken) throws IOException, TimeOutException, ServerDataException {
        if (activity != null) {
            ClubContext context = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                String response = proxy.getServerMemberUserAction(serverActionCloseSession,
                        context.getCurrentIdClub(),
                        context.getKeyParamWSUserId(),
                        firebaseToken,
                        "28",
                        serverDeviceValue,
                        context.getUserType(),
                        token);
                if (response != null && !TextUtils.isEmpty(response)) {
                    if (mMapper != null) {
                        TypeReference<ClubServerResponse> refType = new TypeReference<ClubServerResponse>() {
                        };
                        ClubServerResponse wrapper = mMapper.readValue(response, refType);
                        if (!wrapper.status) {
                            throw new ServerDataException(wrapper.message);
                        }
                        return wrapper;
                    }
                }
            } catch (JsonProcessingException parseEx) {
                Log.d("json_Error", parseEx.toString());
            } catch (IOException ioEx) {
                throw ioEx;
            } catch (ServerDataException dataEx) {
                throw dataEx;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Validates a reservation payment without checking status. A false status is returned like a
     * true one, and the method declares no ServerDataException, so callers must read status
     * themselves. The reservation id is the first proxy argument, before the action.
     */
    public ClubServerResponse validatePayReservation(Activity activity, String idUser, String idRes) throws IOException, TimeOutException {
        if (activity != null) {
            ClubContext context = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                String response = proxy.validatePayReservation(idRes,
                        serverActionValidatePayRes,
                        context.getCurrentIdClub(),
                        idUser,
                        "28",
                        serverDeviceValue,
                        context.getUserType(),
                        token);
                if (response != null && !TextUtils.isEmpty(response)) {
                    if (mMapper != null) {
                        TypeReference<ClubServerResponse> refType = new TypeReference<ClubServerResponse>() {
                        };
                        return mMapper.readValue(response, refType);
                    }
                }
            } catch (JsonProcessingException parseEx) {
                Log.d("json_Error", parseEx.toString());
            } catch (IOException ioEx) {
                throw ioEx;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Same shape as validatePayReservation for events. status is not checked, and the id comes
     * first.
     */
    public ClubServerResponse validatePayEvent(Activity activity, String idUser, String idRes) throws IOException, TimeOutException {
        if (activity != null) {
            ClubContext context = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                String response = proxy.validatePayEvent(idRes,
                        serverActionValidatePayEvent,
                        context.getCurrentIdClub(),
                        idUser,
                        "28",
                        serverDeviceValue,
                        context.getUserType(),
                        token);
                if (response != null && !TextUtils.isEmpty(response)) {
                    if (mMapper != null) {
                        TypeReference<ClubServerResponse> refType = new TypeReference<ClubServerResponse>() {
                        };
                        return mMapper.readValue(response, refType);
                    }
                }
            } catch (JsonProcessingException parseEx) {
                Log.d("json_Error", parseEx.toString());
            } catch (IOException ioEx) {
                throw ioEx;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Same shape as validatePayReservation for hotel stays. status is not checked, and the id
     * comes first.
     */
    public ClubServerResponse validatePayHotel(Activity activity, String idUser, String idRes) throws IOException, TimeOutException {
        if (activity != null) {
            ClubContext context = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                String response = proxy.validatePayHotel(idRes, serverActionValidatePayHotel,
                        context.getCurrentIdClub(),
                        idUser,
                        "28",
                        serverDeviceValue,
                        context.getUserType(),
                        token);
                if (response != null && !TextUtils.isEmpty(response)) {
                    if (mMapper != null) {
                        TypeReference<ClubServerResponse> refType = new TypeReference<ClubServerResponse>() {
                        };
                        return mMapper.readValue(response, refType);
                    }
                }
            } catch (JsonProcessingException parseEx) {
                Log.d("json_Error", parseEx.toString());
            } catch (IOException ioEx) {
                throw ioEx;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Lists the comments of one directory entry. idDirectory goes before the action in
     * getContactComments.
     */
    public List<ClubContactComment> getContactComments(Activity activity, String idDirectory) throws IOException, TimeOutException, ServerDataException {
        if (activity != null) {
            ClubContext context = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                String response = proxy.getContactComments(idDirectory,
                        serverContactComments,
                        context.getCurrentIdClub(),
                        "28",
                        serverDeviceValue,
                        context.getUserType(),
                        token);
                if (response != null && !TextUtils.isEmpty(response)) {
                    if (mMapper != null) {
                        TypeReference<ClubServerResponse<List<ClubContactComment>>> typeRef = new TypeReference<ClubServerResponse<List<ClubContactComment>>>() {
                        };
                        ClubServerResponse<List<ClubContactComment>> wrapper = mMapper.readValue(response, typeRef);
                        if (!wrapper.status) {
                            throw new ServerDataException(wrapper.message);
                        }
                        return wrapper.data;
                    }
                }
            } catch (JsonProcessingException parseEx) {
                Log.d("json_Error", parseEx.toString());
            } catch (IOException ioEx) {
                throw ioEx;
            } catch (ServerDataException dataEx) {
                throw dataEx;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Same proxy method as getContactComments with the member-comment action. idComment takes the
     * first argument.
     */
    public List<ClubContactComment> getContactMemberComments(Activity activity, String idComment) throws IOException, TimeOutException, ServerDataException {
        if (activity != null) {
            ClubContext context = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                String response = proxy.getContactComments(idComment,
                        serverContactMemberComments,
                        context.getCurrentIdClub(),
                        "28",
                        serverDeviceValue,
                        context.getUserType(),
                        token);
                if (response != null && !TextUtils.isEmpty(response)) {
                    if (mMapper != null) {
                        TypeReference<ClubServerResponse<List<ClubContactComment>>> typeRef = new TypeReference<ClubServerResponse<List<ClubContactComment>>>() {
                        };
                        ClubServerResponse<List<ClubContactComment>> wrapper = mMapper.readValue(response, typeRef);
                        if (!wrapper.status) {
                            throw new ServerDataException(wrapper.message);
                        }
                        return wrapper.data;
                    }
                }
            } catch (JsonProcessingException parseEx) {
                Log.d("json_Error", parseEx.toString());
            } catch (IOException ioEx) {
                throw ioEx;
            } catch (ServerDataException dataEx) {
                throw dataEx;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Lists the sub-modules of idUser. The user id goes first, before the action.
     */
    public List<ClubSubmodule> getSubModules(Activity activity, String idUser) throws IOException, TimeOutException, ServerDataException {
        if (activity != null) {
            ClubContext context = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                String response = proxy.getSubmodules(idUser,
                        serverGetSubmodules,
                        context.getCurrentIdClub(),
                        "28",
                        serverDeviceValue,
                        context.getUserType(),
                        token);
                if (response != null && !TextUtils.isEmpty(response)) {
                    if (mMapper != null) {
                        TypeReference<ClubServerResponse<List<ClubSubmodule>>> typeRef = new TypeReference<ClubServerResponse<List<ClubSubmodule>>>() {
                        };
                        ClubServerResponse<List<ClubSubmodule>> wrapper = mMapper.readValue(response, typeRef);
                        if (!wrapper.status) {
                            throw new ServerDataException(wrapper.message);
                        }
                        return wrapper.data;
                    }
                }
            } catch (JsonProcessingException parseEx) {
                Log.d("json_Error", parseEx.toString());
            } catch (IOException ioEx) {
                throw ioEx;
            } catch (ServerDataException dataEx) {
                throw dataEx;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Returns the first web view entry for a module and user, or null. status is not checked and
     * no ServerDataException is declared, so a false status with data still yields an entry.
     */
    public ClubWebView getWebViewModuleInfo(Activity activity, String idUser, String idModule) throws IOException, TimeOutException {
        if (activity != null) {
            ClubContext context = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                String response = proxy.getModuleMemberInfo(idModule,
                        serverActionWebModule,
                        idUser,
                        context.getCurrentIdClub(),
                        "28",
                        serverDeviceValue,
                        context.getUserType(),
                        token);
                if (response != null && !TextUtils.isEmpty(response)) {
                    if (mMapper != null) {
                        TypeReference<ClubServerResponse<List<ClubWebView>>> typeRef = new TypeReference<ClubServerResponse<List<ClubWebView>>>() {
                        };
                        ClubServerResponse<List<ClubWebView>> wrapper = mMapper.readValue(response, typeRef);
                        if (wrapper.data != null && wrapper.data.size() > 0) {
                            return wrapper.data.get(0);
                        }
                    }
                }
            } catch (JsonProcessingException parseEx) {
                Log.d("json_Error", parseEx.toString());
            } catch (IOException ioEx) {
                throw ioEx;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Lists version one guest history for idUser. filter goes first. A false status or null data
     * throws with the server message.
     */
    public List<ClubHistoryGuest> getHistoryGuestV1(Activity activity, String idUser, String filter) throws IOException, TimeOutException, ServerDataException {
        if (activity != null) {
            ClubContext context = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                String response = proxy.getHistoryGuestv1(filter,
                        serverActionHistoryGuestV1,
                        idUser,
                        context.getCurrentIdClub(),
                        "28",
                        serverDeviceValue,
                        context.getUserType(),
                        token);
                if (response != null && !TextUtils.isEmpty(response)) {
                    if (mMapper != null) {
                        TypeReference<ClubServerResponse<List<ClubHistoryGuest>>> typeRef = new TypeReference<ClubServerResponse<List<ClubHistoryGuest>>>() {
                        };
                        ClubServerResponse<List<ClubHistoryGuest>> wrapper = mMapper.readValue(response, typeRef);
                        if (!wrapper.status) {
                            throw new ServerDataException(wrapper.message);
                        }
                        if (wrapper.data == null) {
                            throw new ServerDataException(wrapper.message);
                        }
                        return wrapper.data;
                    }
                }
            } catch (JsonProcessingException parseEx) {
                Log.d("json_Error", parseEx.toString());
            } catch (IOException ioEx) {
                throw ioEx;
            } catch (ServerDataException dataEx) {
                throw dataEx;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Same as getHistoryGuestV1 but through getHistoryGuestv2 and the version two action.
     */
    public List<ClubHistoryGuest> getHistoryGuestV2(Activity activity, String idUser, String filter) throws IOException, TimeOutException, ServerDataException {
        if (activity != null) {
            ClubContext context = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                String response = proxy.getHistoryGuestv2(filter,
                        serverActionHistoryGuestV2,
                        idUser,
                        context.getCurrentIdClub(),
                        "28",
                        serverDeviceValue,
                        context.getUserType(),
                        token);
                if (response != null && !TextUtils.isEmpty(response)) {
                    if (mMapper != null) {
                        TypeReference<ClubServerResponse<List<ClubHistoryGuest>>> typeRef = new TypeReference<ClubServerResponse<List<ClubHistoryGuest>>>() {
                        };
                        ClubServerResponse<List<ClubHistoryGuest>> wrapper = mMapper.readValue(response, typeRef);
                        if (!wrapper.status) {
                            throw new ServerDataException(wrapper.message);
                        }
                        if (wrapper.data == null) {
                            throw new ServerDataException(wrapper.message);
                        }
                        return wrapper.data;
                    }
                }
            } catch (JsonProcessingException parseEx) {
                Log.d("json_Error", parseEx.toString());
            } catch (IOException ioEx) {
                throw ioEx;
            } catch (ServerDataException dataEx) {
                throw dataEx;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Contractor history parsed into the same ClubHistoryGuest type as the guest histories, with
     * the same order of arguments.
     */
    public List<ClubHistoryGuest> getHistoryContractor(Activity activity, String idUser, String filter) throws IOException, TimeOutException, ServerDataException {
        if (activity != null) {
            ClubContext context = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                String response = proxy.getHistoryContractors(filter,
                        serverActionHistoryContractors,
                        idUser,
                        context.getCurrentIdClub(),
                        "28",
                        serverDeviceValue,
                        context.getUserType(),
                        token);
                if (response != null && !TextUtils.isEmpty(response)) {
                    if (mMapper != null) {
                        TypeReference<ClubServerResponse<List<ClubHistoryGuest>>> typeRef = new TypeReference<ClubServerResponse<List<ClubHistoryGuest>>>() {
                        };
                        ClubServerResponse<List<ClubHistoryGuest>> wrapper = mMapper.readValue(response, typeRef);
                        if (!wrapper.status) {
                            throw new ServerDataException(wrapper.message);
                        }
                        if (wrapper.data == null) {
                            throw new ServerDataException(wrapper.message);
                        }
                        return wrapper.data;
                    }
                }
            } catch (JsonProcessingException parseEx) {
                Log.d("json_Error", parseEx.toString());
            } catch (IOException ioEx) {
                throw ioEx;
            } catch (ServerDataException dataEx) {
                throw dataEx;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Checks a document number. data is one ClubAccessResponse, returned even when null.
     */
    public ClubAccessResponse verifyDocument(Activity activity, String numDocument) throws IOException, TimeOutException, ServerDataException {
        if (activity != null) {
            ClubContext context = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                String response = proxy.getGuestDocument(serverActionVerifyDocument,
                        numDocument,
                        context.getCurrentIdClub(),
                        "28",
                        serverDeviceValue,
                        context.getUserType(),
                        token);
                if (response != null && !TextUtils.isEmpty(response)) {
                    if (mMapper != null) {
                        TypeReference<ClubServerResponse<ClubAccessResponse>> typeRef = new TypeReference<ClubServerResponse<ClubAccessResponse>>() {
                        };
                        ClubServerResponse<ClubAccessResponse> wrapper = mMapper.readValue(response, typeRef);
                        if (!wrapper.status) {
                            throw new ServerDataException(wrapper.message);
                        }
                        return wrapper.data;
                    }
                }
            } catch (JsonProcessingException parseEx) {
                Log.d("json_Error", parseEx.toString());
            } catch (IOException ioEx) {
                throw ioEx;
            } catch (ServerDataException dataEx) {
                throw dataEx;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * @return lista de miembros de un club
     */
    public List<ClubMember> getClubAllMembersFilter(Activity activity, String textSearch) throws IOException, TimeOutException, ServerDataException {
        // Sends textSearch as the single query value of getServerQueryAction. getClubMembersFilter
        // also uses serverActionMembers but sends a key and a value.
        if (activity != null) {
            ClubContext ctx = ((ClubApplication) activity.getApplication()).getContext();

            try {

                String token = TokenHelper.getToken(this);
                String result = proxy.getServerQueryAction(serverActionMembers, ctx.getCurrentIdClub(), textSearch, "28", serverDeviceValue, ctx.getUserType(), token);

                if (result != null && !TextUtils.isEmpty(result)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubMember>> clubServerResponse = mMapper.readValue(result, new TypeReference<ClubServerResponse<List<ClubMember>>>() {
                        });
                        if (clubServerResponse.status) {
                            if (clubServerResponse.data != null)
                                return clubServerResponse.data;
                            else
                                throw new ServerDataException(clubServerResponse.message);
                        } else {
                            throw new ServerDataException(clubServerResponse.message);
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException ioe) {
                throw ioe;
            } catch (ServerDataException sde) {
                throw sde;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Lists the PQR states with no argument beyond the shared ones. A false status throws with the
     * server message.
     */
    public List<ClubPQRState> getPQRStates(Activity activity) throws IOException, TimeOutException, ServerDataException {
        if (activity != null) {
            ClubContext ctx = ((ClubApplication) activity.getApplication()).getContext();

            try {

                String token = TokenHelper.getToken(this);

                String result = proxy.getServerAction(serverActionGetPQRStates, ctx.getCurrentIdClub(), "28", serverDeviceValue, ctx.getUserType(), token);

                if (result != null && !TextUtils.isEmpty(result)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubPQRState>> clubServerResponse = mMapper.readValue(result, new TypeReference<ClubServerResponse<List<ClubPQRState>>>() {
                        });
                        if (clubServerResponse.status) {
                            return clubServerResponse.data;
                        } else {
                            throw new ServerDataException(clubServerResponse.message);
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException ioe) {
                throw ioe;
            } catch (ServerDataException sde) {
                throw sde;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * @return lista de horarios asociados al miembro entre dos fechas
     */
    public List<ClubSchedule> getSchedule(Activity activity, String dateFrom, String dateTo) throws IOException, TimeOutException, ServerDataException {
        // Uses getServerDateMemberAction, the same proxy method as isUserValidableForAdd. The two
        // dates go where that method sends the group and the user.
        if (activity != null) {
            ClubContext ctx = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                String result = proxy.getServerDateMemberAction(serverActionSchedule, ctx.getCurrentIdClub(), ctx.getKeyParamWSUserId(), dateFrom, dateTo, "28", serverDeviceValue, ctx.getUserType(), token);
                if (result != null && !TextUtils.isEmpty(result)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubSchedule>> clubServerResponse = mMapper.readValue(result, new TypeReference<ClubServerResponse<List<ClubSchedule>>>() {
                        });
                        if (clubServerResponse.status)
                            return clubServerResponse.data;
                        else {
                            throw new ServerDataException(clubServerResponse.message);
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException ioe) {
                throw ioe;
            } catch (ServerDataException sde) {
                throw sde;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * @return lista de reservaciones entre dos fechas para el id indicado
     */
    public List<ClubMyReservation> getReservationEmployeeById(Activity activity, String dateFrom, String dateTo, String scheduleId) throws IOException, TimeOutException, ServerDataException {

        // scheduleId goes after serverDeviceValue and before the user type. The action is the
        // member reservations one.
        if (activity != null) {
            ClubContext ctx = ((ClubApplication) activity.getApplication()).getContext();

            try {

                String token = TokenHelper.getToken(this);
                String result = proxy.getServerEmployeeMemberActionIdReservation(serverActionMemberReservations, ctx.getCurrentIdClub(), dateFrom, dateTo, "28", serverDeviceValue, scheduleId, ctx.getUserType(), token);

                if (result != null && !TextUtils.isEmpty(result)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubMyReservation>> clubServerResponse = mMapper.readValue(result, new TypeReference<ClubServerResponse<List<ClubMyReservation>>>() {
                        });
                        if (clubServerResponse.status)
                            return clubServerResponse.data;
                        else {
                            throw new ServerDataException(clubServerResponse.message);
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException ioe) {
                throw ioe;
            } catch (ServerDataException sde) {
                throw sde;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * @param userId    id usuario
     * @param mailId    correspondientes al id del mail,new mail
     * @param activity: Activity
     * @return: primera notificacion devuelta por el servicio
     */
    public ClubMailResponse getMails(Activity activity, String userId, String mailId) throws IOException, TimeOutException, ServerDataException {
        // A non-empty mailId selects the lookup by mail id, otherwise the user-scoped call is
        // made. Both send serverGetMail.
        if (activity != null) {
            ClubContext ctx = ((ClubApplication) activity.getApplication()).getContext();

            try {
                String token = TokenHelper.getToken(this);
                String result = "";
                if (!TextUtils.isEmpty(mailId)) {
                    result = proxy.getServerQueryAction(serverGetMail, ctx.getCurrentIdClub(), mailId, "28", serverDeviceValue, ctx.getUserType(), token);
                } else {
                    result = proxy.getServerMemberUserAction(serverGetMail, ctx.getCurrentIdClub(), ctx.getKeyParamWSUserId(), userId, "28", serverDeviceValue, ctx.getUserType(), token);
                }

                if (result != null && !TextUtils.isEmpty(result)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubMailResponse>> clubServerResponse = mMapper.readValue(result, new TypeReference<ClubServerResponse<List<ClubMailResponse>>>() {
                        });
                        // A true status with null or empty data also throws, so a successful
                        // answer with no entries reaches the caller as ServerDataException.
                        if (clubServerResponse.status && clubServerResponse.data != null && clubServerResponse.data.size() > 0)
                            return clubServerResponse.data.get(0);
                        else {
                            throw new ServerDataException(clubServerResponse.message);
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException ioe) {
                throw ioe;
            } catch (ServerDataException sde) {
                throw sde;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * @param activity : Activity
     * @return List
     */
    public List<ClubMailType> getMailTypes(Activity activity) throws IOException, TimeOutException, ServerDataException {
        // Lists the mail types. A true status returns data, null included.
        if (activity != null) {
            ClubContext ctx = ((ClubApplication) activity.getApplication()).getContext();

            try {
                String token = TokenHelper.getToken(this);
                String result = proxy.getServerAction(serverGetMailTypes, ctx.getCurrentIdClub(), "28", serverDeviceValue, ctx.getUserType(), token);

                if (result != null && !TextUtils.isEmpty(result)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubMailType>> clubServerResponse = mMapper.readValue(result, new TypeReference<ClubServerResponse<List<ClubMailType>>>() {
                        });
                        if (clubServerResponse.status)
                            return clubServerResponse.data;
                        else {
                            throw new ServerDataException(clubServerResponse.message);
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException ioe) {
                throw ioe;
            } catch (ServerDataException sde) {
                throw sde;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * @param userId:       id usuario
     * @param pollActionId: accion del servicio a consultar
     * @param activity:     Activity
     * @return: lista de encuestas por usuario
     */
    public List<ClubPollResponse> getPollsUser(Activity activity, String userId, String pollActionId) throws IOException, TimeOutException, ServerDataException {
        // pollActionId is sent as the action itself, so the caller chooses the endpoint.
        if (activity != null) {
            ClubContext ctx = ((ClubApplication) activity.getApplication()).getContext();

            try {
                String token = TokenHelper.getToken(this);
                String result = proxy.getServerMemberUserAction(pollActionId, ctx.getCurrentIdClub(), ctx.getKeyParamWSUserId(), userId, "28", serverDeviceValue, ctx.getUserType(), token);

                if (result != null && !TextUtils.isEmpty(result)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubPollResponse>> clubServerResponse = mMapper.readValue(result, new TypeReference<ClubServerResponse<List<ClubPollResponse>>>() {
                        });
                        if (clubServerResponse.status)
                            return clubServerResponse.data;
                        else {
                            throw new ServerDataException(clubServerResponse.message);
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException ioe) {
                throw ioe;
            } catch (ServerDataException sde) {
                throw sde;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * @param ctx : ClubContext
     * @return token para consumir los demas servicios
     */
    public ClubToken getToken(ClubContext ctx) throws IOException, TimeOutException, ServerDataException {
        // Posts the credentials and club fields and returns the first ClubToken. It takes a
        // ClubContext rather than an Activity and sends no TokenID, so it does not call
        // TokenHelper. A null ctx fails at getCurrentIdClub and ends as TimeOutException.
        try {
            // LinkedMultiValueMap keeps insertion order, so the fields are written in the order
            // they are added.
            MultiValueMap<String, Object> postParam = new LinkedMultiValueMap<String, Object>();
            postParam.add("Usuario", userToken);
            postParam.add("Clave", pwdToken);
            postParam.add("action", actionGetToken);
            postParam.add("IDClub", ctx.getCurrentIdClub());
            postParam.add(serverAppVersion, "28");
            postParam.add(serverDevice, serverDeviceValue);
            postParam.add(serverTypeApp, ctx.getUserType());

            String result = proxy.setServerPost(postParam);

            if (!TextUtils.isEmpty(result)) {
                if (mMapper != null) {
                    ClubServerResponse<List<ClubToken>> clubServerResponse = mMapper.readValue(result, new TypeReference<ClubServerResponse<List<ClubToken>>>() {
                    });
                    // An empty list or a null first entry is rejected. The server's own message is
                    // replaced by the fixed text "Unathorized".
                    if (clubServerResponse.status && clubServerResponse.data != null && !clubServerResponse.data.isEmpty() && clubServerResponse.data.get(0) != null)
                        return clubServerResponse.data.get(0);
                    else {
                        throw new ServerDataException("Unathorized");
                    }
                }
            }
        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        } catch (ServerDataException sde) {
            throw sde;
        } catch (IOException ioe) {
            throw ioe;
        } catch (Exception e) {
            throw new TimeOutException();
        }
        return null;
    }

    /**
     * Permite obtener la configuracion relacionada con Mail
     *
     * @param activity : Activity
     * @return ClubMailConfig
     */
    public ClubMailConfig getMailConfig(Activity activity) throws IOException, TimeOutException, ServerDataException {
        // Returns the first mail configuration. A false status, null data or an empty list all
        // throw with the server message.
        if (activity != null) {
            ClubContext ctx = ((ClubApplication) activity.getApplication()).getContext();

            try {
                String token = TokenHelper.getToken(this);
                String result = proxy.getServerAction(serverGetMailConfig, ctx.getCurrentIdClub(), "28", serverDeviceValue, ctx.getUserType(), token);

                if (result != null && !TextUtils.isEmpty(result)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubMailConfig>> clubServerResponse = mMapper.readValue(result, new TypeReference<ClubServerResponse<List<ClubMailConfig>>>() {
                        });
                        if (clubServerResponse.status && clubServerResponse.data != null && clubServerResponse.data.size() > 0)
                            return clubServerResponse.data.get(0);
                        else {
                            throw new ServerDataException(clubServerResponse.message);
                        }
                    }
                }

            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException ioe) {
                throw ioe;
            } catch (ServerDataException sde) {
                throw sde;
            } catch (Exception e) {
                throw new TimeOutException();
            }

        }
        return null;
    }


    /**
     * Permite obtener la configuracion relacionada con las noticias
     *
     * @param activity : Actividad que dispara el servicio
     * @param idUser   : Id del miembro que permite hacer la consulta frente al servicio
     */
    public ClubNewsConfig getConfigNews(Activity activity, String idUser) throws IOException, TimeOutException, ServerDataException {
        // Returns the first news configuration for idUser. A false status, null data or an empty
        // list throw.
        if (activity != null) {
            ClubContext ctx = ((ClubApplication) activity.getApplication()).getContext();

            try {
                String token = TokenHelper.getToken(this);
                String result = proxy.getServerMemberUserAction(serverActionGetNewsConfig, ctx.getCurrentIdClub(), ctx.getKeyParamWSUserId(), idUser, "28", serverDeviceValue, ctx.getUserType(), token);

                if (result != null && !TextUtils.isEmpty(result)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubNewsConfig>> clubServerResponse = mMapper.readValue(result, new TypeReference<ClubServerResponse<List<ClubNewsConfig>>>() {
                        });
                        if (clubServerResponse.status && clubServerResponse.data != null && clubServerResponse.data.size() > 0) {
                            return clubServerResponse.data.get(0);
                        } else {
                            throw new ServerDataException(clubServerResponse.message);
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException ioe) {
                throw ioe;
            } catch (ServerDataException sde) {
                throw sde;
            } catch (Exception e) {
                throw new TimeOutException();
            }

        }
        return null;
    }

    /**
     * Permite obtener los datos de la configuracion asociada al miembro frente al manejo de los clasificados
     *
     * @param activity : Activity que dispara el servicio
     * @param idUser   : Id del miembro que permite hacer la consulta frente al servicio
     */
    public ClassifiedConfig getClasifiedConfiguration(Activity activity, String idUser) throws IOException, TimeOutException, ServerDataException {
        // A true status with empty or null data returns null without throwing, while a false
        // status throws.
        if (activity != null) {
            ClubContext ctx = ((ClubApplication) activity.getApplication()).getContext();

            try {
                String token = TokenHelper.getToken(this);
                String result = proxy.getServerMemberUserAction(serverClassifiedConfig, ctx.getCurrentIdClub(), ctx.getKeyParamWSUserId(), idUser, "28", serverDeviceValue, ctx.getUserType(), token);

                if (result != null && !TextUtils.isEmpty(result)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClassifiedConfig>> clubServerResponse = mMapper.readValue(result, new TypeReference<ClubServerResponse<List<ClassifiedConfig>>>() {
                        });
                        if (clubServerResponse.status) {
                            if (clubServerResponse.data != null && clubServerResponse.data.size() > 0)
                                return clubServerResponse.data.get(0);
                        } else {
                            throw new ServerDataException(clubServerResponse.message);
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException ioe) {
                throw ioe;
            } catch (ServerDataException sde) {
                throw sde;
            } catch (Exception e) {
                throw new TimeOutException();
            }

        }
        return null;
    }

    /**
     * @param searchValue : Valor a buscar
     * @param searchType  : Tipo de busqueda
     * @param activity    : Activity
     * @return ClubAccessResponse
     */
    public ClubAccessResponse searchGuest(Activity activity, String searchValue, String searchType) throws IOException, TimeOutException, ServerDataException {
        // searchValue goes before searchType in getServerQueryActionUser. data is a single
        // ClubAccessResponse.
        if (activity != null) {
            ClubContext ctx = ((ClubApplication) activity.getApplication()).getContext();

            try {

                String token = TokenHelper.getToken(this);
                String result = proxy.getServerQueryActionUser(serverActionSearchTag, ctx.getCurrentIdClub(), searchValue, searchType, "28", serverDeviceValue, ctx.getUserType(), token);


                if (result != null && !TextUtils.isEmpty(result)) {
                    if (mMapper != null) {
                        ClubServerResponse<ClubAccessResponse> clubServerResponse = mMapper.readValue(result, new TypeReference<ClubServerResponse<ClubAccessResponse>>() {
                        });
                        if (clubServerResponse.status)
                            return clubServerResponse.data;
                        else {
                            throw new ServerDataException(clubServerResponse.message);
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException ioe) {
                throw ioe;
            } catch (ServerDataException sde) {
                throw sde;
            } catch (Exception e) {
                throw new TimeOutException();
            }

        }
        return null;
    }

    /**
     * @param activity : Activity
     * @return List
     */
    public List<ClubField> getGuestDynamicFields(Activity activity) throws IOException, TimeOutException, ServerDataException {
        // Lists the dynamic guest fields. A true status returns data, null included.
        if (activity != null) {
            ClubContext ctx = ((ClubApplication) activity.getApplication()).getContext();

            try {
                String token = TokenHelper.getToken(this);
                String result = proxy.getServerAction(serverGetGuestDynamic, ctx.getCurrentIdClub(), "28", serverDeviceValue, ctx.getUserType(), token);

                if (result != null && !TextUtils.isEmpty(result)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubField>> clubServerResponse = mMapper.readValue(result, new TypeReference<ClubServerResponse<List<ClubField>>>() {
                        });
                        if (clubServerResponse.status)
                            return clubServerResponse.data;
                        else {
                            throw new ServerDataException(clubServerResponse.message);
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException ioe) {
                throw ioe;
            } catch (ServerDataException sde) {
                throw sde;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * @param activity : Activity
     * @return List
     */
    public List<ClubField> getContractorDynamicFields(Activity activity) throws IOException, TimeOutException, ServerDataException {
        // Same as getGuestDynamicFields, with the contractor action.
        if (activity != null) {
            ClubContext ctx = ((ClubApplication) activity.getApplication()).getContext();

            try {
                String token = TokenHelper.getToken(this);
                String result = proxy.getServerAction(serverGetContractorDynamic, ctx.getCurrentIdClub(), "28", serverDeviceValue, ctx.getUserType(), token);

                if (result != null && !TextUtils.isEmpty(result)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubField>> clubServerResponse = mMapper.readValue(result, new TypeReference<ClubServerResponse<List<ClubField>>>() {
                        });
                        if (clubServerResponse.status)
                            return clubServerResponse.data;
                        else {
                            throw new ServerDataException(clubServerResponse.message);
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException ioe) {
                throw ioe;
            } catch (ServerDataException sde) {
                throw sde;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Lists benefit categories, sending kindPromotion where other member-user calls put the member
     * id. Null data throws.
     */
    public List<BenefitCategory> getCategoriesBenefit(Activity activity, String kindPromotion) throws IOException, TimeOutException, ServerDataException {
        if (activity != null) {
            ClubApplication application = (ClubApplication) activity.getApplication();
            ClubContext clubContext = application.getContext();
            try {
                String token = TokenHelper.getToken(this);
                String jsonResponse = proxy.getServerMemberUserAction(serverActionCategoryBenefits, clubContext.getCurrentIdClub(), clubContext.getKeyParamWSUserId(), kindPromotion, "28", serverDeviceValue, clubContext.getUserType(), token);
                if (jsonResponse != null && !TextUtils.isEmpty(jsonResponse)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<BenefitCategory>> rs = mMapper.readValue(jsonResponse, new TypeReference<ClubServerResponse<List<BenefitCategory>>>() {});
                        if (rs.status) {
                            if (rs.data != null) {
                                return rs.data;
                            } else {
                                throw new ServerDataException(rs.message);
                            }
                        } else {
                            throw new ServerDataException(rs.message);
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException ioExc) {
                throw ioExc;
            } catch (ServerDataException serverExc) {
                throw serverExc;
            }
            catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * The argument order is idPromotion, idBenefitCategory, typePromotion, the key, then
     * kindPromotion, which differs from this method's parameter order.
     */
    public List<Benefit> getBenefits(Activity activity, String idBenefitCategory, String idPromotion, String typePromotion, String kindPromotion) throws IOException, TimeOutException, ServerDataException {
        if (activity != null) {
            ClubApplication application = (ClubApplication) activity.getApplication();
            ClubContext clubContext = application.getContext();
            try {
                String token = TokenHelper.getToken(this);
                String jsonResponse = proxy.getBenefit(serverActionBenefits, clubContext.getCurrentIdClub(), idPromotion, idBenefitCategory, typePromotion, clubContext.getKeyParamWSUserId(), kindPromotion, "28", serverDeviceValue, clubContext.getUserType(), token);
                if (jsonResponse != null && !TextUtils.isEmpty(jsonResponse)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<Benefit>> rs = mMapper.readValue(jsonResponse, new TypeReference<ClubServerResponse<List<Benefit>>>() {});
                        if (rs.status) {
                            if (rs.data != null) {
                                return rs.data;
                            } else {
                                throw new ServerDataException(rs.message);
                            }
                        } else {
                            throw new ServerDataException(rs.message);
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException ioExc) {
                throw ioExc;
            } catch (ServerDataException serverExc) {
                throw serverExc;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Returns the first lost-object configuration. Empty data returns null, and a false status
     * throws.
     */
    public MissingObjConfig getMissingObjConfiguration(Activity activity, String kindConfig) throws IOException, TimeOutException, ServerDataException{
        if (activity != null) {
            ClubApplication application = (ClubApplication) activity.getApplication();
            ClubContext clubContext = application.getContext();
            try{
                String token = TokenHelper.getToken(this);
                String jsonResponse = proxy.getServerMemberUserAction(serverMissingObjConfig, clubContext.getCurrentIdClub(), clubContext.getKeyParamWSUserId(), kindConfig, "28", serverDeviceValue, clubContext.getUserType(), token);
                if(jsonResponse != null && !TextUtils.isEmpty(jsonResponse)){
                    if (mMapper != null) {
                        ClubServerResponse<List<MissingObjConfig>> rs = mMapper.readValue(jsonResponse, new TypeReference<ClubServerResponse<List<MissingObjConfig>>>() {
                        });
                        if (rs.status) {
                            if (rs.data != null && rs.data.size() > 0) {
                                return rs.data.get(0);
                            }
                        } else {
                            throw new ServerDataException(rs.message);
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException ioExc) {
                throw ioExc;
            } catch (ServerDataException serverExc) {
                throw serverExc;
            }catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Lists the lost-object categories for idMissingObj. Null data throws.
     */
    public List<MissingObjCategory> getCategoriesMissingObj(Activity activity, String idMissingObj) throws IOException, TimeOutException, ServerDataException {
        if (activity != null) {
            ClubApplication application = (ClubApplication) activity.getApplication();
            ClubContext clubContext = application.getContext();
            try {
                String token = TokenHelper.getToken(this);
                String jsonResponse = proxy.getServerMemberUserAction(serverActionCategoryMissing, clubContext.getCurrentIdClub(), clubContext.getKeyParamWSUserId(), idMissingObj, "28", serverDeviceValue, clubContext.getUserType(), token);
                if (jsonResponse != null && !TextUtils.isEmpty(jsonResponse)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<MissingObjCategory>> rs = mMapper.readValue(jsonResponse, new TypeReference<ClubServerResponse<List<MissingObjCategory>>>() {});
                        if (rs.status) {
                            if(rs.data != null){
                                return rs.data;
                            }
                            else{
                                throw new ServerDataException(rs.message);
                            }
                        } else {
                            throw new ServerDataException(rs.message);
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException ioExc) {
                throw ioExc;
            } catch(ServerDataException serverExc){
                throw serverExc;
            }catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * missingObjId is sent before categoryId, and isReserved follows the key from
     * getKeyParamWSUserId().
     */
    public List<MissingObj> getMissingObj(Activity activity, String categoryId, String missingObjId, String KindOf, String isReserved) throws IOException, TimeOutException, ServerDataException{
        if (activity != null) {
            ClubApplication application = (ClubApplication) activity.getApplication();
            ClubContext clubContext = application.getContext();
            try {
                String token = TokenHelper.getToken(this);
                String jsonResponse = proxy.getMissingObj(serverActionMissingObj, clubContext.getCurrentIdClub(), missingObjId, categoryId, KindOf, clubContext.getKeyParamWSUserId(), isReserved, "28", serverDeviceValue, clubContext.getUserType(), token);
                if(jsonResponse != null && !TextUtils.isEmpty(jsonResponse)){
                    if (mMapper != null) {
                        ClubServerResponse<List<MissingObj>> rs = mMapper.readValue(jsonResponse, new TypeReference<ClubServerResponse<List<MissingObj>>>() {});
                        if (rs.status) {
                            if(rs.data != null){
                                return rs.data;
                            }
                            else{
                                throw new ServerDataException(rs.message);
                            }
                        } else {
                            throw new ServerDataException(rs.message);
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException ioExc) {
                throw ioExc;
            } catch (ServerDataException serverExc) {
                throw serverExc;
            }catch (Exception e){
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Lists the member's lost-object requests. kindMissingObj goes where other calls put the
     * member id.
     */
    public List<MissingObj> getMemberMissingRequests(Activity activity, String kindMissingObj) throws IOException, TimeOutException, ServerDataException {
        if (activity != null) {
            ClubApplication application = (ClubApplication) activity.getApplication();
            ClubContext clubContext = application.getContext();
            try {
                String token = TokenHelper.getToken(this);
                String jsonResponse = proxy.getServerMemberUserAction(serverActionMissingUserObj, clubContext.getCurrentIdClub(), clubContext.getKeyParamWSUserId(), kindMissingObj, "28", serverDeviceValue, clubContext.getUserType(), token);
                if (jsonResponse != null && !TextUtils.isEmpty(jsonResponse)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<MissingObj>> rs = mMapper.readValue(jsonResponse, new TypeReference<ClubServerResponse<List<MissingObj>>>() {});
                        if (rs.status) {
                            if(rs.data != null){
                                return rs.data;
                            }
                            else{
                                throw new ServerDataException(rs.message);
                            }
                        } else {
                            throw new ServerDataException(rs.message);
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException ioExc) {
                throw ioExc;
            } catch (ServerDataException serverExc) {
                throw serverExc;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Lists personal documents of one category. Null data throws.
     */
    public List<ClubFilePersonalDocument> getPersonalDocuments(Activity activity, String category) throws IOException, TimeOutException, ServerDataException{
        if(activity != null){
            ClubApplication application = (ClubApplication) activity.getApplication();
            ClubContext clubContext = application.getContext();
            try{
                String token = TokenHelper.getToken(this);
                String jsonResponse = proxy.getServerMemberUserAction(serverActionPersonalDocuments, clubContext.getCurrentIdClub(), clubContext.getKeyParamWSUserId(), category, "28", serverDeviceValue, clubContext.getUserType(), token);
                if(jsonResponse != null && !TextUtils.isEmpty(jsonResponse)){
                    if(mMapper != null){
                        ClubServerResponse<List<ClubFilePersonalDocument>> rs = mMapper.readValue(jsonResponse, new TypeReference<ClubServerResponse<List<ClubFilePersonalDocument>>>(){});
                        if(rs.status){
                            if(rs.data != null){
                                return rs.data;
                            } else{
                                throw new ServerDataException(rs.message);
                            }
                        }
                        else{
                            throw new ServerDataException(rs.message);
                        }
                    }
                }
            }
            catch(JsonProcessingException e){
                Log.d("json_Error", e.toString());
            } catch (IOException ioExc) {
                throw ioExc;
            } catch (ServerDataException serverExc) {
                throw serverExc;
            } catch(Exception e){
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Returns the first job configuration. Empty data returns null without throwing.
     */
    public JobVacancyConfig getJobObjConfiguration (Activity activity, String kindConfig) throws IOException, TimeOutException, ServerDataException{
        if (activity != null) {
            ClubApplication application = (ClubApplication) activity.getApplication();
            ClubContext clubContext = application.getContext();
            try{
                String token = TokenHelper.getToken(this);
                String jsonResponse = proxy.getServerMemberUserAction(serverJobsConfig, clubContext.getCurrentIdClub(), clubContext.getKeyParamWSUserId(), kindConfig, "28", serverDeviceValue, clubContext.getUserType(), token);
                if(jsonResponse != null && !TextUtils.isEmpty(jsonResponse)){
                    if (mMapper != null) {
                        ClubServerResponse<List<JobVacancyConfig>> rs = mMapper.readValue(jsonResponse, new TypeReference<ClubServerResponse<List<JobVacancyConfig>>>() {});
                        if(rs.status){
                            if (rs.data != null && rs.data.size() > 0){
                                return rs.data.get(0);
                            }
                        }
                        else {
                            throw new ServerDataException(rs.message);
                        }
                    }
                }
            }
            catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException ioExc) {
                throw ioExc;
            } catch (ServerDataException serverExc) {
                throw serverExc;
            }catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Lists job vacancies for kindFilter. A true status returns data, null included.
     */
    public List<JobVacancy> getJobsUser(Activity activity, String kindFilter) throws IOException, TimeOutException, ServerDataException{
        if(activity != null){
            ClubApplication application = (ClubApplication) activity.getApplication();
            ClubContext clubContext = application.getContext();
            try{
                String token = TokenHelper.getToken(this);
                String jsonResponse = proxy.getServerMemberUserAction(serverGetJobs, clubContext.getCurrentIdClub(), clubContext.getKeyParamWSUserId(), kindFilter, "28", serverDeviceValue, clubContext.getUserType(), token);
                if(jsonResponse != null && !TextUtils.isEmpty(jsonResponse)){
                    if(mMapper != null){
                        ClubServerResponse<List<JobVacancy>> rs = mMapper.readValue(jsonResponse, new TypeReference<ClubServerResponse<List<JobVacancy>>>(){});
                        if(rs.status){
                            return rs.data;
                        }
                        else{
                            throw new ServerDataException(rs.message);
                        }
                    }
                }
            }
            catch(JsonProcessingException e){
                Log.d("json_Error", e.toString());
            } catch (IOException ioExc) {
                throw ioExc;
            } catch(ServerDataException serverExc){
                throw serverExc;
            } catch(Exception e){
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * The proxy receives the reservation key, the guest names and the phone before the club id,
     * and guestId after the key from getKeyParamWSUserId().
     */
    public ClubServerResponse removeHotelGuest(Activity activity, String reservationKey, String guestId, String guestFirstName, String guestLastName, String guestPhoneNumber) throws IOException, TimeOutException, ServerDataException{
        if(activity != null){
            ClubApplication application = (ClubApplication) activity.getApplication();
            ClubContext clubContext = application.getContext();
            try{
                String token = TokenHelper.getToken(this);
                String jsonResponse = proxy.removeHotelGuest(serverRemoveHotelGuest,reservationKey,guestFirstName, guestLastName, guestPhoneNumber, clubContext.getCurrentIdClub(), clubContext.getKeyParamWSUserId(), guestId, "28", serverDeviceValue, clubContext.getUserType(), token);
                if(jsonResponse != null && !TextUtils.isEmpty(jsonResponse)){
                    if(mMapper != null){
                        ClubServerResponse rs = mMapper.readValue(jsonResponse, new TypeReference<ClubServerResponse>(){});
                        if(rs.status){
                            return rs;
                        }
                        else{
                            throw new ServerDataException(rs.message);
                        }
                    }
                }
            }
            catch(JsonProcessingException e){
                Log.d("json_Error", e.toString());
            } catch (IOException ioExc) {
                throw ioExc;
            } catch(ServerDataException serverExc){
                throw serverExc;
            } catch(Exception e){
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * The idClub argument is sent as the query value. The current club id from ClubContext is sent
     * as well.
     */
    public List<ClubSectionDoor> getDoors(Activity activity, String idClub) throws IOException, TimeOutException, ServerDataException {
        if (activity != null) {
            ClubApplication application = (ClubApplication) activity.getApplication();
            ClubContext clubContext = application.getContext();
            try {
                String token = TokenHelper.getToken(this);
                String jsonResponse = proxy.getServerQueryAction(serverActionDoors, clubContext.getCurrentIdClub(), idClub, "28", serverDeviceValue, clubContext.getUserType(), token);
                if (jsonResponse != null && !TextUtils.isEmpty(jsonResponse)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubSectionDoor>> rs = mMapper.readValue(jsonResponse, new TypeReference<ClubServerResponse<List<ClubSectionDoor>>>() {});
                        if (rs.status) {
                            if(rs.data != null){
                                return rs.data;
                            }
                            else{
                                throw new ServerDataException(rs.message);
                            }
                        } else {
                            throw new ServerDataException(rs.message);
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException ioExc) {
                throw ioExc;
            } catch(ServerDataException serverExc){
                throw serverExc;
            }catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Lists the requested vehicles through getServerPlateAction, with clubId sent after the
     * current club id. Null data throws.
     */
    public List<ClubReqVehicle> getVehicles(Activity activity, String clubId) throws IOException, TimeOutException, ServerDataException{
        if(activity != null){
            ClubApplication application = (ClubApplication) activity.getApplication();
            ClubContext clubContext = application.getContext();
            try{
                String token = TokenHelper.getToken(this);
                String jsonResponse = proxy.getServerPlateAction(serverActionGetReqVehicles, clubContext.getCurrentIdClub(), clubId, "28", serverDeviceValue, clubContext.getUserType(), token);
                if(jsonResponse != null && !TextUtils.isEmpty(jsonResponse)){
                    if(mMapper != null){
                        ClubServerResponse<List<ClubReqVehicle>> rs = mMapper.readValue(jsonResponse, new TypeReference<ClubServerResponse<List<ClubReqVehicle>>>(){});
                        if(rs.status){
                            if(rs.data != null){
                                return rs.data;
                            }
                            else{
                                throw new ServerDataException(rs.message);
                            }
                        }
                        else{
                            throw new ServerDataException(rs.message);
                        }
                    }
                }
            }
            catch(JsonProcessingException e){
                Log.d("json_Error", e.toString());
            } catch(IOException ioExc){
                throw ioExc;
            } catch(ServerDataException serverExc){
                throw serverExc;
            } catch(Exception e){
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Returns the first parking configuration. Null or empty data throws.
     */
    public ClubParkingConfig getParkingConfig(Activity activity) throws IOException, TimeOutException, ServerDataException{
        if(activity != null){
            ClubApplication application = (ClubApplication) activity.getApplication();
            ClubContext clubContext = application.getContext();
            try{
                String token = TokenHelper.getToken(this);
                String jsonResponse = proxy.getServerAction(serverGetParkingConfig,clubContext.getCurrentIdClub(), "28", serverDeviceValue, clubContext.getUserType(), token);
                if(jsonResponse != null && !TextUtils.isEmpty(jsonResponse)){
                    if(mMapper != null){
                        ClubServerResponse<List<ClubParkingConfig>> rs = mMapper.readValue(jsonResponse, new TypeReference<ClubServerResponse<List<ClubParkingConfig>>>(){});
                        if(rs.status){
                            if(rs.data != null && rs.data.size() > 0){
                                return rs.data.get(0);
                            }
                            else{
                                throw new ServerDataException(rs.message);
                            }
                        }
                        else {
                            throw new ServerDataException(rs.message);
                        }
                    }
                }
            }
            catch(JsonProcessingException e){
                Log.d("json_Error", e.toString());
            } catch (IOException ioExc) {
                throw ioExc;
            } catch(ServerDataException serverExc){
                throw serverExc;
            } catch(Exception e){
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Lists the vehicles of userId. A true status returns data, null included.
     */
    public List<ClubMemberVehicle> getVehiclesMember(Activity activity, String userId) throws IOException, TimeOutException, ServerDataException{
        if(activity != null){
            ClubApplication application = (ClubApplication) activity.getApplication();
            ClubContext clubContext = application.getContext();
            try{
                String token = TokenHelper.getToken(this);
                String jsonResponse = proxy.getServerMemberUserAction(serverGetVehicles,clubContext.getCurrentIdClub(), clubContext.getKeyParamWSUserId(), userId, "28", serverDeviceValue, clubContext.getUserType(), token);
                if(jsonResponse != null && !TextUtils.isEmpty(jsonResponse)){
                    if(mMapper != null){
                        ClubServerResponse<List<ClubMemberVehicle>> rs = mMapper.readValue(jsonResponse, new TypeReference<ClubServerResponse<List<ClubMemberVehicle>>>(){});
                        if(rs.status){
                            return rs.data;
                        }
                        else {
                            throw new ServerDataException(rs.message);
                        }
                    }
                }
            }
            catch(JsonProcessingException e){
                Log.d("json_Error", e.toString());
            } catch (IOException ioExc) {
                throw ioExc;
            } catch(ServerDataException serverExc){
                throw serverExc;
            } catch(Exception e){
                throw new TimeOutException();
            }
        }
        return null;
    }
}
