/*
 * Jackson builds it from a reply. Because writeToParcel writes nothing, createFromParcel reads
 * nothing and returns a new empty instance.
 */
package clubs.zerotwo.com.miclubapp.wrappers.classifieds;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One question of a classified ("Preguntas"). Nothing reads its values yet, so nothing is parceled.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClassifiedQuestion implements Parcelable {

	/**
	 * Jackson needs this no-argument constructor to build it.
	 */
	public ClassifiedQuestion() {
	}

	public static final Parcelable.Creator<ClassifiedQuestion> CREATOR = new Parcelable.Creator<ClassifiedQuestion>() {
		public ClassifiedQuestion createFromParcel(Parcel source) {
			return new ClassifiedQuestion();
		}

		public ClassifiedQuestion[] newArray(int size) {
			return new ClassifiedQuestion[size];
		}
	};

	@Override
	public int describeContents() {
		// Returns 0 because no file descriptors go into the parcel.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
	}
}
