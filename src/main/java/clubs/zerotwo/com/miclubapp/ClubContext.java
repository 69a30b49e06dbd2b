package clubs.zerotwo.com.miclubapp;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;

import clubs.zerotwo.com.miclubapp.wrappers.ClubAppModule;
import clubs.zerotwo.com.miclubapp.wrappers.ClubInformation;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.ClubSplashApp;
import clubs.zerotwo.com.miclubapp.wrappers.gps.ClubGeoServer;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.List;

/**
 * What the app knows of the club and of the signed-in member. Everything that must outlive the
 * process is kept in SharedPreferences, objects as JSON.
 */
public class ClubContext {

    private static final String PREFERENCES = "club_context";
    private static final String KEY_ID_CLUB = "id_club";
    private static final String KEY_USER = "user";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_MEMBER = "member";
    private static final String KEY_INFO_CLUB = "info_club";
    private static final String KEY_SPLASH = "splash";
    private static final String KEY_GEO = "geo";
    private static final String KEY_LABEL_HANDICAP_CODE = "label_handicap_code";
    private static final String KEY_LABEL_HANDICAP_NAME = "label_handicap_name";
    private static final String KEY_LABEL_HANDICAP_HELP = "label_handicap_help";
    private static final String KEY_DRAWER_MODULES = "drawer_modules";
    private static final String KEY_CENTER_MODULES = "center_modules";
    private static final String KEY_FIREBASE_TOKEN = "firebase_token";
    private static final String KEY_CURRENT_ID_AD = "current_id_ad";
    private static final String KEY_CURRENT_ID_AD_HEADER = "current_id_ad_header";
    // A member signs in as a member unless the server says otherwise.
    private static final String USER_TYPE_MEMBER = "Socio";

    private final Context mAppContext;
    private final SharedPreferences mPreferences;
    private final ObjectMapper mMapper = new ObjectMapper();
    // Offered once per process: the home shows the pending poll on its first load only.
    private boolean mShowPollDialog = true;
    private String mCurrentIdPoll;
    private String mPhotoErrorMessage;

