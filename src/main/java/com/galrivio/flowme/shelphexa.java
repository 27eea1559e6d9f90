/*
 * Shows the stored solution of one hexagon-grid level, drawn path by path, and gates that display
 * behind a rewarded video. The lifecycle methods at the top create a process-wide BA once. They
 * wait for the first layout, build an activity BA, and then raise "globals" and activity_create,
 * which reach _globals and _activity_create. _activity_create sizes the screen with _adjustscreen
 * and loads the level with _loadwork, _loadplayer and _adjustlayout, then covers the board with
 * the _showpnl overlay. Once a reward sets _videook, _bt1_click removes the overlay and calls
 * _solveme, which starts _timer1; each _timer1_tick draws one path segment. All routines are
 * static and share the level state in the static fields and the views held by mostCurrent, so they
 * need a live current instance.
 */
package com.galrivio.flowme;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

/**
 * Implements the activity side of the B4A runtime; the game routines are static and reach their
 * views through mostCurrent, while the instance methods only route Android callbacks into BA
 * events.
 */
public class shelphexa extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause unless dontPause is set; every static
	 * routine dereferences it, so none of them may run while it is null.
	 */
	public static shelphexa mostCurrent;
	/**
	 * Reset to false in each onCreate and set once WaitForLayout sees a measured layout, so
	 * afterFirstLayout runs at most once per created instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true only until the first afterFirstLayout completes in this process; it is passed to
	 * activity_create as the first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created by the first onCreate of the process and reused by later instances; all events,
	 * hooks and sub lookups go through it.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Holds the last instance that paused without finishing, so that a new onCreate can finish it
     * if it is still alive and is not the new instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but neither marks the process paused nor
     * clears mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Null until the first key press, then caches whether an activity_keypress sub exists so the
     * lookup is not repeated for each key.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

public static anywheresoftware.b4a.sql.SQL _sql1 = null;
public static anywheresoftware.b4a.objects.Timer _timer1 = null;
public static anywheresoftware.b4a.objects.Timer _giftimer = null;
/**
 * Width in pixels of one cell's bounding square, set in _adjustlayout from _cwe and _celldim; cell
 * heights are 0.85 of it.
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
public static int _movepaneltag = 0;
public static String[] _mymovedir = null;
public static boolean _foundpanel = false;
public static double _cwe = 0;
public static double _che = 0;
/**
 * These three per-cell arrays hold 250 entries indexed by row*_celldim+col, and _loadplayer clears
 * indexes 0 to 249, so a grid of up to 15x15 (225 cells) fits.
 */
public static int[] _bstate = null;
public static int[] _bcolor = null;
public static int[] _mainplayr = null;
public static int _playerno = 0;
/**
 * Indexed by player number starting at 1; _checkplayerstate reads entries 1 to _playerno to decide
 * whether every path is complete.
 */
public static int[] _colorcomplete = null;
public static int _blockdim = 0;
public static int[] _playrcolor = null;
/**
 * Player colours in slots 1 to 16, filled by _loadcolors; a player numbered above 16 gets the
 * untouched value 0.
 */
public static int[] _colorcode = null;
public static boolean _youcandraw = false;
public static boolean _drawfinish = false;
public static int _drawcolor = 0;
public static int _workblock = 0;
public static int _startblock = 0;
public static int _lastblock = 0;
/**
 * Number of cells along each side of the square grid, taken from the first field of the level
 * data.
 */
public static int _celldim = 0;
public static double _linedim = 0;
public static int _workcellno = 0;
public static int _workmove = 0;
public static int _timercount = 0;
public static int _movecounter = 0;
public static int _worktop = 0;
public static int _soundstate = 0;
public static int _mystars = 0;
public static int _animcounter = 0;
public static int _animcounter2 = 0;
public static int _solveid = 0;
/**
 * Solution paths of the current level, one string per path; _minblocks holds the cells of the path
 * being drawn, _blockid its index in _blocks and _block2 the index of the segment's end cell.
 */
public static String[] _blocks = null;
public static int _blockid = 0;
public static int _block2 = 0;
public static String[] _minblocks = null;
public static int _slovestart = 0;
public static boolean _levelhavebridge = false;
public static int _bridgeno = 0;
public static int[] _bridgeblock = null;
public static boolean _videook = false;
/**
 * Count of hidden cells; _hcellarry stores them from index 1, so index 0 is never read.
 */
public static int _hcellcount = 0;
public static int[] _hcellarry = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlcontainer = null;
public anywheresoftware.b4a.objects.PanelWrapper _transparentpanel = null;
public anywheresoftware.b4a.objects.PanelWrapper _movepanel = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvstest = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlgrid = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvgrid = null;
public anywheresoftware.b4a.objects.LabelWrapper _datalbl = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _moveimg = null;
public anywheresoftware.b4a.objects.MediaPlayerWrapper _media1 = null;
public anywheresoftware.b4a.objects.MediaPlayerWrapper _media2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl3 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl4 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl5 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl6 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _dataimg = null;
public anywheresoftware.b4a.objects.PanelWrapper _bpnl = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _animimg = null;
public anywheresoftware.b4a.objects.PanelWrapper _winpnl = null;
public anywheresoftware.b4a.objects.collections.Map _map1 = null;
public anywheresoftware.b4a.objects.collections.Map _map2 = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper _adview1 = null;
public adshelper _ads = null;
public anywheresoftware.b4a.objects.PanelWrapper _bigpnl = null;
public anywheresoftware.b4a.objects.ButtonWrapper _bt1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _bt2 = null;
/**
 * One entry per cell with its top-left position (X1, Y1) inside the grid panel and its visibility
 * (V1), written by _adjustlayout and read when drawing markers and solution lines.
 */
public flowhexa._hexpos[] _hexarray = null;
public anywheresoftware.b4a.objects.PanelWrapper _buttonpnl = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlplayer = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvsplayer = null;
public main _main = null;
public flowwork _flowwork = null;
public flowtime _flowtime = null;
public flowhexa _flowhexa = null;
public flowday _flowday = null;
public flevel _flevel = null;
public level2 _level2 = null;
public shelp2 _shelp2 = null;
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
    
