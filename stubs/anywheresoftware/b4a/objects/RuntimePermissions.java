// Replaces the Basic-to-Java tool's runtime class RuntimePermissions: Android runtime permissions.
package anywheresoftware.b4a.objects;

import android.content.pm.PackageManager;
import android.os.Process;

import anywheresoftware.b4a.BA;

/**
 * CheckAndRequest posts b4xpage_permissionresult(permission, granted) on ba. Its only callers run
 * in a receiver or service, where no activity can show the request, so a permission not yet
 * granted gives false.
 */
public class RuntimePermissions {
    public void CheckAndRequest(BA ba, String permission) {
        boolean granted = BA.applicationContext.checkPermission(permission, Process.myPid(), Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
        ba.raiseEventFromUI(this, "b4xpage_permissionresult", permission, granted);
    }
}
