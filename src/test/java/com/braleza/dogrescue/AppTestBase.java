package com.braleza.dogrescue;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNotificationManager;

import server.FileServer;

/** Starts the app as the device would: a fresh process, the server stand-in, and a device that allows everything. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final String APP = "www.app-server.example";
    protected static final String LIST = "/Android/DogRescue/fdr_seznam.txt";
    protected File serverRoot;
    protected HttpServer server;
    protected ActivityController<main> controller;
    protected main activity;
    private Set<Thread> threadsBefore;

    @Before
    public void freshProcessAndDevice() throws Exception {
        // Sets every non-final static of main and recdogrescue back to false, 0 or null, so state
        // set in one test is not seen by the next one in the same JVM. Only boolean and int are
        // handled among primitives; a static of another primitive type makes set throw.
        for (Class<?> c : new Class<?>[] {main.class, recdogrescue.class})
            for (Field f : c.getDeclaredFields())
                if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
                    f.setAccessible(true);
                    f.set(null, f.getType() == boolean.class ? Boolean.FALSE : f.getType() == int.class ? (Object) 0 : null);
                }
        // isFirst and firstTime start true, as in a newly started process; the loop above left
        // them false.
        setStatic(main.class, "isFirst", true);
        setStatic(recdogrescue.class, "firstTime", true);
        // Grants exact alarms and the battery-optimisation exemption so launch gets past its
        // permission dialogs. StartTest turns each one off to reach its dialog.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        shadowOf((PowerManager) context().getSystemService(Context.POWER_SERVICE))
                .setIgnoringBatteryOptimizations(context().getPackageName(), true);
        // serverRoot() may be overridden (Launcher uses stubs/data). The field is set first so
        // that serve() writes where the server reads.
        server = FileServer.start(serverRoot = serverRoot());
        // Threads alive after setup; any thread started later counts as a download in
        // downloadRunning.
        threadsBefore = Thread.getAllStackTraces().keySet();
    }

    /** Lets the test's own downloads end and complete on its main looper, before the next test resets the statics. */
    @After
    public void endDownloadsAndStopServer() throws InterruptedException {
        // Up to 1000 rounds of about 10 ms each. A download counts as ended only if it was not
        // running both before and after the idle, so a completion posted in between still runs
        // here.
        for (int i = 0; i < 1000; i++) {
            boolean running = downloadRunning();
            shadowOf(Looper.getMainLooper()).idle();
            if (!running && !downloadRunning())
                break;
            Thread.sleep(10);
        }
        server.stop(0);
    }

    /** A thread that httputils2service started and that has not ended (an empty stack: started, not yet running). */
    private boolean downloadRunning() {
        for (java.util.Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet())
            if (!threadsBefore.contains(t.getKey()) && (t.getValue().length == 0
                    || Arrays.stream(t.getValue()).anyMatch(e -> e.getClassName().equals(httputils2service.class.getName()))))
                return true;
        return false;
    }

    protected File serverRoot() throws Exception {
        return Files.createTempDirectory("server").toFile();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    protected static ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    private static void setStatic(Class<?> c, String name, Object value) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Writes a file that the server stand-in serves at http://host/path. */
    protected void serve(String host, String path, String content) throws Exception {
        // The host is the first directory under the root. For example, serve(APP, LIST, ...)
        // writes the list file under the APP directory.
        File f = new File(serverRoot, host + path);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), content.getBytes("UTF-8"));
    }

    /** Launches main and runs its start (Activity_Create, Activity_Resume) up to its first wait. */
    protected main launch() {
        controller = Robolectric.buildActivity(main.class).setup();
        activity = controller.get();
        // A 10 ms step runs what is due now, without reaching timer1, which the tests reach with a
        // 3 s idle.
        idle(Duration.ofMillis(10));
        return activity;
    }

    /** Serves the event list (entries joined by CRLF), starts the app and waits until the list or its error is shown. */
    protected void showList(String... entries) throws Exception {
        // With no entries, no list file is written, so the download fails and the error path runs.
        if (entries.length > 0)
            serve(APP, LIST, String.join("\r\n", entries));
        launch();
        idle(Duration.ofSeconds(3));
        // Stops when label1s2 exists (the list is shown) or _uvodnisekvence is false (the intro
        // ended after an error). After about 10 s it gives up without failing.
        idleUntil(() -> activity._label1s2.IsInitialized() || !main._uvodnisekvence);
    }

    /** Lets timer3 and then timer2 end the intro (idleFor moves the clock before it runs what is due). */
    protected static void endIntro() {
        idle(Duration.ofSeconds(4));
        idle(Duration.ofSeconds(3));
    }

    /** The card of the list at the index: Panel1, lblCard, lblTitle, lblContent, ImageViewCard. */
    protected ViewGroup card(int index) throws Exception {
        ViewGroup base = (ViewGroup) activity._clv1._asview().getObject();
        // The list view holds a container whose first child holds the cards. getChildAt returns
        // null past the last card, which tests use to assert that a card is absent.
        return (ViewGroup) ((ViewGroup) ((ViewGroup) base.getChildAt(0)).getChildAt(0)).getChildAt(index);
    }

    protected void key(int code) {
        // Both down and up go through dispatchKeyEvent, as a real key press does.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        idle(Duration.ofMillis(10));
    }

    protected static void idle(Duration d) {
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }

    /** Runs the main looper until the condition holds (downloads run on their own thread). */
    protected static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Returns after 1000 rounds even if the condition never holds; the caller's asserts then
        // fail.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    protected static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    protected static String dialogTitle() {
        return String.valueOf(shadowOf(dialog()).getTitle());
    }

    protected static void press(int button) {
        dialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the options-menu item whose title contains the text ("" is the info icon in the bar). */
    protected void clickMenu(String title) {
        Menu menu = shadowOf(activity).getOptionsMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            // The info icon's item has an empty title. Other items match by substring, and the
            // first match is performed as if chosen from the menu.
            if (title.isEmpty() ? item.getTitle().length() == 0 : item.getTitle().toString().contains(title)) {
                ((MenuBuilder) menu).performItemAction(item, 0);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    protected String subtitle() {
        return String.valueOf(activity.getSupportActionBar().getSubtitle());
    }

    /** The texts of the labels under the view, in order. */
    protected static ArrayList<String> texts(View v) {
        return texts(v, new ArrayList<>());
    }

    private static ArrayList<String> texts(View v, ArrayList<String> out) {
        if (v instanceof TextView)
            out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }
}
