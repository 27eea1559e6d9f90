/*
 * Runs a full-screen Android screen that shows one grid puzzle level and, once a rewarded video ad
 * has been earned, animates its stored solution path by path. Lifecycle callbacks forward into the
 * BA runtime, which raises the underscore-prefixed subs by event name. activity_create lays out
 * the board, loads the level from table flevel in daydata.db, draws path endpoints and bridges,
 * then overlays the ad and exit buttons. Board state lives in static arrays indexed by cell number
 * row*celldim+column, and blocks, minblocks, blockid and block2 carry the replay from solveme
 * through each Timer1 tick.
 */
package com.galrivio.flowme;

import android.app.Activity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Implements B4AActivity so the BA runtime can drive it. Static fields outlive any one instance,
 * and the static subs reach the per-instance views and wrappers through mostCurrent.
 */
public class shelpday extends Activity implements B4AActivity{
	/**
	 * The instance that is resumed or being created; set in onCreate and onResume, cleared in
	 * onPause unless dontPause is set. Every static sub dereferences it, so they must run only
	 * while some instance is current.
	 */
	public static shelpday mostCurrent;
	/**
	 * False until WaitForLayout sees a nonzero layout width; it keeps afterFirstLayout from
	 * running twice for one creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only for the first activity_create in this process; afterFirstLayout passes it as the
	 * firsttime argument and then clears it.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA shared by every instance; built once by the first onCreate and used for
	 * raising events, hooks and timers.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA bound to the layout. It is null from onCreate until afterFirstLayout, and
	 * onResume relies on that to skip posting a resume before creation has finished.
	 */
	BA activityBA;
	ActivityWrapper _activity;
	java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak link to an instance that paused without finishing; the next onCreate finishes it if it
     * is still alive and is not the new instance.
     */
    public static WeakReference<Activity> previousOne;
    	/**
    	 * When true, onPause still raises activity_pause but neither marks the BA paused nor
    	 * clears mostCurrent.
    	 */
    	public static boolean dontPause;
	/**
	 * Cached answer of subExists, looked up on the first key event and reused afterwards; null
	 * means not yet checked.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlcontainer = null;
public anywheresoftware.b4a.objects.PanelWrapper _transparentpanel = null;
public anywheresoftware.b4a.objects.PanelWrapper _movepanel = null;
/**
 * Side length of one grid cell in pixels, cwe divided by celldim; every board pixel position is a
 * row or column index scaled by this value.
 */
public static double _blockd = 0;
public static double _blockwe = 0;
public static double _blockhe = 0;
public static float _startx = 0f;
public static float _starty = 0f;
public static float _endx = 0f;
public static float _endy = 0f;
public static boolean _moveinprogress = false;
public static float _xgap = 0f;
public static String[] _mymovedir = null;
public static int _movepaneltag = 0;
public static boolean _foundpanel = false;
/**
 * Board width in pixels, 95% of the screen width; che is set equal to it, so the board is square.
 */
public static double _cwe = 0;
public static double _che = 0;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvstest = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvsplayer = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlplayer = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlgrid = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvgrid = null;
/**
 * Per-cell fill flag indexed by cell number; addplayer sets 1 for endpoints and deletecolor resets
 * cells to 0. With 250 slots, celldim times celldim must not exceed 250, which allows grids up to
 * 15 by 15.
 */
public static int[] _bstate = null;
/**
 * Color painted in each cell, indexed like bstate; deletecolor matches cells against it.
 */
public static int[] _bcolor = null;
/**
 * 1 where a cell holds a path endpoint; deletecolor uses it to draw endpoints back after clearing
 * a color.
 */
public static int[] _mainplayr = null;
/**
 * Number of paths on the board. loadplayer counts it up per path, while solveme and timer1_tick
 * reuse it as the number of the path being replayed, which selects its entry in colorcode.
 */
public static int _playerno = 0;
/**
 * Per-path completion flag indexed 1 to playerno; checkplayerstate raises WinSub only when none of
 * them is 0.
 */
public static int[] _colorcomplete = null;
public static int _blockdim = 0;
public static int[] _playrcolor = null;
/**
 * Path colors, filled at indexes 1 to 16 by loadcolors; index 0 stays 0, which getpfromcolor
 * returns for a color it does not know.
 */
public static int[] _colorcode = null;
public anywheresoftware.b4a.objects.LabelWrapper _datalbl = null;
public static boolean _youcandraw = false;
public static boolean _drawfinish = false;
public static int _drawcolor = 0;
public static int _workblock = 0;
public static int _startblock = 0;
public static int _lastblock = 0;
/**
 * Cells per side, read from the level data; cell loops run 0 to celldim-1 per axis and cell
 * numbers run 0 to celldim*celldim-1.
 */
public static int _celldim = 0;
public static double _linedim = 0;
public anywheresoftware.b4a.objects.ImageViewWrapper _moveimg = null;
public anywheresoftware.b4a.objects.MediaPlayerWrapper _media1 = null;
public anywheresoftware.b4a.objects.MediaPlayerWrapper _media2 = null;
public static int _workcellno = 0;
public static int _workmove = 0;
public static int _timercount = 0;
public static int _movecounter = 0;
public anywheresoftware.b4a.objects.LabelWrapper _lbl1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl3 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl4 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl5 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl6 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _dataimg = null;
/**
 * Y offset where the board layers start: bottom of the top info label plus 5 dip.
 */
public static int _worktop = 0;
public static int _soundstate = 0;
public static int _mystars = 0;
public anywheresoftware.b4a.objects.PanelWrapper _bpnl = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _animimg = null;
public static int _animcounter = 0;
public static anywheresoftware.b4a.objects.Timer _timer1 = null;
public static anywheresoftware.b4a.objects.Timer _giftimer = null;
public anywheresoftware.b4a.objects.PanelWrapper _winpnl = null;
public static int _animcounter2 = 0;
/**
 * Level id that solveme replays; taken from datamod._helplevelid in activity_create and again on
 * each button panel click.
 */
public static int _solveid = 0;
/**
 * Solution paths for the replay, one string per path, each a comma list of cell numbers.
 */
public static String[] _blocks = null;
/**
 * Index into blocks of the path being animated.
 */
public static int _blockid = 0;
/**
 * Index into minblocks of the end cell of the next segment; the segment starts at block2-1, so a
 * path begins with block2 at 1.
 */
public static int _block2 = 0;
/**
 * Cell numbers of the path being animated, split from blocks[blockid].
 */
public static String[] _minblocks = null;
public anywheresoftware.b4a.objects.collections.Map _map1 = null;
public anywheresoftware.b4a.objects.collections.Map _map2 = null;
public com.galrivio.flowme.adshelper _ads = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper _adview1 = null;
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
public static int _slovestart = 0;
public static boolean _levelhavebridge = false;
public anywheresoftware.b4a.objects.PanelWrapper _bigpnl = null;
public anywheresoftware.b4a.objects.ButtonWrapper _bt1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _bt2 = null;
/**
 * True once a reward has been earned, or when datamod already reports one; the next bt1 click then
 * shows the solution instead of an ad.
 */
public static boolean _videook = false;
/**
 * Count of bridge cells in the current level; bridgeblock is filled from index 1 up to this count.
 */
public static int _bridgeno = 0;
/**
 * Bridge cell numbers at indexes 1 to bridgeno; with five slots a level can list at most four
 * bridges.
 */
public static int[] _bridgeblock = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvsbridge = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlbridge = null;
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
public com.galrivio.flowme.checkforuse _checkforuse = null;
public com.galrivio.flowme.checkforuse2 _checkforuse2 = null;
public com.galrivio.flowme.datamod _datamod = null;
public com.galrivio.flowme.dbutils _dbutils = null;
public com.galrivio.flowme.shelp1 _shelp1 = null;
public com.galrivio.flowme.shelp4 _shelp4 = null;
public com.galrivio.flowme.starter _starter = null;
public com.galrivio.flowme.statemanager _statemanager = null;

/**
 * Looks up the class named main in the application package and invokes its static
 * initializeProcessGlobals by reflection; any reflection failure is rethrown unchecked and ends
 * creation.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }

/**
 * Passed to the ads helper together with the prefix RewardAd, matching the rewardad_ subs of this
 * module.
 */
public static Class<?> getObject() {
		return shelpday.class;
	}

/**
 * A registered onkeydown hook can consume the key first; otherwise an activity_keypress sub, when
 * one exists, decides.
 */
@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later the back key is reported consumed at once and the sub runs on a
			// later handler pass instead of inside onKeyDown.
			if (keyCode == android.view.KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			// Other keys are raised synchronously; a true or null result from the sub consumes the
			// key.
			if (new HandleKeyDelayed().runDirectly(keyCode))
				return true;
		}
		return super.onKeyDown(keyCode,event);
		}
   
	/**
	 * Mirrors onKeyDown for key release, without the delayed back-key path; the sub is raised with
	 * the activity wrapper as sender.
	 */
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =(Boolean) processBA.raiseEvent2(_activity, false, 
                       "activity_keyup", false, keyCode);
			 if (res == null || res)
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	/**
	 * setIntent makes getIntent return the new intent before the hook sees it.
	 */
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
	/**
	 * Ignored for an instance that never finished creation (_activity null) or is no longer
	 * mostCurrent, so a stale instance cannot raise pause for the current one.
	 */
	@Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (shelpday) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (shelpday) Pause event (activity is not paused). **");
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Only a real pause marks the BA paused and drops mostCurrent; static subs running after
        // this would see null.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance paused without finishing is remembered so that a later onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	/**
	 * Clears previousOne even when it refers to another instance.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * Becomes mostCurrent before posting, so ResumeMessage can check that it still is when it
     * runs.
     */
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Posted resume that raises activity_resume only if its instance is still mostCurrent when the
     * handler runs; the weak reference does not keep a finished instance alive.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (shelpday) Resume **");
            if (mostCurrent != null)
			    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	/**
	 * Results go through processBA first; the hook receives only the two codes, not the data
	 * intent.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals sub, which resets every per-activity field before activity_create runs.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises one activity_permissionresult per permission; a grant result of 0,
     * PackageManager.PERMISSION_GRANTED, maps to true. Both arrays must have the same length.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

/**
 * Creation is split in two: this part sets window flags and an empty BALayout, and the rest waits
 * for WaitForLayout so views can be sized from real dimensions.
 */
