package clubs.zerotwo.com.miclubapp.net;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.employees.wrappers.access.ClubAccessResponse;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.classifieds.Classified;
import clubs.zerotwo.com.miclubapp.wrappers.classifieds.ClassifiedCategory;
import clubs.zerotwo.com.miclubapp.wrappers.directory.ClubContactComment;
import clubs.zerotwo.com.miclubapp.wrappers.guests.ClubHistoryGuest;
import clubs.zerotwo.com.miclubapp.wrappers.notifications.ClubNotification;
import clubs.zerotwo.com.miclubapp.wrappers.pay.PayReservationRes;
import clubs.zerotwo.com.miclubapp.wrappers.submodules.ClubSubmodule;
import clubs.zerotwo.com.miclubapp.wrappers.webview.ClubWebView;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.res.StringRes;
import org.androidannotations.rest.spring.annotations.RestService;
import org.springframework.util.MultiValueMap;

/**
 * Each public call returns null when the activity is null, the body is empty, no mapper is set or
 * the JSON fails to parse. It throws ServerDataException when the server reports status false,
 * rethrows IOException, and turns any other exception into TimeOutException.
 */
@EBean
public class ClubServiceClient {

    private ObjectMapper mMapper;

    @RestService
    ClubServiceRestPort proxy;

    @StringRes(R.string.server_app_version)
    String serverAppVersion;

    @StringRes(R.string.server_app_device)
    String serverDevice;

    @StringRes(R.string.server_app_device_value)
    String serverDeviceValue;

    @StringRes(R.string.server_app_type_app)
    String serverTypeApp;

    @StringRes(R.string.server_error)
    String serverErrorResponse;

    @StringRes(R.string.action_close_session)
    String serverActionCloseSession;

    @StringRes(R.string.action_validate_pay_reservation)
    String serverActionValidatePayRes;

    @StringRes(R.string.action_get_contractor_history)
    String serverActionHistoryContractors;

    @StringRes(R.string.action_get_guest_v1_history)
    String serverActionHistoryGuestV1;

    @StringRes(R.string.action_get_guest_v2_history)
    String serverActionHistoryGuestV2;

    @StringRes(R.string.action_get_notifications)
    String serverActionMemberNotification;

    @StringRes(R.string.action_get_classifieds_categories)
    String serverActionCategoryClassifieds;

    @StringRes(R.string.action_get_classifieds)
    String serverActionClassifieds;

    @StringRes(R.string.action_verify_document_guest)
    String serverActionVerifyDocument;

    @StringRes(R.string.action_validate_pay_event)
    String serverActionValidatePayEvent;

    @StringRes(R.string.action_validate_pay_hotel)
    String serverActionValidatePayHotel;

    @StringRes(R.string.action_contact_comments)
    String serverContactComments;

    @StringRes(R.string.action_contact_member_comments)
    String serverContactMemberComments;

    @StringRes(R.string.action_web_module)
    String serverActionWebModule;

    @StringRes(R.string.action_get_submodules)
    String serverGetSubmodules;

    /**
     * This is an inner, non-static class, so creating one needs an enclosing ClubServiceClient.
     * The catch-all blocks raise it for any unexpected runtime failure, not only for timeouts.
     */
    public class TimeOutException extends Exception {
    }

    /**
     * The message carries the server's own text, sometimes prefixed with serverErrorResponse. A
     * null server message appears as the word "null", e.g. "<error> null".
     */
    public class ServerDataException extends Exception {
        public ServerDataException(String msg) {
            super(msg);
        }
    }

