/*
 * Robolectric tests of the daily-level screen flowday and its help screen shelpday, run with
 * native graphics so that painted pixels can be read back. The first test wins two levels by
 * replaying each level's stored solution through FlowtimeTest.draw, then checks the saved finish,
 * stars and moves and the DayLastLevel setting. The second shows that the help screen hides the
 * solution until reward events arrive, then checks the replay path by path through
 * playsPathByPath.
 */
package com.galrivio.flowme;

import static com.galrivio.flowme.AppHost.find;
import static com.galrivio.flowme.AppHost.open;
import static com.galrivio.flowme.AppHost.tagged;
import static com.galrivio.flowme.FlowtimeTest.draw;
import static com.galrivio.flowme.FlowtimeTest.paths;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import anywheresoftware.b4a.objects.collections.Map;

/** The daily levels, opened by main's button 8 (CallSubDelayed2 LoadWork), and their help screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FlowdayTest {
    private static String level() {
        return flowday.mostCurrent._lbl3.getText();
    }

    private static String row(int id) {
        // The row comes back as "finish,stars,moves"; an id with no row leaves the cursor empty
        // and getInt throws.
        try (Cursor c = flowday._sql1.ExecQuery("SELECT finish, stars, moves FROM flevel WHERE id=" + id)) {
            c.moveToFirst();
            return c.getInt(0) + "," + c.getInt(1) + "," + c.getInt(2);
        }
    }

    @Test
    public void dailyLevelWinsAndAdvancesWithinUnlockedLevels() throws Exception {
        main m = AppHost.menu();
        statemanager._setsetting(null, "DayLastLevel", "9");
        open(m, 8);
        assertEquals("9", level());
        View bar = flowday.mostCurrent._bpnl.getObject();
        // Tag 2 moves to the next level; while the current one is unwon it only shows a toast and
        // stays on 9.
        tagged(bar, 2).performClick();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("9", level());

        View board = flowday.mostCurrent._pnlcontainer.getObject();
        // Replaying level 9's stored solution completes every path, and after the idle the win is
        // saved as finish 1, 3 stars, 4 moves, and the screen moves on to 10.
        draw(board, paths(flowday._sql1, 9), flowday::_getblockxy);
        AppHost.idle(1000);
        assertEquals("1,3,4", row(9));
        assertEquals("10", level());
        assertEquals("10", statemanager._getsetting2(null, "DayLastLevel", ""));
        // Back with tag 1 and forward with tag 2 ends on 10 again, now that 9 is won.
        tagged(bar, 1).performClick();
        tagged(bar, 2).performClick();
        assertEquals("10", level());
        // Levels 1-10 are unlocked on the first run: a win on 10 stays there.
        draw(board, paths(flowday._sql1, 10), flowday::_getblockxy);
        AppHost.idle(1000);
        assertEquals("1,3,5", row(10));
        assertEquals("10", statemanager._getsetting2(null, "DayLastLevel", ""));
    }

    /**
     * Reads the board's background bitmap at the cell centre given by shelpday._getblockxy; 0 is a
     * fully transparent, unpainted pixel.
     */
    private static int pixel(int cell) throws Exception {
        Map p = shelpday._getblockxy(cell);
        return ((BitmapDrawable) shelpday.mostCurrent._pnlcontainer.getObject().getBackground()).getBitmap()
                .getPixel(((Float) p.Get("X")).intValue(), ((Float) p.Get("Y")).intValue());
    }

    /** Each path ends drawn in its colour after its own segments, before the next path begins. */
    private static void playsPathByPath(String paths) throws Exception {
        String[] ps = paths.split(";");
        for (int k = 0; k < ps.length; k++) {
            String[] c = ps[k].split(",");
            // Waits 1000 / celldim ms per segment, and a path of c.length cells has c.length - 1
            // segments: on a 5x5 board a 5-cell path takes 4 x 200 = 800 ms.
            AppHost.idle(1000 / shelpday._celldim * (c.length - 1));
            // colorcode is indexed from 1, so path k must show colour k + 1 at its last cell.
            assertEquals(shelpday._colorcode[k + 1], pixel(Integer.parseInt(c[c.length - 1])));
            // The second cell of the next path must still be blank, proving that path has not
            // begun.
            if (k + 1 < ps.length)
                assertEquals(0, pixel(Integer.parseInt(ps[k + 1].split(",")[1])));
        }
    }

    private static shelpday help() throws Exception {
        // Bar tag 6 opens help; the 200 ms idle lets the new activity start before AppHost.next
        // returns it.
        tagged(flowday.mostCurrent._bpnl.getObject(), 6).performClick();
        AppHost.idle(200);
        return AppHost.next();
    }

    @Test
    public void helpShowsTheSolutionOnlyAfterAReward() throws Exception {
        main m = AppHost.menu();
        open(m, 8);
        shelpday h = help();
        assertTrue(shelpday.mostCurrent._datalbl.getText().contains(" 1 5x5"));
        assertTrue(shelpday.mostCurrent._bigpnl.getObject().isAttachedToWindow());
        // Without a reward the cover panel stays over the board and bt1 is disabled; bt2 closes
        // the screen.
        assertFalse(shelpday.mostCurrent._bt1.getObject().isEnabled());
        assertEquals(1, ShadowToast.shownToastCount());
        shelpday.mostCurrent._bt2.getObject().performClick();
        assertTrue(h.isFinishing());
        AppHost.back();

        help();
        // The receive and rewarded events are raised directly, with an object whose getAmount and
        // getType the handler reads; this sets VHelpCounter to 1 and lets bt1 remove the cover.
        shelpday.processBA.raiseEvent(null, "rewardad_receivead");
        shelpday.processBA.raiseEvent(null, "rewardad_rewarded", new Object() {
            public int getAmount() { return 1; }
            public String getType() { return "help"; }
        });
        assertEquals("1", statemanager._getsetting2(null, "VHelpCounter", ""));
        shelpday.mostCurrent._bt1.getObject().performClick();
        assertFalse(shelpday.mostCurrent._bigpnl.getObject().isAttachedToWindow());
        String paths = paths(shelpday._sql1, 1);
        playsPathByPath(paths);
        // The first clickable view restarts the replay: cell 23 reads blank again and the whole
        // sequence plays once more.
        find(shelpday.mostCurrent._activity.getObject(), View::hasOnClickListeners).performClick();
        assertEquals(0, pixel(23));
        playsPathByPath(paths);
    }
}
