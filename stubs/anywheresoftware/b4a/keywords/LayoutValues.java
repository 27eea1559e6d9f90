// Replaces the Basic-to-Java tool's runtime class LayoutValues: the screen's size and scale.
package anywheresoftware.b4a.keywords;

public class LayoutValues {
    private final int width, height;
    private final float scale;

    LayoutValues(int width, int height, float scale) {
        this.width = width;
        this.height = height;
        this.scale = scale;
    }

    /** The diagonal in inches, taking scale 1 as 160 dots per inch. */
    public double getApproximateScreenSize() {
        return Math.sqrt((double) width * width + (double) height * height) / (160 * scale);
    }
}
