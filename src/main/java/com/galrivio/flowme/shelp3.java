/*
 * Shows one puzzle level's board and replays its stored solution. The board is loaded from a local
 * SQLite table: a square grid, one pair of coloured end dots per path, and optional bridge cells.
 * The user then watches a rewarded video, or has watched one already, and a timer draws the
 * solution one cell step at a time. Android lifecycle callbacks build a process-wide BA and, once
 * the layout has a measured size, a per-instance BA, then raise named events that reach the static
 * underscore methods. Those methods share static arrays indexed by cell number row*_celldim+col,
 * and the pixel size _blockd, which _adjustlayout must set before any drawing helper runs.
 */
package com.galrivio.flowme;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.Timer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Each lifecycle callback below either runs a named hook on processBA or raises an event such as
 * activity_create, activity_pause or activity_keypress, resolved against the subs loaded by
 * loadHtSubs. View wrappers are instance fields owned by the current instance. The board state is
 * static, and _globals resets it every time afterFirstLayout runs.
 */
public class shelp3 extends Activity implements B4AActivity{
	/**
	 * The instance currently in front. onCreate and onResume set it, and onPause clears it unless
	 * dontPause is set; every static helper reaches views through it, so those helpers must not
	 * run while it is null.
	 */
	public static shelp3 mostCurrent;
	/**
	 * False from each onCreate until WaitForLayout first sees a nonzero layout width; it keeps
	 * afterFirstLayout from running twice for one creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed as the FirstTime argument of activity_create and cleared right after that event, so
	 * only the first creation in the process sees true.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Shared by all instances in the process and created by the first onCreate; every event and
	 * hook goes through it.
	 */
	public static BA processBA;
	/**
	 * Null until afterFirstLayout builds it around the measured layout; onResume relies on this
	 * null to tell a fresh creation from a real resume.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled by addMenuItem and turned into real menu entries in onCreateOptionsMenu; while it
     * stays null no options menu is shown.
     */
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes it
     * so only one copy of this screen stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves processBA unpaused and mostCurrent
     * set.
     */
    public static boolean dontPause;
    public Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlcontainer = null;
/**
 * Side length of one grid cell in pixels, _cwe divided by _celldim, set in _adjustlayout; all cell
 * geometry is a multiple of it.
 */
public static double _blockd = 0;
public static double _blockwe = 0;
public static double _blockhe = 0;
public anywheresoftware.b4a.objects.PanelWrapper _transparentpanel = null;
public static float _startx = 0f;
public static float _starty = 0f;
public static float _endx = 0f;
public static float _endy = 0f;
public static boolean _moveinprogress = false;
public static float _xgap = 0f;
public anywheresoftware.b4a.objects.PanelWrapper _movepanel = null;
public static int _movepaneltag = 0;
public static String[] _mymovedir = null;
public static boolean _foundpanel = false;
/**
 * Board width in pixels, 95% of the activity width; _che is set equal to it, so the board is
 * always square.
 */
public static double _cwe = 0;
public static double _che = 0;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvstest = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlgrid = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvgrid = null;
/**
 * The per-cell arrays are sized 250 by _globals, so a level's _celldim*_celldim must stay at most
 * 250, which means a side of at most 15 cells.
 */
public static int[] _bstate = null; // Array 0-> Fredom  1-> busy
public static int[] _bcolor = null;   // Array For Color
public static int[] _mainplayr = null;  // Array indicate main player Dot ie 1-> main
/**
 * Number of paths loaded for the level, counted from 1. During the solution animation it is reused
 * as the 1-based index of the path being drawn, which also selects its colour in _colorcode.
 */
public static int _playerno = 0;
public static int[] _colorcomplete = null; // 0-> Uncomplete    1-> Complete
/**
 * Set to zero by _globals.
 */
public static int _blockdim = 0;
public static int[] _playrcolor = null;
/**
 * Palette indexed by path number 1 to 16, filled by _loadcolors; index 0 and indices above 16 stay
 * 0.
 */
public static int[] _colorcode = null;
public anywheresoftware.b4a.objects.LabelWrapper _datalbl = null;
public static boolean _youcandraw = false;
public static boolean _drawfinish = false;
public static int _drawcolor = 0;
public static int _workblock = 0;
public static int _startblock = 0;
public static int _lastblock = 0;
public static int _celldim = 0;
public static double _linedim = 0;
public anywheresoftware.b4a.objects.ImageViewWrapper _moveimg = null;
public anywheresoftware.b4a.objects.MediaPlayerWrapper _media1 = null;
public anywheresoftware.b4a.objects.MediaPlayerWrapper _media2 = null;
/**
 * Grid side length read from field 0 of the level record; _celldim is copied from it.
 */
public static int _workcellno = 0;
/**
 * Best solution length from field 3 of the level record, shown in the header label.
 */
public static int _workmove = 0;
/**
 * Drives the step-by-step solution drawing through _timer1_tick; _solveme re-initializes it with
 * an interval that depends on board size.
 */
public static Timer _timer1 = null;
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
 * Y coordinate of the board's top edge: the header label's bottom plus 5 dip, set in
 * _adjustscreen.
 */
public static int _worktop = 0;
public static int _soundstate = 0;
public static int _mystars = 0;
public anywheresoftware.b4a.objects.PanelWrapper _bpnl = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _animimg = null;
public static int _animcounter = 0;
public static int _animcounter2 = 0;
public anywheresoftware.b4a.objects.PanelWrapper _winpnl = null;
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
/**
 * Level id whose solution _solveme reads; copied from datamod's help level id.
 */
public static int _solveid = 0;
/**
 * One string per path, each a comma-separated list of cell numbers in path order.
 */
public static String[] _blocks = null;
/**
 * Index into _blocks of the path the timer is drawing.
 */
public static int _blockid = 0;
/**
 * Index into _minblocks of the cell the next animated segment ends at; the segment starts at index
 * _block2-1.
 */
public static int _block2 = 0;
/**
 * Cell list of the current path, split from one entry of _blocks.
 */
public static String[] _minblocks = null;
/**
 * _map1 and _map2 hold the X and Y pixel coordinates of the two cells a segment joins.
 */
public anywheresoftware.b4a.objects.collections.Map _map1 = null;
public anywheresoftware.b4a.objects.collections.Map _map2 = null;
public static anywheresoftware.b4a.objects.Timer _giftimer = null;
public static int _slovestart = 0;
/**
 * True when the level record carries a fifth field with bridge cells.
 */
public static boolean _levelhavebridge = false;
public static int _bridgeno = 0;
/**
 * Sized 5 by _globals and filled from index 1, so a level can hold at most four bridges.
 */
public static int[] _bridgeblock = null;
public anywheresoftware.b4a.objects.PanelWrapper _bigpnl = null;
public anywheresoftware.b4a.objects.ButtonWrapper _bt1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _bt2 = null;
public static anywheresoftware.b4a.objects.Timer _adwaittimer = null;
public static anywheresoftware.b4a.objects.Timer _iadwaittimer = null;
public adshelper _ads = null;
/**
 * True once a rewarded video has been earned, here or in an earlier visit via datamod; it switches
 * _bt1_click from showing an ad to showing the solution.
 */
public static boolean _videook = false;
public com.galrivio.flowme.main _main = null;
public com.galrivio.flowme.flowwork _flowwork = null;
public com.galrivio.flowme.flowtime _flowtime = null;
public com.galrivio.flowme.flowhexa _flowhexa = null;
public com.galrivio.flowme.flowday _flowday = null;
public com.galrivio.flowme.flevel _flevel = null;
public com.galrivio.flowme.level2 _level2 = null;
public com.galrivio.flowme.shelp2 _shelp2 = null;
public com.galrivio.flowme.shelphexa _shelphexa = null;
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

