package clubs.zerotwo.com.miclubapp.net;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.wrappers.ClubGallery;
import clubs.zerotwo.com.miclubapp.wrappers.ClubGuestMember;
import clubs.zerotwo.com.miclubapp.wrappers.ClubRestaurant;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.directory.ClubContact;
import clubs.zerotwo.com.miclubapp.wrappers.documents.ClubFile;
import clubs.zerotwo.com.miclubapp.wrappers.events.ClubEvents;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResDate;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResDateElement;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResElement;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResService;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.res.StringRes;
import org.androidannotations.rest.spring.annotations.RestService;

/**
 * Wraps the REST proxy calls for club data. Every public method follows the same shape: it returns
 * null for a null Activity, sends the request with a fresh token, parses the JSON envelope, and
 * turns a false status into ServerDataException.
 */
@EBean
public class ClubServiceClient {
    /**
     * Every method checks this for null before parsing. While it is null, no response is parsed
     * and each method returns null even when the server answered.
     */
    private ObjectMapper mMapper;
    @RestService
    ClubServiceRestPort proxy;

    @StringRes(R.string.action_galleries)
    String serverActionGalleries;
    @StringRes(R.string.action_restaurant)
    String serverActionRestaurants;
    @StringRes(R.string.action_events)
    String serverActionEvents;
    @StringRes(R.string.action_services)
    String serverActionServices;
    @StringRes(R.string.action_type_documents)
    String serverActionTypeDocuments;
    @StringRes(R.string.action_type_documents_1)
    String serverActionTypeDocuments1;
    @StringRes(R.string.action_type_documents_2)
    String serverActionTypeDocuments2;
    @StringRes(R.string.action_elements_service)
    String serverActionElementsService;
    @StringRes(R.string.action_dates_service)
    String serverActionDatesService;
    @StringRes(R.string.action_date_elements_service)
    String serverActionElementsDateService;
    @StringRes(R.string.server_app_device_value)
    String serverDeviceValue;
    @StringRes(R.string.server_error)
    String serverErrorResponse;

    @StringRes(R.string.action_galleries_employee)
    String serverActionEmployeeGalleries;
    @StringRes(R.string.action_events_employee)
    String serverActionEmployeeEvents;
    @StringRes(R.string.action_type_documents_employee)
    String serverActionEmployeeTypeDocuments;
    @StringRes(R.string.action_type_documents_employee_1)
    String serverActionEmployeeTypeDocuments1;
    @StringRes(R.string.action_type_documents_employee_2)
    String serverActionEmployeeTypeDocuments2;
    @StringRes(R.string.action_get_guests_member)
    String serverActionGuestMember;
    @StringRes(R.string.action_previous_guest_member)
    String serverActionPreviousGuestMember;

    /**
     * This is a non-static inner class, so it can only be created with an enclosing
     * ClubServiceClient instance. Its message is the server_error string, a space, then the
     * server's message; a null message appears as the text "null".
     */
    public class ServerDataException extends Exception {
        public ServerDataException(String s) {
            super(s);
        }
    }

    /**
     * Thrown for any exception the specific catches do not handle, including runtime errors raised
     * while parsing or reading the result, not only network timeouts. It carries no message or
     * cause.
     */
    public class TimeOutException extends Exception {}

    /**
     * Returns null when the Activity is null, the body is null or empty, or the JSON cannot be
     * parsed. Callers cannot tell these cases apart from the returned value alone.
     */
    public List<ClubRestaurant> getRestaurants(Activity c) throws IOException, TimeOutException, ServerDataException {
        if (c == null) {
            return null;
        }
        // These lines sit outside the try block, so a ClassCastException from a different
        // Application class propagates unchanged rather than becoming TimeOutException.
        ClubApplication app = (ClubApplication) c.getApplication();
        ClubContext context = app.getContext();
        try {
            String tk = TokenHelper.getToken(this);
            String rtr = proxy.getServerAction(serverActionRestaurants, context.getCurrentIdClub(), "28", serverDeviceValue, context.getUserType(), tk);
            // The null check comes before TextUtils.isEmpty. An empty body falls through to the
            // final return null rather than raising an error.
            if (rtr != null && !TextUtils.isEmpty(rtr) && mMapper != null) {
                ClubServerResponse<List<ClubRestaurant>> r = mMapper.readValue(rtr, new TypeReference<ClubServerResponse<List<ClubRestaurant>>>() {
                });
                // A well-formed envelope with status false is a server-side rejection. It is
                // reported separately from transport and parse failures.
                if (!r.status) {
                    throw new ServerDataException(serverErrorResponse + " " + r.message);
                }
                return r.data;
            }
        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        } catch (IOException io) {
            throw io;
        } catch (ServerDataException io) {
            throw io;
        } catch (Exception io) {
            throw new TimeOutException();
        }
        return null;
    }

