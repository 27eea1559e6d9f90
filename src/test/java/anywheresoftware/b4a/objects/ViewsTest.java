/*
 * Tests the view wrappers inside a real Robolectric activity with native graphics. setUp builds a
 * process BA that has loaded tmodule's subs, then an activity BA bound to the activity's BALayout
 * with that process BA as parent. ActivityWrapper adds views through this BA, so events raised by
 * the views reach tmodule's static subs.
 */
package anywheresoftware.b4a.objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewsTest {
    /** A module as the generated code has them: static subs raised by name. */
    public static class tmodule {
        /**
         * Static so that the static sub can hand it to Common.Sender.
         */
        public static BA processBA;
        static Object sender;

        /**
         * Raised for a click on the view whose event name is "Below"; it records which view sent
         * the event.
         */
        public static String _below_click() throws Exception {
            sender = Common.Sender(processBA);
            return "";
        }
    }

    private BA ba;
    private ActivityWrapper activity;

    @Before
    public void setUp() {
        // Reset because the static field keeps the previous test's sender.
        tmodule.sender = null;
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        BALayout layout = new BALayout(a);
        a.setContentView(layout);
        tmodule.processBA = new BA(a.getApplicationContext(), null, null, "anywheresoftware.b4a.objects", tmodule.class.getName());
        tmodule.processBA.loadHtSubs(tmodule.class);
        tmodule.processBA.setActivityPaused(false);
        // The activity BA names the same module class as the process BA, so events raised through
        // it find tmodule's subs.
        ba = new BA(a, layout, tmodule.processBA, "anywheresoftware.b4a.objects", tmodule.class.getName());
        activity = new ActivityWrapper(ba, "activity");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void clickPassesThroughPanelWithoutEventToNamedPanelBelow() {
        PanelWrapper below = new PanelWrapper();
        below.Initialize(ba, "Below");
        PanelWrapper cover = new PanelWrapper();
        // An empty event name gives the cover no click sub.
        cover.Initialize(ba, "");
        activity.AddView(below.getObject(), 0, 0, 100, 100);
        // Added last, the cover sits on top of below, and both contain the touch point (50, 50).
        activity.AddView(cover.getObject(), 0, 0, 100, 100);
        idle();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            activity.getObject().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 50, 50, 0));
        idle();
        // The touch passed through the cover without a sub and reached the named panel below it.
        assertSame(below.getObject(), tmodule.sender);
    }

    @Test
    public void drawingInTransparentErases() {
        PanelWrapper p = new PanelWrapper();
        p.Initialize(ba, "");
        activity.AddView(p.getObject(), 0, 0, 40, 40);
        CanvasWrapper c = new CanvasWrapper();
        // The canvas draws into a bitmap that becomes the panel's background, which the test reads
        // back.
        c.Initialize(p.getObject());
        c.DrawLine(0, 20, 40, 20, Colors.Red, 8);
        c.DrawCircle(20, 20, 9, Colors.Red, true, 1);
        Bitmap b = ((android.graphics.drawable.BitmapDrawable) p.getObject().getBackground()).getBitmap();
        // (20, 20) lies under both the 8-pixel line along y=20 and the circle of radius 9.
        assertEquals(Colors.Red, b.getPixel(20, 20));
        c.DrawLine(0, 20, 40, 20, Colors.Transparent, 8);
        c.DrawCircle(20, 20, 9, Colors.Transparent, true, 1);
        // Transparent drawing replaces pixels instead of blending over them, so the same shapes
        // leave a bitmap equal to a new, fully transparent 40x40 one.
        assertTrue(b.sameAs(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)));
    }
}
