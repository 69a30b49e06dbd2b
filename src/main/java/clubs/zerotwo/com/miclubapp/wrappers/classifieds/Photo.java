/*
 * Carries its single "Foto" value across a Parcel as one string, so it can travel in an Intent or
 * Bundle.
 */
package clubs.zerotwo.com.miclubapp.wrappers.classifieds;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One photo of a classified ("Fotos").
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Photo implements Parcelable {

	@JsonProperty("Foto")
	public String photo;

	public Photo() {
	}

	/**
	 * Reads back the one string that writeToParcel wrote. If a field is added, both methods must
	 * read and write it at the same position.
	 */
	public Photo(Parcel source) {
		photo = source.readString();
	}

	public static final Parcelable.Creator<Photo> CREATOR = new Parcelable.Creator<Photo>() {
		public Photo createFromParcel(Parcel source) {
			return new Photo(source);
		}

		public Photo[] newArray(int size) {
			return new Photo[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// A null photo is written as a null string and read back as null.
		parcel.writeString(photo);
	}
}