	/**
	 * The first instance creates the process BA and the global device scale. A later instance
	 * finishes any stale instance kept in previousOne. The layout is then installed, and the real
	 * setup waits for WaitForLayout.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		// processBA is static, so this branch runs once per process; BALayout.setDeviceScale must
		// be set before any dip conversion is done.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.galrivio.flowme", "com.galrivio.flowme.shelp3");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (shelp3).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout has raised activity_create and
        // activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Window features must be requested before setContentView below, or Android throws.
		getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
		getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
				android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Drops the shared pointer to the old instance's BA until afterFirstLayout installs the
        // new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // Polling for the first layout is queued here, 5 ms later, only when startFromActivity
        // returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	/**
	 * Polls every 5 ms until the BALayout reports a nonzero width. It then pins the layout params
	 * to the measured size and calls afterFirstLayout, once per creation.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			// mostCurrent is cleared by onPause, so a pause before layout ends polling without
			// setup.
			if (mostCurrent == null)
				return;
			// keep polling until the layout has been measured
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Fixing width and height to measured pixels means percent-based positions used later
			// stay stable.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the per-instance BA and activity wrapper. It initializes globals and raises
	 * activity_create, then activity_resume, and bails out at each step if another instance has
	 * become current.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.galrivio.flowme", "com.galrivio.flowme.shelp3");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Resets view id numbering for views created by this instance.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the create event is raised with the objects a shell host needs, and the
        // wrapper is re-bound afterwards.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.galrivio.flowme.shelp3", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals come first because _activity_create uses the SQL object and timers they
        // create, and _globals must allocate the view wrappers and arrays before activity_create
        // touches them.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (shelp3) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have started another activity or paused this one; in that case the
		// resume step is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (shelp3) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists only from API 11, so it is called by reflection and
        // failures are only printed.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Builds the list lazily; the order of calls is the order items appear in the menu.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * A registered hook can take over menu creation by returning true. Otherwise each stored item
	 * becomes a MenuItem whose click raises its lower-cased event name plus _click. The method
	 * returns false when no items were added, so no menu shows.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when a handler for
            // activity_actionbarhomeclick exists; reflection keeps this working on API levels
            // without ActionBar.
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
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, passed by reflection
				        // because the method is missing before API 11.
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// BA.cul fixes the locale for lowercasing, so event names match regardless of device
			// language.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}
	/**
	 * The action bar home button is turned into activity_actionbarhomeclick; any other item falls
	 * through to the default handling.
	 */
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
		// The hook sees the menu on every preparation; returning true keeps the menu visible.
		super.onPrepareOptionsMenu(menu);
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
		// The event is raised only when a handler exists, which avoids an event lookup on every
		// focus change.
		if (processBA.subExists("activity_windowfocuschanged"))
			processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
	}
	/**
	 * One listener per menu item; it reports the item's title as the event sender.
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
 * Lets helpers such as the ads wrapper learn which class should receive their events.
 */
