/*
 * Runs one puzzle screen on a square grid of blocks, numbered row * celldim + column. Each color
 * has two fixed end points, and the player drags from one through horizontally or vertically
 * neighbouring blocks to connect it with the other. The Android lifecycle methods pass callbacks
 * into the BA event system, which calls the underscore-named static handlers by their lowercase
 * names. The startup order is onCreate, then WaitForLayout, then afterFirstLayout, then _globals
 * and _activity_create, after which _loadwork, _loadplayer and _adjustlayout build a level. Touch
 * handling keeps drawn segments in _moveslist and per-block state in _bstate, _bcolor and
 * _mainplayr. A solved board goes through _checkplayerstate and WinSub to _winsub, which stores
 * the result, moves to the next level and hands over to the ad or reload timers.
 */
package com.galrivio.flowme;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.agraham.encryption.Base64;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.StateListDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

public class flowday extends Activity implements B4AActivity{
	/**
	 * The instance whose views every static handler uses through mostCurrent.*. It is set in
	 * onCreate and onResume, and cleared on pause unless dontPause is set.
	 */
	public static flowday mostCurrent;
	/**
	 * Lets WaitForLayout run afterFirstLayout only once per creation. onCreate resets it to false.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as its first-time flag, then cleared after the first create in
	 * this process.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun;
	BALayout layout;
	/**
	 * Process-wide event context, created only when it is still null, so it outlives single
	 * activity instances.
	 */
	public static BA processBA;
    /**
     * Per-instance context bound to the root layout. It stays null until afterFirstLayout, which
     * onResume uses to tell that creation is still pending.
     */
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it
     * if it is still alive and is a different object.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause raises activity_pause but keeps the activity marked as running and keeps
     * mostCurrent.
     */
    public static boolean dontPause;
public Common __c = null;
public static Timer _adwaittimer = null;
public static Timer _iadwaittimer = null;
public PanelWrapper _pnlcontainer = null;
/**
 * Side length in pixels of one block, set by _adjustlayout as board height / celldim.
 */
public static double _blockd = 0;
public static double _blockwe = 0;
public static double _blockhe = 0;
public PanelWrapper _transparentpanel = null;
public static float _startx = 0f;
public static float _starty = 0f;
public static float _endx = 0f;
public static float _endy = 0f;
public static boolean _moveinprogress = false;
public static float _xgap = 0f;
public PanelWrapper _movepanel = null;
public static int _movepaneltag = 0;
public static String[] _mymovedir = null;
public static boolean _foundpanel = false;
/**
 * Board width in pixels, chosen by _adjustscreen. _adjustlayout copies it into _che, so the board
 * is always square.
 */
public static double _cwe = 0;
public static double _che = 0;
public CanvasWrapper _cvstest = null;
public CanvasWrapper _cvsbridge = null;
public PanelWrapper _pnlbridge = null;
public CanvasWrapper _cvsplayer = null;
public PanelWrapper _pnlplayer = null;
public PanelWrapper _pnlgrid = null;
public CanvasWrapper _cvgrid = null;
/**
 * Per-block occupancy, where 1 means an end point or a drawn path covers the block. The 250 slots
 * fit boards up to 15x15 (225 blocks).
 */
public static int[] _bstate = null;
/**
 * Color value of the path or end point last placed on each block. _deletecolor resets _bstate but
 * leaves this value in place.
 */
public static int[] _bcolor = null;
/**
 * Marks end-point blocks with 1. Only _loadplayer clears it, so end points survive every path
 * deletion.
 */
public static int[] _mainplayr = null;
/**
 * Number of colors in the current level. Colors are numbered from 1, so index 0 of the per-color
 * arrays is outside the range.
 */
public static int _playerno = 0;
/**
 * Per-color flag, indexed by player number, set to 1 once that color's two end points are joined.
 */
public static int[] _colorcomplete = null;
public static int _blockdim = 0;
public static int[] _playrcolor = null;
/**
 * Palette read by player number: player k draws with _colorcode[k]. Only slots 1 to 16 are filled
 * by _loadcolors, and any higher slot stays 0.
 */
public static int[] _colorcode = null;
public LabelWrapper _datalbl = null;
/**
 * True only while a drag that began on an occupied block may still add segments.
 */
public static boolean _youcandraw = false;
/**
 * Set when the current drag reaches the matching end point, so lifting the finger keeps the path
 * instead of deleting it.
 */
public static boolean _drawfinish = false;
public static int _drawcolor = 0;
/**
 * Block under the latest touch point, recomputed on each down and move event.
 */
public static int _workblock = 0;
/**
 * End point or path block where the current drag began. Reaching the same color at this block does
 * not count as completion.
 */
public static int _startblock = 0;
/**
 * Previous block of the drag. Each new segment runs from here to _workblock.
 */
public static int _lastblock = 0;
/**
 * Blocks per row and per column, taken from the level's cell count.
 */
public static int _celldim = 0;
public static double _linedim = 0;
public ImageViewWrapper _moveimg = null;
public MediaPlayerWrapper _media1 = null;
public MediaPlayerWrapper _media2 = null;
/**
 * Cell count read from the level row, copied into _celldim before the layout is built.
 */
public static int _workcellno = 0;
/**
 * Best move count from the level data. _winsub compares _movecounter against it to award stars.
 */
public static int _workmove = 0;
public static Timer _timer1 = null;
/**
 * Seconds elapsed in the current level, advanced by Timer1 and stored as mtime on completion.
 */
public static int _timercount = 0;
/**
 * Counts drags started on an occupied block, not single segments. It drives the star rating.
 */
public static int _movecounter = 0;
public LabelWrapper _lbl1 = null;
public LabelWrapper _lbl2 = null;
public LabelWrapper _lbl3 = null;
public LabelWrapper _lbl4 = null;
public LabelWrapper _lbl5 = null;
public LabelWrapper _lbl6 = null;
public ImageViewWrapper _dataimg = null;
public static int _worktop = 0;
/**
 * Sound switch toggled by button 4: 1 plays the completion sounds, 0 keeps them silent.
 */
public static int _soundstate = 0;
public static int _mystars = 0;
public PanelWrapper _bpnl = null;
public ImageViewWrapper _animimg = null;
public static int _animcounter = 0;
public static int _animcounter2 = 0;
public static Timer _giftimer = null;
public PanelWrapper _winpnl = null;
public ImageViewWrapper _effimg = null;
public static Timer _effecttimer = null;
public static Timer _effecttimer2 = null;
public static int _effcount = 0;
/**
 * Tells whether the current level lists bridge blocks. While false, _bridgeno and _bridgeblock are
 * ignored.
 */
public static boolean _levelhavebridge = false;
public static int _bridgeno = 0;
/**
 * Bridge block numbers in slots 1 to _bridgeno. Slot 0 is unused, so at most four bridges fit in
 * the five slots.
 */
public static int[] _bridgeblock = null;
/**
 * First block of the current drag. Move events that come back onto it are ignored.
 */
public static int _realfirstblock = 0;
public static Timer _waittimer = null;
public static Timer _waitadstimer = null;
/**
 * Ordered list of _movedata segments drawn so far, in all colors. _deletecolor scans it to erase
 * one color.
 */
public List _moveslist = null;
public PanelWrapper _levpnlcover = null;
public PanelWrapper _levpnl = null;
public static int _pnlw = 0;
public static int _pnlh = 0;
public AdViewWrapper _adview1 = null;
public AdViewWrapper.InterstitialAdWrapper _iad = null;
public main _main = null;
public flowwork _flowwork = null;
public flowtime _flowtime = null;
public flowhexa _flowhexa = null;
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
public starter _starter = null;
public statemanager _statemanager = null;
public static SQL _sql1 = null;
/**
 * One drawn path segment, from the center (x, y) of one block to the center (x1, y1) of a
 * neighbouring block. It also holds the color and the block index the segment enters, which
 * _deletecolor uses to free that block.
 */
public static class _movedata{
public boolean IsInitialized;
public float x;
public float y;
public float x1;
public float y1;
public int ColorCode;
public int Blockn;
public void Initialize() {
IsInitialized = true;
x = 0f;
y = 0f;
x1 = 0f;
y1 = 0f;
ColorCode = 0;
Blockn = 0;
}
@Override
 public String toString() {
     return BA.TypeToString(this, false);
}}

/**
 * Builds the empty root layout and defers all app-level setup until the layout has been measured.
 */
public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
        // The first creation in a process builds processBA and loads the event handlers. A later
        // creation only finishes an older paused instance that still lingers.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "com.galrivio.flowme", "com.galrivio.flowme.flowday");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (flowday).");
				p.finish();
			}
		}
        // Marks the activity as paused until afterFirstLayout raises activity_resume, so events
        // are not delivered too early.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Window features must be requested before setContentView, so these flags come ahead of
		// the layout being set.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        
		// Drops the old activity context, because the new one exists only after layout.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // When startFromActivity returns true, the layout poll starts here after 5 ms; otherwise
        // the helper, which receives wl, is left to run it.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width, then runs afterFirstLayout once
	 * on mostCurrent. It stops quietly if the activity went away in the meantime.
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
			// Fixes the layout params to the measured size so that later percentage-based
			// placements use stable dimensions.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Creates the per-instance BA and resets view ids. It then initializes process globals, then
	 * activity globals, then raises activity_create and activity_resume, and that order is
	 * required because create reads the fields that globals set up.
	 */
	private void afterFirstLayout() {
        // A newer instance may have replaced this one while layout was pending, and in that case
        // it does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.galrivio.flowme", "com.galrivio.flowme.flowday");
        
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.galrivio.flowme.flowday", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Reaches main's initializeProcessGlobals through reflection. Any failure is rethrown
        // unchecked, so startup stops instead of running with unset statics.
        initializeProcessGlobals();		
        // Raises the globals event, which reaches _globals and replaces every per-activity wrapper
        // with a fresh one before activity_create uses them.
        initializeGlobals();
        
        BA.LogInfo("** Activity (flowday) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have started another activity or finished this one, so resume is
		// skipped if this is no longer the current instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (flowday) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and above the options menu is rebuilt so that menu items added during
        // activity_create appear. Reflection keeps the call away from older APIs.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	/**
	 * Collects items added by the app, which onCreateOptionsMenu turns into real menu entries.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	 public boolean onCreateOptionsMenu(Menu menu) {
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
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM. It is applied through
				        // reflection only to items flagged addToBar.
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased before "_click" is added. For example, "menuTest2"
			// raises menutest2_click, which reaches _menutest2_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // The action-bar home icon raises activity_actionbarhomeclick instead of a normal menu event.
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
    public void onWindowFocusChanged(boolean hasFocus)  {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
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
    public static Class<?> getObject() {
		return flowday.class;
	}
	/**
	 * These cache whether key handlers exist, looked up once on the first key event.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and above the back key is consumed at once and the keypress event runs
			// later from the handler queue, so the framework never applies its default back action
			// first.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Raises activity_keypress. A null or true result consumes the key, and a false result on the
	 * back key finishes the activity.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// _activity_keypress in this class always returns false, so back always finishes the
			// activity and other keys fall through to the default handling.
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
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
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
        super.onNewIntent(intent);
		// Replaces the stored intent so that later getIntent calls see the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Skips pauses that happen before afterFirstLayout has built _activity, and pauses of
        // instances that are no longer current.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (flowday) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (flowday) Pause event (activity is not paused). **");
        if (mostCurrent != null) 
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Unless dontPause is set, the process is marked paused and mostCurrent is cleared, so the
        // static handlers no longer reach this instance's views.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Keeps a weak reference only when the activity is not finishing, so a recreated instance
        // can finish this one.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
	
	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clears the reference so a destroyed instance is never finished again.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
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
     * Raises activity_resume from the handler queue, but only if the instance it was created for
     * is still the current one when it runs.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            flowday mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (flowday) Resume **");
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
     @Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		// Passes the result to BA first, so waiting callbacks get it before the hook runs.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
    /**
     * Raises one activity_permissionresult event per requested permission. The grant is true when
     * the result equals 0, which is PackageManager.PERMISSION_GRANTED.
     */
    public void onRequestPermissionsResult(int requestCode,
            String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }

/**
 * Sets up the screen in a fixed order. Media and the database come first, then panels and timers,
 * then _adjustscreen, which needs _datalbl and sets _worktop and _cwe, then the palette, menus and
 * ads.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.SetBackgroundImageNew(Common.LoadBitmap(File.getDirAssets(),"back1.jpg").getObject());
mostCurrent._media1.Initialize();
mostCurrent._media1.Load(File.getDirAssets(),"e2.ogg");
mostCurrent._media2.Initialize();
mostCurrent._media2.Load(File.getDirAssets(),"s1.ogg");
// createIfNecessary is false, so daydata.db must already exist in the internal directory.
_sql1.Initialize(File.getDirInternal(),"daydata.db",false);
mostCurrent._pnlcontainer.Initialize(mostCurrent.activityBA,"");
mostCurrent._pnlgrid.Initialize(mostCurrent.activityBA,"");
// Timer1 ticks every second and WaitTimer fires after one second, but neither is enabled here.
// GifTimer ticks every 200 ms and is explicitly disabled until a win panel starts it.
_timer1.Initialize(processBA,"Timer1",(long)(1000));
_waittimer.Initialize(processBA,"WaitTimer",(long)(1000));
_giftimer.Initialize(processBA,"GifTimer",(long)(200));
_giftimer.setEnabled(false);
mostCurrent._winpnl.Initialize(mostCurrent.activityBA,"");
if (!mostCurrent._moveslist.IsInitialized()) { 
mostCurrent._moveslist.Initialize();
 };
_adjustscreen();
_loadcolors();
mostCurrent._moveimg.Initialize(mostCurrent.activityBA,"");
mostCurrent._moveimg.setBitmap(Common.LoadBitmap(File.getDirAssets(),"img/circle.png").getObject());
mostCurrent._moveimg.setGravity(Gravity.FILL);
// EffectTimer fires after 10 s and EffectTimer2 every 100 ms. Neither is enabled here.
_effecttimer.Initialize(processBA,"EffectTimer",(long)(10000));
_effecttimer2.Initialize(processBA,"EffectTimer2",(long)(100));
mostCurrent._effimg.Initialize(mostCurrent.activityBA,"");
// These items raise menutest2_click and menutest3_click, whose handlers do nothing.
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("\u0639\u0631\u0636 \u0645\u0648\u0627\u0642\u064a\u062a \u0627\u0644\u0635\u0644\u0627\u0629"),"menuTest2");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("\u0627\u0644\u0635\u0644\u0627\u0629 \u0627\u0644\u0642\u0627\u062f\u0645\u0629"),"menuTest3");
mostCurrent._iad.Initialize(mostCurrent.activityBA,"iad",starter._interstitial_ad);
// The interstitial is requested early so that it may be ready when _checkads wants to show it.
mostCurrent._iad.LoadAd(mostCurrent.activityBA);
mostCurrent._adview1.Initialize2(mostCurrent.activityBA,"BannerAd",starter._banner_ad,AdViewWrapper.SIZE_SMART_BANNER);
// The banner sits at the bottom edge: its top is the screen height minus the ad height from
// _getadheight, across the full width.
mostCurrent._activity.AddView((View)(mostCurrent._adview1.getObject()),(int) (0),(int) (Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_getadheight()),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),_getadheight());
mostCurrent._adview1.LoadAd();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// The players are released only when the user closes the activity. On other pauses they stay
// loaded for the resumed instance.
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
 * Draws the bridge image over one block on the bridge layer. The nested loops find the block's
 * row, and the column is the remainder.
 */
public static String  _addbridge(int _blockno) throws Exception{
int _found = 0;
int _done = 0;
int _rx = 0;
int _ix = 0;
int _px = 0;
int _py = 0;
CanvasWrapper.RectWrapper _r = null;
CanvasWrapper.BitmapWrapper _b = null;
_found = 0;
_done = 0;
// find the row of the block
{
final int step8 = 1;
// Scans rows and columns for the first index equal to blockno, which gives the same row as blockno
// / celldim. An index outside the board leaves the row at 0.
final int limit8 = (int) (_celldim-1);
for (_rx = (int) (0); (step8 > 0 && _rx <= limit8) || (step8 < 0 && _rx >= limit8); _rx = ((int)(0 + _rx + step8)) ) {
{
final int step10 = 1;
final int limit10 = (int) (_celldim-1);
for (_ix = (int) (0); (step10 > 0 && _ix <= limit10) || (step10 < 0 && _ix >= limit10); _ix = ((int)(0 + _ix + step10)) ) {
if (_blockno==_rx*_celldim+_ix) { 
_found = _rx;
_done = 1;
if (true) break;
 };
 }
};
if (_done==1) { 
if (true) break;
 };
 }
};
// The column is the index minus the row start. For example, with celldim 6, block 15 is in row 2
// and column 15 - 12 = 3.
_ix = (int) (_blockno-_celldim*_found);
// _px holds the column offset and _py the row offset. Example: with celldim 6 and blockd 100,
// block 15 gives row 2, column 3 and the rect (300, 200, 400, 300).
_py = (int) ((_found*_blockd));
_px = (int) ((_ix*_blockd));
_b = new CanvasWrapper.BitmapWrapper();
// The bitmap is loaded from assets on every call.
_b.Initialize(File.getDirAssets(),"bridge.png");
_r = new CanvasWrapper.RectWrapper();
_r.Initialize(_px,_py,(int) (_px+_blockd),(int) (_py+_blockd));
// A null source rectangle draws the whole bitmap, scaled into the block rectangle.
mostCurrent._cvsbridge.DrawBitmap(_b.getObject(),(Rect)(Common.Null),_r.getObject());
mostCurrent._pnlbridge.Invalidate();
return "";
}
/**
 * Draws one end-point disk and marks its block as occupied, colored and an end point. The row is
 * found the same way as in _addbridge.
 */
public static String  _addplayer(int _blockno,int _colorcode1,int _playerno1) throws Exception{
int _found = 0;
int _done = 0;
int _rx = 0;
int _ix = 0;
_found = 0;
_done = 0;
{
final int step4 = 1;
final int limit4 = (int) (_celldim-1);
for (_rx = (int) (0); (step4 > 0 && _rx <= limit4) || (step4 < 0 && _rx >= limit4); _rx = ((int)(0 + _rx + step4)) ) {
{
final int step6 = 1;
final int limit6 = (int) (_celldim-1);
for (_ix = (int) (0); (step6 > 0 && _ix <= limit6) || (step6 < 0 && _ix >= limit6); _ix = ((int)(0 + _ix + step6)) ) {
if (_blockno==_rx*_celldim+_ix) { 
_found = _rx;
_done = 1;
if (true) break;
 };
 }
};
if (_done==1) { 
if (true) break;
 };
 }
};
_ix = (int) (_blockno-_celldim*_found);
// The disk is centered in the block, with a radius of 0.4 * blockd. For example, with celldim 5
// and blockd 120, block 7 is row 1, column 2, so the center is (300, 180) and the radius is 48.
mostCurrent._cvsplayer.DrawCircle((int) (_ix*_blockd+_blockd/2.0),(int) (_found*_blockd+_blockd/2.0),(float) (_blockd*0.4),_colorcode1,true,Common.DipToCurrent((int) (10)));
mostCurrent._pnlplayer.Invalidate();
// These marks let a drag start from the end point and let _deletecolor keep it when its color is
// cleared.
_bstate[_blockno] = (int) (1);
_bcolor[_blockno] = _colorcode1;
_mainplayr[_blockno] = (int) (1);
return "";
}
/**
 * Rebuilds the board as four panels with the same bounds, centered horizontally at _worktop. They
 * are the grid lines, the drawn paths (touch target), the bridges and the end points, and they
 * must be rebuilt after _celldim changes.
 */
public static String  _adjustlayout() throws Exception{
float _w = 0f;
int _lx = 0;
float _ax = 0f;
float _ay = 0f;
Reflection _rr = null;
_xgap = (float) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.05/(double)2);
// The board is square, so each block is board width / celldim. For example, a board 600 px wide
// with celldim 6 gives blockd 100.
_che = _cwe;
_blockd = _che/(double)_celldim;
mostCurrent._pnlcontainer.RemoveAllViews();
mostCurrent._pnlcontainer.RemoveView();
mostCurrent._pnlgrid.RemoveAllViews();
mostCurrent._pnlgrid.RemoveView();
mostCurrent._activity.AddView((View)(mostCurrent._pnlgrid.getObject()),(int) ((Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_cwe)/(double)2),_worktop,(int) (_cwe),(int) (_che));
mostCurrent._pnlgrid.setColor(Colors.ARGB((int) (50),(int) (0),(int) (0),(int) (0)));
mostCurrent._pnlgrid.setColor(Colors.ARGB((int) (150),(int) (0),(int) (0),(int) (0)));
mostCurrent._cvgrid.Initialize((View)(mostCurrent._pnlgrid.getObject()));
// Grid line thickness is 0.5% of the board width, for example 3 px on a 600 px board.
_w = (float) (_cwe*0.005);
// grid lines; the outer lines are moved inside the panel
{
final int step63 = 1;
final int limit63 = _celldim;
// The loop runs from 0 to celldim inclusive, so it draws celldim + 1 lines in each direction. With
// blockd 100, w 3 and celldim 6, the first line sits at 1.5 and the last at 597.
for (_lx = (int) (0); (step63 > 0 && _lx <= limit63) || (step63 < 0 && _lx >= limit63); _lx = ((int)(0 + _lx + step63)) ) {
_ax = (float) ((_blockd*_lx));
if (_lx==0) { 
_ax = (float) (_ax+_w/(double)2);};
if (_lx==_celldim) { 
_ax = _ax-_w;};
mostCurrent._cvgrid.DrawLine(_ax,(float) (0),_ax,(float) (_cwe),Colors.ARGB((int) (200),(int) (255),(int) (255),(int) (204)),_w);
_ay = (float) ((_blockd*_lx));
if (_lx==0) { 
_ay = (float) (_ay+_w/(double)2);};
if (_lx==_celldim) { 
_ay = _ay-_w;};
mostCurrent._cvgrid.DrawLine((float) (0),_ay,(float) (_cwe),_ay,Colors.ARGB((int) (200),(int) (255),(int) (255),(int) (204)),_w);
 }
};
mostCurrent._pnlgrid.Invalidate();
if (!mostCurrent._pnlbridge.IsInitialized()) { 
mostCurrent._pnlbridge.Initialize(mostCurrent.activityBA,"");
 };
mostCurrent._pnlbridge.RemoveAllViews();
mostCurrent._pnlbridge.RemoveView();
// The bridge panel is added here and then removed and added again after the container, which
// leaves the final order bottom to top as grid, paths, bridges, end points.
mostCurrent._activity.AddView((View)(mostCurrent._pnlbridge.getObject()),(int) ((Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_cwe)/(double)2),_worktop,(int) (_cwe),(int) (_che));
mostCurrent._pnlbridge.setColor(Colors.Transparent);
mostCurrent._pnlbridge.setTag((Object)(100));
mostCurrent._cvsbridge.Initialize((View)(mostCurrent._pnlbridge.getObject()));
// _cvstest on this panel is where paths are drawn and erased. Its tag is 0, while the bridge and
// end-point layers use 100 and 200.
mostCurrent._activity.AddView((View)(mostCurrent._pnlcontainer.getObject()),(int) ((Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_cwe)/(double)2),_worktop,(int) (_cwe),(int) (_che));
mostCurrent._pnlcontainer.setColor(Colors.Transparent);
mostCurrent._pnlcontainer.setTag((Object)(0));
mostCurrent._cvstest.Initialize((View)(mostCurrent._pnlcontainer.getObject()));
if (!mostCurrent._pnlbridge.IsInitialized()) { 
mostCurrent._pnlbridge.Initialize(mostCurrent.activityBA,"");
 };
mostCurrent._pnlbridge.RemoveAllViews();
mostCurrent._pnlbridge.RemoveView();
mostCurrent._activity.AddView((View)(mostCurrent._pnlbridge.getObject()),(int) ((Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_cwe)/(double)2),_worktop,(int) (_cwe),(int) (_che));
mostCurrent._pnlbridge.setColor(Colors.Transparent);
mostCurrent._pnlbridge.setTag((Object)(100));
mostCurrent._cvsbridge.Initialize((View)(mostCurrent._pnlbridge.getObject()));
if (!mostCurrent._pnlplayer.IsInitialized()) { 
mostCurrent._pnlplayer.Initialize(mostCurrent.activityBA,"");
 };
mostCurrent._pnlplayer.RemoveAllViews();
mostCurrent._pnlplayer.RemoveView();
// The end-point panel is added last, so the disks drawn by _addplayer sit above paths and bridges.
mostCurrent._activity.AddView((View)(mostCurrent._pnlplayer.getObject()),(int) ((Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_cwe)/(double)2),_worktop,(int) (_cwe),(int) (_che));
mostCurrent._pnlplayer.setColor(Colors.Transparent);
mostCurrent._pnlplayer.setTag((Object)(200));
mostCurrent._cvsplayer.Initialize((View)(mostCurrent._pnlplayer.getObject()));
// The touch listener is attached through Reflection to the path panel. Its events go to
// _pnlcontainertouch_touch with the action code and coordinates relative to that panel.
_rr = new Reflection();
_rr.Target = (Object)(mostCurrent._pnlcontainer.getObject());
_rr.SetOnTouchListener(processBA,"PnlContainerTouch_Touch");
return "";
}
/**
 * Lays out the fixed chrome from top to bottom: the info label, a header image with four digit
 * labels, room for the board, and a six-button bar. _worktop carries the running top edge down the
 * screen.
 */
public static String  _adjustscreen() throws Exception{
PanelWrapper _pnl1 = null;
double _sx = 0;
double _sy = 0;
int _lbltop = 0;
int _lblh = 0;
int _kk = 0;
int _maxh = 0;
int _btnsize = 0;
int _btntop = 0;
int _btngap = 0;
int _bpx = 0;
int _i = 0;
PanelWrapper _p = null;
mostCurrent._datalbl.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((View)(mostCurrent._datalbl.getObject()),Common.DipToCurrent((int) (5)),Common.DipToCurrent((int) (2)),(int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (10))),Common.DipToCurrent((int) (40)));
mostCurrent._datalbl.setColor(Colors.Transparent);
mostCurrent._datalbl.setTextColor(Colors.White);
mostCurrent._datalbl.setGravity(Bit.Or(Gravity.CENTER_VERTICAL,Gravity.RIGHT));
mostCurrent._datalbl.setTypeface(TypefaceWrapper.LoadFromAssets("droidnaskh-bold.ttf"));
// sample text, only used to pick the font size
mostCurrent._datalbl.setText(BA.ObjectToCharSequence("\u0627\u0644\u0645\u0633\u062a\u0648\u0649 : 1000 12x12"));
mostCurrent._datalbl.setText(BA.ObjectToCharSequence(BA.ObjectToString(mostCurrent._datalbl.getText())+" \u0623\u0641\u0636\u0644 \u062d\u0644 : 10 \u062e\u0637\u0648\u0627\u062a"));
// The label holds the longest expected text while the font size is fitted, so later level texts
// use that size.
mostCurrent._datalbl.setTextSize((float) (_checkmyfontsize(mostCurrent._datalbl)));
mostCurrent._datalbl.setText(BA.ObjectToCharSequence(""));
new PanelWrapper().Initialize(mostCurrent.activityBA,"");
// The header goes just below the info label, with a 2 dip gap.
_worktop = (int) (mostCurrent._datalbl.getTop()+mostCurrent._datalbl.getHeight()+Common.DipToCurrent((int) (2)));
_pnl1 = new PanelWrapper();
_pnl1.Initialize(mostCurrent.activityBA,"");
_pnl1.SetBackgroundImageNew(Common.LoadBitmap(File.getDirAssets(),"img/des2.png").getObject());
// The header height is 13% of the screen width, close to the 72/542 ratio of its background image.
mostCurrent._activity.AddView((View)(_pnl1.getObject()),(int) (0),_worktop,Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.13));
mostCurrent._lbl1.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbl2.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbl3.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbl4.Initialize(mostCurrent.activityBA,"");
// label positions are given in the 542x72 coordinates of the background image
_sx = _pnl1.getWidth()/542.0;
_sy = _pnl1.getHeight()/72.0;
_lbltop = (int) (_sy*20.0);
_lblh = (int) (_sy*40.0);
_pnl1.AddView((View)(mostCurrent._lbl1.getObject()),(int) (_sx*412.0),_lbltop,(int) (70.0*_sx),_lblh);
_pnl1.AddView((View)(mostCurrent._lbl2.getObject()),(int) (255.0*_sx),_lbltop,(int) (80.0*_sx),_lblh);
_pnl1.AddView((View)(mostCurrent._lbl3.getObject()),(int) (125.0*_sx),_lbltop,(int) (80.0*_sx),_lblh);
_pnl1.AddView((View)(mostCurrent._lbl4.getObject()),(int) (10.0*_sx),_lbltop,(int) (_sx*55.0),_lblh);
mostCurrent._lbl1.setColor(Colors.Transparent);
mostCurrent._lbl1.setTextColor(Colors.Yellow);
mostCurrent._lbl1.setGravity(Bit.Or(Gravity.CENTER_VERTICAL,Gravity.CENTER_HORIZONTAL));
mostCurrent._lbl1.setTypeface(TypefaceWrapper.LoadFromAssets("digi.ttf"));
mostCurrent._lbl2.setColor(Colors.Transparent);
mostCurrent._lbl2.setTextColor(Colors.White);
mostCurrent._lbl2.setGravity(Bit.Or(Gravity.CENTER_VERTICAL,Gravity.CENTER_HORIZONTAL));
mostCurrent._lbl2.setTypeface(TypefaceWrapper.LoadFromAssets("digi.ttf"));
mostCurrent._lbl3.setColor(Colors.Transparent);
mostCurrent._lbl3.setTextColor(Colors.White);
mostCurrent._lbl3.setGravity(Bit.Or(Gravity.CENTER_VERTICAL,Gravity.CENTER_HORIZONTAL));
mostCurrent._lbl3.setTypeface(TypefaceWrapper.LoadFromAssets("digi.ttf"));
mostCurrent._lbl4.setColor(Colors.Transparent);
mostCurrent._lbl4.setTextColor(Colors.White);
mostCurrent._lbl4.setGravity(Bit.Or(Gravity.CENTER_VERTICAL,Gravity.CENTER_HORIZONTAL));
mostCurrent._lbl4.setTypeface(TypefaceWrapper.LoadFromAssets("digi.ttf"));
// The five-digit sample sizes one font that is then applied to all four header labels, so their
// digits match.
mostCurrent._lbl3.setText(BA.ObjectToCharSequence(Integer.valueOf(14500)));
_kk = _checkmyfontsize(mostCurrent._lbl3);
mostCurrent._lbl1.setTextSize((float) (_kk));
mostCurrent._lbl2.setTextSize((float) (_kk));
mostCurrent._lbl3.setTextSize((float) (_kk));
mostCurrent._lbl4.setTextSize((float) (_kk));
// The board area starts 5 dip below the header.
_worktop = (int) (_pnl1.getTop()+_pnl1.getHeight()+Common.DipToCurrent((int) (5)));
Common.DipToCurrent((int) (40));
Common.PerXToCurrent((float) (100),mostCurrent.activityBA);
Common.PerXToCurrent((float) (100),mostCurrent.activityBA);
// The maximum board size is the screen height minus the banner and a 10 dip margin.
_maxh = (int) (Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_getadheight()-Common.DipToCurrent((int) (10)));
_cwe = Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.95;
// shrink the board until it fits the screen height
while (_cwe>_maxh) {
// For example, a start of 1026 px with maxh 900 and 5 dip = 15 px takes nine steps, giving 891.
_cwe = _cwe-Common.DipToCurrent((int) (5));
 }
;
mostCurrent._bpnl.Initialize(mostCurrent.activityBA,"");
// The button bar sits 5 dip below the board and is 15% of the screen width high.
mostCurrent._activity.AddView((View)(mostCurrent._bpnl.getObject()),(int) (0),(int) (_worktop+_cwe+Common.DipToCurrent((int) (5))),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.15));
// Six buttons, each 80% of the bar height, are spread with seven equal gaps. A 1080 x 162 bar
// gives size 129, top 16 and gap 43.
_btnsize = (int) (mostCurrent._bpnl.getHeight()*0.8);
_btntop = (int) (mostCurrent._bpnl.getHeight()*0.2/2.0);
_btngap = (int) ((mostCurrent._bpnl.getWidth()-_btnsize*6)/7.0);
_bpx = _btngap;
{
final int step114 = 1;
final int limit114 = (int) (6);
for (_i = (int) (1); (step114 > 0 && _i <= limit114) || (step114 < 0 && _i >= limit114); _i = ((int)(0 + _i + step114)) ) {
_p = new PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"ButtonPnl");
// The tag 1 to 6 is what _buttonpnl_click switches on. All six share the ButtonPnl event.
_p.setTag((Object)(_i));
mostCurrent._bpnl.AddView((View)(_p.getObject()),_bpx,_btntop,_btnsize,_btnsize);
// Button 4 is the sound toggle. It starts on and uses a single image, which _buttonpnl_click
// swaps, instead of a pressed-state background.
if (_i==4) { 
_soundstate = (int) (1);
_p.SetBackgroundImageNew(Common.LoadBitmap(File.getDirAssets(),"img3/bt4.png").getObject());
 }else {
_setpanelback(_p,"img3/bt"+BA.NumberToString(_i)+".png","img3/bt"+BA.NumberToString(_i)+"-p.png");
 };
_bpx = (int) (_bpx+_btnsize+_btngap);
 }
};
return "";
}
/**
 * One-shot retry of the banner. The timer is disabled before the reload, so each failure schedules
 * only one new attempt.
 */
