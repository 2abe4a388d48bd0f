package anywheresoftware.b4a;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.util.ArrayList;

/** Stand-in for B4A's Msgbox: the message dialogs, which raise "msgbox_result" with the button pressed. */
public class Msgbox {
    public static boolean isDismissing;
    private static final ArrayList<DialogInterface> open = new ArrayList<>();

    public static void dismiss(boolean onlyAsync) {
        for (DialogInterface d : new ArrayList<>(open))
            d.dismiss();
    }

    /** Buttons whose text is empty are left out; their results are DialogResponse POSITIVE, CANCEL and NEGATIVE. */
    public static void show(final BA ba, CharSequence message, CharSequence title, String positive, String cancel,
            String negative, Bitmap icon, boolean cancelable) {
        DialogInterface.OnClickListener click = (d, which) -> ba.raiseEvent(null, "msgbox_result", which);
        AlertDialog.Builder b = new AlertDialog.Builder(ba.currentActivity()).setMessage(message).setTitle(title)
                .setCancelable(cancelable).setOnDismissListener(open::remove);
        if (!positive.isEmpty())
            b.setPositiveButton(positive, click);
        if (!cancel.isEmpty())
            b.setNeutralButton(cancel, click);
        if (!negative.isEmpty())
            b.setNegativeButton(negative, click);
        if (icon != null)
            b.setIcon(new BitmapDrawable(ba.currentActivity().getResources(), icon));
        open.add(b.show());
    }
}
