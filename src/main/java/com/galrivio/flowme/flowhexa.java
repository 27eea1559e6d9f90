/*
 * Runs a hex-grid puzzle in which the player drags lines to join pairs of same-coloured end
 * points. The Android lifecycle methods feed a shared BA runtime (processBA), which raises named
 * events such as "activity_create", "Timer1_Tick" and "ButtonPnl_Click" that reach the static
 * underscore methods below. A level load runs _loadwork, then _loadplayer, which reads and
 * Base64-decodes an flevel row from SQLite, then _adjustlayout, which builds three stacked panels
 * (hex cells, drawn lines, end-point markers), then _addplayer for each end point. Touches go
 * through _pnlcontainertouch_touch, which keeps per-cell state in the static arrays _bstate,
 * _bcolor and _mainplayr. When every colour is joined, _winsub stores the result, moves to the
 * next level and lets _checkads choose between an interstitial and a plain reload. Game state
 * lives in static fields, while view wrappers are instance fields reached through mostCurrent.
 */
package com.galrivio.flowme;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.ViewGroup;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Implementing B4AActivity lets the BA runtime call addMenuItem and dispatch events into this
 * class. The static event methods reach views only through mostCurrent, so they must run while
 * mostCurrent points at the live instance.
 */
public class flowhexa extends Activity implements B4AActivity{
	/**
	 * The instance that the static event methods act on. onCreate and onResume set it, and onPause
	 * clears it unless dontPause is set. WaitForLayout, afterFirstLayout and ResumeMessage compare
	 * against it so that work posted for a replaced instance is dropped.
	 */
	public static flowhexa mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a measured layout. onCreate resets it, so each new
	 * instance waits for its own first layout before afterFirstLayout runs.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as its first-time flag. afterFirstLayout clears it after the first
	 * create, and nothing in this class sets it back, so it stays false for the rest of the
	 * process.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * A process-wide runtime, built by the first onCreate only. Later instances reuse it, so the
	 * subs it loaded and its paused flag survive individual activity instances.
	 */
	public static BA processBA;
    /**
     * A runtime bound to this instance's layout. It stays null until afterFirstLayout builds it,
     * and onResume relies on that to tell a first create apart from a real resume.
     */
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	/**
	 * Read in onCreate. The no-title request and the fullscreen flag are both applied before
	 * setContentView.
	 */
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * A weak reference to an instance that paused without finishing. The next onCreate finishes
     * that instance so that only one copy stays alive, and onDestroy clears the reference.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and does not mark
     * processBA as paused.
     */
    public static boolean dontPause;
    /**
     * A cached answer to whether an activity_keypress sub exists. Null means it has not been
     * looked up yet, so subExists runs only on the first key press.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

    /**
     * The order matters here. mostCurrent is set first, the runtime is created or the stale
     * instance finished, the window features are requested before setContentView, and then the
     * first-layout poll is scheduled. The game itself starts only later, in afterFirstLayout.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		mostCurrent = this;
		// On the first creation in the process, builds processBA, loads the handler subs of this
		// class, and records the display density that BALayout uses for scaling. Later creations
		// skip this block and finish any instance left in previousOne.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.galrivio.flowme", "com.galrivio.flowme.flowhexa");
			processBA.loadHtSubs(this.getClass());
			float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
			BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// The identity check keeps the new instance from finishing itself when previousOne
			// still refers to it.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (flowhexa).");
				p.finish();
			}
		}
        // Keeps the runtime paused during the layout wait. afterFirstLayout or ResumeMessage turns
        // the flag off once create has finished.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	// Android requires requestFeature before any content is set, which is why this comes
        	// ahead of setContentView below. Calling it afterwards throws.
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Drops the weak link to the old activity runtime, so nothing reaches a stale activityBA
        // until afterFirstLayout installs the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Resetting the flag before scheduling means the poll for this instance cannot return
		// early because of a layout finished by an earlier instance.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout poll is posted 5 ms later only when the starter helper returns true.
        // Otherwise this method posts nothing.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width. It then writes the measured
	 * size into the layout params and calls afterFirstLayout exactly once, using the
	 * afterFirstLayout flag as the guard.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			// A width of 0 means no layout pass has measured the view yet, so the poll re-posts
			// itself and tries again.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured height and width into the layout params, so later layout passes
			// use these explicit values.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Finishes creation once the layout is measured. It builds activityBA, publishes it to the
	 * shared runtime, wraps the activity, initialises process globals and then activity globals,
	 * raises activity_create and then activity_resume, and finally asks for the options menu to be
	 * rebuilt.
	 */
	private void afterFirstLayout() {
        // Another instance may have become current during the layout wait, and this one must then
        // do nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.galrivio.flowme", "com.galrivio.flowme.flowhexa");

        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode, SHELL is raised only on the very first create. CREATE is raised on every
        // create and passes over the runtime objects, after which the activity wrapper is
        // reinitialised.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.galrivio.flowme.flowhexa", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // The globals must exist before activity_create, because _activity_create uses wrappers
        // such as _media1 and _pnlcontainer that _globals creates.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (flowhexa) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again because activity_create may have caused this instance to be replaced. In
		// that case resume is not raised.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (flowhexa) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Calls invalidateOptionsMenu through reflection on API 11 and later, so menu items added
        // during create are shown. A failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}
	/**
	 * Creates the list on first use. Items keep the order in which they were added, duplicates are
	 * kept, and onCreateOptionsMenu turns each item into a real menu entry.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Turns on the action-bar home button through reflection only when an
	 * activity_actionbarhomeclick sub exists. A hook that returns true takes over the whole menu.
	 * With no items added, it returns false and no menu is shown.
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
				        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so the item goes on the
				        // action bar when there is space for it.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
			// The event name is lowercased with BA.cul so it matches the runtime's sub names. The
			// listener then adds "_click" to it.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}

		return true;
	}
	 /**
	  * The home item raises activity_actionbarhomeclick and consumes the selection. Every other
	  * item goes to the default handling.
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
    /**
     * Always returns true, so the menu is shown whatever the hook does.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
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
     * The event is raised only when the sub exists, which avoids a dispatch for every focus
     * change.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Each menu item gets its own listener, which carries the lowercased event name of that item.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// The item title is the sender, and the event raised is "<eventName>_click". Returning
			// true marks the click as handled.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return flowhexa.class;
	}
    /**
     * Runs activity_keypress, either directly or later through the handler. A null or true result
     * consumes the key. A false result for BACK finishes the activity. Any other key is left to
     * the caller. kc holds the key code for a posted run.
     */
    private class HandleKeyDelayed implements Runnable {
    	int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// With this class's _activity_keypress, which always returns false, a BACK press
			// reaches finish() and every other key returns false.
			if (res == null || res == true)
				return true;
			else if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}

	}
    /**
     * A key-down hook that returns true ends the handling. Otherwise the key goes to
     * activity_keypress when that sub exists, and to the default handling if no handler consumes
     * it.
     */
    @Override
	 public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later, BACK is handled by posting to the handler and returning true at
			// once. The system's own BACK action therefore never runs, and any finish comes from
			// runDirectly.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys run synchronously, so the handler's result decides whether
				// super.onKeyDown runs.
				HandleKeyDelayed hk = new HandleKeyDelayed();
				if (hk.runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
    /**
     * Follows the same pattern as onKeyDown for activity_keyup, but with no posted path and no
     * special case for BACK.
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
	/**
	 * Replacing the stored intent makes later getIntent calls return the newest one before the
	 * hook sees it.
	 */
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Returns early when create never finished (_activity is null) or when this instance is no
     * longer current. Otherwise it dismisses any message box, raises activity_pause with
     * isFinishing as the user-closed flag, and, unless dontPause is set, marks the runtime paused
     * and clears mostCurrent.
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
            BA.LogInfo("** Activity (flowhexa) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (flowhexa) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is only being hidden is remembered, so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	/**
	 * Clears previousOne whichever instance it refers to, then runs the destroy hook.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * Sets mostCurrent at once. The resume event itself is posted and fires only after the first
     * create; the first resume comes from afterFirstLayout instead.
     */
    @Override
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds only a weak reference to the activity. When it runs, it does nothing if mostCurrent
     * has been cleared or now belongs to another instance. Otherwise it unpauses the runtime and
     * raises activity_resume on the current wrapper.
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
            BA.LogInfo("** Activity (flowhexa) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	/**
	 * Forwards the result to processBA, which routes it to whatever requested it. The hook
	 * receives the request and result codes but not the data intent.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});

	}
	/**
	 * Raising "globals" reaches _globals, which resets the static game state and creates fresh
	 * wrappers on mostCurrent.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises one activity_permissionresult event for each permission, in array order. Each event
     * carries the permission name and whether its result code is 0, which is
     * PackageManager.PERMISSION_GRANTED.
     */
    public void onRequestPermissionsResult(int requestCode,
        String[] permissions, int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }

    }
    /**
     * Calls initializeProcessGlobals on the package's main class through reflection. Any failure
     * is rethrown unchecked, so afterFirstLayout stops at this point.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlcontainer = null;
/**
 * The width of one hex cell in pixels, set by _adjustlayout. Cell height is always 0.85 of it: in
 * the cell panels, in the hit test and in the centre lookup.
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
 * _cwe and _che are the width and height of the grid area. _adjustscreen sets _cwe to fit the
 * screen, and _adjustlayout derives _che from _cwe and the grid size.
 */
public static int _cwe = 0;
public static int _che = 0;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvstest = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlgrid = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvgrid = null;
/**
 * _bstate, _bcolor and _mainplayr are indexed by cell number, up to celldim*celldim-1. _bstate is
 * 1 for an occupied cell, _bcolor holds the occupant's colour, and _mainplayr is 1 for an end
 * point. With 250 slots, celldim can be at most 15.
 */
public static int[] _bstate = null;
public static int[] _bcolor = null;
public static int[] _mainplayr = null;
/**
 * The number of colour pairs in the current level. Colour numbers run from 1 to _playerno, and
 * _playrcolor is only ever reset.
 */
public static int _playerno = 0;
/**
 * Indexed by colour number. A slot becomes 1 when that colour's line joins its two end points.
 * Slot 0 receives the writes for a colour that _getpfromcolor cannot find.
 */
public static int[] _colorcomplete = null;
public static int _blockdim = 0;
public static int[] _playrcolor = null;
/**
 * The palette, filled in slots 1 to 16 by _loadcolors. Path i in the level data takes colour slot
 * i.
 */
public static int[] _colorcode = null;
public anywheresoftware.b4a.objects.LabelWrapper _datalbl = null;
/**
 * _youcandraw is true from a touch-down on an occupied cell until the path completes or the finger
 * lifts. _drawfinish records that the path reached its other end point.
 */
public static boolean _youcandraw = false;
public static boolean _drawfinish = false;
public static int _drawcolor = 0;
/**
 * _workblock is the cell under the finger, _lastblock is the cell the line last reached,
 * _startblock is the occupied cell where the stroke began, and _firstblock is the cell of the
 * touch-down.
 */
public static int _workblock = 0;
public static int _lastblock = 0;
public static int _startblock = 0;
public static int _firstblock = 0;
/**
 * The number of cells per side, copied from field 0 of the level data. The hex layout, the hit
 * test and the adjacency test all rely on it.
 */
public static int _celldim = 0;
public static double _linedim = 0;
public anywheresoftware.b4a.objects.ImageViewWrapper _moveimg = null;
public anywheresoftware.b4a.objects.MediaPlayerWrapper _media1 = null;
public anywheresoftware.b4a.objects.MediaPlayerWrapper _media2 = null;
/**
 * The grid size and the target move count read from the level row. _winsub compares _movecounter
 * with _workmove to award stars.
 */