public static Class<?> getObject() {
		return shelp3.class;
	}
	/**
	 * Cached answers to whether keypress and keyup handlers exist; null means not yet checked.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// Deferring Back lets the handler run outside the key dispatch; the key is reported as
			// handled immediately either way.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Runs the keypress handler either directly or from the handler queue; kc carries the key code
	 * for the queued case.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// A null result, from a handler that returned nothing, or true means the key is
			// consumed. False on Back finishes the activity here, since the default handling was
			// already bypassed.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
		
	}
    /**
     * Mirrors onKeyDown for key releases, without the Back special case; a null or true result
     * from activity_keyup consumes the event.
     */
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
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
        // setIntent makes later getIntent calls return this newest intent instead of the one that
        // started the activity.
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Skipped entirely when the activity pauses before afterFirstLayout has created _activity, or
     * when this instance is no longer current. Otherwise dialogs are dismissed, activity_pause is
     * raised with whether the activity is finishing, and the instance is remembered for the next
     * onCreate unless it is finishing.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (shelp3) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (shelp3) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // With dontPause set the event still fires, but processBA stays unpaused and mostCurrent
        // keeps pointing here.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clears the stale-instance reference so a later onCreate does not try to finish a
		// destroyed activity.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		// Claims mostCurrent before anything else so static helpers reach this instance.
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is posted rather than raised inline so it runs after the rest of the resume
        	// sequence.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}

    /**
     * Holds the activity weakly, so a queued resume neither keeps a dead instance alive nor fires
     * for an instance that has already been replaced.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            // A newer instance or a pause between posting and running makes this resume stale, so
            // it is dropped.
            if (mostCurrent == null || mostCurrent != activity.get())
                return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (shelp3) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The BA gets the result first so callers waiting on it are served before the hook runs.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which reaches _globals and re-creates every view wrapper and
	 * resets board state.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises one activity_permissionresult event per permission, with true when its grant result
     * is 0, which is PackageManager.PERMISSION_GRANTED.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }
	/**
	 * Looks up the app's main class by package name at run time; any reflection failure is
	 * rethrown unchecked and stops creation.
	 */
	public static void initializeProcessGlobals() {
		 try {
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

/**
 * Runs once the layout is measured. It loads background and sounds, opens the level database, and
 * prepares panels and timers. Colours and the screen frame are set before the level loads, because
 * _addplayer reads _colorcode and _adjustlayout needs _cwe and _worktop. Last it starts fetching a
 * rewarded ad and shows the overlay.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
shelp3.mostCurrent._activity.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"back1.jpg").getObject()));
// media1 plays after each finished solution path and media2 after the whole solution, both from
// _timer1_tick.
shelp3.mostCurrent._media1.Initialize();
shelp3.mostCurrent._media1.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"e2.ogg");
shelp3.mostCurrent._media2.Initialize();
shelp3.mostCurrent._media2.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"s1.ogg");
// The third argument is CreateIfNecessary set to false, so the database file must already exist in
// the internal folder.
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"fldata.db",anywheresoftware.b4a.keywords.Common.False);
shelp3.mostCurrent._pnlcontainer.Initialize(shelp3.mostCurrent.activityBA,"");
shelp3.mostCurrent._pnlgrid.Initialize(shelp3.mostCurrent.activityBA,"");
// The 200 ms interval is a placeholder until _solveme re-initializes the timer for the board size;
// the timer is not enabled here.
_timer1.Initialize(processBA,"Timer1",(long) (200));
_giftimer.Initialize(processBA,"GifTimer",(long) (200));
_giftimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
shelp3.mostCurrent._winpnl.Initialize(shelp3.mostCurrent.activityBA,"");
_loadcolors();
_adjustscreen();
_solveid = mostCurrent._datamod._helplevelid;
// The help level id selects both the board to draw and, through _solveid, the solution to replay
// later.
_loadwork(mostCurrent._datamod._helplevelid);
shelp3.mostCurrent._ads._initialize(processBA);
// The RewardAd prefix routes the ad callbacks to _rewardad_receivead, _rewardad_failedtoreceivead
// and _rewardad_rewarded in this class.
shelp3.mostCurrent._ads._fetchrewardedvideoad(mostCurrent._starter._rewardedvideo_ad,getObject(),"RewardAd");
// Called last so the dimming overlay is added after, and therefore above, the board views.
_showpnl();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Players are released only when the user closes the screen; on a plain pause they stay loaded for
// the next resume.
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
 * Draws the bridge image over one cell. Example: with _celldim 5 and cell 13, the search below
 * finds row 2, so the column is 13-10 = 3. The image fills the square at left 3*_blockd and top
 * 2*_blockd.
 */
public static String  _addbridge(int _cellno) throws Exception{
int _j = 0;
int _a = 0;
int _row = 0;
int _b = 0;
boolean _again = false;
int _t = 0;
int _l = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bm = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r = null;
_j = 0;
_a = (int) (0);
_b = 0;
_again = anywheresoftware.b4a.keywords.Common.False;
// find the grid row holding the cell
{
final int step6 = 1;
final int limit6 = (int) (_celldim-1);
_j = (int) (0) ;
for (;_j <= limit6 ;_j = _j + step6 ) {
{
final int step7 = 1;
final int limit7 = (int) (_celldim-1);
_a = (int) (0) ;
for (;_a <= limit7 ;_a = _a + step7 ) {
// This double loop yields the same row as integer division of _cellno by _celldim. A cell number
// outside 0 to _celldim*_celldim-1 leaves _row at 0.
if (_cellno==_a+_j*_celldim) { 
_row = _j;
_again = anywheresoftware.b4a.keywords.Common.True;
if (true) break;
 };
 }
};
if (_again==anywheresoftware.b4a.keywords.Common.True) { 
if (true) break;
 };
 }
};
_b = (int) (_cellno-_row*_celldim);
_t = (int) (_blockd*_row);
_l = (int) (_blockd*_b);
_bm = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bm.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bridge.png");
_r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_r.Initialize(_l,_t,(int) (_l+_blockd),(int) (_t+_blockd));
// A null source rectangle draws the whole bitmap, scaled into the cell's square.
shelp3.mostCurrent._cvstest.DrawBitmap((android.graphics.Bitmap)(_bm.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),_r.getObject());
shelp3.mostCurrent._pnlcontainer.Invalidate();
return "";
}
/**
 * Draws a filled end dot of one path and marks the cell. Example: with _blockd 100 and _celldim 5,
 * cell 13 is row 2, column 3. The dot's centre is then (350, 250) and its radius 40.
 */
public static String  _addplayer(int _cellno,int _pcolor) throws Exception{
int _j = 0;
int _a = 0;
int _row = 0;
int _b = 0;
boolean _again = false;
_j = 0;
_a = (int) (0);
_b = 0;
_again = anywheresoftware.b4a.keywords.Common.False;
// find the grid row holding the cell
{
final int step6 = 1;
final int limit6 = (int) (_celldim-1);
_j = (int) (0) ;
for (;_j <= limit6 ;_j = _j + step6 ) {
{
final int step7 = 1;
final int limit7 = (int) (_celldim-1);
_a = (int) (0) ;
for (;_a <= limit7 ;_a = _a + step7 ) {
if (_cellno==_a+_j*_celldim) { 
_row = _j;
_again = anywheresoftware.b4a.keywords.Common.True;
if (true) break;
 };
 }
};
if (_again==anywheresoftware.b4a.keywords.Common.True) { 
if (true) break;
 };
 }
};
_b = (int) (_cellno-_row*_celldim);
shelp3.mostCurrent._cvstest.DrawCircle((int) (_b*_blockd+(_blockd/(double)2)),(int) (_row*_blockd+(_blockd/(double)2)),(float) (_blockd*0.4),_pcolor,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
shelp3.mostCurrent._pnlcontainer.Invalidate();
// Marks the cell busy with the path's colour and flags it as an endpoint; _deletecolor uses that
// flag to keep the dot when a colour is cleared.
_bstate[_cellno] = (int) (1);
_bcolor[_cellno] = _pcolor;
_mainplayr[_cellno] = (int) (1);
return "";
}
/**
 * Rebuilds the board for the current _celldim. A black grid panel with drawn lines goes underneath
 * and a transparent container panel of the same size on top, with the drawing canvas bound to the
 * container. _adjustscreen calls it once and _loadplayer calls it again per level.
 */
public static String  _adjustlayout() throws Exception{
int _j = 0;
float _xpos = 0f;
float _ypos = 0f;
float _linew = 0f;
// A gap of 2.5% of the screen width.
_xgap = (float) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),shelp3.mostCurrent.activityBA)*0.05/(double)2);
_che = _cwe;
_blockd = _cwe/(double)_celldim;
// Both panels are detached before being added again, so repeated calls never add a view that
// already has a parent.
shelp3.mostCurrent._pnlcontainer.RemoveAllViews();
shelp3.mostCurrent._pnlcontainer.RemoveView();
shelp3.mostCurrent._pnlgrid.RemoveAllViews();
shelp3.mostCurrent._pnlgrid.RemoveView();
// The board is centred horizontally: with a width of 1080 and _cwe 1026, left is (1080-1026)/2 =
// 27.
shelp3.mostCurrent._activity.AddView((android.view.View)(shelp3.mostCurrent._pnlgrid.getObject()),(int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),shelp3.mostCurrent.activityBA)-_cwe)/(double)2),_worktop,(int) (_cwe),(int) (_che));
shelp3.mostCurrent._pnlgrid.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
shelp3.mostCurrent._cvgrid.Initialize((android.view.View)(shelp3.mostCurrent._pnlgrid.getObject()));
// grid line width scales with the board width
_linew = (float) (_cwe*0.005);
anywheresoftware.b4a.keywords.Common.LogImpl("127197458","Draw Cell:"+BA.NumberToString(_celldim),0);
{
// Draws _celldim+1 vertical and horizontal lines, the outer borders included, at multiples of
// _blockd.
final int step253 = 1;
final int limit253 = _celldim;
_j = (int) (0) ;
for (;_j <= limit253 ;_j = _j + step253 ) {
_xpos = (float) (_j*_blockd);
if (_j==0) { 
_xpos = (float) (_xpos+_linew/(double)2);};
if (_j==_celldim) { 
_xpos = _xpos-_linew;};
shelp3.mostCurrent._cvgrid.DrawLine(_xpos,(float) (0),_xpos,(float) (_cwe),anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (200),(int) (255),(int) (255),(int) (204)),_linew);
_ypos = (float) (_j*_blockd);
if (_j==0) { 
_ypos = (float) (_ypos+_linew/(double)2);};
if (_j==_celldim) { 
_ypos = _ypos-_linew;};
shelp3.mostCurrent._cvgrid.DrawLine((float) (0),_ypos,(float) (_cwe),_ypos,anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (200),(int) (255),(int) (255),(int) (204)),_linew);
 }
};
shelp3.mostCurrent._pnlgrid.Invalidate();
// Added after the grid panel, so the container, and everything drawn on it, sits above the grid
// lines.
shelp3.mostCurrent._activity.AddView((android.view.View)(shelp3.mostCurrent._pnlcontainer.getObject()),(int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),shelp3.mostCurrent.activityBA)-_cwe)/(double)2),_worktop,(int) (_cwe),(int) (_che));
shelp3.mostCurrent._pnlcontainer.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// Tag 0 marks the container itself; _getpanel reads numeric tags from child panels.
shelp3.mostCurrent._pnlcontainer.setTag((Object)(0));
// The canvas is bound only after the container is in the activity, so the canvas wraps the
// container at its final size; every dot, bridge and path line is drawn through it.
shelp3.mostCurrent._cvstest.Initialize((android.view.View)(shelp3.mostCurrent._pnlcontainer.getObject()));
return "";
}
/**
 * Lays out the fixed frame: the header label across the top, the board area below it, and a button
 * panel under the board. It then calls _adjustlayout to build the board panels.
 */
