/*
 * Runs the app's opening screen: it connects the Android activity lifecycle to the BA runtime,
 * then builds the main menu of six image buttons, a privacy label and a sound toggle, plays title
 * music and shows a timed splash panel. Lifecycle callbacks forward to processBA, which raises
 * named events such as activity_create, activity_resume and activity_pause. These events land in
 * the static underscore methods further down. A new instance waits for its first real layout
 * before it creates activityBA and runs _globals and then _activity_create, so UI code never runs
 * against a zero-sized layout. Static fields and mostCurrent are shared by every instance and by
 * the asynchronous tasks (timers, posted runnables, resumable subs), and those tasks check
 * mostCurrent before they touch the UI.
 */
package com.galrivio.flowme;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.sql.SQL;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Implements B4AActivity so the runtime can drive it; almost every callback first gives
 * processBA.runHook a chance to handle the call, then raises an event.
 */
public class main extends Activity implements B4AActivity{
	/**
	 * Points to the instance that is currently resumed. onPause sets it to null when the activity
	 * really pauses, and posted work compares against it so that it ignores instances that have
	 * since been replaced.
	 */
	public static main mostCurrent;
	/**
	 * Set to true once WaitForLayout has seen a non-zero layout width; onCreate sets it back to
	 * false so that each new instance waits again.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in this process; afterFirstLayout
	 * passes it as the firsttime argument and then clears it.
	 */
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so that the modules' process globals are built only once per
     * process, even when the activity is recreated.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime object, created by the first onCreate and reused after that; it
	 * outlives each activity instance and receives every raised event.
	 */
	public static BA processBA;
	/**
	 * Per-instance runtime bound to this activity's layout; it stays null until afterFirstLayout,
	 * which is why onResume checks it before posting a resume message.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to the last instance that paused without finishing; the next onCreate
     * finishes that instance if it is still alive, so that only one copy stays open.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but does not mark the process as paused and
     * does not clear mostCurrent.
     */
    public static boolean dontPause;

	 /**
	  * Collects menu items lazily; onCreateOptionsMenu later turns each one into a real menu
	  * entry.
	  */
	 public void addMenuItem(B4AMenuItem item) { 
        if (menuItems == null) 
        	menuItems = new ArrayList<B4AMenuItem>(); 
        menuItems.add(item);
    }
	
    /**
     * Builds the options menu from menuItems after a hook has had a chance to take it over;
     * returns false when no items were ever added, so that no menu is shown.
     */
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
       super.onCreateOptionsMenu(menu);
       try {
            // The home button is enabled by reflection, and only if an activity_actionbarhomeclick
            // handler exists; a failure is only printed, so the menu is still built.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
           e.printStackTrace();
        }
     
       // A hook that returns true has built the menu itself, so the list below is skipped.
       if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
           return true;
       if (menuItems == null)
    	   return false;
        for (final B4AMenuItem bmi : menuItems) {
        	android.view.MenuItem mi = menu.add(bmi.title); 
        	if (bmi.drawable != null)
        		mi.setIcon(bmi.drawable);
        	// The action-bar display flag is set by reflection only on SDK 11 and later, and only
        	// for items marked addToBar; older devices keep the item in the overflow menu.
        	if (android.os.Build.VERSION.SDK_INT >= 11) {
    			try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
    			} catch (Exception e) {
    				e.printStackTrace();
    			}
            }
        	// The event name is lower-cased because events are looked up by lower-case name; a
        	// click then raises eventname_click.
        	mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        return true; 
    }   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Android's home id is turned into the activity_actionbarhomeclick event and consumed; every
    // other item goes to the default handling.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}  
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // Lets a hook adjust the menu each time it opens; the result always reports the menu as shown.
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 } 
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    /**
     * Raises activity_windowfocuschanged with the focus flag, but only when that handler exists.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Holds the lower-cased event name for one menu item and raises its click event from the UI
	 * thread, with the item title as the sender.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName; 
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Returns the class object that other modules use to address this activity, for example as the
     * target of delayed sub calls.
     */
    public static Class<?> getObject() {
		return main.class;
	}
    /**
     * Cached answers to "does activity_keypress / activity_keyup exist"; null means not yet
     * checked, so the lookup happens once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// A hook gets the key first; if it consumes the key, no event is raised.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On SDK 18 and later the Back key is consumed at once and its handling is posted to
			// the main handler, so the handler runs after the current key dispatch. With the
			// _activity_keypress below returning false, the posted run finishes the activity.
			if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys are handled synchronously, and true is returned only if the event
				// consumed them.
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Raises activity_keypress for one key code, either directly or later when posted with kc set.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null result (no usable return value) and true both count as consumed.
			if (res == null || res == true) {
                return true;
            }
			else if (keyCode == KeyEvent.KEYCODE_BACK) {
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
		// Same caching and consume rules as onKeyDown, but with no special Back path: null or true
		// from activity_keyup consumes the key.
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so that a later getIntent returns the new one, not the one
		// that started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Returns early when the activity was never fully created, or when a newer instance is
        // current, so that a stale instance raises no pause event.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Closes any open message box before the event so that it does not outlive the pause.
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        // Raises activity_pause with isFinishing as UserClosed; _activity_pause uses it to stop
        // the music only when the screen is really closing.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Only a real pause marks the process as paused and clears mostCurrent; the dontPause mode
        // leaves both as they are.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A non-finishing instance is remembered so that a later onCreate can finish it.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clears the weak reference so that a destroyed instance is never finished a second time.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // Claims mostCurrent before anything is posted, so that the posted ResumeMessage can
        // recognise this instance.
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted rather than raised here, so it runs after the current
        	// lifecycle step has finished.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Carries a weak reference to the instance that resumed, so a queued message neither keeps a
     * finished activity alive nor resumes the wrong one.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			main mc = mostCurrent;
			// Drops the message when no activity is current or when another instance has become
			// current since it was posted.
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            // Checked again after the log, so that activity_resume is raised only for the instance
            // that is still current.
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
        // The runtime gets the result first to complete any pending request, then hooks see the
        // request and result codes.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }
	/**
	 * Raises the globals event, which runs _globals for this instance and resets the per-activity
	 * fields before activity_create.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one activity_permissionresult per permission, in request order, with a flag that
        // is true when the result equals PERMISSION_GRANTED (0).
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

public static boolean isAnyActivityVisible() {
    // ORs together the mostCurrent field of each listed activity, so the result is true while any
    // of them is resumed and not yet paused.
    return false | (mostCurrent != null) | (flowwork.mostCurrent != null) | (flowtime.mostCurrent != null) | (flowhexa.mostCurrent != null) | (flowday.mostCurrent != null) | (flevel.mostCurrent != null) | (level2.mostCurrent != null) | (shelp2.mostCurrent != null) | (shelphexa.mostCurrent != null) | (shelp3.mostCurrent != null) | (shelp1.mostCurrent != null) | (shelp4.mostCurrent != null) | (shelpday.mostCurrent != null);

}
/**
 * Record for one falling item with position, size, rotation, speed, bitmap, colour index and
 * direction; IsInitialized tells whether Initialize has been run.
 */
