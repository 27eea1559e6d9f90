// Replaces the Basic-to-Java tool's runtime class ServiceHelper (with StarterHelper), which the
// generated activity, service and receiver code calls around its lifecycle.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;

/**
 * The starter service: on Android it is created before any other module's code runs. Here
 * startFromActivity asks for it with startService when the class {@code <package>.starter}
 * exists and has no process BA yet, and returns true at once, so the activity goes on without
 * waiting for it; under Robolectric, where startService is only recorded, whoever drives the app
 * (a test or the start command) runs that recorded service. Services and receivers proceed at
 * once too: startFromServiceCreate and onStartCommand return true, and onStartCommand runs the
 * start itself.
 */
public class ServiceHelper {
    public ServiceHelper(Service service) {
    }

    public static void init() {
    }

    public static class StarterHelper {
        public static boolean startFromActivity(Activity activity, BA processBA, Runnable waitForLayout, boolean b) {
            try {
                Class<?> starter = Class.forName(activity.getPackageName() + ".starter");
                if (starter.getField("processBA").get(null) == null)
                    activity.startService(new Intent(activity, starter));
            } catch (ReflectiveOperationException e) {
                // no starter module: nothing to start
            }
            return true;
        }

        public static boolean startFromServiceCreate(BA processBA, boolean b) {
            return true;
        }

        public static boolean onStartCommand(BA processBA, Runnable handleStart) {
            handleStart.run();
            return true;
        }

        public static void addWaitForLayout(Runnable r) {
            BA.handler.post(r);
        }

        public static void removeWaitForLayout() {
        }

        /** The intent a receiver wrapped in "b4a_internal_intent", else the start intent itself. */
        public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper s, BA ba) {
            IntentWrapper w = new IntentWrapper();
            Intent inner = intent == null ? null : intent.getParcelableExtra("b4a_internal_intent");
            w.setObject(inner != null ? inner : intent);
            return w;
        }

        public static void startServiceFromReceiver(Context context, Intent serviceIntent, boolean b, Class<?> baClass) {
            context.startService(serviceIntent);
        }
    }
}
