/*
 * Packs the ARGB channels into one int, alpha highest.
 */
package anywheresoftware.b4a.keywords.constants;

/** Stand-in for B4A's Colors: ARGB colour values. */
public class Colors {
    public static final int Black = 0xFF000000;
    public static final int White = 0xFFFFFFFF;
    public static final int Red = 0xFFFF0000;
    public static final int DarkGray = 0xFF444444;

    public static int RGB(int r, int g, int b) {
        return ARGB(255, r, g, b);
    }

    public static int ARGB(int a, int r, int g, int b) {
        return (a << 24) | (r << 16) | (g << 8) | b;
    }
}
