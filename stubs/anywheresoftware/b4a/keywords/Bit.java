package anywheresoftware.b4a.keywords;

/** Stand-in for B4A's Bit keyword. */
public class Bit {
    public static int And(int a, int b) {
        return a & b;
    }
}
