package clubs.zerotwo.com.miclubapp.net;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.employees.wrappers.access.ClubAccessResponse;
import clubs.zerotwo.com.miclubapp.employees.wrappers.pqr.ClubPQRState;
import clubs.zerotwo.com.miclubapp.employees.wrappers.schedule.ClubSchedule;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.ClubToken;
import clubs.zerotwo.com.miclubapp.wrappers.classifieds.ClassifiedConfig;
import clubs.zerotwo.com.miclubapp.wrappers.events.ClubField;
import clubs.zerotwo.com.miclubapp.wrappers.mail.ClubMailConfig;
import clubs.zerotwo.com.miclubapp.wrappers.mail.ClubMailResponse;
import clubs.zerotwo.com.miclubapp.wrappers.mail.ClubMailType;
import clubs.zerotwo.com.miclubapp.wrappers.news.ClubNewsConfig;
import clubs.zerotwo.com.miclubapp.wrappers.poll.ClubPollResponse;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubMyReservation;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.res.StringRes;
import org.androidannotations.rest.spring.annotations.RestService;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@EBean
public class ClubServiceClient {

    @RestService
    ClubServiceRestPort proxy;

    @StringRes(R.string.pwd_token)
    String pwdToken;

    @StringRes(R.string.user_token)
    String userToken;

    @StringRes(R.string.get_token)
    String actionGetToken;

    @StringRes(R.string.server_app_version)
    String serverAppVersion;

    @StringRes(R.string.server_app_type_app)
    String serverTypeApp;

    @StringRes(R.string.server_app_device)
    String serverDevice;

    @StringRes(R.string.server_app_device_value)
    String serverDeviceValue;

    @StringRes(R.string.action_members)
    String serverActionMembers;

    @StringRes(R.string.search_guest_tag)
    String serverActionSearchTag;

    @StringRes(R.string.get_dyn_contractor_field)
    String serverGetContractorDynamic;

    @StringRes(R.string.get_dyn_guest_field)
    String serverGetGuestDynamic;

    @StringRes(R.string.action_schedule)
    String serverActionSchedule;

    @StringRes(R.string.action_member_reservations)
    String serverActionMemberReservations;

    @StringRes(R.string.action_get_user_mails)
    String serverGetMail;

    @StringRes(R.string.action_get_user_mails_types)
    String serverGetMailTypes;

    @StringRes(R.string.get_mail_config)
    String serverGetMailConfig;

    @StringRes(R.string.get_news_config)
    String serverActionGetNewsConfig;

    @StringRes(R.string.action_get_pqr_states)
    String serverActionGetPQRStates;

    @StringRes(R.string.config_classifieds)
    String serverClassifiedConfig;

    /**
     * Every method skips parsing and returns null while this is null.
     */
    private ObjectMapper mMapper;

