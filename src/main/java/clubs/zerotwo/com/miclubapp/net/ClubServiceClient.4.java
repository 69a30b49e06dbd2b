package clubs.zerotwo.com.miclubapp.net;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.access.ClubAccessContractor;
import clubs.zerotwo.com.miclubapp.wrappers.access.ClubAccessGuest;
import clubs.zerotwo.com.miclubapp.wrappers.access.ClubAccessParameters;
import clubs.zerotwo.com.miclubapp.wrappers.billing.ClubBillingResponse;
import clubs.zerotwo.com.miclubapp.wrappers.pqrs.ClubArea;
import clubs.zerotwo.com.miclubapp.wrappers.pqrs.ClubPQR;
import clubs.zerotwo.com.miclubapp.wrappers.pqrs.ClubPQRSType;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubMyReservation;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.assistant.ClubReservationAssistant;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.assistant.ClubReservationAssistantResponse;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.beneficiaries.ClubReservationMember;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.modes.ClubReservationMode;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.res.StringRes;
import org.androidannotations.rest.spring.annotations.RestService;

// Service calls that fetch reservations, PQR records, club areas, access data,
// beneficiaries and billing information from the remote server.
@EBean
public class ClubServiceClient {

    @StringRes(R.string.server_error)
    String serverErrorResponse;

    @StringRes(R.string.server_error_response)
    String serverErrorData;

    @StringRes(R.string.action_is_photo_user_changed)
    String serverActionIsUserChangedPhoto;

    @StringRes(R.string.action_is_photo_employee_changed)
    String serverActionIsEmployeeChangedPhoto;

    @StringRes(R.string.action_get_assistants)
    String serverActionAssistants;

    @StringRes(R.string.action_get_modes)
    String serverActionModes;

    @StringRes(R.string.action_access_parameters)
    String serverActionAccessParameters;

    @StringRes(R.string.action_access_employee_parameters)
    String serverActionAccessEmployeeParameters;

    @StringRes(R.string.action_beneficiaries)
    String serverActionBeneficiaries;

    @StringRes(R.string.action_associated_reservations)
    String serverActionAssociatedReservations;

    @StringRes(R.string.action_get_billings)
    String serverActionBillings;

    @StringRes(R.string.action_pqr_type)
    String serverActionGetPQRTypes;

    @StringRes(R.string.action_pqr_type_employee)
    String serverActionGetPQREmployeeTypes;

    @StringRes(R.string.action_club_areas)
    String serverActionClubAreas;

    @StringRes(R.string.action_club_areas_employee)
    String serverActionClubEmployeeAreas;

    @StringRes(R.string.server_app_device_value)
    String serverDeviceValue;

    /**
     * When this is null, no response is parsed. Every call then falls through to null, or to false
     * in isUserChangedPhoto, even after a successful request.
     */
    private ObjectMapper mMapper;

    @RestService
    ClubServiceRestPort proxy;

    /**
     * This is a non-static inner class, so each instance keeps a reference to this client. The
     * catch-all handlers raise it for any failure that is not IO, parsing or a server-reported
     * error.
     */
    public class TimeOutException extends Exception {
        public TimeOutException(){}
    }

    /**
     * The message starts with the localized server error text. When the server's own message is
     * null, Java string concatenation appends the text "null".
     */
    public class ServerDataException extends Exception {
        public ServerDataException(String message) {
            super(message);
        }
    }

