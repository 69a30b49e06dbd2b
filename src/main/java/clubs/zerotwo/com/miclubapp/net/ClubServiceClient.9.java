package clubs.zerotwo.com.miclubapp.net;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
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
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.res.StringRes;
import org.androidannotations.rest.spring.annotations.RestService;

@EBean
public class ClubServiceClient {

    private ObjectMapper mMapper;

    @RestService
    ClubServiceRestPort proxy;

    @StringRes(R.string.server_app_device_value)
    String serverDeviceValue;

    @StringRes(R.string.get_category_benefits)
    String serverActionCategoryBenefits;

    @StringRes(R.string.get_benefits)
    String serverActionBenefits;

    @StringRes(R.string.get_missingobj_category)
    String serverActionCategoryMissing;

    @StringRes(R.string.get_missingobjs)
    String serverActionMissingObj;

    @StringRes(R.string.get_user_missingobjs)
    String serverActionMissingUserObj;

    @StringRes(R.string.get_personal_documents)
    String serverActionPersonalDocuments;

    @StringRes(R.string.get_missingobj_config)
    String serverMissingObjConfig;

    @StringRes(R.string.get_job_config)
    String serverJobsConfig;

    @StringRes(R.string.get_jobs)
    String serverGetJobs;

    @StringRes(R.string.remove_hotel_guest)
    String serverRemoveHotelGuest;

    @StringRes(R.string.get_doors)
    String serverActionDoors;

    @StringRes(R.string.get_req_vehicles)
    String serverActionGetReqVehicles;

    @StringRes(R.string.get_vehicles)
    String serverGetVehicles;

    @StringRes(R.string.get_parking_config)
    String serverGetParkingConfig;

