/*
 * Holds one app module as read by Jackson from a JSON object, and lets it be shown as a list item
 * and passed between Android components. The ClubListable methods expose only the name as the
 * first text and the icon as the image. The other getters return null or fixed values, and the
 * setters do nothing. Writing and reading a parcel follow one fixed field order, and both methods
 * must keep that order in step.
 */
package clubs.zerotwo.com.miclubapp.wrappers;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubAppModule implements ClubListable, Parcelable {

    @JsonProperty("IDModulo")
    public String id;

    @JsonProperty("NombreModulo")
    public String name;

    @JsonProperty("Orden")
    public String position;

    @JsonProperty("Icono")
    public String icon;

    @JsonProperty("SubModulos")
    public String allowSubModules;

    @Override
    public void setListableAvailable(boolean available) {
        return;
    }

    @Override
    public int getListCellType() {
        return 0;
    }

    @Override
    public void setListCellType(int type) {
        return;
    }

    @Override
    public String getText1() {
        return this.name;
    }

    @Override
    public String getReservedText() {
        return null;
    }

    @Override
    public void setText3(String text) {
        return;
    }

    @Override
    public String getImage() {
        return icon;
    }

    @Override
    public String getTextButton2Text() {
        return null;
    }

    @Override
    public void setButton2Text(String text) {
        return;
    }

    @Override
    public boolean isButton2Available() {
        return true;
    }

    @Override
    public String getText2() {
        return null;
    }

    @Override
    public String getText3() {
        return null;
    }

    @Override
    public String getText4() {
        return null;
    }

    /**
     * Unlike the fields above, these two have no JsonProperty key. They still travel through the
     * parcel, and an int left unset reads as 0.
     */
    public int countNotReaded;
    public int typeSection;

    @Override
    public boolean isListableAvailable() {
        return true;
    }

    @Override
    public String getTag() {
        return null;
    }

    @Override
    public String getAvalaibleText() {
        return null;
    }

    public ClubAppModule(){

    }

    public ClubAppModule(Parcel parcel){
        readFromParcel(parcel);
    }

    /**
     * Rebuilds modules through the parcel constructor, which reads the values in the order
     * writeToParcel wrote them.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public ClubAppModule createFromParcel(Parcel parcel) {
            return new ClubAppModule(parcel);
        }

        @Override
        public ClubAppModule[] newArray(int i) {
            return new ClubAppModule[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This order is the parcel layout. The two ints sit between icon and allowSubModules, and
        // readFromParcel must read them at the same positions or every later value shifts.
        parcel.writeString(id);
        parcel.writeString(name);
        parcel.writeString(position);
        parcel.writeString(icon);
        parcel.writeInt(typeSection);
        parcel.writeInt(countNotReaded);
        parcel.writeString(allowSubModules);
    }

    private void readFromParcel(Parcel parcel){
        id = parcel.readString();
        name = parcel.readString();
        position = parcel.readString();
        icon = parcel.readString();
        typeSection = parcel.readInt();
        countNotReaded = parcel.readInt();
        allowSubModules = parcel.readString();
    }

}
