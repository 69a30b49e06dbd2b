package clubs.zerotwo.com.miclubapp.fontedViews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A rounded button in the app's "SF UI Display Thin" typeface that is drawn strong (filled with a
 * colour, white text) or light (white, outlined and written in that colour).
 */
public class ShapeButtonSFUIDisplayThin extends Button {

    public ShapeButtonSFUIDisplayThin(Context context) {
        super(context);
        setTypeface(SFUIDisplayThin.get(context));
    }

    public ShapeButtonSFUIDisplayThin(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(SFUIDisplayThin.get(context));
    }

    public void toggleStrongStyle(boolean strong, int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(12 * getResources().getDisplayMetrics().density);
        shape.setStroke(Math.round(2 * getResources().getDisplayMetrics().density), color);
        shape.setColor(strong ? color : Color.WHITE);
        setBackground(shape);
        setTextColor(strong ? Color.WHITE : color);
    }
}
