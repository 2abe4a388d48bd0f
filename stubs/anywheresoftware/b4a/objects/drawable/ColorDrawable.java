package anywheresoftware.b4a.objects.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/** Stand-in for B4A's ColorDrawable: a colour with rounded corners and a border. */
public class ColorDrawable {
    private final GradientDrawable drawable = new GradientDrawable();

    public void Initialize2(int color, int cornerRadius, int borderWidth, int borderColor) {
        drawable.setColor(color);
        drawable.setCornerRadius(cornerRadius);
        drawable.setStroke(borderWidth, borderColor);
    }

    public Drawable getObject() {
        return drawable;
    }
}
