package anywheresoftware.b4a.keywords;

/** Stand-in for B4A's LayoutValues: the device's screen width in pixels. */
public class LayoutValues {
    public int Width;
}