public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The first creation in the process builds processBA and sets the device scale; a later
		// one instead finishes a surviving earlier instance.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.galrivio.flowme", "com.galrivio.flowme.shelpday");
			 processBA.loadHtSubs(this.getClass());
			float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
			BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (shelpday).");
				p.finish();
			}
		}
        // Stays marked paused until afterFirstLayout raises activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Window features must be requested before setContentView below, or Android throws.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		
        // The shared weak link to the activity BA is cleared until afterFirstLayout sets the new
        // one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // When startFromActivity returns true the layout wait is scheduled here after 5 ms;
        // otherwise this method does not schedule wl itself.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a width, then pins its current size into the layout
	 * params and runs afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
			// A zero width means no layout pass has happened yet.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Returns at once if another instance became current meanwhile. Builds the activity BA and
	 * wrapper, resets globals, raises activity_create and, if still current, raises
	 * activity_resume directly, since onResume ran while activityBA was null and posted nothing.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.galrivio.flowme", "com.galrivio.flowme.shelpday");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.galrivio.flowme.shelpday", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals are reset first, then activity globals, so activity_create sees both.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (shelpday) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may finish or replace this instance; in that case no resume is raised.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (shelpday) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection so menu items added in activity_create are
        // rebuilt.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	/**
	 * Items collected here become menu entries in onCreateOptionsMenu; the list is created on
	 * first use.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Enables the action bar home button when an activity_actionbarhomeclick sub exists, lets a
	 * hook take over, then adds each collected item with its icon, optional bar placement and a
	 * click listener. With no items it returns false and no menu is shown.
	 */
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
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
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // Value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Event names are lower-cased with BA.cul, so a click raises the lower-case
			// eventname_click sub.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 /**
  * The home button raises activity_actionbarhomeclick; every other item goes to the default
  * handling.
  */
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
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
     * Raised only when a matching sub exists.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises eventName_click with the item title as sender and always reports the click handled.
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
     * Key handler used both synchronously and as a posted Runnable; kc carries the key code for
     * the posted case.
     */
    private class HandleKeyDelayed implements Runnable {
        public int kc;
        public void run() {
            runDirectly(kc);
        }
        /**
         * Returns true when the key is consumed.
         */
        public boolean runDirectly(int keycode) {
            Boolean res =(Boolean) processBA.raiseEvent2(_activity, false, 
                   "activity_keypress", false, keycode);
            if (res == null || res)
                return true;
            // an unhandled back key closes the activity
            if (keycode == android.view.KeyEvent.KEYCODE_BACK) {
                shelpday.this.finish();
                return true;
            }
            return false;
        }
    }
/**
 * Steps run in a fixed order: background and sounds, database, panels and timers, then colors
 * before any path is drawn, then the screen layout that sets worktop and cwe, then the level,
 * which needs both. The help overlay comes last so it lies above the board.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"back1.jpg").getObject()));
mostCurrent._media1.Initialize();
mostCurrent._media1.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"e2.ogg");
mostCurrent._media2.Initialize();
mostCurrent._media2.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"s1.ogg");
// daydata.db is opened from the internal files directory with create set to False, so the file
// must already exist.
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"daydata.db",anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlcontainer.Initialize(mostCurrent.activityBA,"");
mostCurrent._pnlgrid.Initialize(mostCurrent.activityBA,"");
// solveme re-initializes Timer1 with an interval taken from the grid size before enabling it.
_timer1.Initialize(processBA,"Timer1",(long) (200));
_giftimer.Initialize(processBA,"GifTimer",(long) (200));
_giftimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._winpnl.Initialize(mostCurrent.activityBA,"");
_loadcolors();
_adjustscreen();
_solveid = mostCurrent._datamod._helplevelid;
_loadwork(mostCurrent._datamod._helplevelid);
mostCurrent._ads._initialize(processBA);
// Starts loading a rewarded ad; the outcome arrives in rewardad_receivead or
// rewardad_failedtoreceivead, which update bt1.
mostCurrent._ads._fetchrewardedvideoad(mostCurrent._starter._rewardedvideo_ad,shelpday.getObject(),"RewardAd");
_showpnl();
return "";
}
/**
 * The media players are released only when the user closes the screen; a plain pause keeps them
 * loaded.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
if (_userclosed) { 
mostCurrent._media1.Release();
mostCurrent._media2.Release();
 };
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Finds the row of cell1 by scanning the grid, derives the column, and draws bridge.png into that
 * cell's square on the bridge layer. Example: celldim 6, blockd 50, cell 14 is row 2, column 2,
 * giving the rectangle (100,100)-(150,150).
 */