public static class _typflake{
public boolean IsInitialized;
public float x;
public float y;
public int width;
public int height;
public float rotation;
public float speed;
public float rotationspeed;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper bmp;
public int colorc;
public int Direction;
/**
 * Sets every numeric field to zero and gives bmp a new, empty wrapper; IsInitialized becomes true.
 */
public void Initialize() {
IsInitialized = true;
x = 0f;
y = 0f;
width = 0;
height = 0;
rotation = 0f;
speed = 0f;
rotationspeed = 0f;
bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
colorc = 0;
Direction = 0;
}
@Override
 public String toString() {
  return BA.TypeToString(this, false);
}}
public anywheresoftware.b4a.keywords.Common __c = null;
public static int _animcounter = 0;
public static String _imgpath = "";
/**
 * 1 while the title music is on and the sound button shows the on icon, 0 when it is off; the
 * button's tag mirrors it.
 */
public static int _soundstate = 0;
public anywheresoftware.b4a.objects.MediaPlayerWrapper _media1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _btsound = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _effimg = null;
/**
 * Counts EffectTimer2 ticks in one blink run; EffectTimer resets it to 0.
 */
public static int _effcount = 0;
public static Timer _effecttimer = null;
public static Timer _effecttimer2 = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper _bannerad = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper _iad = null;
/**
 * Vertical offset that GifTimer moves down by 5 dip per tick and wraps to 0 once it passes the
 * screen height.
 */
public static int _dyy = 0;
public anywheresoftware.b4a.objects.collections.List _lstflakes = null;
public static Timer _giftimer = null;
public static double _secs = 0;
/**
 * Colour table of 20 slots filled by _loadcolors from index 1 to 15; index 0 and 16–19 stay 0.
 */
public static int[] _colorcode = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmap1 = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmap2 = null;
public static boolean _stimerok = false;
public static boolean _sadsok = false;
public static boolean _myappstart = false;
public anywheresoftware.b4a.objects.Timer _stimer = null;
public anywheresoftware.b4a.objects.PanelWrapper _spnl = null;
public static int _mywidth = 0;
public static int _myheight = 0;
public anywheresoftware.b4a.objects.ImageViewWrapper _animimg = null;
/**
 * Counts STimer ticks since the splash appeared; it decides when the ad may show or when the
 * splash gives up.
 */
public static int _timercounter = 0;
public static boolean _didshowmsg = false;
/**
 * Ad helper that gives the consent status, runs the consent requests and shows the consent form
 * for the consent flow.
 */
public com.galrivio.flowme.adshelper _ads = null;
/**
 * _sql1 opens fldata.db in activity_create; _sql2 opens daydata.db lazily, the first time the
 * daily mode or the daily check needs it.
 */
public static SQL _sql1 = null;
public static SQL _sql2 = null;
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
public com.galrivio.flowme.checkforuse _checkforuse = null;
public com.galrivio.flowme.checkforuse2 _checkforuse2 = null;
public com.galrivio.flowme.datamod _datamod = null;
public com.galrivio.flowme.dbutils _dbutils = null;
public com.galrivio.flowme.shelp1 _shelp1 = null;
public com.galrivio.flowme.shelp4 _shelp4 = null;
public com.galrivio.flowme.shelpday _shelpday = null;
public com.galrivio.flowme.starter _starter = null;
public com.galrivio.flowme.statemanager _statemanager = null;

// Waits for MobileAds, asks for consent when needed, then loads the interstitial ad.
public static class ResumableSub_CheckConsentAndAddAds extends BA.ResumableSub {
/**
 * The resume loop below reads parent only through the static mostCurrent, not through this field.
 */
public ResumableSub_CheckConsentAndAddAds(com.galrivio.flowme.main parent) {
this.parent = parent;
}
com.galrivio.flowme.main parent;
anywheresoftware.b4a.admobwrapper.AdViewWrapper.MobileAdsWrapper _m = null;
boolean _success = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // State machine: each WaitFor stores a resume state and returns; the runtime calls resume
    // again with the event's arguments in result. States run 0 → 8 → 1 → (3 → 9) → 4 → (6 → 10) →
    // 7, where the brackets are the steps that may be skipped, and -1 marks the end.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_m = new anywheresoftware.b4a.admobwrapper.AdViewWrapper.MobileAdsWrapper();
// Waits for mobileads_ready after the ads SDK has been initialised; the state moves to 8 before
// returning, so the next resume continues after the wait.
anywheresoftware.b4a.keywords.Common.WaitFor("mobileads_ready", processBA, this, _m.Initialize(processBA));
this.state = 8;
return;
case 8:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("119660804","After MobileAds_Ready",anywheresoftware.b4a.keywords.Common.Colors.Magenta);
 if (true) break;

case 1:
this.state = 4;
// Consent information is requested only while the status is UNKNOWN or REQUIRED; any other status
// goes straight to state 4.
if (mostCurrent._ads._getconsentstatus().equals("UNKNOWN") || mostCurrent._ads._getconsentstatus().equals("REQUIRED")) { 
this.state = 3;
;}
if (true) break;

case 3:
this.state = 4;
// Waits for the complete event of the consent information request; its first argument is the
// success flag.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, mostCurrent._ads._requestconsentinformation(anywheresoftware.b4a.keywords.Common.False));
this.state = 9;
return;
case 9:
this.state = 4;
// The success flag is stored but not checked; the flow goes on to state 4 either way.
_success = (Boolean) result[0];
;
 if (true) break;

case 4:
this.state = 7;
// The form is shown only when consent is still REQUIRED after the request and a form is available.
if (mostCurrent._ads._getconsentstatus().equals("REQUIRED") && mostCurrent._ads._getconsentformavailable()) { 
this.state = 6;
;}
if (true) break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, mostCurrent._ads._showconsentform());
this.state = 10;
return;
case 10:
this.state = 7;
_success = (Boolean) result[0];
;
 if (true) break;