    /**
     * @return lista de miembros de un club
     */
    public List<ClubMember> getClubAllMembersFilter(Activity activity, String textSearch) throws IOException, TimeOutException, ServerDataException {
        List<ClubMember> clubMemberList = null;

        // A null activity skips the request entirely and returns null.
        if (activity != null) {
            // The cast is outside the try. An application that is not a ClubApplication therefore
            // fails with ClassCastException, not TimeOutException.
            ClubContext ctx = ((ClubApplication) activity.getApplication()).getContext();

            try {

                // A token is looked up before every request, and TokenHelper receives this client.
                // IOException and ServerDataException from it are rethrown as is; anything else
                // becomes TimeOutException.
                String token = TokenHelper.getToken(this);
                // "28" is the same value getToken posts under the serverAppVersion key. Every
                // request in this class sends it, so a change has to be made in all of them.
                String result = proxy.getServerQueryAction(serverActionMembers, ctx.getCurrentIdClub(), textSearch, "28", serverDeviceValue, ctx.getUserType(), token);

                if (result != null && !TextUtils.isEmpty(result)) {
                    // The body is parsed only when a mapper is set. With no mapper the method
                    // falls through and returns null, as it does for a null activity or an empty
                    // body.
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubMember>> clubServerResponse = mMapper.readValue(result, new TypeReference<ClubServerResponse<List<ClubMember>>>() {
                        });
                        if (clubServerResponse.status) {
                            // Unlike most list getters here, a successful status with null data is
                            // reported as a ServerDataException instead of being returned as null.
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
                // JsonProcessingException is a subclass of IOException, so this handler has to
                // stay above the IOException one. Malformed JSON is only logged, and the method
                // then returns null instead of throwing.
                Log.d("json_Error", e.toString());
            } catch (IOException ioe) {
                throw ioe;
            } catch (ServerDataException sde) {
                throw sde;
            } catch (Exception e) {
                // Anything not already rethrown surfaces to the caller as a TimeOutException with
                // no message. That includes runtime failures from the token lookup, the proxy or
                // the mapper.
                throw new TimeOutException();
            }
        }
        return clubMemberList;
    }

    /**
     * Returns the PQR states for the current club. Returns null when activity is null, the body is
     * empty or the JSON is malformed.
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
        if (activity != null) {
            ClubContext ctx = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                // The date strings are passed through unchanged; nothing here checks their format
                // or order.
                String result = proxy.getServerDateMemberAction(serverActionSchedule, ctx.getCurrentIdClub(), ctx.getKeyParamWSUserId(), dateFrom, dateTo, "28", serverDeviceValue, ctx.getUserType(), token);
                if (result != null && !TextUtils.isEmpty(result)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubSchedule>> clubServerResponse = mMapper.readValue(result, new TypeReference<ClubServerResponse<List<ClubSchedule>>>() {
                        });
                        // A successful status returns data as is, which may be null.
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

        if (activity != null) {
            ClubContext ctx = ((ClubApplication) activity.getApplication()).getContext();

            try {

                String token = TokenHelper.getToken(this);
                // All arguments are strings, so swapping two of them still compiles. scheduleId
                // must stay after the device value, matching the proxy method's parameter order.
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
        if (activity != null) {
            ClubContext ctx = ((ClubApplication) activity.getApplication()).getContext();

            try {
                String token = TokenHelper.getToken(this);
                String result = "";
                // A non-empty mailId fetches by mail id through the query action; otherwise the
                // mails are fetched for userId.
                if (!TextUtils.isEmpty(mailId)) {
                    result = proxy.getServerQueryAction(serverGetMail, ctx.getCurrentIdClub(), mailId, "28", serverDeviceValue, ctx.getUserType(), token);
                } else {
                    result = proxy.getServerMemberUserAction(serverGetMail, ctx.getCurrentIdClub(), ctx.getKeyParamWSUserId(), userId, "28", serverDeviceValue, ctx.getUserType(), token);
                }

                if (result != null && !TextUtils.isEmpty(result)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubMailResponse>> clubServerResponse = mMapper.readValue(result, new TypeReference<ClubServerResponse<List<ClubMailResponse>>>() {
                        });
                        // An empty or missing list is treated as a server error even when status
                        // is true. Only the first entry is returned.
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
        if (activity != null) {
            ClubContext ctx = ((ClubApplication) activity.getApplication()).getContext();

            try {
                String token = TokenHelper.getToken(this);
                // pollActionId is used directly as the action name, so the caller chooses which
                // poll service is queried.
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
        try {
            // LinkedMultiValueMap keeps insertion order, so the form fields are sent in the order
            // added. This request carries no token, because it is the call that obtains one.
            MultiValueMap<String, Object> postParam = new LinkedMultiValueMap<String, Object>();
            // Usuario, Clave, action and IDClub are literal keys. The version, device and app-type
            // keys come from string resources.
            postParam.add("Usuario", userToken);
            postParam.add("Clave", pwdToken);
            postParam.add("action", actionGetToken);
            // ctx is dereferenced inside the try with no null check. A null ctx therefore surfaces
            // as TimeOutException.
            postParam.add("IDClub", ctx.getCurrentIdClub());
            postParam.add(serverAppVersion, "28");
            postParam.add(serverDevice, serverDeviceValue);
            postParam.add(serverTypeApp, ctx.getUserType());

            String result = proxy.setServerPost(postParam);

            if (!TextUtils.isEmpty(result)) {
                if (mMapper != null) {
                    ClubServerResponse<List<ClubToken>> clubServerResponse = mMapper.readValue(result, new TypeReference<ClubServerResponse<List<ClubToken>>>() {
                    });
                    // A null first entry is rejected. The server's own message is replaced by the
                    // fixed text "Unathorized".
                    if (clubServerResponse.status && clubServerResponse.data != null && clubServerResponse.data.get(0) != null)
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
        if (activity != null) {
            ClubContext ctx = ((ClubApplication) activity.getApplication()).getContext();

            try {
                String token = TokenHelper.getToken(this);
                String result = proxy.getServerAction(serverGetMailConfig, ctx.getCurrentIdClub(), "28", serverDeviceValue, ctx.getUserType(), token);

                if (result != null && !TextUtils.isEmpty(result)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubMailConfig>> clubServerResponse = mMapper.readValue(result, new TypeReference<ClubServerResponse<List<ClubMailConfig>>>() {
                        });
                        // Only the first config is returned. An empty or missing list counts as a
                        // server error.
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
        if (activity != null) {
            ClubContext ctx = ((ClubApplication) activity.getApplication()).getContext();

            try {
                String token = TokenHelper.getToken(this);
                String result = proxy.getServerMemberUserAction(serverActionGetNewsConfig, ctx.getCurrentIdClub(), ctx.getKeyParamWSUserId(), idUser, "28", serverDeviceValue, ctx.getUserType(), token);

                if (result != null && !TextUtils.isEmpty(result)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubNewsConfig>> clubServerResponse = mMapper.readValue(result, new TypeReference<ClubServerResponse<List<ClubNewsConfig>>>() {
                        });
                        // Same first-entry rule as getMailConfig: no entries means
                        // ServerDataException.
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
        if (activity != null) {
            ClubContext ctx = ((ClubApplication) activity.getApplication()).getContext();

            try {
                String token = TokenHelper.getToken(this);
                String result = proxy.getServerMemberUserAction(serverClassifiedConfig, ctx.getCurrentIdClub(), ctx.getKeyParamWSUserId(), idUser, "28", serverDeviceValue, ctx.getUserType(), token);

                if (result != null && !TextUtils.isEmpty(result)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClassifiedConfig>> clubServerResponse = mMapper.readValue(result, new TypeReference<ClubServerResponse<List<ClassifiedConfig>>>() {
                        });
                        // A successful status with no entries falls through and returns null
                        // without throwing, unlike getConfigNews.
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
        if (activity != null) {
            ClubContext ctx = ((ClubApplication) activity.getApplication()).getContext();

            try {

                String token = TokenHelper.getToken(this);
                String result = proxy.getServerQueryActionUser(serverActionSearchTag, ctx.getCurrentIdClub(), searchValue, searchType, "28", serverDeviceValue, ctx.getUserType(), token);


                if (result != null && !TextUtils.isEmpty(result)) {
                    if (mMapper != null) {
                        // This action's data is a single object, not a list, so the type reference
                        // differs from the other methods.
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
        if (activity != null) {
            ClubContext ctx = ((ClubApplication) activity.getApplication()).getContext();

            try {
                String token = TokenHelper.getToken(this);
                // Guest and contractor fields share the ClubField type and parsing; only the
                // action string differs.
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
     * This is a non-static inner class, so code outside this client needs an enclosing instance to
     * create one. It carries no message, so callers can tell it apart only by type.
     */
    public class TimeOutException extends Exception {
    }

    public class ServerDataException extends Exception {
        /**
         * Carries the server's message text, or the fixed text from getToken, readable through
         * getMessage().
         */
        public ServerDataException(String message) {
            super(message);
        }
    }
}
