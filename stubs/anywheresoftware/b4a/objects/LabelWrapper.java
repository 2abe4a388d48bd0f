package anywheresoftware.b4a.objects;

import android.widget.TextView;

/** Stand-in for B4A's LabelWrapper. */
public class LabelWrapper extends ViewWrapper<TextView> {
    public void setText(CharSequence text) {
        getObject().setText(text);
    }

    public void setTextColor(int color) {
        getObject().setTextColor(color);
    }
}
