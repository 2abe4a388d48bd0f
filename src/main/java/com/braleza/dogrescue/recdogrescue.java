/*
 * Polls a remote alert file on a schedule and posts a notification when it reports a newer event
 * number. Each broadcast enters onReceive, which builds the shared processBA once per process and
 * raises receiver_receive. That handler does one-time setup on the first call, loads or creates
 * fdr_init.txt, reschedules the receiver and starts the jobQ download. _jobdone then parses the
 * response, persists the new number under lastFDR and compares it with the stored one. Every piece
 * of state is a static field, and _process_globals must fill them before receiver_receive runs,
 * since it calls methods on them.
 */
package com.braleza.dogrescue;

import adr.stringfunctions.stringfunctions;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.NotificationWrapper;
import anywheresoftware.b4a.objects.ReceiverHelper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.phone.Phone;

public class recdogrescue
        extends BroadcastReceiver {
    /**
     * Set to the receiving instance on every broadcast; _jobdone reads _main through it when
     * building the notification.
     */
    static recdogrescue mostCurrent;
    public static BA processBA;
    private ReceiverHelper _receiver;
    public Common __c = null;
    public main _main = null;
    public httputils2service _httputils2service = null;
    public static stringfunctions _sf = null;
    public static NotificationWrapper _n = null;
    public static httpjob _jobq = null;
    /**
     * Previous event number as text, read from the lastFDR key of fdr_init.txt.
     */
    public static String _lastfdr = "";
    /**
     * In-memory copy of fdr_init.txt in the internal directory; it is read back and rewritten on
     * every run, so the file stays the source of the lastFDR value.
     */
    public static Map _init = null;
    public static int _cisloudalosti = 0;
    public static String _typudalosti = "";
    public static NotificationWrapper _nb1 = null;
    public static CanvasWrapper.BitmapWrapper _smallicon = null;
    public static boolean _service_debug = false;
    public static CanvasWrapper.BitmapWrapper _largeicon = null;

    public static Class<?> getObject() {
        return recdogrescue.class;
    }

    /**
     * Stays true only until the first broadcast in this process has been handled, so
     * receiver_receive does its one-time setup once per process.
     */
    private static boolean firstTime = true;

    @Override
    public void onReceive(Context context, Intent intent) {
        mostCurrent = this;
	// The BA is built once per process; process globals are then loaded through main's
	// initializeProcessGlobals by reflection, and any failure there is rethrown unchecked,
	// aborting the broadcast.
	if (processBA == null) {
		processBA = new BA(context, null, null, BA.SharedProcessBA.ModuleType.RECEIVER, "com.braleza.dogrescue.recdogrescue");
		if (BA.isShellModeRuntimeCheck(processBA)) 			processBA.raiseEvent2(null, true, "SHELL", false);

		try {
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals", new Class[0]).invoke(null, null);
		} 		catch (Exception e) {
			throw new RuntimeException(e);
		}
		processBA.loadHtSubs(this.getClass());
        
	}
	_receiver = new ReceiverHelper(this);
	 if (BA.isShellModeRuntimeCheck(processBA)) {
		   processBA.raiseEvent2(null, true, "CREATE", true, "com.braleza.dogrescue.recdogrescue", processBA, _receiver, anywheresoftware.b4a.keywords.Common.Density);
	    }
        processBA.setActivityPaused(false);
        
        BA.LogInfo("*** Receiver (recdogrescue) Receive " + (firstTime ? "(first time)" : "") + " ***");
        anywheresoftware.b4a.objects.IntentWrapper iw = new anywheresoftware.b4a.objects.IntentWrapper();
        iw.setObject(intent);
        // Dispatches by name to _receiver_receive; firstTime is cleared only afterwards, so the
        // first call still sees true.
        processBA.raiseEvent(null, "receiver_receive", firstTime, iw);
        firstTime = false;
	}
/**
 * Registers a notification channel whose id is built from the importance, named after the app
 * label and with badges off; below API 26 nothing happens. Always returns "".
 */
public static String  _createnotificationchannel(int _importance) throws Exception{
Phone _ph = null;
anywheresoftware.b4j.object.JavaObject _context = null;
String _channelid = "";
anywheresoftware.b4j.object.JavaObject _notificationchannel = null;
anywheresoftware.b4j.object.JavaObject _notificationmanager = null;
_ph = new Phone();
// notification channels exist only from Android 8.0 (API 26)
if (_ph.getSdkVersion()>=android.os.Build.VERSION_CODES.O) { 
_context = new anywheresoftware.b4j.object.JavaObject();
_context.InitializeContext(processBA);
// Example: IMPORTANCE_LOW, which is 2, gives the id "channel_2".
_channelid = "channel_"+BA.NumberToString(_importance);
_notificationchannel = new anywheresoftware.b4j.object.JavaObject();
_notificationchannel.InitializeNewInstance("android.app.NotificationChannel",new Object[]{(Object)(_channelid),(Object)(Common.Application.getLabelName()),(Object)(_importance)});
_notificationchannel.RunMethod("setShowBadge",new Object[]{(Object)(Common.False)});
_notificationmanager = new anywheresoftware.b4j.object.JavaObject();
_notificationmanager = (anywheresoftware.b4j.object.JavaObject) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _context.RunMethod("getSystemService",new Object[]{(Object)("notification")})));
_notificationmanager.RunMethod("createNotificationChannel",new Object[]{_notificationchannel.getObject()});
 };
