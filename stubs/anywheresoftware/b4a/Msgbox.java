// Replaces the Basic-to-Java tool's runtime class Msgbox: the runtime's open dialog, closed when
// its activity pauses.
package anywheresoftware.b4a;

import android.app.Dialog;

public class Msgbox {
    public static boolean isDismissing;
    /** The dialog Common.InputListAsync showed last. */
    public static Dialog dialog;

    public static void dismiss(boolean b) {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        dialog = null;
    }
}
