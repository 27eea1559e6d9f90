// Replaces the Basic-to-Java tool's runtime class Gravity: Android gravity values.
package anywheresoftware.b4a.keywords.constants;

public class Gravity {
    public static final int FILL = android.view.Gravity.FILL, CENTER_VERTICAL = android.view.Gravity.CENTER_VERTICAL,
            CENTER_HORIZONTAL = android.view.Gravity.CENTER_HORIZONTAL, RIGHT = android.view.Gravity.RIGHT;
}