public static int _workcellno = 0;
public static int _workmove = 0;
/**
 * _timercount counts seconds since the level loaded, through _timer1. _movecounter counts strokes
 * started on occupied cells.
 */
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
 * A running y position used while building the screen. _adjustscreen advances it below each strip,
 * and _adjustlayout places the grid panels at it.
 */
public static int _worktop = 0;
/**
 * 1 means sounds play. The fourth bottom button toggles it.
 */
public static int _soundstate = 0;
public static int _mystars = 0;
public anywheresoftware.b4a.objects.PanelWrapper _bpnl = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _animimg = null;
public static int _animcounter = 0;
public static int _animcounter2 = 0;
public anywheresoftware.b4a.objects.PanelWrapper _winpnl = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _effimg = null;
public static int _effcount = 0;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper _bannerad = null;
public static anywheresoftware.b4a.objects.Timer _adwaittimer = null;
public static boolean _levelhavebridge = false;
public static int _bridgeno = 0;
public static int[] _bridgeblock = null;
/**
 * The hidden cells of the level, stored from index 1 to _hcellcount with index 0 unused.
 * _adjustlayout hides the matching cells.
 */
public static int _hcellcount = 0;
public static int[] _hcellarry = null;
/**
 * The geometry of every cell: top-left X1/Y1 inside the grid panels, plus visibility V1.
 * _adjustlayout fills it, and hit testing, centre lookup and marker drawing read it.
 */
public flowhexa._hexpos[] _hexarray = null;
/**
 * The centre-to-centre step between neighbouring columns (_maxxdif) and between rows (_maxydif).
 * _loadplayer computes them, and the touch handler uses them to cap how far one line segment may
 * reach.
 */
public static int _maxxdif = 0;
public static int _maxydif = 0;
public anywheresoftware.b4a.objects.PanelWrapper _pnlplayer = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvsplayer = null;
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _levpnlcover = null;
public anywheresoftware.b4a.objects.PanelWrapper _levpnl = null;
/**
 * Ticks once a second while a level is being played. _loadplayer enables it, and the win, skip and
 * reload paths disable it.
 */
public static anywheresoftware.b4a.objects.Timer _timer1 = null;
public static int _pnlw = 0;
public static int _pnlh = 0;
public static anywheresoftware.b4a.objects.Timer _waittimer = null;
public static anywheresoftware.b4a.objects.Timer _waitadstimer = null;
public static anywheresoftware.b4a.objects.Timer _iadwaittimer = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper _adview1 = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper _iad = null;
public com.galrivio.flowme.main _main = null;
public com.galrivio.flowme.flowwork _flowwork = null;
public com.galrivio.flowme.flowtime _flowtime = null;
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
/**
 * Runs on every activity create. It resets every static game value and replaces each array with a
 * fresh fixed-size one. It also gives mostCurrent new, uninitialised wrappers, which
 * _activity_create and the layout methods then initialise.
 */
public static String  _globals() throws Exception{
mostCurrent._pnlcontainer = new anywheresoftware.b4a.objects.PanelWrapper();
flowhexa._blockd = 0;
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
// Filling with empty strings means no element of _mymovedir is ever null.
java.util.Arrays.fill(_mymovedir,"");
_foundpanel = false;
_cwe = 0;
_che = 0;
mostCurrent._cvstest = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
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
_lastblock = 0;
_startblock = 0;
_firstblock = 0;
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
_soundstate = 0;
_mystars = 0;
mostCurrent._bpnl = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._animimg = new anywheresoftware.b4a.objects.ImageViewWrapper();
_animcounter = 0;
_animcounter2 = 0;
mostCurrent._winpnl = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._effimg = new anywheresoftware.b4a.objects.ImageViewWrapper();
_effcount = 0;
mostCurrent._bannerad = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
_levelhavebridge = false;
_bridgeno = 0;
_bridgeblock = new int[(int) (5)];
_hcellcount = 0;
_hcellarry = new int[(int) (1000)];
// Each slot gets an object up front, so _adjustlayout can assign X1, Y1 and V1 without null
// checks. Initialize is not called, so IsInitialized stays false.
mostCurrent._hexarray = new flowhexa._hexpos[(int) (1000)];
{
int length = mostCurrent._hexarray.length;
for (int i = 0;i < length;i++) {
mostCurrent._hexarray[i] = new flowhexa._hexpos();
}
}
_maxxdif = 0;
_maxydif = 0;
mostCurrent._pnlplayer = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._cvsplayer = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
mostCurrent._levpnlcover = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._levpnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlw = 0;
_pnlh = 0;
mostCurrent._adview1 = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
mostCurrent._iad = new anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper();
return "";
}
/**
 * Runs after _globals. It sets the background, prepares both sound players, opens hexdata.db from
 * internal storage with createIfNecessary false, and sets the highest level number that _loadwork
 * wraps at. It then initialises the panels that _adjustlayout places, builds the static screen,
 * loads the colour palette and starts both ads.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bg3.jpg").getObject()));
mostCurrent._media1.Initialize();
mostCurrent._media1.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"e2.ogg");
mostCurrent._media2.Initialize();
mostCurrent._media2.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"s1.ogg");
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"hexdata.db",anywheresoftware.b4a.keywords.Common.False);
// _loadwork resets any level id above this value to 1.
mostCurrent._datamod._hexamaxlevno = (int) (3291);
mostCurrent._pnlcontainer.Initialize(mostCurrent.activityBA,"");
mostCurrent._pnlgrid.Initialize(mostCurrent.activityBA,"");
mostCurrent._pnlplayer.Initialize(mostCurrent.activityBA,"");
// The timer raises Timer1_Tick every 1000 ms. It starts disabled, and _loadplayer enables it.
_timer1.Initialize(processBA,"Timer1",(long) (1000));
mostCurrent._winpnl.Initialize(mostCurrent.activityBA,"");
// Must run before any level is loaded, because it sets _cwe and _worktop, which _adjustlayout
// reads.
_adjustscreen();
_loadcolors();
mostCurrent._iad.Initialize(mostCurrent.activityBA,"iad",mostCurrent._starter._interstitial_ad);
mostCurrent._iad.LoadAd(mostCurrent.activityBA);
mostCurrent._adview1.Initialize2(mostCurrent.activityBA,"BannerAd",mostCurrent._starter._banner_ad,mostCurrent._adview1.SIZE_SMART_BANNER);
// Places the banner along the bottom edge, across the full width. For example, with a screen 1920
// px tall and an ad height of 150, its top is 1770.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._adview1.getObject()),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_getadheight()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),_getadheight());
mostCurrent._adview1.LoadAd();
return "";
}
/**
 * Releases the sound players only when the user is closing the activity. On an ordinary pause they
 * are kept for when the activity resumes.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
if (_userclosed) { 
mostCurrent._media1.Release();
mostCurrent._media2.Release();
 };
return "";
}
/**
 * Nothing is done on resume, because ResumeMessage and afterFirstLayout already handle the runtime
 * side.
 */
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Returning false means HandleKeyDelayed finishes the activity on BACK and leaves other keys to
 * the default handling.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
return false;
}
/**
 * Draws bridge.png over one cell on the line canvas. Its position comes from square-grid
 * arithmetic (row times blockd and column times blockd), not from the hex offsets in _hexarray.
 * For example, with celldim 5 and cellno 12 it finds row 2 and column 2, and with blockd 100 it
 * draws into the rectangle (200,200)-(300,300).
 */
public static String  _addbridge(int _cellno) throws Exception{
 int _xx = 0;
 int _yy = 0;
 int _workrow = 0;
 int _workcol = 0;
 boolean _mybreak = false;
 anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp1 = null;
 anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _dstrec1 = null;
 int _top = 0;
 int _left = 0;
// The flag lets the inner break also stop the outer loop once the cell's row is found.
_mybreak = anywheresoftware.b4a.keywords.Common.False;
// find the row that holds the cell
for (_xx = 0; _xx <= _celldim-1; _xx++) {
for (_yy = 0; _yy <= _celldim-1; _yy++) {
if (_cellno==_xx*_celldim+_yy) {
_workrow = _xx;
_workcol = _yy;
_mybreak = anywheresoftware.b4a.keywords.Common.True;
break;
 }
}
if (_mybreak==anywheresoftware.b4a.keywords.Common.True) {
break;
 }
}
// Recomputes the column from the row. When the scan finds nothing, _workrow stays 0 and the column
// becomes cellno itself.
_workcol = (int) (_cellno-(_workrow*_celldim));
_top = (int) (_workrow*_blockd);
_left = (int) (_workcol*_blockd);
_bmp1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bridge.png");
_dstrec1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_dstrec1.Initialize(_left,_top,(int) (_left+_blockd),(int) (_top+_blockd));
// A null source rectangle draws the whole bitmap scaled into the destination square.
mostCurrent._cvstest.DrawBitmap((android.graphics.Bitmap)(_bmp1.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_dstrec1.getObject()));
mostCurrent._pnlcontainer.Invalidate();
return "";
}
/**
 * Worked example with blockd 100: dd 100, he 85, rpm 8, tempx2 30, tempw 40. The vertices relative
 * to the cell's top-left are (30,8), (70,8), (92,42.5), (70,77), (30,77) and (8,42.5). The marker
 * is drawn on pnlplayer, so erasing lines on cvstest never removes it.
 */
public static String  _addplayer(int _cellno,int _myc,int _playerno2) throws Exception{
 int _dd = 0;
 int _he = 0;
 int _rpm = 0;
 int _top = 0;
 int _left = 0;
 int _tempx2 = 0;
 int _tempw = 0;
 anywheresoftware.b4a.objects.drawable.CanvasWrapper.PathWrapper _mypathw = null;
_dd = (int) (_blockd);
_he = (int) (_blockd*0.85);
_rpm = (int) (_he*0.1);
// Reads the cell's top-left from _hexarray, so _adjustlayout must already have run for the current
// level.
_left = mostCurrent._hexarray[_cellno].X1;
_top = mostCurrent._hexarray[_cellno].Y1;
_mypathw = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.PathWrapper();
_tempx2 = (int) (0.3*_blockd);
_tempw = (int) (_blockd*0.45)-(int) (_dd*0.05);
// hexagon-shaped marker inside the cell
_mypathw.Initialize((float) (_left+_tempx2),(float) (_top+_rpm));
_mypathw.LineTo((float) (_left+_tempx2+_tempw),(float) (_top+_rpm));
_mypathw.LineTo((float) (_left+_dd-_rpm),(float) (_top+_he/2.0));
_mypathw.LineTo((float) (_left+_tempx2+_tempw),(float) (_top+_he-_rpm));
_mypathw.LineTo((float) (_left+_tempx2),(float) (_top+_he-_rpm));
_mypathw.LineTo((float) (_left+_rpm),(float) (_top+_he/2.0));
mostCurrent._cvsplayer.DrawPath(_mypathw.getObject(),_myc,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
mostCurrent._pnlplayer.Invalidate();
// Marks the cell as an occupied end point of colour _myc. _deletecolor restores _bstate to 1 for
// end points, so erasing a line never frees them.
_bstate[_cellno] = (int) (1);
_bcolor[_cellno] = _myc;
_mainplayr[_cellno] = (int) (1);
return "";
}
/**
 * Builds the board for the current _celldim. It derives _blockd and _che from _cwe, removes the
 * previous level's panels, and adds the translucent grid panel with one hex panel per cell while
 * recording each cell in _hexarray. It then stacks the line panel and the marker panel over the
 * same bounds and attaches the touch listener to the line panel.
 */
public static String  _adjustlayout() throws Exception{
 double _tempwe = 0;
 int _workrow = 0;
 int _workcol = 0;
 int _top = 0;
 int _left = 0;
 int _tempcount = 0;
 int _i = 0;
 boolean _visib = false;
 anywheresoftware.b4a.objects.PanelWrapper _mypnl = null;
 anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _mybmp = null;
 anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_xgap = (float) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.05)/(double)2);