return "";
}
/**
 * Handles the finished jobQ download; other job names and failed jobs skip straight to releasing
 * the job.
 */
public static String  _jobdone(httpjob _job) throws Exception{
String _strout = "";
anywheresoftware.b4a.objects.collections.List _splitdata = null;

nb6 _nb = null;
if (_job._success) { 
switch (BA.switchObjectToInt(_job._jobname,"jobQ")) {
case 0: {
_strout = _job._getstring();
// response format: <prefix>:<event number>:<event text>
_splitdata = _sf._vvvvvv5(_strout,":");
_cisloudalosti = (int) (BA.ObjectToNumber(_splitdata.Get((int) (1))));
_typudalosti = _strout.split(":", 3)[2];
// Both branches reload the map from the file, so _init ends up holding the stored values either
// way.
if (_init.IsInitialized()) { 
_init = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"fdr_init.txt");
 }else {
_init.Initialize();
_init = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"fdr_init.txt");
 };
// The old value must be read before the new number is put, otherwise the comparison below would
// always see equal numbers.
_lastfdr = BA.ObjectToString(_init.Get((Object)("lastFDR")));
_init.Put((Object)("lastFDR"),(Object)(_cisloudalosti));
anywheresoftware.b4a.keywords.Common.File.WriteMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"fdr_init.txt",_init);
// notify only when the server reports a newer event than the last one seen
if (anywheresoftware.b4a.keywords.Common.IsNumber(_lastfdr)) { 
// Example: stored "41" and server 42 notifies; stored "42" does not. A non-numeric stored value
// skips the notification, but the file already holds the new number for the next run.
if (_cisloudalosti>(int)(Double.parseDouble(_lastfdr))) { 
_nb = new nb6();
_nb._initialize(processBA,"default3","Nová událost","DEFAULT")._autocancel(anywheresoftware.b4a.keywords.Common.True)._smallicon(_smallicon)._largeicon(_largeicon)._color(anywheresoftware.b4a.keywords.Common.Colors.Red);
_nb._setdefaults(anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
// The notification uses fixed tag "tag3" and id 3 and opens main when tapped.
_nb._build("Nová událost!",_typudalosti,"tag3",mostCurrent._main.getObject()).Notify((int) (3));
 };
 };
 break; }
}
;
 };
// Runs for failed jobs as well as successful ones.
_job._release();
return "";
}
public static String  _lbldnes_click() throws Exception{
return "";
}
/**
 * Creates fresh instances for every static field and resets the number, strings and debug flag.
 */
