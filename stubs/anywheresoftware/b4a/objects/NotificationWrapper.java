package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/** Stand-in for B4A's Notification: builds a notification on channel "channel_<importance>" and posts it. */
public class NotificationWrapper extends AbsObjectWrapper<Notification.Builder> {
    private int defaults;

    public void Initialize() {
        Initialize2(NotificationManager.IMPORTANCE_DEFAULT);
    }

    public void Initialize2(int importance) {
        // Only names the channel: unlike B4A's Notification, which registers the
        // channel_<importance> channel with the system, this stub creates no channel.
        setObject(new Notification.Builder(BA.applicationContext, "channel_" + importance));
    }

    public void setIcon(String drawableName) {
        Context c = BA.applicationContext;
        getObject().setSmallIcon(c.getResources().getIdentifier(drawableName, "drawable", c.getPackageName()));
    }

    public void setAutoCancel(boolean autoCancel) {
        getObject().setAutoCancel(autoCancel);
    }

    public void setLight(boolean light) {
        setDefault(Notification.DEFAULT_LIGHTS, light);
    }

    public void setSound(boolean sound) {
        setDefault(Notification.DEFAULT_SOUND, sound);
    }

    public void setVibrate(boolean vibrate) {
        setDefault(Notification.DEFAULT_VIBRATE, vibrate);
    }

    private void setDefault(int flag, boolean on) {
        defaults = on ? defaults | flag : defaults & ~flag;
        getObject().setDefaults(defaults);
    }

    /** Tapping the notification opens the activity module given, or the app's launcher activity. */
    public void SetInfoNew(BA ba, CharSequence title, CharSequence body, Object activity) {
        Context c = BA.applicationContext;
        Intent i = activity instanceof Class ? new Intent(c, (Class<?>) activity)
                : c.getPackageManager().getLaunchIntentForPackage(c.getPackageName());
        getObject().setContentTitle(title).setContentText(body).setContentIntent(
                PendingIntent.getActivity(c, 0, i, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
    }

    public void Notify(int id) {
        ((NotificationManager) BA.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE))
                .notify(id, getObject().build());
    }
}
