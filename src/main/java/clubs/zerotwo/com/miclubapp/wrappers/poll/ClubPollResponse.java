package clubs.zerotwo.com.miclubapp.wrappers.poll;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import clubs.zerotwo.com.miclubapp.wrappers.events.ClubField;
import clubs.zerotwo.com.miclubapp.wrappers.gps.ClubGeoServer;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * One poll or voting of the member, as ClubServiceClient parses it. Unknown keys are ignored.
 * Parcelable, since the form takes it in its Intent. The flags hold "S" or "N".
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubPollResponse implements Parcelable {

    @JsonProperty("IDEncuesta")
    public String id;

    @JsonProperty("Nombre")
    public String name;

    @JsonProperty("Respondida")
    public String answered;

    @JsonProperty("SolicitaSegundaClave")
    public String secondPwdRequired;

    @JsonProperty("Georeferenciada")
    public String geoReferenced;

    @JsonProperty("Georeferenciacion")
    public ClubGeoServer geoInfo;

    /**
     * The questions come as form fields, like the profile's.
     */
    @JsonProperty("Preguntas")
    public List<ClubField> questions;

    public ClubPollResponse() {
    }

    public boolean isAnswered() {
        return isFlagSet(answered);
    }

    public boolean isSecondPwdRequired() {
        return isFlagSet(secondPwdRequired);
    }

    public boolean isGeoReferenced() {
        return isFlagSet(geoReferenced);
    }

    public ClubGeoServer getGeoInfo() {
        return geoInfo;
    }

    // Null or empty is false, and "S" matches in either case.
    private static boolean isFlagSet(String flag) {
        if (TextUtils.isEmpty(flag)) {
            return false;
        }
        return flag.equalsIgnoreCase("S");
    }

    /**
     * The read order mirrors writeToParcel field by field.
     */
    public ClubPollResponse(Parcel source) {
        id = source.readString();
        name = source.readString();
        answered = source.readString();
        secondPwdRequired = source.readString();
        geoReferenced = source.readString();
        geoInfo = source.readParcelable(ClubGeoServer.class.getClassLoader());
        questions = new ArrayList<>();
        source.readTypedList(questions, ClubField.CREATOR);
    }

    public static final Parcelable.Creator<ClubPollResponse> CREATOR = new Parcelable.Creator<ClubPollResponse>() {
        public ClubPollResponse createFromParcel(Parcel source) {
            return new ClubPollResponse(source);
        }

        public ClubPollResponse[] newArray(int size) {
            return new ClubPollResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(id);
        parcel.writeString(name);
        parcel.writeString(answered);
        parcel.writeString(secondPwdRequired);
        parcel.writeString(geoReferenced);
        parcel.writeParcelable(geoInfo, flags);
        parcel.writeTypedList(questions);
    }
}
