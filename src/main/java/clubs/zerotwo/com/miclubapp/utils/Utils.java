package clubs.zerotwo.com.miclubapp.utils;

import android.util.Log;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Formatting shared by the wrappers.
 */
public class Utils {

    /**
     * A price as the app shows it after "$": grouped thousands, no decimals when whole
     * ("12500" gives "12.500"). A value that is not a number is returned as it came.
     */
    public static String getPriceValue(String value) {
        try {
            return NumberFormat.getNumberInstance(new Locale("es", "CO")).format(Double.parseDouble(value));
        } catch (Exception e) {
            Log.d("price_Error", String.valueOf(e));
            return value;
        }
    }
}