@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first instance of the process builds processBA and its event table; a later
		// instance instead finishes a lingering previous one.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.galrivio.flowme", "com.galrivio.flowme.shelphexa");
			processBA.loadHtSubs(this.getClass());
			float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
			BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (shelphexa).");
				p.finish();
			}
		}
        // The process counts as paused until afterFirstLayout has raised create and resume for
        // this instance.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Window features must be requested before setContentView below, or the platform rejects
		// them.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // The old activity BA reference is dropped here and replaced only after the first layout,
        // when a new activity BA exists.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The helper receives the poller; when it returns true the poll is started here after 5
        // ms.
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false)) 
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width, fixes that measured size into
	 * the layout params and then runs afterFirstLayout; the flag stops any later poll from running
	 * it twice.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pinning width and height to the measured values keeps the percentage-based sizes
			// used by the game routines stable.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the per-activity BA, raises "globals" and then activity_create, and finally raises
	 * resume; instances other than mostCurrent return at once.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
        activityBA = new BA(this, layout, processBA, "com.galrivio.flowme", "com.galrivio.flowme.shelphexa");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.galrivio.flowme.shelphexa", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals are set up before the "globals" event, which creates the wrappers and
        // arrays that _activity_create uses.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (shelphexa) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have replaced or paused this instance, and in that case resume must
		// not be raised for it.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (shelphexa) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection on API 11 and up, so menu items added
        // during create are picked up; failures are only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
        	try {
        		android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
        	} catch (Exception e) {
        		e.printStackTrace();
        	}
        }
    }
	/**
	 * Items are kept in insertion order and turned into real menu entries in onCreateOptionsMenu.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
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
        // Hooks run before the built-in items, so a hook that returns true replaces the whole
        // menu.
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
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// The event name is lower-cased with the BA culture because subs are looked up by
			// lower-case name; a click raises eventName + "_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The action-bar home item is turned into the activity_actionbarhomeclick event and marked
    // handled; other items go to the platform.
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
     * activity_windowfocuschanged is raised only when that sub exists, which avoids an event per
     * focus change otherwise.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Carries the lower-cased event name of one menu item and raises its click event with the item
	 * title as sender, always reporting the click as handled.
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
    public static Class<?> getObject() {
		return shelphexa.class;
	}
	/**
	 * Runs activity_keypress for one key code, either inline through runDirectly or later from the
	 * handler through run with kc set.
	 */
	private class HandleKeyDelayed implements Runnable {
        
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result from the sub means the key is consumed; a false result for
			// Back finishes the activity, and other keys fall back to the platform.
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
	 public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and up, Back is handled by posting to the handler and reported as consumed
			// at once; other keys run inline and reach super only when the sub returns false.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
				android.os.Build.VERSION.SDK_INT >= 18) {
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
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Returns early before the first layout (no _activity yet) and for stale instances; otherwise
     * it raises activity_pause with the finishing flag before clearing mostCurrent.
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
            BA.LogInfo("** Activity (shelphexa) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (shelphexa) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // With dontPause set, mostCurrent keeps this instance and the process stays marked as
        // running.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A paused but unfinished instance is remembered so that the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * During create, activityBA is still null and resume is raised by afterFirstLayout; later
     * resumes go through a posted ResumeMessage.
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
     * Raises activity_resume after posting only if the instance it holds is still mostCurrent, so
     * a pause or a replacement between post and run cancels it.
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
            BA.LogInfo("** Activity (shelphexa) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[]) null);
		}
    }
	/**
	 * The BA is given the result before the hook, so the result handler has seen the data when the
	 * hook runs.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises one activity_permissionresult event per permission, with true when its grant result
     * is 0, the platform's granted value.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    /**
     * Calls initializeProcessGlobals of the app's main class, found by package name through
     * reflection; any failure becomes a RuntimeException that ends creation.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Needs _globals and _process_globals to have run. The order matters here: colours before the
 * level, because markers take _colorcode, and _adjustscreen before _loadwork, because
 * _adjustlayout uses _cwe and _worktop.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bg3.jpg").getObject()));
mostCurrent._media1.Initialize();
mostCurrent._media1.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"e2.ogg");
mostCurrent._media2.Initialize();
mostCurrent._media2.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"s1.ogg");
// Opens hexdata.db from internal storage; _loadplayer and _solveme read their level row from it.
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"hexdata.db",anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlcontainer.Initialize(mostCurrent.activityBA,"");
mostCurrent._pnlgrid.Initialize(mostCurrent.activityBA,"");
mostCurrent._pnlplayer.Initialize(mostCurrent.activityBA,"");
// Timer1 is set up here with 200 ms, but _solveme initializes it again with an interval based on
// the grid size before enabling it.
_timer1.Initialize(processBA,"Timer1",(long) (200));
_giftimer.Initialize(processBA,"GifTimer",(long) (200));
_giftimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._winpnl.Initialize(mostCurrent.activityBA,"");
// _loadcolors must precede _loadwork, since the end-point markers take their colour from
// _colorcode.
_loadcolors();
_adjustscreen();
_solveid = mostCurrent._datamod._helplevelid;
_loadwork(mostCurrent._datamod._helplevelid);
mostCurrent._ads._initialize(processBA);
// The rewarded ad is requested before the overlay is shown, and the RewardAd_ events update _bt1
// as it loads, fails or pays out.
mostCurrent._ads._fetchrewardedvideoad(mostCurrent._starter._rewardedvideo_ad,shelphexa.getObject(),"RewardAd");
_showpnl();
return "";
}
/**
 * Both players are released only when the user is closing the activity; a plain pause keeps the
 * loaded sounds.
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
 * Draws the bridge image into the square cell slot on the solution canvas; the row is found by
 * scanning every row and column pair until celldim*row+col equals the cell.
 */
public static String  _addbridge(int _cell) throws Exception{
int _row1 = 0;
int _col1 = 0;
int _top = 0;
int _left = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp1 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rr1 = null;
boolean _fnd1 = false;
int _ss1 = 0;
int _kk1 = 0;
_row1 = 0;
_col1 = 0;
_top = 0;
_left = 0;
_bmp1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_rr1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_fnd1 = false;
// find the row of the cell
{
final int step4 = 1;
final int limit4 = (int) (_celldim-1);
_ss1 = (int) (0) ;
for (;_ss1 <= limit4 ;_ss1 = _ss1 + step4 ) {
{
final int step5 = 1;
final int limit5 = (int) (_celldim-1);
_kk1 = (int) (0) ;
for (;_kk1 <= limit5 ;_kk1 = _kk1 + step5 ) {
// The break only leaves the inner loop, so _fnd1 tells the outer loop to stop too; for example,
// with _celldim 5, cell 13 gives row 2 and then column 3.
if (_cell==_celldim*_ss1+_kk1) { 
_fnd1 = anywheresoftware.b4a.keywords.Common.True;
_row1 = _ss1;
if (true) break;
 };
 }
};
// If the cell is beyond the last index, no row matches, _row1 stays 0 and the column becomes the
// cell number itself.
if (_fnd1) { 
if (true) break;};
 }
};
// Positions use a plain square grid of _blockd steps, not the interlocked hexagon offsets stored
// in _hexarray.
_col1 = (int) (_cell-_celldim*_row1);
_top = (int) (_row1*_blockd);
_left = (int) (_col1*_blockd);
_bmp1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bridge.png");
_rr1.Initialize(_left,_top,(int) (_left+_blockd),(int) (_top+_blockd));
// Passing null as the source rectangle scales the whole bitmap into the cell square on the
// solution canvas.
mostCurrent._cvstest.DrawBitmap((android.graphics.Bitmap)(_bmp1.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_rr1.getObject()));
mostCurrent._pnlcontainer.Invalidate();
return "";
}
/**
 * Draws a filled hexagon marker in the given colour on the top player layer at the cell's origin,
 * then marks the cell as occupied, coloured and an end point.
 */
public static String  _addplayer(int _block,int _color,int _pno) throws Exception{
int _myheight = 0;
int _dd = 0;
int _left = 0;
int _top = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.PathWrapper _p1 = null;
int _safelength = 0;
// For _blockd 100, the marker height is 85 and the margin 8, so the six vertices are (30,8),
// (70,8), (92,42.5), (70,77), (30,77) and (8,42.5) relative to the cell.
_myheight = (int) (0.85*_blockd);
_safelength = (int) (0.1*_myheight);
_dd = (int) (_blockd);
_left = 0;
_top = 0;
_left = mostCurrent._hexarray[_block].X1;
_top = mostCurrent._hexarray[_block].Y1;
// hexagon outline inside the cell
_p1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.PathWrapper();
_p1.Initialize((float) (_left+(int) (0.3*_blockd)),(float) (_top+_safelength));
_p1.LineTo((float) (_left+(int) (0.3*_blockd)+(int) (_blockd*0.45)-(int) (_dd*0.05)),(float) (_top+_safelength));
_p1.LineTo((float) (_left+_dd-_safelength),(float) (_top+_myheight/(double)2));
_p1.LineTo((float) (_left+(int) (0.3*_blockd)+(int) (_blockd*0.45)-(int) (_dd*0.05)),(float) (_top+_myheight-_safelength));
_p1.LineTo((float) (_left+(int) (0.3*_blockd)),(float) (_top+_myheight-_safelength));
_p1.LineTo((float) (_left+_safelength),(float) (_top+_myheight/(double)2));
// The shape is filled, and the 10 dip stroke width thickens its edge.
mostCurrent._cvsplayer.DrawPath((android.graphics.Path)(_p1.getObject()),_color,anywheresoftware.b4a.keywords.Common.True,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
mostCurrent._pnlplayer.Invalidate();
// The cell index must be below 250, the size of the per-cell arrays.
_bstate[_block] = (int) (1);
_bcolor[_block] = _color;
_mainplayr[_block] = (int) (1);
return "";
}
/**
 * Computes the cell size from the grid width, removes and rebuilds the three stacked panels (grid,
 * solution container, players) and records each cell's position and visibility in _hexarray; it
 * needs _celldim, _cwe, _worktop and the hidden list already set.
 */
public static String  _adjustlayout() throws Exception{
int _startleft = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnl1 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp1 = null;
int _left = 0;
int _top = 0;
int _j = 0;
int _arin = 0;
boolean _visibletag = false;
int _k = 0;
int _kk1 = 0;
_k = 0;
// Half of 5 percent of the screen width.
_xgap = (float) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.05/(double)2);
// The cell size grows above an even split to make up for the column overlap; for _cwe 950 and
// _celldim 5 it is (190 + 0.96) * 1.23, about 234.88.
_blockd = _cwe/(double)_celldim+(_celldim-1)*0.24;
_blockd = _blockd+0.23*_blockd;
// The height is 0.86 of a cell per row plus half a cell for the shifted columns, so the same
// example gives about 1127 pixels.
_che = 0.86*_blockd*_celldim+_blockd*0.5;
anywheresoftware.b4a.keywords.Common.LogImpl("124969225",BA.NumberToString(_cwe)+":"+BA.NumberToString(_che),0);
// The panels are removed first so that a second call, as from _buttonpnl_click, rebuilds them
// instead of adding copies.
mostCurrent._pnlcontainer.RemoveAllViews();
mostCurrent._pnlcontainer.RemoveView();
mostCurrent._pnlgrid.RemoveAllViews();
mostCurrent._pnlgrid.RemoveView();
mostCurrent._pnlplayer.RemoveAllViews();
mostCurrent._pnlplayer.RemoveView();
// All three panels use the same left, top and size, so their coordinates match and the layers line
// up exactly.
_startleft = (int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_cwe)/(double)2);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlgrid.getObject()),_startleft,_worktop,(int) (_cwe),(int) (_che));
mostCurrent._buttonpnl.setTop((int) (mostCurrent._pnlgrid.getTop()+_che+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
mostCurrent._pnlgrid.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (80),(int) (0),(int) (0),(int) (0)));
mostCurrent._cvgrid.Initialize((android.view.View)(mostCurrent._pnlgrid.getObject()));
_pnl1 = new anywheresoftware.b4a.objects.PanelWrapper();
_bmp1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_left = (int) (0);
_top = (int) (0);
_j = (int) (0);
_arin = (int) (0);
_visibletag = false;
_k = (int) (0);
_bmp1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"hexshape.png");
anywheresoftware.b4a.keywords.Common.LogImpl("124969246","Draw Cell:"+BA.NumberToString(_celldim),0);
{
final int step31 = 1;
final int limit31 = _celldim;
_k = (int) (1) ;
for (;_k <= limit31 ;_k = _k + step31 ) {
// columns overlap so the hexagons interlock
if (_k==1) { 
_left = (int) ((_k-1)*_blockd);
 }else {
// This gives (k-1)*0.76*_blockd, the same 24 percent overlap used when sizing the cell.
_left = (int) ((_k-1)*_blockd-(_k-1)*_blockd*0.24);
 };
// odd columns are shifted down by half a cell
if (_k%2==0) { 
_top = (int) (0);
 }else {
// 0.43 of a cell, about 101 pixels in the example above.
_top = (int) (_blockd/(double)2-_blockd*0.07);
 };
{
final int step40 = 1;
final int limit40 = _celldim;
_j = (int) (1) ;
for (;_j <= limit40 ;_j = _j + step40 ) {
_pnl1.Initialize(mostCurrent.activityBA,"");
mostCurrent._pnlgrid.AddView((android.view.View)(_pnl1.getObject()),_left,_top,(int) (_blockd),(int) (_blockd*0.85));
_pnl1.SetBackgroundImageNew((android.graphics.Bitmap)(_bmp1.getObject()));
// Column k-1 and row j-1 give the row-major index row*_celldim+col, which matches the cell numbers
// in the level data.
_arin = (int) ((_k-1)+(_j-1)*_celldim);
_visibletag = anywheresoftware.b4a.keywords.Common.True;
{
final int step45 = 1;
// Scans the hidden list from index 1 up to _hcellcount; a match hides the cell's panel and stores
// V1 as false.
final int limit45 = _hcellcount;
_kk1 = (int) (1) ;
for (;_kk1 <= limit45 ;_kk1 = _kk1 + step45 ) {
if (_arin==_hcellarry[_kk1]) { 
_visibletag = anywheresoftware.b4a.keywords.Common.False;
if (true) break;
 };
 }
};
// Each cell's top-left is stored before the row advances, and _getblockxy and _getblockxy2 later
// read it back.
mostCurrent._hexarray[_arin].X1 = _left;
mostCurrent._hexarray[_arin].Y1 = _top;
mostCurrent._hexarray[_arin].V1 = _visibletag;
_pnl1.setVisible(_visibletag);
anywheresoftware.b4a.keywords.Common.LogImpl("124969279",BA.NumberToString(_arin),0);
// Rows step by 0.85 of a cell, the height given to each hexagon panel.
_top = (int) (_top+_blockd*0.85);
 }
};
 }
};
mostCurrent._pnlgrid.Invalidate();
// The solution container is added after the grid and brought to front; its canvas _cvstest
// receives bridges and solution lines.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlcontainer.getObject()),_startleft,_worktop,(int) (_cwe),(int) (_che));
mostCurrent._pnlcontainer.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._pnlcontainer.setTag((Object)(0));
mostCurrent._pnlcontainer.BringToFront();
mostCurrent._cvstest.Initialize((android.view.View)(mostCurrent._pnlcontainer.getObject()));
// The player panel is added last, so its markers sit above the solution lines; its tag 100 tells
// it apart from the container's 0.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlplayer.getObject()),_startleft,_worktop,(int) (_cwe),(int) (_che));
mostCurrent._pnlplayer.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._pnlplayer.setTag((Object)(100));
mostCurrent._cvsplayer.Initialize((android.view.View)(mostCurrent._pnlplayer.getObject()));
return "";
}
/**
 * Places the level label at the top, sizes its font with sample text, and adds the button panel;
 * it sets _worktop and _cwe, which _adjustlayout uses.
 */