public static String  _adwaittimer_tick() throws Exception{
Common.LogImpl("115007745","Reload Banner",0);
_adwaittimer.setEnabled(false);
mostCurrent._adview1.LoadAd();
return "";
}
public static String  _bannerad_adclosed() throws Exception{
Common.LogImpl("115073281","BannerAd_AdClosed",0);
return "";
}
public static String  _bannerad_adopened() throws Exception{
Common.LogImpl("115138817","BannerAd_AdOpened",0);
return "";
}
public static String  _bannerad_failedtoreceivead(String _errorcode) throws Exception{
Common.LogImpl("114942209","BannerAd_FailedToReceiveAd ErrorCode=" +_errorcode,0);
// A failed banner schedules a reload 30 s later. The timer is re-initialized on every failure.
_adwaittimer.Initialize(processBA,"AdWaitTimer",(long)(30000));
_adwaittimer.setEnabled(true);
return "";
}
public static String  _bannerad_receivead() throws Exception{
Common.LogImpl("114876673","BannerAd_ReceiveAd",0);
return "";
}
/**
 * Handler for the win panel's first button. It stops the animation, enables the board and button
 * bar again, removes the panel and loads the level held in daylevelid.
 */
public static String  _bt1_click() throws Exception{
_giftimer.setEnabled(false);
mostCurrent._bpnl.setEnabled(true);
mostCurrent._pnlcontainer.setEnabled(true);
mostCurrent._winpnl.RemoveAllViews();
mostCurrent._winpnl.RemoveView();
_loadwork(mostCurrent._datamod._daylevelid);
return "";
}
/**
 * Handler for the win panel's second button. It puts the total stars of finished levels and a
 * board name into datamod, then closes the activity.
 */
