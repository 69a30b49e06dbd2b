package clubs.zerotwo.com.miclubapp.fontedViews;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The app's "SF UI Display Thin" typeface, loaded once from the assets.
 */
final class SFUIDisplayThin {

    private static Typeface sTypeface;

    private SFUIDisplayThin() {
    }

    static synchronized Typeface get(Context context) {
        if (sTypeface == null) {
            sTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/SF-UI-Display-Thin.ttf");
        }
        return sTypeface;
    }
}
