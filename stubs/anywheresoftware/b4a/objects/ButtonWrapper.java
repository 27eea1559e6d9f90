// Replaces the called members of the Basic-to-Java tool's runtime class of the same name:
// a button.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.Button;

public class ButtonWrapper extends ViewWrapper<Button> {
    @Override
    protected Button newView(Context context) {
        return new Button(context);
    }

    public void setText(CharSequence text) {
        getObject().setText(text);
    }

    public void setTextColor(int color) {
        getObject().setTextColor(color);
    }

    /** In the unit of TextView.setTextSize(float) (sp). */
    public void setTextSize(float size) {
        getObject().setTextSize(size);
    }
}