// For example, with _cwe 600 and celldim 5: 600/5 + 4*0.24 = 120.96, and after +23% _blockd is
// about 148.8. _che is then (int)(148.8*0.86*5 + 74.4), which is 714.
_tempwe = _cwe/(double)_celldim+(_celldim-1)*0.24;
_tempwe = _tempwe+_tempwe*0.23;
_blockd = _tempwe;
_che = (int) ((_blockd*0.86*_celldim)+(_blockd*0.5));
anywheresoftware.b4a.keywords.Common.LogImpl("18781833",BA.NumberToString(_cwe)+":"+BA.NumberToString(_che),0);
// Each pair removes a panel's children and then detaches the panel itself. A panel can only be
// added again without a parent, and the old cells must not pile up between levels.
mostCurrent._pnlcontainer.RemoveAllViews();
mostCurrent._pnlcontainer.RemoveView();
mostCurrent._pnlgrid.RemoveAllViews();
mostCurrent._pnlgrid.RemoveView();
mostCurrent._pnlplayer.RemoveAllViews();
mostCurrent._pnlplayer.RemoveView();
// Centred horizontally. For example, on a screen 1080 px wide with _cwe 600, the left edge is 240.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlgrid.getObject()),(int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_cwe)/(double)2),_worktop,_cwe,_che);
// Moves the button bar to 5 dip below the grid's real height. It replaces the estimate used in
// _adjustscreen.
mostCurrent._bpnl.setTop((int) (_worktop+_che+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
// ARGB(80,0,0,0) gives a translucent black backdrop behind the cells.
mostCurrent._pnlgrid.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (80),(int) (0),(int) (0),(int) (0)));
mostCurrent._cvgrid.Initialize((android.view.View)(mostCurrent._pnlgrid.getObject()));
_mybmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_mybmp.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"hexshape.png");
anywheresoftware.b4a.keywords.Common.LogImpl("18781854","Draw Cell:"+BA.NumberToString(_celldim),0);
// _workcol walks the columns (it sets _left) and _workrow walks down a column (it advances _top),
// so the cell index is column + row*celldim.
for (_workcol = 1; _workcol <= _celldim; _workcol++) {
if (_workcol==1) {
_left = (int) ((_workcol-1)*_blockd);
 }else {
// neighbouring hex columns overlap by 24% of the cell width
_left = (int) ((_workcol-1)*_blockd-(_workcol-1)*_blockd*0.24);
 }
// Columns alternate in height. Even columns (2, 4, …) start at the top, and odd columns start
// 0.43*blockd lower, which is 43 px when blockd is 100. This produces the hex stagger.
if (_workcol%2==0) {
_top = (int) (0);
 }else {
_top = (int) (_blockd/(double)2-(_blockd*0.07));
 }
for (_workrow = 1; _workrow <= _celldim; _workrow++) {
_mypnl = new anywheresoftware.b4a.objects.PanelWrapper();
_mypnl.Initialize(mostCurrent.activityBA,"");
// Each cell panel is blockd wide and 0.85*blockd tall. Rows in a column are 0.85*blockd apart, so
// the hex images stack with no vertical gap.
mostCurrent._pnlgrid.AddView((android.view.View)(_mypnl.getObject()),_left,_top,(int) (_blockd),(int) (_blockd*0.85));
_mypnl.SetBackgroundImageNew((android.graphics.Bitmap)(_mybmp.getObject()));
_tempcount = (int) ((_workcol-1)+(_workrow-1)*_celldim);
// cells listed in hcellarry are hidden
_visib = anywheresoftware.b4a.keywords.Common.True;
// The scan starts at index 1 because _loadplayer stores hidden cells from index 1 upward.
for (_i = 1; _i <= _hcellcount; _i++) {
if (_tempcount==_hcellarry[_i]) {
_visib = anywheresoftware.b4a.keywords.Common.False;
break;
 }
}
mostCurrent._hexarray[_tempcount].X1 = _left;
mostCurrent._hexarray[_tempcount].Y1 = _top;
// The hidden flag is stored as well as applied to the panel, because the touch handler uses V1 to
// refuse hidden cells.
mostCurrent._hexarray[_tempcount].V1 = _visib;
_mypnl.setVisible(_visib);
anywheresoftware.b4a.keywords.Common.LogImpl("18781887",BA.NumberToString(_tempcount),0);
_top = (int) (_top+(_blockd*0.85));
 }
 }
mostCurrent._pnlgrid.Invalidate();
// The line panel gets exactly the grid's bounds, so canvas coordinates and _hexarray coordinates
// match.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlcontainer.getObject()),(int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_cwe)/(double)2),_worktop,_cwe,_che);
mostCurrent._pnlcontainer.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._pnlcontainer.setTag((Object)(0));
mostCurrent._pnlcontainer.BringToFront();
// The canvas draws straight onto the panel's background. _deletecolor and the touch handler draw
// on it and then invalidate the panel.
mostCurrent._cvstest.Initialize((android.view.View)(mostCurrent._pnlcontainer.getObject()));
// The marker panel is added last with the same bounds, so end-point markers are painted above the
// lines.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlplayer.getObject()),(int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_cwe)/(double)2),_worktop,_cwe,_che);
mostCurrent._pnlplayer.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._pnlplayer.setTag((Object)(100));
mostCurrent._cvsplayer.Initialize((android.view.View)(mostCurrent._pnlplayer.getObject()));
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(mostCurrent._pnlcontainer.getObject());
// Touches on the line panel go to _pnlcontainertouch_touch through a reflection listener. The
// handler's boolean result decides whether each event is consumed.
_r.SetOnTouchListener(processBA,"PnlContainerTouch_Touch");
return "";
}
/**
 * Builds the fixed parts of the screen from top to bottom: the header label, the 542x72 score
 * strip with four labels, the grid width _cwe fitted to the height left over, and the bar of six
 * image buttons. _worktop follows each strip downward.
 */
public static String  _adjustscreen() throws Exception{
 anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
 anywheresoftware.b4a.objects.PanelWrapper _mypnl = null;
 int _tempint = 0;
 int _btntop = 0;
 int _gap = 0;
 int _posx = 0;
 double _wi = 0;
 double _wh = 0;
 int _i = 0;
 int _mycw = 0;
 int _pmyw = 0;
 int _pmyh = 0;
mostCurrent._datalbl.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._datalbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._datalbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._datalbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._datalbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
mostCurrent._datalbl.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("droidnaskh-bold.ttf"));
// sample text used only to size the font
mostCurrent._datalbl.setText(BA.ObjectToCharSequence("\u0627\u0644\u0645\u0633\u062a\u0648\u0649 : 1000 12x12"));
mostCurrent._datalbl.setText(BA.ObjectToCharSequence(mostCurrent._datalbl.getText()+" \u0623\u0641\u0636\u0644 \u062d\u0644 : 10 \u062e\u0637\u0648\u0627\u062a"));
// Sizes the font on sample text that fills the label, then clears it. _loadplayer writes the real
// text later.
mostCurrent._datalbl.setTextSize((float) (_checkmyfontsize(mostCurrent._datalbl)));
mostCurrent._datalbl.setText(BA.ObjectToCharSequence(""));
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.Initialize(mostCurrent.activityBA,"");
// Places the next strip 2 dip below the header label.
_worktop = (int) (mostCurrent._datalbl.getTop()+mostCurrent._datalbl.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
_mypnl = new anywheresoftware.b4a.objects.PanelWrapper();
_mypnl.Initialize(mostCurrent.activityBA,"");
_mypnl.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"img/des2.png").getObject()));
// The strip is 13% of the screen width tall, which matches the 542x72 image ratio of about 0.133.
// On a screen 1080 px wide it is 140 px, and the scale factors below come to about 1.99 and 1.94.
mostCurrent._activity.AddView((android.view.View)(_mypnl.getObject()),(int) (0),_worktop,(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.13));
mostCurrent._lbl1.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbl2.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbl3.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbl4.Initialize(mostCurrent.activityBA,"");
// scale factors relative to the 542x72 background image
_wi = _mypnl.getWidth()/542.0;
_wh = _mypnl.getHeight()/72.0;
_mypnl.AddView((android.view.View)(mostCurrent._lbl1.getObject()),(int) (412*_wi),(int) (20*_wh),(int) (70*_wi),(int) (40*_wh));
_mypnl.AddView((android.view.View)(mostCurrent._lbl2.getObject()),(int) (255*_wi),(int) (20*_wh),(int) (80*_wi),(int) (40*_wh));
_mypnl.AddView((android.view.View)(mostCurrent._lbl3.getObject()),(int) (125*_wi),(int) (20*_wh),(int) (80*_wi),(int) (40*_wh));
_mypnl.AddView((android.view.View)(mostCurrent._lbl4.getObject()),(int) (10*_wi),(int) (20*_wh),(int) (55*_wi),(int) (40*_wh));
mostCurrent._lbl1.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._lbl1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
mostCurrent._lbl1.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
mostCurrent._lbl1.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("digi.ttf"));
mostCurrent._lbl2.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._lbl2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lbl2.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
mostCurrent._lbl2.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("digi.ttf"));
mostCurrent._lbl3.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._lbl3.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lbl3.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
mostCurrent._lbl3.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("digi.ttf"));
mostCurrent._lbl4.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._lbl4.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lbl4.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
mostCurrent._lbl4.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("digi.ttf"));
// The sample number sets one font size that all four labels share, so their digits line up.
mostCurrent._lbl3.setText(BA.ObjectToCharSequence(14500));
_tempint = _checkmyfontsize(mostCurrent._lbl3);
mostCurrent._lbl1.setTextSize((float) (_tempint));
mostCurrent._lbl2.setTextSize((float) (_tempint));
mostCurrent._lbl3.setTextSize((float) (_tempint));
mostCurrent._lbl4.setTextSize((float) (_tempint));
_worktop = (int) (_mypnl.getTop()+_mypnl.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
// The height left for the grid is the screen height minus the 40 dip header, the strip (13% of
// width), the button bar (15% of width), the ad and 20 dip. For example, on 1080x1920 at density 3
// with a 150 px ad: 1920 - 422 - 150 - 60 = 1288.
_mycw = (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.13+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.15)-_getadheight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_cwe = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.9);
// Starts the grid at 90% of the width (972 in that example) and shrinks it 5 dip at a time until
// it fits. On the 1080x1920 example it already fits.
while (_cwe>_mycw) {
_cwe = (int) (_cwe-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
anywheresoftware.b4a.keywords.Common.LogImpl("18912967","cwe:"+BA.NumberToString(_cwe),0);
 }
mostCurrent._bpnl.Initialize(mostCurrent.activityBA,"");
// A first position only. _adjustlayout moves the bar to sit under the real grid height.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._bpnl.getObject()),(int) (0),(int) (_worktop+_cwe*1.06+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.15));
_pmyw = mostCurrent._bpnl.getWidth();
_pmyh = (int) (mostCurrent._bpnl.getHeight()*0.8);
_btntop = (int) (mostCurrent._bpnl.getHeight()*0.2/(double)2);
// Six square buttons, each 80% of the bar's height, with seven equal gaps. For example, with a bar
// 1080 wide and 162 tall, each button is 129 and each gap is (1080-774)/7 = 43.
_gap = (int) ((_pmyw-(_pmyh*6))/(double)7);
_posx = _gap;
for (_i = 1; _i <= 6; _i++) {
_mypnl = new anywheresoftware.b4a.objects.PanelWrapper();
// Every button uses the event name ButtonPnl, so clicks reach _buttonpnl_click. The tag, from 1 to
// 6, tells that method which button was pressed.
_mypnl.Initialize(mostCurrent.activityBA,"ButtonPnl");
_mypnl.setTag((Object)(_i));
mostCurrent._bpnl.AddView((android.view.View)(_mypnl.getObject()),_posx,_btntop,_pmyh,_pmyh);
// Button 4, the sound toggle, gets a single image and switches sound on. The other buttons get a
// pressed-state drawable.
if (_i==4) {
_soundstate = (int) (1);
_mypnl.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"img3/bt4.png").getObject()));
 }else {
_setpanelback(_mypnl,"img3/bt"+BA.NumberToString(_i)+".png","img3/bt"+BA.NumberToString(_i)+"-p.png");
 }
