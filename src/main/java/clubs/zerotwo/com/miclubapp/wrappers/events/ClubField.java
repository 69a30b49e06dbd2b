package clubs.zerotwo.com.miclubapp.wrappers.events;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.LinkedHashMap;
import java.util.Map;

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

    // "S" when the member may change the field.
    @JsonProperty("PermiteEditar")
    public String editable;

    // "S" when the field must not be left empty.
    @JsonProperty("Obligatorio")
    public String mandatory;

    private static final ObjectMapper MAPPER = new ObjectMapper();

    public ClubField() {
    }

    // The flag methods and the post data stay out of the JSON the app stores.
    @JsonIgnore
    public boolean isAllowEdit() {
        if (TextUtils.isEmpty(editable)) {
            return false;
        }
        return editable.equalsIgnoreCase("S");
    }

    @JsonIgnore
    public boolean isRequired() {
        if (TextUtils.isEmpty(mandatory)) {
            return false;
        }
        return mandatory.equalsIgnoreCase("S");
    }

    /**
     * The field as the server takes it in the profile's "Campos" list, for example
     * {"IDCampo":"2","Nombre":"Celular","Valor":"3001234567"}.
     */
    @JsonIgnore
    public String getProfileDataPost() {
        Map<String, String> data = new LinkedHashMap<>();
        data.put("IDCampo", id);
        data.put("Nombre", name);
        data.put("Valor", valueSelected);
        try {
            return MAPPER.writeValueAsString(data);
        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
            return "{}";
        }
    }

    public ClubField(Parcel source) {
        id = source.readString();
        type = source.readString();
        name = source.readString();
        valueSelected = source.readString();
        values = source.readString();
        editable = source.readString();
        mandatory = source.readString();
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
        parcel.writeString(editable);
        parcel.writeString(mandatory);
    }
}
