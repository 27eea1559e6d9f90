// Replaces the called members of the Basic-to-Java tool's runtime class of the same name:
// a drawable that changes with the view's state (pressed or not).
package anywheresoftware.b4a.objects.drawable;

import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.AbsObjectWrapper;

/** The first added state that matches wins, so the catch-all goes last. */
public class StateListDrawable extends AbsObjectWrapper<android.graphics.drawable.StateListDrawable> {
    public static final int State_Pressed = android.R.attr.state_pressed;

    public void Initialize() {
        setObject(new android.graphics.drawable.StateListDrawable());
    }

    public void AddState(int state, Drawable drawable) {
        getObject().addState(new int[] {state}, drawable);
    }

    public void AddCatchAllState(Drawable drawable) {
        getObject().addState(new int[0], drawable);
    }
}