public static String  _adjustscreen() throws Exception{
int _h = 0;
int _w = 0;
anywheresoftware.b4a.objects.PanelWrapper _buttonpnl = null;
shelp3.mostCurrent._datalbl.Initialize(shelp3.mostCurrent.activityBA,"");
shelp3.mostCurrent._activity.AddView((android.view.View)(shelp3.mostCurrent._datalbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),shelp3.mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
shelp3.mostCurrent._datalbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
shelp3.mostCurrent._datalbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
shelp3.mostCurrent._datalbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
shelp3.mostCurrent._datalbl.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("droidnaskh-bold.ttf"));
// sample text used only to size the font
shelp3.mostCurrent._datalbl.setText(BA.ObjectToCharSequence("المستوى : 1000 12x12"));
shelp3.mostCurrent._datalbl.setText(BA.ObjectToCharSequence(shelp3.mostCurrent._datalbl.getText()+" أفضل حل : 10 خطوات"));
// _checkmyfontsize also sets the size itself; the returned value is applied again here.
shelp3.mostCurrent._datalbl.setTextSize((float) (_checkmyfontsize(shelp3.mostCurrent._datalbl)));
shelp3.mostCurrent._datalbl.setText(BA.ObjectToCharSequence(""));
_worktop = (int) (shelp3.mostCurrent._datalbl.getTop()+shelp3.mostCurrent._datalbl.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
_cwe = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),shelp3.mostCurrent.activityBA)*0.95;
// Free height below the board minus 70 dip, capped at 70 dip, gives the button height. Example:
// height 2000, 70 dip = 210, _worktop 150, _cwe 1026 gives 614, capped to 210. The width is then
// 1.53 times that, 321.
_h = (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),shelp3.mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70))-(_worktop+_cwe));
if (_h>anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70))) { 
_h = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70));};
_w = (int) (_h*1.53);
_buttonpnl = new anywheresoftware.b4a.objects.PanelWrapper();
// The ButtonPnl event name routes taps to _buttonpnl_click.
_buttonpnl.Initialize(mostCurrent.activityBA,"ButtonPnl");
shelp3.mostCurrent._activity.AddView((android.view.View)(_buttonpnl.getObject()),(int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),shelp3.mostCurrent.activityBA)-_w)/(double)2),(int) (_worktop+_cwe+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),_w,_h);
// Pressed and normal images come from the assets folder through _setpanelback.
_setpanelback(_buttonpnl,"img2/bt1.png","img2/bt1-p.png");
_adjustlayout();
return "";
}
/**
 * Before a reward is earned, a tap shows the rewarded video if one is loaded and otherwise starts
 * fetching another. After a reward it removes the overlay, starts the solution animation and
 * clears _videook, so the next solution needs a fresh reward or datamod's flag.
 */
public static String  _bt1_click() throws Exception{
if (_videook==anywheresoftware.b4a.keywords.Common.False) { 
if (shelp3.mostCurrent._ads._isavailablerewardedvideoad()) { 
shelp3.mostCurrent._ads._showrewardedvideoad();
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("126345477","wait... loading reward ad",0);
shelp3.mostCurrent._ads._fetchrewardedvideoad(mostCurrent._starter._rewardedvideo_ad,getObject(),"RewardAd");
 };
 }else {
shelp3.mostCurrent._bigpnl.RemoveAllViews();
shelp3.mostCurrent._bigpnl.RemoveView();
_solveme();
_videook = anywheresoftware.b4a.keywords.Common.False;
 };
return "";
}
public static String  _bt2_click() throws Exception{
// Closing the activity returns to whatever screen started it.
shelp3.mostCurrent._activity.Finish();
return "";
}
/**
 * Reloads the help level, which clears the per-cell arrays and rebuilds the board panels. It then
 * starts the solution animation again from the first path.
 */
public static String  _buttonpnl_click() throws Exception{
_solveid = mostCurrent._datamod._helplevelid;
_loadwork(mostCurrent._datamod._helplevelid);
_solveme();
return "";
}
// Returns the index of the cell under the given point.
public static int  _checkblock(float _xpos,float _ypos) throws Exception{
// The first column and row whose span contains the point win. Bounds are inclusive and truncated
// to int, so a point on a shared edge belongs to the lower index. Example: _blockd 100, x 250, y
// 130 gives column 2, row 1, so the result is _celldim+2. A point outside the board leaves that
// coordinate at 0.
int _j = 0;
int _a = 0;
int _col = 0;
int _row = 0;
_j = 0;
_a = 0;
{
final int step5 = 1;
final int limit5 = (int) (_celldim-1);
_a = (int) (0) ;
for (;_a <= limit5 ;_a = _a + step5 ) {
if (_xpos>=(int) (_a*_blockd) && _xpos<=(int) (_a*_blockd+_blockd)) { 
_col = _a;
if (true) break;
 };
 }
};
{
final int step12 = 1;
final int limit12 = (int) (_celldim-1);
_j = (int) (0) ;
for (;_j <= limit12 ;_j = _j + step12 ) {
if (_ypos>=(int) (_j*_blockd) && _ypos<=(int) (_j*_blockd+_blockd)) { 
_row = _j;
if (true) break;
 };
 }
};
if (true) return _row*_celldim+_col;
return 0;
}
/**
 * Tries text sizes from 15 to 40. At the first size whose measured height reaches the label's
 * height, it steps back 3 sizes, applies that to the label and returns it. It returns 15 when no
 * size reaches the height. _showpnl ignores the return value and relies on the size being set on
 * the label.
 */
public static int  _checkmyfontsize(anywheresoftware.b4a.objects.LabelWrapper _mylable) throws Exception{
anywheresoftware.b4a.objects.StringUtils _tryit = null;
int _j = 0;
int _mytrayheight = 0;
_tryit = new anywheresoftware.b4a.objects.StringUtils();
_j = 0;
_mytrayheight = 0;
// The label must already be added with its final height; a label with zero height stops at the
// very first size, 15, giving 12.
_mytrayheight = (int) (_mylable.getHeight());
{
final int step3 = 1;
final int limit3 = (int) (40);
_j = (int) (15) ;
for (;_j <= limit3 ;_j = _j + step3 ) {
_mylable.setTextSize((float) (_j));
if (_tryit.MeasureMultilineTextHeight((android.widget.TextView)(_mylable.getObject()),BA.ObjectToCharSequence(_mylable.getText()))>=_mytrayheight) { 
_mylable.setTextSize((float) (_j-3));
if (true) return (int) (_j-3);
 };
 }
};
if (true) return (int) (15);
return 0;
}
/**
 * Returns early at the first path, 1 to _playerno, not yet complete. When every path is complete,
 * or no paths are loaded, WinSub is queued with CallSubDelayed so it runs after the current event
 * finishes.
 */
public static String  _checkplayerstate() throws Exception{
int _j = 0;
{
final int step2 = 1;
final int limit2 = _playerno;
_j = (int) (1) ;
for (;_j <= limit2 ;_j = _j + step2 ) {
if (_colorcomplete[_j]==0) { 
if (true) return "";};
 }
};
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,"","WinSub");
return "";
}
/**
 * Level fields are stored Base64-encoded; this turns them back into UTF-8 text.
 */
public static String  _decrypt(String _encryptedtext) throws Exception{
anywheresoftware.b4a.agraham.encryption.Base64 _encryption = null;
_encryption = new anywheresoftware.b4a.agraham.encryption.Base64();
if (true) return _encryption.DecodeStoS(_encryptedtext,"UTF8");
return "";
}
/**
 * For every cell holding the given colour, paints its square with Colors.Transparent and marks it
 * free. Endpoint cells get their dot redrawn in _drawcolor and stay busy, so only the path between
 * the end dots is cleared.
 */