_posx = (int) (_posx+_pmyh+_gap);
 }
return "";
}
/**
 * Runs once: it stops itself, then asks the banner to load again.
 */
public static String  _adwaittimer_tick() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("110878977","Reload Banner",0);
_adwaittimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._adview1.LoadAd();
return "";
}
public static String  _bannerad_adclosed() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("110944513","BannerAd_AdClosed",0);
return "";
}
public static String  _bannerad_adopened() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("111010049","BannerAd_AdOpened",0);
return "";
}
/**
 * After a failed banner load, a retry is scheduled 30 seconds later. The timer is re-initialised
 * each time, so repeated failures each wait the full 30 seconds.
 */
public static String  _bannerad_failedtoreceivead(String _errorcode) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("110813441","BannerAd_FailedToReceiveAd ErrorCode="+_errorcode,0);
_adwaittimer.Initialize(processBA,"AdWaitTimer",(long) (30000));
_adwaittimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _bannerad_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("110747905","BannerAd_ReceiveAd",0);
return "";
}
/**
 * Dispatches the six bottom buttons by tag. The sender is the panel that raised the click, and its
 * tag is the button number set in _adjustscreen.
 */
public static String  _buttonpnl_click() throws Exception{
 anywheresoftware.b4a.objects.PanelWrapper _mypnl = null;
 anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
 anywheresoftware.b4a.sql.SQL.CursorWrapper _cur2 = null;
_mypnl = new anywheresoftware.b4a.objects.PanelWrapper();
_mypnl = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// switchObjectToInt returns the position of the tag in the list (2,1,3,4,5,6). Tag 2 is therefore
// case 0 (next level), tag 1 is case 1 (previous level), tag 3 reloads, tag 4 toggles sound, tag 5
// totals the stars and tag 6 opens help.
switch (BA.switchObjectToInt(_mypnl.getTag(),2,1,3,4,5,6)) {
case 0: {
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_cur,_sql1.ExecQuery("SELECT * FROM flevel WHERE id="+BA.NumberToString(mostCurrent._datamod._hexalevelid)));
_cur.setPosition((int) (0));
// A player may move on only from a level whose finish column _winsub has set to 1. Otherwise a
// toast is shown and the level stays as it is.
if (_cur.GetInt("finish")==1) {
_cur.Close();
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// Going past the last level wraps to 1 inside _loadwork.
mostCurrent._datamod._hexalevelid = (int) (mostCurrent._datamod._hexalevelid+1);
_loadwork(mostCurrent._datamod._hexalevelid);
 }else {
_cur.Close();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("\u0644\u0627\u0628\u062f \u0645\u0646 \u0627\u0646\u0647\u0627\u0621 \u0647\u0630\u0627 \u0627\u0644\u0645\u0633\u062a\u0648\u0649 \u0642\u0628\u0644 \u0627\u0644\u0630\u0647\u0627\u0628 \u0627\u0644\u0649 \u0627\u0644\u0645\u0633\u062a\u0648\u0649 \u0627\u0644\u062a\u0627\u0644\u0649"),anywheresoftware.b4a.keywords.Common.False);
return "";
 }
 break; }
case 1: {
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// From level 1 this gives 0. _loadwork then falls back to the stored id, which is also 0, and
// clamps it to 1, so level 1 reloads.
mostCurrent._datamod._hexalevelid = (int) (mostCurrent._datamod._hexalevelid-1);
_loadwork(mostCurrent._datamod._hexalevelid);
 break; }
case 2: {
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// Only the line panel is cleared here. _loadwork then rebuilds every panel anyway.
mostCurrent._pnlcontainer.RemoveAllViews();
_loadwork(mostCurrent._datamod._hexalevelid);
 break; }
case 3: {
if (_soundstate==1) {
_soundstate = (int) (0);
_mypnl.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"img3/bt4-p.png").getObject()));
 }else {
_soundstate = (int) (1);
_mypnl.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"img3/bt4.png").getObject()));
 }
 break; }
case 4: {
mostCurrent._datamod._targetlboard = "YOUR_LEADERBOARD_ID";
_cur2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// SUM over finished rows. The cursor is closed straight after the value is read.
_cur2 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_cur2,_sql1.ExecQuery("SELECT SUM(stars) FROM flevel WHERE finish=1"));
_cur2.setPosition((int) (0));
mostCurrent._datamod._lboardsendscore = _cur2.GetInt2((int) (0));
_cur2.Close();
 break; }
case 5: {
mostCurrent._datamod._helplevelid = mostCurrent._datamod._hexalevelid;
mostCurrent._datamod._videoadstate = anywheresoftware.b4a.keywords.Common.False;
_checkforhelp();
 break; }
}
return "";
}
/**
 * Counts wins in the MainAdsCount setting. On the sixth count, and only when the interstitial is
 * ready, it shows the pre-ad cover and resets the count to 0. If the ad is not ready, it asks for
 * one and leaves the stored count at 5, so the next win tries again. Every path other than the
 * shown ad starts a 1-second timer that reloads the level.
 */
public static String  _checkads() throws Exception{
 int _adscount = 0;
_adscount = (int) (Double.parseDouble(mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"MainAdsCount",BA.NumberToString(0))))+1;
anywheresoftware.b4a.keywords.Common.LogImpl("110027013","check ads :"+BA.NumberToString(_adscount),0);
if (_adscount>5) {
// The early return skips the wait timer. The level then reloads only after the cover and ad
// sequence finishes.
if (mostCurrent._iad.getReady()==anywheresoftware.b4a.keywords.Common.True) {
_showbeforads();
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"MainAdsCount",BA.NumberToString(0));
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
return "";
 }else {
mostCurrent._iad.LoadAd(mostCurrent.activityBA);
 }
 }else {
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"MainAdsCount",BA.NumberToString(_adscount));
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
 }
if (_waittimer.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) {
_waittimer.Initialize(processBA,"WaitTimer",(long) (1000));
 }
// WaitTimer fires once, after one second, and loads the level id that _winsub has already
// advanced.
_waittimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Returns the first cell whose hit box holds the point, or -1. The box is the cell panel narrowed
 * by 0.24*blockd on both sides, which leaves out the corners shared with neighbouring columns. For
 * example, with blockd 100 and X1 76, x is accepted from 100 to 152. Hidden cells still match, so
 * callers check V1.
 */
public static int  _checkblock(int _x,int _y) throws Exception{
 int _cc = 0;
 int _celldif = 0;
 int _i = 0;
_celldif = (int) (_blockd*0.24);
_cc = (int) (-1);
for (_i = 0; _i <= _celldim*_celldim-1; _i++) {
if (_x>=mostCurrent._hexarray[_i].X1+_celldif && _x<=mostCurrent._hexarray[_i].X1+_blockd-_celldif && _y>=mostCurrent._hexarray[_i].Y1 && _y<=mostCurrent._hexarray[_i].Y1+_blockd*0.85) {
_cc = _i;
break;
 }
 }
return _cc;
}
/**
 * Reads a help counter and a timestamp from settings. Once the counter reaches 5, help is refused
 * for 24 hours after the stored time, and after that the counter is reset to 0. Allowed requests
 * record the current level as the help level and open the shelphexa activity.
 */
public static String  _checkforhelp() throws Exception{
 int _ct = 0;
 long _ltime = 0L;
_ct = (int) (Double.parseDouble(mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"VHelpCounter",BA.NumberToString(0))));
_ltime = (long) (Double.parseDouble(mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"VHelpCounterTime",BA.NumberToString(0))));
anywheresoftware.b4a.keywords.Common.LogImpl("19043972","Help Check :"+BA.NumberToString(_ct)+":"+BA.NumberToString(_ltime),0);
if (_ct>=5) {
// the daily help limit is reset after 24 hours
if (anywheresoftware.b4a.keywords.DateTime.getNow()<=_ltime+anywheresoftware.b4a.keywords.DateTime.TicksPerDay) {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("\u0644\u0642\u062f \u0627\u0633\u062a\u0646\u0641\u0632\u062a \u0627\u0644\u0645\u0633\u0627\u0639\u062f\u0627\u062a \u0627\u0644\u0645\u062a\u0627\u062d\u0629 \u062e\u0644\u0627\u0644 \u0627\u0644\u064a\u0648\u0645 \u0645\u0646 \u0641\u0636\u0644\u0643 \u062d\u0627\u0648\u0644 \u0641\u064a \u0648\u0642\u062a \u0644\u0627\u062d\u0642"),anywheresoftware.b4a.keywords.Common.True);
return "";
 }
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"VHelpCounter",BA.NumberToString(0));
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
 }
mostCurrent._datamod._helplevelid = mostCurrent._datamod._hexalevelid;
mostCurrent._datamod._videoadstate = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._shelphexa.getObject()));
return "";
}
/**
 * Steps the text size from 15 upward until the measured text height reaches the label's height,
 * then goes 3 sizes back and returns that size. For example, if 28 is the first size to fill the
 * label, the label gets 25 and 25 is returned. The label must already be sized. If nothing up to
 * 40 fills it, the method returns 15.
 */
public static int  _checkmyfontsize(anywheresoftware.b4a.objects.LabelWrapper _mylabel) throws Exception{
 anywheresoftware.b4a.objects.StringUtils _su = null;
 int _i = 0;
 int _myh = 0;
 int _th = 0;
_su = new anywheresoftware.b4a.objects.StringUtils();
_myh = _mylabel.getHeight();
for (_i = 15; _i <= 40; _i++) {
_mylabel.setTextSize((float) (_i));
_th = _su.MeasureMultilineTextHeight((android.widget.TextView)(_mylabel.getObject()),BA.ObjectToCharSequence(_mylabel.getText()));
if (_th>=_myh) {
_i = (int) (_i-3);
_mylabel.setTextSize((float) (_i));
return _i;
 }
 }
return (int) (15);
}
/**
 * Returns false when some other-tagged panel in the line panel sits on the row at top y and spans
 * x. Otherwise it returns true. Only ViewGroup children are checked.
 */
public static boolean  _checkmyx(float _x,float _y,int _mytag) throws Exception{
 int _i = 0;
 anywheresoftware.b4a.objects.PanelWrapper _mypnl = null;
for (_i = 0; _i <= mostCurrent._pnlcontainer.getNumberOfViews()-1; _i++) {
if (mostCurrent._pnlcontainer.GetView(_i).getObjectOrNull() instanceof ViewGroup) {
_mypnl = new anywheresoftware.b4a.objects.PanelWrapper();
_mypnl = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._pnlcontainer.GetView(_i).getObject()));
if (_x>=_mypnl.getLeft() && _x<=_mypnl.getLeft()+_mypnl.getWidth() && _mypnl.getTag().equals((Object)(_mytag))==anywheresoftware.b4a.keywords.Common.False && _mypnl.getTop()==_y) {
return anywheresoftware.b4a.keywords.Common.False;
 }
 }
 }
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * The column counterpart of _checkmyx. It returns false when an other-tagged panel at left x spans
 * y.
 */