public static String  _addbridge(int _cell1) throws Exception{
int _row1 = 0;
int _px1 = 0;
int _py1 = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _mybit = null;
int _x2 = 0;
int _i = 0;
int _j = 0;
boolean _b1 = false;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _myrect = null;
_row1 = 0;
_px1 = 0;
_py1 = 0;
_x2 = 0;
_i = 0;
_j = 0;
_b1 = false;
_b1 = anywheresoftware.b4a.keywords.Common.False;
{
final int step9 = 1;
final int limit9 = (int) (_celldim-1);
_i = (int) (0) ;
for (;(step9 > 0 && _i <= limit9) || (step9 < 0 && _i >= limit9) ;_i = ((int)(0 + _i + step9))  ) {
{
final int step10 = 1;
final int limit10 = (int) (_celldim-1);
_j = (int) (0) ;
for (;(step10 > 0 && _j <= limit10) || (step10 < 0 && _j >= limit10) ;_j = ((int)(0 + _j + step10))  ) {
_x2 = (int) (_i*_celldim+_j);
if (_cell1==_x2) {
_py1 = _i;
_px1 = _j;
_b1 = anywheresoftware.b4a.keywords.Common.True;
if (true) break;
 };
 }
}
;
if (_b1==anywheresoftware.b4a.keywords.Common.True) { 
if (true) break;};
 }
}
;
_myrect = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
// The column is cell1 minus row*celldim; if cell1 lies outside the grid the scan leaves row 0 and
// the column equals cell1.
_px1 = (int) (_cell1-(_py1*_celldim));
_px1 = (int) (_px1*_blockd);
_py1 = (int) (_py1*_blockd);
_mybit = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_mybit.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bridge.png");
_myrect.Initialize(_px1,_py1,(int) (_px1+_blockd),(int) (_py1+_blockd));
mostCurrent._cvsbridge.DrawBitmap((android.graphics.Bitmap)(_mybit.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_myrect.getObject()));
mostCurrent._pnlbridge.Invalidate();
return "";
}
/**
 * Draws a filled circle of radius 0.4 blockd at the center of cell1 on the player layer and marks
 * the cell filled, colored and as an endpoint; playerno1 is not read. Example: celldim 6, blockd
 * 50, cell 8 is row 1, column 2, center (125,75), radius 20.
 */
public static String  _addplayer(int _cell1,int _color,int _playerno1) throws Exception{
int _j = 0;
int _i = 0;
int _x2 = 0;
int _py1 = 0;
int _px1 = 0;
boolean _b1 = false;
_j = 0;
_i = 0;
_x2 = 0;
_py1 = 0;
_px1 = 0;
_b1 = false;
_b1 = anywheresoftware.b4a.keywords.Common.False;
{
final int step6 = 1;
final int limit6 = (int) (_celldim-1);
_i = (int) (0) ;
for (;(step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6) ;_i = ((int)(0 + _i + step6))  ) {
{
final int step7 = 1;
final int limit7 = (int) (_celldim-1);
_j = (int) (0) ;
for (;(step7 > 0 && _j <= limit7) || (step7 < 0 && _j >= limit7) ;_j = ((int)(0 + _j + step7))  ) {
_x2 = (int) (_i*_celldim+_j);
if (_cell1==_x2) {
_py1 = _i;
_px1 = _j;
_b1 = anywheresoftware.b4a.keywords.Common.True;
if (true) break;
 };
 }
}
;
if (_b1==anywheresoftware.b4a.keywords.Common.True) { 
if (true) break;};
 }
}
;
_px1 = (int) (_cell1-(_py1*_celldim));
mostCurrent._cvsplayer.DrawCircle((int) (_px1*_blockd+_blockd/(double)2),(int) (_py1*_blockd+_blockd/(double)2),(float) (_blockd*0.4),_color,anywheresoftware.b4a.keywords.Common.True,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
mostCurrent._pnlplayer.Invalidate();
_bstate[_cell1] = (int) (1);
_bcolor[_cell1] = _color;
_mainplayr[_cell1] = (int) (1);
return "";
}
/**
 * Rebuilds the four board layers on the same rectangle at worktop: grid, bridge, path and player,
 * added in that order so later ones draw on top. Each layer is removed before being added again,
 * so repeated calls, from adjustscreen and then loadplayer, leave one copy of each.
 */
public static String  _adjustlayout() throws Exception{
float _w = 0f;
int _j = 0;
_xgap = (float) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.05/(double)2);
_che = _cwe;
// On the first call, from adjustscreen, celldim is still 0 and blockd is infinite until loadplayer
// calls this again with the level size. Example: cwe 950 and celldim 5 give cells of 190 pixels.
_blockd = _che/(double)_celldim*1.00;
mostCurrent._pnlcontainer.RemoveAllViews();
mostCurrent._pnlcontainer.RemoveView();
mostCurrent._pnlgrid.RemoveAllViews();
mostCurrent._pnlgrid.RemoveView();
// Left edge centers the board: with a 400 pixel screen and cwe 380 it is (400-380)/2 = 10.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlgrid.getObject()),(int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_cwe)/(double)2),_worktop,(int) (_cwe),(int) (_che));
mostCurrent._pnlgrid.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (50),(int) (0),(int) (0),(int) (0)));
// Of the two colors set, black at alpha 150 is the one that stays.
mostCurrent._pnlgrid.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (150),(int) (0),(int) (0),(int) (0)));
mostCurrent._cvgrid.Initialize((android.view.View)(mostCurrent._pnlgrid.getObject()));
// Line width is 0.5% of the board side, and celldim+1 lines are drawn each way. Example: cwe 1000,
// celldim 5 give width 5 and positions 2.5, 200, 400, 600, 800 and 995, so the full width of both
// outer lines stays inside the panel.
_w = (float) (_che*0.005);
_j = 0;
// grid lines, the outer ones pulled inside the panel
{
final int step10 = 1;
final int limit10 = _celldim;
_j = (int) (0) ;
for (;(step10 > 0 && _j <= limit10) || (step10 < 0 && _j >= limit10) ;_j = ((int)(0 + _j + step10))  ) {
float _r = (float) (_j*_blockd);
if (_j==0) { 
_r = (float) (_r+_w/(double)2);
 };
if (_j==_celldim) { 
_r = _r-_w;
 };
mostCurrent._cvgrid.DrawLine(_r,(float) (0),_r,(float) (_cwe),anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (200),(int) (255),(int) (255),(int) (204)),_w);
_r = (float) (_j*_blockd);
if (_j==0) { 
_r = (float) (_r+_w/(double)2);
 };
if (_j==_celldim) { 
_r = _r-_w;
 };
mostCurrent._cvgrid.DrawLine((float) (0),_r,(float) (_cwe),_r,anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (200),(int) (255),(int) (255),(int) (204)),_w);
 }
};
mostCurrent._pnlgrid.Invalidate();
// Bridge and player panels are created once here; pnlgrid and pnlcontainer were initialized in
// activity_create.
if (mostCurrent._pnlbridge.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._pnlbridge.Initialize(mostCurrent.activityBA,"");};
mostCurrent._pnlbridge.RemoveAllViews();
mostCurrent._pnlbridge.RemoveView();
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlbridge.getObject()),(int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_cwe)/(double)2),_worktop,(int) (_cwe),(int) (_che));
mostCurrent._pnlbridge.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// Tags 100, 0 and 200 tell the three transparent layers apart.
mostCurrent._pnlbridge.setTag((Object)(100));
mostCurrent._cvsbridge.Initialize((android.view.View)(mostCurrent._pnlbridge.getObject()));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlcontainer.getObject()),(int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_cwe)/(double)2),_worktop,(int) (_cwe),(int) (_che));
mostCurrent._pnlcontainer.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._pnlcontainer.setTag((Object)(0));
// cvstest draws on the path layer; deletecolor and timer1_tick paint into it.
mostCurrent._cvstest.Initialize((android.view.View)(mostCurrent._pnlcontainer.getObject()));
if (mostCurrent._pnlplayer.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._pnlplayer.Initialize(mostCurrent.activityBA,"");};
mostCurrent._pnlplayer.RemoveAllViews();
mostCurrent._pnlplayer.RemoveView();
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlplayer.getObject()),(int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_cwe)/(double)2),_worktop,(int) (_cwe),(int) (_che));
mostCurrent._pnlplayer.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._pnlplayer.setTag((Object)(200));
mostCurrent._cvsplayer.Initialize((android.view.View)(mostCurrent._pnlplayer.getObject()));
return "";
}
/**
 * Lays out the top info label, sizes its font against sample text, fixes worktop and cwe, places
 * the button panel below the board and calls adjustlayout. Example at density 1 on a 400 by 700
 * screen: worktop 47, cwe 380, usable height 630, the gap 630-427 = 203 is capped to 70, so the
 * panel is 107 by 70 at top 432.
 */
