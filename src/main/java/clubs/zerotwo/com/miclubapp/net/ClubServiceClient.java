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

@EBean
public class ClubServiceClient {

    /**
     * Non-static inner class, so an instance needs an enclosing client; code outside this class
     * must create it as client.new ServerDataException(msg).
     */
    public class ServerDataException extends Exception {
        public ServerDataException(String message) {
            super(message);
        }
    }

    /**
     * Also non-static; inside the client's methods "new TimeOutException()" binds to this
     * instance. Any unexpected exception inside a call is mapped to this type, not only real
     * timeouts.
     */
    public class TimeOutException extends Exception {}

    /**
     * Both values are milliseconds as passed to SimpleClientHttpRequestFactory, so 30000 means 30
     * seconds for connecting and 30 seconds for each read.
     */
    private static final int READ_TIME_OUT = 30000;
    private static final int CONNECTION_TIME_OUT = 30000;
    @RestService
    ClubServiceRestPort proxy;
    /**
     * Read only once, in init(), when it is set as the proxy root URL; reassigning this field
     * afterwards does not redirect the proxy.
     */
    String baseUrl ="https://api.clubs.example/services/club.php";
    @StringRes(R.string.server_app_version)
    String serverAppVersion;
    @StringRes(R.string.user_token)
    String userToken;
    @StringRes(R.string.get_token)
    String actionGetToken;
    @StringRes(R.string.pwd_token)
    String pwdToken;
    @RootContext
    Context gContext;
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
    @StringRes(R.string.server_app_type_app)
    String serverTypeApp;
    @StringRes(R.string.server_app_device)
    String serverDevice;
    @StringRes(R.string.server_app_device_value)
    String serverDeviceValue;
    @StringRes(R.string.action_get_auth)
    String serverActionAuthsMember;
    @StringRes(R.string.server_error_response)
    String serverErrorData;
    @StringRes(R.string.server_error)
    String serverErrorResponse;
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
     * Created in init(); the mMapper != null checks in the calls treat an uninitialised mapper
     * like an empty reply and return null.
     */
    private ObjectMapper mMapper;

    /**
     * Runs after injection, so proxy and every string resource are already set here. The root URL
     * and request factory must be installed before any call goes out.
     */
    @AfterInject
    public void init() {
        mMapper = new ObjectMapper();
        // Reply keys match wrapper fields regardless of case, e.g. "Status" or "STATUS" both fill
        // status.
        mMapper.configure(MapperFeature.ACCEPT_CASE_INSENSITIVE_PROPERTIES, true);
        proxy.setRootUrl(baseUrl);
        DingoHttpComponentsClientHttpRequestFactory requestFactory = new DingoHttpComponentsClientHttpRequestFactory();
        // The factory is replaced before the timeouts are set, because the timeouts below are
        // applied to whatever factory is installed at that moment.
        proxy.getRestTemplate().setRequestFactory(requestFactory);
        // The installed factory is a SimpleClientHttpRequestFactory subtype, so the timeouts can be set on it
        ((SimpleClientHttpRequestFactory) proxy.getRestTemplate().getRequestFactory()).setReadTimeout(READ_TIME_OUT);
        ((SimpleClientHttpRequestFactory) proxy.getRestTemplate().getRequestFactory()).setConnectTimeout(CONNECTION_TIME_OUT);
    }