public static boolean  _checkmyy(float _x,float _y,int _mytag) throws Exception{
 int _i = 0;
 anywheresoftware.b4a.objects.PanelWrapper _mypnl = null;
for (_i = 0; _i <= mostCurrent._pnlcontainer.getNumberOfViews()-1; _i++) {
if (mostCurrent._pnlcontainer.GetView(_i).getObjectOrNull() instanceof ViewGroup) {
_mypnl = new anywheresoftware.b4a.objects.PanelWrapper();
_mypnl = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._pnlcontainer.GetView(_i).getObject()));
if (_y>=_mypnl.getTop() && _y<=_mypnl.getTop()+_mypnl.getHeight() && _mypnl.getTag().equals((Object)(_mytag))==anywheresoftware.b4a.keywords.Common.False && _mypnl.getLeft()==_x) {
return anywheresoftware.b4a.keywords.Common.False;
 }
 }
 }
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * Stops at the first colour not yet joined. When colours 1 to _playerno are all complete, WinSub
 * is queued with CallSubDelayed, so it runs after the current touch event returns.
 */
public static String  _checkplayerstate() throws Exception{
 int _t = 0;
for (_t = 1; _t <= _playerno; _t++) {
if (_colorcomplete[_t]==0) {
return "";
 }
 }
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,"","WinSub");
return "";
}
/**
 * Decodes a Base64 string into UTF-8 text. _loadplayer uses it for both level fields.
 */
public static String  _decrypt(String _mytxt) throws Exception{
 anywheresoftware.b4a.agraham.encryption.Base64 _b = null;
_b = new anywheresoftware.b4a.agraham.encryption.Base64();
return _b.DecodeStoS(_mytxt,"UTF8");
}
/**
 * Wipes every cell of the given colour on the line canvas, painting the rectangle from
 * X+0.1*blockd to X+0.9*blockd across the cell's full height in Colors.Transparent, and frees
 * those cells. _bcolor is left as it is, so later calls for the same colour still match these
 * cells.
 */
public static String  _deletecolor(int _mycolor) throws Exception{
 int _i = 0;
 anywheresoftware.b4a.objects.collections.Map _mymap = null;
 anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _dstrec1 = null;
for (_i = 0; _i <= _celldim*_celldim-1; _i++) {
if (_bcolor[_i]==_mycolor) {
_mymap = new anywheresoftware.b4a.objects.collections.Map();
_mymap.Initialize();
_mymap = _getblockxy2(_i);
_dstrec1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_dstrec1.Initialize((int) (BA.ObjectToNumber(_mymap.Get((Object)("X")))+_blockd*0.1),(int) (BA.ObjectToNumber(_mymap.Get((Object)("Y")))),(int) (BA.ObjectToNumber(_mymap.Get((Object)("X")))+_blockd*0.9),(int) (BA.ObjectToNumber(_mymap.Get((Object)("Y")))+_blockd*0.85));
mostCurrent._cvstest.DrawRect((android.graphics.Rect)(_dstrec1.getObject()),anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_bstate[_i] = (int) (0);
mostCurrent._pnlcontainer.Invalidate();
// end points of a colour stay occupied
if (_mainplayr[_i]==1) {
_bstate[_i] = (int) (1);
 }
 }
 }
anywheresoftware.b4a.keywords.Common.LogImpl("18519704","dd",0);
mostCurrent._pnlcontainer.Invalidate();
return "";
}
/**
 * The banner height depends on the approximate screen size: under 6, it is 32 dip in landscape and
 * 50 dip otherwise; at 6 or more, it is 90 dip. The banner position and the space left for the
 * grid both use it.
 */
public static int  _getadheight() throws Exception{
 double _s1 = 0;
_s1 = anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize();
if (_s1<6) {
if (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)>anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)) {
return anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32));}
return anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
 }else {
return anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90));
 }
}
/**
 * Returns the cell centre under the keys X and Y. For example, with X1 76, Y1 43 and blockd 100,
 * the centre is (126, 85.5).
 */
public static anywheresoftware.b4a.objects.collections.Map  _getblockxy(int _i2) throws Exception{
 double _temph = 0;
 double _tempw = 0;
 anywheresoftware.b4a.objects.collections.Map _mymap = null;
_mymap = new anywheresoftware.b4a.objects.collections.Map();
_mymap.Initialize();
_mymap.Clear();
// centre of the hex cell
_temph = mostCurrent._hexarray[_i2].Y1+(_blockd*0.5)*0.85;
_tempw = mostCurrent._hexarray[_i2].X1+(_blockd*0.5);
_mymap.Put((Object)("X"),(Object)((float) (_tempw)));
_mymap.Put((Object)("Y"),(Object)((float) (_temph)));
return _mymap;
}
/**
 * Returns the cell's top-left corner as floats under X and Y. _deletecolor uses it to build its
 * wipe rectangle.
 */
public static anywheresoftware.b4a.objects.collections.Map  _getblockxy2(int _i2) throws Exception{
 float _temph = 0f;
 anywheresoftware.b4a.objects.collections.Map _mymap = null;
_mymap = new anywheresoftware.b4a.objects.collections.Map();
_mymap.Initialize();
_mymap.Clear();
_temph = (float) (mostCurrent._hexarray[_i2].Y1);
_mymap.Put((Object)("X"),(Object)((float) (mostCurrent._hexarray[_i2].X1)));
_mymap.Put((Object)("Y"),(Object)(_temph));
return _mymap;
}
/**
 * Finds the first child panel of the line panel that strictly contains the point, and records its
 * tag in _movepaneltag. When none does, it sets _foundpanel false and returns a wrapper around
 * null, so callers should check _foundpanel first.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _getpanel(float _x,float _y) throws Exception{
 int _i = 0;
 anywheresoftware.b4a.objects.PanelWrapper _mypnl = null;
for (_i = 0; _i <= mostCurrent._pnlcontainer.getNumberOfViews()-1; _i++) {
if (mostCurrent._pnlcontainer.GetView(_i).getObjectOrNull() instanceof ViewGroup) {
_mypnl = new anywheresoftware.b4a.objects.PanelWrapper();
_mypnl = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._pnlcontainer.GetView(_i).getObject()));
if (_x>_mypnl.getLeft() && _x<_mypnl.getLeft()+_mypnl.getWidth() && _y>_mypnl.getTop() && _y<_mypnl.getTop()+_mypnl.getHeight()) {
_foundpanel = anywheresoftware.b4a.keywords.Common.True;
_movepaneltag = (int) (BA.ObjectToNumber(_mypnl.getTag()));
return _mypnl;
 }
 }
 }
_foundpanel = anywheresoftware.b4a.keywords.Common.False;
return (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Null));
}
/**
 * Turns a colour back into its number by searching _colorcode from 1 to _playerno. It returns 0
 * when no number matches, so the callers' writes land in slot 0.
 */
public static int  _getpfromcolor(int _mycolor) throws Exception{
 int _i = 0;
for (_i = 1; _i <= _playerno; _i++) {
if (_colorcode[_i]==_mycolor) {
return _i;
 }
 }
return (int) (0);
}
/**
 * Calls Bitmap.getPixels through JavaObject, using width as the row stride, so the returned buffer
 * holds width*height tightly packed pixels starting at the given offset.
 */
public static int[]  _getpixels(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp,int _offset,int _stride,int _x,int _y,int _width,int _height) throws Exception{
 anywheresoftware.b4j.object.JavaObject _jo = null;
 int[] _buffer = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _bmp.getObject());
_buffer = new int[(int) (_width*_height)];
// Bitmap.getPixels(pixels, offset, stride, x, y, width, height)
_jo.RunMethod("getPixels",new Object[]{(Object)(_buffer),(Object)(_offset),(Object)(_width),(Object)(_x),(Object)(_y),(Object)(_width),(Object)(_height)});
return _buffer;
}
/**
 * After the interstitial closes, it preloads the next one (a failure is only logged), removes the
 * cover, and shows the level-finish panel.
 */
public static String  _iad_adclosed() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("111075585","iad_AdClosed",0);
try {
mostCurrent._iad.LoadAd(mostCurrent.activityBA);
 }
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("111075589",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 }
mostCurrent._levpnlcover.RemoveAllViews();
mostCurrent._levpnlcover.RemoveView();
_showlevelfinish();
return "";
}
public static String  _iad_adopened() throws Exception{
return "";
}
public static String  _iad_failedtoreceivead(String _errorcode) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("111206657","iad not Received - Error Code: "+_errorcode,0);
return "";
}
public static String  _iad_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("111141121","iad Received",0);
return "";
}
/**
 * _winsub has already advanced the level id, so this loads the level after the one just finished.
 */
public static String  _levbt1_click() throws Exception{
mostCurrent._levpnlcover.RemoveAllViews();
mostCurrent._levpnlcover.RemoveView();
_loadwork(mostCurrent._datamod._hexalevelid);
return "";
}
/**
 * Totals the stars of finished levels. A total under 1 shows a toast; otherwise the board and
 * score are only logged. The button that raises this is hidden in both finish panels.
 */
public static String  _levbt2_click() throws Exception{
 anywheresoftware.b4a.sql.SQL.CursorWrapper _cur2 = null;
mostCurrent._datamod._targetlboard = "YOUR_LEADERBOARD_ID";
_cur2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur2 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_cur2,_sql1.ExecQuery("SELECT SUM(stars) FROM flevel WHERE finish=1"));
_cur2.setPosition((int) (0));
mostCurrent._datamod._lboardsendscore = _cur2.GetInt2((int) (0));
if (mostCurrent._datamod._lboardsendscore<1) {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("\u0644\u0627\u064a\u0645\u0643\u0646 \u0627\u0644\u0645\u0634\u0627\u0631\u0643\u0629 \u0628\u0647\u0630\u0629 \u0627\u0644\u0646\u062a\u064a\u062c\u0629"),anywheresoftware.b4a.keywords.Common.False);
return "";
 }
anywheresoftware.b4a.keywords.Common.LogImpl("110485771",mostCurrent._datamod._targetlboard+":"+BA.NumberToString(mostCurrent._datamod._lboardsendscore),0);
return "";
}
public static String  _levbt3_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * The cover panel is created with the event name LevPnlCover, so taps on it reach this handler and
 * do nothing.
 */
public static String  _levpnlcover_click() throws Exception{
return "";
}
/**
 * Fills palette slots 1 to 16 with opaque, distinct colours. They must stay distinct, because
 * _getpfromcolor maps a colour back to its number and a duplicate would resolve to the lower slot.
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
 * Loads one level. It clears the per-colour and per-cell arrays, then reads the flevel row. levd1
 * decodes to comma-separated fields: field 0 is the grid size, field 3 the target moves, and field
 * 5 the hidden cells. The layout is rebuilt, then levd2 decodes to ';'-separated paths whose first
 * and last cells become end points. Finally it resets counters, starts the timer and measures the
 * neighbour steps.
 */
