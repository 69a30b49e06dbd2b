/*
 * Describes one line item inside an OrderUser, with quantity and total kept as the backend's text.
 * Jackson fills it from JSON, Parcel moves it between components as part of the order's typed
 * list, and the ClubListable getters map comment, name, formatted total and quantity to the four
 * row texts.
 */
package clubs.zerotwo.com.miclubapp.wrappers.deliveries;

import android.os.Parcel;
import android.os.Parcelable;

import clubs.zerotwo.com.miclubapp.utils.Utils;
import clubs.zerotwo.com.miclubapp.wrappers.ClubListable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderUserProduct implements Parcelable, ClubListable {

	@JsonProperty("IDDomicilio")
	public String id;
	@JsonProperty("Producto")
	public String name;
	/**
	 * Kept as text; getText4 shows it unchanged and nothing here parses it.
	 */
	@JsonProperty("Cantidad")
	public String count;
	@JsonProperty("Total")
	public String total;
	@JsonProperty("Comentario")
	public String comment;

	public OrderUserProduct() {

	}

	public OrderUserProduct(Parcel source) {
		readFromParcel(source);
	}

	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		public OrderUserProduct createFromParcel(Parcel source) {
			return new OrderUserProduct(source);
		}

		public OrderUserProduct[] newArray(int size) {
			return new OrderUserProduct[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Five strings are written in a fixed order, and readFromParcel must read them in the same
	 * order, since OrderUser's typed list relies on each item consuming exactly what it wrote.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(id);
		parcel.writeString(name);
		parcel.writeString(count);
		parcel.writeString(total);
		parcel.writeString(comment);
	}

	private void readFromParcel(Parcel source) {
		id = source.readString();
		name = source.readString();
		count = source.readString();
		total = source.readString();
		comment = source.readString();
	}

	@Override
	public String getText1() {
		return comment;
	}

	@Override
	public String getText2() {
		return name;
	}

	/**
	 * Prefixes "$" to the value from Utils.getPriceValue, the same way Product and OrderUser show
	 * prices.
	 */
	@Override
	public String getText3() {
		return "$" + Utils.getPriceValue(total);
	}

	@Override
	public String getText4() {
		return count;
	}

	@Override
	public String getImage() {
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
	public void setButton2Text(String button2Text) {

	}

	@Override
	public String getTextButton2Text() {
		return null;
	}

	@Override
	public String getTag() {
		return null;
	}

	@Override
	public void setListCellType(int cellType) {

	}

	/**
	 * Returns the raw value 0, while Product and Classified return ClubListableType values.
	 */
	@Override
	public int getListCellType() {
		return 0;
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

	@Override
	public String toString() {
		return null;
	}
}