public static String  _adjustscreen() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p1 = null;
mostCurrent._datalbl.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._datalbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._datalbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._datalbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._datalbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
mostCurrent._datalbl.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("droidnaskh-bold.ttf"));
// sample text, used only to size the font
mostCurrent._datalbl.setText(BA.ObjectToCharSequence("المستوى : 1000 12x12"));
mostCurrent._datalbl.setText(BA.ObjectToCharSequence(mostCurrent._datalbl.getText()+" أفضل حل : 10 خطوات"));
// The size found for the longest expected text is kept, and the text is cleared until loadplayer
// writes the real level line.
mostCurrent._datalbl.setTextSize((float) (_checkmyfontsize(mostCurrent._datalbl)));
mostCurrent._datalbl.setText(BA.ObjectToCharSequence(""));
_worktop = (int) (mostCurrent._datalbl.getTop()+mostCurrent._datalbl.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
_cwe = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.95;
_p1 = new anywheresoftware.b4a.objects.PanelWrapper();
int _usableheight = (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)));
// The button height is what remains below the board inside the screen height minus 70 dip, at most
// 70 dip; on a short screen it can come out zero or negative.
int _btheight = (int) (_usableheight-(_worktop+_cwe));
if (_btheight>anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70))) { 
_btheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70));
 };
int _btwidth = (int) (_btheight*1.53);
_p1.Initialize(mostCurrent.activityBA,"ButtonPnl");
mostCurrent._activity.AddView((android.view.View)(_p1.getObject()),(int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_btwidth)/(double)2),(int) (_worktop+_cwe+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),_btwidth,_btheight);
// The panel shows bt1-p.png while pressed and bt1.png otherwise; its ButtonPnl click replays the
// solution.
_setpanelback(_p1,"img2/bt1.png","img2/bt1-p.png");
_adjustlayout();
return "";
}
/**
 * Before a reward, a click shows the rewarded ad if the helper reports one loaded, or starts
 * loading another. After a reward it closes the overlay, starts the replay and clears videook, so
 * each reward yields one replay through this button.
 */
public static String  _bt1_click() throws Exception{
if (_videook==anywheresoftware.b4a.keywords.Common.False) { 
if (mostCurrent._ads._isavailablerewardedvideoad()) { 
mostCurrent._ads._showrewardedvideoad();
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("136503557","wait... loading reward ad",0);
mostCurrent._ads._fetchrewardedvideoad(mostCurrent._starter._rewardedvideo_ad,shelpday.getObject(),"RewardAd");
 };
 }else {
mostCurrent._bigpnl.RemoveAllViews();
mostCurrent._bigpnl.RemoveView();
_solveme();
_videook = anywheresoftware.b4a.keywords.Common.False;
 };
return "";
}
/**
 * Finishing raises activity_pause with userclosed true, which releases both media players.
 */
public static String  _bt2_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Reloads the level, which clears the board arrays and re-adds the layers, then starts a fresh
 * replay; videook is not checked.
 */
public static String  _buttonpnl_click() throws Exception{
_solveid = mostCurrent._datamod._helplevelid;
_loadwork(mostCurrent._datamod._helplevelid);
_solveme();
return "";
}
// Returns the index of the cell under (px, py); a coordinate outside the grid counts as 0.
public static int  _checkblock(float _px,float _py) throws Exception{
// Example: celldim 6, blockd 50, point (120,70): column 2 since 100 <= 120 <= 150, row 1 since 50
// <= 70 <= 100, giving cell 8. Both bounds are inclusive, so a point on a shared edge such as x =
// 100 falls in the lower column, 1.
int _j = 0;
int _i = 0;
_j = 0;
_i = 0;
{
final int step3 = 1;
final int limit3 = (int) (_celldim-1);
_j = (int) (0) ;
for (;(step3 > 0 && _j <= limit3) || (step3 < 0 && _j >= limit3) ;_j = ((int)(0 + _j + step3))  ) {
if (_px>=(int) (_j*_blockd) && _px<=(int) (_j*_blockd+_blockd)) { 
if (true) break;};
 }
// When no column matches, the loop exits with j equal to celldim, which is reset to 0; rows are
// handled the same way.
if (_j>limit3) _j = 0;
}
;
{
final int step6 = 1;
final int limit6 = (int) (_celldim-1);
_i = (int) (0) ;
for (;(step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6) ;_i = ((int)(0 + _i + step6))  ) {
if (_py>=(int) (_i*_blockd) && _py<=(int) (_i*_blockd+_blockd)) { 
if (true) break;};
 }
if (_i>limit6) _i = 0;
}
;
if (true) return (int) (_i*_celldim+_j);
return 0;
}
/**
 * Tries text sizes 15 to 40 on the label's own text; at the first size whose measured height
 * reaches the label height it backs off 3, sets and returns that size. Example: if 24 is the first
 * to reach it, 21 is set and returned. If none does, the label is left at 40 and 15 is returned.
 */
public static int  _checkmyfontsize(anywheresoftware.b4a.objects.LabelWrapper _mylabel) throws Exception{
anywheresoftware.b4a.objects.StringUtils _st1 = null;
int _j = 0;
int _targetheight = 0;
_st1 = new anywheresoftware.b4a.objects.StringUtils();
_j = 0;
_targetheight = (int) (_mylabel.getHeight());
// grows the text until it fills the label height, then steps back 3
{
final int step5 = 1;
final int limit5 = (int) (40);
_j = (int) (15) ;
for (;(step5 > 0 && _j <= limit5) || (step5 < 0 && _j >= limit5) ;_j = ((int)(0 + _j + step5))  ) {
_mylabel.setTextSize((float) (_j));
if (_st1.MeasureMultilineTextHeight((android.widget.TextView)(_mylabel.getObject()),BA.ObjectToCharSequence(_mylabel.getText()))>=_targetheight) { 
_j = (int) (_j-3);
_mylabel.setTextSize((float) (_j));
if (true) return _j;
 };
 }
}
;
if (true) return (int) (15);
return 0;
}
/**
 * Scans completion flags of paths 1 to playerno and stops at the first zero. With every flag set,
 * or with playerno 0, WinSub is called through CallSubDelayed, so it runs after the current event
 * returns.
 */
public static String  _checkplayerstate() throws Exception{
int _j = 0;
_j = 0;
{
final int step2 = 1;
final int limit2 = _playerno;
_j = (int) (1) ;
for (;(step2 > 0 && _j <= limit2) || (step2 < 0 && _j >= limit2) ;_j = ((int)(0 + _j + step2))  ) {
if (_colorcomplete[_j]==0) { 
if (true) return "";};
 }
}
;
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,"","WinSub");
return "";
}
// Level data is stored Base64 encoded.
public static String  _decrypt(String _txt) throws Exception{
// The result is the Base64-decoded bytes read as UTF-8 text; no key or cipher is involved.
anywheresoftware.b4a.agraham.encryption.Base64 _b64 = null;
_b64 = new anywheresoftware.b4a.agraham.encryption.Base64();
if (true) return _b64.DecodeStoS(_txt,"UTF8");
return "";
}
/**
 * Walks every cell; each one holding this color gets its square on the path layer filled with
 * Colors.Transparent and is marked empty. Endpoint cells then get their circle drawn again in
 * drawcolor and are marked filled.
 */