public static String  _deletecolor(int _mcolor) throws Exception{
int _j = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r = null;
_j = 0;
{
final int step2 = 1;
// Scans every cell of the current board, 0 to _celldim*_celldim-1.
final int limit2 = (int) (_celldim*_celldim-1);
_j = (int) (0) ;
for (;_j <= limit2 ;_j = _j + step2 ) {
if (_bcolor[_j]==_mcolor) { 
shelp3.mostCurrent._map1 = new anywheresoftware.b4a.objects.collections.Map();
shelp3.mostCurrent._map1.Initialize();
// _getblockxy2 gives the cell's top-left corner, which together with _blockd spans the square to
// repaint.
shelp3.mostCurrent._map1 = _getblockxy2(_j);
anywheresoftware.b4a.keywords.Common.LogImpl("127459590",BA.NumberToString(_j)+":"+BA.NumberToString(_bcolor[_j])+":"+BA.NumberToString(_mcolor),0);
_r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_r.Initialize((int) (BA.ObjectToNumber(shelp3.mostCurrent._map1.Get((Object)("X")))),(int) (BA.ObjectToNumber(shelp3.mostCurrent._map1.Get((Object)("Y")))),(int) (BA.ObjectToNumber(shelp3.mostCurrent._map1.Get((Object)("X")))+_blockd),(int) (BA.ObjectToNumber(shelp3.mostCurrent._map1.Get((Object)("Y")))+_blockd));
shelp3.mostCurrent._cvstest.DrawRect((android.graphics.Rect)(_r.getObject()),anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_bstate[_j] = (int) (0);
shelp3.mostCurrent._pnlcontainer.Invalidate();
// redraw the end point dot of the path
if (_mainplayr[_j]==1) { 
shelp3.mostCurrent._cvstest.DrawCircle((float) (BA.ObjectToNumber(shelp3.mostCurrent._map1.Get((Object)("X")))+_blockd*0.5),(float) (BA.ObjectToNumber(shelp3.mostCurrent._map1.Get((Object)("Y")))+_blockd*0.5),(float) (_blockd*0.4),_drawcolor,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_bstate[_j] = (int) (1);
 };
 };
 }
};
shelp3.mostCurrent._pnlcontainer.Invalidate();
return "";
}
// Returns the centre of the given cell.
public static anywheresoftware.b4a.objects.collections.Map  _getblockxy(int _cell) throws Exception{
// Returns a new map with keys X and Y holding the centre in pixels relative to the board. Example:
// _celldim 6, _blockd 120, cell 14 lies in row 2, column 2, giving (300, 300).
anywheresoftware.b4a.objects.collections.Map _cordinator = null;
int _col = 0;
int _row = 0;
boolean _again = false;
int _j = 0;
int _a = 0;
float _xpos = 0f;
float _ypos = 0f;
_cordinator = new anywheresoftware.b4a.objects.collections.Map();
_cordinator.Initialize();
_cordinator.Clear();
_col = 0;
_again = anywheresoftware.b4a.keywords.Common.False;
_j = 0;
_a = (int) (0);
{
final int step8 = 1;
final int limit8 = (int) (_celldim-1);
_j = (int) (0) ;
for (;_j <= limit8 ;_j = _j + step8 ) {
{
final int step9 = 1;
final int limit9 = (int) (_celldim-1);
_a = (int) (0) ;
for (;_a <= limit9 ;_a = _a + step9 ) {
if (_cell==_a+_j*_celldim) { 
_row = _j;
_again = anywheresoftware.b4a.keywords.Common.True;
if (true) break;
 };
 }
};
if (_again==anywheresoftware.b4a.keywords.Common.True) { 
if (true) break;
 };
 }
};
_col = (int) (_cell-_row*_celldim);
_xpos = (float) (_col*_blockd+_blockd*0.5);
_ypos = (float) (_row*_blockd+_blockd*0.5);
_cordinator.Put((Object)("X"),(Object)(_xpos));
_cordinator.Put((Object)("Y"),(Object)(_ypos));
if (true) return _cordinator;
return null;
}
// Returns the top left corner of the given cell.
public static anywheresoftware.b4a.objects.collections.Map  _getblockxy2(int _cell) throws Exception{
// Same row and column search as _getblockxy, but returns the top-left corner instead of the
// centre. With the same example it returns (240, 240).
anywheresoftware.b4a.objects.collections.Map _cordinator = null;
int _col = 0;
int _row = 0;
boolean _again = false;
int _j = 0;
int _a = 0;
float _xpos = 0f;
float _ypos = 0f;
_cordinator = new anywheresoftware.b4a.objects.collections.Map();
_cordinator.Initialize();
_cordinator.Clear();
_col = 0;
_again = anywheresoftware.b4a.keywords.Common.False;
_j = 0;
_a = (int) (0);
{
final int step8 = 1;
final int limit8 = (int) (_celldim-1);
_j = (int) (0) ;
for (;_j <= limit8 ;_j = _j + step8 ) {
{
final int step9 = 1;
final int limit9 = (int) (_celldim-1);
_a = (int) (0) ;
for (;_a <= limit9 ;_a = _a + step9 ) {
if (_cell==_a+_j*_celldim) { 
_row = _j;
_again = anywheresoftware.b4a.keywords.Common.True;
if (true) break;
 };
 }
};
if (_again==anywheresoftware.b4a.keywords.Common.True) { 
if (true) break;
 };
 }
};
_col = (int) (_cell-_row*_celldim);
_xpos = (float) (_col*_blockd);
_ypos = (float) (_row*_blockd);
_cordinator.Put((Object)("X"),(Object)(_xpos));
_cordinator.Put((Object)("Y"),(Object)(_ypos));
anywheresoftware.b4a.keywords.Common.LogImpl("127590682",BA.NumberToString(_cell)+"::"+BA.NumberToString(_col)+":"+BA.NumberToString(_row),0);
if (true) return _cordinator;
return null;
}
/**
 * Checks the container's child views in order and returns the first ViewGroup whose bounds
 * strictly contain the point. It sets _foundpanel and copies the panel's tag into _movepaneltag,
 * so tags must be numeric. When none matches it returns a wrapper around null with _foundpanel
 * false.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _getpanel(float _xpos,float _ypos) throws Exception{
int _j = 0;
anywheresoftware.b4a.objects.PanelWrapper _mypanel = null;
_j = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("127721729",BA.NumberToString(mostCurrent._pnlcontainer.getNumberOfViews()),0);
{
final int step4 = 1;
final int limit4 = (int) (mostCurrent._pnlcontainer.getNumberOfViews()-1);
_j = (int) (0) ;
for (;_j <= limit4 ;_j = _j + step4 ) {
if (mostCurrent._pnlcontainer.GetView(_j).getObjectOrNull() instanceof android.view.ViewGroup) { 
_mypanel = new anywheresoftware.b4a.objects.PanelWrapper();
_mypanel = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._pnlcontainer.GetView(_j).getObject()));
if (_xpos>_mypanel.getLeft() && _xpos<_mypanel.getLeft()+_mypanel.getWidth() && _ypos>_mypanel.getTop() && _ypos<_mypanel.getTop()+_mypanel.getHeight()) { 
_foundpanel = anywheresoftware.b4a.keywords.Common.True;
_movepaneltag = (int) (BA.ObjectToNumber(_mypanel.getTag()));
if (true) return _mypanel;
 };
 };
 }
};
_foundpanel = anywheresoftware.b4a.keywords.Common.False;
if (true) return (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Null));
return null;
}
/**
 * Maps a colour back to its 1-based path number by scanning _colorcode up to _playerno; it returns
 * 0 when no loaded path uses that colour.
 */
public static int  _getpfromcolor(int _mcolor) throws Exception{
int _i = 0;
_i = 0;
{
final int step2 = 1;
final int limit2 = _playerno;
_i = (int) (1) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
if (_colorcode[_i]==_mcolor) { 
if (true) return _i;
 };
 }
};
if (true) return (int) (0);
return 0;
}
/**
 * Reads a rectangle of pixels through the bitmap's own getPixels via JavaObject. The array holds
 * _width*_height ints and rows are packed with a stride of _width.
 */
public static int[]  _getpixels(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b,int _offset,int _pixelsperrow,int _left,int _top,int _width,int _height) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
int[] _pixels = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), (java.lang.Object)(_b.getObject())));
_pixels = new int[(int) (_width*_height)];
;
_jo.RunMethod("getPixels",new Object[]{(Object)(_pixels),(Object)(_offset),(Object)(_width),(Object)(_left),(Object)(_top),(Object)(_width),(Object)(_height)});
if (true) return _pixels;
return null;
}
/**
 * Runs on every creation through initializeGlobals. It re-creates every view wrapper and resets
 * board state, so nothing drawn or loaded survives into a new instance.
 */
