/*
 * Drives the app's main activity through AppHost under Robolectric and checks what it does when
 * the app starts. It installs three level databases into the files directory, runs the splash out
 * to the menu, opens a screen for each menu button, toggles the music, opens the privacy policy
 * and schedules alarms. Each test starts main fresh, then reads results from main's static fields,
 * the installed databases, statemanager settings, Robolectric shadows and AppHost's alarm lookup.
 * The private helpers at the end find menu views, open installed databases, read the player state
 * and describe the last started activity.
 */
package com.galrivio.flowme;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;

/** main's jobs, each through main as the app starts it. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {
    /**
     * The database files main installs into the files directory; the first test reads them in this
     * order, so the expected row counts follow it.
     */
    static final String[] DBS = {"fldata.db", "daydata.db", "hexdata.db"};

    @Test
    public void firstStartInstallsTheDatabasesAndLaterStartsKeepThem() throws Exception {
        // Nothing is installed before main first runs, so the counts below come from main's own
        // copy.
        assertFalse(new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "fldata.db").exists());
        AppHost.startMain();
        StringBuilder s = new StringBuilder();
        for (String db : DBS) {
            SQLiteDatabase d = internal(db);
            // Counts the rows of table flevel in each installed copy; the first start gives 3090,
            // 100 and 3291 in DBS order.
            s.append(DatabaseUtils.queryNumEntries(d, "flevel")).append(' ');
            d.setVersion(7); // a change to the installed copy
            d.close();
        }
        assertEquals("3090 100 3291 ", s.toString());
        AppHost.startMain();
        for (String db : DBS) {
            SQLiteDatabase d = internal(db);
            // A second start that copied a database again would lose the version set above, so 7
            // here shows every installed copy was kept.
            assertEquals(db, 7, d.getVersion());
            d.close();
        }
    }

    @Test
    public void splashRunsOutToTheMenu() throws Exception {
        main m = AppHost.startMain();
        // While the splash runs, its panel holds three children and is attached to main's layout.
        ViewGroup splash = (ViewGroup) main.mostCurrent._spnl.getObject();
        assertEquals(3, splash.getChildCount());
        ImageView anim = (ImageView) main.mostCurrent._animimg.getObject();
        Object frame = anim.getDrawable();
        // After 10 s of looper time the animation shows a different drawable but the splash is
        // still up; 3 s more detach it.
        AppHost.idle(10000);
        assertNotSame(frame, anim.getDrawable());
        assertSame(m.layout, splash.getParent());
        AppHost.idle(3000);
        assertNull(splash.getParent());
        // Builds a signature of the menu in child order: the text of a TextView, "title" for any
        // other ImageView, the tag otherwise.
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < m.layout.getChildCount(); i++) {
            View v = m.layout.getChildAt(i);
            s.append(v instanceof TextView ? ((TextView) v).getText() : v instanceof ImageView ? "title" : v.getTag()).append(' ');
        }
        assertEquals("title 1 2 4 5 7 8 Privacy Policy 1 ", s.toString());
        // Child 8 carries tag 1 just like the first menu button, and it is the sound button, which
        // is why menuView skips that button when matching tags.
        assertSame(main.mostCurrent._btsound.getObject(), m.layout.getChildAt(8));
    }

    @Test
    public void menuButtonsReachTheirScreens() throws Exception {
        main m = AppHost.menu();
        // Saved last levels that the level screens should open at; for example, tag 1 is expected
        // to lead to datamod._levelid 37.
        statemanager._setsetting(null, "LastLevel", "37");
        statemanager._setsetting(null, "HexaLastLevel", "42");
        statemanager._setsetting(null, "DayLastLevel", "5");
        StringBuilder s = new StringBuilder();
        // Clicks each tag, takes the started activity from AppHost and idles so that its creation
        // sets the state checked next; back returns to main before the next tag.
        for (int tag : new int[] {1, 2, 4, 5, 7, 8}) {
            menuView(m, tag).performClick();
            AppHost.idle(200);
            s.append(AppHost.next().getClass().getSimpleName());
            AppHost.idle(200);
            // Only some screens have state to check: the level id for tags 1, 7 and 8, and for tag
            // 5 whether flowtime's selection panel is attached.
            s.append(tag == 1 ? " " + datamod._levelid : tag == 7 ? " " + datamod._hexalevelid : tag == 8 ? " " + datamod._daylevelid
                    : tag == 5 ? " " + (((View) flowtime.mostCurrent._selectpnl.getObject()).getParent() != null) : "").append(", ");
            AppHost.back();
        }
        assertEquals("flowwork 37, flevel, shelp2, flowtime true, flowhexa 42, flowday 5, ", s.toString());
        // Once no level in that database is usable, tag 8 shows a toast and starts no activity.
        main._sql2.getObject().execSQL("UPDATE flevel SET youcanuse=0");
        int toasts = ShadowToast.shownToastCount();
        menuView(m, 8).performClick();
        AppHost.idle(200);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Native graphics mode lets the button bitmaps be compared pixel by pixel with sameAs.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void soundButtonTogglesTheMusicAndPrivacyOpensThePolicy() throws Exception {
        main m = AppHost.startMain();
        View sound = (View) main.mostCurrent._btsound.getObject();
        // Music plays at start; each click flips it and swaps the background between img/bt4.png
        // for on and img/bt4-p.png for off, checked over three states.
        for (boolean on : new boolean[] {true, false, true}) {
            assertEquals(on, playing());
            assertTrue(((BitmapDrawable) sound.getBackground()).getBitmap().sameAs(
                    BitmapFactory.decodeStream(m.getAssets().open(on ? "img/bt4.png" : "img/bt4-p.png"))));
            sound.performClick();
        }
        // The privacy text and the first options-menu item both start a VIEW intent for the same
        // policy address.
        menuView(m, "Privacy Policy").performClick();
        assertEquals("android.intent.action.VIEW https://privacy.example/flowgame-policy", opened());
        RoboMenu menu = new RoboMenu(m);
        m.onCreateOptionsMenu(menu);
        ((RoboMenuItem) menu.getItem(0)).click();
        AppHost.idle(100);
        assertEquals("android.intent.action.VIEW https://privacy.example/flowgame-policy", opened());
    }

    @Test
    public void firstStartUnlocksTenDailyLevelsLaterStartsRunCheckfordaily() throws Exception {
        AppHost.startMain();
        // The first start marks only ids 1 to 10 of flevel as usable and sets no checkfordaily
        // alarm.
        assertEquals("1,2,3,4,5,6,7,8,9,10", DatabaseUtils.stringForQuery(main._sql2.getObject(),
                "SELECT group_concat(id) FROM (SELECT id FROM flevel WHERE youcanuse=1 ORDER BY id)", null));
        assertNull(AppHost.alarmFor("com.galrivio.flowme.checkfordaily$checkfordaily_BR"));
        AppHost.startMain();
        // The second start records that the daily check has run and stores the unlock time, in
        // milliseconds, under LastTimeFlowDay.
        assertEquals("1", statemanager._getsetting2(null, "CheckMyDailyfirsttime", "0"));
        long last = (long) Double.parseDouble(statemanager._getsetting2(null, "LastTimeFlowDay", "0"));
        assertTrue(Math.abs(DateTime.getNow() - last) < 60000);
        // checkfordaily ran: less than 47 h since the unlock, it comes back two days after it
        // (give or take the milliseconds between the service's two reads of the clock)
        assertEquals(last + 2 * 86400000L, AppHost.alarmFor("com.galrivio.flowme.checkfordaily$checkfordaily_BR").triggerAtTime, 5);
    }

    @Test
    public void everyStartSchedulesTheReminderThreeDaysAhead() throws Exception {
        for (int start = 0; start < 2; start++) {
            long before = DateTime.getNow();
            AppHost.startMain();
            // The reminder fires three days after a moment between the clock reads taken before
            // and after the start; a start at t gives a trigger at t + 259200000 ms.
            long from = AppHost.alarmFor("com.galrivio.flowme.checkforuse2").triggerAtTime - 3 * 86400000L;
            assertTrue(from >= before && from <= DateTime.getNow());
            AppHost.idle(60000);
        }
    }

    /**
     * Matches by tag or by TextView text and skips the sound button, which shares tag 1 with a
     * menu button; it fails the test when nothing matches.
     */
    private static View menuView(main m, Object key) {
        for (int i = 0; i < m.layout.getChildCount(); i++) {
            View v = m.layout.getChildAt(i);
            if (v != main.mostCurrent._btsound.getObject() && (key.equals(v.getTag()) || v instanceof TextView && key.equals(((TextView) v).getText().toString())))
                return v;
        }
        throw new AssertionError("no menu view " + key);
    }

    private static SQLiteDatabase internal(String db) {
        // Flags 0 open the installed copy read-write; the caller closes it.
        return SQLiteDatabase.openDatabase(new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), db).getPath(), null, 0);
    }

    private static boolean playing() throws Exception {
        // Reads the wrapper's private player field by reflection, so the test asks the MediaPlayer
        // itself whether it is playing.
        Field f = MediaPlayerWrapper.class.getDeclaredField("player");
        f.setAccessible(true);
        return ((MediaPlayer) f.get(main.mostCurrent._media1)).isPlaying();
    }

    private static String opened() {
        // Takes and consumes the next started activity from the shadow application; the call
        // expects one to have been started.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return i.getAction() + " " + i.getDataString();
    }
}