    public ClubContext(Context context) {
        mAppContext = context.getApplicationContext();
        mPreferences = mAppContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * The club of the signed-in member, or this app's own club before anyone signs in.
     */
    public String getCurrentIdClub() {
        return mPreferences.getString(KEY_ID_CLUB, mAppContext.getString(R.string.id_club));
    }

    /**
     * "Socio" or "Empleado", from the signed-in user; never null.
     */
    public String getUserType() {
        ClubMember member = getMemberInfo(null);
        if (member == null || TextUtils.isEmpty(member.userType)) {
            return USER_TYPE_MEMBER;
        }
        return member.userType;
    }

    /**
     * The signed-in user's id, as the server's user-id parameter takes it; empty when nobody is
     * signed in.
     */
    public String getKeyParamWSUserId() {
        ClubMember member = getMemberInfo(null);
        return member != null && member.idMember != null ? member.idMember : "";
    }

    public void writeSplash(List<ClubSplashApp> splashes) {
        write(KEY_SPLASH, splashes);
    }

    public void writeGeoGeneral(ClubGeoServer geoInfo) {
        write(KEY_GEO, geoInfo);
    }

    public void writeInfoClub(ClubInformation info) {
        write(KEY_INFO_CLUB, info);
    }

    /**
     * The club's parameters as the last getSystemParameters stored them, or null before that.
     */
    public ClubInformation getInfoClub() {
        return read(KEY_INFO_CLUB, new TypeReference<ClubInformation>() {});
    }

    /**
     * The club's colour ("Color1"), or the app's own until the club's parameters arrive.
     */
    public int getColorClub() {
        ClubInformation info = getInfoClub();
        if (info != null && !TextUtils.isEmpty(info.color)) {
            try {
                return Color.parseColor(info.color);
            } catch (IllegalArgumentException e) {
                Log.d("color_Error", e.toString());
            }
        }
        return mAppContext.getResources().getColor(R.color.club_default);
    }

    /**
     * Seconds between header ads, from the club's parameters.
     */
    public String getTimeHeader() {
        ClubInformation info = getInfoClub();
        return info != null ? info.homeHeaderTime : null;
    }

    public void writeLabelsLoginHandicap(ClubInformation info) {
        mPreferences.edit()
                .putString(KEY_LABEL_HANDICAP_CODE, info.labelHandicapCode)
                .putString(KEY_LABEL_HANDICAP_NAME, info.labelHandicapName)
                .putString(KEY_LABEL_HANDICAP_HELP, info.labelHandicapHelp)
                .apply();
    }

    public void writeAppModules(List<ClubAppModule> drawerModules, List<ClubAppModule> centerModules) {
        write(KEY_DRAWER_MODULES, drawerModules);
        write(KEY_CENTER_MODULES, centerModules);
    }

    public List<ClubAppModule> getAppCenterModules() {
        return read(KEY_CENTER_MODULES, new TypeReference<List<ClubAppModule>>() {});
    }

    public void writeMemberInfo(ClubMember member) {
        write(KEY_MEMBER, member);
    }

    /**
     * The signed-in member, or null when nobody is signed in.
     */
    public ClubMember getMemberInfo(Activity activity) {
        return read(KEY_MEMBER, new TypeReference<ClubMember>() {});
    }

    /**
     * Keeps the credentials and the member's club, so the next start signs in again.
     */
    public void loginUser(Activity activity, String user, String password, String idClub) {
        SharedPreferences.Editor editor = mPreferences.edit()
                .putString(KEY_USER, user)
                .putString(KEY_PASSWORD, password);
        if (!TextUtils.isEmpty(idClub)) {
            editor.putString(KEY_ID_CLUB, idClub);
        }
        editor.apply();
    }

    /**
     * Forgets the member and the credentials, so the next start shows the sign-in.
     */
    public void logoutUser(Activity activity) {
        mPreferences.edit().remove(KEY_MEMBER).remove(KEY_USER).remove(KEY_PASSWORD).remove(KEY_ID_CLUB)
                .remove(KEY_FIREBASE_TOKEN).apply();
    }

    public String getFireBaseToken() {
        return mPreferences.getString(KEY_FIREBASE_TOKEN, null);
    }

    public void writeFireBaseToken(String token) {
        mPreferences.edit().putString(KEY_FIREBASE_TOKEN, token).apply();
    }

    public String getCurrentIdAd() {
        return mPreferences.getString(KEY_CURRENT_ID_AD, null);
    }

    public void writeCurrentIdAd(String idAd) {
        mPreferences.edit().putString(KEY_CURRENT_ID_AD, idAd).apply();
    }

    public String getCurrentIdAdHeader() {
        return mPreferences.getString(KEY_CURRENT_ID_AD_HEADER, null);
    }

    public void writeCurrentIdAdHeader(String idAd) {
        mPreferences.edit().putString(KEY_CURRENT_ID_AD_HEADER, idAd).apply();
    }

    public boolean shouldShowPollDialog() {
        return mShowPollDialog;
    }

    public void setShowPollDialog(boolean show) {
        mShowPollDialog = show;
    }

    /**
     * The poll the member chose to answer from the home, for the polls screen to open.
     */
    public String getCurrentIdPoll() {
        return mCurrentIdPoll;
    }

    public void setCurrentIdPoll(String idPoll) {
        mCurrentIdPoll = idPoll;
    }

    /**
     * The club's own text on getting the second password for polls and votings, or null.
     */
    public String getLabelSecondPwdVoting() {
        ClubInformation info = getInfoClub();
        return info != null ? info.secondPwdLabel : null;
    }

    /**
     * The credentials of the signed-in member, or null.
     */
    public String getEmailUser(Activity activity) {
        return mPreferences.getString(KEY_USER, null);
    }

    public String getPwdUser(Activity activity) {
        return mPreferences.getString(KEY_PASSWORD, null);
    }

    /**
     * Why the last photo change failed, for the screen that asked for it; null when it did not.
     */
    public String getPhotoErrorMessage() {
        return mPhotoErrorMessage;
    }

    public void setPhotoErrorMessage(String message) {
        mPhotoErrorMessage = message;
    }

    /**
     * Whether the door registers a guest with one "Aceptar" ("AutoRegistroAcceso" = "S" in the
     * club's parameters).
     */
    public boolean isAutoRegister() {
        ClubInformation info = getInfoClub();
        return info != null && "S".equalsIgnoreCase(info.autoSetRegister);
    }

    /**
     * Whether the door asks how each guest comes in ("OpcionesTipoIngreso" = "S" in the club's
     * parameters).
     */
    public boolean isAllowVehicleAccessType() {
        ClubInformation info = getInfoClub();
        return info != null && "S".equalsIgnoreCase(info.accessVehicleType);
    }

    private void write(String key, Object value) {
        try {
            mPreferences.edit().putString(key, mMapper.writeValueAsString(value)).apply();
        } catch (Exception e) {
            Log.d("context_Error", e.toString());
        }
    }

    private <T> T read(String key, TypeReference<T> type) {
        String json = mPreferences.getString(key, null);
        if (json == null) {
            return null;
        }
        try {
            return mMapper.readValue(json, type);
        } catch (Exception e) {
            Log.d("context_Error", e.toString());
            return null;
        }
    }
}