// Runs in every path: it logs the final status and then starts loading the interstitial, so an ad
// request is made whatever the consent outcome.
case 7:
this.state = -1;
anywheresoftware.b4a.keywords.Common.LogImpl("119660812","Consent: "+mostCurrent._ads._getconsentstatus(),0);
_loadads();
 if (true) break;

            }
        }
    }
}
// Shows the interface language list and stores the chosen language.
public static class ResumableSub_LoadLang extends BA.ResumableSub {
public ResumableSub_LoadLang(com.galrivio.flowme.main parent) {
this.parent = parent;
}
com.galrivio.flowme.main parent;
int _result = 0;
anywheresoftware.b4a.objects.collections.List _listlang = null;
int _langid = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The first launch is marked as done before the dialog opens, so the mark is kept even if the user
// cancels.
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"FirstTime","1");
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
_result = 0;
_listlang = new anywheresoftware.b4a.objects.collections.List();
_langid = 0;
_listlang.Initialize();
// The stored ID is parsed as a double and then truncated, with 1 as the default; so "2" selects
// the second list entry.
_langid = (int)(Double.parseDouble(mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"LanguageID",BA.NumberToString(1))));
_listlang.Add((Object)("عربى"));
_listlang.Add((Object)("English"));
// The list index is the ID minus 1; with ID 1 the first entry is pre-selected, and with ID 2
// English is pre-selected.
anywheresoftware.b4a.keywords.Common.InputListAsync(_listlang,BA.ObjectToCharSequence("Select Interface Language"),(int) (_langid-1),processBA,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("inputlist_result", processBA, this, null);
this.state = 13;
return;
case 13:
this.state = 1;
// The chosen index, or a negative dialog response, arrives as the first argument of
// inputlist_result.
_result = (Integer) result[0];
;
 if (true) break;

case 1:
this.state = 6;
// Cancel ends the sub without changing anything; state 3 returns while the state is still 6, and
// nothing resumes it.
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
this.state = 3;
;}
if (true) break;

case 3:
this.state = 6;
return;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 12;
// Any other negative result also ends the sub, so only a real index (0 or 1) reaches state 12.
if (_result<0) { 
this.state = 9;
;}
if (true) break;

case 9:
this.state = 12;
return;

case 12:
this.state = -1;
// The index is turned back into an ID (index 1 becomes ID 2), kept in datamod for the running app
// and saved as a setting for later launches.
mostCurrent._datamod._langid = (int) (_result+1);
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"LanguageID",BA.NumberToString(_result+1));
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.LogImpl("120840472","Lang Change :"+BA.NumberToString(mostCurrent._datamod._langid),0);
 if (true) break;

            }
        }
    }
}
public static void initializeProcessGlobals() {
    
    // The flag is set before the calls, so an exception from one of them does not cause a second
    // attempt on a later create.
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		        main._process_globals();
flowwork._process_globals();
flowtime._process_globals();
flowhexa._process_globals();
flowday._process_globals();
flevel._process_globals();
level2._process_globals();
shelp2._process_globals();
shelphexa._process_globals();
shelp3._process_globals();
checkfordaily._process_globals();
checkforuse._process_globals();
checkforuse2._process_globals();
datamod._process_globals();
dbutils._process_globals();
shelp1._process_globals();
shelp4._process_globals();
shelpday._process_globals();
starter._process_globals();
statemanager._process_globals();
		
        } catch (Exception e) {
			// Checked exceptions are wrapped so that a failure here still ends activity creation.
			throw new RuntimeException(e);
		}
    }
}
/**
 * Creates the window and an empty BALayout, then waits: all app code runs later, in
 * afterFirstLayout, once the layout has a size.
 */
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mostCurrent = this;
    // The first instance in a process creates processBA, loads the event subs of this class and
    // records the screen density used for dip conversions.
    if (processBA == null) {
		processBA = new BA(this.getApplicationContext(), null, null, "com.galrivio.flowme", "com.galrivio.flowme.main");
		processBA.loadHtSubs(this.getClass());
        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
        BALayout.setDeviceScale(deviceScale);
        
    }
    else if (previousOne != null) {
		// On later creates, an older instance that paused without finishing is finished so it does
		// not stay behind this one.
		Activity p = previousOne.get();
		if (p != null && p != this) {
            BA.LogInfo("Killing previous instance (main).");
			p.finish();
		}
    }
    // The process counts as paused until afterFirstLayout has raised activity_create and
    // activity_resume.
    processBA.setActivityPaused(true);
    processBA.runHook("oncreate", this, null);
    // The title and full-screen flags must be requested before setContentView, or Android rejects
    // the feature request.
    if (!includeTitle) {
        this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
    }
    if (fullScreen) {
    	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
    			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }  
        
    // Cleared so that nothing uses the previous instance's activityBA until the new one exists.
    processBA.sharedProcessBA.activityBA = null;
    layout = new BALayout(this);
    setContentView(layout);
    afterFirstLayout = false;
    WaitForLayout wl = new WaitForLayout();
    // The layout poll is posted here only when the starter helper returns true.
    if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

}
	/**
	 * Polls every 5 ms until the current instance's layout has a width, then fixes its size and
	 * continues creation once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
			// A width of 0 means the view has not been measured yet, so the runnable posts itself
			// again.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured size into the layout params so that later percentage sizes use
			// the real dimensions.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Ignored when another instance became current during the layout wait.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		
        activityBA = new BA(this, layout, processBA, "com.galrivio.flowme", "com.galrivio.flowme.main");
        
        // Lets the process runtime reach this activity's runtime through a weak reference, without
        // keeping it alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart from 0 for the new activity.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the runtime is told about the new activity before the app's create event.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.galrivio.flowme.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Order matters: process globals first (timers and SQL objects), then this instance's
        // globals, then activity_create, which uses both.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create " + (isFirst ? "(first time)" : "") + " **");
        // Raises _activity_create with isFirst; the flag is cleared right after, so only the first
        // create in a process gets true.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have started another activity; if so, this instance is not resumed.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				// Rebuilds the options menu on SDK 11 and later, so that items added during
				// activity_create appear.
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
    

/**
 * Builds the main screen in a fixed order: bitmaps and timers must exist before they are used, and
 * the media player must be loaded before _adjustlayout calls Play.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"back3.jpg").getObject()));
// The message flag is reset only on the first create in a process; a rotation keeps its value.
if (_firsttime==anywheresoftware.b4a.keywords.Common.True) { 
_didshowmsg = anywheresoftware.b4a.keywords.Common.False;};
_loadcolors();
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(""));
// GifTimer ticks every 10 ms but starts disabled.
_giftimer.Initialize(processBA,"GifTimer",10);
_giftimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._media1.Initialize2(processBA,"Media1");
mostCurrent._media1.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"title.ogg");
mostCurrent._media1.setLooping(anywheresoftware.b4a.keywords.Common.False);
// Each database is copied from the assets only when it is missing, so the first run installs it
// and later runs keep the user's data.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"fldata.db")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"fldata.db",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"fldata.db");
 };
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"daydata.db")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"daydata.db",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"daydata.db");
 };
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"hexdata.db")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"hexdata.db",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"hexdata.db");
 };
// Opened after the copies above, so fldata.db always exists here unless the copy threw.
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"fldata.db",anywheresoftware.b4a.keywords.Common.False);
// The language ID is set to 1 on every create; _loadlang is the only shown code that sets another
// value.
mostCurrent._datamod._langid = (int) (1);
_adjustlayout();
// EffectTimer fires every 5000 ms and EffectTimer2 every 100 ms; both are only initialised here,
// not enabled.
_effecttimer.Initialize(processBA,"EffectTimer",(long) (5000));
_effecttimer2.Initialize(processBA,"EffectTimer2",(long) (100));
mostCurrent._effimg.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("سياسة الخصوصية"),"menuPrivacy");
mostCurrent._ads._initialize(processBA);
// Starts the consent flow; it returns at its first wait, so creation goes on while the ads SDK
// starts.
_checkconsentandaddads();
mostCurrent._datamod._checkreminderservice(mostCurrent.activityBA);
_checkmydaily();
// The splash appears only on the first create, not on rotation.
if (_firsttime==anywheresoftware.b4a.keywords.Common.True) { 
_showsplach();};
return "";
}
/**
 * Stops the music only when the user closes the screen, so a plain pause or rotation keeps it
 * playing.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
if (_userclosed==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._media1.Pause();};
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Lays out the title image, three rows of two buttons, the privacy label and the sound button. For
 * a 1080×1920 screen at density 3: the gap is 6, each button is 531×148, the title image is at top
 * 15 with a height of 291, and the free space above 35% of the height is 58.
 */
