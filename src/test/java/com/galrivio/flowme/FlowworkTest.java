/*
 * Robolectric tests of the classic game screen flowwork and the help screens shelp3 and shelp4,
 * reached from main's menu. The helpers find clickable views by tag, read flevel rows through
 * flowwork._sql1 and Base64-decode the stored solution. They send touches through the window's
 * decor view at each cell centre, offset by the board's position in the window. The tests win a
 * level, check the bar buttons and the rule that refuses a path into another colour, replay the
 * help solution after raised reward events, and check that shelp4 starts with bt1 disabled.
 */
package com.galrivio.flowme;

import static org.junit.Assert.*;

import android.database.Cursor;
import android.view.MotionEvent;
import android.view.View;

import java.util.Arrays;
import java.util.Base64;
import java.util.Objects;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import anywheresoftware.b4a.objects.collections.Map;

/** The classic game (flowwork), opened by main's first button, and its help screen shelp3. */
@RunWith(RobolectricTestRunner.class)
public class FlowworkTest {
    /** What the ad SDK hands to RewardAd_Rewarded. */
    public static class Reward {
        public int getAmount() { return 1; }
        public String getType() { return "help"; }
    }

    /** The first view under v with that tag and a click handler. */
    static View find(View v, Object tag) {
        // A null tag matches clickable views that have no tag, which is how the help screen's
        // replay button is found.
        return AppHost.find(v, c -> Objects.equals(tag, c.getTag()) && c.hasOnClickListeners());
    }

    /** With LastLevel saved as id, main's first button opens flowwork. */
    static void open(int id) throws Exception {
        statemanager._setsetting(null, "LastLevel", "" + id);
        AppHost.open(main.mostCurrent, 1);
    }

    static void bar(int tag) {
        find((View) flowwork.mostCurrent._bpnl.getObject(), tag).performClick();
        // The idle lets the click's posted work, or a new activity, start.
        AppHost.idle(200);
    }

    static String row(String cols, int id) {
        // Columns are joined with commas in the order asked; the id is bound as a query parameter.
        try (Cursor c = flowwork._sql1.ExecQuery2("SELECT " + cols + " FROM flevel WHERE id=?", new String[] {"" + id})) {
            c.moveToFirst();
            StringBuilder s = new StringBuilder(c.getString(0));
            for (int i = 1; i < c.getColumnCount(); i++)
                s.append(',').append(c.getString(i));
            return s.toString();
        }
    }

    static String decode(String s) {
        // The decoded bytes are read with the platform's default charset.
        return new String(Base64.getDecoder().decode(s));
    }

    /** The level's stored solution, one "c,c,c" path per pair. */
    static String[] paths(int id) {
        return decode(row("levd2", id)).split(";");
    }

    /** A finger down on the first cell, through the centres of the next, up on the last. */
    static void draw(int... cells) throws Exception {
        // getblockxy is relative to the board, but the touches go to the decor view, so the
        // board's window position is added to each point.
        int[] at = new int[2];
        ((View) flowwork.mostCurrent._pnlcontainer.getObject()).getLocationInWindow(at);
        View p = flowwork.mostCurrent.getWindow().getDecorView();
        // Same DOWN, MOVE, UP sequence as FlowtimeTest.draw; a single cell gives just DOWN and UP
        // on it.
        for (int i = 0; i <= cells.length; i++) {
            Map xy = flowwork._getblockxy(cells[Math.min(i, cells.length - 1)]);
            AppHost.touch(p, i == 0 ? MotionEvent.ACTION_DOWN : i == cells.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE,
                    at[0] + ((Number) xy.Get("X")).floatValue(), at[1] + ((Number) xy.Get("Y")).floatValue());
        }
    }

    static int[] cells(String path) {
        return Arrays.stream(path.split(",")).mapToInt(Integer::parseInt).toArray();
    }

    @Test
    public void levelFromLastLevelIsWonByJoiningEveryPairAndTheNextFollows() throws Exception {
        AppHost.menu();
        open(3);
        assertEquals(3, flowwork.mostCurrent._datamod._levelid);
        String[] p = paths(3);
        draw(cells(p[0])[0]); // a tap that draws nothing still counts as a move
        for (int k = 0; k < p.length; k++) {
            draw(cells(p[k]));
            assertEquals(1, flowwork._colorcomplete[k + 1]);
        }
        AppHost.idle(1500);
        // moves is p.length + 1: one per joined pair plus the empty tap.
        assertEquals("1,2," + (p.length + 1), row("finish,stars,moves", 3));
        assertEquals("4", statemanager._getsetting2(null, "LastLevel", ""));
        assertEquals("4", flowwork.mostCurrent._lbl3.getText());
    }

