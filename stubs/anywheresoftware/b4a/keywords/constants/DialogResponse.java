package anywheresoftware.b4a.keywords.constants;

/** Stand-in for B4A's DialogResponse: the buttons of a message box. */
public class DialogResponse {
    public static final int POSITIVE = -1;
    public static final int NEGATIVE = -2;
}
