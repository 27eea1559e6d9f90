// Replaces the Basic-to-Java tool's runtime class Phone: facts about the device.
package anywheresoftware.b4a.phone;

public class Phone {
    public static int getSdkVersion() {
        return android.os.Build.VERSION.SDK_INT;
    }
}