public static String  _adjustscreen() throws Exception{
int _buttonpnlw = 0;
int _buttonpnlh = 0;
mostCurrent._datalbl.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._datalbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._datalbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._datalbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._datalbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
mostCurrent._datalbl.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("droidnaskh-bold.ttf"));
// sample text used only to size the font
mostCurrent._datalbl.setText(BA.ObjectToCharSequence("المستوى : 1000 12x12"));
// More sample text is appended, so the font is sized for the longest line the label will show.
mostCurrent._datalbl.setText(BA.ObjectToCharSequence(mostCurrent._datalbl.getText()+" أفضل حل : 10 خطوات"));
// The font size is measured while the sample text is shown and then kept after the text is
// cleared.
mostCurrent._datalbl.setTextSize((float) (_checkmyfontsize(mostCurrent._datalbl)));
mostCurrent._datalbl.setText(BA.ObjectToCharSequence(""));
// The board starts 5 dip below the label, which is 40 dip high at 2 dip from the top.
_worktop = (int) (mostCurrent._datalbl.getTop()+mostCurrent._datalbl.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
// The board takes 95 percent of the screen width; _adjustlayout centres it using the other 5
// percent.
_cwe = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.95;
// Button height is the space left below a square board minus a 70 dip margin, capped at 70 dip; on
// a 1080x1920 screen at density 1, 1920-70-(47+1026) is 777, so it becomes 70.
_buttonpnlh = (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70))-(_worktop+_cwe));
if (_buttonpnlh>anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70))) { 
_buttonpnlh = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70));};
// The panel keeps a 1.53 width-to-height ratio, so 70 gives 107 pixels.
_buttonpnlw = (int) (_buttonpnlh*1.53);
mostCurrent._buttonpnl.Initialize(mostCurrent.activityBA,"ButtonPnl");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._buttonpnl.getObject()),(int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_buttonpnlw)/(double)2),(int) (_worktop+_cwe+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),_buttonpnlw,_buttonpnlh);
// The button panel's event prefix is ButtonPnl, so clicks arrive in _buttonpnl_click, and it shows
// the pressed image while held.
_setpanelback(mostCurrent._buttonpnl,"img2/bt1.png","img2/bt1-p.png");
return "";
}
/**
 * Before a reward it shows the video if one is loaded, or requests another; after a reward it
 * removes the overlay, starts the solution and clears _videook, so each reward allows one run.
 */