public static String  _deletecolor(int _color) throws Exception{
int _j = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _myrect = null;
_j = 0;
{
final int step3 = 1;
final int limit3 = (int) (_celldim*_celldim-1);
_j = (int) (0) ;
for (;(step3 > 0 && _j <= limit3) || (step3 < 0 && _j >= limit3) ;_j = ((int)(0 + _j + step3))  ) {
if (_bcolor[_j]==_color) { 
mostCurrent._map1 = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._map1.Initialize();
// The map created just above is replaced by the one getblockxy2 returns, whose X and Y hold the
// cell's top-left corner.
mostCurrent._map1 = _getblockxy2(_j);
anywheresoftware.b4a.keywords.Common.LogImpl("137617670",BA.NumberToString(_j)+":"+BA.NumberToString(_bcolor[_j])+":"+BA.NumberToString(_color),0);
_myrect = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_myrect.Initialize((int) (BA.ObjectToNumber(mostCurrent._map1.Get((Object)("X")))),(int) (BA.ObjectToNumber(mostCurrent._map1.Get((Object)("Y")))),(int) (BA.ObjectToNumber(mostCurrent._map1.Get((Object)("X")))+_blockd),(int) (BA.ObjectToNumber(mostCurrent._map1.Get((Object)("Y")))+_blockd));
mostCurrent._cvstest.DrawRect((android.graphics.Rect)(_myrect.getObject()),anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.True,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
_bstate[_j] = (int) (0);
mostCurrent._pnlcontainer.Invalidate();
if (_mainplayr[_j]==1) { 
mostCurrent._cvstest.DrawCircle((float) (BA.ObjectToNumber(mostCurrent._map1.Get((Object)("X")))+_blockd*0.5),(float) (BA.ObjectToNumber(mostCurrent._map1.Get((Object)("Y")))+_blockd*0.5),(float) (_blockd*0.4),_drawcolor,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_bstate[_j] = (int) (1);
 };
 };
 }
}
;
mostCurrent._pnlcontainer.Invalidate();
return "";
}
/**
 * Same row scan as addplayer, returning the cell center in a new Map under keys X and Y. Example:
 * celldim 6, blockd 50, cell 8 gives X 125, Y 75.
 */
public static anywheresoftware.b4a.objects.collections.Map  _getblockxy(int _cell1) throws Exception{
anywheresoftware.b4a.objects.collections.Map _m1 = null;
float _px = 0f;
float _py = 0f;
int _j = 0;
int _i = 0;
int _x2 = 0;
int _py1 = 0;
int _px1 = 0;
boolean _b1 = false;
_m1 = new anywheresoftware.b4a.objects.collections.Map();
_m1.Initialize();
_m1.Clear();
_px = 0f;
_py = 0f;
_j = 0;
_i = 0;
_x2 = 0;
_py1 = 0;
_px1 = 0;
_b1 = false;
_b1 = anywheresoftware.b4a.keywords.Common.False;
{
final int step11 = 1;
final int limit11 = (int) (_celldim-1);
_i = (int) (0) ;
for (;(step11 > 0 && _i <= limit11) || (step11 < 0 && _i >= limit11) ;_i = ((int)(0 + _i + step11))  ) {
{
final int step12 = 1;
final int limit12 = (int) (_celldim-1);
_j = (int) (0) ;
for (;(step12 > 0 && _j <= limit12) || (step12 < 0 && _j >= limit12) ;_j = ((int)(0 + _j + step12))  ) {
_x2 = (int) (_i*_celldim+_j);
if (_cell1==_x2) {
_py1 = _i;
_px1 = _j;
_b1 = anywheresoftware.b4a.keywords.Common.True;
if (true) break;
 };
 }
}
;
if (_b1==anywheresoftware.b4a.keywords.Common.True) { 
if (true) break;};
 }
}
;
_px1 = (int) (_cell1-(_py1*_celldim));
// center of the cell
_px = (float) (_px1*_blockd+_blockd*0.5);
_py = (float) (_py1*_blockd+_blockd*0.5);
_m1.Put((Object)("X"),(Object)(_px));
_m1.Put((Object)("Y"),(Object)(_py));
if (true) return _m1;
return null;
}
/**
 * Same as getblockxy but returns the top-left corner and logs the cell with its column and row;
 * cell 8 in that grid gives X 100, Y 50.
 */
public static anywheresoftware.b4a.objects.collections.Map  _getblockxy2(int _cell1) throws Exception{
anywheresoftware.b4a.objects.collections.Map _m1 = null;
float _px = 0f;
float _py = 0f;
int _j = 0;
int _i = 0;
int _x2 = 0;
int _py1 = 0;
int _px1 = 0;
boolean _b1 = false;
_m1 = new anywheresoftware.b4a.objects.collections.Map();
_m1.Initialize();
_m1.Clear();
_px = 0f;
_py = 0f;
_j = 0;
_i = 0;
_x2 = 0;
_py1 = 0;
_px1 = 0;
_b1 = false;
_b1 = anywheresoftware.b4a.keywords.Common.False;
{
final int step11 = 1;
final int limit11 = (int) (_celldim-1);
_i = (int) (0) ;
for (;(step11 > 0 && _i <= limit11) || (step11 < 0 && _i >= limit11) ;_i = ((int)(0 + _i + step11))  ) {
{
final int step12 = 1;
final int limit12 = (int) (_celldim-1);
_j = (int) (0) ;
for (;(step12 > 0 && _j <= limit12) || (step12 < 0 && _j >= limit12) ;_j = ((int)(0 + _j + step12))  ) {
_x2 = (int) (_i*_celldim+_j);
if (_cell1==_x2) {
_py1 = _i;
_px1 = _j;
_b1 = anywheresoftware.b4a.keywords.Common.True;
if (true) break;
 };
 }
}
;
if (_b1==anywheresoftware.b4a.keywords.Common.True) { 
if (true) break;};
 }
}
;
_px1 = (int) (_cell1-(_py1*_celldim));
// top-left corner of the cell
_px = (float) (_px1*_blockd);
_py = (float) (_py1*_blockd);
_m1.Put((Object)("X"),(Object)(_px));
_m1.Put((Object)("Y"),(Object)(_py));
anywheresoftware.b4a.keywords.Common.LogImpl("137748762",BA.NumberToString(_cell1)+"::"+BA.NumberToString(_px1)+":"+BA.NumberToString(_py1),0);
if (true) return _m1;
return null;
}
/**
 * Hit-tests the point against each child ViewGroup of the path layer in child order, with strict
 * bounds so points on an edge miss. The first hit sets foundpanel and movepaneltag from its tag
 * and is returned; with no hit foundpanel is cleared and a wrapper around null comes back, so
 * callers must test foundpanel before using the result.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _getpanel(float _px,float _py) throws Exception{
int _i1 = 0;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
_i1 = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("137879809",BA.NumberToString(mostCurrent._pnlcontainer.getNumberOfViews()),0);
{
final int step4 = 1;
final int limit4 = (int) (mostCurrent._pnlcontainer.getNumberOfViews()-1);
_i1 = (int) (0) ;
for (;(step4 > 0 && _i1 <= limit4) || (step4 < 0 && _i1 >= limit4) ;_i1 = ((int)(0 + _i1 + step4))  ) {
if (mostCurrent._pnlcontainer.GetView(_i1).getObjectOrNull() instanceof android.view.ViewGroup) { 
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._pnlcontainer.GetView(_i1).getObject()));
if (_px>_p.getLeft() && _px<(_p.getLeft()+_p.getWidth()) && _py>_p.getTop() && _py<(_p.getTop()+_p.getHeight())) { 
_foundpanel = anywheresoftware.b4a.keywords.Common.True;
_movepaneltag = (int) (BA.ObjectToNumber(_p.getTag()));
if (true) return _p;
 };
};
 }
}
;
_foundpanel = anywheresoftware.b4a.keywords.Common.False;
if (true) return (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Null));
return null;
}
/**
 * Returns the first path number from 1 to playerno whose color equals col, or 0 when none does;
 * index 0 of colorcode is not searched.
 */
public static int  _getpfromcolor(int _col) throws Exception{
int _j = 0;
_j = 0;
{
final int step2 = 1;
final int limit2 = _playerno;
_j = (int) (1) ;
for (;(step2 > 0 && _j <= limit2) || (step2 < 0 && _j >= limit2) ;_j = ((int)(0 + _j + step2))  ) {
if (_colorcode[_j]==_col) { 
if (true) return _j;
 };
 }
}
;
if (true) return (int) (0);
return 0;
}
/**
 * Copies a width by height block of pixels starting at (x, y) into a new array through
 * Bitmap.getPixels, with the row stride equal to width. The array holds exactly width*height
 * values, so offset must be 0 and the block must lie inside the bitmap.
 */
public static int[]  _getpixels(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp,int _offset,int _stride,int _x,int _y,int _width,int _height) throws Exception{
anywheresoftware.b4j.object.JavaObject _javabmp = null;
int[] _array = null;
_javabmp = new anywheresoftware.b4j.object.JavaObject();
_javabmp.setObject((android.graphics.Bitmap)(_bmp.getObject()));
_array = new int[(int) (_width*_height)];
;
// Bitmap.getPixels fills the array, using the width as stride
_javabmp.RunMethod("getPixels",new Object[]{(Object)(_array),(Object)(_offset),(Object)(_width),(Object)(_x),(Object)(_y),(Object)(_width),(Object)(_height)});
if (true) return _array;
return null;
}
/**
 * Resets every per-activity field and allocates fresh arrays: 250 cells of board state, 50 entries
 * of path data, 100 move directions and 5 bridge slots. It runs from afterFirstLayout before each
 * activity_create, so a recreated screen starts from an empty board; fields created in
 * process_globals are not touched here.
 */
public static String  _globals() throws Exception{
mostCurrent._pnlcontainer = new anywheresoftware.b4a.objects.PanelWrapper();
_blockd = 0;
_blockwe = 0;
_blockhe = 0;
mostCurrent._transparentpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_startx = 0f;
_starty = 0f;
_endx = 0f;
_endy = 0f;
_moveinprogress = false;
_xgap = 0f;
mostCurrent._movepanel = new anywheresoftware.b4a.objects.PanelWrapper();
_movepaneltag = 0;
_mymovedir = new String[(int) (100)];
java.util.Arrays.fill(_mymovedir,"");
_foundpanel = false;
_cwe = 0;
_che = 0;
mostCurrent._cvstest = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
mostCurrent._cvsplayer = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
mostCurrent._pnlplayer = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlgrid = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._cvgrid = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_bstate = new int[(int) (250)];
_bcolor = new int[(int) (250)];
_mainplayr = new int[(int) (250)];
_playerno = 0;
_colorcomplete = new int[(int) (50)];
_blockdim = 0;
_playrcolor = new int[(int) (50)];
_colorcode = new int[(int) (50)];
mostCurrent._datalbl = new anywheresoftware.b4a.objects.LabelWrapper();
_youcandraw = false;
_drawfinish = false;
_drawcolor = 0;
_workblock = 0;
_startblock = 0;
_lastblock = 0;
_celldim = 0;
_linedim = 0;
mostCurrent._moveimg = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._media1 = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
mostCurrent._media2 = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
_workcellno = 0;
_workmove = 0;
_timercount = 0;
_movecounter = 0;
mostCurrent._lbl1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl4 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl5 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl6 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._dataimg = new anywheresoftware.b4a.objects.ImageViewWrapper();
_worktop = 0;
_soundstate = (int) (0);
_mystars = 0;
mostCurrent._bpnl = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._animimg = new anywheresoftware.b4a.objects.ImageViewWrapper();
_animcounter = 0;
mostCurrent._winpnl = new anywheresoftware.b4a.objects.PanelWrapper();
_animcounter2 = 0;
_solveid = 0;
_blocks = new String[(int) (0)];
java.util.Arrays.fill(_blocks,"");
_blockid = 0;
_block2 = 0;
_minblocks = new String[(int) (0)];
java.util.Arrays.fill(_minblocks,"");
mostCurrent._map1 = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._map2 = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._adview1 = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
_slovestart = 0;
_levelhavebridge = false;
mostCurrent._ads = new com.galrivio.flowme.adshelper();
mostCurrent._bigpnl = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._bt1 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._bt2 = new anywheresoftware.b4a.objects.ButtonWrapper();
_videook = false;
_bridgeno = (int) (0);
_bridgeblock = new int[(int) (5)];
mostCurrent._cvsbridge = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
mostCurrent._pnlbridge = new anywheresoftware.b4a.objects.PanelWrapper();
return "";
}
/**
 * Fills colorcode 1 to 16 with opaque colors in path order, path 1 red, 2 green, 3 blue and so on.
 * Entries 17 to 49 stay 0, a fully transparent color.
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
_colorcode[(int) (16)] = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (166),(int) (127),(int) (154));
return "";
}
/**
 * Clears the board arrays, reads the level row by id, takes grid size and best move count from
 * levd1, rebuilds the layers for that size, writes the level line into the info label, then places
 * both endpoints of every path from levd2 and finally any bridges. An id with no row leaves the
 * cursor empty, so reading at position 0 throws.
 */
public static String  _loadplayer(int _lid) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cr2 = null;
int _p = 0;
String _str1 = "";
String[] _levelinfo = null;
String[] _bridges = null;
int _kk = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("137158913","Load Player :"+BA.NumberToString(_lid),0);
{
final int step3 = 1;
final int limit3 = (int) (49);
_p = (int) (0) ;
for (;(step3 > 0 && _p <= limit3) || (step3 < 0 && _p >= limit3) ;_p = ((int)(0 + _p + step3))  ) {
_colorcomplete[_p] = (int) (0);
_playrcolor[_p] = (int) (0);
 }
}
;
{
final int step6 = 1;
final int limit6 = (int) (249);
_p = (int) (0) ;
for (;(step6 > 0 && _p <= limit6) || (step6 < 0 && _p >= limit6) ;_p = ((int)(0 + _p + step6))  ) {
_mainplayr[_p] = (int) (0);
_bstate[_p] = (int) (0);
_bcolor[_p] = (int) (0);
 }
}
;
_cr2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_str1 = "";
_str1 = "SELECT * FROM flevel WHERE id="+BA.NumberToString(_lid);
_cr2 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql1.ExecQuery(_str1)));
anywheresoftware.b4a.keywords.Common.LogImpl("137158929",BA.NumberToString(_cr2.getRowCount()),0);
_cr2.setPosition((int) (0));
// levd1: cells,?,?,best moves[,bridge cells separated by ':']
_str1 = _decrypt(_cr2.GetString("levd1"));
_levelinfo = anywheresoftware.b4a.keywords.Common.Regex.Split("\\,",_str1);
// Fields are parsed as doubles and truncated, so a value such as 6.0 is accepted.
_workcellno = (int) (Double.parseDouble(_levelinfo[(int) (0)]));
_workmove = (int) (Double.parseDouble(_levelinfo[(int) (3)]));
anywheresoftware.b4a.keywords.Common.LogImpl("137158936","Cell :"+BA.NumberToString(_workcellno),0);
// celldim must be set before adjustlayout below, which derives blockd from it.
_celldim = _workcellno;
_playerno = (int) (0);
_linedim = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10));
_adjustlayout();
mostCurrent._datalbl.setText(BA.ObjectToCharSequence("المستوى : "+BA.NumberToString(_lid)+" "+BA.NumberToString(_celldim)+"x"+BA.NumberToString(_celldim)));
mostCurrent._datalbl.setText(BA.ObjectToCharSequence(mostCurrent._datalbl.getText()+" أفضل حل : "+BA.NumberToString(_workmove)+" خطوات"));
// levd2: one path per color, paths separated by ';', cells by ','
_str1 = _decrypt(_cr2.GetString("levd2"));
_cr2.Close();
anywheresoftware.b4a.keywords.Common.LogImpl("137158948",_str1,0);
_blocks = anywheresoftware.b4a.keywords.Common.Regex.Split("\\;",_str1);
// Example: levd2 of 0,1,2;5,4,3 gives path 1 with endpoints 0 and 2 in colorcode[1] and path 2
// with endpoints 5 and 3 in colorcode[2]; inner cells are not drawn here. A one-cell path draws
// the same endpoint twice.
for (String _path : _blocks) {
_minblocks = anywheresoftware.b4a.keywords.Common.Regex.Split("\\,",_path);
anywheresoftware.b4a.keywords.Common.LogImpl("137158952",BA.ObjectToString(_minblocks),0);
_playerno = (int) (_playerno+1);
_addplayer((int) (Double.parseDouble(_minblocks[(int) (0)])),_colorcode[_playerno],_playerno);
_addplayer((int) (Double.parseDouble(_minblocks[(int) (_minblocks.length-1)])),_colorcode[_playerno],_playerno);
 }
