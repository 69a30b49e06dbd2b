/*
 * An EditText whose two constructors, the one used from code and the one layouts inflate with
 * attributes, both apply the shared thin typeface loaded once by SFUIDisplayThin.
 */
package clubs.zerotwo.com.miclubapp.fontedViews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An EditText in the app's "SF UI Display Thin" typeface.
 */
public class EditViewSFUIDisplayThin extends EditText {

    public EditViewSFUIDisplayThin(Context context) {
        super(context);
        setTypeface(SFUIDisplayThin.get(context));
    }

    public EditViewSFUIDisplayThin(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(SFUIDisplayThin.get(context));
    }
}
