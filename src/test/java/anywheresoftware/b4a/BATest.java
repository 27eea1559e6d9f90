/*
 * Tests how BA finds and raises subs by name under Robolectric. The nested classes' static subs
 * append to the shared log, and the tests check which of them ran. Each test builds a BA through
 * module() and then runs the main looper with idle(), so that posted calls, timer ticks and
 * deferred resumes get delivered. The log is emptied before every test.
 */
package anywheresoftware.b4a;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.Timer;

@RunWith(RobolectricTestRunner.class)
public class BATest {
    /**
     * Static because the subs are static; clear() empties it before each test, so sizes count from
     * zero.
     */
    static final ArrayList<Object> log = new ArrayList<>();

    /**
     * Subs use an underscore and a lowercase name, yet the tests raise them as "Act", "T" or
     * "WinSub" and still reach them.
     */
    public static class mod {
        public static void _t_tick() {
            log.add("tick");
        }

        public static void _winsub() {
            log.add("winsub");
        }

        public static String _act() {
            return "done";
        }
    }

    public static class act extends Activity {
        public static void _loadwork(int n) {
            log.add("loadwork " + n);
        }
    }

    public static class Waiting extends BA.ResumableSub {
        Object[] got;

        @Override
        public void resume(BA ba, Object[] result) {
            got = result;
        }
    }

    /**
     * Unpausing matters: a paused BA refuses ordinary events, as the first test shows.
     */
    private static BA module(Class<?> c) {
        BA ba = new BA(RuntimeEnvironment.getApplication(), null, null, "com.galrivio.flowme", c.getName());
        ba.loadHtSubs(c);
        ba.setActivityPaused(false);
        return ba;
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Before
    public void clear() {
        log.clear();
    }

    @Test
    public void pausedModuleTakesOnlyEventsAllowedDuringPause() {
        BA ba = module(mod.class);
        ba.setActivityPaused(true);
        // raiseEvent returns null while paused because the sub does not run; raiseEvent2 with its
        // allow-during-pause flag true runs it anyway and returns "done".
        assertNull(ba.raiseEvent(null, "Act"));
        assertEquals("done", ba.raiseEvent2(null, true, "Act", false));
    }

    @Test
    public void timerTicksWhileEnabledAndNotWhilePaused() {
        BA ba = module(mod.class);
        Timer t = new Timer();
        // Interval 100 ms. In the first 250 ms the timer is disabled, so nothing ticks; once
        // enabled, ticks at 100 and 200 give 2; 200 ms paused adds none; 100 ms resumed adds one,
        // for 3.
        t.Initialize(ba, "T", 100);
        idle(250);
        t.setEnabled(true);
        idle(250);
        assertEquals(2, log.size());
        ba.setActivityPaused(true);
        idle(200);
        ba.setActivityPaused(false);
        idle(100);
        assertEquals(3, log.size());
        t.setEnabled(false);
        idle(300);
        assertEquals(3, log.size());
    }

    @Test
    public void callSubDelayedToOwnModuleRunsAfterTheCurrentEvent() {
        BA ba = module(mod.class);
        // An empty target means the calling module, and the call is queued rather than run, so the
        // log stays empty until the looper idles.
        Common.CallSubDelayed(ba, "", "WinSub");
        assertEquals(0, log.size());
        idle(0);
        assertEquals(Arrays.asList("winsub"), log);
    }

    @Test
    public void callSubDelayedStartsTheActivityAndWaitsForItsModule() {
        BA ba = module(mod.class);
        // No BA exists for act yet, so the call starts the activity. The queued call then waits
        // while act's module is missing or paused, and runs with 7 once it resumes.
        Common.CallSubDelayed2(ba, act.class, "LoadWork", 7);
        assertEquals(act.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        idle(0);
        BA target = module(act.class);
        target.setActivityPaused(true);
        idle(0);
        assertEquals(0, log.size());
        target.setActivityPaused(false);
        idle(0);
        assertEquals(Arrays.asList("loadwork 7"), log);
    }

    @Test
    public void waitForResumesWithTheEventValuesOrTheRememberedResult() {
        BA ba = module(mod.class);
        Object sender = new Object();
        Waiting w = new Waiting();
        Common.WaitFor("inputlist_result", ba, w, sender);
        // A different sender does not match the WaitFor, so w is not resumed; only sender's event
        // passes its arguments.
        ba.raiseEvent(new Object(), "InputList_Result", 1);
        assertNull(w.got);
        ba.raiseEvent(sender, "InputList_Result", 2);
        assertArrayEquals(new Object[] {2}, w.got);

        Waiting done = new Waiting();
        // done has already finished with true, so waiting on its "complete" event resumes w2 on
        // the next looper pass with that remembered result.
        Common.ReturnFromResumableSub(done, true);
        Waiting w2 = new Waiting();
        Common.WaitFor("complete", ba, w2, AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), done));
        assertNull(w2.got);
        idle(0);
        assertArrayEquals(new Object[] {true}, w2.got);
    }
}