public static String  _globals() throws Exception{
mostCurrent._pnlcontainer = new anywheresoftware.b4a.objects.PanelWrapper();
_blockd = 0;
_blockwe = 0;
_blockhe = 0;
mostCurrent._transparentpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_startx = (float) (0);
_starty = (float) (0);
_endx = (float) (0);
_endy = (float) (0);
_moveinprogress = anywheresoftware.b4a.keywords.Common.False;
_xgap = (float) (0);
mostCurrent._movepanel = new anywheresoftware.b4a.objects.PanelWrapper();
_movepaneltag = 0;
// Fixed capacities: 250 per-cell entries, 50 per-path entries and 5 bridge slots. Level data must
// fit these sizes, as _loadplayer writes without bounds checks.
_mymovedir = new String[(int) (100)];
java.util.Arrays.fill(_mymovedir,"");
_foundpanel = anywheresoftware.b4a.keywords.Common.False;
_cwe = 0;
_che = 0;
mostCurrent._cvstest = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
mostCurrent._pnlgrid = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._cvgrid = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_bstate = new int[(int) (250)];
;
_bcolor = new int[(int) (250)];
;
_mainplayr = new int[(int) (250)];
;
_playerno = (int) (0);
_colorcomplete = new int[(int) (50)];
;
_blockdim = (int) (0);
_playrcolor = new int[(int) (50)];
;
_colorcode = new int[(int) (50)];
;
mostCurrent._datalbl = new anywheresoftware.b4a.objects.LabelWrapper();
_youcandraw = anywheresoftware.b4a.keywords.Common.False;
_drawfinish = anywheresoftware.b4a.keywords.Common.False;
_drawcolor = (int) (0);
_workblock = (int) (0);
_startblock = (int) (0);
_lastblock = (int) (0);
_celldim = (int) (0);
_linedim = 0;
mostCurrent._moveimg = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._media1 = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
mostCurrent._media2 = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
_workcellno = (int) (0);
_workmove = (int) (0);
_timercount = (int) (0);
_movecounter = (int) (0);
mostCurrent._lbl1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl4 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl5 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl6 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._dataimg = new anywheresoftware.b4a.objects.ImageViewWrapper();
_worktop = 0;
_soundstate = (int) (0);
_mystars = (int) (0);
mostCurrent._bpnl = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._animimg = new anywheresoftware.b4a.objects.ImageViewWrapper();
_animcounter = (int) (0);
_animcounter2 = (int) (0);
mostCurrent._winpnl = new anywheresoftware.b4a.objects.PanelWrapper();
_solveid = (int) (0);
_blocks = new String[(int) (0)];
java.util.Arrays.fill(_blocks,"");
_blockid = (int) (0);
_block2 = (int) (0);
_minblocks = new String[(int) (0)];
java.util.Arrays.fill(_minblocks,"");
mostCurrent._map1 = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._map2 = new anywheresoftware.b4a.objects.collections.Map();
_slovestart = (int) (0);
_levelhavebridge = anywheresoftware.b4a.keywords.Common.False;
_bridgeno = (int) (0);
_bridgeblock = new int[(int) (5)];
;
mostCurrent._bigpnl = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._bt1 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._bt2 = new anywheresoftware.b4a.objects.ButtonWrapper();
_videook = anywheresoftware.b4a.keywords.Common.False;
// A new ads helper per creation; _activity_create initializes it before the first fetch.
mostCurrent._ads = new adshelper();
return "";
}
/**
 * Fills the palette at indices 1 to 16, matching the 1-based path numbers used by _loadplayer and
 * _timer1_tick. A seventeenth path would read 0, a fully transparent colour.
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
 * Clears all per-path and per-cell arrays, then reads the level row, rebuilds the board at its
 * size and writes the header text. It draws both end dots of every path, then any bridge cells.
 * When no row has the id, it returns after the clear, with the old board and header left as they
 * were.
 */
public static String  _loadplayer(int _levelid) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
String _myreg = "";
String[] _levelinfo = null;
String _pathtext = "";
String[] _bb = null;
String _bridge = "";
int _j = 0;
_j = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("127000833","Load Player :"+BA.NumberToString(_levelid),0);
{
final int step5 = 1;
final int limit5 = (int) (49);
_j = (int) (0) ;
for (;_j <= limit5 ;_j = _j + step5 ) {
_colorcomplete[_j] = (int) (0);
_playrcolor[_j] = (int) (0);
 }
};
{
final int step10 = 1;
final int limit10 = (int) (249);
_j = (int) (0) ;
for (;_j <= limit10 ;_j = _j + step10 ) {
_mainplayr[_j] = (int) (0);
_bstate[_j] = (int) (0);
_bcolor[_j] = (int) (0);
 }
};
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The id is an int formatted as a number, so the query text holds only digits.
_myreg = "SELECT * FROM flevel WHERE id="+BA.NumberToString(_levelid);
_cur.setObject((android.database.Cursor)(_sql1.ExecQuery(_myreg)));
anywheresoftware.b4a.keywords.Common.LogImpl("127000849",BA.NumberToString(_cur.getRowCount()),0);
if (_cur.getRowCount()<1) { 
_cur.Close();
if (true) return "";};
_cur.setPosition((int) (0));
// levd1: cell count, ..., ..., best move count[, bridge cells separated by ':']
_levelinfo = anywheresoftware.b4a.keywords.Common.Regex.Split("\\,",_decrypt(_cur.GetString("levd1")));
_workcellno = (int) (Double.parseDouble(_levelinfo[(int) (0)]));
_workmove = (int) (Double.parseDouble(_levelinfo[(int) (3)]));
anywheresoftware.b4a.keywords.Common.LogImpl("127000857","Cell :"+BA.NumberToString(_workcellno),0);
_celldim = _workcellno;
_playerno = (int) (0);
_linedim = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10));
// Runs before any dot is drawn, because it sets _blockd and binds _cvstest to the freshly added
// container.
_adjustlayout();
mostCurrent._datalbl.setText(BA.ObjectToCharSequence("المستوى : "+BA.NumberToString(_levelid)+" "+BA.NumberToString(_celldim)+"x"+BA.NumberToString(_celldim)));
mostCurrent._datalbl.setText(BA.ObjectToCharSequence(mostCurrent._datalbl.getText()+" أفضل حل : "+BA.NumberToString(_workmove)+" خطوات"));
// levd2: paths separated by ';', cells of a path separated by ','
_pathtext = _decrypt(_cur.GetString("levd2"));
_cur.Close();
anywheresoftware.b4a.keywords.Common.LogImpl("127000869",_pathtext,0);
_bb = new String[(int) (0)];
java.util.Arrays.fill(_bb,"");
// Example: 0,1,2;5,10 gives path 1 from cell 0 to 2 in _colorcode[1] and path 2 from cell 5 to 10
// in _colorcode[2]; only the first and last cell of each path get a dot.
_bb = anywheresoftware.b4a.keywords.Common.Regex.Split("\\;",_pathtext);
_blocks = _bb;
{
final int step38 = 1;
final int limit38 = (int) (_blocks.length-1);
_j = (int) (0) ;
for (;_j <= limit38 ;_j = _j + step38 ) {
_bb = anywheresoftware.b4a.keywords.Common.Regex.Split("\\,",_blocks[_j]);
_minblocks = _bb;
anywheresoftware.b4a.keywords.Common.LogImpl("127000873",BA.ObjectToString(_minblocks),0);
_playerno = (int) (_playerno+1);
_addplayer((int) (Double.parseDouble(_minblocks[(int) (0)])),_colorcode[_playerno]);
_addplayer((int) (Double.parseDouble(_minblocks[(int) (_minblocks.length-1)])),_colorcode[_playerno]);
}
};
// A fifth field means bridges. Its colon-separated cells fill _bridgeblock from index 1, so 7:18
// sets slots 1 and 2 and _bridgeno 2.
if (_levelinfo.length>4) { 
_levelhavebridge = anywheresoftware.b4a.keywords.Common.True;
_bb = anywheresoftware.b4a.keywords.Common.Regex.Split("\\:",_levelinfo[(int) (4)]);
_bridgeno = (int) (0);
{
final String[] group53 = _bb;
final int groupLen53 = group53.length
;int index53 = 0;
;
for (; index53 < groupLen53;index53++){
_bridge = group53[index53];
_bridgeno = (int) (_bridgeno+1);
_bridgeblock[_bridgeno] = (int) (Double.parseDouble(_bridge));
 }
};
 }else {
_levelhavebridge = anywheresoftware.b4a.keywords.Common.False;
 };
