// Replaces the Basic-to-Java tool's runtime class Colors: Android colour values.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Color;

public class Colors {
    public static final int Black = Color.BLACK, Blue = Color.BLUE, Gray = Color.GRAY, Green = Color.GREEN,
            Magenta = Color.MAGENTA, Red = Color.RED, Transparent = Color.TRANSPARENT, White = Color.WHITE,
            Yellow = Color.YELLOW;

    public static int ARGB(int a, int r, int g, int b) {
        return Color.argb(a, r, g, b);
    }
}