public static String  _adjustlayout() throws Exception{
int _w = 0;
anywheresoftware.b4a.objects.ImageViewWrapper _m = null;
int _dy = 0;
int _dh = 0;
int _aingap = 0;
int _ahei = 0;

anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.LabelWrapper _pl = null;
mostCurrent._bitmap1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"back3.jpg");
mostCurrent._bitmap2.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"img2/t1.png");
_createflakes((int) (20));
anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA);
_m = new anywheresoftware.b4a.objects.ImageViewWrapper();
_m.Initialize(mostCurrent.activityBA,"");
_m.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_dh = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA);
_m.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"img2/t1.png").getObject()));
// The image is as wide as the screen and its height is 27% of that width; it sits 5 dip from the
// top.
mostCurrent._activity.AddView((android.view.View)(_m.getObject()),(int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_dh)/2.0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),_dh,(int) (_dh*0.27));
_imgpath = "button/arb/";
_aingap = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2));
// Two buttons share the width with three gaps: (1080 − 18) / 2 = 531, and the height is 28% of
// that, 148.
_w = (int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_aingap*3)/2.0);
_ahei = (int) (_w*0.28);
// Space left between the title image and 35% of the screen height after two button rows and gaps:
// 672 − 306 − 296 − 12 = 58.
_dy = (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)*0.35-(_m.getTop()+_m.getHeight()))-_ahei*2-_aingap*2;
// If the space is 5 dip or less, the buttons start 5 dip below the title image; otherwise half the
// space goes above them: 306 + 29 = 335.
if (_dy<=anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))) { 
_dy = (int) (_m.getTop()+_m.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
 }else {
_dy = (int) ((_m.getTop()+_m.getHeight())+_dy/(double)2);
 };
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.Initialize(mostCurrent.activityBA,"BtPnl");
// One wrapper is reused: each Initialize creates a new panel, so each AddView adds a separate
// button. The tag (1, 2, 4, 5, 7 or 8) tells _btpnl_click which button was pressed.
mostCurrent._activity.AddView((android.view.View)(_pnl.getObject()),_aingap,_dy,_w,_ahei);
_setpanelback(_pnl,_imgpath+"bt1.png",_imgpath+"bt1-p.png");
_pnl.setTag((Object)(1));
_pnl.Initialize(mostCurrent.activityBA,"BtPnl");
mostCurrent._activity.AddView((android.view.View)(_pnl.getObject()),(int) (_aingap+_w+_aingap),_dy,_w,_ahei);
_setpanelback(_pnl,_imgpath+"bt2.png",_imgpath+"bt2-p.png");
_pnl.setTag((Object)(2));
// Each new row starts one button height plus one gap lower: 335, 489 and 643 in the example.
_dy = (int) (_dy+_ahei+_aingap);
_pnl.Initialize(mostCurrent.activityBA,"BtPnl");
mostCurrent._activity.AddView((android.view.View)(_pnl.getObject()),_aingap,_dy,_w,_ahei);
_setpanelback(_pnl,_imgpath+"bt4.png",_imgpath+"bt4-p.png");
_pnl.setTag((Object)(4));
_pnl.Initialize(mostCurrent.activityBA,"BtPnl");
mostCurrent._activity.AddView((android.view.View)(_pnl.getObject()),(int) (_aingap+_w+_aingap),_dy,_w,_ahei);
_setpanelback(_pnl,_imgpath+"bt5.png",_imgpath+"bt5-p.png");
_pnl.setTag((Object)(5));
_dy = (int) (_dy+_ahei+_aingap);
_pnl.Initialize(mostCurrent.activityBA,"BtPnl");
mostCurrent._activity.AddView((android.view.View)(_pnl.getObject()),_aingap,_dy,_w,_ahei);
_setpanelback(_pnl,_imgpath+"bt7.png",_imgpath+"bt7-p.png");
_pnl.setTag((Object)(7));
_pnl.Initialize(mostCurrent.activityBA,"BtPnl");
mostCurrent._activity.AddView((android.view.View)(_pnl.getObject()),(int) (_aingap+_w+_aingap),_dy,_w,_ahei);
_setpanelback(_pnl,_imgpath+"bt8.png",_imgpath+"bt8-p.png");
_pnl.setTag((Object)(8));
_pl = new anywheresoftware.b4a.objects.LabelWrapper();
if (_pl.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_pl.Initialize(mostCurrent.activityBA,"Privacylbl");};
_pl.setText(BA.ObjectToCharSequence("Privacy Policy"));
_pl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_pl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_pl.setTextSize((float) (18));
_pl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_pl.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
// The label sits 5 dip below the last row and spans the full width at 40 dip height; in the
// example its top is 643 + 148 + 15 = 806.
_dy = (int) (_dy+_ahei+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
mostCurrent._activity.AddView((android.view.View)(_pl.getObject()),(int) (0),_dy,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_w = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.1);
mostCurrent._btsound.Initialize(mostCurrent.activityBA,"BtSound");
// The sound button is a square 10% of the width, 5 dip from the left and bottom edges: 108 px at
// 1797 in the example.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btsound.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_w-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),_w,_w);
// The sound state starts as on, with the on icon, and the title music starts with it.
_soundstate = (int) (1);
mostCurrent._media1.Play();
mostCurrent._btsound.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"img/bt4.png").getObject()));
mostCurrent._btsound.setTag((Object)(1));
return "";
}
/**
 * Handles every menu button: it turns the sound off first, then maps the tag to a destination.
 * Some destinations open another activity, others call a sub there with a delay, so that it runs
 * once that activity is in front.
 */
