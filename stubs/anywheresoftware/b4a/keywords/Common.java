// Replaces the Basic-to-Java tool's runtime class Common: the language's keywords (logging, sizes,
// starting modules, delayed calls, WaitFor) and its namespace fields.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import java.text.NumberFormat;
import java.util.Locale;
import java.util.Random;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

/**
 * Component arguments ("" = the calling module, or a module class) are resolved to a class.
 * Alarms go through AlarmManager.set (inexact, no permission needed) with a broadcast
 * PendingIntent identified by its component: a service module's alarm targets its nested receiver
 * {@code <class>$<simplename>_BR}, which starts the service; a receiver module's targets itself.
 */
public class Common {
    public static final boolean True = true, False = false;
    public static final Object Null = null;
    public static float Density;
    public static File File;
    public static Colors Colors;
    public static Gravity Gravity;
    public static TypefaceWrapper Typeface;
    public static Bit Bit;
    public static Regex Regex;
    public static DateTime DateTime;
    public static B4AApplication Application;
    public static DialogResponse DialogResponse;

    private static final Random random = new Random();

    public static class DialogResponse {
        public static final int CANCEL = -3;
    }

    public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
    }

    public static void LogImpl(String logId, String msg, int color) {
        // In this stub, only msg reaches the Android log, at info level under the tag B4A, and
        // logId and color are ignored. The Basic-to-Java tool's runtime uses color to colour the
        // line in its IDE log.
        Log.i("B4A", msg);
    }

    private static float scale() {
        float s = BALayout.getDeviceScale();
        return s != 0 ? s : BA.applicationContext.getResources().getDisplayMetrics().density;
    }

    public static int DipToCurrent(int dip) {
        return Math.round(dip * scale());
    }

    private static BA activityBA(BA ba) {
        return ba.vg != null ? ba : ba.sharedProcessBA.activityBA == null ? null : ba.sharedProcessBA.activityBA.get();
    }

    public static int PerXToCurrent(float percent, BA ba) {
        return Math.round(activityBA(ba).vg.getLayoutParams().width * percent / 100f);
    }

    public static int PerYToCurrent(float percent, BA ba) {
        return Math.round(activityBA(ba).vg.getLayoutParams().height * percent / 100f);
    }

    public static LayoutValues GetDeviceLayoutValues(BA ba) {
        DisplayMetrics dm = ba.context.getResources().getDisplayMetrics();
        return new LayoutValues(dm.widthPixels, dm.heightPixels, dm.density);
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String file) throws java.io.IOException {
        CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
        b.Initialize(dir, file);
        return b;
    }

    public static Object Sender(BA ba) {
        return ba.getSender();
    }

    public static Object LastException(BA ba) {
        return ba.getLastException();
    }

    public static double Abs(double d) {
        return Math.abs(d);
    }

    public static boolean Not(boolean b) {
        return !b;
    }

    /** min inclusive, max exclusive. */
    public static int Rnd(int min, int max) {
        return min + random.nextInt(max - min);
    }

    public static String NumberFormat2(double n, int minInt, int maxFrac, int minFrac, boolean grouping) {
        NumberFormat f = NumberFormat.getInstance(Locale.US);
        f.setMinimumIntegerDigits(minInt);
        f.setMaximumFractionDigits(maxFrac);
        f.setMinimumFractionDigits(minFrac);
        f.setGroupingUsed(grouping);
        return f.format(n);
    }

    public static String SmartStringFormatter(String format, Object value) {
        // The format is ignored in this stub, so a smart string such as $1.2{x}$ gives the plain
        // value of x. The Basic-to-Java tool's runtime applies the format, for example the number
        // of integer and fraction digits.
        return BA.ObjectToString(value);
    }

    public static void ToastMessageShow(CharSequence text, boolean longDuration) {
        Toast.makeText(BA.applicationContext, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    // ---- modules ----

    private static Class<?> moduleClass(BA ba, Object component) {
        if (component instanceof Class)
            return (Class<?>) component;
        try {
            return Class.forName(ba.className);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** The module's activity, if it has one that is not finishing. */
    private static Activity currentActivity(BA ba) {
        BA a = activityBA(ba);
        return a == null || a.activity.isFinishing() ? null : a.activity;
    }

    public static void StartActivity(BA ba, Object activity) {
        Activity current = currentActivity(ba);
        Context ctx = current != null ? current : BA.applicationContext;
        Intent intent = activity instanceof Intent ? (Intent) activity : new Intent(ctx, (Class<?>) activity);
        if (current == null)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    public static void StartService(BA ba, Object service) {
        BA.applicationContext.startService(new Intent(BA.applicationContext, moduleClass(ba, service)));
    }

    public static void StopService(BA ba, Object service) {
        BA.applicationContext.stopService(new Intent(BA.applicationContext, moduleClass(ba, service)));
    }

    private static void callSubDelayed(BA ba, Object component, String sub, Object[] args) {
        Class<?> c = moduleClass(ba, component);
        if (!BA.isModuleActive(c.getName())) {
            if (Activity.class.isAssignableFrom(c))
                StartActivity(ba, c);
            else if (Service.class.isAssignableFrom(c))
                StartService(ba, c);
        }
        BA.queueDelayedCall(c.getName(), sub, args);
    }

    public static void CallSubDelayed(BA ba, Object component, String sub) {
        callSubDelayed(ba, component, sub, null);
    }

    public static void CallSubDelayed2(BA ba, Object component, String sub, Object arg) {
        callSubDelayed(ba, component, sub, new Object[] {arg});
    }

    private static PendingIntent alarmIntent(BA ba, Object component) {
        Class<?> c = moduleClass(ba, component);
        Context ctx = BA.applicationContext;
        Intent intent = new Intent();
        if (Service.class.isAssignableFrom(c))
            intent.setClassName(ctx, c.getName() + "$" + c.getSimpleName() + "_BR");
        else
            intent.setClass(ctx, c);
        return PendingIntent.getBroadcast(ctx, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private static void setAlarm(BA ba, Object component, long time, boolean duringSleep) {
        AlarmManager am = (AlarmManager) BA.applicationContext.getSystemService(Context.ALARM_SERVICE);
        am.set(duringSleep ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC, time, alarmIntent(ba, component));
    }

    public static void StartServiceAt(BA ba, Object service, long time, boolean duringSleep) {
        setAlarm(ba, service, time, duringSleep);
    }

    public static void StartReceiverAt(BA ba, Object receiver, long time, boolean duringSleep) {
        setAlarm(ba, receiver, time, duringSleep);
    }

    public static void CancelScheduledService(BA ba, Object component) {
        AlarmManager am = (AlarmManager) BA.applicationContext.getSystemService(Context.ALARM_SERVICE);
        am.cancel(alarmIntent(ba, component));
    }

    // ---- resumable subs ----

    /** Always resumes later, never inside this call. */
    public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object senderFilter) {
        BA.waitFor(event, ba, rs, senderFilter);
    }

    public static void ReturnFromResumableSub(BA.ResumableSub rs, Object value) {
        BA.returnFromResumableSub(rs, value);
    }

    /** Shows the list on the module's current activity; raises inputlist_result(index or DialogResponse.CANCEL). */
    public static Object InputListAsync(List items, CharSequence title, int checkedIndex, final BA ba, boolean cancelable) {
        Activity a = currentActivity(ba);
        CharSequence[] choices = new CharSequence[items.getSize()];
        for (int i = 0; i < choices.length; i++)
            choices[i] = BA.ObjectToCharSequence(items.Get(i));
        final AlertDialog[] dialog = new AlertDialog[1];
        dialog[0] = new AlertDialog.Builder(a).setTitle(title).setCancelable(cancelable)
                .setSingleChoiceItems(choices, checkedIndex, (d, which) -> {
                    d.dismiss();
                    ba.raiseEventFromUI(dialog[0], "inputlist_result", which);
                })
                .setOnCancelListener(d -> ba.raiseEventFromUI(dialog[0], "inputlist_result", DialogResponse.CANCEL))
                .show();
        Msgbox.dialog = dialog[0];
        return dialog[0];
    }
}
