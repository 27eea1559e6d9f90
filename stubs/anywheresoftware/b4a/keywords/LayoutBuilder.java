// Replaces the Basic-to-Java tool's runtime class LayoutBuilder, which runs designer scripts.
// Only the designer script LS_frm1 names it, and no module loads a designer layout, so the
// script's calls change nothing.
package anywheresoftware.b4a.keywords;

public class LayoutBuilder {
    public static void setScaleRate(double rate) {
    }

    public static void scaleAll(java.util.Map<String, ViewWrapperAndAnchor> views) {
    }

    public static class ViewWrapperAndAnchor {
    }
}
