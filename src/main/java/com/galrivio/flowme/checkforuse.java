/*
 * Background service that counts the game levels still unfinished across three SQLite databases
 * and posts a reminder notification with a randomly picked title and message built from that
 * count. A broadcast receiver forwards incoming intents to the service. onCreate sets up one
 * process-wide BA object, and onStartCommand then raises the service_start event, which reaches
 * _service_start through handleStart. After notifying, _service_start schedules the next run three
 * days ahead and stops the service. A resumable sub checks and requests the notification
 * permission in a fixed sequence of states.
 */
package com.galrivio.flowme;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.Map;

public class checkforuse extends Service {
    /**
     * Starts the service from a broadcast. The original intent travels inside the new intent as
     * the "b4a_internal_intent" extra, so the service can recover it later.
     */
    public static class checkforuse_BR extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            BA.LogInfo("** Receiver (checkforuse) OnReceive **");
            android.content.Intent in = new android.content.Intent(context, checkforuse.class);
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startServiceFromReceiver
                    (context, in, false, BA.class);
        }
    }
	/**
	 * Set in onCreate and cleared in onDestroy. _service_start reads it to reach the _main field.
	 */
	static checkforuse mostCurrent;
	/**
	 * Static and created only once per process. Each later onCreate reuses it, so event subs and
	 * globals are set up a single time.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return checkforuse.class;
	}
	@Override
	public void onCreate() {
		super.onCreate();
        mostCurrent = this;
        // The null check keeps global setup from running again when the service is recreated in a
        // process that is still alive.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "com.galrivio.flowme", "com.galrivio.flowme.checkforuse");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                // Runs initializeProcessGlobals on the app's main class by reflection before any
                // event can fire. A failure here is rethrown unchecked, so the service fails to
                // start instead of running with uninitialised globals.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Loads the event-sub table that handleStart later searches for "service_start".
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "com.galrivio.flowme.checkforuse", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
        }
		// If the starter helper does not allow service_create to be raised here, onStartCommand
		// raises it later inside a queued Runnable, just before handleStart.
		if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (checkforuse) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
	}
		@Override
	public void onStart(Intent intent, int startId) {onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
    	// When the helper accepts the Runnable, the start is handled through it. Otherwise the
    	// else branch queues the create-and-start sequence until layout is ready, then removes
    	// that wait.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
	        ;
	    else {
	    	ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
	    		public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (checkforuse) Create **");
                    processBA.raiseEvent(null, "service_create");
                    handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
	    	}});
	    }
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
        // START_STICKY asks the system to recreate the service if it is killed while started.
        return android.app.Service.START_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    private void handleStart(Intent intent) {
    	BA.LogInfo("** Service (checkforuse) Start **");
    	// Looks up the event sub by name. When none is registered, a start does nothing beyond
    	// logging.
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// The event is raised with or without an argument, depending on how many parameters
    		// the sub declares. _service_start takes one parameter, so it receives the start
    		// intent wrapped as an IntentWrapper.
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }

    @Override
    public void onTimeout(int startId) {
        BA.LogInfo("** Service (checkforuse) Timeout **");
        // Passes the timeout's startId to the service_timeout event in a Map under the key
        // "StartId".
        Map params = new Map();
        params.Initialize();
        params.Put("StartId", startId);
        processBA.raiseEvent(null, "service_timeout", params);
    }
	
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (checkforuse) Destroy **");
	    // The destroy event is raised while processBA.service still points at this instance. The
	    // references are cleared only afterwards.
	    processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
	    mostCurrent = null;
	    processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// Returning null means clients cannot bind to this service. It can only be started.
		return null;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * One SQL object, shared and reopened on a different database file for each query in _calunused.
 * _process_globals must create it first.
 */
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
/**
 * Holds only the daydata.db part of the last count, so callers can read it apart from the combined
 * total.
 */
public static int _dayactual = 0;
public static anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
/**
 * Re-initialised from the assets folder on every _service_start before it is passed to the
 * notification builder.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _icon = null;
public com.galrivio.flowme.main _main = null;
public com.galrivio.flowme.flowwork _flowwork = null;
public com.galrivio.flowme.flowtime _flowtime = null;
public com.galrivio.flowme.flowhexa _flowhexa = null;
public com.galrivio.flowme.flowday _flowday = null;
public com.galrivio.flowme.flevel _flevel = null;
public com.galrivio.flowme.level2 _level2 = null;
public com.galrivio.flowme.shelp2 _shelp2 = null;
public com.galrivio.flowme.shelphexa _shelphexa = null;
public com.galrivio.flowme.shelp3 _shelp3 = null;
public com.galrivio.flowme.checkfordaily _checkfordaily = null;
public com.galrivio.flowme.checkforuse2 _checkforuse2 = null;
public com.galrivio.flowme.datamod _datamod = null;
public com.galrivio.flowme.dbutils _dbutils = null;
public com.galrivio.flowme.shelp1 _shelp1 = null;
public com.galrivio.flowme.shelp4 _shelp4 = null;
public com.galrivio.flowme.shelpday _shelpday = null;
public com.galrivio.flowme.starter _starter = null;
public com.galrivio.flowme.statemanager _statemanager = null;

/**
 * Empty sub that only provides the event name. The permission result actually reaches the
 * resumable sub through its WaitFor call on "b4xpage_permissionresult".
 */
