// Replaces the called members of the Basic-to-Java tool's runtime class of the same name:
// the absolute layout used as every activity's content and inside every panel.
package anywheresoftware.b4a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Places each child at the left, top, width and height of its LayoutParams, measuring it to
 * exactly that size. The layout itself takes the size it is given, or its own LayoutParams size
 * where the parent leaves it free (the inner panel of a ScrollView).
 */
public class BALayout extends ViewGroup {
    private static float deviceScale;

    public BALayout(Context context) {
        super(context);
    }

    public static void setDeviceScale(float scale) {
        deviceScale = scale;
    }

    public static float getDeviceScale() {
        return deviceScale;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE)
                continue;
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            child.measure(MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(size(widthMeasureSpec, getLayoutParams().width),
                size(heightMeasureSpec, getLayoutParams().height));
    }

    private static int size(int measureSpec, int own) {
        return MeasureSpec.getMode(measureSpec) == MeasureSpec.UNSPECIFIED ? own : MeasureSpec.getSize(measureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE)
                continue;
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            child.layout(lp.left, lp.top, lp.left + child.getMeasuredWidth(), lp.top + child.getMeasuredHeight());
        }
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {
        public int left, top;

        public LayoutParams(int left, int top, int width, int height) {
            super(width, height);
            this.left = left;
            this.top = top;
        }
    }
}
