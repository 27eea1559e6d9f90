/*
 * Robolectric tests of the time challenge flowtime, plus helpers that the other test classes
 * reuse. texts gathers every text under a view, paths reads and decodes a level's stored solution,
 * and draw plays that solution by touch through a Cells lookup from cell number to centre. One
 * test checks the score list and closing it; the other runs the countdown, solves, skips and
 * clears levels, and checks the saved best score.
 */
package com.galrivio.flowme;

import static com.galrivio.flowme.AppHost.tagged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

/** The time challenge, opened by main's button 5 (CallSubDelayed ShowTimePnl). */
@RunWith(RobolectricTestRunner.class)
public class FlowtimeTest {
    /**
     * Turns a cell number into a B4A Map with Float X and Y, so draw works with any screen's
     * _getblockxy.
     */
    interface Cells { Map xy(int cell) throws Exception; }

    /** All texts shown under root. */
    static String texts(View root) {
        // Texts are joined with '|' depth-first, each view that is not a TextView adding an empty
        // entry, so callers use contains rather than exact matches.
        StringBuilder s = new StringBuilder(root instanceof TextView ? ((TextView) root).getText() : "");
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++)
            s.append('|').append(texts(((ViewGroup) root).getChildAt(i)));
        return s.toString();
    }

    /** The stored solution of a level: paths split by ';', cells by ','. */
    static String paths(SQL sql, int id) throws Exception {
        try (Cursor c = sql.ExecQuery("SELECT levd2 FROM flevel WHERE id=" + id)) {
            c.moveToFirst();
            // Decodes levd2 with flowtime._decrypt; an id with no row makes moveToFirst fail and
            // getString throw.
            return flowtime._decrypt(c.getString(0));
        }
    }

    /** Draws the paths on the board by touch, from the centre of each cell to the next. */
    static void draw(View board, String paths, Cells cells) throws Exception {
        for (String path : paths.split(";")) {
            String[] c = path.split(",");
            // The loop runs one step past the end: i == 0 sends DOWN, i == c.length sends UP on
            // the last cell again, the rest send MOVE. For "3,4,9" that is DOWN 3, MOVE 4, MOVE 9,
            // UP 9.
            for (int i = 0; i <= c.length; i++) {
                Map p = cells.xy(Integer.parseInt(c[Math.min(i, c.length - 1)]));
                AppHost.touch(board, i == 0 ? MotionEvent.ACTION_DOWN : i == c.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE,
                        (Float) p.Get("X"), (Float) p.Get("Y"));
            }
        }
        // The idle lets posted win handling run before callers check the result.
        AppHost.idle(100);
    }

    @Test
    public void listShowsBestScoresAndCloses() throws Exception {
        main m = AppHost.menu();
        statemanager._setsetting(null, "TimeScore:3", "7");
        flowtime t = AppHost.open(m, 5);
        View list = flowtime.mostCurrent._selectpnl.getObject();
        // Tags 0 to 5 each hold one challenge, and only tag 3 shows the saved TimeScore:3 value.
        for (int i = 0; i < 6; i++)
            assertTrue(texts(tagged(list, i)).contains(i == 3 ? "Score :7" : "Score :0"));
        ((ViewGroup) list).getChildAt(1).performClick();
        assertTrue(t.isFinishing());
    }

    @Test
    public void challengeCountsDownSolvesAndSavesBestScore() throws Exception {
        main m = AppHost.menu();
        flowtime t = AppHost.open(m, 5);
        tagged(flowtime.mostCurrent._selectpnl.getObject(), 0).performClick();
        AppHost.idle(1000);
        AppHost.away(5000); // the countdown waits while the user is away, then goes on
        AppHost.idle(1000);
        // Only the two idle seconds count, so the five seconds away still leave 028 on the
        // counter.
        assertTrue(flowtime.mostCurrent._datalbl2.getText().contains("028"));
        View board = flowtime.mostCurrent._pnlcontainer.getObject();
        draw(board, paths(flowtime._sql1, 1), flowtime::_getblockxy);
        // Solving level 1 moves the challenge to level 2, and the counter now shows 001.
        assertEquals(2, flowtime._timerlevelid);
        assertTrue(flowtime.mostCurrent._datalbl2.getText().contains("001"));

        View bar = flowtime.mostCurrent._bpnl.getObject();
        // Tag 2 skips forward and tag 1 goes back; tag 3 clears drawn paths but keeps the level,
        // and tag 4 turns the sound off.
        tagged(bar, 2).performClick();
        assertEquals(3, flowtime._timerlevelid);
        tagged(bar, 1).performClick();
        assertEquals(2, flowtime._timerlevelid);
        String first = paths(flowtime._sql1, 2).split(";")[0];
        draw(board, first, flowtime::_getblockxy);
        assertEquals(1, flowtime._colorcomplete[1]);
        tagged(bar, 3).performClick();
        assertEquals(2, flowtime._timerlevelid);
        assertEquals(0, flowtime._colorcomplete[1]);
        tagged(bar, 4).performClick();
        assertEquals(0, flowtime._soundstate);

        // Letting the countdown run out saves the single solve as TimeScore:0, which the list then
        // shows as challenge 0's score.
        AppHost.idle(30000);
        assertEquals("1", statemanager._getsetting2(null, "TimeScore:0", "0"));
        View end = flowtime.mostCurrent._selectpnl.getObject();
        tagged(end, 1).performClick();
        View list = flowtime.mostCurrent._selectpnl.getObject();
        assertTrue(texts(tagged(list, 0)).contains("Score :1"));
        tagged(list, 0).performClick();
        // A second run with no solves ends after 31 seconds; tag 3 on the end panel closes the
        // screen.
        AppHost.idle(31000);
        tagged(flowtime.mostCurrent._selectpnl.getObject(), 3).performClick();
        assertTrue(t.isFinishing());
    }
}
