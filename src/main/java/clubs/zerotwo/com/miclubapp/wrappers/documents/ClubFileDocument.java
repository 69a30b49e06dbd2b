/*
 * Jackson fills three strings from the reply's keys. As a ClubListable it shows only the title;
 * every other text, the image, the tag and the button text are null. It reports a plain cell that
 * is always available, and its setters change nothing. Parceling writes the three strings in a
 * fixed order that readFromParcel reads back, and ClubFile reads whole lists of them through
 * CREATOR.
 */
package clubs.zerotwo.com.miclubapp.wrappers.documents;

import android.os.Parcel;
import android.os.Parcelable;

import clubs.zerotwo.com.miclubapp.wrappers.ClubListable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One file of a document type (ClubFile): the lists show its title; a tap downloads fileUrl.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubFileDocument implements ClubListable, Parcelable {

    /**
     * Lists never show it, but it still travels in the parcel.
     */
    @JsonProperty("IDDocumento")
    public String idDocument;

    @JsonProperty("Titulo")
    public String title;

    @JsonProperty("Archivo")
    public String fileUrl;

    public ClubFileDocument() {

    }

    public ClubFileDocument(Parcel parcel) {
        readFromParcel(parcel);
    }

    @Override
    public String getText1() {
        return title;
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

    @Override
    public void setText3(String text) {
        // Does nothing, so getText3 stays null whatever a list sets.
        return;
    }

    @Override
    public String getImage() {
        return null;
    }

    @Override
    public String getTag() {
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
    public String getTextButton2Text() {
        return null;
    }

    @Override
    public void setButton2Text(String text) {
        return;
    }

    @Override
    public boolean isButton2Available() {
        // Returns false so lists draw no second button.
        return false;
    }

    @Override
    public int getListCellType() {
        // Returns 0, the int value of ClubListableType.CELL.
        return 0;
    }

    @Override
    public void setListCellType(int type) {
        // Ignored, so the cell type stays 0 even if a list asks for a header.
        return;
    }

    @Override
    public boolean isListableAvailable() {
        // Always true, because setListableAvailable below ignores its argument.
        return true;
    }

    @Override
    public void setListableAvailable(boolean available) {
        return;
    }

    /**
     * ClubFile.readFromParcel passes this CREATOR to readTypedList. It always builds a
     * ClubFileDocument, so a ClubFilePersonalDocument read back from a parcel is a
     * ClubFileDocument.
     */
    public static final Creator<ClubFileDocument> CREATOR = new Creator<ClubFileDocument>() {
        @Override
        public ClubFileDocument createFromParcel(Parcel parcel) {
            return new ClubFileDocument(parcel);
        }

        @Override
        public ClubFileDocument[] newArray(int i) {
            return new ClubFileDocument[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes idDocument, title and fileUrl in that order, which readFromParcel must follow.
        parcel.writeString(idDocument);
        parcel.writeString(title);
        parcel.writeString(fileUrl);
    }

    /**
     * Only the Parcel constructor calls this, and it fills the fields in the order writeToParcel
     * wrote them.
     */
    private void readFromParcel(Parcel parcel) {
        idDocument = parcel.readString();
        title = parcel.readString();
        fileUrl = parcel.readString();
    }
}
