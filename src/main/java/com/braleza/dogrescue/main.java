/*
 * Runs an Android activity on the BA event runtime. Each lifecycle override forwards its Android
 * callback as a named event, such as activity_create, activity_resume, key presses, menu clicks or
 * permission results, to the static underscore subs. Those subs share state through static fields
 * and through the instance fields of mostCurrent. Startup is a chain: Activity_Create builds the
 * menu and splash, asks for notification, exact-alarm and battery settings, then starts timer1.
 * timer1_tick starts downloading a list, _jobdone parses a finished job into parallel lists that
 * _loadmainmenu turns into cards, and timer3 then timer2 end the intro by clearing
 * _uvodnisekvence. _scrnum records which screen is showing, so Back and the menu handlers know
 * which views to tear down.
 */
package com.braleza.dogrescue;

import adr.stringfunctions.stringfunctions;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.PackageManagerWrapper;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example3.customlistview;

import de.amberhome.objects.appcompat.ACActionBar;
import de.donmanfred.ImageFiltersWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class main extends AppCompatActivity implements B4AActivity {
    /**
     * Set to the live instance in onCreate and onResume, and cleared in onPause unless dontPause
     * is set. Every static sub reaches views and per-activity state through it, so those subs
     * expect it to be non-null when they run.
     */
    public static main mostCurrent;
    /**
     * Static flag reset in each onCreate and set by WaitForLayout once the root layout has a
     * non-zero width. A stale WaitForLayout run sees it set and returns, so afterFirstLayout runs
     * once per created instance.
     */
    static boolean afterFirstLayout;
    /**
     * True until the first afterFirstLayout completes. It is passed as the firsttime argument of
     * activity_create and used in the log line, then cleared, so a later recreation of the
     * activity in the same process sees false.
     */
    static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so that the _process_globals subs of this class and of the
     * two other modules run once per process.
     */
    private static boolean processGlobalsRun = false;
    BALayout layout;
    /**
     * Process-wide BA created by the first onCreate and reused by later instances. Raising events,
     * running hooks and resuming resumable subs all go through it.
     */
    public static BA processBA;
    /**
     * Per-instance BA that stays null until afterFirstLayout. onResume uses that null to tell a
     * first start, whose resume event afterFirstLayout raises itself, from a later resume.
     */
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled by addMenuItem and turned into real menu entries in onCreateOptionsMenu. It stays
     * null when no item was added, and then onCreateOptionsMenu returns false so no menu is shown.
     */
    ArrayList<B4AMenuItem> menuItems;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing. A new onCreate finishes that
     * instance if it is still alive and is not the new one, and onDestroy clears the reference.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but neither marks processBA as paused nor
     * clears mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Caches whether an activity_keypress sub exists. Null means it has not been looked up yet;
     * the lookup happens on the first key press and the answer is reused afterwards.
     */
    private Boolean onKeySubExist = null;
    /**
     * Same lazy cache as onKeySubExist, for the activity_keyup sub.
     */
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
    public ImageViewWrapper _imageviews = null;
    public LabelWrapper _labels = null;
    public LabelWrapper _label4 = null;
    public LabelWrapper _label5 = null;
    public LabelWrapper _label6 = null;
    public ImageViewWrapper _imageview5 = null;
    public ImageViewWrapper _imageviewc = null;
    public ImageViewWrapper _imageviewx2 = null;
    public LabelWrapper _label1 = null;
    public LabelWrapper _label2 = null;
    public LabelWrapper _label3 = null;
    public WebViewWrapper _webview1 = null;
    /**
     * Current screen: 0 on the splash, 1 on the card list, 10 on a card's web page, 11 on the
     * screen built by _mnucopyright_click, and 12 on a page loaded from an asset HTML file. The
     * Back handling and every menu handler branch on this value.
     */
    public static int _scrnum = 0;
    public stringfunctions _sf = null;
    /**
     * Title text for the action bar and the activity. Activity_Create sets it, _globals resets it
     * to empty, and the Back handling puts it back as the bar title.
     */
    public static String _nazevaplikace = "";
    public Map _init = null;
    public httpjob _job1 = null;
    /**
     * Flat list of fields parsed from the downloaded text, four fields per record. _jobdone copies
     * these fields into the parallel lists declared below.
     */
    public List _pes = null;
    /**
     * Number of cards that _loadmainmenu builds. _jobdone sets it to a quarter of the size of _pes
     * and lowers it by one for each upgrade record it drops.
     */
    public static int _pocetudalosti = 0;
    /**
     * Count shown in the subtitle as the number of events: one for each record added to the lists,
     * except records of type 'info' or 'upgrade'.
     */
    public static int _pudal = 0;
    /**
     * Link field of the card touched last. It is the base name of the page that the detail WebView
     * loads.
     */
    public static String _soubor = "";
    public PackageManagerWrapper _pm = null;
    public ACActionBar _bar = null;
    public customlistview _clv1 = null;
    public static int _textsize1 = 0;
    public static int _textsize3 = 0;
    public static int _textsize4 = 0;
    public PanelWrapper _panel1 = null;
    public B4XViewWrapper _lblcard = null;
    public B4XViewWrapper _lbltitle = null;
    public B4XViewWrapper _lblcontent = null;
    public B4XViewWrapper _imageviewcard = null;
    public ImageFiltersWrapper _imageeffect = null;
    /**
     * _picture, _typ, _lokalita, _plemeno and _odkaz are parallel lists: entry k of each list
     * belongs to card k. _jobdone appends to all five together, and _loadmainmenu and the card
     * touch handler read them with the same index.
     */
    public List _picture = null;
    public List _typ = null;
    public List _lokalita = null;
    public List _plemeno = null;
    public List _odkaz = null;
    /**
     * Title and body text for the 'info' and 'upgrade' cards. _loadmainmenu sets both from the
     * matching record just before _createcard reads them.
     */
    public static String _infotext = "";
    public static String _infotext2 = "";
    /**
     * Set by _jobdone when a record offers a version code higher than the installed one. When it
     * is set, timer3 and a touch on the upgrade card show the new-version dialog.
     */
    public static boolean _upgradeverze = false;
    public LabelWrapper _labelroundwv = null;
    public LabelWrapper _labelwv1 = null;
    public LabelWrapper _labelwv2 = null;
    public LabelWrapper _labelwv3 = null;
    public LabelWrapper _labels2 = null;
    public LabelWrapper _label1s2 = null;
    public LabelWrapper _label2s2 = null;
    public LabelWrapper _label3s2 = null;
    public LabelWrapper _label4s2 = null;
    /**
     * True from _globals until timer2 fires, or until a download fails. While it is true, Back,
     * the menu handlers and the card touch handler only show a wait toast.
     */
    public static boolean _uvodnisekvence = false;
    public static B4XViewWrapper.XUI _xui = null;
    /**
     * When true, startup and _mnucopyright_click show beta toasts, and timer3 compares the current
     * time with _betaexp.
     */
    public static boolean _beta = false;
    public static String _betaver = "";
    public static String _betaexp = "";
    /**
     * When true, downloads and detail pages come from the test folder on the server, and an
     * internal-testing toast is shown.
     */
    public static boolean _test_debug = false;
    /**
     * Set by _loadmainmenu from _isnightmode. It selects the dark or light colours for the cards
     * and for the detail WebView background.
     */
    public static boolean _nm = false;
    /**
     * Holds the IOnActivityResult event proxy created by _startactivityforresult; the proxy's
     * events arrive under the ion prefix.
     */
    public Object _ion = null;
    /**
     * timer1 (3 s) starts the download after Activity_Create, timer3 (4 s) ends the second splash
     * after _jobdone, and timer2 (3 s) clears _uvodnisekvence. Each tick handler disables its own
     * timer, so each timer fires once per start.
     */
    public static Timer _timer1 = null;
    public static Timer _timer2 = null;
    public static Timer _timer3 = null;
    public recdogrescue _recdogrescue = null;
    public httputils2service _httputils2service = null;

    /**
     * True whenever an instance is current, which holds from onCreate or onResume until onPause,
     * or longer while dontPause is set.
     */
    public static boolean isAnyActivityVisible() {
        boolean vis = false;
        vis = vis | (main.mostCurrent != null);
        return vis;
    }

    /**
     * Any exception from the three subs is rethrown unchecked. processGlobalsRun is already true
     * by then, so a later call does not run them again.
     */
    public static void initializeProcessGlobals() {
        if (main.processGlobalsRun == false) {
            main.processGlobalsRun = true;
            try {
                main._process_globals();
                recdogrescue._process_globals();
                httputils2service._process_globals();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // The first instance in a process creates processBA, loads its sub table and records the
        // display density used for layout scaling. Later instances reuse processBA and instead
        // finish any leftover previous instance.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "com.braleza.dogrescue", "com.braleza.dogrescue.main");
            processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
                p.finish();
            }
        }
        // The process counts as paused from here until afterFirstLayout clears the flag, so events
        // raised before the views exist are handled as if the activity were paused.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // The shared activity BA reference is cleared here and set again only in afterFirstLayout,
        // once the new BA exists.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // Only a true result posts the first layout check from here, 5 ms later; the same
        // WaitForLayout object is also handed to the starter helper.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
            BA.handler.postDelayed(wl, 5);
    }

    /**
     * Polls every 5 ms until the root layout has been measured. It then fixes the layout params to
     * the measured size and calls afterFirstLayout once. It stops without doing anything if the
     * layout work is already done or no instance is current.
     */
    static class WaitForLayout implements Runnable {
        public void run() {
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;

            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            // Copies the measured pixels into the params, so a root laid out at, for example, 1080
            // by 1920 keeps exactly that size from now on.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }

    /**
     * Builds the activity BA and the ActivityWrapper, then raises globals and activity_create
     * before the first activity_resume. The mostCurrent checks at the top and after
     * activity_create drop the remaining work if another instance became current in the meantime.
     */
    private void afterFirstLayout() {
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "com.braleza.dogrescue", "com.braleza.dogrescue.main");

        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // View ids restart from zero for each new activity BA.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "com.braleza.dogrescue.main", processBA, activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals must exist before globals, and both must exist before activity_create,
        // because Activity_Create uses the timers and the action bar, list and view wrappers that
        // these calls create.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (main) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called through reflection and only on API 11 or later. It makes
        // onCreateOptionsMenu run again and see menuItems as they stand after activity_create.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when an activity_actionbarhomeclick sub exists,
            // which this class defines. A failure of the reflective calls is only printed.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                        getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        if (menuItems == null)
            return false;
        for (B4AMenuItem bmi : menuItems) {
            MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                try {
                    if (bmi.addToBar) {
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Hooks may change the menu here, but the method always returns true, so the menu is
        // always shown.
        processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

    /**
     * Carries the lower-cased event name of one menu item. A click raises that event with the item
     * title as sender and is always reported as consumed.
     */
    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        public boolean onMenuItemClick(MenuItem item) {
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    /**
     * Serves as the module reference when code addresses this activity, for example as the job
     * target in timer1_tick and as the class whose name _getba uses.
     */
    public static Class<?> getObject() {
        return main.class;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            if (keyCode == KeyCodes.KEYCODE_BACK &&
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                if (hk.runDirectly())
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs activity_keypress for kc. A null or true result counts as consumed, false on Back
     * finishes the activity, and false on any other key is returned so that onKeyDown passes the
     * key on. When the object is posted instead of called directly, the result is discarded.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        public void run() {
            runDirectly();
        }

        public boolean runDirectly() {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, kc);
            if (res == null || res == true) {
                return true;
            }
            else if (kc == KeyCodes.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent means that later calls to getIntent return the new intent
        // rather than the one that started the activity.
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
            return;
        Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // mostCurrent is set before the posted ResumeMessage runs, so the resume event sees this
        // instance as current.
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
    }

    /**
     * Raises activity_resume from a posted message, but only if the instance it was created for is
     * still current at both checks. If a newer instance took over or a pause happened in between,
     * the message does nothing.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }

        public void run() {
            main current = mostCurrent;
            if (current == null || current != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            if (current != mostCurrent)
                return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        // The result is handed to processBA before the hook runs, and the hook receives only the
        // request and result codes, not the data intent.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }

    private static void initializeGlobals() {
        // Raises the globals event, which _globals handles by recreating this instance's wrappers
        // and lists and resetting the screen and count fields.
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
            String[] permissions, int[] grantResults) {
        // Raises one activity_permissionresult event per permission, pairing the permission name
        // with whether its grant code equals PERMISSION_GRANTED. For example, two permissions of
        // which only the first was granted raise (first, true) and then (second, false).
        for (int i = 0; i < permissions.length; i++) {
            Object[] o;
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
        }
    }

    public static void _activity_create(boolean _firsttime) throws Exception {
        // Starts the resumable startup sequence. It runs synchronously up to its first WaitFor and
        // then continues through later resume calls.
        ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null, _firsttime);
        rsub.resume(processBA, null);
    }

    /**
     * Each case is one step of the sub. A step either sets the next state and continues, or, at a
     * WaitFor, sets the state that will store the awaited value (47 to 51) and returns. resume is
     * called again with the result array, whose first element is the dialog answer or the awaited
     * sub's value. State -1 ends the sub.
     */
    public static class ResumableSub_Activity_Create extends BA.ResumableSub {
        public ResumableSub_Activity_Create(main parent, boolean _firsttime) {
            this.parent = parent;
            this._firsttime = _firsttime;
        }

        main parent;
        boolean _firsttime;
        CSBuilder _cs = null;
        CanvasWrapper.BitmapWrapper _b = null;
        CSBuilder _cs1 = null;
        CSBuilder _cs2 = null;
        /**
         * _result receives the notification dialog answer, and _resultq the answers of the
         * exact-alarm and battery dialogs. _naskingstatus and _raskingstatus receive the values
         * that the two settings subs complete with.
         */
        int _result = 0;
        int _naskingstatus = 0;
        Phone _uphone = null;
        int _resultq = 0;
        int _raskingstatus = 0;
        JavaObject _javaobject1 = null;
        boolean _ignoring = false;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        _nazevaplikace = "FALCO DOG RESCUE";
                        mostCurrent._bar.Initialize(mostCurrent.activityBA);
                        mostCurrent._bar.setTitle(BA.ObjectToCharSequence(_nazevaplikace));
                        mostCurrent._bar.setSubtitle(BA.ObjectToCharSequence(""));
                        mostCurrent._bar.setShowUpIndicator(false);
                        _pocetudalosti = 0;
                        mostCurrent._activity.setColor(Colors.RGB(69, 90, 100));
                        mostCurrent._activity.setTitle(BA.ObjectToCharSequence(_nazevaplikace));
                        // _wait(200) keeps dispatching queued messages before the splash layout is
                        // loaded.
                        _wait(200);
                        mostCurrent._activity.LoadLayout("Splash", mostCurrent.activityBA);
                        _xui = new B4XViewWrapper.XUI();
                        // The splash image is resized to fit a square three quarters of the device
                        // layout width, keeping its aspect ratio; for example, a width of 1080
                        // gives an 810 by 810 box.
                        mostCurrent._imageviews.setBitmap(B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(), "splash1.png",
                                (int) (Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width * 0.75),
                                (int) (Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width * 0.75), true).getObject());
                        mostCurrent._imageviews.setVisible(true);
                        mostCurrent._imageviews.BringToFront();
                        _scrnum = 0;
                        mostCurrent._imageeffect.Initialize(processBA, "imgEffect");
                        mostCurrent._sf._initialize(processBA);
                        // The five parallel lists are initialized here, before _jobdone appends to
                        // them and _loadmainmenu reads them.
                        mostCurrent._typ.Initialize();
                        mostCurrent._lokalita.Initialize();
                        mostCurrent._picture.Initialize();
                        mostCurrent._plemeno.Initialize();
                        mostCurrent._odkaz.Initialize();
                        _cs = new CSBuilder();
                        // This first mnuCopyright entry has a 28-point glyph bitmap as its own
                        // icon and is requested for the action bar. The entries that follow put
                        // their icon inside the title text instead.
                        mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence(""), "mnuCopyright",
                                _fontawesometobitmap(BA.ObjectToString(Common.Chr(0xf05a)), 28.0F).getObject(), true);
                        // Each remaining item follows one pattern: render a glyph at 24 points,
                        // place it as a 24 dip image before the label text with a CSBuilder, then
                        // add the item with a null icon and no bar placement.
                        _b = new CanvasWrapper.BitmapWrapper();
                        _b = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                                (Bitmap) _fontawesometobitmap(BA.ObjectToString(Common.Chr(0xf0f6)), 24.0F).getObject());
                        _cs.Initialize().Image(_b.getObject(), Common.DipToCurrent(24), Common.DipToCurrent(24), false)
                                .Append(BA.ObjectToCharSequence(" ")).Append(BA.ObjectToCharSequence(" Nahl\u00e1\u0161en\u00ed psa")).PopAll();
                        mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence(_cs.getObject()), "mnuNahlaseniPejska", (Bitmap) Common.Null, false);
                        _b = new CanvasWrapper.BitmapWrapper();
                        _b = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                                (Bitmap) _fontawesometobitmap(BA.ObjectToString(Common.Chr(0xf0f6)), 24.0F).getObject());
                        _cs.Initialize().Image(_b.getObject(), Common.DipToCurrent(24), Common.DipToCurrent(24), false)
                                .Append(BA.ObjectToCharSequence(" ")).Append(BA.ObjectToCharSequence(" Otr\u00e1ven\u00e9 n\u00e1vnady")).PopAll();
                        mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence(_cs.getObject()), "mnuNahlaseniTravice", (Bitmap) Common.Null, false);
                        _b = new CanvasWrapper.BitmapWrapper();
                        _b = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                                (Bitmap) _fontawesometobitmap(BA.ObjectToString(Common.Chr(0xf0f6)), 24.0F).getObject());
                        _cs.Initialize().Image(_b.getObject(), Common.DipToCurrent(24), Common.DipToCurrent(24), false)
                                .Append(BA.ObjectToCharSequence(" ")).Append(BA.ObjectToCharSequence(" Kojn\u00e1 fena")).PopAll();
                        mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence(_cs.getObject()), "mnuKojnaFena", (Bitmap) Common.Null, false);
                        _b = new CanvasWrapper.BitmapWrapper();
                        _b = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                                (Bitmap) _fontawesometobitmap(BA.ObjectToString(Common.Chr(0xf0f6)), 24.0F).getObject());
                        _cs.Initialize().Image(_b.getObject(), Common.DipToCurrent(24), Common.DipToCurrent(24), false)
                                .Append(BA.ObjectToCharSequence(" ")).Append(BA.ObjectToCharSequence(" Transfuze")).PopAll();
                        mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence(_cs.getObject()), "mnuTransfuze", (Bitmap) Common.Null, false);
                        _b = new CanvasWrapper.BitmapWrapper();
                        _b = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                                (Bitmap) _fontawesometobitmap(BA.ObjectToString(Common.Chr(0xf0f6)), 24.0F).getObject());
                        _cs.Initialize().Image(_b.getObject(), Common.DipToCurrent(24), Common.DipToCurrent(24), false)
                                .Append(BA.ObjectToCharSequence(" ")).Append(BA.ObjectToCharSequence(" Pes k adopci")).PopAll();
                        mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence(_cs.getObject()), "mnuAdopce", (Bitmap) Common.Null, false);
                        _b = new CanvasWrapper.BitmapWrapper();
                        _b = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                                (Bitmap) _fontawesometobitmap(BA.ObjectToString(Common.Chr(0xf066)), 24.0F).getObject());
                        _cs.Initialize().Image(_b.getObject(), Common.DipToCurrent(24), Common.DipToCurrent(24), false)
                                .Append(BA.ObjectToCharSequence(" ")).Append(BA.ObjectToCharSequence(" Reset ud\u00e1lost\u00ed")).PopAll();
                        mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence(_cs.getObject()), "mnuResetEvents", (Bitmap) Common.Null, false);
                        _b = new CanvasWrapper.BitmapWrapper();
                        _b = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                                (Bitmap) _fontawesometobitmap(BA.ObjectToString(Common.Chr(0xf05a)), 24.0F).getObject());
                        _cs.Initialize().Image(_b.getObject(), Common.DipToCurrent(24), Common.DipToCurrent(24), false)
                                .Append(BA.ObjectToCharSequence(" ")).Append(BA.ObjectToCharSequence(" O aplikaci")).PopAll();
                        mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence(_cs.getObject()), "mnuCopyright", (Bitmap) Common.Null, false);
                        continue;
                    case 1:
                        this.state = 4;
                        // With _test_debug set, state 3 shows the internal-testing toast. Either
                        // way the flow continues to the 3 s pause in state 4.
                        if (_test_debug) {
                            this.state = 3;
                        }
                        continue;
                    case 3:
                        this.state = 4;
                        _cs1 = new CSBuilder();
                        _cs1.Initialize().Color(Colors.Red).Size(16)
                                .Append(BA.ObjectToCharSequence("POUZE PRO INTERN\u00cd TESTOV\u00c1N\u00cd")).PopAll();
                        Common.ToastMessageShow(BA.ObjectToCharSequence(_cs1.getObject()), true);
                        continue;
                    case 4:
                        this.state = 5;
                        // Holds the splash for 3 s. _wait blocks this step but keeps dispatching
                        // messages meanwhile.
                        _wait(3000);
                        continue;
                    case 5:
                        this.state = 8;
                        if (_beta) {
                            this.state = 7;
                        }
                        continue;
                    case 7:
                        this.state = 8;
                        _cs2 = new CSBuilder();
                        _cs2.Initialize().Color(Colors.Red).Size(16)
                                .Append(BA.ObjectToCharSequence("TOTO JE \u010cASOV\u011a OMEZEN\u00c1 BETAVERZE!"));
                        Common.ToastMessageShow(BA.ObjectToCharSequence(_cs2.getObject()), true);
                        _cs2.Initialize().Color(Colors.Red).Size(16)
                                .Append(BA.ObjectToCharSequence("Datum expirace: " + _betaexp)).PopAll();
                        Common.ToastMessageShow(BA.ObjectToCharSequence(_cs2.getObject()), true);
                        continue;
                    case 8:
                        this.state = 26;
                        // If notifications are disabled, a dialog offers to continue or to quit.
                        // If they are enabled, the flow skips straight to state 26.
                        if (!_arenotificationsenabled()) {
                            this.state = 10;
                        }
                        continue;
                    case 10:
                        this.state = 11;
                        Common.Msgbox2Async(BA.ObjectToCharSequence("Pros\u00edm povolte na n\u00e1sleduj\u00edc\u00ed obrazovce zas\u00edl\u00e1n\u00ed ozn\u00e1men\u00ed, jinak nebudete moci vyu\u017e\u00edvat notifika\u010dn\u00ed funkce aplikace!"),
                                BA.ObjectToCharSequence("POVOLEN\u00cd POS\u00cdLAT OZN\u00c1MEN\u00cd"),
                                "Rozum\u00edm", "", "Ukon\u010dit aplikaci",
                                (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),
                                processBA, false);
                        // The dialog answer comes back through state 47, which stores it in
                        // _result before state 11 checks it.
                        Common.WaitFor("msgbox_result", processBA, this, null);
                        this.state = 47;
                        return;
                    case 11:
                        this.state = 14;
                        // NEGATIVE is the quit button. The activity is finished, and because the
                        // answer is not POSITIVE, state 14 then routes to state 24, which ends the
                        // sub.
                        if (_result == DialogResponse.NEGATIVE) {
                            this.state = 13;
                        }
                        continue;
                    case 13:
                        this.state = 14;
                        mostCurrent._activity.Finish();
                        continue;
                    case 14:
                        this.state = 25;
                        if (_result == DialogResponse.POSITIVE) {
                            this.state = 16;
                        } else {
                            this.state = 24;
                        }
                        continue;
                    case 16:
                        this.state = 17;
                        // Waits for the complete event of _askforenablenotifications. State 48
                        // stores the completion value, then state 17 checks the notification
                        // setting again.
                        Common.WaitFor("complete", processBA, this, _askforenablenotifications());
                        this.state = 48;
                        return;
                    case 17:
                        this.state = 22;
                        if (!_arenotificationsenabled()) {
                            this.state = 19;
                        }
                        continue;
                    case 19:
                        this.state = 22;
                        // If notifications are still off after the settings screen, the sub ends
                        // here, before the alarm and battery steps and before timer1 is started.
                        return;
                    case 22:
                        this.state = 25;
                        continue;
                    case 24:
                        // Any answer other than POSITIVE ends the sub here, without the later
                        // permission steps and without starting timer1.
                        this.state = 25;
                        return;
                    case 25:
                        this.state = 26;
                        continue;
                    case 26:
                        this.state = 27;
                        _uphone = new Phone();
                        continue;
                    case 27:
                        this.state = 42;
                        // Exact alarms are checked only on API 31 (S) or later. Any result other
                        // than 1, including the error codes -1 and -2, counts as not allowed.
                        if (Phone.getSdkVersion() >= Build.VERSION_CODES.S && _checkscheduleexactalarmspermission() != 1) {
                            this.state = 29;
                        }
                        continue;
                    case 29:
                        this.state = 30;
                        // The dialog has a single button, so the expected answer is POSITIVE.
                        // State 49 stores it in _resultq.
                        Common.Msgbox2Async(BA.ObjectToCharSequence("Opr\u00e1vn\u011bn\u00ed je nutn\u00e9 povolit pro zas\u00edl\u00e1n\u00ed upozorn\u011bn\u00ed!"),
                                BA.ObjectToCharSequence("POVOLEN\u00cd PRO P\u0158IPOMENUT\u00cd"), "Rozum\u00edm", "", "",
                                (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),
                                processBA, false);
                        Common.WaitFor("msgbox_result", processBA, this, null);
                        this.state = 49;
                        return;
                    case 30:
                        this.state = 41;
                        if (_resultq == DialogResponse.POSITIVE) {
                            this.state = 32;
                        } else {
                            this.state = 40;
                        }
                        continue;
                    case 32:
                        this.state = 33;
                        // Opens the exact-alarm settings and waits for the sub to complete. State
                        // 50 stores the value, and state 33 checks the permission again and ends
                        // the sub if it is still missing.
                        Common.WaitFor("complete", processBA, this, _askforscheduleexactalarmspermission());
                        this.state = 50;
                        return;
                    case 33:
                        this.state = 38;
                        if (_checkscheduleexactalarmspermission() != 1) {
                            this.state = 35;
                        }
                        continue;
                    case 35:
                        this.state = 38;
                        return;
                    case 38:
                        this.state = 41;
                        continue;
                    case 40:
                        this.state = 41;
                        return;
                    case 41:
                        this.state = 42;
                        continue;
                    case 42:
                        this.state = 43;
                        // isIgnoringBatteryOptimizations is looked up by name on the context
                        // object; this class defines an instance method with that name.
                        _javaobject1 = new JavaObject();
                        _javaobject1.InitializeContext(processBA);
                        _ignoring = BA.ObjectToBoolean(_javaobject1.RunMethod("isIgnoringBatteryOptimizations", (Object[]) Common.Null));
                        continue;
                    case 43:
                        this.state = 46;
                        if (!_ignoring) {
                            this.state = 45;
                        }
                        continue;
                    case 45:
                        this.state = 46;
                        // When the app is not exempt from battery optimization, a notice is shown.
                        // State 51 then opens the system screen through ShowPermissionDialog
                        // without waiting for its outcome.
                        Common.Msgbox2Async(BA.ObjectToCharSequence("Pros\u00edm potvr\u010fte z\u00e1kaz optimalizace baterie, jinak nebude spolehliv\u011b pracovat zas\u00edl\u00e1n\u00ed notifikac\u00ed!"),
                                BA.ObjectToCharSequence("B\u011aH NA POZAD\u00cd BEZ OMEZEN\u00cd"), "Rozum\u00edm", "", "",
                                (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),
                                processBA, false);
                        Common.WaitFor("msgbox_result", processBA, this, null);
                        this.state = 51;
                        return;
                    case 46:
                        this.state = -1;
                        // This final step runs only when no earlier step ended the sub. timer1
                        // fires once after 3 s, and the recdogrescue module is asked, through a
                        // delayed call, to run rv_RequestUpdate.
                        _timer1.Initialize(processBA, "timer1", 3000L);
                        _timer1.setEnabled(true);
                        Common.CallSubDelayed(processBA, recdogrescue.getObject(), "rv_RequestUpdate");
                        continue;
                    // States 47 to 51 run when resume is called with an awaited result. Each
                    // copies result[0] and jumps back to the step that uses the value.
                    case 47:
                        this.state = 11;
                        _result = (Integer) result[0];
                        continue;
                    case 48:
                        this.state = 17;
                        _naskingstatus = (Integer) result[0];
                        continue;
                    case 49:
                        this.state = 30;
                        _resultq = (Integer) result[0];
                        continue;
                    case 50:
                        this.state = 33;
                        _raskingstatus = (Integer) result[0];
                        continue;
                    case 51:
                        this.state = 46;
                        _resultq = (Integer) result[0];
                        // opens the battery optimization settings for this app
                        _javaobject1 = new JavaObject();
                        _javaobject1.InitializeContext(processBA);
                        _javaobject1.RunMethod("ShowPermissionDialog", (Object[]) Common.Null);
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    public static String _activity_actionbarhomeclick() throws Exception {
        // The up arrow behaves exactly like a Back press.
        _activity_keypress(KeyCodes.KEYCODE_BACK);
        return "";
    }

    /**
     * Returns true to consume the key and false to let it through. During the intro it only shows
     * a toast. Back on the list (_scrnum 1) returns false, which makes HandleKeyDelayed finish the
     * activity. On screens 10, 11 and 12, Back removes that screen's views and returns to 1. The
     * menu key opens the options menu.
     */
    public static boolean _activity_keypress(int _keycode) throws Exception {
        if (_uvodnisekvence) {
            Common.ToastMessageShow(BA.ObjectToCharSequence("Je\u0161t\u011b moment, pros\u00edm..."), false);
            return true;
        }
        if (_keycode == KeyCodes.KEYCODE_BACK) {
            if (_scrnum == 1) {
                return false;
            }
            if (_scrnum == 10) {
                mostCurrent._labelroundwv.RemoveView();
                mostCurrent._labelwv1.RemoveView();
                mostCurrent._labelwv2.RemoveView();
                mostCurrent._labelwv3.RemoveView();
                mostCurrent._imageviewx2.RemoveView();
                // The WebView is first made visible at once so that the 400 ms fade-out starts
                // from a shown state. _wait(400) lets the fade run before the view is removed.
                mostCurrent._webview1.SetVisibleAnimated(0, true);
                mostCurrent._webview1.SetVisibleAnimated(400, false);
                _wait(400);
                mostCurrent._webview1.RemoveView();
                _scrnum = 1;
            }
            // Removes the views of the _mnucopyright_click screen and puts back the app title and
            // the event-count subtitle.
            if (_scrnum == 11) {
                mostCurrent._label1.RemoveView();
                mostCurrent._label2.RemoveView();
                mostCurrent._label3.RemoveView();
                mostCurrent._label4.RemoveView();
                mostCurrent._label5.RemoveView();
                mostCurrent._label6.RemoveView();
                mostCurrent._imageview5.RemoveView();
                mostCurrent._imageviewc.RemoveView();
                mostCurrent._bar.setShowUpIndicator(false);
                mostCurrent._bar.setTitle(BA.ObjectToCharSequence(_nazevaplikace));
                mostCurrent._bar.setSubtitle(BA.ObjectToCharSequence(BA.NumberToString(_pudal) + " ud\u00e1lost\u00ed"));
                _scrnum = 1;
            }
            if (_scrnum == 12) {
                mostCurrent._webview1.RemoveView();
                mostCurrent._bar.setShowUpIndicator(false);
                mostCurrent._bar.setTitle(BA.ObjectToCharSequence(_nazevaplikace));
                mostCurrent._bar.setSubtitle(BA.ObjectToCharSequence(BA.NumberToString(_pudal) + " ud\u00e1lost\u00ed"));
                _scrnum = 1;
            }
        }
        if (_keycode == KeyCodes.KEYCODE_MENU) {
            mostCurrent._activity.OpenMenu();
        }
        return true;
    }

    public static String _activity_pause(boolean _userclosed) throws Exception {
        // Nothing is saved on pause. The screen and intro state live in static fields, and
        // _globals rebuilds the instance fields for each new instance.
        return "";
    }

    public static void _activity_resume() throws Exception {
        // Runs on every resume, so the connection is checked again each time the activity comes
        // back.
        ResumableSub_Activity_Resume rsub = new ResumableSub_Activity_Resume(null);
        rsub.resume(processBA, null);
    }

    public static class ResumableSub_Activity_Resume extends BA.ResumableSub {
        public ResumableSub_Activity_Resume(main parent) {
            this.parent = parent;
        }

        main parent;
        int _resulti = 0;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        continue;
                    case 1:
                        this.state = 8;
                        // Without a connection, a notice with a single button is shown. State 9
                        // stores the answer in _resulti, and POSITIVE finishes the activity.
                        if (!_checkconnection()) {
                            this.state = 3;
                        }
                        continue;
                    case 3:
                        this.state = 4;
                        Common.Msgbox2Async(BA.ObjectToCharSequence("Tato aplikace vy\u017eaduje internetov\u00e9 p\u0159ipojen\u00ed. Bez n\u011bj nem\u016f\u017ee fungovat a proto bude nyn\u00ed ukon\u010dena."),
                                BA.ObjectToCharSequence("CHYBA INTERNETOV\u00c9HO P\u0158IPOJEN\u00cd!"), "ROZUM\u00cdM", "", "",
                                Common.LoadBitmap(File.getDirAssets(), "ikona.png"), processBA, false);
                        Common.WaitFor("msgbox_result", processBA, this, null);
                        this.state = 9;
                        return;
                    case 4:
                        this.state = 7;
                        if (_resulti == DialogResponse.POSITIVE) {
                            this.state = 6;
                        }
                        continue;
                    case 6:
                        this.state = 7;
                        mostCurrent._activity.Finish();
                        continue;
                    case 7:
                        this.state = 8;
                        continue;
                    case 8:
                        this.state = -1;
                        continue;
                    case 9:
                        this.state = 4;
                        _resulti = (Integer) result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Returns 1 if exact alarms may be scheduled and 0 if not. It returns -2 if the alarm service
     * could not be wrapped and -1 if any call threw, for example where canScheduleExactAlarms does
     * not exist before API 31. Callers treat every value other than 1 as a missing permission.
     */
    public static int _checkscheduleexactalarmspermission() throws Exception {
        JavaObject _alarmmgr = null;
        JavaObject _context = null;
        try {
            _context = new JavaObject();
            _context.InitializeContext(processBA);
            _alarmmgr = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _context.RunMethod("getSystemService", new Object[]{"alarm"}));
            if (_alarmmgr.IsInitialized()) {
                if (BA.ObjectToBoolean(_alarmmgr.RunMethod("canScheduleExactAlarms", (Object[]) Common.Null))) {
                    return 1;
                }
                return 0;
            }
            return -2;
        } catch (Exception e10) {
            processBA.setLastException(e10);
            return -1;
        }
    }

    /**
     * Starts the sub and returns its wrapper at once. Callers wait for its complete event, which
     * carries 1 after the settings screen returns, or -1 if starting that screen threw.
     */
    public static Common.ResumableSubWrapper _askforenablenotifications() throws Exception {
        ResumableSub_AskForEnableNotifications rsub = new ResumableSub_AskForEnableNotifications(null);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * catchState 5 covers state 3, so an exception there sends the sub to state 5, which completes
     * with -1. On ion_event, state 7 completes with 1 whatever the user changed, so callers have
     * to query the setting again.
     */
    public static class ResumableSub_AskForEnableNotifications extends BA.ResumableSub {
        public ResumableSub_AskForEnableNotifications(main parent) {
            this.parent = parent;
        }

        main parent;
        IntentWrapper _in = null;
        String _methodname = "";
        Object[] _args = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    switch (state) {
                        case -1:
                            Common.ReturnFromResumableSub(this, null);
                            return;
                        case 0:
                            this.state = 1;
                            continue;
                        case 1:
                            this.state = 6;
                            this.catchState = 5;
                            this.state = 3;
                            continue;
                        case 3:
                            this.state = 6;
                            this.catchState = 5;
                            _in = new IntentWrapper();
                            // Opens the notification settings page; the APP_PACKAGE extra names
                            // this app's package, so the page shown is the one for this app.
                            _in.Initialize("android.settings.APP_NOTIFICATION_SETTINGS", "");
                            _in.PutExtra("android.provider.extra.APP_PACKAGE", B4AApplication.getPackageName());
                            _startactivityforresult(_in);
                            Common.WaitFor("ion_event", processBA, this, null);
                            this.state = 7;
                            return;
                        case 5:
                            this.state = 6;
                            this.catchState = 0;
                            Common.ReturnFromResumableSub(this, -1);
                            return;
                        case 6:
                            this.state = -1;
                            this.catchState = 0;
                            continue;
                        case 7:
                            this.state = 6;
                            _methodname = (String) result[0];
                            _args = (Object[]) result[1];
                            Common.ReturnFromResumableSub(this, 1);
                            return;
                        default:
                            continue;
                    }
                } catch (Exception e) {
                    if (this.catchState == 0)
                        throw e;
                    this.state = this.catchState;
                    processBA.setLastException(e);
                }
            }
        }
    }

    public static Common.ResumableSubWrapper _askforscheduleexactalarmspermission() throws Exception {
        ResumableSub_AskForScheduleExactAlarmsPermission rsub = new ResumableSub_AskForScheduleExactAlarmsPermission(null);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * Has the same structure as the notification sub, opening the exact-alarm request screen for
     * this package through a package: URI.
     */
    public static class ResumableSub_AskForScheduleExactAlarmsPermission extends BA.ResumableSub {
        public ResumableSub_AskForScheduleExactAlarmsPermission(main parent) {
            this.parent = parent;
        }

        main parent;
        IntentWrapper _in = null;
        String _methodname = "";
        Object[] _args = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    switch (state) {
                        case -1:
                            Common.ReturnFromResumableSub(this, null);
                            return;
                        case 0:
                            this.state = 1;
                            continue;
                        case 1:
                            this.state = 6;
                            this.catchState = 5;
                            this.state = 3;
                            continue;
                        case 3:
                            this.state = 6;
                            this.catchState = 5;
                            _in = new IntentWrapper();
                            _in.Initialize("android.settings.REQUEST_SCHEDULE_EXACT_ALARM", "package:" + B4AApplication.getPackageName());
                            _startactivityforresult(_in);
                            Common.WaitFor("ion_event", processBA, this, null);
                            this.state = 7;
                            return;
                        case 5:
                            this.state = 6;
                            this.catchState = 0;
                            Common.ReturnFromResumableSub(this, -1);
                            return;
                        case 6:
                            this.state = -1;
                            this.catchState = 0;
                            continue;
                        case 7:
                            this.state = 6;
                            _methodname = (String) result[0];
                            _args = (Object[]) result[1];
                            Common.ReturnFromResumableSub(this, 1);
                            return;
                        default:
                            continue;
                    }
                } catch (Exception e) {
                    if (this.catchState == 0)
                        throw e;
                    this.state = this.catchState;
                    processBA.setLastException(e);
                }
            }
        }
    }

    /**
     * Runs through the globals event for each new activity instance. It recreates the view
     * wrappers and lists on mostCurrent and resets the static screen, count and text fields, so
     * none of them carries over from an earlier instance.
     */
    public static String _globals() throws Exception {
        mostCurrent._imageviews = new ImageViewWrapper();
        mostCurrent._labels = new LabelWrapper();
        mostCurrent._label4 = new LabelWrapper();
        mostCurrent._label5 = new LabelWrapper();
        mostCurrent._label6 = new LabelWrapper();
        mostCurrent._imageview5 = new ImageViewWrapper();
        mostCurrent._imageviewc = new ImageViewWrapper();
        mostCurrent._imageviewx2 = new ImageViewWrapper();
        mostCurrent._label1 = new LabelWrapper();
        mostCurrent._label2 = new LabelWrapper();
        mostCurrent._label3 = new LabelWrapper();
        mostCurrent._webview1 = new WebViewWrapper();
        _scrnum = 0;
        mostCurrent._sf = new stringfunctions();
        _nazevaplikace = "";
        mostCurrent._init = new Map();
        mostCurrent._job1 = new httpjob();
        mostCurrent._pes = new List();
        _pocetudalosti = 0;
        _pudal = 0;
        _soubor = "";
        mostCurrent._pm = new PackageManagerWrapper();
        mostCurrent._bar = new ACActionBar();
        mostCurrent._clv1 = new customlistview();
        _textsize1 = 14;
        _textsize3 = 14;
        _textsize4 = 16;
        mostCurrent._panel1 = new PanelWrapper();
        mostCurrent._lblcard = new B4XViewWrapper();
        mostCurrent._lbltitle = new B4XViewWrapper();
        mostCurrent._lblcontent = new B4XViewWrapper();
        mostCurrent._imageviewcard = new B4XViewWrapper();
        mostCurrent._imageeffect = new ImageFiltersWrapper();
        mostCurrent._picture = new List();
        mostCurrent._typ = new List();
        mostCurrent._lokalita = new List();
        mostCurrent._plemeno = new List();
        mostCurrent._odkaz = new List();
        _infotext = "";
        _infotext2 = "";
        _upgradeverze = false;
        mostCurrent._labelroundwv = new LabelWrapper();
        mostCurrent._labelwv1 = new LabelWrapper();
        mostCurrent._labelwv2 = new LabelWrapper();
        mostCurrent._labelwv3 = new LabelWrapper();
        mostCurrent._labels2 = new LabelWrapper();
        mostCurrent._label1s2 = new LabelWrapper();
        mostCurrent._label2s2 = new LabelWrapper();
        mostCurrent._label3s2 = new LabelWrapper();
        mostCurrent._label4s2 = new LabelWrapper();
        // _uvodnisekvence starts true, so all handlers stay blocked until timer2 or a failed
        // download clears it.
        _uvodnisekvence = true;
        _beta = false;
        // The version name plus a fixed suffix; timer3 shows this text as the message of the beta
        // expiry dialog.
        _betaver = B4AApplication.getVersionName() + "-230210";
        _betaexp = "10.2.2023";
        _test_debug = false;
        _nm = false;
        mostCurrent._ion = new Object();
        return "";
    }

    /**
     * Performs the same teardown as Back on screen 10: it removes the detail overlay, fades the
     * WebView out and returns to the list.
     */
    public static String _imageviewx2_click() throws Exception {
        mostCurrent._labelroundwv.RemoveView();
        mostCurrent._labelwv1.RemoveView();
        mostCurrent._labelwv2.RemoveView();
        mostCurrent._labelwv3.RemoveView();
        mostCurrent._imageviewx2.RemoveView();
        mostCurrent._webview1.SetVisibleAnimated(0, true);
        mostCurrent._webview1.SetVisibleAnimated(400, false);
        _wait(400);
        mostCurrent._webview1.RemoveView();
        _scrnum = 1;
        return "";
    }

    public static void _touchcardlabel_click() throws Exception {
        ResumableSub_TouchCardLabel_Click rsub = new ResumableSub_TouchCardLabel_Click(null);
        rsub.resume(processBA, null);
    }

    /**
     * Handles a touch on a card's label. It is blocked during the intro, without a connection, and
     * while screen 10 or 11 is up. The card index comes from the sender view. An 'info' card only
     * shows a toast, and an 'upgrade' card shows the download dialog when _upgradeverze is set.
     * Every other type loads XWebView2 styled for its type, loads the page named by its _odkaz
     * entry, and sets _scrnum to 10.
     */
    public static class ResumableSub_TouchCardLabel_Click extends BA.ResumableSub {
        public ResumableSub_TouchCardLabel_Click(main parent) {
            this.parent = parent;
        }

        main parent;
        int _index = 0;
        CSBuilder _cs3 = null;
        int _result = 0;
        Reflection _o = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        continue;
                    case 1:
                        this.state = 4;
                        if (_uvodnisekvence) {
                            this.state = 3;
                        }
                        continue;
                    case 3:
                        this.state = 4;
                        Common.ToastMessageShow(BA.ObjectToCharSequence("Je\u0161t\u011b moment, pros\u00edm..."), false);
                        return;
                    case 4:
                        this.state = 7;
                        if (!_checkconnection()) {
                            this.state = 6;
                        }
                        continue;
                    case 6:
                        this.state = 7;
                        Common.ToastMessageShow(BA.ObjectToCharSequence("CHYBA INTERNETOV\u00c9HO P\u0158IPOJEN\u00cd!"), false);
                        return;
                    case 7:
                        this.state = 10;
                        if (_scrnum == 10) {
                            this.state = 9;
                        }
                        continue;
                    case 9:
                        this.state = 10;
                        return;
                    case 10:
                        this.state = 13;
                        if (_scrnum == 11) {
                            this.state = 12;
                        }
                        continue;
                    case 12:
                        this.state = 13;
                        return;
                    case 13:
                        this.state = 14;
                        mostCurrent._activity.CloseMenu();
                        // index of the card whose label was clicked
                        _index = mostCurrent._clv1._getitemfromview((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                Common.Sender(mostCurrent.activityBA)));
                        Common.LogImpl("2589848", "Action 1 clicked. Index: " + Common.SmartStringFormatter("", _index), 0);
                        continue;
                    case 14:
                        this.state = 17;
                        if (mostCurrent._typ.Get(_index).equals("info")) {
                            this.state = 16;
                        }
                        continue;
                    case 16:
                        this.state = 17;
                        _cs3 = new CSBuilder();
                        _cs3.Initialize().Color(Colors.White).Size(16)
                                .Append(BA.ObjectToCharSequence("Detailn\u00ed manu\u00e1l a popis aplikace najdete na webu PS\u00cd STR\u00c1NKY FALCO:\n\nhttp://www.app-server.example"))
                                .PopAll();
                        Common.ToastMessageShow(BA.ObjectToCharSequence(_cs3.getObject()), true);
                        return;
                    case 17:
                        this.state = 24;
                        if (mostCurrent._typ.Get(_index).equals("upgrade")) {
                            this.state = 19;
                        }
                        continue;
                    case 19:
                        this.state = 20;
                        continue;
                    case 20:
                        this.state = 23;
                        if (_upgradeverze) {
                            this.state = 22;
                        }
                        continue;
                    case 22:
                        this.state = 23;
                        Common.Msgbox2Async(BA.ObjectToCharSequence("St\u00e1hn\u011bte si pros\u00edm novou verzi aplikace z webu\n\nhttp://www.app-server.example\n\na\u0165 m\u00e1te k dispozici v\u0161echny aktu\u00e1ln\u00ed funkce a vylep\u0161en\u00ed..."),
                                BA.ObjectToCharSequence("NOV\u00c1 VERZE APLIKACE\nKE STA\u017dEN\u00cd!"), "ROZUM\u00cdM", "", "",
                                Common.LoadBitmap(File.getDirAssets(), "ikona.png"), processBA, false);
                        Common.WaitFor("msgbox_result", processBA, this, null);
                        this.state = 59;
                        return;
                    case 23:
                        // An upgrade card never opens a page: the sub ends here, whether or not
                        // the dialog was shown.
                        this.state = 24;
                        return;
                    case 24:
                        this.state = 25;
                        // A type matched by none of the checks below still loads XWebView2 and its
                        // page; only the icon, heading and colour settings are skipped.
                        mostCurrent._activity.LoadLayout("XWebView2", mostCurrent.activityBA);
                        continue;
                    case 25:
                        this.state = 28;
                        if (mostCurrent._typ.Get(_index).equals("hledany")) {
                            this.state = 27;
                        }
                        continue;
                    case 27:
                        this.state = 28;
                        mostCurrent._imageviewx2.setBitmap(Common.LoadBitmap(File.getDirAssets(), "down_hledany.png").getObject());
                        mostCurrent._labelwv3.setText(BA.ObjectToCharSequence("HLEDAN\u00dd PES"));
                        mostCurrent._labelwv2.setColor(Colors.Red);
                        continue;
                    case 28:
                        this.state = 31;
                        if (mostCurrent._typ.Get(_index).equals("neznamy")) {
                            this.state = 30;
                        }
                        continue;
                    case 30:
                        this.state = 31;
                        mostCurrent._imageviewx2.setBitmap(Common.LoadBitmap(File.getDirAssets(), "down_neznamy.png").getObject());
                        mostCurrent._labelwv3.setText(BA.ObjectToCharSequence("NEZN\u00c1M\u00dd PES"));
                        mostCurrent._labelwv2.setColor(Colors.RGB(255, 128, 64));
                        continue;
                    case 31:
                        this.state = 34;
                        if (mostCurrent._typ.Get(_index).equals("otrava")) {
                            this.state = 33;
                        }
                        continue;
                    case 33:
                        this.state = 34;
                        mostCurrent._imageviewx2.setBitmap(Common.LoadBitmap(File.getDirAssets(), "down_otrava.png").getObject());
                        mostCurrent._labelwv3.setText(BA.ObjectToCharSequence("OTR\u00c1VEN\u00c9 N\u00c1VNADY"));
                        mostCurrent._labelwv2.setColor(Colors.Black);
                        continue;
                    case 34:
                        this.state = 37;
                        if (mostCurrent._typ.Get(_index).equals("nalezeny")) {
                            this.state = 36;
                        }
                        continue;
                    case 36:
                        this.state = 37;
                        mostCurrent._imageviewx2.setBitmap(Common.LoadBitmap(File.getDirAssets(), "down_nalezeny.png").getObject());
                        mostCurrent._labelwv3.setText(BA.ObjectToCharSequence("NALEZEN\u00dd PES"));
                        mostCurrent._labelwv2.setColor(Colors.RGB(0, 169, 236));
                        continue;
                    case 37:
                        this.state = 40;
                        if (mostCurrent._typ.Get(_index).equals("kojna")) {
                            this.state = 39;
                        }
                        continue;
                    case 39:
                        this.state = 40;
                        mostCurrent._imageviewx2.setBitmap(Common.LoadBitmap(File.getDirAssets(), "down_kojna.png").getObject());
                        mostCurrent._labelwv3.setText(BA.ObjectToCharSequence("KOJN\u00c1 FENA"));
                        mostCurrent._labelwv2.setColor(Colors.RGB(174, 0, 87));
                        continue;
                    case 40:
                        this.state = 43;
                        if (mostCurrent._typ.Get(_index).equals("transfuze")) {
                            this.state = 42;
                        }
                        continue;
                    case 42:
                        this.state = 43;
                        mostCurrent._imageviewx2.setBitmap(Common.LoadBitmap(File.getDirAssets(), "down_transfuze.png").getObject());
                        mostCurrent._labelwv3.setText(BA.ObjectToCharSequence("D\u00c1RCE KRVE"));
                        mostCurrent._labelwv2.setColor(Colors.RGB(175, 0, 1));
                        continue;
                    case 43:
                        this.state = 46;
                        if (mostCurrent._typ.Get(_index).equals("adopce")) {
                            this.state = 45;
                        }
                        continue;
                    case 45:
                        this.state = 46;
                        mostCurrent._imageviewx2.setBitmap(Common.LoadBitmap(File.getDirAssets(), "down_adopce.png").getObject());
                        mostCurrent._labelwv3.setText(BA.ObjectToCharSequence("PES K ADOPCI"));
                        mostCurrent._labelwv2.setColor(Colors.RGB(0, 159, 60));
                        continue;
                    case 46:
                        this.state = 47;
                        // For example, an _odkaz entry x12 makes the page name x12_320.htm, taken
                        // from either the live folder or the test folder.
                        _soubor = BA.ObjectToString(mostCurrent._odkaz.Get(_index));
                        continue;
                    case 47:
                        this.state = 52;
                        if (_nm) {
                            this.state = 49;
                        } else {
                            this.state = 51;
                        }
                        continue;
                    case 49:
                        this.state = 52;
                        mostCurrent._labelroundwv.setColor(Colors.RGB(48, 48, 48));
                        mostCurrent._webview1.setColor(Colors.RGB(48, 48, 48));
                        continue;
                    case 51:
                        this.state = 52;
                        mostCurrent._labelroundwv.setColor(Colors.White);
                        mostCurrent._webview1.setColor(Colors.White);
                        continue;
                    case 52:
                        this.state = 53;
                        // keeps the WebView from showing cached pictures
                        _o = new Reflection();
                        _o.Target = mostCurrent._webview1.getObject();
                        // The string True is passed as a primitive boolean, so the call is
                        // clearCache(true), which also drops cached files on disk.
                        _o.RunMethod2("clearCache", "True", "java.lang.boolean");
                        continue;
                    case 53:
                        this.state = 58;
                        if (_test_debug) {
                            this.state = 55;
                        } else {
                            this.state = 57;
                        }
                        continue;
                    case 55:
                        this.state = 58;
                        mostCurrent._webview1.LoadUrl("http://www.app-server.example/Android/DogRescue_test/" + _soubor + "_320.htm");
                        continue;
                    case 57:
                        this.state = 58;
                        mostCurrent._webview1.LoadUrl("http://www.app-server.example/Android/DogRescue/" + _soubor + "_320.htm");
                        continue;
                    case 58:
                        this.state = -1;
                        // _scrnum becomes 10 only after the page load has started; Back and the X
                        // image rely on this value to tear the screen down.
                        _scrnum = 10;
                        continue;
                    case 59:
                        this.state = 23;
                        _result = (Integer) result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Gets NotificationManagerCompat for the context and returns its areNotificationsEnabled
     * result, which is the app-level notification switch.
     */
    public static boolean _arenotificationsenabled() throws Exception {
        JavaObject _notificationmanagercompat = null;
        JavaObject _jo = null;
        _notificationmanagercompat = new JavaObject();
        _jo = new JavaObject();
        _jo.InitializeContext(processBA);
        _notificationmanagercompat = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _notificationmanagercompat.InitializeStatic("androidx.core.app.NotificationManagerCompat").RunMethod("from", new Object[]{_jo.getObject()}));
        return BA.ObjectToBoolean(_notificationmanagercompat.RunMethod("areNotificationsEnabled", (Object[]) Common.Null));
    }

    /**
     * Reads the static processBA field of this class through reflection, returning the process BA
     * as a plain Object that _startactivityforresult can wrap.
     */
    public static Object _getba() throws Exception {
        JavaObject _jo = new JavaObject();
        // "class com.braleza.dogrescue.main" without the leading "class "
        _jo.InitializeStatic(BA.ObjectToString(getObject()).substring(6));
        return _jo.GetField("processBA");
    }

    /**
     * Builds one card panel of the given width and 120 dip height from layout card1 and styles it
     * by type. Known dog types get a fixed heading and colour, while 'info' and 'upgrade' use
     * _infotext and _infotext2. The card image is the asset named by _picture, resized to the
     * image view and given corners rounded with radius 20.
     */
    public static PanelWrapper _createcard(int _parentwidth, String _type, String _picture, String _content) throws Exception {
        B4XViewWrapper _p = null;
        _p = B4XViewWrapper.XUI.CreatePanel(processBA, "");
        _p.SetLayoutAnimated(50, 0, 0, _parentwidth, Common.DipToCurrent(120));
        // The 50 ms wait matches the 50 ms layout animation, so the panel has its size before
        // card1 is loaded into it.
        _wait(50);
        // Loading card1 rebinds _panel1, _lblcard, _lbltitle, _lblcontent and _imageviewcard, so
        // the writes below style only the card being built.
        _p.LoadLayout("card1", mostCurrent.activityBA);
        // _nm selects the dark or light scheme; the list view's own colour is set again for every
        // card.
        if (_nm) {
            mostCurrent._panel1.setColor(Colors.DarkGray);
            mostCurrent._clv1._asview().setColor(Colors.Black);
            ColorDrawable _d = new ColorDrawable();
            _d.Initialize2(Colors.DarkGray, 32, 1, Colors.DarkGray);
            mostCurrent._panel1.setBackground(_d.getObject());
        } else {
            mostCurrent._panel1.setColor(Colors.White);
            mostCurrent._clv1._asview().setColor(Colors.White);
            ColorDrawable _d = new ColorDrawable();
            _d.Initialize2(Colors.White, 32, 1, Colors.RGB(218, 218, 218));
            mostCurrent._panel1.setBackground(_d.getObject());
        }
        mostCurrent._lblcard.setTextSize(_textsize1);
        mostCurrent._lblcard.setText(BA.ObjectToCharSequence("FALCO DOG RESCUE"));
        mostCurrent._lbltitle.setTextSize(_textsize4);
        mostCurrent._lbltitle.setText(BA.ObjectToCharSequence(_type));
        mostCurrent._lblcontent.setTextSize(_textsize3);
        mostCurrent._lblcontent.setTextColor(Colors.White);
        // The content gets two leading spaces; for example, the content Praha is shown as '
        // Praha'.
        mostCurrent._lblcontent.setText(BA.ObjectToCharSequence("  " + _content));
        // For 'info' and 'upgrade', the title and content come from _infotext and _infotext2,
        // which _loadmainmenu sets just before this call. Other types keep the content text passed
        // in.
        if (_type.equals("info")) {
            mostCurrent._panel1.setColor(0xFFFFFFE0);
            mostCurrent._lbltitle.setTextColor(Colors.RGB(69, 90, 100));
            mostCurrent._lblcontent.setColor(Colors.White);
            mostCurrent._lblcontent.setTextColor(Colors.RGB(69, 90, 100));
            mostCurrent._lblcontent.setText(BA.ObjectToCharSequence("  " + _infotext2));
            mostCurrent._lbltitle.setText(BA.ObjectToCharSequence(_infotext));
        }
        if (_type.equals("upgrade")) {
            mostCurrent._panel1.setColor(0xFF7FFFD4);
            mostCurrent._lbltitle.setTextColor(Colors.RGB(0, 159, 60));
            mostCurrent._lblcontent.setColor(Colors.White);
            mostCurrent._lblcontent.setTextColor(Colors.RGB(0, 159, 60));
            mostCurrent._lblcontent.setText(BA.ObjectToCharSequence("  " + _infotext2));
            mostCurrent._lbltitle.setText(BA.ObjectToCharSequence(_infotext));
        }
        // A type that matches none of these checks keeps the raw type string as its title and the
        // default colours.
        if (_type.equals("hledany")) {
            mostCurrent._lbltitle.setTextColor(Colors.Red);
            mostCurrent._lblcontent.setColor(Colors.Red);
            mostCurrent._lbltitle.setText(BA.ObjectToCharSequence("HLEDAN\u00dd PES"));
        }
        if (_type.equals("otrava")) {
            mostCurrent._lbltitle.setTextColor(Colors.Black);
            mostCurrent._lblcontent.setColor(Colors.Black);
            mostCurrent._lbltitle.setText(BA.ObjectToCharSequence("OTR\u00c1VEN\u00c9 N\u00c1VNADY"));
        }
        if (_type.equals("neznamy")) {
            mostCurrent._lbltitle.setTextColor(Colors.RGB(255, 128, 64));
            mostCurrent._lblcontent.setColor(Colors.RGB(255, 128, 64));
            mostCurrent._lbltitle.setText(BA.ObjectToCharSequence("NEZN\u00c1M\u00dd PES"));
        }
        if (_type.equals("nalezeny")) {
            mostCurrent._lbltitle.setTextColor(Colors.RGB(0, 169, 236));
            mostCurrent._lblcontent.setColor(Colors.RGB(0, 169, 236));
            mostCurrent._lbltitle.setText(BA.ObjectToCharSequence("NALEZEN\u00dd PES"));
        }
        if (_type.equals("kojna")) {
            mostCurrent._lbltitle.setTextColor(Colors.RGB(174, 0, 87));
            mostCurrent._lblcontent.setColor(Colors.RGB(174, 0, 87));
            mostCurrent._lbltitle.setText(BA.ObjectToCharSequence("KOJN\u00c1 FENA"));
        }
        if (_type.equals("transfuze")) {
            mostCurrent._lbltitle.setTextColor(Colors.RGB(175, 0, 1));
            mostCurrent._lblcontent.setColor(Colors.RGB(175, 0, 1));
            mostCurrent._lbltitle.setText(BA.ObjectToCharSequence("D\u00c1RCE KRVE"));
        }
        if (_type.equals("adopce")) {
            mostCurrent._lbltitle.setTextColor(Colors.RGB(0, 159, 60));
            mostCurrent._lblcontent.setColor(Colors.RGB(0, 159, 60));
            mostCurrent._lbltitle.setText(BA.ObjectToCharSequence("PES K ADOPCI"));
        }
        mostCurrent._imageviewcard.SetBitmap(mostCurrent._imageeffect.applyRoundCornerEffect(B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(), _picture,
                mostCurrent._imageviewcard.getWidth(), mostCurrent._imageviewcard.getHeight(), true).getObject(), 20.0F));
        return (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) _p.getObject());
    }

    /**
     * Draws one glyph of the icon font, centred and in white, on a 32 by 32 dip panel and returns
     * the result as a bitmap. The canvas is released once the bitmap has been made.
     */
    public static B4XViewWrapper.B4XBitmapWrapper _fontawesometobitmap(String _text, float _fontsize) throws Exception {
        _xui = new B4XViewWrapper.XUI();
        PanelWrapper _pnl = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                (ViewGroup) B4XViewWrapper.XUI.CreatePanel(processBA, "").getObject());
        _pnl.SetLayoutAnimated(0, 0, 0, Common.DipToCurrent(32), Common.DipToCurrent(32));
        B4XCanvas _cvs = new B4XCanvas();
        _cvs.Initialize((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _pnl.getObject()));
        B4XViewWrapper.B4XFont _fnt = B4XViewWrapper.XUI.CreateFont(TypefaceWrapper.getFONTAWESOME(), _fontsize);
        // MeasureText gives the glyph bounds relative to the baseline. For example, a top of -20
        // and a height of 24 on a 32 px target give a baseline of 16 - 12 + 20 = 24.
        B4XCanvas.B4XRect _r = _cvs.MeasureText(_text, _fnt);
        // vertically centers the glyph in the target rectangle
        _cvs.DrawText(processBA, _text, _cvs.getTargetRect().getCenterX(),
                (int) (_cvs.getTargetRect().getCenterY() - _r.getHeight() / 2.0 - _r.getTop()), _fnt, Colors.White,
                BA.getEnumFromString(Paint.Align.class, "CENTER"));
        B4XViewWrapper.B4XBitmapWrapper _b = _cvs.CreateBitmap();
        _cvs.Release();
        return _b;
    }

    /**
     * Calls ConnectivityManager.getActiveNetworkInfo through reflection. No active network returns
     * false; otherwise the result is isConnectedOrConnecting, so a connection that is still being
     * set up already counts as connected.
     */
    public static boolean _checkconnection() throws Exception {
        Reflection _r = null;
        Reflection _info = null;
        _r = new Reflection();
        _r.Target = _r.GetContext(processBA);
        _r.Target = _r.RunMethod2("getSystemService", "connectivity", "java.lang.String");
        _info = new Reflection();
        _info.Target = _r.RunMethod("getActiveNetworkInfo");
        if (_info.Target == null) {
            return false;
        }
        return BA.ObjectToBoolean(_info.RunMethod("isConnectedOrConnecting"));
    }

    /**
     * Has an empty body; the settings subs receive this event through their WaitFor on ion_event.
     */
    public static void _ion_event(String _methodname, Object[] _args) throws Exception {
    }

    /**
     * Runs once per process. The timers created here outlive activity instances and are
     * initialized where they are used: in Activity_Create, _jobdone and timer3.
     */
    public static String _process_globals() throws Exception {
        _timer1 = new Timer();
        _timer2 = new Timer();
        _timer3 = new Timer();
        _xui = new B4XViewWrapper.XUI();
        return "";
    }

    /**
     * Handles a finished download. It resets the counts and hides any progress dialog. On success
     * it parses the text into records, builds the card list and shows the second splash, whose
     * labels fade in over 1 s and which timer3 ends after 4 s. On failure a message box appears
     * and _uvodnisekvence is cleared at once, so the menus work. The job is released in both
     * cases.
     */
    public static String _jobdone(httpjob _job) throws Exception {
        _pocetudalosti = 0;
        _pudal = 0;
        _upgradeverze = false;
        Common.ProgressDialogHide();
        Common.LogImpl("21441799", "JobName = " + _job._jobname + ", Success = " + BA.ObjectToString(_job._success), 0);
        if (_job._success) {
            String _s = _job._getstring();
            mostCurrent._pes = mostCurrent._sf._vvvvvv5(_s, ":");
            // each event occupies four consecutive entries
            _pocetudalosti = (int) (mostCurrent._pes.getSize() / 4.0);
            mostCurrent._bar.setSubtitle(BA.ObjectToCharSequence(BA.NumberToString(_pudal) + " ud\u00e1lost\u00ed"));
            mostCurrent._typ.Clear();
            mostCurrent._lokalita.Clear();
            mostCurrent._picture.Clear();
            if (_pocetudalosti > 0) {
                // The loop steps by four through the fields; with 12 fields it visits indices 0, 4
                // and 8 and reads fields i to i+3 of each record.
                final int limit = mostCurrent._pes.getSize() - 1;
                for (int _i = 0; _i <= limit; _i += 4) {
                    // Field i is the record's first text. For every record after the first, its
                    // two leading characters are dropped, so a field read as xyBeagle becomes
                    // Beagle.
                    String _p = BA.ObjectToString(mostCurrent._pes.Get(_i));
                    if (_i > 0) {
                        _p = _p.substring(2);
                    }
                    // A non-upgrade record is appended to all five lists: field i+3 as the type,
                    // i+2 as the link, i+1 into _lokalita, and the type plus .png as the picture.
                    // Every such record except 'info' adds one to _pudal.
                    if (!mostCurrent._pes.Get(_i + 3).equals("upgrade")) {
                        mostCurrent._plemeno.Add(_p);
                        mostCurrent._typ.Add(mostCurrent._pes.Get(_i + 3));
                        mostCurrent._odkaz.Add(mostCurrent._pes.Get(_i + 2));
                        mostCurrent._lokalita.Add(mostCurrent._pes.Get(_i + 1));
                        mostCurrent._picture.Add(BA.ObjectToString(mostCurrent._pes.Get(_i + 3)) + ".png");
                        _pudal = _pudal + 1;
                        if (mostCurrent._pes.Get(_i + 3).equals("info")) {
                            _pudal = _pudal - 1;
                        }
                    } else if (Common.IsNumber(BA.ObjectToString(mostCurrent._pes.Get(_i + 2)))) {
                        // the upgrade entry is shown only when the offered version code is newer
                        if ((int) BA.ObjectToNumber(mostCurrent._pes.Get(_i + 2)) > B4AApplication.getVersionCode()) {
                            mostCurrent._plemeno.Add(_p);
                            mostCurrent._typ.Add(mostCurrent._pes.Get(_i + 3));
                            mostCurrent._odkaz.Add(mostCurrent._pes.Get(_i + 2));
                            mostCurrent._lokalita.Add(mostCurrent._pes.Get(_i + 1));
                            mostCurrent._picture.Add(BA.ObjectToString(mostCurrent._pes.Get(_i + 3)) + ".png");
                            // For example, an offered code of 42 with code 40 installed adds the
                            // card and sets the flag, so timer3 will show the download dialog.
                            _upgradeverze = true;
                        } else {
                            // Dropping an outdated upgrade record also lowers the card count; for
                            // example, three records including one outdated upgrade build two
                            // cards.
                            _pocetudalosti = _pocetudalosti - 1;
                        }
                    }
                }
            }
            // The cards are built first and Splash2 is loaded afterwards, over the list, so the
            // list is already in place when timer3 fades the splash out.
            _loadmainmenu();
            _timer3.Initialize(processBA, "timer3", 4000L);
            _timer3.setEnabled(true);
            mostCurrent._activity.LoadLayout("Splash2", mostCurrent.activityBA);
            mostCurrent._label1s2.setText(BA.ObjectToCharSequence("V\u00cdTEJTE V SYST\u00c9MU"));
            mostCurrent._label3s2.setText(BA.ObjectToCharSequence("FALCO DOG RESCUE"));
            mostCurrent._label2s2.setText(BA.ObjectToCharSequence("\u201eReal Life Is Out There\u201c"));
            mostCurrent._label4s2.setText(BA.ObjectToCharSequence("Copyright \u00a9 Jan Nov\u00e1k"));
            mostCurrent._labels2.setVisible(false);
            mostCurrent._label1s2.setVisible(false);
            mostCurrent._label2s2.setVisible(false);
            mostCurrent._label3s2.setVisible(false);
            mostCurrent._label4s2.setVisible(false);
            mostCurrent._labels2.SetVisibleAnimated(1000, true);
            mostCurrent._label1s2.SetVisibleAnimated(1000, true);
            mostCurrent._label2s2.SetVisibleAnimated(1000, true);
            mostCurrent._label3s2.SetVisibleAnimated(1000, true);
            mostCurrent._label4s2.SetVisibleAnimated(1000, true);
            // Waits 1 s so the 1 s fade-ins can run before this handler returns.
            _wait(1000);
        } else {
            Common.MsgboxAsync(BA.ObjectToCharSequence("Chyba internetu nebo nedostupn\u00fd server."),
                    BA.ObjectToCharSequence("CHYBA P\u0158IPOJEN\u00cd"), processBA);
            _uvodnisekvence = false;
        }
        _job._release();
        return "";
    }

    /**
     * Loads layout 1 and adds one card per counted record to _clv1, reading entry i-1 of the
     * parallel lists; for example, _pocetudalosti 3 builds cards from entries 0, 1 and 2. An
     * 'info' or 'upgrade' entry sets _infotext and _infotext2 just before its own card is built,
     * so _createcard shows its texts.
     */
    public static String _loadmainmenu() throws Exception {
        PanelWrapper _customcard = null;
        if (_isnightmode()) {
            _nm = true;
        } else {
            _nm = false;
        }
        mostCurrent._activity.LoadLayout("1", mostCurrent.activityBA);
        final int limit4 = _pocetudalosti;
        for (int _i = 1; _i <= limit4; _i++) {
            if (mostCurrent._typ.Get(_i - 1).equals("info")) {
                _infotext = BA.ObjectToString(mostCurrent._plemeno.Get(_i - 1));
                _infotext2 = BA.ObjectToString(mostCurrent._lokalita.Get(_i - 1));
            }
            if (mostCurrent._typ.Get(_i - 1).equals("upgrade")) {
                _infotext = BA.ObjectToString(mostCurrent._plemeno.Get(_i - 1));
                _infotext2 = BA.ObjectToString(mostCurrent._lokalita.Get(_i - 1));
            }
            // The card width is the list view's current width, so layout 1 has to be loaded before
            // the loop starts.
            _customcard = _createcard(mostCurrent._clv1._asview().getWidth(), BA.ObjectToString(mostCurrent._typ.Get(_i - 1)),
                    BA.ObjectToString(mostCurrent._picture.Get(_i - 1)), BA.ObjectToString(mostCurrent._lokalita.Get(_i - 1)));
            mostCurrent._clv1._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _customcard.getObject()), "");
            mostCurrent._bar.setSubtitle(BA.ObjectToCharSequence(BA.NumberToString(_pudal) + " ud\u00e1lost\u00ed"));
        }
        return "";
    }

    /**
     * Shows an asset HTML page in the WebView of Layout1. Any other open screen is first closed
     * through the Back logic, the bar gets the up arrow and a subtitle, and _scrnum 12 lets Back
     * remove the WebView again.
     */
    public static String _mnuadopce_click() throws Exception {
        if (_uvodnisekvence) {
            Common.ToastMessageShow(BA.ObjectToCharSequence("Je\u0161t\u011b moment, pros\u00edm..."), false);
            return "";
        }
        if (_scrnum != 1) {
            _activity_keypress(KeyCodes.KEYCODE_BACK);
        }
        mostCurrent._activity.CloseMenu();
        mostCurrent._activity.LoadLayout("Layout1", mostCurrent.activityBA);
        mostCurrent._bar.setTitle(BA.ObjectToCharSequence(_nazevaplikace));
        mostCurrent._bar.setSubtitle(BA.ObjectToCharSequence("Pes k adopci"));
        mostCurrent._bar.setShowUpIndicator(true);
        String _s = File.ReadString(File.getDirAssets(), "navod4.html");
        mostCurrent._webview1.LoadHtml(_s);
        mostCurrent._webview1.setColor(Colors.ARGB(255, 255, 255, 204));
        _scrnum = 12;
        return "";
    }

    /**
     * Downloads the list again with _job1 from the live or test folder. _job1 has to have been
     * initialized first, which timer1_tick does.
     */
    public static String _mnuaktualizace_click() throws Exception {
        if (_uvodnisekvence) {
            Common.ToastMessageShow(BA.ObjectToCharSequence("Je\u0161t\u011b moment, pros\u00edm..."), false);
            return "";
        }
        if (_scrnum != 1) {
            _activity_keypress(KeyCodes.KEYCODE_BACK);
        }
        if (_test_debug) {
            mostCurrent._job1._download("http://www.app-server.example/Android/DogRescue_test/fdr_seznam.txt");
        } else {
            mostCurrent._job1._download("http://www.app-server.example/Android/DogRescue/fdr_seznam.txt");
        }
        return "";
    }

    public static String _mnucopyright_click() throws Exception {
        if (_uvodnisekvence) {
            Common.ToastMessageShow(BA.ObjectToCharSequence("Je\u0161t\u011b moment, pros\u00edm..."), false);
            return "";
        }
        if (_scrnum != 1) {
            _activity_keypress(KeyCodes.KEYCODE_BACK);
        }
        _scrnum = 11;
        mostCurrent._activity.CloseMenu();
        mostCurrent._activity.LoadLayout("Layout5", mostCurrent.activityBA);
        mostCurrent._bar.setTitle(BA.ObjectToCharSequence("O aplikaci"));
        mostCurrent._bar.setSubtitle(BA.ObjectToCharSequence(""));
        mostCurrent._bar.setShowUpIndicator(true);
        mostCurrent._label1.setTextColor(Colors.White);
        mostCurrent._label1.setText(BA.ObjectToCharSequence(_nazevaplikace));
        mostCurrent._label2.setText(BA.ObjectToCharSequence("Copyright \u00a9 2014-"
                + BA.NumberToString(DateTime.GetYear(DateTime.getNow())) + " Jan Nov\u00e1k\nAll Rights Reserved."));
        mostCurrent._label3.setText(BA.ObjectToCharSequence("Verze " + mostCurrent._pm.GetVersionName("com.braleza.dogrescue") + "-"
                + BA.NumberToString(B4AApplication.getVersionCode())));
        mostCurrent._imageview5.setBitmap(Common.LoadBitmap(File.getDirAssets(), "ikona.png").getObject());
        if (_test_debug) {
            CSBuilder _cs = new CSBuilder();
            _cs.Initialize().Color(Colors.Red).Size(16)
                    .Append(BA.ObjectToCharSequence("POUZE PRO INTERN\u00cd TESTOV\u00c1N\u00cd")).PopAll();
            Common.ToastMessageShow(BA.ObjectToCharSequence(_cs.getObject()), true);
        }
        _wait(3000);
        if (_beta) {
            CSBuilder _cs = new CSBuilder();
            _cs.Initialize().Color(Colors.Red).Size(16)
                    .Append(BA.ObjectToCharSequence("TOTO JE \u010cASOV\u011a OMEZEN\u00c1 BETAVERZE!"));
            Common.ToastMessageShow(BA.ObjectToCharSequence(_cs.getObject()), true);
            _cs.Initialize().Color(Colors.Red).Size(16).Append(BA.ObjectToCharSequence("Datum expirace: " + _betaexp)).PopAll();
            Common.ToastMessageShow(BA.ObjectToCharSequence(_cs.getObject()), true);
        }
        Common.StartReceiver(processBA, recdogrescue.getObject());
        return "";
    }

    /**
     * Follows the same steps as _mnuadopce_click, using navod3.html and its own subtitle.
     */
    public static String _mnukojnafena_click() throws Exception {
        if (_uvodnisekvence) {
            Common.ToastMessageShow(BA.ObjectToCharSequence("Je\u0161t\u011b moment, pros\u00edm..."), false);
            return "";
        }
        if (_scrnum != 1) {
            _activity_keypress(KeyCodes.KEYCODE_BACK);
        }
        mostCurrent._activity.CloseMenu();
        mostCurrent._activity.LoadLayout("Layout1", mostCurrent.activityBA);
        mostCurrent._bar.setTitle(BA.ObjectToCharSequence(_nazevaplikace));
        mostCurrent._bar.setSubtitle(BA.ObjectToCharSequence("Hled\u00e1n\u00ed kojn\u00e9 feny"));
        mostCurrent._bar.setShowUpIndicator(true);
        String _s = File.ReadString(File.getDirAssets(), "navod3.html");
        mostCurrent._webview1.LoadHtml(_s);
        mostCurrent._webview1.setColor(Colors.ARGB(255, 255, 255, 204));
        _scrnum = 12;
        return "";
    }

    /**
     * Follows the same steps as _mnuadopce_click, using navod1.html and its own subtitle.
     */
    public static String _mnunahlasenipejska_click() throws Exception {
        if (_uvodnisekvence) {
            Common.ToastMessageShow(BA.ObjectToCharSequence("Je\u0161t\u011b moment, pros\u00edm..."), false);
            return "";
        }
        if (_scrnum != 1) {
            _activity_keypress(KeyCodes.KEYCODE_BACK);
        }
        mostCurrent._activity.CloseMenu();
        mostCurrent._activity.LoadLayout("Layout1", mostCurrent.activityBA);
        mostCurrent._bar.setTitle(BA.ObjectToCharSequence(_nazevaplikace));
        mostCurrent._bar.setSubtitle(BA.ObjectToCharSequence("Nahl\u00e1\u0161en\u00ed pejska"));
        mostCurrent._bar.setShowUpIndicator(true);
        String _s = File.ReadString(File.getDirAssets(), "navod1.html");
        mostCurrent._webview1.LoadHtml(_s);
        mostCurrent._webview1.setColor(Colors.ARGB(255, 255, 255, 204));
        _scrnum = 12;
        return "";
    }

    /**
     * Follows the same steps as _mnuadopce_click, using navod2.html and its own subtitle.
     */
    public static String _mnunahlasenitravice_click() throws Exception {
        if (_uvodnisekvence) {
            Common.ToastMessageShow(BA.ObjectToCharSequence("Je\u0161t\u011b moment, pros\u00edm..."), false);
            return "";
        }
        if (_scrnum != 1) {
            _activity_keypress(KeyCodes.KEYCODE_BACK);
        }
        mostCurrent._activity.CloseMenu();
        mostCurrent._activity.LoadLayout("Layout1", mostCurrent.activityBA);
        mostCurrent._bar.setTitle(BA.ObjectToCharSequence(_nazevaplikace));
        mostCurrent._bar.setSubtitle(BA.ObjectToCharSequence("Nahl\u00e1\u0161en\u00ed n\u00e1vnady"));
        mostCurrent._bar.setShowUpIndicator(true);
        String _s = File.ReadString(File.getDirAssets(), "navod2.html");
        mostCurrent._webview1.LoadHtml(_s);
        mostCurrent._webview1.setColor(Colors.ARGB(255, 255, 255, 204));
        _scrnum = 12;
        return "";
    }

    public static void _mnuresetevents_click() throws Exception {
        ResumableSub_mnuResetEvents_Click rsub = new ResumableSub_mnuResetEvents_Click(null);
        rsub.resume(processBA, null);
    }

    /**
     * Asks for confirmation first; NEGATIVE ends the sub. Otherwise it sets the key lastFDR to 0
     * in the map file fdr_init.txt in internal storage, then shows a toast that the events were
     * reset.
     */
    public static class ResumableSub_mnuResetEvents_Click extends BA.ResumableSub {
        public ResumableSub_mnuResetEvents_Click(main parent) {
            this.parent = parent;
        }

        main parent;
        int _result = 0;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        continue;
                    case 1:
                        this.state = 4;
                        if (_uvodnisekvence) {
                            this.state = 3;
                        }
                        continue;
                    case 3:
                        this.state = 4;
                        Common.ToastMessageShow(BA.ObjectToCharSequence("Je\u0161t\u011b moment, pros\u00edm..."), false);
                        return;
                    case 4:
                        this.state = 5;
                        Common.Msgbox2Async(BA.ObjectToCharSequence("Chcete skute\u010dn\u011b prov\u00e9st RESET UD\u00c1LOST\u00cd?"),
                                BA.ObjectToCharSequence(""), "Ano", "", "Ne",
                                (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),
                                processBA, false);
                        Common.WaitFor("msgbox_result", processBA, this, null);
                        this.state = 17;
                        return;
                    case 5:
                        this.state = 8;
                        if (_result == DialogResponse.NEGATIVE) {
                            this.state = 7;
                        }
                        continue;
                    case 7:
                        this.state = 8;
                        return;
                    case 8:
                        this.state = 11;
                        // _init is initialized when it is not yet, so the Put below also works
                        // when no file exists.
                        if (!mostCurrent._init.IsInitialized()) {
                            this.state = 10;
                        }
                        continue;
                    case 10:
                        this.state = 11;
                        mostCurrent._init.Initialize();
                        continue;
                    case 11:
                        this.state = 16;
                        if (File.Exists(File.getDirInternal(), "fdr_init.txt")) {
                            this.state = 13;
                        } else {
                            this.state = 15;
                        }
                        continue;
                    case 13:
                        this.state = 16;
                        // Reading the file replaces _init with the stored map, so the other stored
                        // keys survive the rewrite.
                        mostCurrent._init = File.ReadMap(File.getDirInternal(), "fdr_init.txt");
                        mostCurrent._init.Put("lastFDR", 0);
                        File.WriteMap(File.getDirInternal(), "fdr_init.txt", mostCurrent._init);
                        continue;
                    case 15:
                        this.state = 16;
                        mostCurrent._init.Put("lastFDR", 0);
                        File.WriteMap(File.getDirInternal(), "fdr_init.txt", mostCurrent._init);
                        continue;
                    case 16:
                        this.state = -1;
                        Common.ToastMessageShow(BA.ObjectToCharSequence("Ud\u00e1losti jsou resetov\u00e1ny."), false);
                        continue;
                    case 17:
                        this.state = 5;
                        _result = (Integer) result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Follows the same steps as _mnuadopce_click, using navod5.html and its own subtitle.
     */
    public static String _mnutransfuze_click() throws Exception {
        if (_uvodnisekvence) {
            Common.ToastMessageShow(BA.ObjectToCharSequence("Je\u0161t\u011b moment, pros\u00edm..."), false);
            return "";
        }
        if (_scrnum != 1) {
            _activity_keypress(KeyCodes.KEYCODE_BACK);
        }
        mostCurrent._activity.CloseMenu();
        mostCurrent._activity.LoadLayout("Layout1", mostCurrent.activityBA);
        mostCurrent._bar.setTitle(BA.ObjectToCharSequence(_nazevaplikace));
        mostCurrent._bar.setSubtitle(BA.ObjectToCharSequence("Hled\u00e1n\u00ed d\u00e1rce krve"));
        mostCurrent._bar.setShowUpIndicator(true);
        String _s = File.ReadString(File.getDirAssets(), "navod5.html");
        mostCurrent._webview1.LoadHtml(_s);
        mostCurrent._webview1.setColor(Colors.ARGB(255, 255, 255, 204));
        _scrnum = 12;
        return "";
    }

    /**
     * Masks Configuration.uiMode with UI_MODE_NIGHT_MASK. For example, uiMode 0x21 gives 0x20,
     * which is UI_MODE_NIGHT_YES, so the result is true, while 0x11 gives 0x10 and false. Any
     * exception is logged and the method returns false.
     */
    public static boolean _isnightmode() throws Exception {
        JavaObject _jo = null;
        try {
            _jo = new JavaObject();
            _jo.InitializeContext(processBA);
            Common.LogImpl("22162692", BA.ObjectToString(_jo.RunMethodJO("getResources", (Object[]) Common.Null).RunMethodJO("getConfiguration", (Object[]) Common.Null).GetField("uiMode")), 0);
            return Bit.And((int) BA.ObjectToNumber(_jo.RunMethodJO("getResources", (Object[]) Common.Null).RunMethodJO("getConfiguration", (Object[]) Common.Null).GetField("uiMode")), Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        } catch (Exception e7) {
            processBA.setLastException(e7);
            Common.LogImpl("22162695", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
            return false;
        }
    }

    /**
     * Wraps the process BA and creates an IOnActivityResult proxy whose events are raised as
     * ion_event, keeping the proxy in _ion. It then starts the intent through the BA's
     * startActivityForResult; a sub waiting on ion_event resumes when the proxy fires.
     */
    public static String _startactivityforresult(IntentWrapper _in) throws Exception {
        JavaObject _ba = null;
        _ba = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _getba());
        mostCurrent._ion = _ba.CreateEvent(processBA, "anywheresoftware.b4a.IOnActivityResult", "ion", Common.Null);
        _ba.RunMethod("startActivityForResult", new Object[]{mostCurrent._ion, _in.getObject()});
        return "";
    }

    /**
     * Has an empty body; the startup sub receives complete values through its WaitFor calls.
     */
    public static void _complete(int _initializestatus) throws Exception {
    }

    /**
     * Has an empty body; the dialog answers reach the waiting subs through their WaitFor on
     * msgbox_result.
     */
    public static void _msgbox_result(int _result) throws Exception {
    }

    public static void _timer1_tick() throws Exception {
        ResumableSub_timer1_Tick rsub = new ResumableSub_timer1_Tick(null);
        rsub.resume(processBA, null);
    }

    /**
     * Without a connection, it shows a notice whose single button finishes the activity. Otherwise
     * it fades the splash image and label out over 2 s, sets _scrnum to 1 after 1 s, initializes
     * _job1 with this module as target and starts the list download.
     */
    public static class ResumableSub_timer1_Tick extends BA.ResumableSub {
        public ResumableSub_timer1_Tick(main parent) {
            this.parent = parent;
        }

        main parent;
        int _resulti = 0;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        _timer1.setEnabled(false);
                        continue;
                    case 1:
                        this.state = 8;
                        if (!_checkconnection()) {
                            this.state = 3;
                        }
                        continue;
                    case 3:
                        this.state = 4;
                        Common.Msgbox2Async(BA.ObjectToCharSequence("Tato aplikace vy\u017eaduje internetov\u00e9 p\u0159ipojen\u00ed. Bez n\u011bj nem\u016f\u017ee fungovat a proto bude nyn\u00ed ukon\u010dena."),
                                BA.ObjectToCharSequence("CHYBA INTERNETOV\u00c9HO P\u0158IPOJEN\u00cd!"), "ROZUM\u00cdM", "", "",
                                Common.LoadBitmap(File.getDirAssets(), "ikona.png"), processBA, false);
                        Common.WaitFor("msgbox_result", processBA, this, null);
                        this.state = 15;
                        return;
                    case 4:
                        this.state = 7;
                        if (_resulti == DialogResponse.POSITIVE) {
                            this.state = 6;
                        }
                        continue;
                    case 6:
                        this.state = 7;
                        mostCurrent._activity.Finish();
                        return;
                    case 7:
                        this.state = 8;
                        continue;
                    case 8:
                        this.state = 9;
                        mostCurrent._imageviews.SetVisibleAnimated(2000, false);
                        mostCurrent._labels.SetVisibleAnimated(2000, false);
                        _wait(1000);
                        _scrnum = 1;
                        mostCurrent._job1._initialize(processBA, "job1", main.getObject());
                        continue;
                    case 9:
                        this.state = 14;
                        if (_test_debug) {
                            this.state = 11;
                        } else {
                            this.state = 13;
                        }
                        continue;
                    case 11:
                        this.state = 14;
                        mostCurrent._job1._download("http://www.app-server.example/Android/DogRescue_test/fdr_seznam.txt");
                        continue;
                    case 13:
                        this.state = 14;
                        mostCurrent._job1._download("http://www.app-server.example/Android/DogRescue/fdr_seznam.txt");
                        continue;
                    case 14:
                        this.state = -1;
                        continue;
                    case 15:
                        this.state = 4;
                        _resulti = (Integer) result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    public static String _timer2_tick() throws Exception {
        // Last step of the intro: 3 s after timer3 started this timer, it clears _uvodnisekvence,
        // which unblocks Back, the menus and the cards.
        _timer2.setEnabled(false);
        _uvodnisekvence = false;
        return "";
    }

    public static void _timer3_tick() throws Exception {
        ResumableSub_timer3_Tick rsub = new ResumableSub_timer3_Tick(null);
        rsub.resume(processBA, null);
    }

    /**
     * Fades the second splash out over 2 s, scrolls the list to its first card and starts timer2.
     * For a beta build past its expiry, it then shows _betaver in a dialog whose button finishes
     * the activity. When _upgradeverze is set it shows the download dialog. It finally sets
     * _scrnum to 1.
     */
    public static class ResumableSub_timer3_Tick extends BA.ResumableSub {
        public ResumableSub_timer3_Tick(main parent) {
            this.parent = parent;
        }

        main parent;
        int _resultx = 0;
        int _result = 0;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        _timer3.setEnabled(false);
                        mostCurrent._labels2.SetVisibleAnimated(2000, false);
                        mostCurrent._label1s2.SetVisibleAnimated(2000, false);
                        mostCurrent._label2s2.SetVisibleAnimated(2000, false);
                        mostCurrent._label3s2.SetVisibleAnimated(2000, false);
                        mostCurrent._label4s2.SetVisibleAnimated(2000, false);
                        mostCurrent._clv1._jumptoitem(0);
                        _timer2.Initialize(processBA, "timer2", 3000L);
                        _timer2.setEnabled(true);
                        _wait(2000);
                        continue;
                    case 1:
                        this.state = 12;
                        if (_beta) {
                            this.state = 3;
                        }
                        continue;
                    case 3:
                        this.state = 4;
                        // Sets the process-wide date format to day.month.year so that _betaexp
                        // parses; the new formats also apply to any later date formatting.
                        DateTime.setDateFormat("d.M.yyyy");
                        DateTime.setTimeFormat("HH:mm");
                        continue;
                    case 4:
                        this.state = 11;
                        // The expiry point is midnight at the start of the _betaexp day; any
                        // current time after that point counts as expired.
                        if (DateTime.getNow() > DateTime.DateTimeParse(_betaexp, "00:00")) {
                            this.state = 6;
                        }
                        continue;
                    case 6:
                        this.state = 7;
                        Common.Msgbox2Async(BA.ObjectToCharSequence(_betaver), BA.ObjectToCharSequence("EXPIRACE BETAVERZE"), "ROZUM\u00cdM", "", "",
                                Common.LoadBitmap(File.getDirAssets(), "ikona.png"), processBA, false);
                        Common.WaitFor("msgbox_result", processBA, this, null);
                        this.state = 16;
                        return;
                    case 7:
                        this.state = 10;
                        if (_resultx == DialogResponse.POSITIVE) {
                            this.state = 9;
                        }
                        continue;
                    case 9:
                        this.state = 10;
                        mostCurrent._activity.Finish();
                        continue;
                    case 10:
                        this.state = 11;
                        continue;
                    case 11:
                        this.state = 12;
                        continue;
                    case 12:
                        this.state = 15;
                        if (_upgradeverze) {
                            this.state = 14;
                        }
                        continue;
                    case 14:
                        this.state = 15;
                        Common.Msgbox2Async(BA.ObjectToCharSequence("St\u00e1hn\u011bte si pros\u00edm novou verzi aplikace z webu\n\nhttp://www.app-server.example\n\na\u0165 m\u00e1te k dispozici v\u0161echny aktu\u00e1ln\u00ed funkce a vylep\u0161en\u00ed..."),
                                BA.ObjectToCharSequence("NOV\u00c1 VERZE APLIKACE\nKE STA\u017dEN\u00cd!"), "ROZUM\u00cdM", "", "",
                                Common.LoadBitmap(File.getDirAssets(), "ikona.png"), processBA, false);
                        Common.WaitFor("msgbox_result", processBA, this, null);
                        this.state = 17;
                        return;
                    case 15:
                        this.state = -1;
                        _scrnum = 1;
                        continue;
                    case 16:
                        this.state = 7;
                        _resultx = (Integer) result[0];
                        continue;
                    case 17:
                        this.state = 15;
                        _result = (Integer) result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Blocks the caller until the clock passes the start time plus the given milliseconds; for
     * example, _wait(400) called at time 1000 returns at the first reading above 1400. Because
     * DoEvents dispatches events meanwhile, other handlers can change the shared fields before the
     * call returns.
     */
    public static String _wait(int _milliseconds) throws Exception {
        long _endtime = DateTime.getNow() + _milliseconds;
        // busy wait that keeps processing UI messages
        while (DateTime.getNow() <= _endtime) {
            Common.DoEvents();
        }
        return "";
    }

    public static boolean _webview1_overrideurl(String _url) throws Exception {
        Phone.PhoneIntents _p = null;
        _p = new Phone.PhoneIntents();
        mostCurrent._webview1.Back(); //go back to avoid invalid state on return
        Common.StartActivity(processBA, _p.OpenBrowser(_url)); //open url in external browser
        return true; //don't open the url in the webview
    }

    /**
     * Called by name from Activity_Create through JavaObject; returns true when the package is
     * exempt from battery optimization.
     */
    public boolean isIgnoringBatteryOptimizations() {
        String packageName = getPackageName();
        return ((PowerManager) getSystemService("power")).isIgnoringBatteryOptimizations(packageName);
    }

    /**
     * Called by name from Activity_Create. An app that is already exempt gets the general battery
     * optimization settings list; otherwise the system request dialog for this package opens.
     */
    public void ShowPermissionDialog() {
        Intent intent = new Intent();
        String packageName = getPackageName();
        if (((PowerManager) getSystemService("power")).isIgnoringBatteryOptimizations(packageName)) {
            BA.LogInfo("isIgnoringBatteryOptimizations TRUE");
            intent.setAction("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS");
        } else {
            BA.LogInfo("isIgnoringBatteryOptimizations FALSE");
            intent.setAction("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
            intent.setData(Uri.parse("package:" + packageName));
        }
        startActivity(intent);
    }
}
