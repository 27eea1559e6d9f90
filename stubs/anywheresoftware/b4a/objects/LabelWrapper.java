// Replaces the called members of the Basic-to-Java tool's runtime class of the same name:
// a label (TextView).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

public class LabelWrapper extends ViewWrapper<TextView> {
    @Override
    protected TextView newView(Context context) {
        return new TextView(context);
    }

    public void setText(CharSequence text) {
        getObject().setText(text);
    }

    public String getText() {
        return getObject().getText().toString();
    }

    public void setTextColor(int color) {
        getObject().setTextColor(color);
    }

    /** In the unit of TextView.setTextSize(float) (sp). */
    public void setTextSize(float size) {
        getObject().setTextSize(size);
    }

    /** The size in the unit setTextSize takes, converted back from pixels. */
    public float getTextSize() {
        return TypedValue.deriveDimension(TypedValue.COMPLEX_UNIT_SP, getObject().getTextSize(),
                getObject().getResources().getDisplayMetrics());
    }

    public void setGravity(int gravity) {
        getObject().setGravity(gravity);
    }

    public void setTypeface(Typeface typeface) {
        getObject().setTypeface(typeface);
    }
}
