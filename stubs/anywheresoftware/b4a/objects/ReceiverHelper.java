// Replaces the Basic-to-Java tool's runtime class ReceiverHelper, which a receiver module creates
// on each broadcast; the generated code needs nothing from it.
package anywheresoftware.b4a.objects;

import android.content.BroadcastReceiver;

public class ReceiverHelper {
    public ReceiverHelper(BroadcastReceiver receiver) {
    }
}
