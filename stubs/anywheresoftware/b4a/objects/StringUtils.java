// Replaces the called members of the Basic-to-Java tool's runtime class of the same name:
// text measuring.
package anywheresoftware.b4a.objects;

import android.text.StaticLayout;
import android.widget.TextView;

public class StringUtils {
    /**
     * Height of the text laid out in the label's paint and width. The width comes from the layout
     * params, because callers measure right after AddView, before any layout pass.
     */
    public int MeasureMultilineTextHeight(TextView label, CharSequence text) {
        int width = label.getLayoutParams().width - label.getPaddingLeft() - label.getPaddingRight();
        return StaticLayout.Builder.obtain(text, 0, text.length(), label.getPaint(), width).build().getHeight();
    }
}
