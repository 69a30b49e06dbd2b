package clubs.zerotwo.com.miclubapp.wrappers.documents;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * One record of the club server's reply, as ClubServiceClient parses it. Unknown keys are ignored.
 * A document type: how its files are shown ("Icono", "Lista" or "DescargaDirecta") and the files.
 * It is passed to ClubDocumentDetailActivity as a Parcelable.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubFile implements Parcelable {

    @JsonProperty("Tipo")
    public String type;

    @JsonProperty("Nombre")
    public String name;

    @JsonProperty("Documentos")
    public List<ClubFileDocument> documents;

    public ClubFile() {

    }

    public ClubFile(Parcel parcel) {
        readFromParcel(parcel);
    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public ClubFile createFromParcel(Parcel parcel) {
            return new ClubFile(parcel);
        }

        @Override
        public ClubFile[] newArray(int i) {
            return new ClubFile[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(type);
        parcel.writeString(name);
        parcel.writeTypedList(documents);
    }

    private void readFromParcel(Parcel parcel) {
        type = parcel.readString();
        name = parcel.readString();
        documents = new ArrayList<>();
        parcel.readTypedList(documents, ClubFileDocument.CREATOR);
    }
}
