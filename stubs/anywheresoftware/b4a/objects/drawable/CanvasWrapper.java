// Replaces the called members of the Basic-to-Java tool's runtime class of the same name:
// drawing on a view, plus its bitmap, rectangle and path wrappers.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;
import java.io.InputStream;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.streams.File;

/**
 * Initialize gives the view a new bitmap background of its layout-params size, starting from the
 * view's current background; drawing goes into that bitmap and shows after the view is
 * invalidated. Drawing in Colors.Transparent erases. Shapes are drawn without antialiasing, so
 * an erase with the same shape removes every pixel the drawing set, with no faint edge left.
 */
public class CanvasWrapper {
    private Canvas canvas;

    public void Initialize(View target) {
        ViewGroup.LayoutParams lp = target.getLayoutParams();
        Bitmap bitmap = Bitmap.createBitmap(lp.width, lp.height, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        Drawable background = target.getBackground();
        if (background != null) {
            background.setBounds(0, 0, lp.width, lp.height);
            background.draw(canvas);
        }
        target.setBackground(new android.graphics.drawable.BitmapDrawable(target.getResources(), bitmap));
    }

    private static Paint paint(int color, boolean filled, float strokeWidth) {
        Paint paint = new Paint();
        paint.setAntiAlias(false);
        paint.setColor(color);
        paint.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        if (color == Color.TRANSPARENT)
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        return paint;
    }

    public void DrawLine(float x1, float y1, float x2, float y2, int color, float strokeWidth) {
        canvas.drawLine(x1, y1, x2, y2, paint(color, false, strokeWidth));
    }

    public void DrawCircle(float x, float y, float radius, int color, boolean filled, float strokeWidth) {
        canvas.drawCircle(x, y, radius, paint(color, filled, strokeWidth));
    }

    public void DrawRect(Rect rect, int color, boolean filled, float strokeWidth) {
        canvas.drawRect(rect, paint(color, filled, strokeWidth));
    }

    public void DrawPath(Path path, int color, boolean filled, float strokeWidth) {
        canvas.drawPath(path, paint(color, filled, strokeWidth));
    }

    /** A null source means the whole bitmap; it is scaled into dest. */
    public void DrawBitmap(Bitmap bitmap, Rect src, Rect dest) {
        canvas.drawBitmap(bitmap, src, dest, new Paint(Paint.FILTER_BITMAP_FLAG));
    }

    public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
        private static Bitmap decode(String dir, String fileName, BitmapFactory.Options options) throws IOException {
            try (InputStream in = File.open(dir, fileName)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        }

        public void Initialize(String dir, String fileName) throws IOException {
            setObject(decode(dir, fileName, null));
        }

        /** Decodes at the largest power-of-two reduction that keeps at least width x height. */
        public void InitializeSample(String dir, String fileName, int width, int height) throws IOException {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decode(dir, fileName, options);
            options.inSampleSize = 1;
            while (options.outWidth / (options.inSampleSize * 2) >= width && options.outHeight / (options.inSampleSize * 2) >= height)
                options.inSampleSize *= 2;
            options.inJustDecodeBounds = false;
            setObject(decode(dir, fileName, options));
        }

        /** Scales to width x height, or to fit inside it when keepRatio is set. */
        public void InitializeResize(String dir, String fileName, int width, int height, boolean keepRatio) throws IOException {
            Bitmap b = decode(dir, fileName, null);
            if (keepRatio) {
                float scale = Math.min(width / (float) b.getWidth(), height / (float) b.getHeight());
                width = Math.round(b.getWidth() * scale);
                height = Math.round(b.getHeight() * scale);
            }
            setObject(Bitmap.createScaledBitmap(b, width, height, true));
        }

        public int getWidth() {
            return getObject().getWidth();
        }

        public int getHeight() {
            return getObject().getHeight();
        }
    }

    public static class RectWrapper extends AbsObjectWrapper<Rect> {
        public void Initialize(int left, int top, int right, int bottom) {
            setObject(new Rect(left, top, right, bottom));
        }
    }

    public static class PathWrapper extends AbsObjectWrapper<Path> {
        public void Initialize(float x, float y) {
            setObject(new Path());
            getObject().moveTo(x, y);
        }

        public void LineTo(float x, float y) {
            getObject().lineTo(x, y);
        }
    }
}
