/*
 * Carries the delivery settings deserialised from the backend and parcelled between screens.
 * DeliveryManager keeps one in its config field and reads deliveryValueMin and deliveryValue from
 * it to compute the delivery charge, while the two is-methods turn text flags into booleans. The
 * nested DelPayType list travels through its own CREATOR.
 */
package clubs.zerotwo.com.miclubapp.wrappers.deliveries;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DelConfig implements Parcelable {

	@JsonProperty("TiempoConfirmacion")
	public String confirmTime;
	@JsonProperty("Celular")
	public String cellPhone;
	@JsonProperty("ObligatorioCelular")
	public String isCellPhone;
	@JsonProperty("Direccion")
	public String address;
	@JsonProperty("ObligatorioDireccion")
	public String isAddress;
	@JsonProperty("CobroDomicilio")
	public String isDeliveryCharge;
	/**
	 * DeliveryManager.getDeliveryCharge parses this and deliveryValueMin as doubles: with minimum
	 * "50000" and value "5000", an order totalling 30000 is charged 5000 and one totalling 60000
	 * is charged 0; a null config or unparseable text yields 0.
	 */
	@JsonProperty("ValorDomicilio")
	public String deliveryValue;
	@JsonProperty("CobroDomicilioMenorA")
	public String deliveryValueMin;
	@JsonProperty("TextoDomicilio")
	public String deliveryText;
	@JsonProperty("SolicitaFormaPagoDomicilio")
	public String allowPayTypes;
	@JsonProperty("FormaPago")
	public List<DelPayType> payTypes;

	public DelConfig() {

	}

	public DelConfig(Parcel source) {
		readFromParcel(source);
	}

	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		public DelConfig createFromParcel(Parcel source) {
			return new DelConfig(source);
		}

		public DelConfig[] newArray(int size) {
			return new DelConfig[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Field order here must match readFromParcel one to one, with the typed pay-type list last on
	 * both sides.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(confirmTime);
		parcel.writeString(cellPhone);
		parcel.writeString(isCellPhone);
		parcel.writeString(address);
		parcel.writeString(isAddress);
		parcel.writeString(isDeliveryCharge);
		parcel.writeString(deliveryValue);
		parcel.writeString(deliveryValueMin);
		parcel.writeString(deliveryText);
		parcel.writeString(allowPayTypes);
		parcel.writeTypedList(payTypes);
	}

	private void readFromParcel(Parcel source) {
		confirmTime = source.readString();
		cellPhone = source.readString();
		isCellPhone = source.readString();
		address = source.readString();
		isAddress = source.readString();
		isDeliveryCharge = source.readString();
		deliveryValue = source.readString();
		deliveryValueMin = source.readString();
		deliveryText = source.readString();
		allowPayTypes = source.readString();
		// Created fresh so payTypes is never null after unparcelling.
		payTypes = new ArrayList<>();
		source.readTypedList(payTypes, DelPayType.CREATOR);
	}

	/**
	 * Both flag checks accept only "S", ignoring case; empty or null text means false.
	 */
	public boolean isAvalaibleDeliveryCharge(){
		if(TextUtils.isEmpty(isDeliveryCharge)){
			return false;
		}else return isDeliveryCharge.equalsIgnoreCase("S");
	}

	public boolean isAvalaiblePayTypes() {
		if(TextUtils.isEmpty(allowPayTypes)){
			return false;
		}else return allowPayTypes.equalsIgnoreCase("S");
	}
}
