/*
 * Robolectric tests that walk from main into the level-pack screens and the how-to-play screens
 * through AppHost, which clicks a numbered choice on the current screen and returns the activity
 * it starts. Each check then counts the tiles a screen lists, reads its star labels, or reads the
 * static fields that the opened screens fill in datamod, statemanager and shelp1.
 */
package com.galrivio.flowme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Level packs (main -> flevel -> level2 -> flowwork) and how to play (main -> shelp2 -> shelp1). */
@RunWith(RobolectricTestRunner.class)
public class ChooserTest {
    /**
     * Finds the first ScrollView under the content root and counts the children of its single
     * child, the container that holds one tile per choice.
     */
    private static int tiles(Activity a) {
        return ((ViewGroup) ((ScrollView) AppHost.find(a.findViewById(android.R.id.content), v -> v instanceof ScrollView)).getChildAt(0)).getChildCount();
    }

    @Test
    public void packsShowTheirStarsAndOpenTheirLevels() throws Exception {
        main m = AppHost.menu();
        // levels 150 and 151 won with 2 and 3 stars
        main._sql1.getObject().execSQL("UPDATE flevel SET finish=1, stars=id-148 WHERE id IN (150, 151)");
        flevel f = AppHost.open(m, 2);
        assertEquals(31, tiles(f));
        assertEquals("\u2605 0", f._lbstars[1].getText());
        assertEquals("\u2605 5", f._lbstars[2].getText());

        // Tile 31 is the last pack and holds 90 levels, where pack 2 holds 100.
        level2 last = AppHost.open(f, 31);
        assertEquals("3001 - 3090", datamod._plevelname);
        assertEquals(90, tiles(last));
        AppHost.back();

        level2 l = AppHost.open(f, 2);
        assertEquals(100, tiles(l));
        assertEquals("\u2605\u2605", l._lbstars[49].getText());
        assertEquals("\u2605\u2605\u2605", l._lbstars[50].getText());
        assertEquals("", l._lbstars[52].getText());

        // Opening a level tile stores its id both in datamod and as the LastLevel setting.
        AppHost.open(l, 151);
        assertEquals(151, datamod._levelid);
        assertEquals("151", statemanager._settings.getProperty("LastLevel"));
    }

    /** Lets shelp1's timer run out: every path of the level drawn to its last cell. */
    private static void allDrawn() {
        // Twenty seconds of scheduler time is enough for the timer to draw a whole 15x15 solution.
        AppHost.idle(20000);
        assertEquals(shelp1._blocks.length, shelp1._blockid);
        assertEquals(shelp1._blocks.length, shelp1._playerno);
        assertEquals(shelp1._minblocks.length, shelp1._block2);
    }

    @Test
    public void howToPlayDrawsTheWholeSolutionOfTheChosenSizeAndReplaysIt() throws Exception {
        main m = AppHost.menu();
        shelp2 s = AppHost.open(m, 4);
        assertEquals(11, tiles(s));
        shelp1 h = AppHost.open(s, 15);
        assertEquals(15, shelp1._celldim);
        assertEquals(shelp1._ptosolve[15], shelp1._solveid);
        allDrawn();
        // the replay button
        assertTrue(AppHost.find(h.findViewById(android.R.id.content), View::hasOnClickListeners).performClick());
        assertEquals(0, shelp1._blockid);
        allDrawn();
    }
}
