/*
 * Models a deliverable product from the backend menu, filled by Jackson and parcelled between
 * screens. DeliveryManager wraps chosen products in ProductOrder entries, parses value as a double
 * for the order total, and finds entries to remove by calling equals on them. In lists it shows
 * name, description and formatted price, and it always reports the CELL list type.
 */
package clubs.zerotwo.com.miclubapp.wrappers.deliveries;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import clubs.zerotwo.com.miclubapp.utils.Utils;
import clubs.zerotwo.com.miclubapp.wrappers.ClubListable;
import clubs.zerotwo.com.miclubapp.wrappers.ClubListableType;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * No equals override is declared, so DeliveryManager.removeProduct matches only the very same
 * instance, not an equal copy such as one rebuilt from a Parcel.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Product implements Parcelable, ClubListable {

	@JsonProperty("IDProducto")
	public String id;
	@JsonProperty("Nombre")
	public String name;
	@JsonProperty("Descripcion")
	public String description;
	@JsonProperty("Foto")
	public String photo;
	/**
	 * Price as text: DeliveryManager.calculateTotal multiplies the parsed value by the ordered
	 * count and skips any product whose price fails to parse, so "12000" with count 2 adds 24000
	 * and "abc" adds nothing.
	 */
	@JsonProperty("Precio")
	public String value;
	@JsonProperty("PermiteComentarios")
	public String allowComments;



	/**
	 * Sets only the name; every other field stays null.
	 */
	public Product(String name) {
		this.name = name;
	}

	public Product() {

	}

	public Product(Parcel source) {
		readFromParcel(source);
	}

	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		public Product createFromParcel(Parcel source) {
			return new Product(source);
		}

		public Product[] newArray(int size) {
			return new Product[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The read order in readFromParcel must mirror this write order.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(id);
		parcel.writeString(name);
		parcel.writeString(description);
		parcel.writeString(photo);
		parcel.writeString(value);
		parcel.writeString(allowComments);
	}

	private void readFromParcel(Parcel source) {
		id = source.readString();
		name = source.readString();
		description = source.readString();
		photo = source.readString();
		value = source.readString();
		allowComments = source.readString();
	}


	@Override
	public String toString() {
		return name;
	}

	@Override
	public String getImage() {
		return photo;
	}

	@Override
	public String getText1() {
		return name;
	}

	@Override
	public String getText2() {
		return description;
	}

	@Override
	public String getText3() {
		return "$" + Utils.getPriceValue(value);
	}

	@Override
	public String getText4() {
		return null;
	}

	@Override
	public String getTag() {
		return null;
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
	public String getTextButton2Text() {
		return null;
	}

	@Override
	public void setButton2Text(String button2Text) {

	}

	@Override
	public void setListCellType(int cellType) {

	}

	@Override
	public int getListCellType() {
		return ClubListableType.CELL.getIntValue();
	}

	public boolean isAllowComments(){
		if(TextUtils.isEmpty(allowComments)){
			return false;
		}else return allowComments.equalsIgnoreCase("S");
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
