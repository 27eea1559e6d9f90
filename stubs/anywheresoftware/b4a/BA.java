// Replaces the Basic-to-Java tool's runtime class BA: a module's link to Android and to its own
// static _subs, which it calls by name when an event is raised.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.WeakHashMap;

/**
 * Each module (activity, service, receiver class) has one process BA; an activity also gets an
 * activity BA per layout, which shares the process BA's subs, paused flag and Sender.
 * <ul>
 * <li>raiseEvent calls the module's static {@code _<event lowercased>} with the given arguments and
 * returns its result; a missing sub gives null, also when throwErrorIfMissingSub is true (the
 * template raises activity_permissionresult that way and no module has that sub).</li>
 * <li>While the module is paused, events are dropped (null), except raiseEvent2 with
 * allowDuringPause.</li>
 * <li>A sub or resumed ResumableSub that throws is logged (printStackTrace) and the event returns
 * null: no caller can handle the exception.</li>
 * <li>An event that a WaitFor is waiting for (same module, event and sender filter) resumes the
 * waiting ResumableSub instead of calling the sub.</li>
 * <li>CallSubDelayed calls are queued by module class name and delivered, posted, once that
 * module's BA exists and is not paused.</li>
 * </ul>
 */
public class BA {
    public static Context applicationContext;
    public static Handler handler = new Handler(Looper.getMainLooper());
    public static Locale cul = Locale.US;

    public Activity activity;
    public Context context;
    public BA processBA;
    public Service service;
    public BALayout vg;
    public final SharedProcessBA sharedProcessBA;
    public final java.util.Map<String, Method> htSubs;
    /** The module's class name, e.g. "com.galrivio.flowme.main". */
    public final String className;
    private Exception lastException;

    private static final HashMap<String, BA> processBAs = new HashMap<>();
    private static final HashMap<String, ArrayList<Object[]>> delayedCalls = new HashMap<>();
    private static final ArrayList<Waiter> waiters = new ArrayList<>();
    private static final WeakHashMap<ResumableSub, Object[]> completed = new WeakHashMap<>();

    public BA(Context ctx, BALayout layout, BA processBA, String packageName, String className) {
        applicationContext = ctx.getApplicationContext();
        this.context = ctx;
        this.vg = layout;
        this.processBA = processBA;
        this.className = className;
        if (ctx instanceof Activity)
            activity = (Activity) ctx;
        if (processBA == null) {
            sharedProcessBA = new SharedProcessBA();
            htSubs = new HashMap<>();
            processBAs.put(className, this);
        } else {
            sharedProcessBA = processBA.sharedProcessBA;
            htSubs = processBA.htSubs;
        }
    }

    public BA(Context ctx, BALayout layout, BA processBA, SharedProcessBA.ModuleType type, String className) {
        this(ctx, layout, processBA, ctx.getPackageName(), className);
    }

    public static void LogInfo(String msg) {
        Log.i("B4A", msg);
    }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public void loadHtSubs(Class<?> moduleClass) {
        for (Method m : moduleClass.getDeclaredMethods()) {
            if (m.getName().startsWith("_"))
                htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
        }
    }

    public boolean subExists(String sub) {
        return htSubs.containsKey(sub);
    }

    public boolean runHook(String hook, Object target, Object[] args) {
        return false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void setLastException(Exception e) {
        lastException = e;
    }

    /** Common.LastException: read from the process BA, where callers set it. */
    public Exception getLastException() {
        return (processBA != null ? processBA : this).lastException;
    }

    public void setActivityPaused(boolean paused) {
        sharedProcessBA.isActivityPaused = paused;
        if (!paused && delayedCalls.containsKey(className))
            handler.post(() -> deliverDelayedCalls(className));
    }

    public boolean isActivityPaused() {
        return sharedProcessBA.isActivityPaused;
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
        if (sharedProcessBA.isActivityPaused && !allowDuringPause)
            return null;
        String sub = event.toLowerCase(cul);
        if (resumeWaiters(sender, sub, params))
            return null;
        Method m = htSubs.get(sub);
        if (m == null)
            return null;
        Object previous = sharedProcessBA.sender;
        sharedProcessBA.sender = sender;
        try {
            return m.invoke(null, params == null ? new Object[0] : params);
        } catch (InvocationTargetException e) {
            e.getCause().printStackTrace();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            sharedProcessBA.sender = previous;
        }
    }

    public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
        handler.post(() -> raiseEvent(sender, event, params));
    }

    public void raiseEventFromDifferentThread(Object sender, Object container, int taskId, String event,
                                              boolean throwErrorIfMissingSub, Object[] params) {
        handler.post(() -> raiseEvent2(sender, false, event, throwErrorIfMissingSub, params));
    }

    /** The sender of the event whose sub is running (Common.Sender). */
    public Object getSender() {
        return sharedProcessBA.sender;
    }

    // ---- CallSubDelayed (used by Common) ----

    /** True when the module's BA exists and is not paused. */
    public static boolean isModuleActive(String className) {
        BA ba = processBAs.get(className);
        return ba != null && !ba.sharedProcessBA.isActivityPaused;
    }

    public static void queueDelayedCall(String className, String sub, Object[] args) {
        ArrayList<Object[]> calls = delayedCalls.get(className);
        if (calls == null)
            delayedCalls.put(className, calls = new ArrayList<>());
        calls.add(new Object[] {sub, args});
        if (isModuleActive(className))
            handler.post(() -> deliverDelayedCalls(className));
    }