public static String  _bt1_click() throws Exception{
if (_videook==anywheresoftware.b4a.keywords.Common.False) { 
if (mostCurrent._ads._isavailablerewardedvideoad()) { 
mostCurrent._ads._showrewardedvideoad();
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("124117253","wait... loading reward ad",0);
mostCurrent._ads._fetchrewardedvideoad(mostCurrent._starter._rewardedvideo_ad,shelphexa.getObject(),"RewardAd");
 };
 }else {
// The overlay is taken down before the animation starts, so the board is visible while it draws.
mostCurrent._bigpnl.RemoveAllViews();
mostCurrent._bigpnl.RemoveView();
_solveme();
_videook = anywheresoftware.b4a.keywords.Common.False;
 };
return "";
}
/**
 * The exit button on the overlay simply closes the activity.
 */
public static String  _bt2_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Reloads the level, which rebuilds the board and its end points, and replays the solution; this
 * path does not check _videook.
 */
public static String  _buttonpnl_click() throws Exception{
_solveid = mostCurrent._datamod._helplevelid;
_loadwork(mostCurrent._datamod._helplevelid);
_solveme();
return "";
}
/**
 * Maps a touch point to a cell using square slots of _blockd; the first match wins, so a point on
 * a shared edge belongs to the lower index.
 */
public static int  _checkblock(float _x,float _y) throws Exception{
int _sx = 0;
int _sy = 0;
int _k = 0;
_k = 0;
{
final int step3 = 1;
final int limit3 = (int) (_celldim-1);
_k = (int) (0) ;
for (;_k <= limit3 ;_k = _k + step3 ) {
// With _blockd 100, x 250 and y 130 give column 2 and row 1, which for _celldim 5 is cell 7.
if (_x>=(int) (_k*_blockd) && _x<=(int) (_k*_blockd+_blockd)) { 
_sx = _k;
if (true) break;
 };
 }
};
{
final int step8 = 1;
final int limit8 = (int) (_celldim-1);
_k = (int) (0) ;
for (;_k <= limit8 ;_k = _k + step8 ) {
if (_y>=(int) (_k*_blockd) && _y<=(int) (_k*_blockd+_blockd)) { 
_sy = _k;
if (true) break;
 };
 }
};
// A coordinate outside the grid leaves its index at 0, so such touches map to row 0 or column 0.
if (true) return (int) (_sy*_celldim+_sx);
return 0;
}
/**
 * Tries text sizes from 15 to 40 and stops at the first one whose measured height reaches the
 * label height, then backs off by 3; for example, if 22 is the first to fill a 40 pixel label, 19
 * is set and returned.
 */
public static int  _checkmyfontsize(anywheresoftware.b4a.objects.LabelWrapper _mylabel) throws Exception{
anywheresoftware.b4a.objects.StringUtils _ss = null;
int _lmax = 0;
int _k = 0;
_ss = new anywheresoftware.b4a.objects.StringUtils();
_lmax = _mylabel.getHeight();
{
final int step2 = 1;
final int limit2 = (int) (40);
_k = (int) (15) ;
for (;_k <= limit2 ;_k = _k + step2 ) {
_mylabel.setTextSize((float) (_k));
if (_ss.MeasureMultilineTextHeight((android.widget.TextView)(_mylabel.getObject()),BA.ObjectToCharSequence(_mylabel.getText()))>=_lmax) { 
_k = (int) (_k-3);
_mylabel.setTextSize((float) (_k));
if (true) return _k;
 };
 }
};
// When no size reaches the height, the result is 15, while the label keeps the last size tried,
// 40.
if (true) return (int) (15);
return 0;
}
/**
 * Returns as soon as any player from 1 to _playerno has a completion flag of 0; when all are set,
 * or when there are no players, WinSub is queued through CallSubDelayed.
 */
public static String  _checkplayerstate() throws Exception{
int _k = 0;
_k = 0;
{
final int step2 = 1;
final int limit2 = _playerno;
_k = (int) (1) ;
for (;_k <= limit2 ;_k = _k + step2 ) {
if (_colorcomplete[_k]==0) { 
if (true) return "";};
 }
};
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(""),"WinSub");
return "";
}
/**
 * Decodes a Base64 string and reads the bytes as UTF-8 text; both level fields pass through here
 * before they are split.
 */
