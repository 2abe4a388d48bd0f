/*
 * Checks the receiver path: after launch recdogrescue reads fdr_alert.txt, text of the form
 * FDR:number:text, stores the number as lastFDR in fdr_init.txt and posts notification 3 when it
 * is above the stored one. It also checks the hourly alarm and that nb6 intents keep their tags.
 */
package com.braleza.dogrescue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.content.Context;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

/** Job 8: the alert receiver, started by the app, checks fdr_alert.txt and posts a new event. */
public class ReceiverTest extends AppTestBase {
    private static final String ALERTS = "www.alerts-host.example";
    private static final String ALERT = "/Android/DogRescue/fdr_alert.txt";
    /**
     * The receiver's state file in the app's files directory; tests write it before launch or read
     * it after.
     */
    private final File init = new File(context().getFilesDir(), "fdr_init.txt");

    @Test
    public void theAppStartsTheReceiverWhichPostsTheNewEvent() throws Exception {
        serve(ALERTS, ALERT, "FDR:57:Hledaný pes - Labrador, Praha 4");
        launch();
        // The alert download completes off the main thread, so the looper is driven until
        // notification id 3 exists.
        idleUntil(() -> notifications().getNotification(3) != null);
        Notification n = notifications().getNotification(3);
        assertEquals("Nová událost!", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Hledaný pes - Labrador, Praha 4", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(main.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        // With no init file beforehand, 57 counts as new and is stored.
        assertTrue(readInit().contains("lastFDR=57"));
    }

    @Test
    public void anEventThatIsNotNewerPostsNothing() throws Exception {
        Files.write(init.toPath(), "lastFDR=57\n".getBytes());
        serve(ALERTS, ALERT, "FDR:56:Hledaný pes - Labrador, Praha 4");
        launch();
        // The lower number is still written back, even though nothing is posted.
        idleUntil(() -> readInit().contains("lastFDR=56"));
        assertTrue(readInit().contains("lastFDR=56"));
        assertNull(notifications().getNotification(3));
    }

    @Test
    public void theReceiverRunsAgainAboutAnHourLater() {
        launch();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context().getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC, alarm.getType());
        // The next run is one hour (3600000 ms) from now, within a minute either way, as a
        // non-wakeup RTC broadcast to recdogrescue.
        assertTrue(Math.abs(alarm.getTriggerAtMs() - System.currentTimeMillis() - 3600000) < 60000);
        assertEquals(recdogrescue.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        assertTrue(shadowOf(alarm.operation).isBroadcast());
    }

    @Test
    public void anOlderNotificationKeepsItsOwnTag() throws Exception {
        launch();
        // Two builds on the same channel with tags tag1 and tag2; their distinct hash request
        // codes keep the second build from replacing the first intent's extra.
        Notification older = new nb6()._initialize(main.processBA, "default3", "Nová událost", "DEFAULT")
                ._build("Nová událost!", "A", "tag1", main.class).getObject().build();
        new nb6()._initialize(main.processBA, "default3", "Nová událost", "DEFAULT")._build("Nová událost!", "B", "tag2", main.class);
        assertEquals("tag1", shadowOf(older.contentIntent).getSavedIntent().getStringExtra("Notification_Tag"));
    }

    /**
     * Returns "" while the file does not exist, so waits on it keep polling.
     */
    private String readInit() {
        try {
            return new String(Files.readAllBytes(init.toPath()));
        } catch (java.io.IOException e) {
            return "";
        }
    }
}
