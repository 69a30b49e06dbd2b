/*
 * Holds one classified listing, filled by Jackson from the JSON keys mapped to its fields with
 * unknown keys ignored, and passed between Android components as a Parcelable. Photo and
 * ClassifiedQuestion lists are nested parcelables, written and read through their own CREATORs. As
 * a ClubListable it feeds list rows with price, name and description as the three texts, the first
 * photo as image and a photo count as tag, and it always reports the HEADER list type.
 */
package clubs.zerotwo.com.miclubapp.wrappers.classifieds;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import clubs.zerotwo.com.miclubapp.wrappers.ClubListable;
import clubs.zerotwo.com.miclubapp.wrappers.ClubListableType;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Classified implements Parcelable, ClubListable {

	@JsonProperty("IDClasificado")
	public String id;
	@JsonProperty("IDCategoria")
	public String idCategory;
	@JsonProperty("IDEstadoClasificado")
	public String idState;
	@JsonProperty("Nombre")
	public String name;
	@JsonProperty("Descripcion")
	public String description;
	@JsonProperty("Telefono")
	public String phone;
	@JsonProperty("Email")
	public String email;
	@JsonProperty("Valor")
	public String value;
	@JsonProperty("Fotos")
	public List<Photo> photos;
	@JsonProperty("Preguntas")
	public List<ClassifiedQuestion> questions;
	@JsonProperty("FechaInicio")
	public String initDate;
	@JsonProperty("FechaFin")
	public String endDate;

	public Classified() {

	}

	public Classified(Parcel source) {
		readFromParcel(source);
	}

	/**
	 * Android rebuilds instances through this creator, so it must stay public, static and named
	 * CREATOR for Parcel to find it.
	 */
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		public Classified createFromParcel(Parcel source) {
			return new Classified(source);
		}

		public Classified[] newArray(int size) {
			return new Classified[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Fields are written in a fixed order that readFromParcel must mirror exactly; a new field has
	 * to go at the same position in both methods, or every later value is read into the wrong
	 * field.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(id);
		parcel.writeString(idCategory);
		parcel.writeString(idState);
		parcel.writeString(name);
		parcel.writeString(description);
		parcel.writeString(phone);
		parcel.writeString(email);
		parcel.writeString(value);
		parcel.writeTypedList(photos);
		parcel.writeTypedList(questions);
		parcel.writeString(initDate);
		parcel.writeString(endDate);
	}

	private void readFromParcel(Parcel source) {
		id = source.readString();
		idCategory = source.readString();
		idState = source.readString();
		name = source.readString();
		description = source.readString();
		phone = source.readString();
		email = source.readString();
		value = source.readString();
		// Fresh lists are created before reading, so photos and questions are never null after
		// unparcelling.
		photos = new ArrayList<>();
		source.readTypedList(photos, Photo.CREATOR);
		questions = new ArrayList<>();
		source.readTypedList(questions, ClassifiedQuestion.CREATOR);
		initDate = source.readString();
		endDate = source.readString();
	}

	/**
	 * Looks only at the first photo: it returns that photo's text when the first entry exists and
	 * is non-empty, else null, so with photos [null, p] the result is null even though p has a
	 * photo.
	 */
	@Override
	public String getImage() {
		String image = null;
		if (photos != null && photos.size() > 0) {
			if (photos.get(0) != null) {
				if (!TextUtils.isEmpty(photos.get(0).photo)) {
					image = photos.get(0).photo;
				}
			}
		}
		return image;
	}

	@Override
	public String getText1() {
		return value;
	}

	@Override
	public String getText2() {
		return name;
	}

	@Override
	public String getText3() {
		return description;
	}

	@Override
	public String getText4() {
		return null;
	}

	/**
	 * Counts photo entries, null ones included: three photos give "3+ Fotos", and a null or empty
	 * list gives null.
	 */
	@Override
	public String getTag() {
		return photos == null || photos.size() == 0 ? null : photos.size() + "+ Fotos";
	}

	@Override
	public void setText3(String text3) {

	}

	@Override
	public String getAvalaibleText() {
		return null;
	}

	@Override
	public boolean isButton2Available() {
		return true;
	}

	@Override
	public void setButton2Text(String button2Text) {

	}

	@Override
	public String getTextButton2Text() {
		return null;
	}

	@Override
	public void setListCellType(int cellType) {

	}

	@Override
	public int getListCellType() {
		return ClubListableType.HEADER.getIntValue();
	}

	@Override
	public void setListableAvailable(boolean available) {

	}

	@Override
	public boolean isListableAvailable() {
		return false;
	}

	@Override
	public String getReservedText() {
		return null;
	}
}