public static String  _decrypt(String _mystring) throws Exception{
anywheresoftware.b4a.agraham.encryption.Base64 _b1 = null;
_b1 = new anywheresoftware.b4a.agraham.encryption.Base64();
if (true) return _b1.DecodeStoS(_mystring,"UTF8");
return "";
}
/**
 * For each cell whose stored colour matches, paints its top-left square with the transparent
 * colour and clears its state; end-point cells get a ring in _drawcolor and keep state 1.
 */
public static String  _deletecolor(int _ncolor) throws Exception{
int _k = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _copyr = null;
_k = 0;
{
final int step2 = 1;
final int limit2 = (int) (_celldim*_celldim-1);
_k = (int) (0) ;
for (;_k <= limit2 ;_k = _k + step2 ) {
// The scan runs over _celldim squared cells, so with _celldim 15 it reads indexes 0 to 224 of the
// 250-entry arrays.
if (_bcolor[_k]==_ncolor) { 
mostCurrent._map1 = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._map1.Initialize();
mostCurrent._map1 = _getblockxy2(_k);
anywheresoftware.b4a.keywords.Common.LogImpl("125231366",BA.NumberToString(_k)+":"+BA.NumberToString(_bcolor[_k])+":"+BA.NumberToString(_ncolor),0);
_copyr = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_copyr.Initialize((int) (BA.ObjectToNumber(mostCurrent._map1.Get((Object)("X")))),(int) (BA.ObjectToNumber(mostCurrent._map1.Get((Object)("Y")))),(int) (BA.ObjectToNumber(mostCurrent._map1.Get((Object)("X")))+_blockd),(int) (BA.ObjectToNumber(mostCurrent._map1.Get((Object)("Y")))+_blockd));
// The rectangle spans a full _blockd square from the cell origin, wider than the 0.85 high hexagon
// panel.
mostCurrent._cvstest.DrawRect((android.graphics.Rect)(_copyr.getObject()),anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.True,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
_bstate[_k] = (int) (0);
mostCurrent._pnlcontainer.Invalidate();
// End points stay marked, so a cleared path still shows where it starts and ends.
if (_mainplayr[_k]==1) { 
mostCurrent._cvstest.DrawCircle((float) ((BA.ObjectToNumber(mostCurrent._map1.Get((Object)("X")))+_blockd*0.5)),(float) ((BA.ObjectToNumber(mostCurrent._map1.Get((Object)("Y")))+0.5*_blockd)),(float) (_blockd*0.4),_drawcolor,anywheresoftware.b4a.keywords.Common.True,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_bstate[_k] = (int) (1);
 };
 };
 }
};
mostCurrent._pnlcontainer.Invalidate();
return "";
}
/**
 * Returns a Map with keys X and Y set to the centre of a cell, used as segment ends in
 * _timer1_tick.
 */
public static anywheresoftware.b4a.objects.collections.Map  _getblockxy(int _block) throws Exception{
anywheresoftware.b4a.objects.collections.Map _refmap = null;
float _bx = 0f;
float _by = 0f;
_refmap = new anywheresoftware.b4a.objects.collections.Map();
_refmap.Initialize();
_refmap.Clear();
// centre of the hexagon cell
_bx = (float) ((_blockd*0.5)+mostCurrent._hexarray[_block].X1);
// The height factor 0.85 matches the panel height; for X1 178, Y1 101 and _blockd 234.88 the
// centre is (295.44, 200.82).
_by = (float) ((_blockd*0.5*0.85)+mostCurrent._hexarray[_block].Y1);
_refmap.Put((Object)("X"),(Object)(_bx));
_refmap.Put((Object)("Y"),(Object)(_by));
if (true) return _refmap;
return null;
}
/**
 * Returns the cell's stored origin in the same X and Y map form; _deletecolor uses it to clear a
 * cell square.
 */
public static anywheresoftware.b4a.objects.collections.Map  _getblockxy2(int _block) throws Exception{
anywheresoftware.b4a.objects.collections.Map _refmap = null;
float _bx = 0f;
float _by = 0f;
_refmap = new anywheresoftware.b4a.objects.collections.Map();
_refmap.Initialize();
_refmap.Clear();
// top-left corner of the hexagon cell
_bx = (float) ((0)+mostCurrent._hexarray[_block].X1);
_by = (float) ((0)+mostCurrent._hexarray[_block].Y1);
_refmap.Put((Object)("X"),(Object)(_bx));
_refmap.Put((Object)("Y"),(Object)(_by));
if (true) return _refmap;
return null;
}
/**
 * Hit-tests the direct children of the solution container that are view groups; the first child
 * strictly containing the point sets _foundpanel and _movepaneltag from its tag, which must be
 * numeric.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _getpanel(float _x,float _y) throws Exception{
int _kk = 0;
anywheresoftware.b4a.objects.PanelWrapper _vp1 = null;
_kk = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("125493505",BA.NumberToString(mostCurrent._pnlcontainer.getNumberOfViews()),0);
{
final int step2 = 1;
final int limit2 = (int) (mostCurrent._pnlcontainer.getNumberOfViews()-1);
_kk = (int) (0) ;
for (;_kk <= limit2 ;_kk = _kk + step2 ) {
// Children that are not view groups are skipped, and points exactly on an edge miss because the
// tests are strict.
if (mostCurrent._pnlcontainer.GetView(_kk).getObjectOrNull() instanceof android.view.ViewGroup) { 
_vp1 = new anywheresoftware.b4a.objects.PanelWrapper();
_vp1 = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._pnlcontainer.GetView(_kk).getObject()));
if ((_x>_vp1.getLeft() && _x<_vp1.getLeft()+_vp1.getWidth()) && (_y>_vp1.getTop() && _y<_vp1.getTop()+_vp1.getHeight())) { 
_foundpanel = anywheresoftware.b4a.keywords.Common.True;
_movepaneltag = (int) (BA.ObjectToNumber(_vp1.getTag()));
if (true) return _vp1;
 };
 };
 }
};
// With no hit, the flag is cleared and a wrapper around null is returned, so callers must check
// _foundpanel before using the panel.
_foundpanel = anywheresoftware.b4a.keywords.Common.False;
if (true) return (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Null));
return null;
}
/**
 * Searches colour slots 1 to _playerno for the colour and returns the player number, or 0 when
 * none matches.
 */
public static int  _getpfromcolor(int _icolor) throws Exception{
int _k = 0;
_k = 0;
{
final int step2 = 1;
final int limit2 = _playerno;
_k = (int) (1) ;
for (;_k <= limit2 ;_k = _k + step2 ) {
if (_colorcode[_k]==_icolor) { 
if (true) return _k;
 };
 }
};
if (true) return (int) (0);
return 0;
}
/**
 * Reads a pixel rectangle from a bitmap through reflection into a new array of width times height.
 */
public static int[]  _getpixels(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp,int _offset,int _stride,int _x,int _y,int _width,int _height) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
int[] _buffer = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), (java.lang.Object)(_bmp.getObject()));
// The row stride given to getPixels is _width, so rows are packed end to end in the buffer.
_buffer = new int[(int) (_width*_height)];
// Bitmap.getPixels(pixels, offset, stride, x, y, width, height)
_jo.RunMethod("getPixels",new Object[]{(Object)(_buffer),(Object)(_offset),(Object)(_width),(Object)(_x),(Object)(_y),(Object)(_width),(Object)(_height)});
if (true) return _buffer;
return null;
}
/**
 * Runs for each new activity through the "globals" event; it replaces every view wrapper and
 * resets the level state, so nothing from a previous instance carries over.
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
mostCurrent._pnlgrid = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._cvgrid = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
// These sizes set the limits of the level data: 250 cells, 50 player slots, 5 bridge slots, and
// 1000 entries for positions and hidden cells.
_bstate = new int[(int) (250)];
_bcolor = new int[(int) (250)];
_mainplayr = new int[(int) (250)];
_playerno = 0;
// The player arrays are used from index 1, so up to 49 players fit.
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
_worktop = (int) (0);
_soundstate = (int) (0);
_mystars = (int) (0);
mostCurrent._bpnl = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._animimg = new anywheresoftware.b4a.objects.ImageViewWrapper();
_animcounter = (int) (0);
_animcounter2 = (int) (0);
mostCurrent._winpnl = new anywheresoftware.b4a.objects.PanelWrapper();
_solveid = 0;
// Both start empty and are filled by splitting the decoded level text in _loadplayer and _solveme.
_blocks = new String[(int) (0)];
java.util.Arrays.fill(_blocks,"");
_blockid = (int) (0);
_block2 = (int) (0);
_minblocks = new String[(int) (0)];
java.util.Arrays.fill(_minblocks,"");
mostCurrent._map1 = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._map2 = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._adview1 = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
_slovestart = 0;
_levelhavebridge = anywheresoftware.b4a.keywords.Common.False;
_bridgeno = 0;
_bridgeblock = new int[(int) (5)];
;
mostCurrent._ads = new adshelper();
mostCurrent._bigpnl = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._bt1 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._bt2 = new anywheresoftware.b4a.objects.ButtonWrapper();
_videook = false;
// Each slot gets its own position object, so _adjustlayout can set fields on any index without a
// null check.
mostCurrent._hexarray = new flowhexa._hexpos[(int) (1000)];
{
int length = mostCurrent._hexarray.length;
for (int i = 0;i < length;i++) {
mostCurrent._hexarray[i] = new flowhexa._hexpos();
}
}
;
_hcellcount = (int) (0);
// Hidden cells are stored from index 1, so at most 999 fit.
_hcellarry = new int[(int) (1000)];
mostCurrent._buttonpnl = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlplayer = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._cvsplayer = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
return "";
}
/**
 * Fills colour slots 1 to 16 with opaque colours; slot 0 keeps its initial 0 and is never
 * assigned.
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
 * Clears the player and cell state, reads the level row, decodes its settings, lays out the board,
 * then decodes the solution paths and marks both ends of each with a hexagon in that player's
 * colour.
 */