    public List<ClubEvents> getEvents(Activity c, String idSection, String memberId, String date) throws IOException, TimeOutException, ServerDataException {
        if (c == null) {
            return null;
        }
        ClubApplication app = (ClubApplication) c.getApplication();
        ClubContext context = app.getContext();
        try {
            String tk = TokenHelper.getToken(this);
            // The placeholder member id "SECTION_USER_ID" is sent as an empty string. Any other
            // value, including null, is passed through unchanged.
            if (!TextUtils.isEmpty(memberId) && memberId.equals("SECTION_USER_ID")) {
                memberId = "";
            }
            String action = serverActionEvents;
            // A user type of "Empleado", compared without regard to case, selects the employee
            // variant of the action. All other types use the member action.
            if(context.getUserType().equalsIgnoreCase("Empleado")){
                action = serverActionEmployeeEvents;
            }
            String rtr = proxy.getServerSectionDateAction(action, context.getCurrentIdClub(), context.getKeyParamWSUserId(), idSection, memberId, "28", serverDeviceValue, context.getUserType(), tk, date);
            if (rtr != null && !TextUtils.isEmpty(rtr) && mMapper != null) {
                ClubServerResponse<List<ClubEvents>> r = mMapper.readValue(rtr, new TypeReference<ClubServerResponse<List<ClubEvents>>>() {
                });
                if (!r.status) {
                    throw new ServerDataException(serverErrorResponse + " " + r.message);
                }
                return r.data;
            }
        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        } catch (IOException io) {
            throw io;
        } catch (ServerDataException io) {
            throw io;
        } catch (Exception io) {
            throw new TimeOutException();
        }
        return null;
    }

    /**
     * Uses the same member-id placeholder rule and "Empleado" action switch as getEvents, but
     * calls the section endpoint, which takes no date.
     */
    public List<ClubGallery> getGalleries(Activity c, String idSection, String memberId) throws IOException, TimeOutException, ServerDataException {
        if (c == null) {
            return null;
        }
        ClubApplication app = (ClubApplication) c.getApplication();
        ClubContext context = app.getContext();
        try {
            String tk = TokenHelper.getToken(this);
            if (!TextUtils.isEmpty(memberId) && memberId.equals("SECTION_USER_ID")) {
                memberId = "";
            }
            String action = serverActionGalleries;
            if(context.getUserType().equalsIgnoreCase("Empleado")){
                action = serverActionEmployeeGalleries;
            }
            String rtr = proxy.getServerSectionAction(action, context.getCurrentIdClub(), context.getKeyParamWSUserId(), idSection, memberId, "28", serverDeviceValue, context.getUserType(), tk);
            if (rtr != null && !TextUtils.isEmpty(rtr) && mMapper != null) {
                ClubServerResponse<List<ClubGallery>> r = mMapper.readValue(rtr, new TypeReference<ClubServerResponse<List<ClubGallery>>>() {
                });
                if (!r.status) {
                    throw new ServerDataException(serverErrorResponse + " " + r.message);
                }
                return r.data;
            }
        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        } catch (IOException io) {
            throw io;
        } catch (ServerDataException io) {
            throw io;
        } catch (Exception io) {
            throw new TimeOutException();
        }
        return null;
    }