    @Test
    public void barButtonsAndPathRules() throws Exception {
        AppHost.menu();
        Cursor c = main._sql1.ExecQuery("SELECT id, levd1 FROM flevel ORDER BY id");
        String[] d1;
        // Scans levels in id order until the Base64-decoded levd1 has at least five comma fields,
        // and takes the fifth as the bridge cell.
        do c.moveToNext(); while ((d1 = decode(c.getString(1)).split(",")).length < 5);
        int id = c.getInt(0), bridge = Integer.parseInt(d1[4]);
        c.close();
        open(id);
        int toasts = ShadowToast.shownToastCount();
        bar(2);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(id, flowwork.mostCurrent._datamod._levelid);

        // Every pair but the last one free of the bridge is joined: the two paths over the bridge cross there.
        String[] p = paths(id);
        // Walks back from the last pair past every path that uses the bridge, so free is the last
        // pair that does not cross it.
        int free = p.length - 1;
        while (Arrays.stream(cells(p[free])).anyMatch(b -> b == bridge)) free--;
        for (int k = 0; k < p.length; k++)
            if (k != free)
                draw(cells(p[k]));
        for (int k = 0; k < p.length; k++)
            assertEquals(k == free ? 0 : 1, flowwork._colorcomplete[k + 1]);

        // From an end of the free pair, no step leads into another colour's end point or drawn cell.
        int n = flowwork._celldim, size = flowwork.mostCurrent._moveslist.getSize(), ends = 0, drawn = 0;
        int[] own = cells(p[free]);
        for (int e : new int[] {own[0], own[own.length - 1]})
            for (int to = 0; to < n * n; to++) {
                int t = to;
                if (to == bridge || Arrays.stream(own).anyMatch(b -> b == t) || !(Math.abs(e - to) == n || Math.abs(e - to) == 1 && e / n == to / n))
                    continue;
                int color = flowwork._bcolor[to];
                // A refused step adds nothing to moveslist and keeps the target's colour;
                // mainplayr 1 marks an end point, anything else a drawn cell, and both kinds must
                // be met.
                draw(e, to);
                assertEquals(size, flowwork.mostCurrent._moveslist.getSize());
                assertEquals(color, flowwork._bcolor[to]);
                if (flowwork._mainplayr[to] == 1) ends++; else drawn++;
            }
        assertTrue(ends > 0 && drawn > 0);

        // Tag 3 empties moveslist and completed colours but keeps the level; tag 1 goes back one
        // level and saves it as LastLevel.
        bar(3);
        assertEquals(0, flowwork.mostCurrent._moveslist.getSize());
        assertEquals(0, flowwork._colorcomplete[1]);
        assertEquals(id, flowwork.mostCurrent._datamod._levelid);
        bar(1);
        assertEquals("" + (id - 1), flowwork.mostCurrent._lbl3.getText());
        assertEquals("" + (id - 1), statemanager._getsetting2(null, "LastLevel", ""));
    }

    @Test
    public void helpShowsTheSolutionOnlyAfterTheVideo() throws Exception {
        AppHost.menu();
        open(4);
        bar(6);
        AppHost.next();
        // After two seconds shelp3 holds level 4's solution, one player per path, while block2
        // stays 0 under the cover.
        AppHost.idle(2000);
        assertEquals(4, shelp3._solveid);
        assertEquals(paths(4).length, shelp3._playerno);
        View bt1 = (View) shelp3.mostCurrent._bt1.getObject(), cover = (View) shelp3.mostCurrent._bigpnl.getObject();
        assertFalse(bt1.isEnabled());
        assertNotNull(cover.getParent());
        assertEquals(0, shelp3._block2);
        ((View) shelp3.mostCurrent._bt2.getObject()).performClick();
        assertTrue(shelp3.mostCurrent.isFinishing());

        AppHost.back();
        bar(6);
        AppHost.next();
        // The two raised events set VHelpCounter to 1 and enable bt1, whose click detaches the
        // cover.
        shelp3.processBA.raiseEvent(null, "rewardad_receivead");
        shelp3.processBA.raiseEvent(null, "rewardad_rewarded", new Reward());
        assertEquals("1", statemanager._getsetting2(null, "VHelpCounter", ""));
        bt1 = (View) shelp3.mostCurrent._bt1.getObject();
        assertTrue(bt1.isEnabled());
        bt1.performClick();
        assertNull(((View) shelp3.mostCurrent._bigpnl.getObject()).getParent());
        String[] p = paths(4);
        // tick is 1000 / celldim ms per segment, and segments is the sum of cells minus 1 over
        // every path; on a 6x6 board, integer division makes tick 166 ms.
        long tick = 1000 / shelp3._celldim, segments = Arrays.stream(p).mapToInt(s -> cells(s).length - 1).sum();
        for (int round = 0; round < 2; round++) {
            assertEquals(0, shelp3._blockid);
            // Half a tick past the first path's segments, blockid and block2 are 1; after tick *
            // segments more, every path is done.
            AppHost.idle(tick * (cells(p[0]).length - 1) + tick / 2);
            assertEquals(1, shelp3._blockid);
            assertEquals(1, shelp3._block2);
            AppHost.idle(tick * segments);
            assertEquals(p.length, shelp3._blockid);
            // Clicking the untagged clickable view restarts the replay, so the second round starts
            // from blockid 0 again.
            find(shelp3.mostCurrent.getWindow().getDecorView(), null).performClick();
        }
    }

    @Test
    public void otherHelpScreenShowsAFailedAdOnItsButton() throws Exception {
        AppHost.menu();
        // helplevelid is set before shelp4 is built so that it opens on level 4; the 100 ms idle
        // lets the failed ad load turn bt1 off.
        datamod._helplevelid = 4;
        Robolectric.buildActivity(shelp4.class).setup();
        AppHost.idle(100);
        assertFalse(((View) shelp4.mostCurrent._bt1.getObject()).isEnabled());
    }
}