anywheresoftware.b4a.keywords.Common.LogImpl("127000896","Bridge:"+BA.ObjectToString(_levelhavebridge)+":"+BA.NumberToString(_bridgeno),0);
// Bridges are drawn after the dots, so a bridge image covers anything already drawn in its cell.
if (_levelhavebridge==anywheresoftware.b4a.keywords.Common.True) { 
{
final int step61 = 1;
final int limit61 = _bridgeno;
_j = (int) (1) ;
for (;_j <= limit61 ;_j = _j + step61 ) {
_addbridge(_bridgeblock[_j]);
 }
};
 };
return "";
}
/**
 * Entry point used by creation and by _buttonpnl_click.
 */
public static String  _loadwork(int _levelid) throws Exception{
_loadplayer(_levelid);
return "";
}
/**
 * Creates the database handle and timers as static objects; _activity_create initializes _sql1,
 * _timer1 and _giftimer.
 */
public static String  _process_globals() throws Exception{
_sql1 = new anywheresoftware.b4a.sql.SQL();
_timer1 = new anywheresoftware.b4a.objects.Timer();
_giftimer = new anywheresoftware.b4a.objects.Timer();
_adwaittimer = new anywheresoftware.b4a.objects.Timer();
_iadwaittimer = new anywheresoftware.b4a.objects.Timer();
return "";
}
/**
 * Logs the error, shows a toast, and disables _bt1 with an error text, so the only way out is
 * _bt2.
 */
public static String  _rewardad_failedtoreceivead(String _errorcode) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("126542081","RewardAd_FailedToReceiveAd ErrorCode="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_errorcode)),anywheresoftware.b4a.keywords.Common.Colors.Green);
anywheresoftware.b4a.keywords.Common.LogImpl("126542082","Failed: "+_errorcode,0);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("خطأ في التحميل او قد لايمكنك الحصول علي المساعدة في الوقت الحالي حاول في وقت لاحق وتحقق من التوصيل بالانترنت"),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._bt1.setText(BA.ObjectToCharSequence("خطأ في التحميل حاول لاحقا"));
mostCurrent._bt1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._bt1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
return "";
}
/**
 * Enables _bt1 once an ad is ready; until then _showpnl keeps it disabled with a loading text.
 */
public static String  _rewardad_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("126476545","RewardAd_ReceiveAd",anywheresoftware.b4a.keywords.Common.Colors.Green);
anywheresoftware.b4a.keywords.Common.LogImpl("126476546","Ad received. Now wait for the right moment to show the ad.",0);
mostCurrent._bt1.setText(BA.ObjectToCharSequence("اضغط لمشاهدة الفيديو وعرض الحل"));
mostCurrent._bt1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._bt1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Reads the reward's amount and type by reflection, only for logging. It sets datamod's flag so
 * later visits to _showpnl skip the video, and enables the show-solution path through _videook.
 */
public static String  _rewardad_rewarded(Object _re) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
int _amount = 0;
String _rtype = "";
int _counte = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("126607617","RewardAd_Rewarded",anywheresoftware.b4a.keywords.Common.Colors.Green);
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), (java.lang.Object)(_re)));
_amount = (int) (BA.ObjectToNumber(_jo.RunMethod("getAmount",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
_rtype = BA.ObjectToString(_jo.RunMethod("getType",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
anywheresoftware.b4a.keywords.Common.LogImpl("126607621","Rewarded: "+BA.NumberToString(_amount)+" -> "+_rtype,0);
anywheresoftware.b4a.keywords.Common.LogImpl("126607624","You are rewarded!!!",0);
mostCurrent._datamod._videoadstate = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._bt1.setText(BA.ObjectToCharSequence("اضغط لعرض الحل"));
mostCurrent._bt1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_videook = anywheresoftware.b4a.keywords.Common.True;
// count rewarded help views and remember when the first one happened
_counte = (int) (Double.parseDouble(mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"VHelpCounter",BA.NumberToString(0))));
_counte = (int) (_counte+1);
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"VHelpCounter",BA.NumberToString(_counte));
if (_counte==1) { 
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"VHelpCounterTime",BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
 };
// Settings are persisted right away.
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
return "";
}
public static String  _rvideoad_adclosed() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("126673153","Closed",0);
return "";
}
public static String  _rvideoad_adopened() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("126738689","Opened",0);
return "";
}
/**
 * Gives a panel a pressed image and a normal image. The pressed state is added before the
 * catch-all, because a state list uses the first entry whose state matches.
 */
public static String  _setpanelback(anywheresoftware.b4a.objects.PanelWrapper _pnl1,String _normal,String _hover) throws Exception{
anywheresoftware.b4a.objects.drawable.StateListDrawable _sd = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bg = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bg2 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bm = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bm2 = null;
_sd = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_bg = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bg2 = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bm = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bm2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bm.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_normal);
_bm2.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_hover);
_bg.Initialize((android.graphics.Bitmap)(_bm.getObject()));
_bg2.Initialize((android.graphics.Bitmap)(_bm2.getObject()));
_sd.Initialize();
_sd.AddState(_sd.State_Pressed,(android.graphics.drawable.Drawable)(_bg2.getObject()));
_sd.AddCatchAllState((android.graphics.drawable.Drawable)(_bg.getObject())); // Normal
_pnl1.setBackground((android.graphics.drawable.Drawable)(_sd.getObject()));
return "";
}
/**
 * Covers the whole screen with a 200-alpha black panel holding a message and two buttons. The view
 * wrappers are initialized only once and detached before being added again, so it can be called
 * repeatedly. _bt1 starts disabled until an ad arrives, unless datamod says a video was already
 * watched.
 */