public static String  _bt2_click() throws Exception{
SQL.CursorWrapper _c1 = null;
_giftimer.setEnabled(false);
mostCurrent._bpnl.setEnabled(true);
mostCurrent._winpnl.RemoveAllViews();
mostCurrent._winpnl.RemoveView();
_c1 = (SQL.CursorWrapper)(AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _sql1.ExecQuery("SELECT SUM(stars) FROM flevel WHERE finish=1")));
_c1.setPosition((int) (0));
mostCurrent._datamod._targetlboard = "YOUR_LEADERBOARD_ID_1";
mostCurrent._datamod._lboardsendscore = _c1.GetInt2((int) (0));
mostCurrent._activity.Finish();
return "";
}
/**
 * Dispatches the six bar buttons by tag. switchObjectToInt matches the tag against (2, 1, 3, 4, 5,
 * 6) and returns its position, so case 0 is tag 2 (next), case 1 is tag 1 (previous), case 2 is
 * tag 3 (restart), case 3 is tag 4 (sound), case 4 is tag 5 (scores) and case 5 is tag 6 (help).
 */
public static String  _buttonpnl_click() throws Exception{
PanelWrapper _p = null;
SQL.CursorWrapper _c1 = null;
_p = (PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(Common.Sender(mostCurrent.activityBA))));
switch (BA.switchObjectToInt(_p.getTag(),(Object)(2),(Object)(1),(Object)(3),(Object)(4),(Object)(5),(Object)(6))) {
case 0: {
// Moving to the next level is allowed only when the current level's row has finish = 1. Otherwise
// a toast is shown and nothing changes.
try { _c1 = (SQL.CursorWrapper)(AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _sql1.ExecQuery("SELECT * FROM flevel WHERE id="+BA.NumberToString(mostCurrent._datamod._daylevelid))));
_c1.setPosition((int) (0));
if (_c1.GetInt("finish")==1) { 
_c1.Close();
_timer1.setEnabled(false);
mostCurrent._datamod._daylevelid = (int) (mostCurrent._datamod._daylevelid+1);
// _loadwork clamps the raised id to the highest usable level, so pressing next on the last one
// reloads it.
_loadwork(mostCurrent._datamod._daylevelid);
 }else {
_c1.Close();
Common.ToastMessageShow(BA.ObjectToCharSequence("\u0644\u0627\u0628\u062f \u0645\u0646 \u0627\u0646\u0647\u0627\u0621 \u0647\u0630\u0627 \u0627\u0644\u0645\u0633\u062a\u0648\u0649 \u0642\u0628\u0644 \u0627\u0644\u0630\u0647\u0627\u0628 \u0627\u0644\u0649 \u0627\u0644\u0645\u0633\u062a\u0648\u0649 \u0627\u0644\u062a\u0627\u0644\u0649"),false);
 };
 } 
       catch (Exception e117) {
			processBA.setLastException(e117);
Common.LogImpl("111993105",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 };
 break; }
case 1: {
_timer1.setEnabled(false);
// Going below level 1 is prevented by _loadwork, which raises ids under 1 to 1.
mostCurrent._datamod._daylevelid = (int) (mostCurrent._datamod._daylevelid-1);
_loadwork(mostCurrent._datamod._daylevelid);
 break; }
case 2: {
_timer1.setEnabled(false);
// Restart keeps the level id and rebuilds the board through _loadwork.
mostCurrent._pnlcontainer.RemoveAllViews();
_loadwork(mostCurrent._datamod._daylevelid);
 break; }
case 3: {
// The flag and the button image are switched together, so the image always shows the current sound
// state.
if (_soundstate==1) { 
_soundstate = (int) (0);
_p.SetBackgroundImageNew(Common.LoadBitmap(File.getDirAssets(),"img3/bt4-p.png").getObject());
 }else {
_soundstate = (int) (1);
_p.SetBackgroundImageNew(Common.LoadBitmap(File.getDirAssets(),"img3/bt4.png").getObject());
 };
 break; }
case 4: {
// This case only stores the board name and the summed stars in datamod and opens nothing itself.
mostCurrent._datamod._targetlboard = "YOUR_LEADERBOARD_ID_2";
_c1 = (SQL.CursorWrapper)(AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _sql1.ExecQuery("SELECT SUM(stars) FROM flevel WHERE finish=1")));
_c1.setPosition((int) (0));
mostCurrent._datamod._lboardsendscore = _c1.GetInt2((int) (0));
_c1.Close();
 break; }
