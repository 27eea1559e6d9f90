package com.galrivio.flowme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

/** The time challenge, opened by main's button 5 (CallSubDelayed ShowTimePnl). */
@RunWith(RobolectricTestRunner.class)
public class FlowtimeTest {
    interface Cells { Map xy(int cell) throws Exception; }

    static View find(View root, Predicate<View> p) {
        return AppHost.find(root, p);
    }

    static View tag(View root, Object tag) {
        return find(root, v -> tag.equals(v.getTag()));
    }

    /** All texts shown under root. */
    static String texts(View root) {
        StringBuilder s = new StringBuilder(root instanceof TextView ? ((TextView) root).getText() : "");
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++)
            s.append('|').append(texts(((ViewGroup) root).getChildAt(i)));
        return s.toString();
    }

    /** Clicks main's menu button with that tag and builds the screen it opens. */
    static <T extends android.app.Activity> T open(main m, int button) throws Exception {
        tag(m.getWindow().getDecorView(), button).performClick();
        AppHost.idle(200);
        T a = AppHost.next();
        AppHost.idle(200);
        return a;
    }

    /** The stored solution of a level: paths split by ';', cells by ','. */
    static String paths(SQL sql, int id) throws Exception {
        Cursor c = sql.ExecQuery("SELECT levd2 FROM flevel WHERE id=" + id);
        c.moveToFirst();
        return flowtime._decrypt(c.getString(0));
    }

    /** Draws the paths on the board by touch, from the centre of each cell to the next. */
    static void draw(View board, String paths, Cells cells) throws Exception {
        for (String path : paths.split(";")) {
            String[] c = path.split(",");
            for (int i = 0; i <= c.length; i++) {
                Map p = cells.xy(Integer.parseInt(c[Math.min(i, c.length - 1)]));
                AppHost.touch(board, i == 0 ? MotionEvent.ACTION_DOWN : i == c.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE,
                        (Float) p.Get("X"), (Float) p.Get("Y"));
            }
        }
        AppHost.idle(100);
    }

    @Test
    public void listShowsBestScoresAndCloses() throws Exception {
        main m = AppHost.startMain();
        AppHost.idle(13000);
        statemanager._setsetting(null, "TimeScore:3", "7");
        flowtime t = open(m, 5);
        View list = flowtime.mostCurrent._selectpnl.getObject();
        for (int i = 0; i < 6; i++)
            assertTrue(texts(tag(list, i)).contains(i == 3 ? "Score :7" : "Score :0"));
        ((ViewGroup) list).getChildAt(1).performClick();
        assertTrue(t.isFinishing());
    }

    @Test
    public void challengeCountsDownSolvesAndSavesBestScore() throws Exception {
        main m = AppHost.startMain();
        AppHost.idle(13000);
        flowtime t = open(m, 5);
        tag(flowtime.mostCurrent._selectpnl.getObject(), 0).performClick();
        AppHost.idle(2000);
        assertTrue(flowtime.mostCurrent._datalbl2.getText().contains("028"));
        View board = flowtime.mostCurrent._pnlcontainer.getObject();
        draw(board, paths(flowtime._sql1, 1), flowtime::_getblockxy);
        assertEquals(2, flowtime._timerlevelid);
        assertTrue(flowtime.mostCurrent._datalbl2.getText().contains("001"));

        View bar = flowtime.mostCurrent._bpnl.getObject();
        tag(bar, 2).performClick();
        assertEquals(3, flowtime._timerlevelid);
        tag(bar, 1).performClick();
        assertEquals(2, flowtime._timerlevelid);
        String first = paths(flowtime._sql1, 2).split(";")[0];
        draw(board, first, flowtime::_getblockxy);
        assertEquals(1, flowtime._colorcomplete[1]);
        tag(bar, 3).performClick();
        assertEquals(2, flowtime._timerlevelid);
        assertEquals(0, flowtime._colorcomplete[1]);
        tag(bar, 4).performClick();
        assertEquals(0, flowtime._soundstate);

        AppHost.idle(30000);
        assertEquals("1", statemanager._getsetting2(null, "TimeScore:0", "0"));
        View end = flowtime.mostCurrent._selectpnl.getObject();
        tag(end, 1).performClick();
        View list = flowtime.mostCurrent._selectpnl.getObject();
        assertTrue(texts(tag(list, 0)).contains("Score :1"));
        tag(list, 0).performClick();
        AppHost.idle(31000);
        tag(flowtime.mostCurrent._selectpnl.getObject(), 3).performClick();
        assertTrue(t.isFinishing());
    }
}
