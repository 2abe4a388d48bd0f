/*
 * Covers main's start: splash and menu, timer1's list download, the permission dialogs for
 * notifications, exact alarms and battery optimisation, and the connection checks at resume and
 * before timer1. Each dialog's buttons lead either to a settings screen or to finishing the
 * activity.
 */
package com.braleza.dogrescue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.PowerManager;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.view.menu.MenuItemImpl;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

/** Job 1: the start, its permission dialogs and the connection check. */
public class StartTest extends AppTestBase {
    @Test
    public void startShowsSplashAndMenuThenTimer1DownloadsTheList() throws Exception {
        serve(APP, LIST, "Bobík:Labrador, Praha:e1:hledany:");
        // The base setup allows exact alarms and the battery exemption, so no permission dialog
        // interrupts the start.
        launch();
        assertEquals("FALCO DOG RESCUE", activity.getSupportActionBar().getTitle());
        assertEquals(View.VISIBLE, splash().getVisibility());
        assertNotNull(activity._imageviews.getObject().getDrawable());
        Menu menu = shadowOf(activity).getOptionsMenu();
        // Eight menu items; the first asks for a place in the bar as an action button, the last is
        // the about entry behind a prefix.
        assertEquals(8, menu.size());
        assertTrue(((MenuItemImpl) menu.getItem(0)).requestsActionButton());
        assertTrue(menu.getItem(7).getTitle().toString().endsWith(" O aplikaci"));
        // Three seconds let timer1 hide the splash and start the list download, which finishes on
        // its own thread.
        idle(Duration.ofSeconds(3));
        assertEquals(View.GONE, splash().getVisibility());
        idleUntil(() -> activity._label1s2.IsInitialized());
        assertEquals("1 událostí", subtitle());
    }

    @Test
    public void notificationsOffAndUkoncitAplikaciEndsTheApp() {
        // Notifications are off before launch, so the first dialog is the notification permission.
        notifications().setNotificationsEnabled(false);
        launch();
        assertEquals("POVOLENÍ POSÍLAT OZNÁMENÍ", dialogTitle());
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void notificationsOffAndRozumimOpensTheSettingsThenTheStartGoesOnOnceTheyAreOn() {
        notifications().setNotificationsEnabled(false);
        launch();
        press(DialogInterface.BUTTON_POSITIVE);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.getAction());
        assertEquals("com.braleza.dogrescue", settings.getStringExtra("android.provider.extra.APP_PACKAGE"));
        // The settings screen is started for a result in this task, not a new one, so
        // receiveResult can resume the start.
        assertEquals(0, settings.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        notifications().setNotificationsEnabled(true);
        // The result arrives with notifications now on, so the start continues and the splash is
        // gone three seconds later.
        shadowOf(activity).receiveResult(settings, Activity.RESULT_OK, null);
        idle(Duration.ofSeconds(3));
        assertEquals(View.GONE, splash().getVisibility());
    }

    @Test
    public void noExactAlarmsShowsTheDialogThenTheSettingsAndTheStartStopsWhileStillMissing() {
        // Exact alarms are refused before launch.
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        launch();
        assertEquals("POVOLENÍ PRO PŘIPOMENUTÍ", dialogTitle());
        press(DialogInterface.BUTTON_POSITIVE);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.REQUEST_SCHEDULE_EXACT_ALARM", settings.getAction());
        assertEquals("package:com.braleza.dogrescue", settings.getDataString());
        // Cancelled with exact alarms still refused: the start stops, and four seconds later the
        // splash is still up.
        shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null);
        idle(Duration.ofSeconds(4));
        assertEquals(View.VISIBLE, splash().getVisibility());
    }

    @Test
    public void batteryOptimisationOnShowsTheDialogThenItsSettingsAndTheStartGoesOn() {
        shadowOf((PowerManager) context().getSystemService(Context.POWER_SERVICE))
                .setIgnoringBatteryOptimizations("com.braleza.dogrescue", false);
        launch();
        assertEquals("BĚH NA POZADÍ BEZ OMEZENÍ", dialogTitle());
        // The positive button opens the exemption request for this package, and the start goes on
        // without waiting for a result.
        press(DialogInterface.BUTTON_POSITIVE);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS", settings.getAction());
        assertEquals("package:com.braleza.dogrescue", settings.getDataString());
        idle(Duration.ofSeconds(3));
        assertEquals(View.GONE, splash().getVisibility());
    }

    @Test
    public void noConnectionAtResumeEndsTheApp() {
        // A null active network means no connection when main resumes.
        network().setActiveNetworkInfo(null);
        launch();
        assertEquals("CHYBA INTERNETOVÉHO PŘIPOJENÍ!", dialogTitle());
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void connectionLostBeforeTimer1EndsTheApp() {
        launch();
        // Losing the connection after launch is caught when timer1 fires at three seconds.
        network().setActiveNetworkInfo(null);
        idle(Duration.ofSeconds(3));
        assertEquals("CHYBA INTERNETOVÉHO PŘIPOJENÍ!", dialogTitle());
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    private View splash() {
        return activity._imageviews.getObject();
    }

    private static org.robolectric.shadows.ShadowConnectivityManager network() {
        return shadowOf((ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE));
    }
}