    /**
     * Fetches the club's general parameters. On success it stores the splash screens, geo info,
     * club info, handicap login labels and drawer/center modules in the ClubContext before
     * returning the first record.
     */
    public ClubInformation getSystemParameters(Activity activity, String currentMemberUserId) throws IOException,
            TimeOutException,
            ServerDataException {
        ClubServerResponse<List<ClubInformation>> serverObject;
        ClubInformation data = null;
        String response = null;
        // Without an activity there is no ClubApplication to read the ClubContext from, so nothing
        // is requested.
        if (activity == null) {
            return data;
        }
        ClubContext clubContext = ((ClubApplication)activity.getApplication()).getContext();
        try {
            // The token is fetched inside the try, so a failure there goes through the same catch
            // mapping as the request itself.
            String token = TokenHelper.getToken(this);
            String idClub = clubContext.getCurrentIdClub();
            // An empty member user id sends the plain action; otherwise the request also carries
            // the user-id key and value, acting for that member.
            if (TextUtils.isEmpty(currentMemberUserId))
                response = proxy.getServerAction(serverActionSplash,idClub ,"28",serverDeviceValue,clubContext.getUserType(),token);
            else
                response = proxy.getServerMemberUserAction(serverActionSplash,idClub,clubContext.getKeyParamWSUserId(),currentMemberUserId ,"28",serverDeviceValue,clubContext.getUserType(),token);

            if(!TextUtils.isEmpty(response) && mMapper != null) {
                serverObject = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubInformation>>>() {});
                if (!serverObject.status) {
                    throw new ServerDataException(serverObject.message);
                }
                if(serverObject.data != null) {
                    // Only the first element is used. An empty list makes get(0) throw, and the
                    // generic catch below turns that into TimeOutException.
                    data = serverObject.data.get(0);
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
            Log.d("info:json_Error", jpe.toString());
        } catch (IOException ioe) {
            Log.d("info:ioexception_Error", ioe.toString());
            throw ioe;
        } catch (Exception e) {
            Log.d("info:exception_Error", e.toString());
            throw new TimeOutException();
        }

        return data;
    }

    /**
     * Logs a member in. On success the reply's member is stored in the ClubContext and the
     * credentials are handed to clubContext.loginUser with the club id from the reply.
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

                response = proxy.loginApp(serverActionLogin, user, password,clubContext.getCurrentIdClub(),"28",serverDeviceValue,token);
                if(response != null && !TextUtils.isEmpty(response) && mMapper != null) {
                    serverObject = mMapper.readValue(response, new TypeReference<ClubServerResponse<ClubMember>>(){});
                    if (!serverObject.status) {
                        throw new ServerDataException(serverObject.message);
                    }
                    if(serverObject.data != null) {
                        // The email field is overwritten with the login name typed by the user
                        // before the member is stored.
                        serverObject.data.email = user;
                        clubContext.writeMemberInfo(serverObject.data);
                        clubContext.loginUser(activity, user, password, serverObject.data.idClub);
                        // data is assigned only after both context writes have returned; if either
                        // throws, the caller receives the mapped exception rather than a member.
                        data = serverObject.data;
                    } else {
                        throw new ServerDataException(serverErrorLoginData);
                    }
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
     * Asks the server to start password recovery for the given user. It returns the whole parsed
     * response on success, and null when the reply is empty or unparseable.
     */
    public ClubServerResponse recoverPassword(Activity activity, String user)
            throws IOException, TimeOutException, ServerDataException {
        ClubServerResponse<ClubMember> serverObject;
        ClubServerResponse data = null;
        String response = null;
        if (activity != null) {
            try {
                String token = TokenHelper.getToken(this);
                ClubContext clubContext = ((ClubApplication) activity.getApplication()).getContext();
                String action = serverActionRecoverPassword;
                // User type "Empleado", compared case-insensitively, selects the employee recovery
                // action. A null user type throws inside the try and surfaces as TimeOutException.
                if (clubContext.getUserType().equalsIgnoreCase("Empleado")) {
                    action = serverActionRecoverEmployeePassword;
                }
                response = proxy.recoverPassword(action , user,clubContext.getCurrentIdClub() ,"28", serverDeviceValue ,clubContext.getUserType(),token);
                if(response != null && !TextUtils.isEmpty(response) && mMapper != null) {

                    serverObject = mMapper.readValue(response, new TypeReference<ClubServerResponse<ClubMember>>(){});
                    if (!serverObject.status) {
                        throw new ServerDataException(serverObject.message);
                    }

                    // The parsed response is returned even when its data is null; only the status
                    // is checked.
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
     * Fetches the sections for an arbitrary action name. As in getSystemParameters, a non-empty
     * member user id switches to the member-scoped request.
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
                if(TextUtils.isEmpty(currentMemberUserId))
                    response = proxy.getServerAction(action ,clubContext.getCurrentIdClub(),"28", serverDeviceValue ,clubContext.getUserType(),token);
                else
                    response = proxy.getServerMemberUserAction(action ,clubContext.getCurrentIdClub(),clubContext.getKeyParamWSUserId(),currentMemberUserId,"28", serverDeviceValue ,clubContext.getUserType(),token);

                if(response != null && !TextUtils.isEmpty(response) && mMapper != null) {
                    serverObject = mMapper.readValue(response,new TypeReference<ClubServerResponse<List<ClubSection>>>(){});
                    if (!serverObject.status) {
                        // Section errors are prefixed with the generic server error text, unlike
                        // getSystemParameters, which passes the server message alone.
                        throw new ServerDataException(serverErrorResponse + " " + serverObject.message);
                    }
                    // data may be null if the reply had a true status but no data.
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
     * Fetches news for one section. currentIdSectionMember is sent alongside the section id and
     * may be empty.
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
                // The literal "SECTION_USER_ID" is sent as an empty string, so the server sees no
                // section member id for it.
                if(!TextUtils.isEmpty(currentIdSectionMember) && currentIdSectionMember.equals("SECTION_USER_ID"))
                     currentIdSectionMember = "";
                // For "Empleado" users the caller's action is always replaced by the employee news
                // action.
                if (clubContext.getUserType().equalsIgnoreCase("Empleado")) {
                    action = serverActionEmployeeNews;
                }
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


}
