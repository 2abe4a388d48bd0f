package anywheresoftware.b4a.objects;

import android.app.Activity;

import anywheresoftware.b4a.BA;

/** Stand-in for B4A's ServiceHelper. */
public class ServiceHelper {
    public static class StarterHelper {
        /** The app has no Starter service, so the activity may go on at once (true). */
        public static boolean startFromActivity(Activity activity, BA processBA, Runnable onStarted, boolean fromActivity) {
            return true;
        }
    }
}
