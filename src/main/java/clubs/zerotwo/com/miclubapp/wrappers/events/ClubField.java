package clubs.zerotwo.com.miclubapp.wrappers.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A form field the server defines: the member's editable profile fields and the dynamic guest and
 * contractor fields. values holds the choices, separated by commas.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubField implements Parcelable {

    @JsonProperty("IDCampo")
    public String id;

    @JsonProperty("Tipo")
    public String type;

    @JsonProperty("Nombre")
    public String name;

    @JsonProperty("Valor")
    public String valueSelected;

    @JsonProperty("Valores")
    public String values;

    public ClubField() {
    }

    public ClubField(Parcel source) {
        id = source.readString();
        type = source.readString();
        name = source.readString();
        valueSelected = source.readString();
        values = source.readString();
    }

    public static final Parcelable.Creator<ClubField> CREATOR = new Parcelable.Creator<ClubField>() {
        public ClubField createFromParcel(Parcel source) {
            return new ClubField(source);
        }

        public ClubField[] newArray(int size) {
            return new ClubField[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(id);
        parcel.writeString(type);
        parcel.writeString(name);
        parcel.writeString(valueSelected);
        parcel.writeString(values);
    }
}