    public List<BenefitCategory> getCategoriesBenefit(Activity activity, String kindPromotion) throws IOException, TimeOutException, ServerDataException {
        if (activity != null) {
            // The cast throws ClassCastException if the Application is not a ClubApplication. It
            // sits outside the try, so that failure is not converted to TimeOutException.
            ClubApplication application = (ClubApplication) activity.getApplication();
            ClubContext clubContext = application.getContext();
            try {
                // The token is fetched on every call and inside the try. A runtime failure here
                // surfaces as TimeOutException.
                String token = TokenHelper.getToken(this);
                // Arguments are positional and must match ClubServiceRestPort's parameter order.
                // The same literal "28" and serverDeviceValue are sent on every request in this
                // class, so a change to one call should be mirrored in the others.
                String jsonResponse = proxy.getServerMemberUserAction(serverActionCategoryBenefits, clubContext.getCurrentIdClub(), clubContext.getKeyParamWSUserId(), kindPromotion, "28", serverDeviceValue, clubContext.getUserType(), token);
                if (jsonResponse != null && !TextUtils.isEmpty(jsonResponse)) {
                    // When mMapper is null, parsing is skipped and the method falls through to
                    // return null, even if the server answered.
                    if (mMapper != null) {
                        // The anonymous TypeReference subclass keeps the full generic type, so
                        // Jackson builds BenefitCategory elements inside data instead of plain
                        // maps.
                        ClubServerResponse<List<BenefitCategory>> rs = mMapper.readValue(jsonResponse, new TypeReference<ClubServerResponse<List<BenefitCategory>>>() {});
                        // A false status throws even when data is present. The message comes from
                        // the server and may be null.
                        if (rs.status) {
                            // A true status with null data is treated as a server error, so
                            // callers never receive null from this branch.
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
        // This is reached for a null activity, an empty response, a missing mapper or a JSON parse
        // error.
        return null;
    }

    public List<Benefit> getBenefits(Activity activity, String idBenefitCategory, String idPromotion, String typePromotion, String kindPromotion) throws IOException, TimeOutException, ServerDataException {
        if (activity != null) {
            ClubApplication application = (ClubApplication) activity.getApplication();
            ClubContext clubContext = application.getContext();
            try {
                String token = TokenHelper.getToken(this);
                // The proxy takes idPromotion before idBenefitCategory, the reverse of this
                // method's parameter order. Swapping them sends each value in the other's place.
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
     * The server sends a list, but only its first element is used. Any further entries are
     * ignored.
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
                            // An empty or null list with a true status is not an error here. It
                            // falls through and returns null, unlike getParkingConfig, which
                            // throws in that case.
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
     * The idMissingObj value is sent in the generic filter slot of the member-user request.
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

    public List<MissingObj> getMissingObj(Activity activity, String categoryId, String missingObjId, String KindOf, String isReserved) throws IOException, TimeOutException, ServerDataException{
        if (activity != null) {
            ClubApplication application = (ClubApplication) activity.getApplication();
            ClubContext clubContext = application.getContext();
            try {
                String token = TokenHelper.getToken(this);
                // The proxy takes missingObjId before categoryId, the reverse of this method's
                // parameter order.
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
     * This returns the current user's own missing-object entries, filtered by kindMissingObj.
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
     * The category value is sent in the same filter slot that the other member-user requests use.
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
                            // This takes the first element only. An empty or null list with a true
                            // status returns null rather than throwing.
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
                        // A true status returns data as-is, so the caller may get null here even
                        // though the server reported success.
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
     * This returns the whole response rather than its data, and only when status is true. A false
     * status throws ServerDataException.
     */
    public ClubServerResponse removeHotelGuest(Activity activity, String reservationKey, String guestId, String guestFirstName, String guestLastName, String guestPhoneNumber) throws IOException, TimeOutException, ServerDataException{
        if(activity != null){
            ClubApplication application = (ClubApplication) activity.getApplication();
            ClubContext clubContext = application.getContext();
            try{
                String token = TokenHelper.getToken(this);
                // The proxy order differs from this method's parameters. The name and phone fields
                // come right after reservationKey, and guestId goes after the user key.
                String jsonResponse = proxy.removeHotelGuest(serverRemoveHotelGuest,reservationKey,guestFirstName, guestLastName, guestPhoneNumber, clubContext.getCurrentIdClub(), clubContext.getKeyParamWSUserId(), guestId, "28", serverDeviceValue, clubContext.getUserType(), token);
                if(jsonResponse != null && !TextUtils.isEmpty(jsonResponse)){
                    if(mMapper != null){
                        // With the raw ClubServerResponse type, Jackson has no element type for
                        // data, so any payload comes back as generic maps and lists. Callers
                        // should rely on status and message only.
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

    public List<ClubSectionDoor> getDoors(Activity activity, String idClub) throws IOException, TimeOutException, ServerDataException {
        if (activity != null) {
            ClubApplication application = (ClubApplication) activity.getApplication();
            ClubContext clubContext = application.getContext();
            try {
                String token = TokenHelper.getToken(this);
                // Both the context's current club id and the idClub argument are sent. They need
                // not be the same value.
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

    public List<ClubReqVehicle> getVehicles(Activity activity, String clubId) throws IOException, TimeOutException, ServerDataException{
        if(activity != null){
            ClubApplication application = (ClubApplication) activity.getApplication();
            ClubContext clubContext = application.getContext();
            try{
                String token = TokenHelper.getToken(this);
                // The club id from the context goes first and the clubId argument second,
                // following the proxy's parameter order.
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
     * This returns the first parking configuration for the current club, using the shorter request
     * that carries no user key.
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
                            // Unlike the other single-config methods, an empty or null list here
                            // throws ServerDataException, so a true status with no data is an
                            // error.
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
     * The userId argument goes in the filter slot. The user key sent ahead of it still comes from
     * the club context.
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
                        // A true status returns data without a null check, so success can still
                        // yield null.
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

    /**
     * This is a non-static inner class, so each instance holds a reference to a ClubServiceClient.
     * Outside this class it can only be created as client.new TimeOutException(). It is thrown for
     * any unexpected failure, not only timeouts.
     */
    public class TimeOutException extends Exception{
    }

    /**
     * This is also non-static, so it is created through an enclosing client instance. The message
     * is the server's text and may be null.
     */
    public class ServerDataException extends Exception{
        /**
         * The server's message is passed straight to Exception, so getMessage() returns it as-is.
         */
        public ServerDataException(String message){
            super(message);
        }
    }
}