case 5: {
// Help works on the current level and resets the video ad flag before the daily limit is checked.
mostCurrent._datamod._helplevelid = mostCurrent._datamod._daylevelid;
mostCurrent._datamod._videoadstate = false;
_checkforhelp();
 break; }
}
;
return "";
}
/**
 * Counts completed levels in the setting FDayAdsCount. When the count passes 5 and the
 * interstitial is ready, it shows the waiting cover, resets the count and returns. Otherwise
 * WaitTimer reloads the level after a second.
 */
public static String  _checkads() throws Exception{
int _adscounter = 0;
_adscounter = (int) (Double.parseDouble(mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"FDayAdsCount",BA.NumberToString(0)))+1);
Common.LogImpl("114221317","check ads :"+BA.NumberToString(_adscounter),0);
// For example, a stored 5 becomes 6 and triggers the check. If the ad is not ready, a new one is
// requested and the count is not saved, so the next completion checks again.
if (_adscounter>5) { 
if (mostCurrent._iad.getReady()) { 
_showbeforads();
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"FDayAdsCount",BA.NumberToString(0));
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
return "";
 }else {
mostCurrent._iad.LoadAd(mostCurrent.activityBA);
 };
 }else {
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"FDayAdsCount",BA.NumberToString(_adscounter));
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
 };
// WaitTimer is one-shot, because its tick disables it before loading the level.
if (!_waittimer.IsInitialized()) { 
_waittimer.Initialize(processBA,"WaitTimer",(long)(1000));};
_waittimer.setEnabled(true);
return "";
}
/**
 * Maps a point in board pixels to a block index. The column is the first whose truncated span
 * [fx*blockd, fx*blockd + blockd] holds x, and the row is found the same way.
 */
public static int  _checkblock(float _x,float _y) throws Exception{
int _fx = 0;
int _rx = 0;
int _ix = 0;
int _limit = 0;
_limit = _celldim-1;
// Spans share their edges, so a point on a boundary goes to the lower column. With blockd 100, x =
// 200 falls in column 1.
for (_fx = 0; _fx <= _limit; _fx++) {
if (_x>=(int) (_fx*_blockd) && _x<=(int) (_fx*_blockd+_blockd)) { 
break;
 };
}
// no matching column falls back to column 0
if (_fx>_limit) { 
_fx = 0;
 };
_limit = _celldim-1;
// If no row matches, _rx keeps its initial 0, so points above or below the board map to row 0.
for (_ix = 0; _ix <= _limit; _ix++) {
if (_y>=(int) (_ix*_blockd) && _y<=(int) (_ix*_blockd+_blockd)) { 
_rx = _ix;
break;
 };
}
// For example, with blockd 100 and celldim 6, the point (250, 130) is column 2, row 1, which gives
// block 8.
return (int) (_rx*_celldim+_fx);
}
/**
 * Limits the help screen with two settings. Under 5 uses it always opens shelpday. At 5 or more,
 * it opens only after more than a day has passed since VHelpCounterTime, and then the counter is
 * reset to 0.
 */
public static String  _checkforhelp() throws Exception{
int _hcount = 0;
long _ltime = 0L;
_hcount = (int) (Double.parseDouble(mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"VHelpCounter",BA.NumberToString(0))));
_ltime = (long) (Double.parseDouble(mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"VHelpCounterTime",BA.NumberToString(0))));
Common.LogImpl("112058628","Help Check :"+BA.NumberToString(_hcount)+":"+BA.NumberToString(_ltime),0);
if (_hcount>=5) { 
// the daily limit is reset after 24 hours
if (DateTime.getNow()>_ltime+DateTime.TicksPerDay) { 
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"VHelpCounter",BA.NumberToString(0));
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
mostCurrent._datamod._helplevelid = mostCurrent._datamod._daylevelid;
mostCurrent._datamod._videoadstate = false;
Common.StartActivity(processBA,shelpday.getObject());
 }else {
Common.ToastMessageShow(BA.ObjectToCharSequence("\u0644\u0642\u062f \u0627\u0633\u062a\u0646\u0641\u0632\u062a \u0627\u0644\u0645\u0633\u0627\u0639\u062f\u0627\u062a \u0627\u0644\u0645\u062a\u0627\u062d\u0629 \u062e\u0644\u0627\u0644 \u0627\u0644\u064a\u0648\u0645 \u0645\u0646 \u0641\u0636\u0644\u0643 \u062d\u0627\u0648\u0644 \u0641\u064a \u0648\u0642\u062a \u0644\u0627\u062d\u0642"),true);
 };
 }else {
mostCurrent._datamod._helplevelid = mostCurrent._datamod._daylevelid;
mostCurrent._datamod._videoadstate = false;
Common.StartActivity(processBA,shelpday.getObject());
 };
return "";
}
/**
 * Finds the largest text size that fits the label height. It steps from 15 up to 40 until the
 * measured text height reaches the label height, then backs off by 3.
 */
public static int  _checkmyfontsize(LabelWrapper _lbl) throws Exception{
StringUtils _m = null;
int _i = 0;
int _hh = 0;
_m = new StringUtils();
_i = (int) (15);
_hh = _lbl.getHeight();
// For example, if the text first fills a 120 px label at size 33, the label is set to 30 and 30 is
// returned. If no size up to 40 fills it, 15 is returned.
while (_i<=40) {
_lbl.setTextSize((float) (_i));
if (_m.MeasureMultilineTextHeight((android.widget.TextView)(_lbl.getObject()),BA.ObjectToCharSequence(_lbl.getText()))>=_hh) { 
_i = (int) (_i-3);
_lbl.setTextSize((float) (_i));
if (true) return _i;
 };
_i = (int) (_i+1);
 }
;
return (int) (15);
}
/**
 * Returns false when another child panel of the path panel (with a different tag) spans x
 * horizontally and has its top exactly at y, and true otherwise.
 */
public static boolean  _checkmyx(float _x,float _y,int _tag) throws Exception{
int _r = 0;
PanelWrapper _p = null;
{
final int step3 = 1;
final int limit3 = (int) (mostCurrent._pnlcontainer.getNumberOfViews()-1);
for (_r = (int) (0); (step3 > 0 && _r <= limit3) || (step3 < 0 && _r >= limit3); _r = ((int)(0 + _r + step3)) ) {
if (mostCurrent._pnlcontainer.GetView(_r).getObjectOrNull() instanceof ViewGroup) { 
_p = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(mostCurrent._pnlcontainer.GetView(_r).getObject()));
if (_x>=_p.getLeft() && _x<=_p.getLeft()+_p.getWidth()) { 
// Tags are compared with equals against a boxed int, so a tag stored as another number type never
// matches.
if (!(_p.getTag()).equals((Object)(_tag))) { 
if (_p.getTop()==_y) { 
if (true) return false;
 };
 };
 };
 };
 }
};
return true;
}
/**
 * Same check as _checkmyx with the axes swapped: a different-tagged child that spans y vertically
 * and has its left exactly at x makes the result false.
 */
public static boolean  _checkmyy(float _x,float _y,int _tag) throws Exception{
int _r = 0;
PanelWrapper _p = null;
{
final int step3 = 1;
final int limit3 = (int) (mostCurrent._pnlcontainer.getNumberOfViews()-1);
for (_r = (int) (0); (step3 > 0 && _r <= limit3) || (step3 < 0 && _r >= limit3); _r = ((int)(0 + _r + step3)) ) {
if (mostCurrent._pnlcontainer.GetView(_r).getObjectOrNull() instanceof ViewGroup) { 
_p = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(mostCurrent._pnlcontainer.GetView(_r).getObject()));
if (_y>=_p.getTop() && _y<=_p.getTop()+_p.getHeight()) { 
if (!(_p.getTag()).equals((Object)(_tag))) { 
if (_p.getLeft()==_x) { 
if (true) return false;
 };
 };
 };
 };
 }
};
return true;
}
/**
 * Returns at the first color from 1 to playerno that is not yet complete, so WinSub is queued only
 * when every color is connected.
 */
public static String  _checkplayerstate() throws Exception{
int _k = 0;
{
final int step2 = 1;
final int limit2 = _playerno;
for (_k = (int) (1); (step2 > 0 && _k <= limit2) || (step2 < 0 && _k >= limit2); _k = ((int)(0 + _k + step2)) ) {
if (_colorcomplete[_k]==0) { 
if (true) return "";};
 }
};
// every color is connected
Common.CallSubDelayed(processBA,"","WinSub");
return "";
}
/**
 * Level fields are stored as Base64. This decodes the text to bytes and reads them as UTF-8.
 */
public static String  _decrypt(String _encoded) throws Exception{
return new Base64().DecodeStoS(_encoded,"UTF8");
}
/**
 * Clears every path of one color. Each recorded segment is redrawn in Colors.Transparent and its
 * entry block freed, the segments are dropped from _moveslist, and the color's end points are
 * redrawn and marked occupied again.
 */
public static String  _deletecolor(int _cc) throws Exception{
List _l = null;
int _i = 0;
flowday._movedata _m = null;
int _j = 0;
Map _mm2 = null;
_l = new List();
_l.Initialize();
_l.Clear();
// With no segments recorded, it returns before the block pass, so block states are left unchanged.
if (mostCurrent._moveslist.getSize()<1) { 
if (true) return "";};
{
final int step12 = 1;
final int limit12 = (int) (mostCurrent._moveslist.getSize()-1);
for (_i = (int) (0); (step12 > 0 && _i <= limit12) || (step12 < 0 && _i >= limit12); _i = ((int)(0 + _i + step12)) ) {
_m = (flowday._movedata)(mostCurrent._moveslist.Get(_i));
if (_m.ColorCode==_cc) { 
// The line width (0.3 * blockd) and the joint disk (0.15 * blockd) match what the touch handler
// drew.
mostCurrent._cvstest.DrawLine(_m.x,_m.y,_m.x1,_m.y1,Colors.Transparent,(float) ((_blockd*0.3)));
mostCurrent._cvstest.DrawCircle(_m.x1,_m.y1,(float) (_blockd*0.15),Colors.Transparent,true,Common.DipToCurrent((int) (1)));
_l.Add((Object)(_i));
_bstate[_m.Blockn] = (int) (0);
 };
 }
};
// remove from the end so the stored indexes stay valid
{
final int step33 = -1;
final int limit33 = (int) (0);
// For example, matches at indexes 2, 5 and 7 are removed in the order 7, 5, 2.
for (_j = (int) (_l.getSize()-1); (step33 > 0 && _j <= limit33) || (step33 < 0 && _j >= limit33); _j = ((int)(0 + _j + step33)) ) {
mostCurrent._moveslist.RemoveAt((int) (BA.ObjectToNumber(_l.Get(_j))));
 }
};
{
final int step38 = 1;
final int limit38 = (int) (_celldim*_celldim-1);
// Every block whose stored color equals _cc is freed. End points are then redrawn and set back to
// occupied, because they must stay startable.
for (_i = (int) (0); (step38 > 0 && _i <= limit38) || (step38 < 0 && _i >= limit38); _i = ((int)(0 + _i + step38)) ) {
if (_bcolor[_i]==_cc) { 
_mm2 = new Map();
_mm2.Initialize();
_mm2 = _getblockxy2(_i);
_bstate[_i] = (int) (0);
if (_mainplayr[_i]==1) { 
// The disk uses _drawcolor, not _cc. When called from the touch handler both hold the same color.
mostCurrent._cvstest.DrawCircle((float) (BA.ObjectToNumber(_mm2.Get((Object)("X")))+_blockd*0.5),(float) (BA.ObjectToNumber(_mm2.Get((Object)("Y")))+0.5*_blockd),(float) (_blockd*0.4),_drawcolor,true,Common.DipToCurrent((int) (10)));
_bstate[_i] = (int) (1);
 };
 };
 }
};
mostCurrent._pnlcontainer.Invalidate();
return "";
}
/**
 * Block-based variant of _deletecolor. It fills each block of color _cc with Colors.Transparent,
 * frees it, redraws the bridge image on bridge blocks and restores end points. It leaves
 * _moveslist unchanged.
 */