public static String  _loadplayer(int _levelid) throws Exception{
 int _i = 0;
 anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
 String _sql = "";
 String _mydec = "";
 String[] _sp = null;
 String[] _hiddencells = null;
 anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _is2 = null;
 byte[] _res = null;
 String _mystr = "";
 String[] _sp2 = null;
 anywheresoftware.b4a.sql.SQL.CursorWrapper _cur2 = null;
 anywheresoftware.b4a.objects.collections.Map _mapstart = null;
 anywheresoftware.b4a.objects.collections.Map _mapend = null;
// The bounds 49 and 249 match the array sizes 50 and 250 set in _globals.
for (_i = 0; _i <= 49; _i++) {
_colorcomplete[_i] = (int) (0);
_playrcolor[_i] = (int) (0);
 }
for (_i = 0; _i <= 249; _i++) {
_mainplayr[_i] = (int) (0);
_bstate[_i] = (int) (0);
_bcolor[_i] = (int) (0);
 }
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_sql = "SELECT * FROM flevel WHERE id="+BA.NumberToString(_levelid);
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_cur,_sql1.ExecQuery(_sql));
_cur.setPosition((int) (0));
_mydec = _decrypt(_cur.GetString("levd1"));
anywheresoftware.b4a.keywords.Common.LogImpl("18257561",_mydec,0);
_sp = anywheresoftware.b4a.keywords.Common.Regex.Split("\\,",_mydec);
_workcellno = (int) (Double.parseDouble(_sp[(int) (0)]));
_workmove = (int) (Double.parseDouble(_sp[(int) (3)]));
// field 5 lists the hidden cells, separated by ':'
_hiddencells = anywheresoftware.b4a.keywords.Common.Regex.Split("\\:",_sp[(int) (5)]);
_hcellcount = (int) (0);
for (String _cell : _hiddencells) {
// The count is incremented before the store, so hidden cells sit at indices 1 to _hcellcount, as
// _adjustlayout expects.
_hcellcount = (int) (_hcellcount+1);
_hcellarry[_hcellcount] = (int) (Double.parseDouble(_cell));
 }
anywheresoftware.b4a.keywords.Common.LogImpl("18257575","Hide Cell :"+BA.NumberToString(_hcellcount),0);
// _celldim must be set before _adjustlayout, which sizes every cell from it.
_celldim = _workcellno;
_playerno = (int) (0);
_linedim = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10));
// _hexarray is filled here, and _addplayer and _getblockxy below both depend on it.
_adjustlayout();
_cur2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur2 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_cur2,_sql1.ExecQuery("SELECT SUM(stars) FROM flevel WHERE finish=1"));
_cur2.setPosition((int) (0));
mostCurrent._datalbl.setText(BA.ObjectToCharSequence("\u0627\u0644\u0631\u0635\u064a\u062f "+BA.NumberToString(_cur2.GetInt2((int) (0)))+" \u0627\u0644\u0645\u0633\u062a\u0648\u0649 : "+BA.NumberToString(_levelid)+" "+BA.NumberToString(_celldim)+"x"+BA.NumberToString(_celldim)));
_cur2.Close();
mostCurrent._datalbl.setText(BA.ObjectToCharSequence(mostCurrent._datalbl.getText()+" \u0623\u0641\u0636\u0644 \u062d\u0644 : "+BA.NumberToString(_workmove)+" \u062e\u0637\u0648\u0627\u062a"));
_res = _cur.GetBlob("levd2");
_is2 = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
_is2.InitializeFromBytesArray(_res,(int) (0),_res.length);
// The blob's bytes are read as UTF-8 text, and that text is then Base64-decoded like levd1.
_mystr = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter().StringFromBytes(_res,"UTF8");
_is2.Close();
_mystr = _decrypt(_mystr);
anywheresoftware.b4a.keywords.Common.LogImpl("18257607","ALL:"+_mystr,0);
// each ';'-separated entry is a path; its first and last cells are the end points
_sp = anywheresoftware.b4a.keywords.Common.Regex.Split("\\;",_mystr);
for (_i = 0; _i <= _sp.length-1; _i++) {
_sp2 = anywheresoftware.b4a.keywords.Common.Regex.Split("\\,",_sp[_i]);
// The path number and the colour number are the same thing. For example, decoded text
// "3,4,9;12,13" gives colour 1 the end points 3 and 9, and colour 2 the end points 12 and 13.
_playerno = (int) (_playerno+1);
anywheresoftware.b4a.keywords.Common.LogImpl("18257616","Player:"+BA.NumberToString(_playerno)+":"+_sp2[(int) (0)],0);
_addplayer((int) (Double.parseDouble(_sp2[(int) (0)])),_colorcode[_playerno],_playerno);
_addplayer((int) (Double.parseDouble(_sp2[_sp2.length-1])),_colorcode[_playerno],_playerno);
 }
_timercount = (int) (0);
_movecounter = (int) (0);
// NumberFormat2 pads with zeros and no grouping. For example, 7 moves shows as "007" and the timer
// starts at "0000".
mostCurrent._lbl1.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(_movecounter,(int) (3),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False)));
mostCurrent._lbl2.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(_timercount,(int) (4),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False)));
// _levelid is the level id used in the query above. lbl3 shows it and lbl4 shows the row's levelid
// column.
mostCurrent._lbl3.setText(BA.ObjectToCharSequence(_levelid));
mostCurrent._lbl4.setText(BA.ObjectToCharSequence(_cur.GetInt("levelid")));
_cur.Close();
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_mapstart = new anywheresoftware.b4a.objects.collections.Map();
_mapend = new anywheresoftware.b4a.objects.collections.Map();
_mapstart.Initialize();
_mapend.Initialize();
// Cells 2 and _workcellno+2 are vertical neighbours in the same column, so _maxydif is one row
// step, 85 when blockd is 100. Cells 1 and 2 are neighbouring columns, so _maxxdif is 0.76*blockd,
// 76 when blockd is 100. Both need a grid at least 3 cells wide.
_mapstart = _getblockxy((int) (2));
_mapend = _getblockxy((int) (_workcellno+2));
_maxydif = (int) (anywheresoftware.b4a.keywords.Common.Abs(BA.ObjectToNumber(_mapstart.Get((Object)("Y")))-BA.ObjectToNumber(_mapend.Get((Object)("Y")))));
_mapstart.Initialize();
_mapend.Initialize();
_mapstart = _getblockxy((int) (1));
_mapend = _getblockxy((int) (2));
_maxxdif = (int) (anywheresoftware.b4a.keywords.Common.Abs(BA.ObjectToNumber(_mapstart.Get((Object)("X")))-BA.ObjectToNumber(_mapend.Get((Object)("X")))));
return "";
}
/**
 * Picks and loads a level, then saves its id as HexaLastLevel. An id of 0 means reload the stored
 * level id. Any other id below 1, or above the highest level, becomes 1. For example, with a
 * maximum of 3291, an id of 3292 wraps to 1.
 */
public static String  _loadwork(int _rid) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("18192001",BA.NumberToString(_rid),0);
if (_rid==0) {
if (mostCurrent._datamod._hexalevelid>mostCurrent._datamod._hexamaxlevno) {
mostCurrent._datamod._hexalevelid = (int) (1);}
if (mostCurrent._datamod._hexalevelid<1) {
mostCurrent._datamod._hexalevelid = (int) (1);}
_loadplayer(mostCurrent._datamod._hexalevelid);
 }else {
if (_rid<1) {
_rid = (int) (1);}
if (_rid>mostCurrent._datamod._hexamaxlevno) {
_rid = (int) (1);}
mostCurrent._datamod._hexalevelid = _rid;
_loadplayer(_rid);
 }
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"HexaLastLevel",BA.NumberToString(mostCurrent._datamod._hexalevelid));
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
return "";
}
/**
 * Same as the next-level button, but without the finished-level check.
 */
public static String  _menunext_click() throws Exception{
mostCurrent._datamod._hexalevelid = (int) (mostCurrent._datamod._hexalevelid+1);
_loadwork(mostCurrent._datamod._hexalevelid);
return "";
}
public static String  _menuprev_click() throws Exception{
mostCurrent._datamod._hexalevelid = (int) (mostCurrent._datamod._hexalevelid-1);
_loadwork(mostCurrent._datamod._hexalevelid);
return "";
}
/**
 * The action codes follow MotionEvent: 0 is down, 2 is move and 1 is up. A stroke starts on any
 * occupied cell, erasing that colour's whole line and counting a move. Moves extend the line cell
 * by cell. Lifting the finger before reaching the other end point erases the stroke again, but the
 * move still counts.
 */
public static boolean  _pnlcontainertouch_touch(Object _sender,int _action,float _x,float _y,Object _data) throws Exception{
 anywheresoftware.b4a.objects.collections.Map _mymap2 = null;
 anywheresoftware.b4a.objects.collections.Map _mymap = null;
 int _difx = 0;
 int _dify = 0;
switch (_action) {
case 0: {
_workblock = _checkblock((int) (_x),(int) (_y));
// A touch outside every cell or on a hidden cell starts nothing. The event is returned unconsumed.
if (_workblock<0) {
_youcandraw = anywheresoftware.b4a.keywords.Common.False;
return anywheresoftware.b4a.keywords.Common.False;
 }
if (mostCurrent._hexarray[_workblock].V1==anywheresoftware.b4a.keywords.Common.False) {
_youcandraw = anywheresoftware.b4a.keywords.Common.False;
return anywheresoftware.b4a.keywords.Common.False;
 }
_lastblock = _workblock;
_firstblock = _workblock;
// Occupied cells include cells of an existing line, not only end points. Touching the middle of a
// line erases it and starts the new stroke from that cell, which becomes _startblock.
if (_bstate[_workblock]==1) {
_youcandraw = anywheresoftware.b4a.keywords.Common.True;
_drawcolor = _bcolor[_workblock];
_startblock = _workblock;
_drawfinish = anywheresoftware.b4a.keywords.Common.False;
_deletecolor(_drawcolor);
_colorcomplete[_getpfromcolor(_drawcolor)] = (int) (0);
_movecounter = (int) (_movecounter+1);
mostCurrent._lbl1.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(_movecounter,(int) (3),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False)));
 }else {
_youcandraw = anywheresoftware.b4a.keywords.Common.False;
 }
 break; }
