/*
 * Most keywords act through the BA passed in: message boxes, parked and resumed subs, scheduled
 * receivers and delayed sub calls. Delayed sub calls and resumable-sub completions are posted to
 * BA's main-thread handler.
 */
package anywheresoftware.b4a.keywords;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.Toast;

import java.io.InputStream;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

/** Stand-in for B4A's Common: the keywords of the language. */
public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static float Density = 1;
    public static B4AApplication Application = null;
    public static File File = null;
    public static DateTime DateTime = null;
    public static Colors Colors = null;

    public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws Exception {
        CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
        try (InputStream in = anywheresoftware.b4a.objects.streams.File.OpenInput(dir, fileName)) {
            b.setObject(BitmapFactory.decodeStream(in));
        }
        return b;
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmapResize(String dir, String fileName, int width, int height,
            boolean keepAspectRatio) throws Exception {
        Bitmap b = LoadBitmap(dir, fileName).getObject();
        if (keepAspectRatio) {
            float scale = Math.min((float) width / b.getWidth(), (float) height / b.getHeight());
            width = Math.max(1, Math.round(b.getWidth() * scale));
            height = Math.max(1, Math.round(b.getHeight() * scale));
        }
        CanvasWrapper.BitmapWrapper w = new CanvasWrapper.BitmapWrapper();
        w.setObject(Bitmap.createScaledBitmap(b, width, height, true));
        return w;
    }

    public static int DipToCurrent(int dip) {
        return Math.round(dip * BA.applicationContext.getResources().getDisplayMetrics().density);
    }

    /**
     * Fills only the width, unlike B4A, whose LayoutValues also carry the height, scale and
     * approximate screen size.
     */
    public static LayoutValues GetDeviceLayoutValues(BA ba) {
        LayoutValues lv = new LayoutValues();
        lv.Width = ba.context.getResources().getDisplayMetrics().widthPixels;
        return lv;
    }

    public static char Chr(int code) {
        return (char) code;
    }

    public static boolean IsNumber(String text) {
        try {
            Double.parseDouble(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void MsgboxAsync(CharSequence message, CharSequence title, BA ba) {
        Msgbox.show(ba, message, title, "OK", "", "", null, true);
    }

    public static void Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel,
            String negative, CanvasWrapper.BitmapWrapper icon, BA ba, boolean cancelable) {
        Msgbox.show(ba, message, title, positive, cancel, negative, icon.getObject(), cancelable);
    }

    /** No progress dialog is ever shown by the app, so there is none to hide. */
    public static void ProgressDialogHide() {
    }

    /**
     * Only yields the thread, unlike B4A, whose DoEvents processes waiting messages on the main
     * thread.
     */
    public static void DoEvents() {
        Thread.yield();
    }

    /** Parks rsub until the event is raised (by the sender, when one is given). */
    public static void WaitFor(String event, BA ba, BA.ResumableSub rsub, Object sender) {
        if (sender instanceof AbsObjectWrapper)
            sender = ((AbsObjectWrapper<?>) sender).getObject();
        if (sender instanceof BA.ResumableSub && ((BA.ResumableSub) sender).waitForBA == null)
            ((BA.ResumableSub) sender).waitForBA = ba;
        rsub.waitForBA = ba;
        ba.sharedProcessBA.waiting.computeIfAbsent(event.toLowerCase(BA.cul), k -> new java.util.ArrayList<>())
                .add(new Object[] {rsub, sender});
    }

    public static void ReturnFromResumableSub(final BA.ResumableSub rsub, final Object value) {
        BA.handler.post(() -> rsub.waitForBA.raiseEvent2(rsub, true, "complete", false, value));
    }

    /** Calls the module's sub later; a receiver that is not running yet is started first. */
    public static void CallSubDelayed(final BA ba, final Object module, final String sub) {
        BA.handler.post(new Runnable() {
            boolean started;

            public void run() {
                try {
                    BA target = (BA) ((Class<?>) module).getField("processBA").get(null);
                    if (target != null)
                        target.raiseEvent2(null, true, sub, false);
                    else if (!started) {
                        started = true;
                        StartReceiver(ba, module);
                        BA.handler.post(this);
                    }
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    public static Object Sender(BA ba) {
        return ba.sharedProcessBA.sender;
    }

    public static void LogImpl(String id, String message, int color) {
        Log.i("B4A", message);
    }

    /**
     * The format is ignored and the value is only turned into a string, unlike B4A, which formats
     * it as the format asks.
     */
    public static String SmartStringFormatter(String format, Object value) {
        return String.valueOf(value);
    }

    public static Object LastException(BA ba) {
        return ba.sharedProcessBA.lastException;
    }

    public static void StartActivity(BA ba, Object intent) {
        ba.currentActivity().startActivity((Intent) intent);
    }

    public static void StartReceiver(BA ba, Object module) {
        ba.context.sendBroadcast(new Intent(ba.context, (Class<?>) module));
    }

    public static void StartReceiverAt(BA ba, Object module, long time, boolean wakeUp) {
        alarmManager(ba).set(wakeUp ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC, time, receiverIntent(ba, module));
    }

    public static void CancelScheduledService(BA ba, Object module) {
        alarmManager(ba).cancel(receiverIntent(ba, module));
    }

    public static void StopService(BA ba, Object module) {
        ba.context.stopService(new Intent(ba.context, (Class<?>) module));
    }

    private static AlarmManager alarmManager(BA ba) {
        return (AlarmManager) ba.context.getSystemService(Context.ALARM_SERVICE);
    }

    private static PendingIntent receiverIntent(BA ba, Object module) {
        return PendingIntent.getBroadcast(ba.context, 1, new Intent(ba.context, (Class<?>) module),
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