public static String  _deletecolor2(int _cc) throws Exception{
int _i = 0;
Map _mm2 = null;
int _b3 = 0;
CanvasWrapper.RectWrapper _r = null;
{
final int step3 = 1;
final int limit3 = (int) (_celldim*_celldim-1);
for (_i = (int) (0); (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3)) ) {
if (_bcolor[_i]==_cc) { 
_mm2 = new Map();
_mm2.Initialize();
_mm2 = _getblockxy2(_i);
_r = new CanvasWrapper.RectWrapper();
_r.Initialize((int) (BA.ObjectToNumber(_mm2.Get((Object)("X")))),(int) (BA.ObjectToNumber(_mm2.Get((Object)("Y")))),(int) (BA.ObjectToNumber(_mm2.Get((Object)("X")))+_blockd),(int) (BA.ObjectToNumber(_mm2.Get((Object)("Y")))+_blockd));
mostCurrent._cvstest.DrawRect(_r.getObject(),Colors.Transparent,true,(float) (Common.DipToCurrent((int) (1))));
_bstate[_i] = (int) (0);
if (_levelhavebridge) { 
{
final int step14 = 1;
final int limit14 = _bridgeno;
for (_b3 = (int) (1); (step14 > 0 && _b3 <= limit14) || (step14 < 0 && _b3 >= limit14); _b3 = ((int)(0 + _b3 + step14)) ) {
if (_i==_bridgeblock[_b3]) { 
_addbridge(_bridgeblock[_b3]);
 };
 }
};
 };
mostCurrent._pnlcontainer.Invalidate();
if (_mainplayr[_i]==1) { 
mostCurrent._cvstest.DrawCircle((float) (BA.ObjectToNumber(_mm2.Get((Object)("X")))+_blockd*0.5),(float) (BA.ObjectToNumber(_mm2.Get((Object)("Y")))+0.5*_blockd),(float) (_blockd*0.4),_drawcolor,true,Common.DipToCurrent((int) (10)));
_bstate[_i] = (int) (1);
 };
 };
 }
};
Common.LogImpl("112582938","dd",0);
mostCurrent._pnlcontainer.Invalidate();
return "";
}
/**
 * Shows the effect image at full screen height, centered horizontally and sent behind the other
 * views, then starts the blink timer.
 */
public static String  _effecttimer_tick() throws Exception{
CanvasWrapper.BitmapWrapper _b = null;
int _h1 = 0;
int _w1 = 0;
_b = new CanvasWrapper.BitmapWrapper();
_b.Initialize(File.getDirAssets(),"effect/e4.png");
mostCurrent._effimg.RemoveView();
_h1 = Common.PerYToCurrent((float) (100),mostCurrent.activityBA);
// The width keeps the bitmap's aspect ratio. For example, a 600 x 1200 bitmap on a 1920 px tall
// screen gives 960 px.
_w1 = (int) (_h1*(_b.getWidth()/(double)_b.getHeight()));
_effcount = (int) (0);
mostCurrent._effimg.setBitmap(_b.getObject());
mostCurrent._activity.AddView((View)(mostCurrent._effimg.getObject()),(int) ((Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_w1)/(double)2),(int) (0),_w1,_h1);
mostCurrent._effimg.SendToBack();
_effecttimer2.setEnabled(true);
return "";
}
public static String  _effecttimer2_tick() throws Exception{
// blinks the effect image a few times
_effcount = (int) (_effcount+1);
// Ticks 1 to 6 toggle visibility, and tick 7 hides the image and stops the timer, so the blinking
// lasts about 0.7 s.
if (_effcount>6) { 
_effecttimer2.setEnabled(false);
mostCurrent._effimg.setVisible(false);
if (true) return "";
 };
mostCurrent._effimg.setVisible(Common.Not(mostCurrent._effimg.getVisible()));
return "";
}
/**
 * Gives the banner height in pixels. Screens under 6 inches get 32 dip in landscape and 50 dip in
 * portrait, and larger screens get 90 dip.
 */
public static int  _getadheight() throws Exception{
if (Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()<6) { 
if (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)>Common.PerYToCurrent((float) (100),mostCurrent.activityBA)) { 
if (true) return Common.DipToCurrent((int) (32));
 }else {
if (true) return Common.DipToCurrent((int) (50));
 };
 }else {
if (true) return Common.DipToCurrent((int) (90));
 };
return 0;
}
/**
 * Returns the pixel center of a block as floats under the keys X and Y. For example, with celldim
 * 6 and blockd 100, block 15 gives (350, 250).
 */
public static Map  _getblockxy(int _blockno) throws Exception{
Map _r = null;
int _found = 0;
int _done = 0;
int _rx = 0;
int _ix = 0;
_r = new Map();
_r.Initialize();
_r.Clear();
_found = 0;
_done = 0;
{
final int step7 = 1;
final int limit7 = (int) (_celldim-1);
for (_rx = (int) (0); (step7 > 0 && _rx <= limit7) || (step7 < 0 && _rx >= limit7); _rx = ((int)(0 + _rx + step7)) ) {
{
final int step9 = 1;
final int limit9 = (int) (_celldim-1);
for (_ix = (int) (0); (step9 > 0 && _ix <= limit9) || (step9 < 0 && _ix >= limit9); _ix = ((int)(0 + _ix + step9)) ) {
if (_blockno==_rx*_celldim+_ix) { 
_found = _rx;
_done = 1;
if (true) break;
 };
 }
};
if (_done==1) { 
if (true) break;
 };
 }
};
_ix = (int) (_blockno-_celldim*_found);
// center of the block
_r.Put((Object)("X"),(Object)((float) (_ix*_blockd+_blockd*0.5)));
_r.Put((Object)("Y"),(Object)((float) (_found*_blockd+_blockd*0.5)));
return _r;
}
/**
 * Returns the top-left pixel corner of a block under X and Y. For example, block 15 with celldim 6
 * and blockd 100 gives (300, 200).
 */
public static Map  _getblockxy2(int _blockno) throws Exception{
Map _r = null;
int _found = 0;
int _done = 0;
int _rx = 0;
int _ix = 0;
_r = new Map();
_r.Initialize();
_r.Clear();
_found = 0;
_done = 0;
{
final int step7 = 1;
final int limit7 = (int) (_celldim-1);
for (_rx = (int) (0); (step7 > 0 && _rx <= limit7) || (step7 < 0 && _rx >= limit7); _rx = ((int)(0 + _rx + step7)) ) {
{
final int step9 = 1;
final int limit9 = (int) (_celldim-1);
for (_ix = (int) (0); (step9 > 0 && _ix <= limit9) || (step9 < 0 && _ix >= limit9); _ix = ((int)(0 + _ix + step9)) ) {
if (_blockno==_rx*_celldim+_ix) { 
_found = _rx;
_done = 1;
if (true) break;
 };
 }
};
if (_done==1) { 
if (true) break;
 };
 }
};
_ix = (int) (_blockno-_celldim*_found);
// top-left corner of the block
_r.Put((Object)("X"),(Object)((float) (_ix*_blockd)));
_r.Put((Object)("Y"),(Object)((float) (_found*_blockd)));
return _r;
}
/**
 * Finds the first child panel of the path panel that strictly contains the point. It records that
 * panel's tag in _movepaneltag and sets _foundpanel. With no hit it clears _foundpanel and returns
 * a wrapper around null.
 */
public static PanelWrapper  _getpanel(float _x,float _y) throws Exception{
PanelWrapper _p = null;
int _r = 0;
{
final int step3 = 1;
final int limit3 = (int) (mostCurrent._pnlcontainer.getNumberOfViews()-1);
for (_r = (int) (0); (step3 > 0 && _r <= limit3) || (step3 < 0 && _r >= limit3); _r = ((int)(0 + _r + step3)) ) {
if (mostCurrent._pnlcontainer.GetView(_r).getObjectOrNull() instanceof ViewGroup) { 
_p = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(mostCurrent._pnlcontainer.GetView(_r).getObject()));
if (_x>_p.getLeft() && _x<_p.getLeft()+_p.getWidth() && _y>_p.getTop() && _y<_p.getTop()+_p.getHeight()) { 
_foundpanel = true;
_movepaneltag = (int) (BA.ObjectToNumber(_p.getTag()));
if (true) return _p;
 };
 };
 }
};
_foundpanel = false;
return (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(Common.Null));
}
/**
 * Returns the player number whose palette color equals _c1, or 0 when none does. Writes to slot 0
 * of _colorcomplete are outside the 1 to playerno range that _checkplayerstate reads.
 */
public static int  _getpfromcolor(int _c1) throws Exception{
int _i = 0;
{
final int step2 = 1;
final int limit2 = _playerno;
for (_i = (int) (1); (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2)) ) {
if (_colorcode[_i]==_c1) { 
if (true) return _i;
 };
 }
};
return 0;
}
public static int[]  _getpixels(CanvasWrapper.BitmapWrapper _b,int _offset,int _unused,int _x,int _y,int _w,int _h) throws Exception{
JavaObject _jo = null;
int[] _pixels = null;
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _b.getObject());
// The stride equals the width, so row r of the area starts at index offset + r * w. The array
// holds exactly w * h pixels, so a non-zero offset needs a smaller area.
_pixels = new int[_w*_h];
// Bitmap.getPixels(pixels, offset, stride, x, y, width, height)
_jo.RunMethod("getPixels",new Object[]{_pixels,_offset,_w,_x,_y,_w,_h});
return _pixels;
}
/**
 * Cycles through the frames anim1/m0.png to m7.png. At 200 ms per tick one loop takes 1.6 s, and
 * each frame is loaded from assets again.
 */
public static String  _giftimer_tick() throws Exception{
_animcounter = (int) (_animcounter+1);
if (_animcounter>7) { 
_animcounter = (int) (0);};
mostCurrent._animimg.setBitmap(Common.LoadBitmap(File.getDirAssets(),"anim1/m"+BA.NumberToString(_animcounter)+".png").getObject());
return "";
}
/**
 * Called for each new activity through the globals event. It replaces every per-activity wrapper
 * and resets the board arrays to their fixed sizes: 250 per-block slots and 50 per-color slots.
 */
public static String  _globals() throws Exception{
mostCurrent._pnlcontainer = new PanelWrapper();
_blockd = 0;
_blockwe = 0;
_blockhe = 0;
mostCurrent._transparentpanel = new PanelWrapper();
_startx = 0f;
_starty = 0f;
_endx = 0f;
_endy = 0f;
_moveinprogress = false;
_xgap = 0f;
mostCurrent._movepanel = new PanelWrapper();
_movepaneltag = 0;
_mymovedir = new String[(int) (100)];
Arrays.fill(_mymovedir,"");
_foundpanel = false;
_cwe = 0;
_che = 0;
mostCurrent._cvstest = new CanvasWrapper();
mostCurrent._cvsbridge = new CanvasWrapper();
mostCurrent._pnlbridge = new PanelWrapper();
mostCurrent._cvsplayer = new CanvasWrapper();
mostCurrent._pnlplayer = new PanelWrapper();
mostCurrent._pnlgrid = new PanelWrapper();
mostCurrent._cvgrid = new CanvasWrapper();
_bstate = new int[(int) (250)];
_bcolor = new int[(int) (250)];
_mainplayr = new int[(int) (250)];
_playerno = 0;
_colorcomplete = new int[(int) (50)];
_blockdim = 0;
_playrcolor = new int[(int) (50)];
_colorcode = new int[(int) (50)];
mostCurrent._datalbl = new LabelWrapper();
_youcandraw = false;
_drawfinish = false;
_drawcolor = 0;
_workblock = 0;
_startblock = 0;
_lastblock = 0;
_celldim = 0;
_linedim = 0;
mostCurrent._moveimg = new ImageViewWrapper();
mostCurrent._media1 = new MediaPlayerWrapper();
mostCurrent._media2 = new MediaPlayerWrapper();
_workcellno = 0;
_workmove = 0;
_timercount = 0;
_movecounter = 0;
mostCurrent._lbl1 = new LabelWrapper();
mostCurrent._lbl2 = new LabelWrapper();
mostCurrent._lbl3 = new LabelWrapper();
mostCurrent._lbl4 = new LabelWrapper();
mostCurrent._lbl5 = new LabelWrapper();
mostCurrent._lbl6 = new LabelWrapper();
mostCurrent._dataimg = new ImageViewWrapper();
_worktop = 0;
_soundstate = (int) (0);
_mystars = 0;
mostCurrent._bpnl = new PanelWrapper();
mostCurrent._animimg = new ImageViewWrapper();
_animcounter = 0;
_animcounter2 = 0;
mostCurrent._winpnl = new PanelWrapper();
mostCurrent._effimg = new ImageViewWrapper();
_effcount = 0;
_levelhavebridge = false;
_bridgeno = 0;
_bridgeblock = new int[(int) (5)];
_realfirstblock = 0;
mostCurrent._moveslist = new List();
mostCurrent._levpnlcover = new PanelWrapper();
mostCurrent._levpnl = new PanelWrapper();
_pnlw = 0;
_pnlh = 0;
mostCurrent._adview1 = new AdViewWrapper();
mostCurrent._iad = new AdViewWrapper.InterstitialAdWrapper();
return "";
}
public static String  _iad_adclosed() throws Exception{
Common.LogImpl("115204353","iad_AdClosed",0);
// Closing the interstitial opens the level-finish panel.
_showlevelfinish();
return "";
}
public static String  _iad_adopened() throws Exception{
return "";
}
public static String  _iad_failedtoreceivead(String _errorcode) throws Exception{
Common.LogImpl("115335425","iad not Received - Error Code: "+_errorcode,0);
return "";
}
public static String  _iad_receivead() throws Exception{
Common.LogImpl("115269889","iad Received",0);
return "";
}
/**
 * Removes the finish cover and loads the level held in daylevelid.
 */
