package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.appcompat.widget.DecorContentParent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

/** Stand-in for B4A's ActivityWrapper: the activity module's window, title, layouts and menu. */
public class ActivityWrapper extends ViewWrapper<BALayout> {
    private final BA ba;

    public ActivityWrapper(BA ba, String eventName) {
        this.ba = ba;
        setObject(ba.vg);
    }

    /** Only the debugger's shell mode, which this runtime does not have, reinitializes the activity. */
    public void reinitializeForShell(BA ba, String eventName) {
    }

    public void setTitle(CharSequence title) {
        ba.activity.setTitle(title);
    }

    public void LoadLayout(String name, BA ba) throws Exception {
        LayoutBuilder.loadLayout(name, getObject(), ba);
    }

    public void AddMenuItem3(CharSequence title, String eventName, Bitmap bitmap, boolean addToBar) {
        ((B4AActivity) ba.activity).addMenuItem(new B4AMenuItem(title,
                bitmap == null ? null : new BitmapDrawable(ba.activity.getResources(), bitmap), eventName, addToBar));
    }

    public void Finish() {
        ba.activity.finish();
    }

    public void OpenMenu() {
        menuBar().showOverflowMenu();
    }

    public void CloseMenu() {
        menuBar().hideOverflowMenu();
    }

    /** The activity's action bar is AppCompat's; its overflow menu belongs to the decor, not to the window. */
    private DecorContentParent menuBar() {
        return (DecorContentParent) ba.activity.findViewById(androidx.appcompat.R.id.decor_content_parent);
    }
}