// Each accepted move draws a single segment from _lastblock to a neighbouring cell. A move that
// stays in the same cell, returns to the touch-down cell or lands outside the grid is ignored.
case 2: {
anywheresoftware.b4a.keywords.Common.LogImpl("18323117","MM:"+BA.NumberToString(_checkblock((int) (_x),(int) (_y))),0);
if (_youcandraw==anywheresoftware.b4a.keywords.Common.True) {
_workblock = _checkblock((int) (_x),(int) (_y));
if (_workblock<0) {
return anywheresoftware.b4a.keywords.Common.False;}
if (mostCurrent._hexarray[_workblock].V1==anywheresoftware.b4a.keywords.Common.False) {
anywheresoftware.b4a.keywords.Common.LogImpl("18323125","false return",0);
return anywheresoftware.b4a.keywords.Common.False;
 }
if (_workblock==_lastblock) {
anywheresoftware.b4a.keywords.Common.LogImpl("18323133","WorkBlock=LastBlock",0);
return anywheresoftware.b4a.keywords.Common.False;
 }
if (_workblock==_firstblock) {
anywheresoftware.b4a.keywords.Common.LogImpl("18323137","WorkBlock=FirstBlock",0);
return anywheresoftware.b4a.keywords.Common.False;
 }
// only draw into a neighbouring cell
if (anywheresoftware.b4a.keywords.Common.Abs(_workblock-_lastblock)==1 || anywheresoftware.b4a.keywords.Common.Abs(_workblock-_lastblock)==_celldim || anywheresoftware.b4a.keywords.Common.Abs(_workblock-_lastblock)==_celldim+1 || anywheresoftware.b4a.keywords.Common.Abs(_workblock-_lastblock)==_celldim-1) {
// Refuses any occupied cell that is not an end point. This includes cells already drawn in this
// stroke, so a line can never cross itself or another colour's line.
if (_bstate[_workblock]==1 && _mainplayr[_workblock]==0) {
anywheresoftware.b4a.keywords.Common.LogImpl("18323144","cant draw in this block :"+BA.NumberToString(_bstate[_workblock])+":"+BA.NumberToString(_mainplayr[_workblock]),0);
return anywheresoftware.b4a.keywords.Common.False;
 }
// End points of other colours cannot be entered.
if (_mainplayr[_workblock]==1 && _bcolor[_workblock]!=_drawcolor) {
anywheresoftware.b4a.keywords.Common.LogImpl("18323148","Color :"+BA.NumberToString(_mainplayr[_workblock])+":"+BA.NumberToString(_bcolor[_workblock])+":"+BA.NumberToString(_drawcolor)+":"+BA.NumberToString(_workblock),0);
return anywheresoftware.b4a.keywords.Common.False;
 }
_mymap2 = new anywheresoftware.b4a.objects.collections.Map();
_mymap = new anywheresoftware.b4a.objects.collections.Map();
_mymap2.Initialize();
_mymap.Initialize();
_mymap2 = _getblockxy(_lastblock);
_mymap = _getblockxy(_workblock);
anywheresoftware.b4a.keywords.Common.LogImpl("18323157","draw:"+BA.NumberToString(_workblock)+":"+BA.NumberToString(_lastblock),0);
_difx = (int) (anywheresoftware.b4a.keywords.Common.Abs(BA.ObjectToNumber(_mymap2.Get((Object)("X")))-BA.ObjectToNumber(_mymap.Get((Object)("X")))));
_dify = (int) (anywheresoftware.b4a.keywords.Common.Abs(BA.ObjectToNumber(_mymap2.Get((Object)("Y")))-BA.ObjectToNumber(_mymap.Get((Object)("Y")))));
// The centre distance is capped at twice the column step (maxxdif) and 1.25 times the row step
// (maxydif). Example with celldim 5 and blockd about 149: cells 4 and 5 differ by 1 in index, yet
// their centres are about 452 px apart in x, which is more than 2*113. A diagonal into the
// next-but-one half row (cells that do not touch) is 1.5 row steps apart in y and is refused.
if (_difx>_maxxdif*2) {
anywheresoftware.b4a.keywords.Common.LogImpl("18323163","Xdif > MaxXdif :",0);
return anywheresoftware.b4a.keywords.Common.False;
 }
if (_dify>_maxydif*1.25) {
anywheresoftware.b4a.keywords.Common.LogImpl("18323167","Ydif > MaxYdif :"+BA.NumberToString(_dify)+":"+BA.NumberToString(_maxydif*1.25),0);
return anywheresoftware.b4a.keywords.Common.False;
 }
// The line is 0.3*blockd wide and each reached centre gets a dot of radius 0.15*blockd. Only the
// squares around the two centres are invalidated, not the whole panel.
mostCurrent._cvstest.DrawLine((float) (BA.ObjectToNumber(_mymap2.Get((Object)("X")))),(float) (BA.ObjectToNumber(_mymap2.Get((Object)("Y")))),(float) (BA.ObjectToNumber(_mymap.Get((Object)("X")))),(float) (BA.ObjectToNumber(_mymap.Get((Object)("Y")))),_drawcolor,(float) (_blockd*0.3));
mostCurrent._cvstest.DrawCircle((float) (BA.ObjectToNumber(_mymap.Get((Object)("X")))),(float) (BA.ObjectToNumber(_mymap.Get((Object)("Y")))),(float) (_blockd*0.15),_drawcolor,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
mostCurrent._pnlcontainer.Invalidate3((int) (BA.ObjectToNumber(_mymap2.Get((Object)("X")))-_blockd*0.5),(int) (BA.ObjectToNumber(_mymap2.Get((Object)("Y")))-_blockd*0.5),(int) (BA.ObjectToNumber(_mymap2.Get((Object)("X")))+_blockd*0.5),(int) (BA.ObjectToNumber(_mymap2.Get((Object)("Y")))+_blockd*0.5));
mostCurrent._pnlcontainer.Invalidate3((int) (BA.ObjectToNumber(_mymap.Get((Object)("X")))-_blockd*0.5),(int) (BA.ObjectToNumber(_mymap.Get((Object)("Y")))-_blockd*0.5),(int) (BA.ObjectToNumber(_mymap.Get((Object)("X")))+_blockd*0.5),(int) (BA.ObjectToNumber(_mymap.Get((Object)("Y")))+_blockd*0.5));
// Both ends of the segment are marked with the stroke's colour, so the next call to _deletecolor
// erases them.
_bstate[_workblock] = (int) (1);
_bcolor[_workblock] = _drawcolor;
_bstate[_lastblock] = (int) (1);
_bcolor[_lastblock] = _drawcolor;
_lastblock = _workblock;
// reaching the other end point of the same colour completes it
if (_mainplayr[_lastblock]==1 && _bcolor[_lastblock]==_drawcolor && _lastblock!=_startblock) {
_youcandraw = anywheresoftware.b4a.keywords.Common.False;
_drawfinish = anywheresoftware.b4a.keywords.Common.True;
_colorcomplete[_getpfromcolor(_drawcolor)] = (int) (1);
if (_soundstate==1) {
mostCurrent._media1.Play();}
_checkplayerstate();
 }
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("18323197","abs cant",0);
 }
 }
 break; }
// When drawing is not in progress, the up event is left unconsumed. An unfinished stroke is erased
// and its colour marked incomplete, while a finished one stays.
case 1: {
if (_youcandraw==anywheresoftware.b4a.keywords.Common.False) {
return anywheresoftware.b4a.keywords.Common.False;}
_youcandraw = anywheresoftware.b4a.keywords.Common.False;
if (_drawfinish==anywheresoftware.b4a.keywords.Common.False) {
_deletecolor(_drawcolor);
_colorcomplete[_getpfromcolor(_drawcolor)] = (int) (0);
 }
 break; }
}
// Every handled action returns true, which consumes the event.
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * Handles down and up the same way as _pnlcontainertouch_touch, but on move it only looks up and
 * logs the cell under the finger, so nothing is drawn.
 */
public static boolean  _pnlcontainertouch2_touch(Object _sender,int _action,float _x,float _y,Object _data) throws Exception{
switch (_action) {
case 0: {
_workblock = _checkblock((int) (_x),(int) (_y));
anywheresoftware.b4a.keywords.Common.LogImpl("19961480","DOWN :"+BA.NumberToString(_workblock),0);
if (mostCurrent._hexarray[_workblock].V1==anywheresoftware.b4a.keywords.Common.False) {
_youcandraw = anywheresoftware.b4a.keywords.Common.False;
return anywheresoftware.b4a.keywords.Common.False;
 }
_lastblock = _workblock;
if (_bstate[_workblock]==1) {
_youcandraw = anywheresoftware.b4a.keywords.Common.True;
_drawcolor = _bcolor[_workblock];
_startblock = _workblock;
_drawfinish = anywheresoftware.b4a.keywords.Common.False;
_deletecolor(_drawcolor);
_colorcomplete[_getpfromcolor(_drawcolor)] = (int) (0);
_movecounter = (int) (_movecounter+1);
mostCurrent._lbl1.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(_movecounter,(int) (3),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False)));
 }else {
_youcandraw = anywheresoftware.b4a.keywords.Common.False;
 }
 break; }
case 2: {
anywheresoftware.b4a.keywords.Common.LogImpl("19961513","move :"+BA.ObjectToString(_youcandraw),0);
_workblock = _checkblock((int) (_x),(int) (_y));
anywheresoftware.b4a.keywords.Common.LogImpl("19961515","M:"+BA.NumberToString(_workblock),0);
break; }
case 1: {
if (_youcandraw==anywheresoftware.b4a.keywords.Common.False) {
return anywheresoftware.b4a.keywords.Common.False;}
_youcandraw = anywheresoftware.b4a.keywords.Common.False;
if (_drawfinish==anywheresoftware.b4a.keywords.Common.False) {
_deletecolor(_drawcolor);
_colorcomplete[_getpfromcolor(_drawcolor)] = (int) (0);
 }
 break; }
}
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * Creates the database handle and the five timers once per process. The timers stay uninitialised,
 * and _checkads and _showbeforads test that with IsInitialized before setting them up.
 */
public static String  _process_globals() throws Exception{
_sql1 = new anywheresoftware.b4a.sql.SQL();
_timer1 = new anywheresoftware.b4a.objects.Timer();
_waittimer = new anywheresoftware.b4a.objects.Timer();
_waitadstimer = new anywheresoftware.b4a.objects.Timer();
_adwaittimer = new anywheresoftware.b4a.objects.Timer();
_iadwaittimer = new anywheresoftware.b4a.objects.Timer();
return "";
}
/**
 * Gives the button a two-image background: _img2 while pressed and _img1 otherwise. The pressed
 * state is added before the catch-all because a state list uses the first state that matches.
 */
public static String  _setbuttonback(anywheresoftware.b4a.objects.ButtonWrapper _mybt,String _img1,String _img2) throws Exception{
 anywheresoftware.b4a.objects.drawable.StateListDrawable _sld = null;
 anywheresoftware.b4a.objects.drawable.BitmapDrawable _bd1 = null;
 anywheresoftware.b4a.objects.drawable.BitmapDrawable _bd2 = null;
 anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp1 = null;
 anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp2 = null;
_sld = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_bd1 = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bd2 = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bmp1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_img1);
_bmp2.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_img2);
_bd1.Initialize((android.graphics.Bitmap)(_bmp1.getObject()));
_bd2.Initialize((android.graphics.Bitmap)(_bmp2.getObject()));
_sld.Initialize();
_sld.AddState(_sld.State_Pressed,(android.graphics.drawable.Drawable)(_bd2.getObject()));
_sld.AddCatchAllState((android.graphics.drawable.Drawable)(_bd1.getObject()));
_mybt.setBackground((android.graphics.drawable.Drawable)(_sld.getObject()));
return "";
}
/**
 * Same as _setbuttonback, but for a panel. _adjustscreen uses it for the bottom buttons.
 */
public static String  _setpanelback(anywheresoftware.b4a.objects.PanelWrapper _mybt,String _img1,String _img2) throws Exception{
 anywheresoftware.b4a.objects.drawable.StateListDrawable _sld = null;
 anywheresoftware.b4a.objects.drawable.BitmapDrawable _bd1 = null;
 anywheresoftware.b4a.objects.drawable.BitmapDrawable _bd2 = null;
 anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp1 = null;
 anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp2 = null;
_sld = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_bd1 = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bd2 = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bmp1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_img1);
_bmp2.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_img2);
_bd1.Initialize((android.graphics.Bitmap)(_bmp1.getObject()));
_bd2.Initialize((android.graphics.Bitmap)(_bmp2.getObject()));
_sld.Initialize();
_sld.AddState(_sld.State_Pressed,(android.graphics.drawable.Drawable)(_bd2.getObject()));
_sld.AddCatchAllState((android.graphics.drawable.Drawable)(_bd1.getObject()));
_mybt.setBackground((android.graphics.drawable.Drawable)(_sld.getObject()));
return "";
}
/**
 * Covers the screen in black, except the ad strip, and shows a centred message sized by
 * _checkmyfontsize. It then starts a 5-second one-shot timer, after which _waitadstimer_tick shows
 * the interstitial or reloads the level.
 */
