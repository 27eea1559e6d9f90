// Stands in for the Reflection library the code uses: calls on a target object by name, the
// current activity, and a touch listener that raises a sub.
package anywheresoftware.b4a.agraham.reflection;

import android.view.View;

import anywheresoftware.b4a.BA;

public class Reflection {
    public Object Target;

    /**
     * Touches on the target view raise subName(view, action, x, y, motionEvent); the sub's Boolean
     * is the listener's result (false while the module is paused).
     */
    public void SetOnTouchListener(final BA ba, final String subName) {
        ((View) Target).setOnTouchListener((v, e) ->
                Boolean.TRUE.equals(ba.raiseEvent(v, subName, v, e.getAction(), e.getX(), e.getY(), e)));
    }

    public Object GetActivity(BA ba) {
        return ba.activity != null ? ba.activity : ba.sharedProcessBA.activityBA.get().activity;
    }

    public Object RunMethod(String method) throws Exception {
        return Target.getClass().getMethod(method).invoke(Target);
    }

    /** argType is "java.lang.int" (a primitive int parsed from arg), the only type the callers pass. */
    public Object RunMethod2(String method, String arg, String argType) throws Exception {
        return Target.getClass().getMethod(method, int.class).invoke(Target, Integer.parseInt(arg));
    }
}