public static String  _levbt1_click() throws Exception{
mostCurrent._levpnlcover.RemoveAllViews();
mostCurrent._levpnlcover.RemoveView();
_loadwork(mostCurrent._datamod._daylevelid);
return "";
}
/**
 * Stores the total stars of finished levels and a board name in datamod. Its button is hidden by
 * _showlevelfinish.
 */
public static String  _levbt2_click() throws Exception{
SQL.CursorWrapper _c1 = null;
mostCurrent._datamod._targetlboard = "YOUR_LEADERBOARD_ID_2";
_c1 = (SQL.CursorWrapper)(AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _sql1.ExecQuery("SELECT SUM(stars) FROM flevel WHERE finish=1")));
_c1.setPosition((int) (0));
mostCurrent._datamod._lboardsendscore = _c1.GetInt2((int) (0));
return "";
}
public static String  _levbt3_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Gives the cover's click event a handler that does nothing.
 */
public static String  _levpnlcover_click() throws Exception{
return "";
}
/**
 * Fills palette slots 1 to 16 with opaque colors, one per player number. Slot 0 is never set.
 */
public static String  _loadcolors() throws Exception{
_colorcode[(int) (1)] = Colors.ARGB((int) (255),(int) (255),(int) (0),(int) (0));
_colorcode[(int) (2)] = Colors.ARGB((int) (255),(int) (0),(int) (255),(int) (0));
_colorcode[(int) (3)] = Colors.ARGB((int) (255),(int) (0),(int) (0),(int) (255));
_colorcode[(int) (4)] = Colors.ARGB((int) (255),(int) (255),(int) (255),(int) (0));
_colorcode[(int) (5)] = Colors.ARGB((int) (255),(int) (0),(int) (255),(int) (255));
_colorcode[(int) (6)] = Colors.ARGB((int) (255),(int) (255),(int) (0),(int) (255));
_colorcode[(int) (7)] = Colors.ARGB((int) (255),(int) (128),(int) (0),(int) (0));
_colorcode[(int) (8)] = Colors.ARGB((int) (255),(int) (128),(int) (128),(int) (0));
_colorcode[(int) (9)] = Colors.ARGB((int) (255),(int) (0),(int) (128),(int) (0));
_colorcode[(int) (10)] = Colors.ARGB((int) (255),(int) (128),(int) (0),(int) (128));
_colorcode[(int) (11)] = Colors.ARGB((int) (255),(int) (0),(int) (128),(int) (128));
_colorcode[(int) (12)] = Colors.ARGB((int) (255),(int) (255),(int) (255),(int) (255));
_colorcode[(int) (13)] = Colors.ARGB((int) (255),(int) (173),(int) (255),(int) (47));
_colorcode[(int) (14)] = Colors.ARGB((int) (255),(int) (250),(int) (235),(int) (215));
_colorcode[(int) (15)] = Colors.ARGB((int) (255),(int) (255),(int) (250),(int) (205));
_colorcode[(int) (16)] = Colors.ARGB((int) (255),(int) (166),(int) (127),(int) (154));
return "";
}
/**
 * Resets all board state, reads the level row, rebuilds the board for its cell count, and draws
 * both end points of each color and any bridges. Finally it resets the counters and starts the
 * timer.
 */
public static String  _loadplayer(int _levelid) throws Exception{
int _i = 0;
SQL.CursorWrapper _c1 = null;
SQL.CursorWrapper _c2 = null;
String _rettxt = "";
String[] _li = null;
String[] _li2 = null;
String _mystar = "";
String[] _myrowd = null;
String[] _mydim = null;
int _k = 0;
int _t = 0;
{
// Loops 0 to 49 and 0 to 249 cover the full array sizes from _globals, so nothing from the
// previous level remains.
final int step2 = 1;
final int limit2 = (int) (49);
for (_i = (int) (0); (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2)) ) {
_colorcomplete[_i] = (int) (0);
_playrcolor[_i] = (int) (0);
 }
};
{
final int step7 = 1;
final int limit7 = (int) (249);
for (_i = (int) (0); (step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7); _i = ((int)(0 + _i + step7)) ) {
_mainplayr[_i] = (int) (0);
_bstate[_i] = (int) (0);
_bcolor[_i] = (int) (0);
 }
};
mostCurrent._moveslist.Clear();
_c1 = (SQL.CursorWrapper)(AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _sql1.ExecQuery("SELECT * FROM flevel WHERE id="+BA.NumberToString(_levelid))));
_c1.setPosition((int) (0));
// levd1: cell count, ..., best move count[, bridge blocks separated by ':']
_rettxt = _decrypt(_c1.GetString("levd1"));
_li = Regex.Split("\\,",_rettxt);
_workcellno = (int) (Double.parseDouble(_li[0]));
_workmove = (int) (Double.parseDouble(_li[3]));
// For example, a fifth field "7:13" gives _bridgeno 2, _bridgeblock[1] = 7 and _bridgeblock[2] =
// 13. Fields 1 and 2 are not read here.
if (_li.length>4) { 
_levelhavebridge = true;
_li2 = Regex.Split("\\:",_li[4]);
_bridgeno = (int) (0);
{
final int step24 = 1;
final int limit24 = (int) (_li2.length-1);
for (_i = (int) (0); (step24 > 0 && _i <= limit24) || (step24 < 0 && _i >= limit24); _i = ((int)(0 + _i + step24)) ) {
_bridgeno = (int) (_bridgeno+1);
_bridgeblock[_bridgeno] = (int) (Double.parseDouble(_li2[_i]));
 }
};
 }else {
_levelhavebridge = false;
 };
Common.LogImpl("111862058","Bridge:"+BA.ObjectToString(_levelhavebridge)+":"+BA.NumberToString(_bridgeno),0);
// _celldim must be set before _adjustlayout, because the block size and grid are derived from it.
_celldim = _workcellno;
_playerno = (int) (0);
_linedim = Common.DipToCurrent((int) (10));
_adjustlayout();
// Total stars over all finished levels, shown in the info label together with the level number,
// board size and best move count.
_c2 = (SQL.CursorWrapper)(AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _sql1.ExecQuery("SELECT SUM(stars) FROM flevel WHERE finish=1")));
_c2.setPosition((int) (0));
_mystar = "\u0627\u0644\u0631\u0635\u064a\u062f "+BA.NumberToString(_c2.GetInt2((int) (0)));
_c2.Close();
mostCurrent._datalbl.setText(BA.ObjectToCharSequence(_mystar+" \u0627\u0644\u0645\u0633\u062a\u0648\u0649 : "+BA.NumberToString(_levelid)+" "+BA.NumberToString(_celldim)+"x"+BA.NumberToString(_celldim)));
mostCurrent._datalbl.setText(BA.ObjectToCharSequence(BA.ObjectToString(mostCurrent._datalbl.getText())+" \u0623\u0641\u0636\u0644 \u062d\u0644 : "+BA.NumberToString(_workmove)+" \u062e\u0637\u0648\u0627\u062a"));
// levd2: one path per player separated by ';', blocks separated by ','
_rettxt = _decrypt(_c1.GetString("levd2"));
_myrowd = Regex.Split("\\;",_rettxt);
{
final int step36 = 1;
final int limit36 = (int) (_myrowd.length-1);
for (_k = (int) (0); (step36 > 0 && _k <= limit36) || (step36 < 0 && _k >= limit36); _k = ((int)(0 + _k + step36)) ) {
// Only the first and last block of each entry become end points, and the blocks between them are
// not read. For example, "0,1,2;5,10,15" gives player 1 at 0 and 2 and player 2 at 5 and 15.
_mydim = Regex.Split("\\,",_myrowd[_k]);
_playerno = (int) (_playerno+1);
Common.LogImpl("111862084","Player:"+BA.NumberToString(_playerno),0);
_addplayer((int) (Double.parseDouble(_mydim[(int) (0)])),_colorcode[_playerno],_playerno);
_addplayer((int) (Double.parseDouble(_mydim[(int) (_mydim.length-1)])),_colorcode[_playerno],_playerno);
 }
};
_timercount = (int) (0);
_movecounter = (int) (0);
// Header digits: moves as 3 digits, seconds as 4 digits, the requested id, and the row's levelid
// column.
mostCurrent._lbl1.setText(BA.ObjectToCharSequence(Common.NumberFormat2(0,(int) (3),(int) (0),(int) (0),false)));
mostCurrent._lbl2.setText(BA.ObjectToCharSequence(Common.NumberFormat2(_timercount,(int) (4),(int) (0),(int) (0),false)));
mostCurrent._lbl3.setText(BA.ObjectToCharSequence(Integer.valueOf(_levelid)));
mostCurrent._lbl4.setText(BA.ObjectToCharSequence(Integer.valueOf(_c1.GetInt("levelid"))));
_c1.Close();
_timer1.setEnabled(true);
// Bridges are drawn after _adjustlayout has re-initialized the bridge canvas, so they land on the
// current layer.
if (_levelhavebridge) { 
{
final int step59 = 1;
final int limit59 = _bridgeno;
for (_t = (int) (1); (step59 > 0 && _t <= limit59) || (step59 < 0 && _t >= limit59); _t = ((int)(0 + _t + step59)) ) {
_addbridge(_bridgeblock[_t]);
 }
};
 };
return "";
}
/**
 * Loads a level limited to the usable range, where the highest usable id is the largest id with
 * youcanuse = 1. An argument of 0 reloads daylevelid, clamped to [1, max]. The chosen id is saved
 * as DayLastLevel.
 */
public static String  _loadwork(int _levelid) throws Exception{
int _i = 0;
SQL.CursorWrapper _c1 = null;
_i = (int) (0);
_c1 = (SQL.CursorWrapper)(AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _sql1.ExecQuery("SELECT MAX(id) FROM flevel WHERE youcanuse=1")));
_c1.setPosition((int) (0));
_i = _c1.GetInt2((int) (0));
_c1.Close();
if (_levelid==0) { 
if (mostCurrent._datamod._daylevelid>_i) { 
mostCurrent._datamod._daylevelid = _i;};
if (mostCurrent._datamod._daylevelid<1) { 
mostCurrent._datamod._daylevelid = (int) (1);};
_loadplayer(mostCurrent._datamod._daylevelid);
 }else {
// For example, with max usable 40, a request of 45 loads 40 and a request of -2 loads 1.
if (_levelid<1) { 
_levelid = (int) (1);};
// never go beyond the highest usable level
if (_levelid<=_i) { 
_i = _levelid;};
mostCurrent._datamod._daylevelid = _i;
_loadplayer(mostCurrent._datamod._daylevelid);
 };
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"DayLastLevel",BA.NumberToString(mostCurrent._datamod._daylevelid));
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
return "";
}
/**
 * Steps the level by one. _loadwork clamps the result to the usable range.
 */
public static String  _menunext_click() throws Exception{
mostCurrent._datamod._daylevelid = (int) (mostCurrent._datamod._daylevelid+1);
_loadwork(mostCurrent._datamod._daylevelid);
return "";
}
public static String  _menuprev_click() throws Exception{
mostCurrent._datamod._daylevelid = (int) (mostCurrent._datamod._daylevelid-1);
_loadwork(mostCurrent._datamod._daylevelid);
return "";
}
public static String  _menutest2_click() throws Exception{
return "";
}
public static String  _menutest3_click() throws Exception{
return "";
}
/**
 * Drives drawing from the path panel's touch events. Down picks up a color, move adds one segment
 * per new neighbouring block, and up keeps or erases the path. Returning true keeps the move
 * events coming.
 */
