package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;

/** Stand-in for B4A's Typeface constants: no icon font ships with the app, so FONTAWESOME is the plain typeface. */
public class TypefaceWrapper {
    public static Typeface getFONTAWESOME() {
        return Typeface.DEFAULT;
    }
}