public static void  _b4xpage_permissionresult(String _permission,boolean _result) throws Exception{
}
// Counts the unfinished levels in the three level databases and stores the daily count in _dayactual.
public static int  _calunused() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _crs = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _crs1 = null;
int _h = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _crs2 = null;
// The flag passed as False means the database file has to exist already.
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"fldata.db",anywheresoftware.b4a.keywords.Common.False);
_crs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_crs.setObject((android.database.Cursor)(_sql1.ExecQuery("SELECT * FROM flevel WHERE finish=0")));
_crs.setPosition((int) (0));
// The row count is taken from each cursor before it is closed. Example: 5 open rows in fldata, 3
// in hexdata and 2 in daydata give a return value of 10 and set _dayactual to 2.
_h = _crs.getRowCount();
_crs.Close();
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"hexdata.db",anywheresoftware.b4a.keywords.Common.False);
_crs1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_crs1.setObject((android.database.Cursor)(_sql1.ExecQuery("SELECT * FROM flevel WHERE finish=0")));
_crs1.setPosition((int) (0));
_h = (int) (_h+_crs1.getRowCount());
_crs1.Close();
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"daydata.db",anywheresoftware.b4a.keywords.Common.False);
_crs2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Only this third query also requires youcanuse=1. Unfinished daydata levels that are not yet
// usable are left out of both the total and _dayactual.
_crs2.setObject((android.database.Cursor)(_sql1.ExecQuery("SELECT * FROM flevel WHERE finish=0 and youcanuse=1")));
_crs2.setPosition((int) (0));
_h = (int) (_h+_crs2.getRowCount());
_dayactual = _crs2.getRowCount();
_crs2.Close();
return _h;
}
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _checkandrequestnotificationpermission() throws Exception{
// Starts with a null parent. The first resume call runs synchronously until the sub returns or
// reaches WaitFor, and the caller gets a wrapper it can wait on for the final Boolean.
ResumableSub_CheckAndRequestNotificationPermission rsub = new ResumableSub_CheckAndRequestNotificationPermission(null);
rsub.resume(processBA, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * State machine for the permission check. Each case sets the next state before doing its work, and
 * any path that finds no request is needed returns true early.
 */
public static class ResumableSub_CheckAndRequestNotificationPermission extends BA.ResumableSub {
public ResumableSub_CheckAndRequestNotificationPermission(com.galrivio.flowme.checkforuse parent) {
this.parent = parent;
}
com.galrivio.flowme.checkforuse parent;
anywheresoftware.b4a.phone.Phone _p = null;
anywheresoftware.b4j.object.JavaObject _ctxt = null;
int _targetsdkversion = 0;
anywheresoftware.b4j.object.JavaObject _notificationsmanager = null;
boolean _notificationsenabled = false;
anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
String _permission = "";
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
_p = new anywheresoftware.b4a.phone.Phone();
break;

case 1:
this.state = 6;
// Example: a device on SDK 32 goes from state 1 to state 3 and returns true at once, without
// checking the permission. Only SDK 33 or higher continues to state 6.
if (_p.getSdkVersion()<33) { 
this.state = 3;
}
break;

case 3:
this.state = 6;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,(Object)(true));
return;

case 6:
this.state = 7;
_ctxt = new anywheresoftware.b4j.object.JavaObject();
_ctxt.InitializeContext(processBA);
// Reads targetSdkVersion from the app's ApplicationInfo. An app targeting below 33 also returns
// true through state 9.
_targetsdkversion = (int) (BA.ObjectToNumber(_ctxt.RunMethodJO("getApplicationInfo",(Object[])(anywheresoftware.b4a.keywords.Common.Null)).GetField("targetSdkVersion")));
break;

case 7:
this.state = 12;
if (_targetsdkversion<33) { 
this.state = 9;
}
break;

case 9:
this.state = 12;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,(Object)(true));
return;

case 12:
this.state = 13;
_notificationsmanager = new anywheresoftware.b4j.object.JavaObject();
_notificationsmanager = (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _ctxt.RunMethod("getSystemService",new Object[]{(Object)("notification")}));
// Asks the system NotificationManager whether notifications are already enabled. If they are,
// state 15 returns true without asking the user.
_notificationsenabled = BA.ObjectToBoolean(_notificationsmanager.RunMethod("areNotificationsEnabled",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
break;

case 13:
this.state = 18;
if (_notificationsenabled==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 15;
}
break;

case 15:
this.state = 18;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,(Object)(true));
return;

case 18:
this.state = -1;
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
_rp.CheckAndRequest(processBA,"android.permission.POST_NOTIFICATIONS");
// Pauses here. The sub resumes at state 19 when the permission-result event fires, with the
// permission name in result[0] and the granted flag in result[1].
anywheresoftware.b4a.keywords.Common.WaitFor("b4xpage_permissionresult", processBA, this, null);
this.state = 19;
return;
case 19:
this.state = -1;
_permission = (String) result[0];
_result = (Boolean) result[1];
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,(Object)(_result));
return;
    }
}
}
}
/**
 * Allocates the shared objects. This must run before _calunused or _service_start touch _sql1 or
 * _icon.
 */
