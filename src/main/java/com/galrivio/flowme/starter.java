/*
 * Runs as a sticky Android service that hosts the process-level B4A runtime. onCreate builds
 * processBA once, runs main's process globals and raises service_create when the starter helper
 * allows it. Each start request goes through handleStart, which raises service_start either at
 * once or, when the helper is not ready, after the first layout, with service_create raised first.
 * Timeout and destroy are forwarded as events, and destroy detaches the service from the runtime.
 * service_create creates the shared callsubutils instance _csu.
 */
package com.galrivio.flowme;

import android.app.Service;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.Map;

import java.lang.reflect.Method;

public class starter extends Service {
    static starter mostCurrent;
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
public checkfordaily _checkfordaily = null;
public checkforuse _checkforuse = null;
public checkforuse2 _checkforuse2 = null;
public datamod _datamod = null;
public dbutils _dbutils = null;
public shelp1 _shelp1 = null;
public shelp4 _shelp4 = null;
public shelpday _shelpday = null;
public statemanager _statemanager = null;
public static String _interstitial_ad = "";
public static String _banner_ad = "";
public static String _rewardedvideo_ad = "";
public static com.galrivio.flowme.callsubutils _csu = null;
    public static Class<?> getObject() {
		return starter.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
		// Only the first creation in a process builds processBA and loads the subs; later service
		// instances reuse them.
		if (processBA == null) {
			processBA = new BA(this, null, null, "com.galrivio.flowme", "com.galrivio.flowme.starter");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
		    // main's process globals are run by reflection, and a failure is rethrown unchecked.
		    try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals", (Class<?>[])null)
                    .invoke(null, (Object[])null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        // Points the runtime at this live service until onDestroy clears it.
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.galrivio.flowme.starter", processBA, _service, Common.Density);
		}
        // service_create is raised here only when the helper says the service may start now;
        // otherwise the waiting path in onStartCommand raises it.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (starter) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		// The legacy start callback is forwarded with zero flags and start id.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// When the helper accepts the runnable it runs handleStart itself; when it returns false,
    	// the start waits for the first layout.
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
                    BA.LogInfo("** Service (starter) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_STICKY asks Android to recreate the service after the system kills it.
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
		BA.LogInfo("** Service (starter) Start **");
        // Nothing is raised when the app has no service_start sub. A sub that takes a parameter
        // gets the starting intent wrapped, and one without parameters gets none.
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
        BA.LogInfo("** Service (starter) Timeout **");
        // The start id reaches the event inside a map under the key StartId.
        Map m = new Map();
        m.Initialize();
        m.Put("StartId", startId);
        processBA.raiseEvent(null, "service_timeout", m);
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (starter) Destroy **");
        processBA.raiseEvent(null, "service_destroy");
        // After service_destroy the runtime drops this service and is marked paused, while
        // processBA itself is kept for the next creation.
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}
public static String  _process_globals() throws Exception{
// placeholder ad unit ids: the ad wrappers are plain stand-ins that never load an ad
_interstitial_ad = "ca-app-pub-0000000000000000/0000000000";
_banner_ad = "ca-app-pub-0000000000000000/0000000000";
_rewardedvideo_ad = "ca-app-pub-0000000000000000/0000000000";
return "";
}
public static String  _service_create() throws Exception{
// _csu is static, so one instance is shared by the process, and it is replaced on each
// service_create.
_csu = new com.galrivio.flowme.callsubutils();
_csu._initialize(processBA);
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(IntentWrapper _startingintent) throws Exception{
return "";
}
}
