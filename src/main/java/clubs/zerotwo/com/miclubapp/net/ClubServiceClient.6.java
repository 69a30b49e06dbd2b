package clubs.zerotwo.com.miclubapp.net;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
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
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.res.StringRes;
import org.androidannotations.rest.spring.annotations.RestService;
import org.springframework.util.MultiValueMap;

// Sends requests to the club server and turns its replies into typed results or errors.
@EBean
public class ClubServiceClient {

    /**
     * AndroidAnnotations injects the proxy and the string resources below into its generated
     * subclass. That is why these fields are package-private rather than private.
     */
    @RestService
    ClubServiceRestPort proxy;

    @StringRes(R.string.action_get_ads)
    String serverActionAds;

    @StringRes(R.string.action_exchanges_clubes)
    String serverActionClubExchange;

    @StringRes(R.string.action_exchanges_member)
    String serverActionExchangeMember;

    @StringRes(R.string.action_students_member)
    String serverActionSchoolStudents;

    @StringRes(R.string.action_school_validate)
    String serverActionSchoolValidate;

    @StringRes(R.string.action_get_auth)
    String serverActionAuthsMember;

    @StringRes(R.string.action_cancel_school_auth)
    String serverActionSchoolDelete;

    @StringRes(R.string.action_get_delivery_config)
    String serverActionDeliveryConfig;

    @StringRes(R.string.action_delete_user_purchase)
    String serverActionDeleteDelivery;

    @StringRes(R.string.action_get_hotel_config)
    String serverActionConfHotel;

    @StringRes(R.string.action_get_hotel_guest)
    String serverActionGuestHotel;

    @StringRes(R.string.action_get_dates_validation)
    String serverActionRoomsHotel;

    @StringRes(R.string.action_get_hotel_reservation)
    String serverActionHotelResMember;

    @StringRes(R.string.server_error)
    String serverErrorResponse;

    @StringRes(R.string.server_app_version)
    String serverAppVersion;

    @StringRes(R.string.server_app_device)
    String serverDevice;

    @StringRes(R.string.server_app_device_value)
    String serverDeviceValue;

    @StringRes(R.string.server_app_type_app)
    String serverTypeApp;


    /**
     * Every method checks this for null before parsing and returns null while it is unset.
     */
    private ObjectMapper mMapper;


    /**
     * This is an inner, non-static class. Code outside this client needs an instance to create
     * one, as client.new ServerDataException(...), but catching it needs none.
     */
    public class ServerDataException extends Exception {
        public ServerDataException(String message) {
            super(message);
        }
    }

    /**
     * Carries no message. It is thrown for any failure that is neither an IOException nor a
     * ServerDataException, not only for timeouts.
     */
    public class TimeOutException extends Exception {

    }