public static String  _showpnl() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _llbl = null;
int _w = 0;
int _h = 0;
int _top = 0;
if (shelp3.mostCurrent._bigpnl.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
shelp3.mostCurrent._bigpnl.Initialize(shelp3.mostCurrent.activityBA,"");};
shelp3.mostCurrent._bigpnl.RemoveAllViews();
shelp3.mostCurrent._bigpnl.RemoveView();
// The overlay takes the full screen and is added last, so it blocks touches on the board below it.
shelp3.mostCurrent._activity.AddView((android.view.View)(shelp3.mostCurrent._bigpnl.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),shelp3.mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),shelp3.mostCurrent.activityBA));
shelp3.mostCurrent._bigpnl.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (200),(int) (0),(int) (0),(int) (0)));
_llbl = new anywheresoftware.b4a.objects.LabelWrapper();
_llbl.Initialize(shelp3.mostCurrent.activityBA,"");
shelp3.mostCurrent._bigpnl.AddView((android.view.View)(_llbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),shelp3.mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)));
_llbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_llbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
_llbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_llbl.setText(BA.ObjectToCharSequence("يمكن عرض حل اللغز بعد مشاهدة  الفيديو"));
_checkmyfontsize(_llbl);
if (shelp3.mostCurrent._bt1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
// The Bt1 and Bt2 event names route taps to _bt1_click and _bt2_click.
shelp3.mostCurrent._bt1.Initialize(shelp3.mostCurrent.activityBA,"Bt1");};
if (shelp3.mostCurrent._bt2.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
shelp3.mostCurrent._bt2.Initialize(shelp3.mostCurrent.activityBA,"Bt2");};
_w = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),shelp3.mostCurrent.activityBA)*0.90);
_h = (int) (_w*0.3);
// Buttons are 90% of the width and 0.3 of that tall. Example: 1080 by 2000 with 80 dip = 240 gives
// width 972 and height 291. The top is then ((2000-582)-200-240)/2 = 489, and _bt2 sits 20% of the
// height, 400 pixels, below _bt1, at 1180.
_top = (int) (((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),shelp3.mostCurrent.activityBA)-_h*2)-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),shelp3.mostCurrent.activityBA)*0.1-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)))/(double)2);
shelp3.mostCurrent._bigpnl.AddView((android.view.View)(shelp3.mostCurrent._bt1.getObject()),(int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),shelp3.mostCurrent.activityBA)-_w)/(double)2),_top,_w,_h);
shelp3.mostCurrent._bigpnl.AddView((android.view.View)(shelp3.mostCurrent._bt2.getObject()),(int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),shelp3.mostCurrent.activityBA)-_w)/(double)2),(int) (_top+_h+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),shelp3.mostCurrent.activityBA)*0.2),_w,_h);
shelp3.mostCurrent._bt1.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bback.png").getObject()));
shelp3.mostCurrent._bt2.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bback.png").getObject()));
shelp3.mostCurrent._bt1.setTextSize((float) (18));
shelp3.mostCurrent._bt1.setText(BA.ObjectToCharSequence("جاري التحميل يرجي الانتظار"));
shelp3.mostCurrent._bt1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
shelp3.mostCurrent._bt1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
shelp3.mostCurrent._bt2.setTextSize((float) (18));
shelp3.mostCurrent._bt2.setText(BA.ObjectToCharSequence("خروج"));
shelp3.mostCurrent._bt2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
// a video was already watched: the solution can be shown right away
if (mostCurrent._datamod._videoadstate==anywheresoftware.b4a.keywords.Common.True) { 
shelp3.mostCurrent._bt1.setText(BA.ObjectToCharSequence("اضغط لعرض الحل"));
_llbl.setText(BA.ObjectToCharSequence("اضغط لعرض الحل"));
shelp3.mostCurrent._bt1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_videook = anywheresoftware.b4a.keywords.Common.True;
shelp3.mostCurrent._bt1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Reads the solution paths for _solveid again from the database and starts the animation. It
 * begins with the first path and its segment from cell 0 to cell 1, in colour 1, matching the
 * colours _loadplayer gave the end dots.
 */
public static String  _solveme() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _r = null;
String _myreg = "";
String _minlevel = "";
_r = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_myreg = "SELECT * FROM flevel WHERE id="+BA.NumberToString(_solveid);
_r.setObject((android.database.Cursor)(_sql1.ExecQuery(_myreg)));
_r.setPosition((int) (0));
mostCurrent._map1.Initialize();
mostCurrent._map2.Initialize();
// The same levd2 field _loadplayer used for the end dots, so the animated paths start and end on
// those dots.
_minlevel = _decrypt(_r.GetString("levd2"));
_r.Close();
_playerno = (int) (0);
_blocks = anywheresoftware.b4a.keywords.Common.Regex.Split("\\;",_minlevel);
_blockid = (int) (0);
_minblocks = anywheresoftware.b4a.keywords.Common.Regex.Split("\\,",_blocks[_blockid]);
_block2 = (int) (1);
_playerno = (int) (_playerno+1);
// larger boards animate faster
_timer1.Initialize(processBA,"Timer1",(long) (1000/(double)_celldim));
anywheresoftware.b4a.keywords.Common.LogImpl("126869796","Time :"+BA.NumberToString(500/(double)_celldim),0);
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
// Draws one step of the solution path on each tick.
public static String  _timer1_tick() throws Exception{
// Each tick draws one segment of the current path, from the centre of cell _block2-1 to the centre
// of cell _block2, 0.3 cell wide, with a small dot at its end. Only the two cells' squares are
// invalidated. For path 3,4,9, tick one draws 3 to 4 and tick two draws 4 to 9, after which
// _block2 is 3, past the end.
shelp3.mostCurrent._map1.Clear();
shelp3.mostCurrent._map2.Clear();
shelp3.mostCurrent._map1 = _getblockxy((int) (Double.parseDouble(_minblocks[(int) (_block2-1)])));
shelp3.mostCurrent._map2 = _getblockxy((int) (Double.parseDouble(_minblocks[_block2])));
shelp3.mostCurrent._cvstest.DrawLine((float) (BA.ObjectToNumber(shelp3.mostCurrent._map1.Get((Object)("X")))),(float) (BA.ObjectToNumber(shelp3.mostCurrent._map1.Get((Object)("Y")))),(float) (BA.ObjectToNumber(shelp3.mostCurrent._map2.Get((Object)("X")))),(float) (BA.ObjectToNumber(shelp3.mostCurrent._map2.Get((Object)("Y")))),_colorcode[_playerno],(float) (_blockd*0.3));
shelp3.mostCurrent._cvstest.DrawCircle((float) (BA.ObjectToNumber(shelp3.mostCurrent._map2.Get((Object)("X")))),(float) (BA.ObjectToNumber(shelp3.mostCurrent._map2.Get((Object)("Y")))),(float) (_blockd*0.15),_colorcode[_playerno],anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
// With half the line width at 0.15 of a cell, a segment between adjacent cell centres stays inside
// the two squares invalidated here.
shelp3.mostCurrent._pnlcontainer.Invalidate3((int) (BA.ObjectToNumber(shelp3.mostCurrent._map1.Get((Object)("X")))-_blockd*0.5),(int) (BA.ObjectToNumber(shelp3.mostCurrent._map1.Get((Object)("Y")))-_blockd*0.5),(int) (BA.ObjectToNumber(shelp3.mostCurrent._map1.Get((Object)("X")))+_blockd*0.5),(int) (BA.ObjectToNumber(shelp3.mostCurrent._map1.Get((Object)("Y")))+_blockd*0.5));
shelp3.mostCurrent._pnlcontainer.Invalidate3((int) (BA.ObjectToNumber(shelp3.mostCurrent._map2.Get((Object)("X")))-_blockd*0.5),(int) (BA.ObjectToNumber(shelp3.mostCurrent._map2.Get((Object)("Y")))-_blockd*0.5),(int) (BA.ObjectToNumber(shelp3.mostCurrent._map2.Get((Object)("X")))+_blockd*0.5),(int) (BA.ObjectToNumber(shelp3.mostCurrent._map2.Get((Object)("Y")))+_blockd*0.5));
_block2 = (int) (_block2+1);
// After a path's last segment, media1 plays. The next path starts at its segment from cell 0 to 1
// in the next colour. After the last path the timer stops and media2 plays.
if (_block2>_minblocks.length-1) { 
_blockid = (int) (_blockid+1);
shelp3.mostCurrent._media1.Play();
if (_blockid>_blocks.length-1) { 
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
shelp3.mostCurrent._media2.Play();
if (true) return "";
 }else {
_minblocks = anywheresoftware.b4a.keywords.Common.Regex.Split("\\,",_blocks[_blockid]);
_block2 = (int) (1);
_playerno = (int) (_playerno+1);
 };
 };
return "";
}
}
