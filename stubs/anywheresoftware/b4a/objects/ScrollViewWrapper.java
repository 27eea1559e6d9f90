// Replaces the called members of the Basic-to-Java tool's runtime class of the same name:
// a vertical scroll view around an inner panel.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import anywheresoftware.b4a.BA;

/** The inner panel takes the scroll view's width; its height (setHeight) is the scroll range. */
public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
    private PanelWrapper panel;

    @Override
    protected ScrollView newView(Context context) {
        return new ScrollView(context);
    }

    public void Initialize(BA ba, int innerHeight) {
        Initialize(ba, "");
        panel = new PanelWrapper();
        panel.Initialize(ba, "");
        getObject().addView(panel.getObject(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, innerHeight));
    }

    public PanelWrapper getPanel() {
        return panel;
    }
}
