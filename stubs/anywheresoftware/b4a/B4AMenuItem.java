// Replaces the Basic-to-Java tool's runtime class B4AMenuItem: one options-menu item, read by the
// activities' onCreateOptionsMenu.
package anywheresoftware.b4a;

import android.graphics.drawable.Drawable;

public class B4AMenuItem {
    public CharSequence title;
    public Drawable drawable;
    public String eventName;
    public boolean addToBar;
}