    // Consumo servicio de publicidad
    public ClubAdResponse getAdsClub(Activity act) throws IOException, TimeOutException, ServerDataException {
        // A null activity skips the request and returns null. So a null result can mean no
        // activity, an empty reply, JSON that could not be parsed, or no data.
        if (act != null) {
            // The cast needs the activity's application to be a ClubApplication. This line sits
            // outside the try, so a ClassCastException reaches the caller unwrapped and is not
            // turned into TimeOutException.
            ClubContext clubContext = ((ClubApplication) act.getApplication()).getContext();
            try {
                // Token
                String token = TokenHelper.getToken(this);
                // Realizo request
                String clubResponseString = proxy.getServerAction(serverActionAds, clubContext.getCurrentIdClub(), "28", serverDeviceValue, clubContext.getUserType(), token);
                // A null or empty reply skips parsing and returns null. While mMapper is null, the
                // request is still sent but nothing is parsed.
                if (clubResponseString != null && !TextUtils.isEmpty(clubResponseString) && mMapper != null) {
                    ClubServerResponse<List<ClubAdResponse>> clubServerResponse = mMapper.readValue(clubResponseString, new TypeReference<ClubServerResponse<List<ClubAdResponse>>>() {
                    });
                    if (!clubServerResponse.status) {
                        // If the server message is null, the text ends in "null", because string
                        // concatenation prints it that way.
                        throw new ServerDataException(serverErrorResponse + " " + clubServerResponse.message);
                    }
                    // Only the first element of the list is returned. An empty or missing list
                    // gives null.
                    if (clubServerResponse.data != null && clubServerResponse.data.size() > 0) {
                        return clubServerResponse.data.get(0);
                    }
                }
            } catch (JsonProcessingException e) {
                // JsonProcessingException extends IOException, so this clause must stay ahead of
                // the IOException one. A reply that cannot be parsed is only logged, and the
                // method falls through to return null instead of throwing.
                Log.d("json_Error", e.toString());
            } catch (IOException e1) {
                // Network and I/O failures other than JSON parsing are rethrown unchanged.
                throw e1;
            } catch (ServerDataException e2) {
                throw e2;
            } catch (Exception e) {
                // Anything else thrown inside the try reaches the caller as a TimeOutException
                // with no message or cause. This includes runtime errors from the REST proxy or
                // the token lookup.
                throw new TimeOutException();
            }
        }
        return null;
    }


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
                    // The data list is returned as the server sent it, so it may be null even when
                    // status is true.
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
                    // Reads students from the data object. A successful reply without data throws
                    // NullPointerException here, and the catch-all below turns it into
                    // TimeOutException.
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
     * A non-null result always has status true, because a false status throws ServerDataException
     * before the return.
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
                    // The TypeReference is raw, so Jackson fills data with generic maps and lists
                    // instead of a typed object.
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
     * As with validatePwd, a non-null result always has status true.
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
                    // Only the first configuration is returned. An empty or missing list gives
                    // null.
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
     * A non-null result always has status true. A false status throws ServerDataException instead.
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
                        // Unlike most methods here, the message is the server text alone, without
                        // the serverErrorResponse prefix.
                        throw new ServerDataException(clubServerResponse.message);
                    }
                    // An empty or missing data list falls through to return null.
                    if (clubServerResponse.data != null && clubServerResponse.data.size() > 0) {
                        ClubHotelConfiguration hotel = clubServerResponse.data.get(0);
                        // Even when status is true, a null first entry is reported as a
                        // ServerDataException that carries the server message.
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
     * Returns the whole response rather than just data, so callers get status and message along
     * with the room list.
     */
    public ClubServerResponse<List<ClubHotelResponse>> getRoomsAvalaible(Activity act, String idMember, String datein, String dateend) throws IOException, TimeOutException, ServerDataException {
        if (act != null) {
            ClubContext clubContext = ((ClubApplication) act.getApplication()).getContext();
            try {
                // Token
                String token = TokenHelper.getToken(this);
                // Realizo request
                String clubResponseString = proxy.getDateInitEndMemberAction(serverActionRoomsHotel, clubContext.getCurrentIdClub(), idMember, datein, dateend, "28", serverDeviceValue, clubContext.getUserType(), token);
                if (clubResponseString != null && !TextUtils.isEmpty(clubResponseString) && mMapper != null) {
                    ClubServerResponse<List<ClubHotelResponse>> clubServerResponse = mMapper.readValue(clubResponseString, new TypeReference<ClubServerResponse<List<ClubHotelResponse>>>() {
                    });
                    if (!clubServerResponse.status) {
                        // The server message is prefixed only with a single space, without the
                        // serverErrorResponse text.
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
                    // The guest list is returned as sent and may be null on a successful reply.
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
        // Unlike the other methods, there is no null check on act. A null context fails inside the
        // try and surfaces as TimeOutException, and so does a context whose application is not a
        // ClubApplication.
        try {
            String token = TokenHelper.getToken(this);
            ClubContext clubContext = ((ClubApplication) act.getApplicationContext()).getContext();
            // These entries are added to the caller's map in place. MultiValueMap.add appends, so
            // passing the same map to a second call sends each of these keys twice.
            params.add("IDClub", clubContext.getCurrentIdClub());
            // The literal "28" is the value sent under the app-version key here. It also fills the
            // same argument position in every GET request of this class, so changing it means
            // changing each call.
            params.add(serverAppVersion, "28");
            params.add(serverDevice, serverDeviceValue);
            params.add(serverTypeApp, clubContext.getUserType());
            params.add("TokenID", token);
            //Server Response
            String clubResponseString = proxy.setServerPost(params);
            // TextUtils.isEmpty also covers null, so a null or empty reply returns null without
            // parsing.
            if (!TextUtils.isEmpty(clubResponseString) && mMapper != null) {
                ClubServerResponse<List<ClubHotelReservation>> context = mMapper.readValue(clubResponseString, new TypeReference<ClubServerResponse<List<ClubHotelReservation>>>() {
                });
                // A non-null result always has status true.
                if (!context.status) {
                    throw new ServerDataException(serverErrorResponse + " " + context.message);
                }
                return context;
            }
        } catch (JsonProcessingException e) {
            // Here too the JSON clause must stay before the IOException one. ServerDataException
            // extends Exception directly, so its place among the other clauses does not matter.
            Log.d("json_Error", e.toString());
        } catch (ServerDataException e2) {
            throw e2;
        } catch (IOException e1) {
            throw e1;
        } catch (Exception e) {
            // Runtime failures from the cast, the token lookup or the POST itself all become
            // TimeOutException.
            throw new TimeOutException();
        }
        return null;
    }

    // Consulta de reservaciones
    public List<ClubHotelMemReservation> getHotelMemberReservations(Activity act, String idMember, String idPurchase) throws IOException, TimeOutException, ServerDataException {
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
                    // The reservation list is returned as sent and may be null on a successful
                    // reply.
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
}
