/*
 * Runs as a background service that unlocks locked game levels in batches of up to ten, at most
 * about once every two days. The nested receiver turns a broadcast into a start request, onCreate
 * builds the process-wide processBA once and loads its event subs, and onStartCommand routes each
 * start to handleStart, which raises service_start. _service_start opens daydata.db, stops if the
 * flevel table has no locked rows, and either reschedules itself from the stored LastTimeFlowDay
 * time or calls _adddailylevel. That method unlocks the next rows, saves the current time, posts a
 * notification and schedules the next run two days later.
 */
package com.galrivio.flowme;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import java.lang.reflect.Method;

public class checkfordaily extends Service {
	/**
	 * Forwards any broadcast to the service, wrapping the received intent as an extra so the start
	 * handling can still reach it; a null intent starts the service without that extra.
	 */
	public static class checkfordaily_BR extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
            BA.LogInfo("** Receiver (checkfordaily) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, checkfordaily.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
            ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, false, BA.class);
		}

	}
    /**
     * Set in onCreate and cleared in onDestroy; the static methods reach _dbutils and
     * _statemanager through it.
     */
    static checkfordaily mostCurrent;
	/**
	 * Static, so it is shared by every instance in the process and outlives a single service
	 * instance, together with its htSubs table.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    public Common __c = null;
public main _main = null;
public flowwork _flowwork = null;
public flowtime _flowtime = null;
public flowhexa _flowhexa = null;
public flowday _flowday = null;
public flevel _flevel = null;
public level2 _level2 = null;
public shelp2 _shelp2 = null;
public shelphexa _shelphexa = null;
public shelp3 _shelp3 = null;
public checkforuse _checkforuse = null;
public checkforuse2 _checkforuse2 = null;
public datamod _datamod = null;
public dbutils _dbutils = null;
public shelp1 _shelp1 = null;
public shelp4 _shelp4 = null;
public shelpday _shelpday = null;
public starter _starter = null;
public statemanager _statemanager = null;
public static SQL _sql1;
public static CanvasWrapper.BitmapWrapper _icon;
    public static Class<?> getObject() {
		return checkfordaily.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
		// Only the first creation in the process builds processBA, runs main's
		// initializeProcessGlobals by reflection and loads the event subs; any reflection failure
		// aborts creation as a RuntimeException.
		if (processBA == null) {
			processBA = new BA(this, null, null, "com.galrivio.flowme", "com.galrivio.flowme.checkfordaily");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
		    try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals", (Class<?>[])null)
                    .invoke(null, (Object[])null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Fills processBA.htSubs, which handleStart uses to find service_start and its
            // parameter count.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.galrivio.flowme.checkfordaily", processBA, _service, Common.Density);
		}
        // When the starter service is ready, service_create is raised here; otherwise the deferred
        // runnable in onStartCommand raises it before handling the start.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (checkfordaily) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		// Legacy start callback; it passes zero for flags and start id, so hooks see 0 for both.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			;
		else {
			// the starter service is not ready yet: create and start once layout is done
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (checkfordaily) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_STICKY asks Android to recreate the service after its process is killed, and a
		// recreated service may receive a null intent.
		return Service.START_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
		super.onTaskRemoved(rootIntent);
    }
	
    @Override
    public IBinder onBind(android.content.Intent intent) {
		return null;
	}
	private void handleStart(android.content.Intent intent) {
		BA.LogInfo("** Service (checkfordaily) Start **");
        // Raises service_start only when a sub of that name was loaded; with a parameter the
        // intent is first wrapped by handleStartIntent, without one the event is raised bare.
        // _service_start here takes an IntentWrapper.
        Method startEvent = processBA.htSubs.get("service_start");
        if (startEvent != null) {
            if (startEvent.getParameterTypes().length > 0) {
                IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
                processBA.raiseEvent(null, "service_start", iw);
            }
            else {
                processBA.raiseEvent(null, "service_start");
            }
        }
    }
	
	@Override
	public void onTimeout(int startId) {
        BA.LogInfo("** Service (checkfordaily) Timeout **");
        // The start id travels in a map under the key StartId, since the event carries a single
        // map argument.
        Map m = new Map();
        m.Initialize();
        m.Put("StartId", startId);
        processBA.raiseEvent(null, "service_timeout", m);
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (checkfordaily) Destroy **");
        processBA.raiseEvent(null, "service_destroy");
        // Clearing the service and mostCurrent after service_destroy means code reading them
        // afterwards finds no destroyed instance; processBA is then marked paused.
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}
public static String  _adddailylevel() throws Exception{
SQL.CursorWrapper _max1 = null;
int _maxid = 0;
SQL.CursorWrapper _startnext = null;
int _i = 0;
Map _m = null;
nb6 _notiflevelup = null;
try {
// _service_start already initializes _sql1, but this guard lets the method open daydata.db itself
// if it runs without that.
if (!_sql1.IsInitialized()) { 
_sql1.Initialize(File.getDirInternal(),"daydata.db",false);
 };
_max1 = new SQL.CursorWrapper();
// MAX(id) over unlocked rows gives the highest unlocked level; position 0 is the single result
// row.
_max1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), (android.database.Cursor)(_sql1.ExecQuery("SELECT MAX(id) FROM flevel WHERE youcanuse=1")));
_max1.setPosition((int) (0));
_maxid = 0;
_maxid = _max1.GetInt2((int) (0));
_max1.Close();
// the next (up to) ten levels after the highest unlocked one
_startnext = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), (android.database.Cursor)(_sql1.ExecQuery("SELECT * FROM flevel WHERE id > "+BA.NumberToString(_maxid)+" AND id < "+BA.NumberToString((_maxid+11))+"")));
// When no rows follow, the method returns before saving LastTimeFlowDay, notifying or
// rescheduling.
if (_startnext.getRowCount()<1) { 
_startnext.Close();
if (true) return "";};
{
// Example: with _maxid 25 the query covers ids 26 to 35; if only rows 26 to 30 exist, limit20 is 4
// and positions 0 to 4 are visited.
final int step20 = 1;
final int limit20 = (int) (_startnext.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit20 ;_i = _i + step20 ) {
_startnext.setPosition(_i);
_m = new Map();
_m.Initialize();
_m.Clear();
// A fresh map per row holds only that row's id, which goes to _updaterecord with table flevel,
// field youcanuse and value 1.
_m.Put((Object)("id"),(Object)(_startnext.GetInt("id")));
mostCurrent._dbutils._updaterecord(processBA,_sql1,"flevel","youcanuse",(Object)(1),_m);
 }
};
_startnext.Close();
mostCurrent._statemanager._setsetting(processBA,"LastTimeFlowDay",BA.NumberToString(DateTime.getNow()));
mostCurrent._statemanager._savesettings(processBA);
 } 
       catch (Exception e9) {
			// Any database or settings failure ends the method here, so no notification is posted
			// and no next run is scheduled.
			processBA.setLastException(e9);Common.LogImpl("130474267",BA.ObjectToString(Common.LastException(processBA)),0);
return "";
 };
// Scales appicon.png to 32 by 23 dip for the notification's small icon.
_icon.InitializeResize(File.getDirAssets(),"appicon.png",Common.DipToCurrent((int) (32)),Common.DipToCurrent((int) (23)),true);
try {
// Failures while building or posting the notification are caught on their own, so the rescheduling
// below still runs.
_notiflevelup = new nb6();
_notiflevelup._initialize(processBA,"default",B4AApplication.getLabelName(),"DEFAULT")._autocancel(true)._smallicon(_icon);
_notiflevelup._build("\u0645\u0633\u062a\u0648\u064a\u0627\u062a \u062c\u062f\u064a\u062f\u0629 \u0641\u064a \u0644\u0639\u0628\u0629 \u0627\u0644\u062a\u0648\u0635\u064a\u0644","\u062a\u0645 \u0627\u0636\u0627\u0641\u0629 \u0639\u0634\u0631 \u0645\u0633\u062a\u0648\u064a\u0627\u062a \u062c\u062f\u064a\u062f\u0629 \u0644\u0644\u0639\u0628\u0629 \u0627\u0644\u062a\u0648\u0635\u064a\u0644 \u0646\u0627\u0641\u0633 \u0627\u0635\u062f\u0642\u0627\u0626\u0643 \u0648\u0643\u0646 \u0627\u0648\u0644 \u0645\u0646 \u064a\u062d\u0644\u0647\u0645","tag1",main.getObject()).Notify((int) (4));
 } 
       catch (Exception e18) {
			processBA.setLastException(e18);Common.LogImpl("130474278",BA.ObjectToString(Common.LastException(processBA)),0);
 };
try {
// run again in two days
Common.StartServiceAt(processBA,"",DateTime.getNow()+DateTime.TicksPerDay*(long)(2),false);
// Stops the service after scheduling; the scheduled start brings it back two days later.
Common.StopService(processBA,"");
 } 
       catch (Exception e22) {
			processBA.setLastException(e22);Common.LogImpl("130474287",BA.ObjectToString(Common.LastException(processBA)),0);
 };
return "";
}
public static String  _process_globals() throws Exception{
// Both globals must exist before _service_start or _adddailylevel run, since those use them
// directly.
_sql1 = new SQL();
_icon = new CanvasWrapper.BitmapWrapper();
return "";
}
public static String  _service_create() throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(IntentWrapper _startingintent) throws Exception{
SQL.CursorWrapper _startnext = null;
long _wellstartafter = 0L;
try {
// Opens daydata.db on each start; _adddailylevel then finds the connection already initialized.
_sql1.Initialize(File.getDirInternal(),"daydata.db",false);
_startnext = new SQL.CursorWrapper();
_startnext = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), (android.database.Cursor)(_sql1.ExecQuery("SELECT * FROM flevel WHERE youcanuse=0")));
// no locked levels left
if (_startnext.getRowCount()<1) { 
_startnext.Close();
Common.StopService(processBA,"");
if (true) return "";
 };
_startnext.setPosition((int) (0));
_startnext.Close();
// A stored value of 0, the default when the setting is absent, means no batch has been added yet,
// so the time check is skipped and levels are added at once.
if ((mostCurrent._statemanager._getsetting2(processBA,"LastTimeFlowDay",BA.NumberToString(0))).equals(BA.NumberToString(0)) == false) { 
// less than 47 hours since the last addition: reschedule for two days after it
if (DateTime.getNow()<((long)(Double.parseDouble(mostCurrent._statemanager._getsetting2(processBA,"LastTimeFlowDay",BA.NumberToString(0))))+DateTime.TicksPerHour*(long)(47))) { 
// The sum reduces to LastTimeFlowDay plus two days; e.g. last added at T and now T+10h gives a run
// at T+48h, while at T+47h30m the check fails and levels are added.
_wellstartafter = (long)(DateTime.getNow()+((((long)(Double.parseDouble(mostCurrent._statemanager._getsetting2(processBA,"LastTimeFlowDay",BA.NumberToString(0))))+DateTime.TicksPerDay*(long)(2))-DateTime.getNow())));
// Any pending scheduled start is cancelled before the new time is set, then the service stops
// until then.
Common.CancelScheduledService(processBA,"");
// Logs the target time, the current time and the remaining ticks between them.
Common.LogImpl("130343193","well start after :"+BA.NumberToString(_wellstartafter)+":"+BA.NumberToString(DateTime.getNow())+":"+BA.NumberToString(((long)(_wellstartafter-DateTime.getNow()))),0);
Common.StartServiceAt(processBA,"",_wellstartafter,false);
Common.StopService(processBA,"");
if (true) return "";
 };
 };
// Reached when levels are still locked and either at least 47 hours have passed or no earlier
// batch time is stored.
_adddailylevel();
 } 
       catch (Exception e22) {
			// Failures anywhere in the check, including parsing the stored time, are only logged,
			// and the service is left running.
			processBA.setLastException(e22);Common.LogImpl("130343203",BA.ObjectToString(Common.LastException(processBA)),0);
 };
return "";
}
}
