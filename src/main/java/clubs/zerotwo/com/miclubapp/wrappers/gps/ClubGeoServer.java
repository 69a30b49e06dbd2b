package clubs.zerotwo.com.miclubapp.wrappers.gps;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The club's geo-referencing ("Georeferenciacion" in the club's parameters and in a
 * geo-referenced poll): a place and the radius around it, in metres. Unknown keys are ignored.
 * Parcelable, since the location check takes it in its Intent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubGeoServer implements Parcelable {

    @JsonProperty("Latitud")
    public String latitude;

    @JsonProperty("Longitud")
    public String longitude;

    @JsonProperty("Radio")
    public String radius;

    public ClubGeoServer() {
    }

    public ClubGeoServer(Parcel source) {
        latitude = source.readString();
        longitude = source.readString();
        radius = source.readString();
    }

    public static final Parcelable.Creator<ClubGeoServer> CREATOR = new Parcelable.Creator<ClubGeoServer>() {
        public ClubGeoServer createFromParcel(Parcel source) {
            return new ClubGeoServer(source);
        }

        public ClubGeoServer[] newArray(int size) {
            return new ClubGeoServer[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(latitude);
        parcel.writeString(longitude);
        parcel.writeString(radius);
    }
}