    private static void deliverDelayedCalls(String className) {
        BA ba = processBAs.get(className);
        ArrayList<Object[]> calls = delayedCalls.get(className);
        while (calls != null && !calls.isEmpty() && !ba.sharedProcessBA.isActivityPaused) {
            Object[] call = calls.remove(0);
            ba.raiseEvent(null, (String) call[0], (Object[]) call[1]);
        }
        if (calls != null && calls.isEmpty())
            delayedCalls.remove(className);
    }

    // ---- WaitFor and ReturnFromResumableSub (used by Common) ----

    private static class Waiter {
        final String event;
        final BA ba;
        final ResumableSub rs;
        final Object filter;

        Waiter(String event, BA ba, ResumableSub rs, Object filter) {
            this.event = event;
            this.ba = ba;
            this.rs = rs;
            this.filter = filter;
        }

        boolean matches(BA on, String event, Object sender) {
            return ba.sharedProcessBA == on.sharedProcessBA && this.event.equals(event) && (filter == null || filter == sender);
        }
    }

    /** Registers rs for the next event on ba's module; a sub that already returned resumes at once, posted. */
    public static void waitFor(String event, final BA ba, final ResumableSub rs, Object filter) {
        Object target = filter instanceof AbsObjectWrapper ? ((AbsObjectWrapper<?>) filter).getObjectOrNull() : filter;
        final Object[] result = target instanceof ResumableSub ? completed.get(target) : null;
        if (result != null && event.equalsIgnoreCase("complete"))
            handler.post(() -> ba.resume(rs, null, result));
        else
            waiters.add(new Waiter(event.toLowerCase(cul), ba, rs, target));
    }

    /** Remembers rs's value and raises "complete" (sender rs), posted, where something waits for it. */
    public static void returnFromResumableSub(final ResumableSub rs, final Object value) {
        if (completed.containsKey(rs))
            return;
        completed.put(rs, new Object[] {value});
        for (Waiter w : waiters) {
            if (w.matches(w.ba, "complete", rs)) {
                final BA ba = w.ba;
                handler.post(() -> ba.raiseEvent(rs, "complete", value));
                return;
            }
        }
    }

    private boolean resumeWaiters(Object sender, String event, Object[] params) {
        ArrayList<Waiter> found = new ArrayList<>();
        for (Waiter w : waiters) {
            if (w.matches(this, event, sender))
                found.add(w);
        }
        waiters.removeAll(found);
        for (Waiter w : found)
            resume(w.rs, sender, params);
        return !found.isEmpty();
    }

    private void resume(ResumableSub rs, Object sender, Object[] params) {
        Object previous = sharedProcessBA.sender;
        sharedProcessBA.sender = sender;
        try {
            rs.resume(this, params);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            sharedProcessBA.sender = previous;
        }
    }

    // ---- conversions ----

    public static String NumberToString(int n) {
        return Integer.toString(n);
    }

    public static String NumberToString(long n) {
        return Long.toString(n);
    }

    public static String NumberToString(double n) {
        if (n == Math.rint(n) && Math.abs(n) < 1e15)
            return Long.toString((long) n);
        return Double.toString(n);
    }

    public static double ObjectToNumber(Object o) {
        if (o instanceof Number)
            return ((Number) o).doubleValue();
        return Double.parseDouble(String.valueOf(o));
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        if (o instanceof CharSequence)
            return (CharSequence) o;
        return ObjectToString(o);
    }

    public static String ObjectToString(Object o) {
        if (o instanceof Double || o instanceof Float)
            return NumberToString(((Number) o).doubleValue());
        if (o instanceof Object[])
            return java.util.Arrays.toString((Object[]) o);
        return String.valueOf(o);
    }

    public static boolean ObjectToBoolean(Object o) {
        if (o instanceof Boolean)
            return (Boolean) o;
        return Boolean.parseBoolean(String.valueOf(o));
    }

    /** Index of the first value equal to test (numbers compare by value), else -1. */
    public static int switchObjectToInt(Object test, Object... values) {
        for (int i = 0; i < values.length; i++) {
            Object v = values[i];
            if (test instanceof Number && v instanceof Number
                    ? ((Number) test).doubleValue() == ((Number) v).doubleValue()
                    : v != null && v.equals(test))
                return i;
        }
        return -1;
    }

    /** "[field=value, ...]" over the record's public fields. */
    public static String TypeToString(Object o, boolean b) {
        StringBuilder sb = new StringBuilder("[");
        for (java.lang.reflect.Field f : o.getClass().getFields()) {
            if (java.lang.reflect.Modifier.isStatic(f.getModifiers()))
                continue;
            if (sb.length() > 1)
                sb.append(", ");
            try {
                sb.append(f.getName()).append('=').append(ObjectToString(f.get(o)));
            } catch (IllegalAccessException e) {
                sb.append(f.getName()).append("=?");
            }
        }
        return sb.append(']').toString();
    }

    public static abstract class ResumableSub {
        public int state;

        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
        boolean isActivityPaused = true;
        Object sender;

        public enum ModuleType { RECEIVER }
    }

    public @interface ShortName {
        String value();
    }

    public @interface ActivityObject {
    }
}