public static String  _btpnl_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _curdc = null;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
anywheresoftware.b4a.keywords.Common.LogImpl("120643843",BA.ObjectToString(_pnl.getTag()),0);
// Music stops and the icon shows the off state before navigation, whatever the button.
_soundstate = (int) (0);
mostCurrent._btsound.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"img/bt4-p.png").getObject()));
mostCurrent._media1.Pause();
// Tags 1, 2, 4, 5, 7 and 8 become cases 0 to 5 in that order; any other tag matches no case and
// does nothing.
switch (BA.switchObjectToInt(_pnl.getTag(),(Object)(1),(Object)(2),(Object)(4),(Object)(5),(Object)(7),(Object)(8))) {
case 0: {
// Work mode resumes from the saved LastLevel (default 1) before LoadWork is queued in the work
// activity.
mostCurrent._datamod._levelid = (int)(Double.parseDouble(mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"LastLevel",BA.NumberToString(1))));
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._flowwork.getObject()),"LoadWork",(Object)(0));
 break; }
case 1: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._flevel.getObject()));
 break; }
case 2: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._shelp2.getObject()));
 break; }
case 3: {
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(mostCurrent._flowtime.getObject()),"ShowTimePnl");
 break; }
case 4: {
mostCurrent._datamod._hexalevelid = (int)(Double.parseDouble(mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"HexaLastLevel",BA.NumberToString(1))));
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._flowhexa.getObject()),"LoadWork",(Object)(0));
 break; }
case 5: {
try {
// The daily database is opened on first use, and only once.
if (_sql2.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_sql2.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"daydata.db",anywheresoftware.b4a.keywords.Common.False);};
_curdc = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sql2.ExecQuery("SELECT * FROM flevel WHERE youcanuse=1"));
// Daily mode needs at least one row with youcanuse=1; with none, a toast is shown and nothing
// opens.
if (_curdc.getRowCount()<1) { 
_curdc.Close();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("\u0644\u0645 \u064a\u062a\u0645 \u0627\u0636\u0627\u0641\u0629 \u0627\u064a \u0645\u0633\u062a\u0648\u064a\u0627\u062a \u0633\u064a\u062a\u0645 \u0627\u0636\u0627\u0641\u062a\u0647\u0627 \u062a\u0628\u0627\u0639\u0627"),anywheresoftware.b4a.keywords.Common.True);
return "";
 };
_curdc.Close();
mostCurrent._datamod._daylevelid = (int)(Double.parseDouble(mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"DayLastLevel",BA.NumberToString(1))));
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._flowday.getObject()),"LoadWork",(Object)(0));
 } 
       catch (Exception e) {
			// Any database or parse error is recorded and logged, and the tap does nothing more.
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("120643878",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
 break; }
}
;
return "";
}
/**
 * Flips between on (1) and off (0), swapping the icon and playing or pausing the title music to
 * match.
 */
public static String  _btsound_click() throws Exception{
if (_soundstate==1) { 
_soundstate = (int) (0);
mostCurrent._btsound.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"img/bt4-p.png").getObject()));
mostCurrent._media1.Pause();
 }else {
_soundstate = (int) (1);
mostCurrent._btsound.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"img/bt4.png").getObject()));
mostCurrent._media1.Play();
 };
return "";
}
/**
 * Starts the consent resumable sub; it returns at its first wait.
 */
public static void  _checkconsentandaddads() throws Exception{
ResumableSub_CheckConsentAndAddAds rsub = new ResumableSub_CheckConsentAndAddAds(null);
rsub.resume(processBA, null);
}
/**
 * Makes sure the daily service runs once the daily levels are open. If none are open on the first
 * check, levels with id 1 to 10 are opened, the time is stored and the check is marked as done.
 */