    /**
     * Fetches notifications for idCurrUser. A successful response with no data comes back as null,
     * unlike the classified and history calls, which throw in that case.
     */
    public List<ClubNotification> getNotificationsUser(Activity activity, String idCurrUser) throws IOException, TimeOutException, ServerDataException {
        // With no activity there is no ClubContext to read the club id from, so no request is made
        // and the method returns null.
        if (activity != null) {
            // This cast sits outside the try, so a failure here reaches the caller as it is rather
            // than as TimeOutException.
            ClubContext context = ((ClubApplication) activity.getApplication()).getContext();
            try {
                // The token is fetched inside the try, so a runtime failure while getting it is
                // reported as TimeOutException.
                String token = TokenHelper.getToken(this);
                String response = proxy.getServerMemberAction(serverActionMemberNotification,
                        context.getCurrentIdClub(),
                        idCurrUser,
                        "28",
                        serverDeviceValue,
                        context.getUserType(),
                        token);
                if (response != null && !TextUtils.isEmpty(response)) {
                    // Without a mapper nothing is parsed and control falls through to return null.
                    if (mMapper != null) {
                        TypeReference<ClubServerResponse<List<ClubNotification>>> typeRef = new TypeReference<ClubServerResponse<List<ClubNotification>>>() {
                        };
                        ClubServerResponse<List<ClubNotification>> wrapper = mMapper.readValue(response, typeRef);
                        // The status flag decides success before data is read. A false status
                        // throws even if data is present.
                        if (!wrapper.status) {
                            throw new ServerDataException(serverErrorResponse + " " + wrapper.message);
                        }
                        return wrapper.data;
                    }
                }
            } catch (JsonProcessingException parseEx) {
                // JsonProcessingException is a subclass of IOException, so its catch must come
                // before the IOException one. A malformed body is only logged, and the caller gets
                // null instead of an exception.
                Log.d("json_Error", parseEx.toString());
            } catch (IOException ioEx) {
                throw ioEx;
            } catch (ServerDataException dataEx) {
                throw dataEx;
            } catch (Exception e) {
                // Anything not already handled, including runtime errors from the REST proxy, is
                // reported as a timeout.
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Posts a payment action using the caller's params. The common fields are added to that same
     * map, so reusing one map for a second call sends duplicate values under each key. This method
     * never returns null data on a false status, because that case throws.
     */
    public ClubServerResponse sendPostPayAction(Context context, MultiValueMap params) throws IOException, JsonProcessingException, TimeOutException, ServerDataException {
        try {
            String token = TokenHelper.getToken(this);
            // Unlike the other calls, the context cast is inside the try. A null or wrong context
            // therefore surfaces as TimeOutException.
            ClubContext clubContext = ((ClubApplication) context.getApplicationContext()).getContext();
            params.add("IDClub", clubContext.getCurrentIdClub());
            // "28" is the value sent under the app-version key. Every call passes the same
            // literal, so changing it in one place makes requests disagree.
            params.add(serverAppVersion, "28");
            params.add(serverDevice, serverDeviceValue);
            params.add(serverTypeApp, clubContext.getUserType());
            params.add("TokenID", token);
            String callResp = proxy.setServerPost(params);
            if (!TextUtils.isEmpty(callResp)) {
                if (mMapper != null) {
                    // The body is parsed as PayReservationRes, but the method's raw return type
                    // hides that generic type from callers.
                    TypeReference<ClubServerResponse<PayReservationRes>> refType = new TypeReference<ClubServerResponse<PayReservationRes>>() {
                    };
                    ClubServerResponse<PayReservationRes> data = mMapper.readValue(callResp, refType);
                    if (!data.status) {
                        throw new ServerDataException(serverErrorResponse + " " + data.message);
                    }
                    return data;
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
     * Returns the classified categories for the current club. A true status with null data is
     * treated as an error, so a non-null return is guaranteed when no exception is thrown and a
     * body was parsed.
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
                        // The error message falls back to the server text, which may be empty when
                        // status is true but data is missing.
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
     * Returns classifieds filtered by category, text, member status and page, all passed through
     * unchanged as strings. Error messages here carry only the server text, without the
     * serverErrorResponse prefix.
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
     * Ends the session on the server for the user id kept in ClubContext, not one passed by the
     * caller. The firebaseToken is forwarded as is.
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
                        // The raw ClubServerResponse type is used because only status and message
                        // are needed here; data is left untyped.
                        TypeReference<ClubServerResponse> refType = new TypeReference<ClubServerResponse>() {
                        };
                        ClubServerResponse data = mMapper.readValue(response, refType);
                        if (!data.status) {
                            throw new ServerDataException(data.message);
                        }
                        return data;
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
     * Unlike most calls, the status flag is not checked here. A response with status false is
     * returned to the caller, which must inspect it itself. ServerDataException is never thrown.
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
                        // Parse errors are caught below and yield null, so callers must handle
                        // null as well as a false status.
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
     * This follows the same contract as validatePayReservation: the status is not checked, and
     * null is returned on no activity, an empty body or bad JSON.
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
     * This follows the same contract as validatePayReservation, using the hotel action name and
     * the hotel proxy call.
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
     * Returns the comments for a directory entry. A true status with null data returns null rather
     * than throwing.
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
                        ClubServerResponse<List<ClubContactComment>> data = mMapper.readValue(response, typeRef);
                        if (!data.status) {
                            throw new ServerDataException(data.message);
                        }
                        return data.data;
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
     * This uses the same proxy call as getContactComments and differs only in the action name. The
     * id passed is a comment id in the directory-id position.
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
                        ClubServerResponse<List<ClubContactComment>> data = mMapper.readValue(response, typeRef);
                        if (!data.status) {
                            throw new ServerDataException(data.message);
                        }
                        return data.data;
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
     * Returns the submodules for idUser. A true status with null data returns null.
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
                        ClubServerResponse<List<ClubSubmodule>> data = mMapper.readValue(response, typeRef);
                        if (!data.status) {
                            throw new ServerDataException(data.message);
                        }
                        return data.data;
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
     * The server answers with a list, and only its first element is used. Any further entries are
     * ignored.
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
                        ClubServerResponse<List<ClubWebView>> data = mMapper.readValue(response, typeRef);
                        // The status is not checked here. A null or empty list gives null, the
                        // same as a failed parse.
                        if (data.data != null && data.data.size() > 0) {
                            return data.data.get(0);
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
     * Guest history, version 1. A false status or null data throws ServerDataException with only
     * the server text.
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
     * Guest history, version 2. It has the same contract as version 1, using its own action name
     * and proxy call.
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
     * Contractor history reuses the guest history type, so both share one model. A false status or
     * null data throws.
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
     * Looks up a guest by document number. A true status with null data returns null rather than
     * throwing.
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
                        // The data may be null here even on success, so callers must check it
                        // before reading access fields.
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
}
