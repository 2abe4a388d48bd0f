/*
 * Keeps each sub of a module in a map keyed by its lower-case name without the leading underscore,
 * and shares that map with the activity BA through SharedProcessBA. Raising an event first resumes
 * the earliest parked resumable sub whose sender matches, and otherwise invokes the static sub by
 * reflection. A paused module drops events unless the caller allows them during a pause. Events
 * from other threads are posted to the main-thread handler.
 */
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Stand-in for the B4A runtime's BA: a module's subs (its static methods "_name"), the events that call them,
 * the resumable subs that wait for an event, and the static conversions of the generated code.
 */
public class BA {
    public static Context applicationContext;
    public static Handler handler;
    public static final Locale cul = Locale.US;
    public final Context context;
    public final Activity activity;
    public final BALayout vg;
    public final SharedProcessBA sharedProcessBA;

    public BA(Context context, BALayout vg, BA processBA, String notUsed, String className) {
        this.context = context;
        this.vg = vg;
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
        applicationContext = context.getApplicationContext();
        if (handler == null || handler.getLooper() != Looper.getMainLooper())
            handler = new Handler(Looper.getMainLooper());
    }

    public BA(Context context, BALayout vg, BA processBA, SharedProcessBA.ModuleType type, String className) {
        this(context, vg, processBA, (String) null, className);
    }

    /** What a module shares between its process BA and its activity BA. */
    public static class SharedProcessBA {
        public enum ModuleType { RECEIVER }

        public WeakReference<BA> activityBA;
        public final HashMap<String, Method> subs = new HashMap<>();
        public final HashMap<String, ArrayList<Object[]>> waiting = new HashMap<>();
        public Object sender;
        public Exception lastException;
        boolean paused;
        IOnActivityResult onActivityResult;
    }

    public abstract static class ResumableSub {
        public int state;
        public int catchState;
        public BA waitForBA;

        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    /** The activity of this module: its own, or the one that its process BA is showing. */
    public Activity currentActivity() {
        if (activity != null)
            return activity;
        BA a = sharedProcessBA.activityBA == null ? null : sharedProcessBA.activityBA.get();
        return a == null ? null : a.activity;
    }

    public void loadHtSubs(Class<?> cls) {
        for (Method m : cls.getDeclaredMethods())
            if (m.getName().startsWith("_"))
                sharedProcessBA.subs.put(m.getName().substring(1).toLowerCase(cul), m);
    }

    public boolean subExists(String sub) {
        return sharedProcessBA.subs.containsKey(sub.toLowerCase(cul));
    }

    public void setActivityPaused(boolean paused) {
        sharedProcessBA.paused = paused;
    }

    public boolean runHook(String hook, Object target, Object[] args) {
        return false;
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    /** Resumes the first resumable sub that waits for this event (from this sender), else calls the event's sub. */
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub,
            Object... params) {
        SharedProcessBA s = sharedProcessBA;
        if (s.paused && !allowDuringPause)
            return null;
        event = event.toLowerCase(cul);
        Object oldSender = s.sender;
        s.sender = sender;
        try {
            ArrayList<Object[]> waiters = s.waiting.get(event);
            if (waiters != null)
                for (Object[] w : waiters)
                    if (w[1] == null || w[1] == sender) {
                        waiters.remove(w);
                        ((ResumableSub) w[0]).resume(this, params);
                        return null;
                    }
            Method m = s.subs.get(event);
            if (m == null && throwErrorIfMissingSub)
                throw new RuntimeException("Sub " + event + " was not found.");
            return m == null ? null : m.invoke(null, params);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            s.sender = oldSender;
        }
    }

    public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
        handler.post(() -> raiseEvent2(sender, false, event, false, params));
    }

    public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event,
            final boolean throwErrorIfMissingSub, final Object[] params) {
        handler.post(() -> raiseEvent2(sender, false, event, throwErrorIfMissingSub, params));
    }

    public void startActivityForResult(IOnActivityResult listener, Intent intent) {
        sharedProcessBA.onActivityResult = listener;
        currentActivity().startActivityForResult(intent, 1);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        IOnActivityResult listener = sharedProcessBA.onActivityResult;
        sharedProcessBA.onActivityResult = null;
        if (listener != null)
            listener.ResultArrived(resultCode, intent);
    }

    public void setLastException(Exception e) {
        sharedProcessBA.lastException = e;
    }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    /**
     * Prints to standard output, where B4A's runtime writes to the Android log.
     */
    public static void LogInfo(String text) {
        System.out.println(text);
    }

    public static String NumberToString(int value) {
        return String.valueOf(value);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
    }

    public static String ObjectToString(Object o) {
        return String.valueOf(o);
    }

    public static double ObjectToNumber(Object o) {
        return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o));
    }

    public static boolean ObjectToBoolean(Object o) {
        return o instanceof Boolean ? (Boolean) o : Boolean.parseBoolean(String.valueOf(o));
    }

    public static int switchObjectToInt(Object test, Object... values) {
        for (int i = 0; i < values.length; i++)
            if (values[i].equals(test))
                return i;
        return -1;
    }

    public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) {
        return Enum.valueOf(cls, name);
    }
}