    /**
     * Returns the reservation list from the server. It returns null when the activity is null, the
     * body is empty, the mapper is null or the JSON cannot be parsed. A false status raises
     * ServerDataException.
     */
    public List<ClubMyReservation> getAssociatedReservations(Activity activity, String username, String userType)
            throws IOException, TimeOutException, ServerDataException {
        if(activity!=null) {
            ClubContext context = ((ClubApplication) activity.getApplication()).getContext();
            try {
                // The token is fetched on every call, inside the try. A runtime failure there is
                // reported as TimeOutException, not passed through.
                String token = TokenHelper.getToken(this);

                // userType is sent as its own argument and the session's user type is sent again
                // in the last position, so the two can differ.
                String response =
                        proxy.getServerServiceAssociateReservationsAction(serverActionAssociatedReservations, context.getCurrentIdClub(),
                                userType, username, "28",serverDeviceValue,
                                context.getUserType() ,token);
                // The null check comes first, so isEmpty is reached only for non-null text. An
                // empty body skips parsing and returns null.
                if (response != null && !TextUtils.isEmpty(response)) {
                    if (mMapper != null) {

                        ClubServerResponse<List<ClubMyReservation>> objectResponse =
                                (ClubServerResponse<List<ClubMyReservation>>) mMapper
                                        .readValue(response, new TypeReference<ClubServerResponse<List<ClubMyReservation>>>() {});
                        // A false status is turned into ServerDataException carrying the server's
                        // message. The data field is never returned in that case.
                        if(objectResponse.status) {

                            return objectResponse.data;
                        } else {
                            throw new ServerDataException(serverErrorResponse+" "+objectResponse.message);
                        }
                    }
                }
            } catch (JsonProcessingException exc) {
                // JsonProcessingException extends IOException, so this handler must stay ahead of
                // the IOException one or the code will not compile. A malformed body is only
                // logged, and the method then returns null instead of throwing.
                Log.d("json_Error", exc.toString());
            } catch (IOException ioExc) {
                // Network and other IO failures reach the caller unchanged.
                throw ioExc;
            } catch (ServerDataException exc) {
                // Rethrown here so the catch-all below does not turn a server-reported error into
                // TimeOutException.
                throw exc;
            } catch (Exception ex) {
                // Everything else becomes TimeOutException. This includes a runtime failure from
                // the token lookup or the REST proxy and a null user type.
                throw new TimeOutException();
            }
        }
        return null;
    }

