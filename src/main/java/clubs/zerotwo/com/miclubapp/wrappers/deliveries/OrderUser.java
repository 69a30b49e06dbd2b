/*
 * Represents one of the user's delivery orders as returned by the backend, with its line items
 * held as OrderUserProduct entries. Jackson fills the fields from the JSON keys, Parcel carries it
 * between components, and the ClubListable methods supply list row text: status, a formatted
 * total, the two comment fields and an order tag. Every setter required by ClubListable ignores
 * its argument, so row state cannot be changed through them.
 */
package clubs.zerotwo.com.miclubapp.wrappers.deliveries;

import android.os.Parcel;
import android.os.Parcelable;

import clubs.zerotwo.com.miclubapp.utils.Utils;
import clubs.zerotwo.com.miclubapp.wrappers.ClubListable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderUser implements Parcelable, ClubListable {

	@JsonProperty("IDDomicilio")
	public String id;
	@JsonProperty("Estado")
	public String status;
	@JsonProperty("Numero")
	public String number;
	@JsonProperty("Total")
	public String total;
	@JsonProperty("HoraEntrega")
	public String deliveryDate;
	@JsonProperty("ComentariosSocio")
	public String userComments;
	@JsonProperty("ComentariosClub")
	public String clubComments;
	@JsonProperty("Fecha")
	public String purchaseDate;
	@JsonProperty("Productos")
	public List<OrderUserProduct> products;

	public OrderUser() {
	}

	public OrderUser(Parcel source) {
		readFromParcel(source);
	}

	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		public OrderUser createFromParcel(Parcel source) {
			return new OrderUser(source);
		}

		public OrderUser[] newArray(int size) {
			return new OrderUser[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Nine values are written in a fixed order that readFromParcel reads back in the same order,
	 * with the product list last; reordering only one side misassigns every later field.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(id);
		parcel.writeString(status);
		parcel.writeString(number);
		parcel.writeString(total);
		parcel.writeString(deliveryDate);
		parcel.writeString(userComments);
		parcel.writeString(clubComments);
		parcel.writeString(purchaseDate);
		parcel.writeTypedList(products);
	}

	private void readFromParcel(Parcel source) {
		id = source.readString();
		status = source.readString();
		number = source.readString();
		total = source.readString();
		deliveryDate = source.readString();
		userComments = source.readString();
		clubComments = source.readString();
		purchaseDate = source.readString();
		// A new list is assigned first, so products is never null after unparcelling.
		products = new ArrayList<>();
		source.readTypedList(products, OrderUserProduct.CREATOR);
	}

	@Override
	public String getText1() {
		return status;
	}

	/**
	 * The total text goes through Utils.getPriceValue before the "Total: $" prefix is added.
	 */
	@Override
	public String getText2() {
		return "Total: $" + Utils.getPriceValue(total);
	}

	@Override
	public String getText3() {
		return null;
	}

	@Override
	public String getTextButton2Text() {
		return null;
	}

	@Override
	public String getImage() {
		return null;
	}

	/**
	 * Builds two lines, user comment then club comment, each ending in a newline: "ok" and "listo"
	 * give "Comentarios Usuario: ok\nComentarios Club:listo\n", with no space after the second
	 * colon.
	 */
	@Override
	public String getText4() {
		return "Comentarios Usuario: "+userComments+"\nComentarios Club:" + clubComments + "\n";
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
	public String toString() {
		return status;
	}

	/**
	 * Labels the order by its number, so number "15" gives "Pedido 15".
	 */
	@Override
	public String getTag() {
		return "Pedido " + number;
	}

	@Override
	public void setListCellType(int cellType) {

	}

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
}
