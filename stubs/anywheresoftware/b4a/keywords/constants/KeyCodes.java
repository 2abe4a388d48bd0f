package anywheresoftware.b4a.keywords.constants;

/** Stand-in for B4A's KeyCodes: Android's key codes. */
public class KeyCodes {
    public static final int KEYCODE_BACK = 4;
    public static final int KEYCODE_MENU = 82;
}
