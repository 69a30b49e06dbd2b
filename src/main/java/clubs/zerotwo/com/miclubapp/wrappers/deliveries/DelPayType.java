package clubs.zerotwo.com.miclubapp.wrappers.deliveries;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One payment type the delivery service takes ("FormaPago"). Nothing reads its values yet, so nothing is parceled.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DelPayType implements Parcelable {

	public DelPayType() {
	}

	public static final Parcelable.Creator<DelPayType> CREATOR = new Parcelable.Creator<DelPayType>() {
		public DelPayType createFromParcel(Parcel source) {
			return new DelPayType();
		}

		public DelPayType[] newArray(int size) {
			return new DelPayType[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
	}
}