public static String  _checkmydaily() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _curdc2 = null;
anywheresoftware.b4a.objects.collections.Map _newrec = null;
int _i = 0;
try {
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"daydata.db")==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";
 };
// Once the flag is "1", later launches just start the daily service.
if (mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"CheckMyDailyfirsttime",BA.NumberToString(0)).equals(BA.NumberToString(1))) { 
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(mostCurrent._checkfordaily.getObject()));
 }else {
if (_sql2.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_sql2.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"daydata.db",anywheresoftware.b4a.keywords.Common.False);};
_curdc2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_curdc2 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sql2.ExecQuery("SELECT * FROM flevel WHERE youcanuse="+BA.NumberToString(1)));
// Levels already open: the flag is saved and the service started, and the first-time setup is
// skipped.
if (_curdc2.getRowCount()>0) { 
_curdc2.Close();
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"CheckMyDailyfirsttime",BA.NumberToString(1));
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(mostCurrent._checkfordaily.getObject()));
if (true) return "";
 }else {
_curdc2.Close();
// The range excludes both ends, so only ids 1 to 10 are picked; if none exist, the method returns
// with the flag still unset and tries again next time.
_curdc2 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sql2.ExecQuery("SELECT * FROM flevel WHERE id > "+BA.NumberToString(0)+" AND id < "+BA.NumberToString(11)));
if (_curdc2.getRowCount()<1) { 
_curdc2.Close();
if (true) return "";};
{
final int step = 1;
final int limit = (int) (_curdc2.getRowCount()-1);
_i = (int) (0) ;
// Each row is updated by id through dbutils, setting youcanuse to 1.
for (;_i <= limit ;_i = _i + step ) {
_curdc2.setPosition(_i);
_newrec = new anywheresoftware.b4a.objects.collections.Map();
_newrec.Initialize();
_newrec.Clear();
_newrec.Put((Object)("id"),(Object)(_curdc2.GetInt("id")));
mostCurrent._dbutils._updaterecord(mostCurrent.activityBA,_sql2,"flevel","youcanuse",(Object)(1),_newrec);
 }
};
_curdc2.Close();
// Saves the current time in ticks as LastTimeFlowDay; the service is not started in this branch.
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"LastTimeFlowDay",BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"CheckMyDailyfirsttime",BA.NumberToString(1));
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
 };
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("119791909",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Grows the text from size 15 to 35 and measures the wrapped height at each size; at the first
 * size whose height reaches the label height it steps back 3 sizes. For a 60 px label that first
 * fills at size 20, the final size is 17; if no size fills it, 35 remains.
 */
public static String  _checkmyfontsize(anywheresoftware.b4a.objects.LabelWrapper _l) throws Exception{
int _i = 0;
int _h = 0;
int _mh = 0;
anywheresoftware.b4a.objects.StringUtils _su = null;
try {
_su = new anywheresoftware.b4a.objects.StringUtils();
_h = _l.getHeight();
for (_i = 15; _i <= 35; _i++) {
_l.setTextSize((float) (_i));
_mh = _su.MeasureMultilineTextHeight((android.widget.TextView)(_l.getObject()),BA.ObjectToCharSequence(_l.getText()));
// shrink the text back once it no longer fits the label height
if (_mh>=_h) { 
_l.setTextSize((float) (_i-3));
if (true) break;
 };
 }
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("121626895","error",0);
 };
return "";
}
/**
 * Takes a count, but the body only returns an empty string, so the 20 passed from _adjustlayout
 * has no effect here.
 */
public static String  _createflakes(int _cnt) throws Exception{
return "";
}
/**
 * Re-adds the effect image at full screen height behind the other views, then starts EffectTimer2
 * to blink it.
 */
public static String  _effecttimer_tick() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b = null;
int _w = 0;
int _h = 0;
int _x = 0;
try {
_b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_b.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"effect/e4.png");
mostCurrent._effimg.RemoveView();
_w = 0;
_h = 0;
_x = 0;
// The width keeps the bitmap's aspect ratio: a 500×1000 image on a 1920-high screen gets a width
// of 960 and is centred with x = (1080 − 960) / 2 = 60.
_w = (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)*(_b.getWidth()/(double)_b.getHeight()));
_h = (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)*(1));
_effcount = (int) (0);
mostCurrent._effimg.setBitmap((android.graphics.Bitmap)(_b.getObject()));
_x = (int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_w)/2.0);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._effimg.getObject()),_x,(int) (0),_w,_h);
// Sent to the back so that the effect shows behind the buttons.
mostCurrent._effimg.SendToBack();
_effecttimer2.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("120905997","error",0);
 };
return "";
}
/**
 * Toggles the effect image's visibility on each 100 ms tick; on the 7th tick it stops and hides
 * the image, so one run takes about 700 ms.
 */
public static String  _effecttimer2_tick() throws Exception{
_effcount = (int) (_effcount+1);
if (_effcount>6) { 
_effecttimer2.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._effimg.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (true) return "";
 };
mostCurrent._effimg.setVisible(anywheresoftware.b4a.keywords.Common.Not(mostCurrent._effimg.getVisible()));
return "";
}
/**
 * Banner height by device: under 6 inches, 32 dip in landscape (width greater than height) or 50
 * dip otherwise; 90 dip on larger screens.
 */
public static int  _getadsheight() throws Exception{
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()<6) { 
if (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)>anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)) { 
if (true) return anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32));
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
 };
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90));
 };
return 0;
}
/**
 * Moves the offset by 5 dip per tick; at 1920 px high and density 3 that is 15 px, so it wraps
 * after 129 ticks.
 */
public static String  _giftimer_tick() throws Exception{
_dyy = (int) (_dyy+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
if (_dyy>anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)) { 
_dyy = (int) (0);};
return "";
}
/**
 * Resets the per-activity state for each new instance; wrapper objects are created empty here and
 * initialised later in activity_create or _adjustlayout.
 */