    public List<ClubContact> getContacts(Activity c, String serviceName, String idSection) throws IOException, TimeOutException, ServerDataException {
        if (c == null) {
            return null;
        }
        ClubApplication app = (ClubApplication) c.getApplication();
        ClubContext context = app.getContext();
        try {
            String tk = TokenHelper.getToken(this);
            // Here the action name comes from the caller as serviceName rather than from a string
            // resource.
            String rtr = proxy.getServerQueryAction(serviceName, context.getCurrentIdClub(), idSection, "28", serverDeviceValue, context.getUserType(), tk);
            if (rtr != null && !TextUtils.isEmpty(rtr) && mMapper != null) {
                ClubServerResponse<List<ClubContact>> r = mMapper.readValue(rtr, new TypeReference<ClubServerResponse<List<ClubContact>>>() {
                });
                if (!r.status) {
                    throw new ServerDataException(serverErrorResponse + " " + r.message);
                }
                return r.data;
            }
        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        } catch (IOException io) {
            throw io;
        } catch (ServerDataException io) {
            throw io;
        } catch (Exception io) {
            throw new TimeOutException();
        }
        return null;
    }


    /**
     * Lists the guests of the given member. Unlike the section calls, memberId is sent exactly as
     * given.
     */
    public List<ClubGuestMember> getMemberGuests(Activity c, String memberId) throws IOException, TimeOutException, ServerDataException {
        if (c == null) {
            return null;
        }
        ClubApplication app = (ClubApplication) c.getApplication();
        ClubContext context = app.getContext();
        try {
            String tk = TokenHelper.getToken(this);
            String rtr = proxy.getServerMemberAction(serverActionGuestMember, context.getCurrentIdClub(), memberId, "28", serverDeviceValue, context.getUserType(), tk);
            if (rtr != null && !TextUtils.isEmpty(rtr) && mMapper != null) {
                ClubServerResponse<List<ClubGuestMember>> r = mMapper.readValue(rtr, new TypeReference<ClubServerResponse<List<ClubGuestMember>>>() {
                });
                if (!r.status) {
                    throw new ServerDataException(serverErrorResponse + " " + r.message);
                }
                return r.data;
            }
        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        } catch (IOException io) {
            throw io;
        } catch (ServerDataException io) {
            throw io;
        } catch (Exception io) {
            throw new TimeOutException();
        }
        return null;
    }

    /**
     * Same request shape as getMemberGuests, using the previous-guests action.
     */
    public List<ClubGuestMember> getPreviousGuestMember(Activity c, String memberId) throws IOException, TimeOutException, ServerDataException {
        if (c == null) {
            return null;
        }
        ClubApplication app = (ClubApplication) c.getApplication();
        ClubContext context = app.getContext();
        try {
            String tk = TokenHelper.getToken(this);
            String rtr = proxy.getServerMemberAction(serverActionPreviousGuestMember, context.getCurrentIdClub(), memberId, "28", serverDeviceValue, context.getUserType(), tk);
            if (rtr != null && !TextUtils.isEmpty(rtr) && mMapper != null) {
                ClubServerResponse<List<ClubGuestMember>> r = mMapper.readValue(rtr, new TypeReference<ClubServerResponse<List<ClubGuestMember>>>() {
                });
                if (!r.status) {
                    throw new ServerDataException(serverErrorResponse + " " + r.message);
                }
                return r.data;
            }
        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        } catch (IOException io) {
            throw io;
        } catch (ServerDataException io) {
            throw io;
        } catch (Exception io) {
            throw new TimeOutException();
        }
        return null;
    }

    /**
     * Returns the whole envelope rather than its data field, because callers only need the status
     * and message. The action name is supplied by the caller.
     */
    public ClubServerResponse cancelGuestInvitation(Activity c, String idGuest, String idInvitation, String service) throws IOException, TimeOutException, ServerDataException {
        if (c == null) {
            return null;
        }
        ClubApplication app = (ClubApplication) c.getApplication();
        ClubContext context = app.getContext();
        try {
            String tk = TokenHelper.getToken(this);

            String rtr = proxy.cancelGuestInvitationAction(service, context.getCurrentIdClub(),  idGuest,idInvitation, "28", serverDeviceValue, context.getUserType(), tk);
            if (rtr != null && !TextUtils.isEmpty(rtr) && mMapper != null) {
                // The response is parsed as a raw ClubServerResponse, so its data field is not
                // bound to a specific type.
                ClubServerResponse  r = mMapper.readValue(rtr, new TypeReference<ClubServerResponse>() {
                });
                if (!r.status) {
                    throw new ServerDataException(serverErrorResponse + " " + r.message);
                }
                return r;
            }
        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        } catch (IOException io) {
            throw io;
        } catch (ServerDataException io) {
            throw io;
        } catch (Exception io) {
            throw new TimeOutException();
        }
        return null;
    }

