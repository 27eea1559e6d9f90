// Replaces the called members of the Basic-to-Java tool's runtime class of the same name:
// the base of the view wrappers (panel, label, button, image, scroll view).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

/**
 * Initialize always makes a new view. With an event name, a click raises
 * {@code <eventName>_click} with the view as Sender; with "" the view gets no listener and lets
 * touches through to the views below. Geometry is read from and written to the layout params
 * given to AddView, so it is right before any layout pass.
 */
public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    public static int lastId;

    /** Subclasses make their own kind of view. */
    @SuppressWarnings("unchecked")
    protected T newView(Context context) {
        return (T) new View(context);
    }

    public void Initialize(final BA ba, String eventName) {
        setObject(newView(ba.context));
        if (eventName.length() > 0) {
            final String event = eventName + "_click";
            getObject().setOnClickListener(v -> ba.raiseEvent(v, event));
        }
    }

    private BALayout.LayoutParams params() {
        return (BALayout.LayoutParams) getObject().getLayoutParams();
    }

    public int getLeft() {
        return params().left;
    }

    public int getTop() {
        return params().top;
    }

    public int getWidth() {
        return getObject().getLayoutParams().width;
    }

    public int getHeight() {
        return getObject().getLayoutParams().height;
    }

    public void setTop(int top) {
        BALayout.LayoutParams lp = params();
        lp.top = top;
        getObject().setLayoutParams(lp);
    }

    public void setHeight(int height) {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams();
        lp.height = height;
        getObject().setLayoutParams(lp);
    }

    public void setColor(int color) {
        getObject().setBackground(new ColorDrawable(color));
    }

    public void setBackground(Drawable drawable) {
        getObject().setBackground(drawable);
    }

    /** The bitmap is stretched over the whole view. */
    public void SetBackgroundImageNew(Bitmap bitmap) {
        getObject().setBackground(new BitmapDrawable(getObject().getResources(), bitmap));
    }

    public void setTag(Object tag) {
        getObject().setTag(tag);
    }

    public Object getTag() {
        return getObject().getTag();
    }

    public void setVisible(boolean visible) {
        getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public boolean getVisible() {
        return getObject().getVisibility() == View.VISIBLE;
    }

    public void setEnabled(boolean enabled) {
        getObject().setEnabled(enabled);
    }

    public void setElevation(float elevation) {
        getObject().setElevation(elevation);
    }

    public void RemoveView() {
        ViewGroup parent = (ViewGroup) getObject().getParent();
        if (parent != null)
            parent.removeView(getObject());
    }

    public void BringToFront() {
        getObject().bringToFront();
    }

    public void SendToBack() {
        ViewGroup parent = (ViewGroup) getObject().getParent();
        if (parent != null) {
            parent.removeView(getObject());
            parent.addView(getObject(), 0);
        }
    }

    public void Invalidate() {
        getObject().invalidate();
    }

    public void Invalidate3(int left, int top, int right, int bottom) {
        getObject().invalidate(left, top, right, bottom);
    }
}
