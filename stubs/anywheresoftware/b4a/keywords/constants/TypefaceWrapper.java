// Replaces the Basic-to-Java tool's runtime class TypefaceWrapper: fonts, those from the assets
// loaded once each.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;

import java.util.HashMap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class TypefaceWrapper extends AbsObjectWrapper<Typeface> {
    public static final Typeface DEFAULT_BOLD = Typeface.DEFAULT_BOLD;
    private static final HashMap<String, Typeface> loaded = new HashMap<>();

    public static Typeface LoadFromAssets(String file) {
        Typeface t = loaded.get(file);
        if (t == null)
            loaded.put(file, t = Typeface.createFromAsset(BA.applicationContext.getAssets(), file));
        return t;
    }
}
