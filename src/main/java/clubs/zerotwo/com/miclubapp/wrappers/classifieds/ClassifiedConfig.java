/*
 * Holds the deserialised settings for publishing classifieds and is passed between components as a
 * Parcelable; isAllowPublish turns its text flag into a boolean.
 */
package clubs.zerotwo.com.miclubapp.wrappers.classifieds;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClassifiedConfig implements Parcelable {

	public static final String TYPE_APP = "app";
	public static final String TYPE_URL = "url";

	@JsonProperty("TipoCrearClasificado")
	public String type;
	@JsonProperty("URLCLasificado")
	public String url;
	@JsonProperty("PermiteCrearClasificado")
	public String allowPublish;

	public ClassifiedConfig() {

	}

	public ClassifiedConfig(Parcel source) {
		readFromParcel(source);
	}

	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		public ClassifiedConfig createFromParcel(Parcel source) {
			return new ClassifiedConfig(source);
		}

		public ClassifiedConfig[] newArray(int size) {
			return new ClassifiedConfig[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes allowPublish before type and url, which differs from declaration order;
	 * readFromParcel reads in this same order, and the two must change together.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(allowPublish);
		parcel.writeString(type);
		parcel.writeString(url);
	}

	private void readFromParcel(Parcel source) {
		allowPublish = source.readString();
		type = source.readString();
		url = source.readString();
	}

	/**
	 * Only "S" in either case counts as allowed; null, empty or any other text, such as "N" or
	 * "Si", gives false.
	 */
	public boolean isAllowPublish() {
		if(TextUtils.isEmpty(allowPublish)){
			return false;
		}else return allowPublish.equalsIgnoreCase("S");
	}
}