public static String  _loadplayer(int _levelid) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cc = null;
String _mysql = "";
int _k = 0;
byte[] _mybt = null;
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _instream = null;
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _myconv = null;
String _mym = "";
String _cell = "";
String[] _st = null;
String[] _hiddencells = null;
String _strpoint = "";
anywheresoftware.b4a.keywords.Common.LogImpl("124772609","Load Player :"+BA.NumberToString(_levelid),0);
{
// The clear covers the full sizes of the arrays, 50 player slots and 250 cells, whatever the new
// grid size.
final int step3 = 1;
final int limit3 = 49;
_k = (int) (0) ;
for (;_k <= limit3 ;_k = _k + step3 ) {
_colorcomplete[_k] = (int) (0);
_playrcolor[_k] = (int) (0);
 }
};
{
final int step6 = 1;
final int limit6 = 249;
_k = (int) (0) ;
for (;_k <= limit6 ;_k = _k + step6 ) {
_mainplayr[_k] = (int) (0);
_bstate[_k] = (int) (0);
_bcolor[_k] = (int) (0);
 }
};
_cc = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_mysql = "";
// The query expects a row for this id; the cursor is moved to row 0 without checking the count.
_mysql = "SELECT * FROM flevel WHERE id="+BA.NumberToString(_levelid);
_cc.setObject((android.database.Cursor)(_sql1.ExecQuery(_mysql)));
anywheresoftware.b4a.keywords.Common.LogImpl("124772625",BA.NumberToString(_cc.getRowCount()),0);
_cc.setPosition((int) (0));
_mym = "";
// levd1 decodes to comma-separated fields: 0 is the grid size, 3 the best move count and 5 the
// colon-separated hidden cells.
_mym = _cc.GetString("levd1");
_mym = _decrypt(_mym);
_st = anywheresoftware.b4a.keywords.Common.Regex.Split("\\,",_mym);
// Parsing through double lets values such as "5.0" pass; 5 gives a 5x5 grid with cells 0 to 24.
_workcellno = (int)(Double.parseDouble(_st[(int) (0)]));
_workmove = (int)(Double.parseDouble(_st[(int) (3)]));
anywheresoftware.b4a.keywords.Common.LogImpl("124772634","Cell :"+BA.NumberToString(_workcellno),0);
_celldim = _workcellno;
_playerno = (int) (0);
// hidden cells
_hiddencells = anywheresoftware.b4a.keywords.Common.Regex.Split("\\:",_st[(int) (5)]);
// The count is reset before each cell is stored with a pre-increment, so the first hidden cell
// lands at index 1.
_hcellcount = (int) (0);
{
final String[] group34 = _hiddencells;
final int groupLen34 = group34.length
;int index34 = 0;
;
for (; index34 < groupLen34;index34++){
_cell = group34[index34];
_hcellcount = (int) (_hcellcount+1);
_hcellarry[_hcellcount] = (int)(Double.parseDouble(_cell));
 }
};
anywheresoftware.b4a.keywords.Common.LogImpl("124772648","Hide Cell :"+BA.NumberToString(_hcellcount),0);
_linedim = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10));
// Layout runs only after _celldim and the hidden list are set, and before any marker is drawn on
// the player canvas it creates.
_adjustlayout();
mostCurrent._datalbl.setText(BA.ObjectToCharSequence("المستوى : "+BA.NumberToString(_levelid)+" "+BA.NumberToString(_celldim)+"x"+BA.NumberToString(_celldim)));
mostCurrent._datalbl.setText(BA.ObjectToCharSequence(mostCurrent._datalbl.getText()+" أفضل حل : "+BA.NumberToString(_workmove)+" خطوات"));
// The blob is read before the cursor is closed, since it cannot be read afterwards.
_mybt = _cc.GetBlob("levd2");
_cc.Close();
_instream = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
_instream.InitializeFromBytesArray(_mybt,(int) (0),_mybt.length);
_myconv = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
// The blob holds Base64 text in UTF-8; it is turned into a string and then decoded by _decrypt.
_mym = _myconv.StringFromBytes(_mybt,"UTF8");
_instream.Close();
_mym = _decrypt(_mym);
anywheresoftware.b4a.keywords.Common.LogImpl("124772669",_mym,0);
// Paths are separated by semicolons and their cells by commas, so "3,4,9;10,11" holds two paths.
_blocks = anywheresoftware.b4a.keywords.Common.Regex.Split("\\;",_mym);
// each path: the first and last cells are the player's end points
{
// Each path increments _playerno before drawing, so path n uses colour _colorcode[n].
final String[] group66 = _blocks;
final int groupLen66 = group66.length
;int index66 = 0;
;
for (; index66 < groupLen66;index66++){
_strpoint = group66[index66];
_minblocks = anywheresoftware.b4a.keywords.Common.Regex.Split("\\,",_strpoint);
anywheresoftware.b4a.keywords.Common.LogImpl("124772673",BA.ObjectToString(_minblocks),0);
_playerno = (int) (_playerno+1);
// With the example above, cells 3 and 9 get colour 1 and cells 10 and 11 get colour 2.
_addplayer((int)(Double.parseDouble(_minblocks[(int) (0)])),_colorcode[_playerno],_playerno);
_addplayer((int)(Double.parseDouble(_minblocks[(int) (_minblocks.length-1)])),_colorcode[_playerno],_playerno);
 }
};
return "";
}
/**
 * Loading a level only runs _loadplayer, which also rebuilds the layout.
 */