public static String  _process_globals() throws Exception{
_sf = new stringfunctions();
_n = new NotificationWrapper();
_jobq = new httpjob();
_lastfdr = "";
_init = new Map();
_cisloudalosti = (int) (0);
_typudalosti = "";
_nb1 = new NotificationWrapper();
_smallicon = new CanvasWrapper.BitmapWrapper();
_largeicon = new CanvasWrapper.BitmapWrapper();
_service_debug = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Prepares state, schedules the next run and starts the download; the result arrives later in
 * _jobdone.
 */
public static String  _receiver_receive(boolean _firsttime,anywheresoftware.b4a.objects.IntentWrapper _intent) throws Exception{
if (_firsttime) { 
if (_sf.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_sf._initialize(processBA);};
if (_n.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_n.Initialize();};
// Both icons come from the assets directory, scaled to 24 dip and 256 dip squares.
_smallicon = anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"mess_notif.png",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24)),anywheresoftware.b4a.keywords.Common.False);
_largeicon = anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logo_x.png",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (256)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (256)),anywheresoftware.b4a.keywords.Common.False);
_createnotificationchannel(android.app.NotificationManager.IMPORTANCE_LOW);
_nb1.Initialize2(android.app.NotificationManager.IMPORTANCE_LOW);
_nb1.setIcon("mess_notif");
_nb1.setAutoCancel(anywheresoftware.b4a.keywords.Common.False);
_nb1.setLight(anywheresoftware.b4a.keywords.Common.False);
_nb1.setSound(anywheresoftware.b4a.keywords.Common.False);
_nb1.setVibrate(anywheresoftware.b4a.keywords.Common.False);
_nb1.SetInfoNew(processBA,BA.ObjectToCharSequence("PET ALERT SERVICE"),BA.ObjectToCharSequence("Toto upozornění v nastavení systému DEAKTIVUJTE!"),(Object)(""));
 };
if (_init.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_init.Initialize();};
// An existing file without lastFDR yields "0"; a missing file is created with lastFDR 0, so
// _jobdone always finds the file to read.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"fdr_init.txt")) { 
_init = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"fdr_init.txt");
if (_init.Get((Object)("lastFDR"))!= null) { 
_lastfdr = BA.ObjectToString(_init.Get((Object)("lastFDR")));
 }else {
_lastfdr = BA.NumberToString(0);
 };
anywheresoftware.b4a.keywords.Common.File.WriteMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"fdr_init.txt",_init);
 }else {
_init.Put((Object)("lastFDR"),(Object)(0));
_lastfdr = BA.ObjectToString(_init.Get((Object)("lastFDR")));
anywheresoftware.b4a.keywords.Common.File.WriteMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"fdr_init.txt",_init);
 };
// Created once and reused on later runs in the same process, with this receiver as the target that
// gets _jobdone.
if (_jobq.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_jobq._initialize(processBA,"jobQ",recdogrescue.getObject());};
// run this receiver again in one hour
anywheresoftware.b4a.keywords.Common.StartReceiverAt(processBA,recdogrescue.getObject(),anywheresoftware.b4a.keywords.Common.DateTime.getNow()+3600000,anywheresoftware.b4a.keywords.Common.False);
// The debug flag only chooses between the test and the live alert file path.
if (_service_debug) { 
_jobq._download("http://www.alerts-host.example/Android/DogRescue_test/fdr_alert.txt");
 }else {
_jobq._download("http://www.alerts-host.example/Android/DogRescue/fdr_alert.txt");
 };
return "";
}
/**
 * Cancels the scheduled restart and stops this module, ending the hourly polling.
 */
public static String  _rv_disabled() throws Exception{
anywheresoftware.b4a.keywords.Common.CancelScheduledService(processBA,recdogrescue.getObject());
anywheresoftware.b4a.keywords.Common.StopService(processBA,recdogrescue.getObject());
return "";
}
public static String  _rv_requestupdate() throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
}
