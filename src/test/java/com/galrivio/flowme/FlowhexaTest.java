/*
 * Robolectric tests of the hexagon level screen flowhexa and its help screen shelphexa, driven by
 * touches at cell centres from flowhexa._getblockxy. The first test replays level 1's stored
 * solution, decoded by flowhexa._decrypt, to win it and move on to level 2. The second shows that
 * a move between hexes that do not touch leaves the target's state at 0. The third unlocks the
 * help solution by raising reward events and times its replay.
 */
package com.galrivio.flowme;

import static org.junit.Assert.*;

import android.database.Cursor;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import anywheresoftware.b4a.objects.collections.Map;

/** Hexagon levels (flowhexa) and their help screen (shelphexa), level 1: 5x5, cells 7, 8, 11 hidden. */
@RunWith(RobolectricTestRunner.class)
public class FlowhexaTest {
    /** Main's hexagon button (tag 7); with no HexaLastLevel saved it opens level 1. */
    private static flowhexa openHexa() throws Exception {
        return AppHost.open(AppHost.menu(), 7);
    }

    /** A finger at the centre of the cell. */
    private static void at(int action, String cell) throws Exception {
        // getblockxy gives Float X and Y relative to the board panel, so the touch is sent to that
        // panel itself.
        Map xy = flowhexa._getblockxy(Integer.parseInt(cell));
        AppHost.touch((View) flowhexa.mostCurrent._pnlcontainer.getObject(), action, (Float) xy.Get("X"), (Float) xy.Get("Y"));
    }

    @Test
    public void levelFromMenuIsWonByDrawingItsPaths() throws Exception {
        flowhexa f = openHexa();
        ViewGroup grid = (ViewGroup) f._pnlgrid.getObject();
        // A cell counts as hidden when its view is not VISIBLE, so both INVISIBLE and GONE count.
        int hidden = 0;
        for (int i = 0; i < grid.getChildCount(); i++)
            hidden += grid.getChildAt(i).getVisibility() == View.VISIBLE ? 0 : 1;
        assertEquals(3, hidden);
        assertFalse(f._hexarray[7].V1 || f._hexarray[8].V1 || f._hexarray[11].V1);

        View bar = (View) f._bpnl.getObject();
        AppHost.tagged(bar, 2).performClick(); // next, before finishing: a toast, same level
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(1, datamod._hexalevelid);

        Cursor c = flowhexa._sql1.ExecQuery("SELECT levd2 FROM flevel WHERE id=1");
        c.moveToFirst();
        // levd2 is read as a blob and turned into a UTF-8 string before _decrypt; each path then
        // becomes a down on its first cell, a move through every cell after it, and an up on the
        // last.
        for (String path : flowhexa._decrypt(new String(c.getBlob(0), StandardCharsets.UTF_8)).split(";")) {
            String[] cells = path.split(",");
            at(MotionEvent.ACTION_DOWN, cells[0]);
            for (int i = 1; i < cells.length; i++)
                at(MotionEvent.ACTION_MOVE, cells[i]);
            at(MotionEvent.ACTION_UP, cells[cells.length - 1]);
        }
        AppHost.idle(100);
        c.close();
        c = flowhexa._sql1.ExecQuery("SELECT finish, stars, moves FROM flevel WHERE id=1");
        c.moveToFirst();
        // Winning stores finish 1, 3 stars and 4 moves, one move for each of the level's four
        // paths drawn here.
        assertEquals("1 3 4", c.getInt(0) + " " + c.getInt(1) + " " + c.getInt(2));
        c.close();
        assertEquals("2", statemanager._getsetting2(null, "HexaLastLevel", ""));
        // HexaLastLevel changes at once, but the label shows level 2 and cell 7 becomes usable
        // only after a further second.
        AppHost.idle(1000);
        assertEquals("2", f._lbl3.getText());
        assertTrue(f._hexarray[7].V1);

        AppHost.tagged(bar, 6).performClick(); // help
        AppHost.idle(100);
        assertTrue(AppHost.next() instanceof shelphexa);
    }

    @Test
    public void moveToCellThatDoesNotTouchIsRefused() throws Exception {
        openHexa();
        // From end point 5 (column 0, shifted down) up to 1 and from end point 3 down to 9: both
        // skip a half row, so the hexes do not touch.
        for (String[] move : new String[][] {{"5", "1"}, {"3", "9"}}) {
            at(MotionEvent.ACTION_DOWN, move[0]);
            at(MotionEvent.ACTION_MOVE, move[1]);
            // A refused move leaves the target's bstate at 0; lifting the finger there ends the
            // attempt before the next pair.
            assertEquals(0, flowhexa._bstate[Integer.parseInt(move[1])]);
            at(MotionEvent.ACTION_UP, move[1]);
        }
    }

    @Test
    public void helpPlaysSolutionAfterReward() throws Exception {
        flowhexa f = openHexa();
        AppHost.tagged((View) f._bpnl.getObject(), 6).performClick();
        AppHost.idle(100);
        shelphexa s = AppHost.next();
        View cover = (View) s._bigpnl.getObject();
        ViewGroup content = (ViewGroup) cover.getParent();
        // The cover is added to the same parent after the grid, so it is drawn above it.
        assertTrue(content.indexOfChild(cover) > content.indexOfChild((View) s._pnlgrid.getObject()));
        assertFalse(s._hexarray[7].V1);
        Button bt1 = (Button) s._bt1.getObject();
        assertFalse(bt1.isEnabled()); // the ad stand-in fails: toast, button off
        assertEquals(1, ShadowToast.shownToastCount());

        // Raising the receive and rewarded events enables bt1; the anonymous object supplies the
        // getAmount and getType that the handler reads.
        shelphexa.processBA.raiseEvent(null, "rewardad_receivead");
        shelphexa.processBA.raiseEvent(null, "rewardad_rewarded", new Object() {
            public int getAmount() { return 1; }
            public String getType() { return "help"; }
        });
        assertTrue(bt1.isEnabled());
        bt1.performClick();
        assertNull(cover.getParent());
        AppHost.idle(1900); // path 1: 9 segments, 200 ms each
        // The 1900 ms covers path 1's 9 segments of 200 ms with 100 ms to spare, and playerno
        // reads 2.
        assertEquals(2, shelphexa._playerno);
        AppHost.idle(1800); // paths 2-4: 9 segments
        assertEquals(4, shelphexa._blockid);

        ((View) s._buttonpnl.getObject()).performClick(); // replay
        // The replay resets blockid to 0; 3700 ms covers all 18 segments at 200 ms, plus 100 ms,
        // and brings it back to 4.
        assertEquals(0, shelphexa._blockid);
        AppHost.idle(3700);
        assertEquals(4, shelphexa._blockid);

        ((View) s._bt2.getObject()).performClick(); // exit
        assertTrue(s.isFinishing());
    }
}