public static String  _globals() throws Exception{
_animcounter = (int) (0);
_imgpath = "";
_soundstate = 0;
mostCurrent._media1 = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
mostCurrent._btsound = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._effimg = new anywheresoftware.b4a.objects.ImageViewWrapper();
_effcount = 0;
mostCurrent._bannerad = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
mostCurrent._iad = new anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper();
_dyy = (int) (0);
mostCurrent._lstflakes = new anywheresoftware.b4a.objects.collections.List();
_secs = 0;
// Allocates the 20 colour slots that _loadcolors later fills from index 1.
_colorcode = new int[(int) (20)];
;
mostCurrent._bitmap1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._bitmap2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_stimerok = anywheresoftware.b4a.keywords.Common.False;
_sadsok = anywheresoftware.b4a.keywords.Common.False;
_myappstart = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._stimer = new anywheresoftware.b4a.objects.Timer();
mostCurrent._spnl = new anywheresoftware.b4a.objects.PanelWrapper();
_mywidth = 0;
_myheight = 0;
mostCurrent._animimg = new anywheresoftware.b4a.objects.ImageViewWrapper();
_animcounter = (int) (0);
_timercounter = (int) (0);
_didshowmsg = anywheresoftware.b4a.keywords.Common.False;
// The ad helper is created here, but _ads._initialize runs only in activity_create.
mostCurrent._ads = new com.galrivio.flowme.adshelper();
mostCurrent._iad = new anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper();
return "";
}
/**
 * The interstitial's event handlers only log, or do nothing; showing the ad is decided in
 * _stimer_tick.
 */
public static String  _iad_adclosed() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("121364737","iad_AdClosed",0);
return "";
}
public static String  _iad_adopened() throws Exception{
return "";
}
public static String  _iad_failedtoreceivead(String _errorcode) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("121495809","iad not Received - Error Code: "+_errorcode,0);
return "";
}
public static String  _iad_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("121430273","iad Received",0);
return "";
}
/**
 * Uses the interstitial unit id kept by the starter module; the ad loads in the background, and
 * _stimer_tick checks getReady before showing it.
 */
public static String  _loadads() throws Exception{
mostCurrent._iad.Initialize(mostCurrent.activityBA,"iad",mostCurrent._starter._interstitial_ad);
mostCurrent._iad.LoadAd(mostCurrent.activityBA);
return "";
}
/**
 * Fills slots 1 to 15 with opaque colours, each from fixed red, green and blue values.
 */
public static String  _loadcolors() throws Exception{
_colorcode[(int) (1)] = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (255),(int) (0),(int) (0));
_colorcode[(int) (2)] = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (0),(int) (255),(int) (0));
_colorcode[(int) (3)] = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (0),(int) (0),(int) (255));
_colorcode[(int) (4)] = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (255),(int) (255),(int) (0));
_colorcode[(int) (5)] = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (0),(int) (255),(int) (255));
_colorcode[(int) (6)] = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (255),(int) (0),(int) (255));
_colorcode[(int) (7)] = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (128),(int) (0),(int) (0));
_colorcode[(int) (8)] = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (128),(int) (128),(int) (0));
_colorcode[(int) (9)] = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (0),(int) (128),(int) (0));
_colorcode[(int) (10)] = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (128),(int) (0),(int) (128));
_colorcode[(int) (11)] = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (0),(int) (128),(int) (128));
_colorcode[(int) (12)] = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (255),(int) (255),(int) (255));
_colorcode[(int) (13)] = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (173),(int) (255),(int) (47));
_colorcode[(int) (14)] = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (250),(int) (235),(int) (215));
_colorcode[(int) (15)] = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (255),(int) (250),(int) (205));
return "";
}
/**
 * Starts the language resumable sub; it returns as soon as the list dialog is shown.
 */
public static void  _loadlang() throws Exception{
ResumableSub_LoadLang rsub = new ResumableSub_LoadLang(null);
rsub.resume(processBA, null);
}
/**
 * When the non-looping title track ends, the state and icon switch to off, so the next tap on the
 * sound button plays it again.
 */
public static String  _media1_complete() throws Exception{
_soundstate = (int) (0);
mostCurrent._btsound.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"img/bt4-p.png").getObject()));
return "";
}
/**
 * Menu handlers pass on: language opens the list dialog, next opens the second help screen,
 * privacy reuses the label's click.
 */
public static String  _menulang_click() throws Exception{
_loadlang();
return "";
}
public static String  _menunext_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._shelp2.getObject()));
return "";
}
public static String  _menuprivacy_click() throws Exception{
_privacylbl_click();
return "";
}
/**
 * These three handlers are empty and return at once.
 */
public static String  _menutest_click() throws Exception{
return "";
}
public static String  _menutest2_click() throws Exception{
return "";
}
public static String  _menutest3_click() throws Exception{
return "";
}
/**
 * Opens the privacy policy page with an ACTION_VIEW intent, which lets the system pick an app to
 * show it.
 */
public static String  _privacylbl_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize(_i.ACTION_VIEW,"https://privacy.example/flowgame-policy");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_i.getObject()));
return "";
}
/**
 * Creates the process-wide timers and SQL objects once per process; activity_create and the
 * handlers initialise or open them later.
 */
public static String  _process_globals() throws Exception{
_giftimer = new anywheresoftware.b4a.objects.Timer();
_sql1 = new SQL();
_sql2 = new SQL();
_effecttimer = new anywheresoftware.b4a.objects.Timer();
_effecttimer2 = new anywheresoftware.b4a.objects.Timer();
return "";
}
/**
 * Clears the splash panel's children and detaches it from the activity.
 */
public static String  _remove_pnl() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("121299201","Remove_Pnl",0);
mostCurrent._spnl.RemoveAllViews();
mostCurrent._spnl.RemoveView();
return "";
}
/**
 * Gives a panel a background that shows the pushed image while pressed and the normal image in
 * every other state.
 */
public static String  _setpanelback(anywheresoftware.b4a.objects.PanelWrapper _p,String _fnone,String _fpushed) throws Exception{
anywheresoftware.b4a.objects.drawable.StateListDrawable _df = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bdown = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bnone = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bd = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bd2 = null;
_df = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_bdown = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bnone = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bd = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bd2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bd.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_fnone);
_bd2.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_fpushed);
_bnone.Initialize((android.graphics.Bitmap)(_bd.getObject()));
_bdown.Initialize((android.graphics.Bitmap)(_bd2.getObject()));
_df.Initialize();
_df.AddState(_df.State_Pressed,(android.graphics.drawable.Drawable)(_bdown.getObject()));
// The catch-all state is added after the pressed state because a state list uses the first
// matching entry; in the other order the pushed image would never show.
_df.AddCatchAllState((android.graphics.drawable.Drawable)(_bnone.getObject()));
_p.setBackground((android.graphics.drawable.Drawable)(_df.getObject()));
return "";
}
/**
 * Builds the splash panel over the whole screen with an icon, a title and an animated image, then
 * starts STimer at 200 ms to animate it and decide when to close it. Errors are logged, and the
 * splash may be left partly built.
 */
