package anywheresoftware.b4a;

import android.content.Intent;

/** Stand-in for B4A's IOnActivityResult: called back with an activity's result. */
public interface IOnActivityResult {
    void ResultArrived(int resultCode, Intent intent);
}