public static boolean  _pnlcontainertouch_touch(Object _eventname,int _action,float _x,float _y,Object _motionevent) throws Exception{
int _rx = 0;
int _b = 0;
Map _mm1 = null;
Map _mm2 = null;
int _xdif = 0;
int _ydif = 0;
flowday._movedata _m = null;
// 0 = down, 1 = up, 2 = move
switch (_action) {
case 0: {
// A down on any occupied block, whether an end point or a path, restarts that color. Its old path
// is erased, its completion is cleared and one move is counted.
_workblock = _checkblock(_x,_y);
_lastblock = _workblock;
_realfirstblock = _workblock;
if (_bstate[_workblock]==1) { 
_youcandraw = true;
_drawcolor = _bcolor[_workblock];
_startblock = _workblock;
_drawfinish = false;
_deletecolor(_drawcolor);
_colorcomplete[_getpfromcolor(_drawcolor)] = (int) (0);
_movecounter = (int) (_movecounter+1);
mostCurrent._lbl1.setText(BA.ObjectToCharSequence(Common.NumberFormat2(_movecounter,(int) (3),(int) (0),(int) (0),false)));
 }else {
_youcandraw = false;
 };
 break; }
case 1: {
// Lifting a finger after a drag that never started does nothing and reports the event as not
// handled.
if (!_youcandraw) { 
if (true) return false;};
_youcandraw = false;
// an unfinished path is removed when the finger is lifted
if (!_drawfinish) { 
_deletecolor(_drawcolor);
_colorcomplete[_getpfromcolor(_drawcolor)] = (int) (0);
 };
 break; }
case 2: {
if (_youcandraw) { 
_workblock = _checkblock(_x,_y);
// Repeated moves inside the same block, or back onto the first block, add nothing.
if (_workblock==_lastblock) { 
if (true) return false;};
if (_workblock==_realfirstblock) { 
if (true) return false;};
// only horizontally or vertically neighbouring blocks
if (Common.Abs(_workblock-_lastblock)==1 || Common.Abs(_workblock-_lastblock)==_celldim) { 
// an occupied block can only be crossed on a bridge
if (_bstate[_workblock]==1 && _mainplayr[_workblock]==0) { 
if (!_levelhavebridge) { 
if (true) return false;};
_b = (int) (0);
{
final int step19 = 1;
final int limit19 = _bridgeno;
for (_rx = (int) (1); (step19 > 0 && _rx <= limit19) || (step19 < 0 && _rx >= limit19); _rx = ((int)(0 + _rx + step19)) ) {
if (_workblock==_bridgeblock[_rx]) { 
_b = (int) (1);};
 }
};
if (_b==0) { 
if (true) return false;};
 };
// An end point of another color can never be entered.
if (_mainplayr[_workblock]==1 && _bcolor[_workblock]!=_drawcolor) { 
if (true) return false;
 };
_mm1 = new Map();
_mm2 = new Map();
_mm1.Initialize();
_mm2.Initialize();
_mm1 = _getblockxy(_lastblock);
_mm2 = _getblockxy(_workblock);
_xdif = (int) (Common.Abs(BA.ObjectToNumber(_mm1.Get((Object)("X")))-BA.ObjectToNumber(_mm2.Get((Object)("X")))));
_ydif = (int) (Common.Abs(BA.ObjectToNumber(_mm1.Get((Object)("Y")))-BA.ObjectToNumber(_mm2.Get((Object)("Y")))));
// Neighbouring centers are exactly blockd apart, so only wrapped row jumps exceed 2 * blockd here.
if (_xdif>_blockd*2 || _ydif>_blockd*2) { 
Common.LogImpl("112320852","Xdif > MaxXdif :",0);
if (true) return false;
 };
// The segment is recorded before drawing so that _deletecolor can later erase exactly what was
// drawn.
_m = new flowday._movedata();
_m.x = (float) (BA.ObjectToNumber(_mm1.Get((Object)("X"))));
_m.y = (float) (BA.ObjectToNumber(_mm1.Get((Object)("Y"))));
_m.x1 = (float) (BA.ObjectToNumber(_mm2.Get((Object)("X"))));
_m.y1 = (float) (BA.ObjectToNumber(_mm2.Get((Object)("Y"))));
_m.ColorCode = _drawcolor;
_m.Blockn = _workblock;
mostCurrent._moveslist.Add((Object)(_m));
mostCurrent._cvstest.DrawLine((float) (BA.ObjectToNumber(_mm1.Get((Object)("X")))),(float) (BA.ObjectToNumber(_mm1.Get((Object)("Y")))),(float) (BA.ObjectToNumber(_mm2.Get((Object)("X")))),(float) (BA.ObjectToNumber(_mm2.Get((Object)("Y")))),_drawcolor,(float) ((_blockd*0.3)));
mostCurrent._cvstest.DrawCircle((float) (BA.ObjectToNumber(_mm2.Get((Object)("X")))),(float) (BA.ObjectToNumber(_mm2.Get((Object)("Y")))),(float) (_blockd*0.15),_drawcolor,true,Common.DipToCurrent((int) (1)));
// Only the rectangles around the two block centers are invalidated, not the whole board.
mostCurrent._pnlcontainer.Invalidate3((int) (BA.ObjectToNumber(_mm1.Get((Object)("X")))-_blockd*0.5),(int) (BA.ObjectToNumber(_mm1.Get((Object)("Y")))-_blockd*0.5),(int) (BA.ObjectToNumber(_mm1.Get((Object)("X")))+_blockd*0.5),(int) (BA.ObjectToNumber(_mm1.Get((Object)("Y")))+_blockd*0.5));
mostCurrent._pnlcontainer.Invalidate3((int) (BA.ObjectToNumber(_mm2.Get((Object)("X")))-_blockd*0.5),(int) (BA.ObjectToNumber(_mm2.Get((Object)("Y")))-_blockd*0.5),(int) (BA.ObjectToNumber(_mm2.Get((Object)("X")))+_blockd*0.5),(int) (BA.ObjectToNumber(_mm2.Get((Object)("Y")))+_blockd*0.5));
_bstate[_workblock] = (int) (1);
_bcolor[_workblock] = _drawcolor;
// Both blocks are claimed, so the starting block also gets the drag color.
_bstate[_lastblock] = (int) (1);
_bcolor[_lastblock] = _drawcolor;
_lastblock = _workblock;
// reached the other end point of the same color
if (_mainplayr[_workblock]==1 && _bcolor[_workblock]==_drawcolor && _workblock!=_startblock) { 
_youcandraw = false;
_drawfinish = true;
_colorcomplete[_getpfromcolor(_drawcolor)] = (int) (1);
if (_soundstate==1) { 
mostCurrent._media1.Play();};
// Every completed color triggers the all-colors check, which queues WinSub once nothing is left
// open.
_checkplayerstate();
 };
 };
 };
 break; }
}
;
return true;
}
/**
 * Creates the database handle and timers once per process, so they survive activity recreation.
 * _activity_create then initializes them for this instance.
 */
public static String  _process_globals() throws Exception{
_sql1 = new SQL();
_timer1 = new Timer();
_giftimer = new Timer();
_effecttimer = new Timer();
_effecttimer2 = new Timer();
_waittimer = new Timer();
_waitadstimer = new Timer();
_adwaittimer = new Timer();
_iadwaittimer = new Timer();
return "";
}
public static String  _salahtimer_tick() throws Exception{
return "";
}
/**
 * Gives a button two asset images: one shown while pressed and one for every other state. The
 * pressed state is added first because the drawable uses the first state that matches.
 */
public static String  _setbuttonback(ButtonWrapper _bt,String _back,String _backp) throws Exception{
StateListDrawable _bd = null;
BitmapDrawable _b1 = null;
BitmapDrawable _b2 = null;
CanvasWrapper.BitmapWrapper _bmpd = null;
CanvasWrapper.BitmapWrapper _s2 = null;
_bd = new StateListDrawable();
_b1 = new BitmapDrawable();
_b2 = new BitmapDrawable();
_bmpd = new CanvasWrapper.BitmapWrapper();
_s2 = new CanvasWrapper.BitmapWrapper();
_s2.Initialize(File.getDirAssets(),_back);
_bmpd.Initialize(File.getDirAssets(),_backp);
_b1.Initialize(_s2.getObject());
_b2.Initialize(_bmpd.getObject());
_bd.Initialize();
_bd.AddState(android.R.attr.state_pressed,_b2.getObject());
_bd.AddCatchAllState(_b1.getObject());
_bt.setBackground(_bd.getObject());
return "";
}
/**
 * Same pressed and normal background pair as _setbuttonback, applied to a panel.
 */
public static String  _setpanelback(PanelWrapper _bt,String _back,String _backp) throws Exception{
StateListDrawable _bd = null;
BitmapDrawable _b1 = null;
BitmapDrawable _b2 = null;
CanvasWrapper.BitmapWrapper _bmpd = null;
CanvasWrapper.BitmapWrapper _s2 = null;
_bd = new StateListDrawable();
_b1 = new BitmapDrawable();
_b2 = new BitmapDrawable();
_bmpd = new CanvasWrapper.BitmapWrapper();
_s2 = new CanvasWrapper.BitmapWrapper();
_s2.Initialize(File.getDirAssets(),_back);
_bmpd.Initialize(File.getDirAssets(),_backp);
_b1.Initialize(_s2.getObject());
_b2.Initialize(_bmpd.getObject());
_bd.Initialize();
_bd.AddState(android.R.attr.state_pressed,_b2.getObject());
_bd.AddCatchAllState(_b1.getObject());
_bt.setBackground(_bd.getObject());
return "";
}
/**
 * Covers the screen above the banner with a black panel raised by 5 dip of elevation, shows a
 * centered message, and starts the 4 s WaitAdsTimer, which shows the interstitial or reloads the
 * level.
 */
public static String  _showbeforads() throws Exception{
LabelWrapper _lbl = null;
int _ww = 0;
if (!mostCurrent._levpnlcover.IsInitialized()) { 
mostCurrent._levpnlcover.Initialize(mostCurrent.activityBA,"LevPnlCover");};
mostCurrent._levpnlcover.RemoveAllViews();
mostCurrent._levpnlcover.RemoveView();
mostCurrent._activity.AddView((View)(mostCurrent._levpnlcover.getObject()),(int) (0),(int) (0),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_getadheight()-Common.DipToCurrent((int) (5))));
mostCurrent._levpnlcover.setColor(Colors.Black);
mostCurrent._levpnlcover.setElevation((float) (Common.DipToCurrent((int) (5))));
_lbl = new LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
_lbl.setText(BA.ObjectToCharSequence("\u0631\u0627\u0626\u0639 \u0644\u0642\u062f \u0627\u062a\u0645\u0645\u062a \u0627\u0644\u0645\u0631\u062d\u0644\u0629 \u064a\u0631\u062c\u064a \u0627\u0644\u0627\u0646\u062a\u0638\u0627\u0631"));
_lbl.setColor(Colors.Transparent);
_lbl.setTextColor(Colors.White);
_lbl.setGravity(Bit.Or(Gravity.CENTER_VERTICAL,Gravity.CENTER_HORIZONTAL));
_lbl.setTypeface(TypefaceWrapper.LoadFromAssets("droidnaskh-bold.ttf"));
_lbl.BringToFront();
// The label top is half of the cover height minus the label height, which centers it. For example,
// a 1700 px cover with a 180 px label gives top 760.
_ww = (int) (Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_getadheight()-Common.DipToCurrent((int) (5))-Common.DipToCurrent((int) (60)));
mostCurrent._levpnlcover.AddView((View)(_lbl.getObject()),Common.DipToCurrent((int) (5)),(int) (_ww/(double)2),(int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (10))),Common.DipToCurrent((int) (60)));
_checkmyfontsize(_lbl);
if (!_waitadstimer.IsInitialized()) { 
_waitadstimer.Initialize(processBA,"WaitAdsTimer",(long)(4000));};
_waitadstimer.setEnabled(true);
return "";
}
/**
 * Shows a translucent white cover with a centered panel 95% of the screen width and 0.72 of that
 * high, holding three stacked image buttons. The middle button is hidden.
 */
