/*
 * A reservation read from JSON that also travels between screens as a Parcelable. writeToParcel
 * and the Parcel constructor must keep the same order: idMember, idReservation, name.
 */
package clubs.zerotwo.com.miclubapp.employees.wrappers.schedule;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One reservation on an employee's schedule: the member who holds it and what it is. Passed to
 * the attendance screen as a Parcelable.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubScheduleHour implements Parcelable {

	@JsonProperty("IDSocio")
	public String idMember;

	@JsonProperty("IDReserva")
	public String idReservation;

	@JsonProperty("Nombre")
	public String name;

	/**
	 * Jackson builds instances through this no-argument constructor.
	 */
	public ClubScheduleHour() {
	}

	/**
	 * Reads the fields back in the order writeToParcel wrote them. A changed order would swap the
	 * values.
	 */
	public ClubScheduleHour(Parcel source) {
		idMember = source.readString();
		idReservation = source.readString();
		name = source.readString();
	}

	public static final Parcelable.Creator<ClubScheduleHour> CREATOR = new Parcelable.Creator<ClubScheduleHour>() {
		public ClubScheduleHour createFromParcel(Parcel source) {
			return new ClubScheduleHour(source);
		}

		public ClubScheduleHour[] newArray(int size) {
			return new ClubScheduleHour[size];
		}
	};

	@Override
	public int describeContents() {
		// No file descriptors are written, so no flags are reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(idMember);
		parcel.writeString(idReservation);
		parcel.writeString(name);
	}
}
