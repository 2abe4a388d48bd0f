/*
 * Runs main against the files under stubs/data for fifteen looper seconds, confirming each showing
 * dialog with its positive button, then prints the title, subtitle, every card and the latest
 * toast.
 */
package com.braleza.dogrescue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Starts the app on the sample data in stubs/data and prints its screen: mvn test -Dtest=Launcher */
public class Launcher extends AppTestBase {
    @Override
    protected File serverRoot() {
        // A relative path, so the run must start in the project directory.
        return new File("stubs/data");
    }

    @Test
    public void start() throws Exception {
        launch();
        for (int second = 0; second < 15; second++) {
            idle(Duration.ofSeconds(1));
            // Real sleep lets download threads finish, since idle only advances the looper clock.
            Thread.sleep(300);
            Dialog d = ShadowAlertDialog.getLatestDialog();
            if (d != null && d.isShowing()) {
                System.out.println("DIALOG: " + dialogTitle() + " / " + shadowOf(dialog()).getMessage());
                press(DialogInterface.BUTTON_POSITIVE);
            }
        }
        System.out.println("TITLE: " + activity.getSupportActionBar().getTitle() + " / " + subtitle());
        // The loop stops at the first index past the last child, where getChildAt returns null;
        // subList(1, 3) keeps type label and content and drops the header.
        for (int i = 0; activity._clv1._asview().IsInitialized() && card(i) != null; i++)
            System.out.println("CARD: " + String.join(" /", texts(card(i)).subList(1, 3)));
        if (ShadowToast.getLatestToast() != null)
            System.out.println("TOAST: " + ShadowToast.getTextOfLatestToast());
    }
}