public static String  _showbeforads() throws Exception{
 anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
if (mostCurrent._levpnlcover.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) {
mostCurrent._levpnlcover.Initialize(mostCurrent.activityBA,"LevPnlCover");}
mostCurrent._levpnlcover.RemoveAllViews();
mostCurrent._levpnlcover.RemoveView();
// The cover's height is the screen height minus the ad height and 5 dip, so the banner stays
// visible. The 5 dip elevation lifts it above the other views.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._levpnlcover.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_getadheight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
mostCurrent._levpnlcover.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._levpnlcover.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
_lbl.setText(BA.ObjectToCharSequence("\u0631\u0627\u0626\u0639 \u0644\u0642\u062f \u0627\u062a\u0645\u0645\u062a \u0627\u0644\u0645\u0631\u062d\u0644\u0629 \u064a\u0631\u062c\u064a \u0627\u0644\u0627\u0646\u062a\u0638\u0627\u0631"));
_lbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_lbl.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("droidnaskh-bold.ttf"));
_lbl.BringToFront();
mostCurrent._levpnlcover.AddView((android.view.View)(_lbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) ((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_getadheight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)))/(double)2),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
_checkmyfontsize(_lbl);
if (_waitadstimer.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) {
_waitadstimer.Initialize(processBA,"WaitAdsTimer",(long) (5000));}
_waitadstimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Shows a translucent white cover holding a centred panel with three stacked buttons. For example,
 * on a screen 1080 px wide the panel is 1026x738, each button is 581x172, the gap is 36, and the
 * rows start at 74, 282 and 490. The second button is hidden.
 */
public static String  _showlevelfinish() throws Exception{
 anywheresoftware.b4a.objects.ButtonWrapper _bt1 = null;
 anywheresoftware.b4a.objects.ButtonWrapper _bt2 = null;
 anywheresoftware.b4a.objects.ButtonWrapper _bt3 = null;
 int _iw = 0;
 int _ih = 0;
 int _tg = 0;
 int _l1 = 0;
 int _tp = 0;
if (mostCurrent._levpnlcover.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) {
mostCurrent._levpnlcover.Initialize(mostCurrent.activityBA,"LevPnlCover");}
if (mostCurrent._levpnl.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) {
mostCurrent._levpnl.Initialize(mostCurrent.activityBA,"");}
mostCurrent._levpnlcover.RemoveAllViews();
mostCurrent._levpnlcover.RemoveView();
mostCurrent._levpnl.RemoveAllViews();
mostCurrent._levpnl.RemoveView();
mostCurrent._activity.AddView((android.view.View)(mostCurrent._levpnlcover.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_getadheight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
// ARGB(155,255,255,255) makes the cover a light veil, so the finished board stays faintly visible
// underneath.
mostCurrent._levpnlcover.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (155),(int) (255),(int) (255),(int) (255)));
mostCurrent._levpnlcover.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
_pnlw = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.95);
_pnlh = (int) (_pnlw*0.72);
mostCurrent._levpnlcover.AddView((android.view.View)(mostCurrent._levpnl.getObject()),(int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_pnlw)/(double)2),(int) ((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_pnlh)/(double)2),_pnlw,_pnlh);
mostCurrent._levpnl.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"levback2.jpg").getObject()));
_bt1 = new anywheresoftware.b4a.objects.ButtonWrapper();
_bt2 = new anywheresoftware.b4a.objects.ButtonWrapper();
_bt3 = new anywheresoftware.b4a.objects.ButtonWrapper();
if (_bt1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) {
_bt1.Initialize(mostCurrent.activityBA,"LevBt1");}
if (_bt2.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) {
_bt2.Initialize(mostCurrent.activityBA,"LevBt2");}
if (_bt3.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) {
_bt3.Initialize(mostCurrent.activityBA,"LevBt3");}
// three stacked buttons, centred in the panel
_iw = (int) (_pnlh*0.10);
_ih = (int) ((_pnlh*0.80-_iw)/(double)3);
_l1 = (int) (_ih*3.38);
_tg = (int) ((_pnlw-_l1)/(double)2);
_tp = (int) ((_pnlh-(_ih*3+_iw))/(double)2);
_iw = (int) (_iw/(double)2);
mostCurrent._levpnl.AddView((android.view.View)(_bt1.getObject()),_tg,_tp,_l1,_ih);
_tp = (int) (_tp+_ih+_iw);
mostCurrent._levpnl.AddView((android.view.View)(_bt2.getObject()),_tg,_tp,_l1,_ih);
_tp = (int) (_tp+_ih+_iw);
mostCurrent._levpnl.AddView((android.view.View)(_bt3.getObject()),_tg,_tp,_l1,_ih);
_setbuttonback(_bt1,"levbt1.png","levbt1-p.png");
_setbuttonback(_bt2,"levbt2.png","levbt2-p.png");
_setbuttonback(_bt3,"levbt3.png","levbt3-p.png");
_bt2.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * An alternative finish panel. It has an empty, font-sized label at 49% of the panel height and
 * three buttons in a row 45 dip below it, each 35% of the panel width wide and 30% of that tall.
 * The second button is hidden, as in _showlevelfinish.
 */
public static String  _showlevelfinish_back() throws Exception{
 anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
 anywheresoftware.b4a.objects.ButtonWrapper _bt1 = null;
 anywheresoftware.b4a.objects.ButtonWrapper _bt2 = null;
 anywheresoftware.b4a.objects.ButtonWrapper _bt3 = null;
 int _tp = 0;
 int _iw = 0;
 int _tg = 0;
 int _gap = 0;
if (mostCurrent._levpnlcover.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) {
mostCurrent._levpnlcover.Initialize(mostCurrent.activityBA,"LevPnlCover");}
if (mostCurrent._levpnl.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) {
mostCurrent._levpnl.Initialize(mostCurrent.activityBA,"");}
mostCurrent._levpnlcover.RemoveAllViews();
mostCurrent._levpnlcover.RemoveView();
mostCurrent._levpnl.RemoveAllViews();
mostCurrent._levpnl.RemoveView();
mostCurrent._activity.AddView((android.view.View)(mostCurrent._levpnlcover.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_getadheight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
mostCurrent._levpnlcover.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (155),(int) (255),(int) (255),(int) (255)));
mostCurrent._levpnlcover.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
_pnlw = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.95);
_pnlh = (int) (_pnlw*0.72);
mostCurrent._levpnlcover.AddView((android.view.View)(mostCurrent._levpnl.getObject()),(int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_pnlw)/(double)2),(int) ((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_pnlh)/(double)2),_pnlw,_pnlh);
mostCurrent._levpnl.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"levback.png").getObject()));
_tp = (int) (_pnlh*0.49);
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_bt1 = new anywheresoftware.b4a.objects.ButtonWrapper();
_bt2 = new anywheresoftware.b4a.objects.ButtonWrapper();
_bt3 = new anywheresoftware.b4a.objects.ButtonWrapper();
if (_lbl.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) {
_lbl.Initialize(mostCurrent.activityBA,"");}
if (_bt1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) {
_bt1.Initialize(mostCurrent.activityBA,"LevBt1");}
if (_bt2.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) {
_bt2.Initialize(mostCurrent.activityBA,"LevBt2");}
if (_bt3.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) {
_bt3.Initialize(mostCurrent.activityBA,"LevBt3");}
mostCurrent._levpnl.AddView((android.view.View)(_lbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),_tp,(int) (_pnlw-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_lbl.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("droidnaskh-bold.ttf"));
_lbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_lbl.setText(BA.ObjectToCharSequence(""));
_checkmyfontsize(_lbl);
_tp = (int) (_tp+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)));
_iw = (int) ((_pnlw*0.35));
_gap = (int) ((_pnlw-(_iw*3))/(double)4);
_tg = _gap;
mostCurrent._levpnl.AddView((android.view.View)(_bt1.getObject()),_tg,_tp,_iw,(int) ((_iw*0.3)));
_tg = (int) (_tg+_iw+_gap);
mostCurrent._levpnl.AddView((android.view.View)(_bt2.getObject()),_tg,_tp,_iw,(int) ((_iw*0.3)));
_tg = (int) (_tg+_iw+_gap);
mostCurrent._levpnl.AddView((android.view.View)(_bt3.getObject()),_tg,_tp,_iw,(int) ((_iw*0.3)));
_setbuttonback(_bt1,"levbt1.png","levbt1-p.png");
_setbuttonback(_bt2,"levbt2.png","levbt2-p.png");
_setbuttonback(_bt3,"levbt3.png","levbt3-p.png");
_bt2.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Counts whole seconds on the current level and shows them padded to four digits. Values above
 * 9999 simply show more digits.
 */
public static String  _timer1_tick() throws Exception{
_timercount = (int) (_timercount+1);
mostCurrent._lbl2.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(_timercount,(int) (4),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False)));
return "";
}
/**
 * Runs once. If the interstitial is ready, it shows it and removes the cover; _iad_adclosed then
 * shows the finish panel. If not, it removes the cover and goes straight to the next level.
 */
public static String  _waitadstimer_tick() throws Exception{
_waitadstimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
if (mostCurrent._iad.getReady()==anywheresoftware.b4a.keywords.Common.True) {
mostCurrent._iad.Show(mostCurrent.activityBA);
mostCurrent._levpnlcover.RemoveAllViews();
mostCurrent._levpnlcover.RemoveView();
 }else {
mostCurrent._levpnlcover.RemoveAllViews();
mostCurrent._levpnlcover.RemoveView();
_loadwork(mostCurrent._datamod._hexalevelid);
 }
return "";
}
/**
 * Runs once, one second after a win that showed no ad, and loads the level id that _winsub has
 * already advanced.
 */
public static String  _waittimer_tick() throws Exception{
_waittimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_loadwork(mostCurrent._datamod._hexalevelid);
return "";
}
/**
 * Stops the clock and plays the win sound if sound is on. It awards stars by moves: up to the
 * target earns 3, one or two moves over earns 2, and more earns 1. For example, with a target of
 * 10, 10 moves earn 3, 12 earn 2 and 13 earn 1. It then writes finish, stars, time and moves to
 * the level's flevel row, advances and saves the level id, and hands over to _checkads.
 */
public static String  _winsub() throws Exception{
 anywheresoftware.b4a.objects.collections.Map _mymap = null;
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
if (_soundstate==1) {
mostCurrent._media2.Play();}
if (_movecounter<=_workmove) {
_mystars = (int) (3);
 }else if(_movecounter>_workmove && _movecounter<_workmove+3) {
_mystars = (int) (2);
 }else {
_mystars = (int) (1);
 }
_mymap = new anywheresoftware.b4a.objects.collections.Map();
_mymap.Initialize();
_mymap.Clear();
_mymap.Put((Object)("id"),(Object)(mostCurrent._datamod._hexalevelid));
// Each column is a separate update keyed on the id in the map, and all four use the id from before
// the increment below.
mostCurrent._dbutils._updaterecord(mostCurrent.activityBA,_sql1,"flevel","finish",(Object)(1),_mymap);
mostCurrent._dbutils._updaterecord(mostCurrent.activityBA,_sql1,"flevel","stars",(Object)(_mystars),_mymap);
mostCurrent._dbutils._updaterecord(mostCurrent.activityBA,_sql1,"flevel","mtime",(Object)(_timercount),_mymap);
mostCurrent._dbutils._updaterecord(mostCurrent.activityBA,_sql1,"flevel","moves",(Object)(_movecounter),_mymap);
mostCurrent._datamod._hexalevelid = (int) (mostCurrent._datamod._hexalevelid+1);
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"HexaLastLevel",BA.NumberToString(mostCurrent._datamod._hexalevelid));
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
_checkads();
return "";
}
/**
 * One cell's geometry: X1 and Y1 are its top-left corner in pixels inside the grid panels, and V1
 * is whether it is shown. _adjustlayout writes these fields directly without calling Initialize.
 */
public static class _hexpos{
public boolean IsInitialized;
public boolean V1;
public int X1;
public int Y1;
public void Initialize() {
IsInitialized = true;
X1 = 0;
Y1 = 0;
V1 = false;
}
@Override
        public String toString() {
            // Uses the runtime's generic formatter, which lists the fields.
            return BA.TypeToString(this, false);
        }}
}
