/*
 * Wraps a Notification.Builder bound to one channel: _initialize creates the channel and builder
 * and must run first, the setters return this so calls chain, and _build adds title, text and tap
 * intent and returns the wrapped builder. _setdefaults returns a string, so it ends a chain.
 */
package com.braleza.dogrescue;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Icon;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.NotificationWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

/** NB6, the notification builder class: a notification on its own channel, built step by step. */
public class nb6 {
    public BA ba;
    public Notification.Builder _nbuilder = null;

    public nb6 _initialize(BA _ba, String _channelid, String _channelname, String _importancelevel) throws Exception {
        ba = _ba;
        // Matching is exact and case-sensitive; "HIGH", "LOW" and "MIN" pick their level, and any
        // other text, "DEFAULT" included, gives IMPORTANCE_DEFAULT.
        int _importance = _importancelevel.equals("HIGH") ? NotificationManager.IMPORTANCE_HIGH
                : _importancelevel.equals("LOW") ? NotificationManager.IMPORTANCE_LOW
                : _importancelevel.equals("MIN") ? NotificationManager.IMPORTANCE_MIN : NotificationManager.IMPORTANCE_DEFAULT;
        ((NotificationManager) ba.context.getSystemService(Context.NOTIFICATION_SERVICE))
                .createNotificationChannel(new NotificationChannel(_channelid, _channelname, _importance));
        // The builder carries the channel id, so what this instance builds posts on that channel.
        _nbuilder = new Notification.Builder(ba.context, _channelid);
        return this;
    }

    public nb6 _autocancel(boolean _b) throws Exception {
        _nbuilder.setAutoCancel(_b);
        return this;
    }

    public nb6 _smallicon(CanvasWrapper.BitmapWrapper _icon) throws Exception {
        _nbuilder.setSmallIcon(Icon.createWithBitmap(_icon.getObject()));
        return this;
    }

    public nb6 _largeicon(CanvasWrapper.BitmapWrapper _icon) throws Exception {
        _nbuilder.setLargeIcon(_icon.getObject());
        return this;
    }

    public nb6 _color(int _clr) throws Exception {
        _nbuilder.setColor(_clr);
        return this;
    }

    public String _setdefaults(boolean _sound, boolean _light, boolean _vibrate) throws Exception {
        // Each flag adds its bit only when requested; all three false gives 0.
        _nbuilder.setDefaults((_sound ? Notification.DEFAULT_SOUND : 0) | (_light ? Notification.DEFAULT_LIGHTS : 0)
                | (_vibrate ? Notification.DEFAULT_VIBRATE : 0));
        return "";
    }

    /** The notification; tapping it opens the activity, with the tag as the intent's "Notification_Tag". */
    public NotificationWrapper _build(String _title, String _content, String _tag, Object _activity) throws Exception {
        Intent _in = new Intent(ba.context, (Class<?>) _activity).putExtra("Notification_Tag", _tag);
        // The request code is the tag's hash, so different tags get separate PendingIntents and an
        // older notification keeps its own extra, while FLAG_UPDATE_CURRENT lets a later build
        // with the same tag replace the earlier extras. A null tag throws at hashCode.
        _nbuilder.setContentTitle(_title).setContentText(_content).setContentIntent(
                PendingIntent.getActivity(ba.context, _tag.hashCode(), _in, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        NotificationWrapper _n = new NotificationWrapper();
        // The wrapper holds the builder, not a built Notification, so later setter calls on this
        // nb6 change what it builds.
        _n.setObject(_nbuilder);
        return _n;
    }
}
