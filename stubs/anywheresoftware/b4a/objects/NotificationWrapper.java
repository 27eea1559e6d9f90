// Replaces the Basic-to-Java tool's runtime class NotificationWrapper: an Android notification
// on a channel, posted through NotificationManager.
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Build;

import anywheresoftware.b4a.BA;

/**
 * Members, in the order a builder calls them:
 * <ul>
 * <li>{@code Initialize(ba, channelId, channelName, importance)}: creates the channel (API 26+);
 * importance "HIGH", "LOW", "MIN", anything else is the default;</li>
 * <li>{@code setAutoCancel(boolean)}: the notification goes away when tapped;</li>
 * <li>{@code setSmallIcon(Bitmap)}: the status-bar icon (API 23+ takes a bitmap);</li>
 * <li>{@code SetInfo(title, content, tag, activityClass)}: the texts, the tag given to Notify,
 * and the activity a tap opens;</li>
 * <li>{@code Notify(id)}: posts it as (tag, id), replacing one with the same tag and id.</li>
 * </ul>
 */
public class NotificationWrapper {
    private Context context;
    private Notification.Builder builder;
    private String tag;

    public void Initialize(BA ba, String channelId, CharSequence channelName, String importance) {
        context = BA.applicationContext;
        if (Build.VERSION.SDK_INT >= 26) {
            int level = importance.equals("HIGH") ? NotificationManager.IMPORTANCE_HIGH
                    : importance.equals("LOW") ? NotificationManager.IMPORTANCE_LOW
                    : importance.equals("MIN") ? NotificationManager.IMPORTANCE_MIN
                    : NotificationManager.IMPORTANCE_DEFAULT;
            manager().createNotificationChannel(new NotificationChannel(channelId, channelName, level));
            builder = new Notification.Builder(context, channelId);
        } else {
            builder = new Notification.Builder(context);
        }
    }

    public void setAutoCancel(boolean autoCancel) {
        builder.setAutoCancel(autoCancel);
    }

    public void setSmallIcon(Bitmap icon) {
        builder.setSmallIcon(Icon.createWithBitmap(icon));
    }

    public void SetInfo(CharSequence title, CharSequence content, String tag, Class<?> activity) {
        this.tag = tag;
        builder.setContentTitle(title).setContentText(content).setContentIntent(PendingIntent.getActivity(context, 0,
                new Intent(context, activity), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
    }

    public void Notify(int id) {
        manager().notify(tag, id, builder.build());
    }

    private NotificationManager manager() {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
