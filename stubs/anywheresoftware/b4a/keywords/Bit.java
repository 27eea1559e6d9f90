// Replaces the Basic-to-Java tool's runtime class Bit: bitwise operations.
package anywheresoftware.b4a.keywords;

public class Bit {
    public static int Or(int a, int b) {
        return a | b;
    }
}
