// Replaces the Basic-to-Java tool's runtime class KeyCodes: Android key codes.
package anywheresoftware.b4a.keywords.constants;

public class KeyCodes {
    public static final int KEYCODE_BACK = android.view.KeyEvent.KEYCODE_BACK;
}