public static String  _loadwork(int _levelid) throws Exception{
_loadplayer(_levelid);
return "";
}
/**
 * Creates the database handle and both timers, which stay static for the process and are
 * initialized in _activity_create.
 */
public static String  _process_globals() throws Exception{
_sql1 = new anywheresoftware.b4a.sql.SQL();
_timer1 = new anywheresoftware.b4a.objects.Timer();
_giftimer = new anywheresoftware.b4a.objects.Timer();
return "";
}
/**
 * On a failed load the video button is disabled and greyed with an error text, and a long toast
 * explains the failure.
 */
public static String  _rewardad_failedtoreceivead(String _errorcode) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("124313857","RewardAd_FailedToReceiveAd ErrorCode="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_errorcode)),anywheresoftware.b4a.keywords.Common.Colors.Green);
anywheresoftware.b4a.keywords.Common.LogImpl("124313858","Failed: "+_errorcode,0);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("خطأ في التحميل او قد لايمكنك الحصول علي المساعدة في الوقت الحالي حاول في وقت لاحق وتحقق من التوصيل بالانترنت"),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._bt1.setText(BA.ObjectToCharSequence("خطأ في التحميل حاول لاحقا"));
mostCurrent._bt1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._bt1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
return "";
}
/**
 * A loaded ad enables the video button and turns its text red, so _bt1_click can now show the
 * video.
 */
public static String  _rewardad_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("124248321","RewardAd_ReceiveAd",anywheresoftware.b4a.keywords.Common.Colors.Green);
anywheresoftware.b4a.keywords.Common.LogImpl("124248322","Ad received. Now wait for the right moment to show the ad.",0);
mostCurrent._bt1.setText(BA.ObjectToCharSequence("اضغط لمشاهدة الفيديو وعرض الحل"));
mostCurrent._bt1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
mostCurrent._bt1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Reads the reward's amount and type through reflection for the log, then enables the solution
 * button and counts the reward in saved settings.
 */
public static String  _rewardad_rewarded(Object _reward) throws Exception{
anywheresoftware.b4j.object.JavaObject _ja = null;
int _amount = 0;
String _itype = "";
int _i = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("124379393","RewardAd_Rewarded",anywheresoftware.b4a.keywords.Common.Colors.Green);
_ja = new anywheresoftware.b4j.object.JavaObject();
_ja = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _reward);
_amount = (int)(BA.ObjectToNumber(_ja.RunMethod("getAmount",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
_itype = BA.ObjectToString(_ja.RunMethod("getType",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
anywheresoftware.b4a.keywords.Common.LogImpl("124379397","Rewarded: "+BA.NumberToString(_amount)+" -> "+_itype,0);
anywheresoftware.b4a.keywords.Common.LogImpl("124379400","You are rewarded!!!",0);
// Storing the state in datamod means a later _showpnl offers the solution directly, without
// another video.
mostCurrent._datamod._videoadstate = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._bt1.setText(BA.ObjectToCharSequence("اضغط لعرض الحل"));
mostCurrent._bt1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
_videook = anywheresoftware.b4a.keywords.Common.True;
// The counter is read with a default of 0 and incremented, so a stored 2 becomes 3.
_i = (int) (Double.parseDouble(mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"VHelpCounter",BA.NumberToString(0))))+1;
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"VHelpCounter",BA.NumberToString(_i));
// The time is stored only when the counter becomes 1, that is at the first reward counted.
if (_i==1) { 
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"VHelpCounterTime",BA.NumberToString(anywheresoftware.b4a.keywords.DateTime.getNow()));};
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
return "";
}
public static String  _rvideoad_adclosed() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("124444929","Closed",0);
return "";
}
public static String  _rvideoad_adopened() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("124510465","Opened",0);
return "";
}
/**
 * Builds a state list drawable from two asset images, with the second shown while pressed and the
 * first in all other states.
 */
public static String  _setpanelback(anywheresoftware.b4a.objects.PanelWrapper _panel,String _st1,String _st2) throws Exception{
anywheresoftware.b4a.objects.drawable.StateListDrawable _sld = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _b1 = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _b2 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp1 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp2 = null;
_sld = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_b1 = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_b2 = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bmp1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_st1);
_bmp2.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_st2);
_b1.Initialize((android.graphics.Bitmap)(_bmp1.getObject()));
_b2.Initialize((android.graphics.Bitmap)(_bmp2.getObject()));
_sld.Initialize();
// OR-ing 0 with the pressed state gives a single-state list that matches only pressed.
_sld.AddState(anywheresoftware.b4a.keywords.Common.Bit.Or((int) (0),_sld.State_Pressed),(android.graphics.drawable.Drawable)(_b2.getObject()));
_sld.AddCatchAllState((android.graphics.drawable.Drawable)(_b1.getObject()));
_panel.setBackground((android.graphics.drawable.Drawable)(_sld.getObject()));
return "";
}
/**
 * Covers the screen with a dark overlay holding a message and two buttons; the video button starts
 * disabled until an ad loads unless datamod already records a reward.
 */