    /**
     * Same envelope handling as cancelGuestInvitation, sending the member id and authorization
     * value instead of guest and invitation ids.
     */
    public ClubServerResponse cancelAutorization(Activity c, String idMember, String autorization, String service) throws IOException, TimeOutException, ServerDataException {
        if (c == null) {
            return null;
        }
        ClubApplication app = (ClubApplication) c.getApplication();
        ClubContext context = app.getContext();
        try {
            String tk = TokenHelper.getToken(this);

            String rtr = proxy.cancelAutorizationAction(service, context.getCurrentIdClub(),  idMember,autorization, "28", serverDeviceValue, context.getUserType(), tk);
            if (rtr != null && !TextUtils.isEmpty(rtr) && mMapper != null) {
                ClubServerResponse  r = mMapper.readValue(rtr, new TypeReference<ClubServerResponse>() {
                });
                if (!r.status) {
                    throw new ServerDataException(serverErrorResponse + " " + r.message);
                }
                return r;
            }
        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        } catch (IOException io) {
            throw io;
        } catch (ServerDataException io) {
            throw io;
        } catch (Exception io) {
            throw new TimeOutException();
        }
        return null;
    }


    public List<ClubResService> getServices(Activity c, String idSection) throws IOException, TimeOutException, ServerDataException {
        if (c == null) {
            return null;
        }
        ClubApplication app = (ClubApplication) c.getApplication();
        ClubContext context = app.getContext();
        try {
            String tk = TokenHelper.getToken(this);
            String rtr = proxy.getServerMemberUserAction(serverActionServices, context.getCurrentIdClub(), context.getKeyParamWSUserId(), idSection, "28", serverDeviceValue, context.getUserType(), tk);
            if (rtr != null && !TextUtils.isEmpty(rtr) && mMapper != null) {
                ClubServerResponse<List<ClubResService>> r = mMapper.readValue(rtr, new TypeReference<ClubServerResponse<List<ClubResService>>>() {
                });
                if (!r.status) {
                    throw new ServerDataException(serverErrorResponse + " " + r.message);
                }
                return r.data;
            }
        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        } catch (IOException io) {
            throw io;
        } catch (ServerDataException io) {
            throw io;
        } catch (Exception io) {
            throw new TimeOutException();
        }
        return null;
    }


    /**
     * typeDoc selects one of three action strings, 0, 1 or 2, each with its own employee variant.
     * Any other value keeps the default member action from the line below, even for employees.
     */
    public List<ClubFile> getTypeDocuments(Activity c, String idSection, String idSubSection, final int typeDoc) throws IOException, TimeOutException, ServerDataException {
        if (c == null) {
            return null;
        }
        ClubApplication app = (ClubApplication) c.getApplication();
        ClubContext context = app.getContext();
        try {
            String tk = TokenHelper.getToken(this);
            // This default is what gets used when typeDoc matches no case.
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
            String rtr = proxy.getServerMemberUserSubModuleAction(serverAction, context.getCurrentIdClub(), context.getKeyParamWSUserId(), idSection, idSubSection, "28", serverDeviceValue, context.getUserType(), tk);
            if (rtr != null && !TextUtils.isEmpty(rtr) && mMapper != null) {
                ClubServerResponse<List<ClubFile>> r = mMapper.readValue(rtr, new TypeReference<ClubServerResponse<List<ClubFile>>>() {
                });
                if (!r.status) {
                    throw new ServerDataException(serverErrorResponse + " " + r.message);
                }
                return r.data;
            }
        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        } catch (IOException io) {
            throw io;
        } catch (ServerDataException io) {
            throw io;
        } catch (Exception io) {
            throw new TimeOutException();
        }
        return null;
    }