    public List<ClubPQRSType> getPQRsTypes(Activity activity)
            throws IOException, TimeOutException, ServerDataException {
        // "Empleado" members get the employee PQR types action. Every other user type gets the
        // general one.
        if(activity!=null) {
            ClubContext context = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                String tmpActionName = serverActionGetPQRTypes;
                // Only the user type "Empleado", in any letter case, switches to the employee
                // action. A null user type throws inside the try and ends as TimeOutException.
                if(context.getUserType().equalsIgnoreCase("Empleado")) {
                    tmpActionName = serverActionGetPQREmployeeTypes;
                }
                String response =
                        proxy.getServerAction(tmpActionName, context.getCurrentIdClub(), "28",
                                serverDeviceValue, context.getUserType(), token);
                if (response != null && !TextUtils.isEmpty(response)) {
                    if (mMapper != null) {

                        ClubServerResponse<List<ClubPQRSType>> objectResponse =
                                (ClubServerResponse<List<ClubPQRSType>>) mMapper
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
     * The caller picks the action name, so this one request shape serves several PQR listings.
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
                                (ClubServerResponse<List<ClubPQR>>) mMapper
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
     * The server answers with a list. Only its first entry is returned. An empty list makes get(0)
     * throw, and the catch-all reports that as TimeOutException.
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
                                (ClubServerResponse<List<ClubPQR>>) mMapper
                                        .readValue(response, new TypeReference<ClubServerResponse<List<ClubPQR>>>() {});
                        if(objectResponse.status) {

                            // A successful status with null data throws NullPointerException here,
                            // which also surfaces as TimeOutException.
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

    public List<ClubArea> getClubAreas(Activity activity)
            throws IOException, TimeOutException, ServerDataException {
        if(activity!=null) {
            ClubContext context = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                String tmpAction = serverActionClubAreas;
                // This is the same employee switch as for PQR types: "Empleado" selects the
                // employee areas action.
                if(context.getUserType().equalsIgnoreCase("Empleado")) {
                    tmpAction = serverActionClubEmployeeAreas;
                }
                String response =
                        proxy.getServerAction(tmpAction, context.getCurrentIdClub(), "28",
                                serverDeviceValue, context.getUserType(), token);
                if (response != null && !TextUtils.isEmpty(response)) {
                    if (mMapper != null) {

                        ClubServerResponse<List<ClubArea>> objectResponse =
                                (ClubServerResponse<List<ClubArea>>) mMapper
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
     * Returns true only when the server reports success. A false status throws ServerDataException
     * instead of returning false. So false comes back only for a null activity, an empty body, a
     * null mapper or unparsable JSON.
     */
    public boolean isUserChangedPhoto(Activity activity, String user)
            throws IOException, TimeOutException, ServerDataException {
        // The employee photo action is used when the user type is "Empleado". Otherwise the member
        // action is used.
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

                        // The data payload is never read. Only status and message matter, so a raw
                        // list type is enough to parse it.
                        ClubServerResponse objectResponse =
                                (ClubServerResponse) mMapper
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
     * Returns the assistants held in the response field of the first element of data.
     */
    public List<ClubReservationAssistant> getAssistantsService(Activity activity,
                                                               String areaId, String startDate, String endDate, boolean isWaitList)
            throws IOException, TimeOutException, ServerDataException {
        if(activity!=null) {
            ClubContext context = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String token = TokenHelper.getToken(this);

                // startDate and endDate are passed through as given. No format is checked here.
                String response =
                        proxy.getActionDateHourActionWL(serverActionAssistants,
                                context.getCurrentIdClub(), areaId, startDate, endDate,
                                "28", serverDeviceValue, context.getUserType(), token, (isWaitList?"S":"N"));
                if (response != null && !TextUtils.isEmpty(response)) {
                    if (mMapper != null) {

                        ClubServerResponse<List<ClubReservationAssistantResponse>> objectResponse =
                                (ClubServerResponse<List<ClubReservationAssistantResponse>>) mMapper
                                        .readValue(response, new TypeReference<ClubServerResponse<List<ClubReservationAssistantResponse>>>() {
                                        });
                        if (objectResponse.status) {
                            // Null data under a successful status is treated as a server error,
                            // with the same message as a failed status. An empty list instead
                            // fails in get(0) and ends as TimeOutException.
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
                                (ClubServerResponse<List<ClubReservationMode>>) mMapper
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
     * Returns the first parameter set from the server. It returns null when the activity is null,
     * the body is empty, the mapper is null or the JSON cannot be parsed.
     */
    public ClubAccessParameters getAccessParameters(Activity activity)
            throws IOException, TimeOutException, ServerDataException {
        // This stays null unless a successful response with data is parsed.
        ClubAccessParameters result = null;
        if(activity!=null) {
            ClubContext context = ((ClubApplication) activity.getApplication()).getContext();

            try {
                String token = TokenHelper.getToken(this);
                String tmpAction = serverActionAccessParameters;
                // "Empleado", in any letter case, selects the employee access parameters action.
                if(context.getUserType().equalsIgnoreCase("Empleado")) {
                    tmpAction = serverActionAccessEmployeeParameters;
                }
                String response =
                        proxy.getServerAction(tmpAction, context.getCurrentIdClub(), "28",
                                serverDeviceValue, context.getUserType(), token);
                if (response != null && !TextUtils.isEmpty(response)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubAccessParameters>> objectResponse =
                                (ClubServerResponse<List<ClubAccessParameters>>) mMapper
                                        .readValue(response, new TypeReference<ClubServerResponse<List<ClubAccessParameters>>>() {});
                        if(objectResponse.status) {
                            if(objectResponse.data!=null) {
                                result = objectResponse.data.get(0);
                            } else {
                                // When data is missing, serverErrorData is used alone, without the
                                // server message.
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
            } catch (Exception ex) {
                throw new TimeOutException();
            }
        }

        return result;
    }


    /**
     * The query and action name come from the caller. The request is identical to the contractor
     * lookup, and only the element type used to read data differs.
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
                                (ClubServerResponse<List<ClubAccessGuest>>) mMapper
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
     * This sends the same request as getGuestAccessForMember, with data read as contractor
     * entries.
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
                                (ClubServerResponse<List<ClubAccessContractor>>) mMapper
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
     * Unlike the other calls, the data here is a single object, not a list, so it is returned as
     * parsed, null included.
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
                                (ClubServerResponse<ClubReservationMember>) mMapper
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
     * Returns the first billing entry.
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
                                (ClubServerResponse<List<ClubBillingResponse>>) mMapper
                                        .readValue(response, new TypeReference<ClubServerResponse<List<ClubBillingResponse>>>() {});
                        if(objectResponse.status) {
                            // When data is null under a successful status, no exception is thrown
                            // and the method returns null.
                            if (objectResponse.data !=null) {
                                // An empty data list fails in get(0) and ends as TimeOutException.
                                ClubBillingResponse entity_factura = objectResponse.data.get(0);
                                // A null first entry is reported with the server's message,
                                // although the status was successful.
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
}
