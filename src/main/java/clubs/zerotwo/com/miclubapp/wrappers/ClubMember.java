/*
 * Models a member or user read by Jackson from JSON, where alias lists let several key names fill
 * the same field. It can also be shown as a list item and passed in a parcel. Family members nest
 * as ClubMember objects, so parcelling recurses through the same CREATOR. Server flags are strings
 * compared with "S" regardless of case, and the list-availability getter and setter both work on
 * the favorite field.
 */
package clubs.zerotwo.com.miclubapp.wrappers;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import clubs.zerotwo.com.miclubapp.wrappers.events.ClubField;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubMember implements Parcelable, ClubListable {

    @JsonProperty("Foto")
    public String photoUrl;

    /**
     * Both keys fill the same field, so this class can read payloads that name the member id
     * either way.
     */
    @JsonAlias({"IDSocio","IDUsuario"})
    public String idMember;

    @JsonAlias({"Socio","Nombre"})
    public String memberName;

    @JsonProperty("NombreBeneficiario")
    public String beneficiaryName;

    @JsonAlias({"NumeroDerecho","Codigo"})
    public String number;

    @JsonProperty("CodigoBarras")
    public String barCodeUrl;

    /**
     * With no annotation, Jackson maps this public field by its own name.
     */
    public String email;

    @JsonProperty("NucleoFamiliar")
    public List<ClubMember> mFamilyMembers;

    @JsonProperty("TipoSocio")
    public String labelMemberType;

    @JsonProperty("Favorito")
    public String favorite;

    /**
     * This field is not written to the parcel, so it is false in a copy rebuilt from one.
     */
    public boolean isSelected;

    @JsonProperty("FotoSalud")
    public String securityPhoto;

    @JsonProperty("CambioClave")
    public String changePwdNeeded;

    @JsonProperty("CambioSegundaClave")
    public String changeSecondPwdNeeded;

    @JsonProperty("IDClub")
    public String idClub;

    @JsonProperty("TipoUsuario")
    public String userType;

    @JsonProperty("PermiteInvitacionPortero")
    public String letGuestInvitation;

    @JsonProperty("Predio")
    public String houseNumber;

    @JsonProperty("CampoEditar")
    public List<ClubField> fieldsProfile;

    public ClubMember(){
    }


    public ClubMember(String idMember, String memberName){
        this.memberName = memberName;
        this.idMember = idMember;
    }

    @Override
    public void setListableAvailable(boolean available) {
        // Writes "S" or "N", the two values isListableAvailable tells apart, so a set followed by
        // a get returns the same boolean.
        favorite = available ? "S" : "N";
    }

    @Override
    public boolean isListableAvailable() {
        // Null or empty counts as not a favorite. Otherwise "S" in any case, such as "s", gives
        // true, and every other value gives false.
        if (TextUtils.isEmpty(favorite)){
            return false;
        }
        return favorite.equalsIgnoreCase("S");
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
        return null;
    }

    @Override
    public String getReservedText() {
        return null;
    }

    @Override
    public String getAvalaibleText() {
        return null;
    }

    @Override
    public void setText3(String text) {
        // Sets the same field that getText3 returns, so the name shown in the list can be replaced
        // through this pair.
        this.memberName = text;
    }

    @Override
    public String getImage() {
        return null;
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
        return memberName;
    }

    @Override
    public String getText4() {
        return null;
    }

    @Override
    public String getTag() {
        return labelMemberType;
    }

    /**
     * Same rule as the favorite flag: null or empty gives false, and only "S" in any case gives
     * true.
     */
    public boolean isChangePasswordNeed(){
        if (TextUtils.isEmpty(changePwdNeeded)){
            return false;
        }
        return changePwdNeeded.equalsIgnoreCase("S");
    }

    public boolean isSecondChangePasswordNeed(){
        if (TextUtils.isEmpty(changeSecondPwdNeeded)){
            return false;
        }
        return changeSecondPwdNeeded.equalsIgnoreCase("S");
    }

    public String getJsonFormatExchangeId(){
        if (TextUtils.isEmpty(idMember)){
            return "";
        }
        // The id goes in without quotes, so "123" yields {"IDSocio":123}. A null or empty id
        // yields an empty string, not an object.
        return "{\"IDSocio\":"+idMember+"}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(photoUrl);
        parcel.writeString(idMember);
        parcel.writeString(memberName);
        parcel.writeString(beneficiaryName);
        parcel.writeString(number);
        parcel.writeString(barCodeUrl);
        parcel.writeString(email);
        // writeTypedList writes each family member through its own writeToParcel, so nested
        // members are flattened recursively at this position.
        parcel.writeTypedList(mFamilyMembers);
        parcel.writeString(labelMemberType);
        parcel.writeString(securityPhoto);
        parcel.writeString(changeSecondPwdNeeded);
        parcel.writeString(idClub);
        parcel.writeString(userType);
        parcel.writeString(letGuestInvitation);
        parcel.writeString(houseNumber);
        parcel.writeTypedList(fieldsProfile);

    }

    private void readFromParcel(Parcel parcel) {
        photoUrl = parcel.readString();
        idMember = parcel.readString();
        memberName = parcel.readString();
        beneficiaryName = parcel.readString();
        number = parcel.readString();
        barCodeUrl = parcel.readString();
        email = parcel.readString();
        // Starting from a fresh list keeps the field non-null after a read. Each family member is
        // rebuilt through this class's CREATOR in the order written.
        mFamilyMembers = new ArrayList<>();
        parcel.readTypedList(mFamilyMembers,CREATOR);
        labelMemberType = parcel.readString();
        securityPhoto = parcel.readString();
        changeSecondPwdNeeded = parcel.readString();
        idClub = parcel.readString();
        userType = parcel.readString();
        letGuestInvitation = parcel.readString();
        houseNumber = parcel.readString();
        fieldsProfile = new ArrayList<>();
        // Profile fields come last on both sides and are rebuilt with ClubField's CREATOR, which
        // must match how ClubField writes itself.
        parcel.readTypedList(fieldsProfile, ClubField.CREATOR);
    }

    public ClubMember(Parcel parcel){
        readFromParcel(parcel);
    }

    public final static Creator CREATOR = new Creator() {
        @Override
        public ClubMember createFromParcel(Parcel parcel) {
            return new ClubMember(parcel);
        }

        @Override
        public ClubMember[] newArray(int i) {
            return new ClubMember[i];
        }
    };


}