;
// A fifth field lists bridge cells separated by colons; 7:14 gives bridgeblock[1] 7 and
// bridgeblock[2] 14. Without it bridgeno keeps its earlier value, but no bridge is drawn.
if (_levelinfo.length>4) { 
_levelhavebridge = anywheresoftware.b4a.keywords.Common.True;
_bridges = anywheresoftware.b4a.keywords.Common.Regex.Split("\\:",_levelinfo[(int) (4)]);
_bridgeno = (int) (0);
for (String _bridge : _bridges) {
_bridgeno = (int) (_bridgeno+1);
_bridgeblock[_bridgeno] = (int) (Double.parseDouble(_bridge));
 }
 }else {
_levelhavebridge = anywheresoftware.b4a.keywords.Common.False;
 };
anywheresoftware.b4a.keywords.Common.LogImpl("137158975","Bridge:"+BA.ObjectToString(_levelhavebridge)+":"+BA.NumberToString(_bridgeno),0);
if (_levelhavebridge) { 
{
final int step61 = 1;
final int limit61 = _bridgeno;
_kk = (int) (1) ;
for (;(step61 > 0 && _kk <= limit61) || (step61 < 0 && _kk >= limit61) ;_kk = ((int)(0 + _kk + step61))  ) {
_addbridge(_bridgeblock[_kk]);
 }
};
 };
