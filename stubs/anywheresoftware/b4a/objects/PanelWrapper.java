package anywheresoftware.b4a.objects;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

/** Stand-in for B4A's PanelWrapper. */
public class PanelWrapper extends ViewWrapper<ViewGroup> {
    public void setBackground(Drawable drawable) {
        getObject().setBackground(drawable);
    }
}