public static String  _showpnl() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _mylbl = null;
int _btwidth = 0;
int _btheight = 0;
int _btx = 0;
int _bty = 0;
double _top1 = 0;
double _top2 = 0;
// The overlay is created once and emptied and detached before being added again, so repeated calls
// do not stack copies.
if (mostCurrent._bigpnl.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._bigpnl.Initialize(mostCurrent.activityBA,"");};
mostCurrent._bigpnl.RemoveAllViews();
mostCurrent._bigpnl.RemoveView();
// The overlay covers the whole screen with black at alpha 200, hiding the board behind it.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._bigpnl.getObject()),(int) (0),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)));
mostCurrent._bigpnl.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (200),(int) (0),(int) (0),(int) (0)));
_mylbl = new anywheresoftware.b4a.objects.LabelWrapper();
_mylbl.Initialize(mostCurrent.activityBA,"");
mostCurrent._bigpnl.AddView((android.view.View)(_mylbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)));
_mylbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_mylbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
_mylbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_mylbl.setText(BA.ObjectToCharSequence("يمكن عرض حل اللغز بعد مشاهدة  الفيديو"));
_checkmyfontsize(_mylbl);
if (mostCurrent._bt1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._bt1.Initialize(mostCurrent.activityBA,"Bt1");};
if (mostCurrent._bt2.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._bt2.Initialize(mostCurrent.activityBA,"Bt2");};
// Buttons are 90 percent of the width and 30 percent of that in height; _btx is the remaining
// width and is halved to centre them.
_btwidth = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.9);
_btheight = (int) (_btwidth*0.3);
_btx = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_btwidth);
// On a 1080x1920 screen at density 1, the buttons are 972 by 291 pixels, and (1920-582-192-80)/2
// gives 533 for the first button's top.
_bty = (int) ((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_btheight*2-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)*0.1-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)))/(double)2);
_top1 = _bty;
// The second button sits 20 percent of the screen height below the first; in the same example its
// top is 1208.
_top2 = _bty+_btheight+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)*0.2;
mostCurrent._bigpnl.AddView((android.view.View)(mostCurrent._bt1.getObject()),(int) (_btx/(double)2),(int) (_top1),_btwidth,_btheight);
mostCurrent._bigpnl.AddView((android.view.View)(mostCurrent._bt2.getObject()),(int) (_btx/(double)2),(int) (_top2),_btwidth,_btheight);
mostCurrent._bt1.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bback.png").getObject()));
mostCurrent._bt2.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bback.png").getObject()));
mostCurrent._bt1.setText(BA.ObjectToCharSequence("جاري التحميل يرجي الانتظار"));
mostCurrent._bt1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._bt1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
mostCurrent._bt2.setText(BA.ObjectToCharSequence("خروج"));
mostCurrent._bt2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// An earlier reward skips the ad: the button is enabled at once and _videook is set, so its first
// click starts the solution.
if (mostCurrent._datamod._videoadstate==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._bt1.setText(BA.ObjectToCharSequence("اضغط لعرض الحل"));
_mylbl.setText(BA.ObjectToCharSequence("اضغط لعرض الحل"));
mostCurrent._bt1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
_videook = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._bt1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Reads the solution of level _solveid, splits it into paths, points the cursor at the first
 * segment of the first path, and starts Timer1 to draw it.
 */
public static String  _solveme() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cc = null;
String _mysql = "";
String _mym = "";
byte[] _mybt = null;
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _instream = null;
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _myconv = null;
_cc = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_mysql = "";
_mysql = "SELECT * FROM flevel WHERE id="+BA.NumberToString(_solveid);
_cc.setObject((android.database.Cursor)(_sql1.ExecQuery(_mysql)));
_cc.setPosition((int) (0));
// Both maps are initialized here, so the Clear calls at the start of _timer1_tick act on
// initialized maps.
mostCurrent._map1.Initialize();
mostCurrent._map2.Initialize();
_mybt = _cc.GetBlob("levd2");
_cc.Close();
_instream = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
_instream.InitializeFromBytesArray(_mybt,(int) (0),_mybt.length);
_myconv = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
_mym = _myconv.StringFromBytes(_mybt,"UTF8");
_instream.Close();
_mym = _decrypt(_mym);
// The colour index restarts at 0 and becomes 1 for the first path, matching the colours given by
// _loadplayer.
_playerno = (int) (0);
_blocks = anywheresoftware.b4a.keywords.Common.Regex.Split("\\;",_mym);
_blockid = (int) (0);
// _block2 starts at 1, so the first tick draws from cell 0 to cell 1 of the path.
_minblocks = anywheresoftware.b4a.keywords.Common.Regex.Split("\\,",_blocks[_blockid]);
_block2 = (int) (1);
_playerno = (int) (_playerno+1);
// the solution is drawn segment by segment on each tick
_timer1.Initialize(processBA,"Timer1",(long) (1000/(double)_celldim));
anywheresoftware.b4a.keywords.Common.LogImpl("124641585","Time :"+BA.NumberToString((500/(double)_celldim)),0);
// The tick interval is 1000/_celldim ms, so a 5x5 grid draws one segment every 200 ms and an 8x8
// grid every 125 ms.
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Draws one segment per tick, from the centre of the previous cell to the centre of the current
 * one, then moves the cursor on, switching to the next path and colour or stopping the timer after
 * the last path.
 */
public static String  _timer1_tick() throws Exception{
// The maps are then replaced with new ones from _getblockxy, so clearing them first has no effect
// on the values drawn.
mostCurrent._map1.Clear();
mostCurrent._map2.Clear();
mostCurrent._map1 = _getblockxy((int)(Double.parseDouble(_minblocks[(int) (_block2-1)])));
mostCurrent._map2 = _getblockxy((int)(Double.parseDouble(_minblocks[(int) (_block2)])));
// The line is 0.3 of a cell wide, and a dot of radius 0.15 cells marks the end of the segment.
mostCurrent._cvstest.DrawLine((float) (BA.ObjectToNumber(mostCurrent._map1.Get((Object)("X")))),(float) (BA.ObjectToNumber(mostCurrent._map1.Get((Object)("Y")))),(float) (BA.ObjectToNumber(mostCurrent._map2.Get((Object)("X")))),(float) (BA.ObjectToNumber(mostCurrent._map2.Get((Object)("Y")))),_colorcode[_playerno],(float) (_blockd*0.3));
mostCurrent._cvstest.DrawCircle((float) (BA.ObjectToNumber(mostCurrent._map2.Get((Object)("X")))),(float) (BA.ObjectToNumber(mostCurrent._map2.Get((Object)("Y")))),(float) (_blockd*0.15),_colorcode[_playerno],anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
// Only a _blockd square around each end centre is redrawn.
mostCurrent._pnlcontainer.Invalidate3((int) (BA.ObjectToNumber(mostCurrent._map1.Get((Object)("X")))-_blockd*0.5),(int) (BA.ObjectToNumber(mostCurrent._map1.Get((Object)("Y")))-_blockd*0.5),(int) (BA.ObjectToNumber(mostCurrent._map1.Get((Object)("X")))+_blockd*0.5),(int) (BA.ObjectToNumber(mostCurrent._map1.Get((Object)("Y")))+_blockd*0.5));
mostCurrent._pnlcontainer.Invalidate3((int) (BA.ObjectToNumber(mostCurrent._map2.Get((Object)("X")))-_blockd*0.5),(int) (BA.ObjectToNumber(mostCurrent._map2.Get((Object)("Y")))-_blockd*0.5),(int) (BA.ObjectToNumber(mostCurrent._map2.Get((Object)("X")))+_blockd*0.5),(int) (BA.ObjectToNumber(mostCurrent._map2.Get((Object)("Y")))+_blockd*0.5));
// A path of n cells takes n-1 ticks; for "3,4,9" the first tick draws 3 to 4, the second draws 4
// to 9 and then moves to the next path.
_block2 = (int) (_block2+1);
// Each finished path plays the first sound.
if (_block2>_minblocks.length-1) { 
_blockid = (int) (_blockid+1);
mostCurrent._media1.Play();
// After the last path the timer is switched off and the second sound is played, so the tick
// returns without touching _blocks again.
if (_blockid>_blocks.length-1) { 
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._media2.Play();
if (true) return "";
 };
// The next path restarts at its first segment with the next colour index.
_minblocks = anywheresoftware.b4a.keywords.Common.Regex.Split("\\,",_blocks[_blockid]);
_block2 = (int) (1);
_playerno = (int) (_playerno+1);
 };
return "";
}
}