    public List<ClubResElement> getElements(Activity c, String idService) throws IOException, TimeOutException, ServerDataException {
        if (c == null) {
            return null;
        }
        ClubApplication app = (ClubApplication) c.getApplication();
        ClubContext context = app.getContext();
        try {
            String tk = TokenHelper.getToken(this);
            String rtr = proxy.getServerServiceAction(serverActionElementsService, context.getCurrentIdClub(), idService, "28", serverDeviceValue, context.getUserType(), tk);
            if (rtr != null && !TextUtils.isEmpty(rtr) && mMapper != null) {
                ClubServerResponse<List<ClubResElement>> r = mMapper.readValue(rtr, new TypeReference<ClubServerResponse<List<ClubResElement>>>() {
                });
                if (!r.status) {
                    throw new ServerDataException(serverErrorResponse + " " + r.message);
                }
                return r.data;
            }
        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        } catch (IOException io) {
            throw io;
        } catch (ServerDataException io) {
            throw io;
        } catch (Exception io) {
            throw new TimeOutException();
        }
        return null;
    }

    /**
     * The server returns a list of services; only the dates of the first service are returned.
     */
    public List<ClubResDate> getDates(Activity c, String idService, String idMember, String idElement, String date) throws IOException, TimeOutException, ServerDataException {
        if (c == null) {
            return null;
        }
        ClubApplication app = (ClubApplication) c.getApplication();
        ClubContext context = app.getContext();
        try {
            String tk = TokenHelper.getToken(this);
            // In this call idMember comes before the club id, and the user id and date are the
            // last two arguments.
            String rtr = proxy.getServerDateServiceAction(serverActionDatesService, idMember, context.getCurrentIdClub(), idService, idElement, "28", serverDeviceValue, context.getUserType(), tk, context.getKeyParamWSUserId(), date);
            if (rtr != null && !TextUtils.isEmpty(rtr) && mMapper != null) {
                // The response is parsed as services rather than dates, because the dates are
                // nested inside the first service.
                ClubServerResponse<List<ClubResService>> r = mMapper.readValue(rtr, new TypeReference<ClubServerResponse<List<ClubResService>>>() {
                });
                if (!r.status) {
                    throw new ServerDataException(serverErrorResponse + " " + r.message);
                }
                // A null first entry is reported as a server error. An empty data list instead
                // throws IndexOutOfBoundsException, which the generic catch turns into
                // TimeOutException.
                if (r.data.get(0) == null) {
                    throw new ServerDataException(serverErrorResponse + " " + r.message);
                }
                return r.data.get(0).dates;
            }
        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        } catch (IOException io) {
            throw io;
        } catch (ServerDataException io) {
            throw io;
        } catch (Exception io) {
            throw new TimeOutException();
        }
        return null;
    }

    /**
     * turn is sent as its decimal string, so for example 3 becomes "3". Only the first element
     * list of the first service's dateElements is returned.
     */
    public List<ClubResDateElement> getElementsDate(Activity c, String idService, String idMember, int turn, String idElement, String date, String idTurn) throws IOException, TimeOutException, ServerDataException {
        if (c == null) {
            return null;
        }
        ClubApplication app = (ClubApplication) c.getApplication();
        ClubContext context = app.getContext();
        try {
            String tk = TokenHelper.getToken(this);
            String rtr = proxy.getServerServiceDateTurnsAction(serverActionElementsDateService, context.getCurrentIdClub(), idService, idMember, String.valueOf(turn), idElement, date, context.getKeyParamWSUserId(), idTurn, "28", serverDeviceValue, context.getUserType(), tk);
            if (rtr != null && !TextUtils.isEmpty(rtr) && mMapper != null) {
                ClubServerResponse<List<ClubResService>> r = mMapper.readValue(rtr, new TypeReference<ClubServerResponse<List<ClubResService>>>() {
                });
                if (!r.status) {
                    throw new ServerDataException(serverErrorResponse + " " + r.message);
                }
                if (r.data.get(0) == null) {
                    throw new ServerDataException(serverErrorResponse + " " + r.message);
                }
                // Both get(0) calls throw IndexOutOfBoundsException on an empty list, and the
                // generic catch reports that as TimeOutException.
                return r.data.get(0).dateElements.get(0);
            }
        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        } catch (IOException io) {
            throw io;
        } catch (ServerDataException io) {
            throw io;
        } catch (Exception io) {
            throw new TimeOutException();
        }
        return null;
    }

}
