package com.galrivio.flowme;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;

import anywheresoftware.b4a.BA;

/**
 * Plays the host's part that Robolectric only records: it builds the activities and runs the
 * services that the app starts, fires alarms, and gives each test a new process (Robolectric keeps
 * the modules' statics from one test to the next). Sounds get media info, as ShadowMediaPlayer needs.
 */
public final class AppHost {
    static final String[] MODULES = {"main", "flowwork", "flowtime", "flowhexa", "flowday", "flevel", "level2",
            "shelp2", "shelphexa", "shelp3", "checkfordaily", "checkforuse", "checkforuse2", "shelp1", "shelp4",
            "shelpday", "starter"};
    private static final ArrayList<ActivityController<?>> stack = new ArrayList<>();

    /** Forgets the previous test's process: module BAs, current instances, first-time flags, queued calls, settings. */
    public static void newProcess() throws Exception {
        stack.clear();
        for (String m : MODULES) {
            for (Field f : Class.forName("com.galrivio.flowme." + m).getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers()) || Modifier.isFinal(f.getModifiers()))
                    continue;
                f.setAccessible(true);
                switch (f.getName()) {
                    case "processBA": case "mostCurrent": case "previousOne": f.set(null, null); break;
                    case "isFirst": case "firstTime": f.set(null, true); break;
                    case "afterFirstLayout": case "processGlobalsRun": f.set(null, false); break;
                }
            }
        }
        for (Field f : BA.class.getDeclaredFields()) {
            f.setAccessible(true);
            if (Modifier.isStatic(f.getModifiers()) && f.get(null) instanceof Map)
                ((Map<?, ?>) f.get(null)).clear();
            else if (Modifier.isStatic(f.getModifiers()) && f.get(null) instanceof Collection)
                ((Collection<?>) f.get(null)).clear();
        }
        statemanager._settings = null;
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
    }

    /** Starts the launcher as Android does, with the starter service, and lets it lay out. */
    public static main startMain() throws Exception {
        newProcess();
        main m = push(Robolectric.buildActivity(main.class));
        idle(100);
        return m;
    }

    /** Starts the app and lets main's splash run out, so that its menu shows. */
    public static main menu() throws Exception {
        main m = startMain();
        idle(13000);
        return m;
    }

    private static <T extends Activity> T push(ActivityController<T> c) {
        if (!stack.isEmpty())
            stack.get(stack.size() - 1).pause().stop();
        stack.add(c);
        c.setup();
        runServices();
        return c.get();
    }

    /** Builds the activity that the app started last, pausing the one below it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next() throws Exception {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (i == null)
            throw new AssertionError("no activity was started");
        T a = push(Robolectric.buildActivity((Class<T>) Class.forName(i.getComponent().getClassName()), i));
        idle(100);
        return a;
    }

    /** Finishes the top activity and resumes the one below, as Back does. */
    public static void back() {
        stack.remove(stack.size() - 1).pause().stop().destroy();
        if (!stack.isEmpty())
            stack.get(stack.size() - 1).restart().resume();
        idle(100);
    }

    /** The user leaves the top activity for ms, as Home does, and comes back to it. */
    public static void away(long ms) {
        ActivityController<?> c = stack.get(stack.size() - 1);
        c.pause().stop();
        idle(ms);
        c.restart().resume();
        idle(100);
    }

    /** Runs every service that was started and not yet run. */
    @SuppressWarnings("unchecked")
    public static void runServices() {
        Intent i;
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            try {
                Robolectric.buildService((Class<Service>) Class.forName(i.getComponent().getClassName()), i).create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The alarm set for that component, or null. */
    public static ShadowAlarmManager.ScheduledAlarm alarmFor(String componentClass) {
        Context app = RuntimeEnvironment.getApplication();
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            if (shadowOf(a.operation).getSavedIntent().getComponent().getClassName().equals(componentClass))
                return a;
        }
        return null;
    }

    /** Fires the alarm as Android does: its broadcast reaches the receiver, which may start services. */
    public static void fire(ShadowAlarmManager.ScheduledAlarm alarm) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).cancel(alarm.operation);
        Intent i = shadowOf(alarm.operation).getSavedIntent();
        ((BroadcastReceiver) Class.forName(i.getComponent().getClassName()).getDeclaredConstructor().newInstance()).onReceive(app, i);
        idle(100);
        runServices();
        idle(100);
    }

    /** The first view under root (itself included) that matches. */
    public static View find(View root, Predicate<View> p) {
        if (p.test(root))
            return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = find(((ViewGroup) root).getChildAt(i), p);
            if (v != null)
                return v;
        }
        return null;
    }

    /** The first view under root with that tag. */
    public static View tagged(View root, Object tag) {
        return find(root, v -> tag.equals(v.getTag()));
    }

    /** Clicks the view with that tag in a's window and builds the activity that the click starts. */
    public static <T extends Activity> T open(Activity a, Object tag) throws Exception {
        if (!tagged(a.getWindow().getDecorView(), tag).performClick())
            throw new AssertionError("nothing handles a click on tag " + tag);
        idle(200);
        T n = next();
        idle(200);
        return n;
    }

    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A finger at (x, y) of the view: ACTION_DOWN, MOVE or UP. */
    public static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** Draws the activity's window into a PNG file. */
    public static void screenshot(Activity a, String file) throws Exception {
        View root = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(b));
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
