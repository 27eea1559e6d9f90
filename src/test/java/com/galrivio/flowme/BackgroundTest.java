package com.galrivio.flowme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import anywheresoftware.b4a.keywords.DateTime;

/** The jobs that run without the user, started as Android starts them: by main and by their alarms. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {
    static NotificationManager nm() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** The component's alarm was set since t0 (the clock is the real one), due ms after it was set. */
    static void assertDue(String component, long t0, long ms) {
        ScheduledAlarm a = AppHost.alarmFor(component);
        assertNotNull(component, a);
        assertTrue(component, a.triggerAtTime >= t0 + ms && a.triggerAtTime <= DateTime.getNow() + ms);
    }

    /** "count:highest id" of the unlocked daily levels. */
    static String unlockedDayLevels() {
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getFileStreamPath("daydata.db").getPath(), null, 0)) {
            return DatabaseUtils.stringForQuery(db, "SELECT COUNT(*) || ':' || MAX(id) FROM flevel WHERE youcanuse=1", null);
        }
    }

    @Test
    public void reminderAfterThreeDaysPostsAndReschedules() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        String r = "com.galrivio.flowme.checkforuse2";
        long t0 = DateTime.getNow();
        AppHost.startMain();
        assertDue(r, t0, 3 * DateTime.TicksPerDay);
        t0 = DateTime.getNow();
        AppHost.fire(AppHost.alarmFor(r));

        Notification n = shadowOf(nm()).getNotification("tag1", 4);
        assertTrue(n.extras.getCharSequence(Notification.EXTRA_TITLE).length() > 0);
        assertTrue(n.extras.getCharSequence(Notification.EXTRA_TEXT).length() > 0);
        assertEquals(Notification.FLAG_AUTO_CANCEL, n.flags & Notification.FLAG_AUTO_CANCEL);
        assertNotNull(n.getSmallIcon());
        assertTrue(shadowOf(n.contentIntent).isActivityIntent());
        assertEquals(main.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        assertDue(r, t0, 3 * DateTime.TicksPerDay);
    }

    @Test
    public void dailyLevelsUnlockAfter47HoursAndRunEveryTwoDays() throws Exception {
        AppHost.startMain(); // first run: ids 1..10
        assertEquals("10:10", unlockedDayLevels());
        statemanager._setsetting(null, "LastTimeFlowDay", String.valueOf(DateTime.getNow() - 48 * DateTime.TicksPerHour));
        statemanager._savesettings(null);
        AppHost.back();
        long t0 = DateTime.getNow();
        AppHost.startMain(); // a later start runs checkfordaily

        assertEquals("20:20", unlockedDayLevels());
        assertNotNull(shadowOf(nm()).getNotification("tag1", 4));
        String br = "com.galrivio.flowme.checkfordaily$checkfordaily_BR";
        assertDue(br, t0, 2 * DateTime.TicksPerDay);

        // its alarm starts it again; 47 hours have not passed since the unlock just made
        long last = Long.parseLong(statemanager._getsetting2(null, "LastTimeFlowDay", "0"));
        nm().cancelAll();
        AppHost.fire(AppHost.alarmFor(br));
        assertEquals("20:20", unlockedDayLevels());
        assertNull(shadowOf(nm()).getNotification("tag1", 4));
        // the service reads the clock twice for it, so the milliseconds between them may add
        assertEquals(last + 2 * DateTime.TicksPerDay, AppHost.alarmFor(br).triggerAtTime, 5);
    }
}