return "";
}
/**
 * Entry point for activity_create and the button panel; all loading happens in loadplayer.
 */
public static String  _loadwork(int _lid) throws Exception{
_loadplayer(_lid);
return "";
}
/**
 * Creates the database handle and both timers; activity_create initializes them before use.
 */
public static String  _process_globals() throws Exception{
_sql1 = new anywheresoftware.b4a.sql.SQL();
_timer1 = new anywheresoftware.b4a.objects.Timer();
_giftimer = new anywheresoftware.b4a.objects.Timer();
return "";
}
/**
 * Shows a toast and sets bt1 disabled and gray with an error text; no new fetch is started here.
 */
public static String  _rewardad_failedtoreceivead(String _errorcode) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("136700161","RewardAd_FailedToReceiveAd ErrorCode="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_errorcode)),anywheresoftware.b4a.keywords.Common.Colors.Green);
anywheresoftware.b4a.keywords.Common.LogImpl("136700162","Failed: "+_errorcode,0);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("خطأ في التحميل او قد لايمكنك الحصول علي المساعدة في الوقت الحالي حاول في وقت لاحق وتحقق من التوصيل بالانترنت"),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._bt1.setText(BA.ObjectToCharSequence("خطأ في التحميل حاول لاحقا"));
mostCurrent._bt1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._bt1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
return "";
}
/**
 * Enables bt1 in red with a prompt; a click then reaches bt1_click, which shows the ad when the
 * helper reports one available.
 */
public static String  _rewardad_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("136634625","RewardAd_ReceiveAd",anywheresoftware.b4a.keywords.Common.Colors.Green);
anywheresoftware.b4a.keywords.Common.LogImpl("136634626","Ad received. Now wait for the right moment to show the ad.",0);
mostCurrent._bt1.setText(BA.ObjectToCharSequence("اضغط لمشاهدة الفيديو وعرض الحل"));
mostCurrent._bt1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
mostCurrent._bt1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Reads amount and type from the reward object by reflection, only for the log. Sets
 * datamod._videoadstate, which showpnl checks on later visits so the video is not requested again,
 * and videook, which turns the next bt1 click into a replay.
 */
public static String  _rewardad_rewarded(Object _reward) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
int _amount = 0;
String _t = "";
int _cc = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("136765697","RewardAd_Rewarded",anywheresoftware.b4a.keywords.Common.Colors.Green);
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject((java.lang.Object)(_reward));
_amount = (int) (BA.ObjectToNumber(_jo.RunMethod("getAmount",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
_t = BA.ObjectToString(_jo.RunMethod("getType",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
anywheresoftware.b4a.keywords.Common.LogImpl("136765701","Rewarded: "+BA.NumberToString(_amount)+" -> "+_t,0);
anywheresoftware.b4a.keywords.Common.LogImpl("136765704","You are rewarded!!!",0);
mostCurrent._datamod._videoadstate = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._bt1.setText(BA.ObjectToCharSequence("اضغط لعرض الحل"));
mostCurrent._bt1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
_videook = anywheresoftware.b4a.keywords.Common.True;
// counts watched help videos; the time of the first one is stored as well
_cc = (int) (Double.parseDouble(mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"VHelpCounter",BA.NumberToString(0)))+1);
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"VHelpCounter",BA.NumberToString(_cc));
if (_cc==1) { 
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"VHelpCounterTime",BA.NumberToString(anywheresoftware.b4a.keywords.DateTime.getNow()));};
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
return "";
}
/**
 * Logs only; no other state changes.
 */
public static String  _rvideoad_adclosed() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("136831233","Closed",0);
return "";
}
/**
 * Logs only; no other state changes.
 */
public static String  _rvideoad_adopened() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("136896769","Opened",0);
return "";
}
/**
 * Loads both images from assets and builds a state list with the pressed state first and the
 * catch-all second, since a state list uses its first matching entry and a catch-all added first
 * would hide the pressed image.
 */