public static String  _process_globals() throws Exception{
_sql1 = new anywheresoftware.b4a.sql.SQL();
_dayactual = 0;
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_icon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
return "";
}
public static String  _service_create() throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _intent) throws Exception{
String[] _titles = null;
String[] _des = null;
int _unused = 0;
com.galrivio.flowme.nb6 _nb = null;
String _title = "";
String _t = "";
// Both arrays have ten slots, filled with empty strings. Only indices 0–5 of the titles and 0–3 of
// the descriptions get text, and the random picks below stay inside those ranges.
_titles = new String[(int) (10)];
java.util.Arrays.fill(_titles,"");
_des = new String[(int) (10)];
java.util.Arrays.fill(_des,"");
_unused = 0;
// The first three descriptions embed this count. The fourth is fixed text.
_unused = _calunused();
_titles[(int) (0)] = "نحن والمنافسين نفتقدك في لعبة التوصيل";
_titles[(int) (1)] = "اين انت اللعبة تنتظرك";
_titles[(int) (2)] = "لقد زاد عدد المتحدين الي الالاف هل تستطيع التغلب عليهم";
_titles[(int) (3)] = "ماذا تنتظر مازال هناك مزيد من التحديات";
_titles[(int) (4)] = "تشجع مازال هناك مزيد من الالغاز في انتظارك";
_titles[(int) (5)] = "لو انت زهقت خد بالك في مراحل جديدة كل يوم";
_des[(int) (0)] = "مازال هناك "+BA.NumberToString(_unused)+" تحدي في انتظارك";
_des[(int) (1)] = "يالا نشط مخك واستمر في اللعب فما زال هناك "+BA.NumberToString(_unused)+" تحدي في انتظارك";
_des[(int) (2)] = "كثير من المتحدين تخطوك يالا نشط مخك فما زال هناك "+BA.NumberToString(_unused)+" تحدي في انتظارك";
_des[(int) (3)] = "مازال هناك الكثير من التحديات والالغاز تنتظرك بالاضافة الي الكثير من المتنافسين الاقوياء نشط نفسك وتغلب عليهم";
// Loads appicon.png from the assets folder, scaled to 32 by 23 dip, for use as the notification's
// small icon.
_icon.InitializeResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"appicon.png",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (23)),anywheresoftware.b4a.keywords.Common.True);
try {
_nb = new com.galrivio.flowme.nb6();
_nb._initialize(processBA,"default",anywheresoftware.b4a.keywords.Common.Application.getLabelName(),"DEFAULT")._autocancel(anywheresoftware.b4a.keywords.Common.True)._smallicon(_icon);
// Rnd excludes its upper bound, so this gives a title index from 0 to 5. The number goes through a
// string and Double.parseDouble: for example 3 becomes "3", then 3.0, then index 3.
_t = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (6)));
_title = _titles[(int)(Double.parseDouble(_t))];
// Description index from 0 to 3. It is picked separately from the title, so any title can pair
// with any description.
_t = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (4)));
_nb._build(_title,_des[(int)(Double.parseDouble(_t))],"tag1",(Object)(mostCurrent._main.getObject())).Notify((int) (4));
 } 
       catch (Exception e19) {
			// Any failure while building or posting the notification is stored and logged only.
			// The rescheduling and stop below still run either way.
			processBA.setLastException(e19);
anywheresoftware.b4a.keywords.Common.LogImpl("130736416",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
// Run this service again in three days.
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,"",anywheresoftware.b4a.keywords.Common.DateTime.getNow()+anywheresoftware.b4a.keywords.Common.DateTime.TicksPerDay*(long)(3),anywheresoftware.b4a.keywords.Common.False);
// Stops the service as soon as the notification is posted and the next run is scheduled.
anywheresoftware.b4a.keywords.Common.StopService(processBA,"");
return "";
}
}