public static String  _showlevelfinish() throws Exception{
ButtonWrapper _bt1 = null;
ButtonWrapper _bt2 = null;
ButtonWrapper _bt3 = null;
int _hp = 0;
int _gap = 0;
int _gap2 = 0;
int _bw = 0;
int _bh = 0;
int _bx = 0;
int _by = 0;
if (!mostCurrent._levpnlcover.IsInitialized()) { 
mostCurrent._levpnlcover.Initialize(mostCurrent.activityBA,"LevPnlCover");};
if (!mostCurrent._levpnl.IsInitialized()) { 
mostCurrent._levpnl.Initialize(mostCurrent.activityBA,"");};
mostCurrent._levpnlcover.RemoveAllViews();
mostCurrent._levpnlcover.RemoveView();
mostCurrent._levpnl.RemoveAllViews();
mostCurrent._levpnl.RemoveView();
mostCurrent._activity.AddView((View)(mostCurrent._levpnlcover.getObject()),(int) (0),(int) (0),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_getadheight()-Common.DipToCurrent((int) (5))));
mostCurrent._levpnlcover.setColor(Colors.ARGB((int) (155),(int) (255),(int) (255),(int) (255)));
mostCurrent._levpnlcover.setElevation((float) (Common.DipToCurrent((int) (5))));
_pnlw = (int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.95);
_pnlh = (int) (_pnlw*0.72);
// The panel is centered against the full screen height, not the cover height.
mostCurrent._levpnlcover.AddView((View)(mostCurrent._levpnl.getObject()),(int) ((Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_pnlw)/(double)2),(int) ((Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_pnlh)/(double)2),_pnlw,_pnlh);
mostCurrent._levpnl.SetBackgroundImageNew(Common.LoadBitmap(File.getDirAssets(),"levback2.jpg").getObject());
_bt1 = new ButtonWrapper();
_bt2 = new ButtonWrapper();
_bt3 = new ButtonWrapper();
if (!_bt1.IsInitialized()) { 
_bt1.Initialize(mostCurrent.activityBA,"LevBt1");};
if (!_bt2.IsInitialized()) { 
_bt2.Initialize(mostCurrent.activityBA,"LevBt2");};
if (!_bt3.IsInitialized()) { 
_bt3.Initialize(mostCurrent.activityBA,"LevBt3");};
// three buttons stacked in the middle of the panel, image ratio 3.38
_hp = _pnlh;
// For example, a 720 px high panel gives gap 72, button height 168 and width 567. The buttons sit
// at y 72, 276 and 480, 36 px apart.
_gap = (int) (_hp*0.1);
_bh = (int) ((_hp*0.8-_gap)/3.0);
_bw = (int) (_bh*3.38);
_bx = (int) ((_pnlw-_bw)/2.0);
_gap2 = (int) (_gap/2.0);
_by = (int) ((_hp-(_bh*3+_gap))/2.0);
mostCurrent._levpnl.AddView((View)(_bt1.getObject()),_bx,_by,_bw,_bh);
_by = (int) (_by+_bh+_gap2);
mostCurrent._levpnl.AddView((View)(_bt2.getObject()),_bx,_by,_bw,_bh);
_by = (int) (_by+_bh+_gap2);
mostCurrent._levpnl.AddView((View)(_bt3.getObject()),_bx,_by,_bw,_bh);
_setbuttonback(_bt1,"levbt1.png","levbt1-p.png");
_setbuttonback(_bt2,"levbt2.png","levbt2-p.png");
_setbuttonback(_bt3,"levbt3.png","levbt3-p.png");
_bt2.setVisible(false);
return "";
}
/**
 * Shows the win panel, a square area 1.1 times the screen width high, centered. The background and
 * button images depend on langid. It holds the star image, the total points and two buttons wired
 * to Bt1 and Bt2, and starts the animation.
 */
public static String  _showmark() throws Exception{
int _win_width = 0;
int _win_hight = 0;
double _sx = 0;
double _sy = 0;
LabelWrapper _lbl1 = null;
LabelWrapper _lbl2 = null;
LabelWrapper _lbl3 = null;
LabelWrapper _lbl4 = null;
ImageViewWrapper _img = null;
double _imgtop = 0;
double _imgw = 0;
PanelWrapper _bt1 = null;
PanelWrapper _bt2 = null;
double _bw = 0;
double _bh = 0;
double _gap = 0;
double _bty = 0;
int _btx = 0;
double _animtop = 0;
SQL.CursorWrapper _c1 = null;
_win_width = Common.PerXToCurrent((float) (100),mostCurrent.activityBA);
_win_hight = (int) (_win_width*1.1);
mostCurrent._winpnl.RemoveAllViews();
mostCurrent._winpnl.RemoveView();
mostCurrent._activity.AddView((View)(mostCurrent._winpnl.getObject()),(int) ((Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_win_width)/(double)2),(int) ((Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_win_hight)/(double)2),_win_width,_win_hight);
new StringUtils();
if (mostCurrent._datamod._langid==1) { 
mostCurrent._winpnl.SetBackgroundImageNew(Common.LoadBitmap(File.getDirAssets(),"winimg/winpanela.png").getObject());
 }else {
mostCurrent._winpnl.SetBackgroundImageNew(Common.LoadBitmap(File.getDirAssets(),"winimg/winpanele.png").getObject());
 };
_lbl1 = new LabelWrapper();
_lbl2 = new LabelWrapper();
_lbl3 = new LabelWrapper();
_lbl4 = new LabelWrapper();
_lbl1.Initialize(mostCurrent.activityBA,"");
_lbl2.Initialize(mostCurrent.activityBA,"");
_lbl3.Initialize(mostCurrent.activityBA,"");
_lbl4.Initialize(mostCurrent.activityBA,"");
// positions are given in the 569x626 coordinates of the background image
_sx = mostCurrent._winpnl.getWidth()/569.0;
_sy = mostCurrent._winpnl.getHeight()/626.0;
mostCurrent._winpnl.AddView((View)(_lbl1.getObject()),(int) (360.0*_sx),(int) (190.0*_sy),(int) (85.0*_sx),(int) (_sy*50.0));
mostCurrent._winpnl.AddView((View)(_lbl2.getObject()),(int) (360.0*_sx),(int) (255.0*_sy),(int) (85.0*_sx),(int) (_sy*50.0));
_lbl1.setColor(Colors.Transparent);
_lbl1.setTextColor(Colors.Yellow);
_lbl1.setGravity(Bit.Or(Gravity.CENTER_VERTICAL,Gravity.CENTER_HORIZONTAL));
_lbl1.setTypeface(TypefaceWrapper.LoadFromAssets("digi.ttf"));
_lbl2.setColor(Colors.Transparent);
_lbl2.setTextColor(Colors.Yellow);
_lbl2.setGravity(Bit.Or(Gravity.CENTER_VERTICAL,Gravity.CENTER_HORIZONTAL));
_lbl2.setTypeface(TypefaceWrapper.LoadFromAssets("digi.ttf"));
_lbl1.setText(BA.ObjectToCharSequence(Integer.valueOf(_movecounter)));
_lbl2.setText(BA.ObjectToCharSequence(BA.NumberToString(_timercount)+" S"));
_checkmyfontsize(_lbl1);
_checkmyfontsize(_lbl2);
// The move and time labels are filled and sized, but then hidden.
_lbl2.setVisible(false);
_lbl1.setVisible(false);
_img = new ImageViewWrapper();
_img.Initialize(mostCurrent.activityBA,"");
_img.setGravity(Gravity.FILL);
// The star image is winimg/s1, s2 or s3.png, following the rating from _winsub.
_img.setBitmap(Common.LoadBitmap(File.getDirAssets(),"winimg/s"+BA.NumberToString(_mystars)+".png").getObject());
_imgtop = _sy*200.0;
_imgw = _sx*160.0;
mostCurrent._winpnl.AddView((View)(_img.getObject()),(int) (_sx*55.0),(int) (_imgtop),(int) (_imgw),(int) (_imgw*0.4));
_bt1 = new PanelWrapper();
_bt2 = new PanelWrapper();
_bw = 250.0*_sx;
_bh = _bw*0.27;
_gap = _sy*25.0;
_bt1.Initialize(mostCurrent.activityBA,"Bt1");
_bt2.Initialize(mostCurrent.activityBA,"Bt2");
_btx = (int) (260.0*_sx);
mostCurrent._winpnl.AddView((View)(_bt1.getObject()),_btx,(int) (_imgtop),(int) (_bw),(int) (_bh));
_bty = _imgtop+_bh+_gap;
mostCurrent._winpnl.AddView((View)(_bt2.getObject()),_btx,(int) (_bty),(int) (_bw),(int) (_bh));
mostCurrent._winpnl.AddView((View)(_lbl3.getObject()),_btx,(int) (_bty+_bh+_gap),(int) (_bw),(int) (_bh));
_lbl3.setColor(Colors.Transparent);
_lbl3.setTextColor(Colors.Yellow);
_lbl3.setGravity(Bit.Or(Gravity.CENTER_VERTICAL,Gravity.CENTER_HORIZONTAL));
_lbl3.setTypeface(TypefaceWrapper.LoadFromAssets("digi.ttf"));
_c1 = (SQL.CursorWrapper)(AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _sql1.ExecQuery("SELECT SUM(stars) FROM flevel WHERE finish=1")));
_c1.setPosition((int) (0));
_lbl3.setText(BA.ObjectToCharSequence("\u0644\u062f\u064a\u0643 "+BA.NumberToString(_c1.GetInt2((int) (0)))+" \u0646\u0642\u0637\u0629"));
_checkmyfontsize(_lbl3);
if (mostCurrent._datamod._langid==1) { 
_setpanelback(_bt1,"winimg/bt1.png","winimg/bt1-p.png");
_setpanelback(_bt2,"winimg/bt2.png","winimg/bt2-p.png");
 }else {
_setpanelback(_bt1,"winimg/bt3.png","winimg/bt3-p.png");
_setpanelback(_bt2,"winimg/bt4.png","winimg/bt4-p.png");
 };
mostCurrent._animimg.Initialize(mostCurrent.activityBA,"");
_animtop = _sy*300.0;
mostCurrent._winpnl.AddView((View)(mostCurrent._animimg.getObject()),(int) (_sx*25.0),(int) (_animtop),(int) (_animtop*0.65),(int) (_animtop));
mostCurrent._animimg.setGravity(Gravity.FILL);
mostCurrent._animimg.setBitmap(Common.LoadBitmap(File.getDirAssets(),"anim1/m0.png").getObject());
_animcounter = (int) (0);
_giftimer.setEnabled(true);
// _adstrials counts from 1 to 5 and then wraps: a value of 5 becomes 6 and is reset to 0.
mostCurrent._datamod._adstrials = (int) (mostCurrent._datamod._adstrials+1);
if (mostCurrent._datamod._adstrials>5) { 
mostCurrent._datamod._adstrials = (int) (0);};
return "";
}
/**
 * Counts one second per tick. For example, 75 seconds shows as "0075".
 */
public static String  _timer1_tick() throws Exception{
_timercount = (int) (_timercount+1);
mostCurrent._lbl2.setText(BA.ObjectToCharSequence(Common.NumberFormat2(_timercount,(int) (4),(int) (0),(int) (0),false)));
return "";
}
/**
 * One-shot tick. If the interstitial is ready, it is shown and the cover removed; closing it opens
 * the finish panel (_iad_adclosed). Otherwise the cover goes and the level loads at once.
 */
public static String  _waitadstimer_tick() throws Exception{
_waitadstimer.setEnabled(false);
if (mostCurrent._iad.getReady()) { 
mostCurrent._iad.Show(mostCurrent.activityBA);
mostCurrent._levpnlcover.RemoveAllViews();
mostCurrent._levpnlcover.RemoveView();
 }else {
mostCurrent._levpnlcover.RemoveAllViews();
mostCurrent._levpnlcover.RemoveView();
_loadwork(mostCurrent._datamod._daylevelid);
 };
return "";
}
/**
 * One-shot reload, disabled first so it loads the level only once.
 */
public static String  _waittimer_tick() throws Exception{
_waittimer.setEnabled(false);
_loadwork(mostCurrent._datamod._daylevelid);
return "";
}
/**
 * Handles a solved board. It stops the timer, plays the win sound when enabled, rates and stores
 * the result, advances to the next level id and saves it, then hands over to _checkads.
 */
public static String  _winsub() throws Exception{
Map _map1 = null;
_timer1.setEnabled(false);
if (_soundstate==1) { 
mostCurrent._media2.Play();
 };
// Stars come from moves versus the best count. With workmove 10, 10 or fewer moves give 3 stars,
// 11 or 12 give 2, and 13 or more give 1.
if (_movecounter<=_workmove) { 
_mystars = (int) (3);
 }else if(_movecounter>_workmove && _movecounter<_workmove+3) { 
_mystars = (int) (2);
 }else {
_mystars = (int) (1);
 };
_map1 = new Map();
_map1.Initialize();
_map1.Clear();
_map1.Put((Object)("id"),(Object)(mostCurrent._datamod._daylevelid));
// Each call updates one column of the flevel row whose id is the finished level.
mostCurrent._dbutils._updaterecord(mostCurrent.activityBA,_sql1,"flevel","finish",(Object)(1),_map1);
mostCurrent._dbutils._updaterecord(mostCurrent.activityBA,_sql1,"flevel","stars",(Object)(_mystars),_map1);
mostCurrent._dbutils._updaterecord(mostCurrent.activityBA,_sql1,"flevel","mtime",(Object)(_timercount),_map1);
mostCurrent._dbutils._updaterecord(mostCurrent.activityBA,_sql1,"flevel","moves",(Object)(_movecounter),_map1);
// The id is advanced before _checkads, so the level it later loads is the next one, clamped by
// _loadwork to the highest usable id.
mostCurrent._datamod._daylevelid = (int) (mostCurrent._datamod._daylevelid+1);
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"DayLastLevel",BA.NumberToString(mostCurrent._datamod._daylevelid));
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
_checkads();
return "";
}
/**
 * Always returns false, so the back key finishes the activity through HandleKeyDelayed.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
return false;
}
}