public static String  _setpanelback(anywheresoftware.b4a.objects.PanelWrapper _mypnl,String _img1,String _img2) throws Exception{
anywheresoftware.b4a.objects.drawable.StateListDrawable _stateimg = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _imgpr = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _imgpr1 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _pmap1 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _pmap2 = null;
_stateimg = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_imgpr = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_imgpr1 = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_pmap1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_pmap2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_pmap1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_img1);
_pmap2.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_img2);
_imgpr.Initialize((android.graphics.Bitmap)(_pmap1.getObject()));
_imgpr1.Initialize((android.graphics.Bitmap)(_pmap2.getObject()));
_stateimg.Initialize();
_stateimg.AddState(android.R.attr.state_pressed,(android.graphics.drawable.Drawable)(_imgpr1.getObject()));
_stateimg.AddCatchAllState((android.graphics.drawable.Drawable)(_imgpr.getObject()));
_mypnl.setBackground((android.graphics.drawable.Drawable)(_stateimg.getObject()));
return "";
}
/**
 * Covers the whole screen with a dark panel holding a message label and two buttons: bt1 for the
 * solution, disabled until an ad arrives, and bt2 to exit. Buttons are initialized once, so their
 * Bt1 and Bt2 events stay bound. Example at 400 by 700 with density 1: buttons 360 by 108, bt1 at
 * top 167, bt2 at 415.
 */
public static String  _showpnl() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl1 = null;
int _btwidth = 0;
int _btheight = 0;
int _top1 = 0;
if (mostCurrent._bigpnl.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._bigpnl.Initialize(mostCurrent.activityBA,"");
 };
mostCurrent._bigpnl.RemoveAllViews();
mostCurrent._bigpnl.RemoveView();
mostCurrent._activity.AddView((android.view.View)(mostCurrent._bigpnl.getObject()),(int) (0),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)));
mostCurrent._bigpnl.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (200),(int) (0),(int) (0),(int) (0)));
_lbl1 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl1.Initialize(mostCurrent.activityBA,"");
mostCurrent._bigpnl.AddView((android.view.View)(_lbl1.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)));
_lbl1.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_lbl1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
_lbl1.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_lbl1.setText(BA.ObjectToCharSequence("يمكن عرض حل اللغز بعد مشاهدة  الفيديو"));
// The returned size is ignored; the label keeps whatever size checkmyfontsize set on it.
_checkmyfontsize(_lbl1);
if (mostCurrent._bt1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._bt1.Initialize(mostCurrent.activityBA,"Bt1");};
if (mostCurrent._bt2.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._bt2.Initialize(mostCurrent.activityBA,"Bt2");};
_btwidth = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.9);
_btheight = (int) (_btwidth*0.30);
// The vertical start centers the two buttons, a 10% screen-height allowance and the 80 dip label;
// the second button then sits 20% of the screen height below the first.
_top1 = (int) ((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_btheight*2-(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)*0.1)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)))/(double)2);
mostCurrent._bigpnl.AddView((android.view.View)(mostCurrent._bt1.getObject()),(int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_btwidth)/(double)2),_top1,_btwidth,_btheight);
mostCurrent._bigpnl.AddView((android.view.View)(mostCurrent._bt2.getObject()),(int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_btwidth)/(double)2),(int) (_top1+_btheight+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)*0.2),_btwidth,_btheight);
mostCurrent._bt1.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bback.png").getObject()));
mostCurrent._bt2.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bback.png").getObject()));
mostCurrent._bt1.setText(BA.ObjectToCharSequence("جاري التحميل يرجي الانتظار"));
mostCurrent._bt1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._bt1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
mostCurrent._bt2.setText(BA.ObjectToCharSequence("خروج"));
mostCurrent._bt2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// a video already watched unlocks the solution right away
if (mostCurrent._datamod._videoadstate) { 
mostCurrent._bt1.setText(BA.ObjectToCharSequence("اضغط لعرض الحل"));
_lbl1.setText(BA.ObjectToCharSequence("اضغط لعرض الحل"));
mostCurrent._bt1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
_videook = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._bt1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Reloads levd2 for solveid and sets the replay state so the first tick draws path 1 from its
 * first cell to its second in colorcode[1]. The interval is 1000/celldim ms, truncated: 200 ms per
 * segment for a 5 by 5 grid, 125 ms for 8 by 8.
 */
public static String  _solveme() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cr2 = null;
String _str1 = "";
_cr2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_str1 = "";
_str1 = "SELECT * FROM flevel WHERE id="+BA.NumberToString(_solveid);
_cr2 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql1.ExecQuery(_str1)));
_cr2.setPosition((int) (0));
// Both maps are initialized here because every tick begins by clearing them.
mostCurrent._map1.Initialize();
mostCurrent._map2.Initialize();
_str1 = _decrypt(_cr2.GetString("levd2"));
_cr2.Close();
_playerno = (int) (0);
_blocks = anywheresoftware.b4a.keywords.Common.Regex.Split("\\;",_str1);
_blockid = (int) (0);
_minblocks = anywheresoftware.b4a.keywords.Common.Regex.Split("\\,",_blocks[_blockid]);
_block2 = (int) (1);
_playerno = (int) (_playerno+1);
_timer1.Initialize(processBA,"Timer1",(long) (1000/(double)_celldim));
anywheresoftware.b4a.keywords.Common.LogImpl("137027876","Time :"+BA.NumberToString(500/(double)_celldim),0);
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
// Draws the next segment of the current solution path; moves on to the next path when one is done.
public static String  _timer1_tick() throws Exception{
mostCurrent._map1.Clear();
mostCurrent._map2.Clear();
mostCurrent._map1 = _getblockxy((int) (Double.parseDouble(_minblocks[(int) (_block2-1)])));
mostCurrent._map2 = _getblockxy((int) (Double.parseDouble(_minblocks[_block2])));
mostCurrent._cvstest.DrawLine((float) (BA.ObjectToNumber(mostCurrent._map1.Get((Object)("X")))),(float) (BA.ObjectToNumber(mostCurrent._map1.Get((Object)("Y")))),(float) (BA.ObjectToNumber(mostCurrent._map2.Get((Object)("X")))),(float) (BA.ObjectToNumber(mostCurrent._map2.Get((Object)("Y")))),_colorcode[_playerno],(float) (_blockd*0.3));
mostCurrent._cvstest.DrawCircle((float) (BA.ObjectToNumber(mostCurrent._map2.Get((Object)("X")))),(float) (BA.ObjectToNumber(mostCurrent._map2.Get((Object)("Y")))),(float) (_blockd*0.15),_colorcode[_playerno],anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
mostCurrent._pnlcontainer.Invalidate3((int) (BA.ObjectToNumber(mostCurrent._map1.Get((Object)("X")))-0.5*_blockd),(int) (BA.ObjectToNumber(mostCurrent._map1.Get((Object)("Y")))-0.5*_blockd),(int) (BA.ObjectToNumber(mostCurrent._map1.Get((Object)("X")))+0.5*_blockd),(int) (BA.ObjectToNumber(mostCurrent._map1.Get((Object)("Y")))+0.5*_blockd));
mostCurrent._pnlcontainer.Invalidate3((int) (BA.ObjectToNumber(mostCurrent._map2.Get((Object)("X")))-0.5*_blockd),(int) (BA.ObjectToNumber(mostCurrent._map2.Get((Object)("Y")))-0.5*_blockd),(int) (BA.ObjectToNumber(mostCurrent._map2.Get((Object)("X")))+0.5*_blockd),(int) (BA.ObjectToNumber(mostCurrent._map2.Get((Object)("Y")))+0.5*_blockd));
_block2 = (int) (_block2+1);
if (_block2>_minblocks.length-1) { 
// A finished path plays media1 and moves on; playerno advances with it, so each replayed path uses
// the colorcode entry loadplayer gave its endpoints.
_blockid = (int) (_blockid+1);
mostCurrent._media1.Play();
// After the last path the timer stops and media2 plays; a later solveme starts again from path 1.
if (_blockid>_blocks.length-1) { 
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._media2.Play();
if (true) return "";
 };
_minblocks = anywheresoftware.b4a.keywords.Common.Regex.Split("\\,",_blocks[_blockid]);
_block2 = (int) (1);
_playerno = (int) (_playerno+1);
 };
return "";
}
}