public static String  _showsplach() throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _ic = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b = null;
int _iw = 0;
int _ih = 0;
int _x = 0;
int _y = 0;
anywheresoftware.b4a.objects.LabelWrapper _l = null;
int _yl = 0;
int _w2 = 0;
int _y2 = 0;
try {
_mywidth = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA);
_myheight = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.LogImpl("121168132","ShowSplach",0);
// The timer and panel are created only once per instance; the panel is cleared and detached before
// it is added again, so repeated calls do not stack views.
if (mostCurrent._stimer.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._stimer.Initialize(processBA,"STimer",(long) (200));};
if (mostCurrent._spnl.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._spnl.Initialize(mostCurrent.activityBA,"");};
mostCurrent._spnl.RemoveAllViews();
mostCurrent._spnl.RemoveView();
mostCurrent._activity.AddView((android.view.View)(mostCurrent._spnl.getObject()),(int) (0),(int) (0),_mywidth,_myheight);
mostCurrent._spnl.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sback.png").getObject()));
_ic = new anywheresoftware.b4a.objects.ImageViewWrapper();
_b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_b.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"appicon.png");
_iw = 0;
_ih = 0;
_x = 0;
_y = 0;
_iw = (int) (0.6*_mywidth);
// The icon height is its width times the bitmap's height-to-width ratio. For a square icon on a
// 1080-wide screen, both values are 648.
_ih = (int) (_iw*(_b.getHeight()/(double)_b.getWidth()));
_x = (int) ((_mywidth-_iw)/2.0);
// The icon is centred at 60% of the width, 10% down the screen: x 216, y 192 for a 1080×1920
// screen.
_y = (int) (_myheight*0.1);
_ic.Initialize(mostCurrent.activityBA,"");
mostCurrent._spnl.AddView((android.view.View)(_ic.getObject()),_x,_y,_iw,_ih);
_ic.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_ic.setBitmap((android.graphics.Bitmap)(_b.getObject()));
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l.Initialize(mostCurrent.activityBA,"");
_l.setText(BA.ObjectToCharSequence("لعبة التوصيل"));
_l.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_l.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_l.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_yl = 0;
// The title goes 10 dip below the icon: 192 + 648 + 30 = 870.
_yl = (int) (_y+_ih+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_l.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("droidnaskh-bold.ttf"));
_l.BringToFront();
mostCurrent._spnl.AddView((android.view.View)(_l.getObject()),(int) (5),_yl,(int) (_mywidth-10),(int) (60));
// The title label is 60 px high, and the font is then fitted to that height.
_checkmyfontsize(_l);
_w2 = 0;
_y2 = 0;
// The animation area starts 70 px below the title's top: 940 in the example.
_y2 = (int) (_yl+70);
if (mostCurrent._animimg.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._animimg.Initialize(mostCurrent.activityBA,"");};
_w2 = (int) (0.4*_mywidth);
// The animation is a square 40% of the width, but it shrinks to the remaining height minus 5 when
// that is smaller.
if (_w2>_myheight-_y2) { 
_w2 = (int) (_myheight-_y2-5);};
// Centred in the leftover height: (1920 − 940 − 432) / 2 + 940 = 1214, with x = (1080 − 432) / 2 =
// 324.
_y2 = (int) ((_myheight-_y2-_w2)/2.0)+_y2;
mostCurrent._spnl.AddView((android.view.View)(mostCurrent._animimg.getObject()),(int) ((_mywidth-_w2)/2.0),_y2,_w2,_w2);
mostCurrent._animimg.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._animimg.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"zximg0.png").getObject()));
_timercounter = (int) (0);
// The tick counter is reset before enabling, so the 10-tick and 60-tick limits count from now.
mostCurrent._stimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("121168179","error",0);
 };
return "";
}
/**
 * Each 200 ms tick shows the next of the eight frames zximg0 to zximg7 and counts ticks; it closes
 * the splash with the interstitial once the ad is ready and at least 10 ticks (2 s) have passed,
 * or without it after 60 ticks (12 s).
 */
public static String  _stimer_tick() throws Exception{
try {
_animcounter = (int) (_animcounter+1);
// The frame index goes 1, 2, … 7, then back to 0.
if (_animcounter>7) { 
_animcounter = (int) (0);};
mostCurrent._animimg.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"zximg"+BA.NumberToString(_animcounter)+".png").getObject()));
_timercounter = (int) (_timercounter+1);
// The ad is shown only when it has loaded and the minimum time has passed; until then, ticks keep
// animating.
if (mostCurrent._iad.getReady()==anywheresoftware.b4a.keywords.Common.True && _timercounter>=10) { 
mostCurrent._stimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._iad.Show(mostCurrent.activityBA);
_remove_pnl();
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"MainAdsCount",BA.NumberToString(0));
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
// After the ad is shown, MainAdsCount is reset and a second panel removal is queued through the
// starter's helper 1000 ms later.
mostCurrent._starter._csu._callsubdelayedplus(main.getObject(),"Remove_Pnl",(int) (1000));
 }else if(_timercounter>=60) { 
mostCurrent._stimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._spnl.RemoveAllViews();
mostCurrent._spnl.RemoveView();
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("121233683","error",0);
 };
return "";
}
/**
 * Returns false for every key; with onKeyDown above, false makes Back close the activity, and
 * other keys go on to the default handling.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
return false;
}
/**
 * These empty subs are named after the events complete, inputlist_result and mobileads_ready,
 * which the resumable subs wait for.
 */
public static void  _complete(boolean _success) throws Exception{
}
public static void  _inputlist_result(int _result) throws Exception{
}
public static void  _mobileads_ready() throws Exception{
}
}
