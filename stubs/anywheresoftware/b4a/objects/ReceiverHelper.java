package anywheresoftware.b4a.objects;

import android.content.BroadcastReceiver;

/** Stand-in for B4A's ReceiverHelper: holds the receiver that is running. */
public class ReceiverHelper {
    public final BroadcastReceiver receiver;

    public ReceiverHelper(BroadcastReceiver receiver) {
        this.receiver = receiver;
    }
}
