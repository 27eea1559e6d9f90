/*
 * Shows the solution of a flow puzzle as an animation. The activity lays out a square grid and
 * reads one level from the local flevel table. It puts a coloured dot on both ends of each path
 * and a bridge image on each bridge cell, then a timer draws every path segment by segment. The
 * Android lifecycle methods drive the BA runtime: onCreate builds the root layout, WaitForLayout
 * waits until it has a size, and afterFirstLayout raises globals, activity_create and the resume
 * event. Puzzle state lives in static arrays indexed by cell number row*_celldim+column, shared by
 * the drawing methods, the loader and the timer tick. _adjustlayout must run after _celldim is
 * set, because it derives the cell size from it and sets up again the canvases that later drawing
 * uses.
 */
package com.galrivio.flowme;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.agraham.encryption.Base64;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4j.object.JavaObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class shelp1 extends Activity implements B4AActivity{
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes it
     * if it is still alive and is not the new instance.
     */
    public static WeakReference<Activity> previousOne = null;
    /**
     * When true, onPause still raises activity_pause but leaves the activity marked as running and
     * keeps mostCurrent.
     */
    public static boolean dontPause;
    /**
     * The instance that owns the screen; every static game method reaches views and canvases
     * through it, so it must be non-null while they run.
     */
    public static shelp1 mostCurrent;
	  /**
	   * Cached subExists results for the key subs, looked up on the first key event only; null
	   * means not checked yet.
	   */
	  private Boolean onKeySubExist = null, onKeyUpSubExist = null;
	/**
	 * Process-wide runtime object, built by the first onCreate and reused by later instances.
	 */
	public static BA processBA;
	BALayout layout;
	BA activityBA;
	ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
        
		// Only the first instance in the process builds processBA and records the display density;
		// a later one instead finishes the instance left in previousOne.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.galrivio.flowme", "com.galrivio.flowme.shelp1");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (shelp1).");
				p.finish();
			}
		}
        // Marks the activity paused until afterFirstLayout clears the flag after activity_create
        // has run.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Window features must be requested before the setContentView call below, or Android
		// throws.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);   
        }
		
        // Drops the link to the old activity-level BA; afterFirstLayout sets a new one once the
        // layout has a size.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so that the WaitForLayout posted below does its work for this instance.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The wait is posted here only when startFromActivity returns true; the 5 ms delay gives
        // the first layout pass time to happen.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	static boolean afterFirstLayout;
    static boolean isFirst = true;
	/**
	 * Polls every 5 ms until the root layout has a width, then pins its size and calls
	 * afterFirstLayout once; the afterFirstLayout flag and the mostCurrent check stop a repeated
	 * or stale run.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means Android has not laid the view out yet, so the check is posted
			// again.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pins the layout params to the measured pixel size before any child view is placed.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity-level BA around the sized layout, resets globals, raises activity_create
	 * and then the resume event; returns at once when another instance has become current since
	 * the wait was posted.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.galrivio.flowme", "com.galrivio.flowme.shelp1");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the shared view id counter before activity_create adds views.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode a SHELL event is raised on the first create, and a CREATE event hands over
        // this activity's objects, after which the activity wrapper is set up again.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.galrivio.flowme.shelp1", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals from the main class are initialized first, then this activity's globals,
        // which reset every field before activity_create uses them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (shelp1) Create " + (isFirst ? "(first time)" : "") + " **");
        // isFirst is true only for the first create in the process and is cleared right after the
        // event.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may leave another instance as mostCurrent; in that case this one skips
		// the resume step.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (shelp1) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Asks Android to rebuild the options menu so items added during activity_create appear;
        // the call goes through reflection since the method exists only from API 11.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}

    @Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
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
            // The click event name is the item's event name in lower case followed by _click.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // android.R.id.home is the action bar home button; it raises activity_actionbarhomeclick and
    // consumes the selection.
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
    // The hook's result is ignored and the menu is always shown.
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
	   public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The event is raised only when the sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
	/**
	 * Raises <eventName>_click with the item title as the sender and always reports the click as
	 * handled.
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
		return shelp1.class;
	}
    /**
     * A hook may consume the key first. With an activity_keypress sub, Back on API 18 and up is
     * consumed at once and the event is posted to run later; other keys are handled synchronously
     * and go to Android when not consumed. Without the sub, every key goes to Android.
     */
    private Boolean onKeyDownHandler(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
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
		return false;
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * Returns true when the keypress event returns true or gives no result; a false result for
		 * Back finishes the activity itself, and a false result for any other key returns false.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
				return true;
			else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
	}
   public boolean onKeyDown(int _keyCode, android.view.KeyEvent event) {
		if (onKeyDownHandler(_keyCode, event))
			return true;
		return super.onKeyDown(_keyCode, event);		
	}
		/**
		 * Same pattern as onKeyDown for activity_keyup: a null or true result consumes the key,
		 * otherwise Android handles it.
		 */
		public boolean onKeyUp(int _keyCode, android.view.KeyEvent event) {
			if (processBA.runHook("onkeyup", this, new Object[] {_keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, _keyCode);
			if (res == null || res == true)
                return true;
            
		}
		return super.onKeyUp(_keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls see the new one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
	@Override 
	public void onPause() {
		super.onPause();
        // Nothing is reported before afterFirstLayout has created _activity, or for an instance
        // that is no longer current.
        if (_activity == null || this != mostCurrent)
            return;
		// Any open message box is dismissed before the pause event.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (shelp1) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (shelp1) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Normally the activity is marked paused and mostCurrent cleared, so static methods must
        // not draw until onResume sets it again; dontPause skips both.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A pause without finishing leaves a reference for a later onCreate to finish; a finishing
        // activity leaves none.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Cleared so that no later onCreate tries to finish a destroyed activity.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
		// mostCurrent is set before the resume message is posted so that the message's check
		// matches this instance.
		mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted rather than raised here, so it runs after onResume
        	// returns.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly; when it runs, it raises activity_resume only if that activity is
     * still current, so a resume for an instance that paused again in between is dropped.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (shelp1) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The result goes to the runtime's handler; the hook gets only the request and result
		// codes, not the data.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals sub, which resets this activity's fields before activity_create.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // One activity_permissionresult event per permission: a grant result of 0
        // (PERMISSION_GRANTED) gives true, anything else false. Events go through the cross-thread
        // raise path.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
	public static void initializeProcessGlobals() {
		try {
			// Looks up <package>.main by name and calls its static initializeProcessGlobals; any
			// failure, including a missing class, becomes a RuntimeException.
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlcontainer = null;
/**
 * Side of one cell in pixels, _che / _celldim, set by _adjustlayout.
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
 * Width and height of the square grid area in pixels; _cwe is 95% of the screen width and _che
 * copies it.
 */
public static double _cwe = 0;
public static double _che = 0;
/**
 * Canvas on _pnlcontainer; dots, bridges and path lines are drawn on it, and _adjustlayout
 * initializes it again each time it runs.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvstest = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlgrid = null;
/**
 * Canvas on _pnlgrid, which lies under _pnlcontainer and holds only the grid lines.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvgrid = null;
/**
 * _bstate, _bcolor and _mainplayr are indexed by cell number: occupied flag, colour on the cell,
 * and 1 for a path endpoint.
 */
public static int[] _bstate = null;
public static int[] _bcolor = null;
public static int[] _mainplayr = null;
/**
 * Number of paths: while loading, the count read so far; during the animation, the 1-based path
 * being drawn.
 */
public static int _playerno = 0;
/**
 * Per path, 0 while incomplete; _checkplayerstate reads indices 1 to _playerno.
 */
public static int[] _colorcomplete = null;
public static int _blockdim = 0;
public static int[] _playrcolor = null;
/**
 * Colour for path n at index n; _loadcolors fills 1 to 16.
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
 * Cells per side, read from the level; cell number c lies in row c / _celldim and column c mod
 * _celldim.
 */
public static int _celldim = 0;
public static double _linedim = 0;
public anywheresoftware.b4a.objects.ImageViewWrapper _moveimg = null;
public anywheresoftware.b4a.objects.MediaPlayerWrapper _media1 = null;
public anywheresoftware.b4a.objects.MediaPlayerWrapper _media2 = null;
public static int _workcellno = 0;
public static int _workmove = 0;
public static anywheresoftware.b4a.objects.Timer _timer1 = null;
public static anywheresoftware.b4a.objects.Timer _giftimer = null;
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
 * Y of the grid's top edge, 5 dip below the info label.
 */
public static int _worktop = 0;
public static int _soundstate = 0;
public static int _mystars = 0;
public anywheresoftware.b4a.objects.PanelWrapper _bpnl = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _animimg = null;
public static int _animcounter = 0;
public static int _animcounter2 = 0;
public anywheresoftware.b4a.objects.PanelWrapper _winpnl = null;
public static int _solveid = 0;
/**
 * One string per path; _minblocks is the current path split into cell numbers, _blockid the path
 * index and _block2 the index of the far cell of the next segment to draw.
 */
public static String[] _blocks = null;
public static int _blockid = 0;
public static int _block2 = 0;
public static String[] _minblocks = null;
public anywheresoftware.b4a.objects.collections.Map _map1 = null;
public anywheresoftware.b4a.objects.collections.Map _map2 = null;
/**
 * Level id per help slot; slots 5 to 15 are set in _activity_create, the rest stay 0.
 */
public static int[] _ptosolve = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper _adview1 = null;
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
public static int _slovestart = 0;
public static boolean _levelhavebridge = false;
public static int _bridgeno = 0;
/**
 * Bridge cells at indices 1 to _bridgeno.
 */
public static int[] _bridgeblock = null;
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
public com.galrivio.flowme.shelp4 _shelp4 = null;
public com.galrivio.flowme.shelpday _shelpday = null;
public com.galrivio.flowme.starter _starter = null;
public com.galrivio.flowme.statemanager _statemanager = null;

/**
 * Loads assets, opens fldata.db, builds the screen, then shows the chosen level's solution and
 * adds a banner. _loadcolors must run before the level loads, since _loadplayer colours the dots
 * from _colorcode. _adjustscreen sets _worktop and _cwe, which _adjustlayout needs.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"back1.jpg").getObject()));
mostCurrent._media1.Initialize();
mostCurrent._media1.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"e2.ogg");
mostCurrent._media2.Initialize();
mostCurrent._media2.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"s1.ogg");
// The last argument False means the database file is not created when it is missing.
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"fldata.db",anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlcontainer.Initialize(mostCurrent.activityBA,"");
mostCurrent._pnlgrid.Initialize(mostCurrent.activityBA,"");
// Timer1 drives the solution animation, and _solveme initializes it again with an interval based
// on the grid size; GifTimer is created disabled.
_timer1.Initialize(processBA,"Timer1",(long) (200));
_giftimer.Initialize(processBA,"GifTimer",(long) (200));
_giftimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._winpnl.Initialize(mostCurrent.activityBA,"");
_loadcolors();
_adjustscreen();
_ptosolve[(int) (5)] = (int) (1);
_ptosolve[(int) (6)] = (int) (54);
_ptosolve[(int) (7)] = (int) (376);
_ptosolve[(int) (8)] = (int) (403);
_ptosolve[(int) (9)] = (int) (449);
_ptosolve[(int) (10)] = (int) (619);
_ptosolve[(int) (11)] = (int) (635);
_ptosolve[(int) (12)] = (int) (676);
_ptosolve[(int) (13)] = (int) (708);
_ptosolve[(int) (14)] = (int) (740);
_ptosolve[(int) (15)] = (int) (2941);
// _solveid and the loaded level are the same id, taken from _ptosolve at index
// _datamod._helpmatrix.
_solveid = _ptosolve[mostCurrent._datamod._helpmatrix /*int*/ ];
_loadwork(_ptosolve[mostCurrent._datamod._helpmatrix /*int*/ ]);
_solveme();
mostCurrent._adview1.Initialize2(mostCurrent.activityBA,"Ad","ca-app-pub-0000000000000000/0000000000",mostCurrent._adview1.SIZE_SMART_BANNER);
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()<6) { 
if (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)>anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)) { 
anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32));
 }else {
anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
 };
 }else {
anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90));
 };
// The banner is 50 dip high, full width, and sits flush with the bottom of the screen.
int _adheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._adview1.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_adheight),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),_adheight);
mostCurrent._adview1.LoadAd();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Both players are released only when the user closes the activity; on other pauses they stay
// loaded.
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
 * Finds the row of cell _c by scanning all rows and columns, then draws bridge.png scaled to that
 * cell's square. Example: _celldim 5, _blockd 100 and _c 13 give row 2, column 3, so the rectangle
 * runs from left 300, top 200 to right 400, bottom 300.
 */
public static String  _addbridge(int _c) throws Exception{
int _r = 0;
int _c2 = 0;
boolean _f = false;
int _t = 0;
int _l = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bm = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _ri = null;
_r = (int) (0);
_c2 = (int) (0);
_f = anywheresoftware.b4a.keywords.Common.False;
{
final int step1 = 1;
final int limit1 = (int) (_celldim-1);
_r = (int) (0) ;
for (;_r <= limit1 ;_r = _r + step1 ) {
{
final int step2 = 1;
final int limit2 = (int) (_celldim-1);
_c2 = (int) (0) ;
for (;_c2 <= limit2 ;_c2 = _c2 + step2 ) {
if ((_c==_celldim*_r+_c2)) { 
_f = anywheresoftware.b4a.keywords.Common.True;
if (true) break;
 };
 }
};
if (_f==anywheresoftware.b4a.keywords.Common.True) { 
if (true) break;};
 }
};
// a cell that is not on the grid is taken as row 0
if (!_f) { 
_r = (int) (0);};
_c2 = (int) (_c-_celldim*_r);
_t = (int) (_blockd*_r);
_l = (int) (_blockd*_c2);
_bm = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bm.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bridge.png");
_ri = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_ri.Initialize(_l,_t,(int) (_l+_blockd),(int) (_t+_blockd));
mostCurrent._cvstest.DrawBitmap(_bm.getObject(),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_ri.getObject()));
mostCurrent._pnlcontainer.Invalidate();
return "";
}
/**
 * Draws a filled dot of radius 0.4 cell at the centre of cell _c and marks the cell as occupied,
 * coloured _col and an endpoint. Example: _celldim 5, _blockd 100 and _c 7 give row 1, column 2,
 * centre (250, 150) and radius 40. As in _addbridge, a cell off the grid is placed in row 0.
 */
public static String  _addplayer(int _c,int _col) throws Exception{
int _r = 0;
int _c2 = 0;
boolean _f = false;
_r = (int) (0);
_c2 = (int) (0);
_f = anywheresoftware.b4a.keywords.Common.False;
{
final int step1 = 1;
final int limit1 = (int) (_celldim-1);
_r = (int) (0) ;
for (;_r <= limit1 ;_r = _r + step1 ) {
{
final int step2 = 1;
final int limit2 = (int) (_celldim-1);
_c2 = (int) (0) ;
for (;_c2 <= limit2 ;_c2 = _c2 + step2 ) {
if ((_c==_celldim*_r+_c2)) { 
_f = anywheresoftware.b4a.keywords.Common.True;
if (true) break;
 };
 }
};
if (_f==anywheresoftware.b4a.keywords.Common.True) { 
if (true) break;};
 }
};
if (!_f) { 
_r = (int) (0);};
_c2 = (int) (_c-_celldim*_r);
mostCurrent._cvstest.DrawCircle((int) (_c2*_blockd+_blockd/(double)2),(int) (_r*_blockd+_blockd/(double)2),(float) (_blockd*0.4),_col,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
mostCurrent._pnlcontainer.Invalidate();
_bstate[_c] = (int) (1);
_bcolor[_c] = _col;
_mainplayr[_c] = (int) (1);
return "";
}
/**
 * Rebuilds both grid panels for the current _celldim. It removes and re-adds _pnlgrid (black, with
 * grid lines) and, above it, the transparent _pnlcontainer, both centred horizontally at _worktop
 * with size _cwe by _che, then points the canvases at them. Example: screen width 1080 px, _cwe
 * 1026 and _celldim 6 give _blockd 171 and a left offset of (1080-1026)/2 = 27.
 */
public static String  _adjustlayout() throws Exception{
float _w = 0f;
int _i = 0;
float _x = 0f;
float _y = 0f;
_w = 0f;
_i = 0;
_x = 0f;
_y = 0f;
_xgap = (float) (0.05*anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)2);
_che = _cwe;
_blockd = _che/(double)_celldim;
mostCurrent._pnlcontainer.RemoveAllViews();
// RemoveView detaches each panel from the activity so that AddView below can add it again.
mostCurrent._pnlcontainer.RemoveView();
mostCurrent._pnlgrid.RemoveAllViews();
mostCurrent._pnlgrid.RemoveView();
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlgrid.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_cwe)/(int)(2),_worktop,(int) (_cwe),(int) (_che));
mostCurrent._pnlgrid.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._cvgrid.Initialize((android.view.View)(mostCurrent._pnlgrid.getObject()));
// Line width is 0.5% of the grid width (5.13 px for 1026). The loop draws _celldim+1 vertical and
// horizontal lines, and the first and last are moved inward by half a width and a full width so
// they stay inside the panel.
_w = (float) (0.005*_cwe);
anywheresoftware.b4a.keywords.Common.LogImpl("132964626","Draw Cell:"+BA.NumberToString(_celldim),0);
{
final int step13 = 1;
final int limit13 = _celldim;
_i = (int) (0) ;
for (;_i <= limit13 ;_i = _i + step13 ) {
_x = (float) (_blockd*_i);
if (_i==0) { 
_x = (float) (_x+_w/(double)2);};
if (_i==_celldim) { 
_x = (float) (_x-_w);};
mostCurrent._cvgrid.DrawLine(_x,(float) (0),_x,(float) (_cwe),anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (200),(int) (255),(int) (255),(int) (204)),_w);
_y = (float) (_blockd*_i);
if (_i==0) { 
_y = (float) (_y+_w/(double)2);};
if (_i==_celldim) { 
_y = (float) (_y-_w);};
mostCurrent._cvgrid.DrawLine((float) (0),_y,(float) (_cwe),_y,anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (200),(int) (255),(int) (255),(int) (204)),_w);
 }
};
mostCurrent._pnlgrid.Invalidate();
// Added after _pnlgrid so it lies on top; colour 0 is fully transparent, so the grid shows
// through.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlcontainer.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_cwe)/(int)(2),_worktop,(int) (_cwe),(int) (_che));
mostCurrent._pnlcontainer.setColor((int) (0));
mostCurrent._pnlcontainer.setTag((Object)(0));
mostCurrent._cvstest.Initialize((android.view.View)(mostCurrent._pnlcontainer.getObject()));
return "";
}
/**
 * Lays out the info label at the top, sizes its font and derives _worktop and _cwe. It then adds
 * the replay button below the grid and calls _adjustlayout. The button's height is the space
 * between the grid's bottom and 70 dip above the screen bottom, capped at 70 dip, and its width is
 * 1.53 times that. Example at density 1 on 1080x1920: _worktop 47, _cwe 1026, space 1850-1073 =
 * 777 capped to 70, width 107, placed at x 486 and y 1078.
 */
public static String  _adjustscreen() throws Exception{
int _tbuttonwe = 0;
int _tbuttonhe = 0;
int _myspace = 0;
anywheresoftware.b4a.objects.PanelWrapper _spnl = null;
mostCurrent._datalbl.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._datalbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._datalbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._datalbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._datalbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
mostCurrent._datalbl.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("droidnaskh-bold.ttf"));
// sample text used only to size the font of the label
mostCurrent._datalbl.setText(BA.ObjectToCharSequence("المستوى : 1000 12x12"));
mostCurrent._datalbl.setText(BA.ObjectToCharSequence(mostCurrent._datalbl.getText()+" أفضل حل : 10 خطوات"));
mostCurrent._datalbl.setTextSize((float) (_checkmyfontsize(mostCurrent._datalbl)));
// The label is emptied here; _loadplayer writes the real level text.
mostCurrent._datalbl.setText(BA.ObjectToCharSequence(""));
_worktop = (int) (mostCurrent._datalbl.getTop()+mostCurrent._datalbl.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
_cwe = 0.95*anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA);
_tbuttonhe = (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)));
_myspace = (int) (_tbuttonhe-(_worktop+_cwe));
if (_myspace>anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70))) { 
_myspace = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70));};
_tbuttonhe = _myspace;
_tbuttonwe = (int) (1.53*_myspace);
_spnl = new anywheresoftware.b4a.objects.PanelWrapper();
// The event prefix ButtonPnl routes taps on this panel to _buttonpnl_click.
_spnl.Initialize(mostCurrent.activityBA,"ButtonPnl");
mostCurrent._activity.AddView((android.view.View)(_spnl.getObject()),(int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_tbuttonwe)/(double)2),(int) (_worktop+_cwe+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),_tbuttonwe,_tbuttonhe);
_setpanelback(_spnl,"img2/bt1.png","img2/bt1-p.png");
_adjustlayout();
return "";
}
/**
 * Reloads the same level, which rebuilds the panels and dots, and starts the solution animation
 * again from the first path.
 */
public static String  _buttonpnl_click() throws Exception{
_solveid = _ptosolve[mostCurrent._datamod._helpmatrix /*int*/ ];
_loadwork(_ptosolve[mostCurrent._datamod._helpmatrix /*int*/ ]);
_solveme();
return "";
}
// Returns the index of the cell under (x, y); an axis outside the grid counts as 0.
public static int  _checkblock(float _x,float _y) throws Exception{
int _ix = 0;
int _iy = 0;
int _i = 0;
_ix = (int) (0);
_iy = (int) (0);
{
final int step2 = 1;
final int limit2 = (int) (_celldim-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
// Bounds are inclusive at both ends, so a point on a shared edge goes to the lower cell. Example:
// _celldim 5, _blockd 100, x 250 and y 130 give column 2, row 1, cell 7, while x 200 gives column
// 1.
if (_x>=(int) (_blockd*_i) && _x<=(int) (_blockd*_i+_blockd)) { 
_ix = _i;
if (true) break;
 };
 }
};
{
final int step6 = 1;
final int limit6 = (int) (_celldim-1);
_i = (int) (0) ;
for (;_i <= limit6 ;_i = _i + step6 ) {
if (_y>=(int) (_blockd*_i) && _y<=(int) (_blockd*_i+_blockd)) { 
_iy = _i;
if (true) break;
 };
 }
};
return (int) (_celldim*_iy+_ix);
}
/**
 * Tries text sizes 15 to 40 and returns 3 less than the first size whose measured text height
 * reaches the label's height, leaving that size on the label. Example: if 22 is the first to reach
 * it, the result is 19. If no size does, it returns 15 while the label is left at 40, so the
 * caller must apply the returned size.
 */
public static int  _checkmyfontsize(anywheresoftware.b4a.objects.LabelWrapper _lbl) throws Exception{
anywheresoftware.b4a.objects.StringUtils _s = null;
int _targetheight = 0;
int _i = 0;
_s = new anywheresoftware.b4a.objects.StringUtils();
_targetheight = 0;
_targetheight = _lbl.getHeight();
{
final int step2 = 1;
final int limit2 = (int) (40);
_i = (int) (15) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
_lbl.setTextSize((float) (_i));
if (_s.MeasureMultilineTextHeight((android.widget.TextView)(_lbl.getObject()),BA.ObjectToCharSequence(_lbl.getText()))>=_targetheight) { 
_lbl.setTextSize((float) (_i-3));
return (int) (_i-3);
 };
 }
};
return (int) (15);
}
/**
 * Returns at the first path 1 to _playerno whose _colorcomplete entry is 0; only when all are
 * non-zero does it schedule WinSub with CallSubDelayed.
 */
public static String  _checkplayerstate() throws Exception{
int _i = 0;
{
final int step1 = 1;
final int limit1 = _playerno;
_i = (int) (1) ;
for (;_i <= limit1 ;_i = _i + step1 ) {
if (_colorcomplete[_i]==0) { 
return "";};
 }
};
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,"","WinSub");
return "";
}
/**
 * Base64-decodes the text and reads the bytes as UTF-8; the level columns read by _loadplayer and
 * _solveme pass through here.
 */
public static String  _decrypt(String _text) throws Exception{
return new Base64().DecodeStoS(_text,"UTF8");
}
/**
 * For each cell coloured _col, draws a filled transparent square over it and sets its state to 0;
 * an endpoint cell then gets a dot in _drawcolor and its state set back to 1. _bcolor is left
 * unchanged.
 */
public static String  _deletecolor(int _col) throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rr = null;
{
final int step1 = 1;
final int limit1 = (int) (_celldim*_celldim-1);
_i = (int) (0) ;
for (;_i <= limit1 ;_i = _i + step1 ) {
if (_bcolor[_i]==_col) { 
mostCurrent._map1 = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._map1.Initialize();
mostCurrent._map1 = _getblockxy2(_i);
anywheresoftware.b4a.keywords.Common.LogImpl("133226758",BA.NumberToString(_i)+":"+BA.NumberToString(_bcolor[_i])+":"+BA.NumberToString(_col),0);
_rr = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_rr.Initialize((int) (BA.ObjectToNumber(mostCurrent._map1.Get((Object)("X")))),(int) (BA.ObjectToNumber(mostCurrent._map1.Get((Object)("Y")))),(int) (BA.ObjectToNumber(mostCurrent._map1.Get((Object)("X")))+_blockd),(int) (BA.ObjectToNumber(mostCurrent._map1.Get((Object)("Y")))+_blockd));
mostCurrent._cvstest.DrawRect((android.graphics.Rect)(_rr.getObject()),anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_bstate[_i] = (int) (0);
mostCurrent._pnlcontainer.Invalidate();
if (_mainplayr[_i]==1) { 
mostCurrent._cvstest.DrawCircle((float) (BA.ObjectToNumber(mostCurrent._map1.Get((Object)("X")))+0.5*_blockd),(float) (BA.ObjectToNumber(mostCurrent._map1.Get((Object)("Y")))+0.5*_blockd),(float) (_blockd*0.4),_drawcolor,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_bstate[_i] = (int) (1);
 };
 };
 }
};
mostCurrent._pnlcontainer.Invalidate();
return "";
}
// Centre of the cell, in pixels of the container panel.
public static anywheresoftware.b4a.objects.collections.Map  _getblockxy(int _c) throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
int _f = 0;
int _r = 0;
int _c2 = 0;
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.Clear();
_f = (int) (0);
_r = (int) (0);
_c2 = (int) (0);
{
final int step4 = 1;
final int limit4 = (int) (_celldim-1);
_r = (int) (0) ;
for (;_r <= limit4 ;_r = _r + step4 ) {
{
final int step5 = 1;
final int limit5 = (int) (_celldim-1);
_c2 = (int) (0) ;
for (;_c2 <= limit5 ;_c2 = _c2 + step5 ) {
if ((_c==_celldim*_r+_c2)) { 
_f = (int) (1);
if (true) break;
 };
 }
};
if (_f==1) { 
if (true) break;};
 }
};
if (_f==0) { 
_r = (int) (0);};
// Example: _celldim 5, _blockd 100 and _c 13 give row 2, column 3 and the centre (350, 250).
_c2 = (int) (_c-_celldim*_r);
_m.Put((Object)("X"),(Object)((float) (_c2*_blockd+0.5*_blockd)));
_m.Put((Object)("Y"),(Object)((float) (_r*_blockd+0.5*_blockd)));
return _m;
}
// Top-left corner of the cell, in pixels of the container panel.
public static anywheresoftware.b4a.objects.collections.Map  _getblockxy2(int _c) throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
int _f = 0;
int _r = 0;
int _c2 = 0;
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.Clear();
_f = (int) (0);
_r = (int) (0);
_c2 = (int) (0);
{
final int step4 = 1;
final int limit4 = (int) (_celldim-1);
_r = (int) (0) ;
for (;_r <= limit4 ;_r = _r + step4 ) {
{
final int step5 = 1;
final int limit5 = (int) (_celldim-1);
_c2 = (int) (0) ;
for (;_c2 <= limit5 ;_c2 = _c2 + step5 ) {
if ((_c==_celldim*_r+_c2)) { 
_f = (int) (1);
if (true) break;
 };
 }
};
if (_f==1) { 
if (true) break;};
 }
};
if (_f==0) { 
_r = (int) (0);};
// Example: _celldim 5, _blockd 100 and _c 13 give the corner (300, 200).
_c2 = (int) (_c-_celldim*_r);
_m.Put((Object)("X"),(Object)((float) (_c2*_blockd)));
_m.Put((Object)("Y"),(Object)((float) (_r*_blockd)));
anywheresoftware.b4a.keywords.Common.LogImpl("133357850",BA.NumberToString(_c)+"::"+BA.NumberToString(_c2)+":"+BA.NumberToString(_r),0);
return _m;
}
/**
 * Returns the first child of _pnlcontainer that is a ViewGroup and strictly contains (_x, _y),
 * setting _foundpanel and taking _movepaneltag from its tag, which must be numeric. With no match,
 * _foundpanel is False and a wrapper around null is returned.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _getpanel(float _x,float _y) throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _mypnl = null;
anywheresoftware.b4a.keywords.Common.LogImpl("133488897",BA.NumberToString(mostCurrent._pnlcontainer.getNumberOfViews()),0);
{
final int step2 = 1;
final int limit2 = (int) (mostCurrent._pnlcontainer.getNumberOfViews()-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
if ((mostCurrent._pnlcontainer.GetView(_i).getObjectOrNull() instanceof android.view.ViewGroup)) { 
_mypnl = new anywheresoftware.b4a.objects.PanelWrapper();
_mypnl.setObject((android.view.ViewGroup)(mostCurrent._pnlcontainer.GetView(_i).getObject()));
if (_x>_mypnl.getLeft() && _x<_mypnl.getLeft()+_mypnl.getWidth() && _y>_mypnl.getTop() && _y<_mypnl.getTop()+_mypnl.getHeight()) { 
_foundpanel = anywheresoftware.b4a.keywords.Common.True;
_movepaneltag = (int) (BA.ObjectToNumber(_mypnl.getTag()));
return _mypnl;
 };
 };
 }
};
_foundpanel = anywheresoftware.b4a.keywords.Common.False;
return (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Null));
}
/**
 * Returns the path number from 1 to _playerno whose colour is _col, the lowest if several match,
 * or 0 when none does.
 */
public static int  _getpfromcolor(int _col) throws Exception{
int _i = 0;
{
final int step1 = 1;
final int limit1 = _playerno;
_i = (int) (1) ;
for (;_i <= limit1 ;_i = _i + step1 ) {
if (_colorcode[_i]==_col) { 
return _i;
 };
 }
};
return (int) (0);
}
/**
 * Calls Bitmap.getPixels through JavaObject and returns a new array of _width*_height colours
 * starting at (_startX, _startY).
 */
public static int[]  _getpixels(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp,int _offset,int _stride,int _startX,int _startY,int _width,int _height) throws Exception{
JavaObject _jo = null;
int[] _pixels = null;
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _bmp.getObject());
_pixels = new int[(int) (_width*_height)];
// the width is passed as the row stride of the pixel array
_jo.RunMethod("getPixels",new Object[] {(Object)(_pixels),(Object)(_offset),(Object)(_width),(Object)(_startX),(Object)(_startY),(Object)(_width),(Object)(_height)});
return _pixels;
}
/**
 * Resets every field to its starting value and allocates the arrays. Cell arrays get 250 slots,
 * enough for the 225 cells of a 15 by 15 grid; per-path arrays get 50; _blocks and _minblocks
 * start empty.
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
_moveinprogress = anywheresoftware.b4a.keywords.Common.False;
_xgap = 0f;
mostCurrent._movepanel = new anywheresoftware.b4a.objects.PanelWrapper();
_movepaneltag = 0;
_mymovedir = new String[(int) (100)];
java.util.Arrays.fill(_mymovedir,"");
_foundpanel = anywheresoftware.b4a.keywords.Common.False;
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
_youcandraw = anywheresoftware.b4a.keywords.Common.False;
_drawfinish = anywheresoftware.b4a.keywords.Common.False;
_drawcolor = (int) (0);
_workblock = 0;
_startblock = (int) (0);
_lastblock = (int) (0);
_celldim = (int) (0);
_linedim = 0;
mostCurrent._moveimg = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._media1 = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
mostCurrent._media2 = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
_workcellno = 0;
_workmove = 0;
_timercount = 0;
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
_mystars = 0;
mostCurrent._bpnl = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._animimg = new anywheresoftware.b4a.objects.ImageViewWrapper();
_animcounter = (int) (0);
_animcounter2 = (int) (0);
mostCurrent._winpnl = new anywheresoftware.b4a.objects.PanelWrapper();
_solveid = 0;
_blocks = new String[(int) (0)];
java.util.Arrays.fill(_blocks,"");
_blockid = 0;
_block2 = 0;
_minblocks = new String[(int) (0)];
java.util.Arrays.fill(_minblocks,"");
mostCurrent._map1 = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._map2 = new anywheresoftware.b4a.objects.collections.Map();
_ptosolve = new int[(int) (20)];
;
mostCurrent._adview1 = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
_slovestart = (int) (0);
_levelhavebridge = anywheresoftware.b4a.keywords.Common.False;
_bridgeno = (int) (0);
_bridgeblock = new int[(int) (5)];
;
return "";
}
/**
 * Fills _colorcode[1..16] with opaque colours; index 0 stays 0, which is fully transparent.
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
 * Clears all path and cell state, then reads level _c. It sets the grid size and rebuilds the
 * panels, writes the info label, puts a dot on both ends of each path and draws any bridges.
 */
public static String  _loadplayer(int _c) throws Exception{
int _i = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
String _sql = "";
String _s2 = "";
String[] _levelinfo = null;
String[] _bridges = null;
int _ii = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("132768001","Load Player :"+BA.NumberToString(_c),0);
{
final int step2 = 1;
final int limit2 = (int) (49);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
_colorcomplete[_i] = (int) (0);
_playrcolor[_i] = (int) (0);
 }
};
{
final int step13 = 1;
final int limit13 = (int) (250-1);
_i = (int) (0) ;
for (;_i <= limit13 ;_i = _i + step13 ) {
_mainplayr[_i] = (int) (0);
_bstate[_i] = (int) (0);
_bcolor[_i] = (int) (0);
 }
};
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The query must return a row, since setPosition(0) and GetString follow with no check.
_sql = "SELECT * FROM flevel WHERE id="+BA.NumberToString(_c);
_cur.setObject((android.database.Cursor)(_sql1.ExecQuery(_sql)));
anywheresoftware.b4a.keywords.Common.LogImpl("132768017",BA.NumberToString(_cur.getRowCount()),0);
_s2 = "";
_levelinfo = new String[(int) (0)];
java.util.Arrays.fill(_levelinfo,"");
_bridges = new String[(int) (0)];
java.util.Arrays.fill(_bridges,"");
_cur.setPosition((int) (0));
_s2 = _decrypt(_cur.GetString("levd1"));
// levd1 decodes to comma-separated fields: field 0 is the cells per side, field 3 the best move
// count, and an optional field 4 lists bridge cells separated by colons. Example: a first field of
// 5 gives a 5 by 5 grid.
_levelinfo = anywheresoftware.b4a.keywords.Common.Regex.Split("\\,",_s2);
_workcellno = (int)(Double.parseDouble(_levelinfo[(int) (0)]));
_workmove = (int)(Double.parseDouble(_levelinfo[(int) (3)]));
anywheresoftware.b4a.keywords.Common.LogImpl("132768024","Cell :"+BA.NumberToString(_workcellno),0);
_celldim = _workcellno;
_playerno = (int) (0);
_linedim = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10));
// _celldim must be set before this call, because _adjustlayout divides by it to size the cells.
_adjustlayout();
// The info label shows the level id, the grid size as NxN and the best move count.
mostCurrent._datalbl.setText(BA.ObjectToCharSequence("المستوى : "+BA.NumberToString(_c)+" "+BA.NumberToString(_celldim)+"x"+BA.NumberToString(_celldim)));
mostCurrent._datalbl.setText(BA.ObjectToCharSequence(mostCurrent._datalbl.getText()+" أفضل حل : "+BA.NumberToString(_workmove)+" خطوات"));
_s2 = _decrypt(_cur.GetString("levd2"));
_cur.Close();
anywheresoftware.b4a.keywords.Common.LogImpl("132768036",_s2,0);
// levd2 decodes to paths separated by semicolons, each a comma-separated list of cell numbers from
// one end to the other. Example: "0,1,2;5,10" gives player 1 with dots on cells 0 and 2 and player
// 2 with dots on cells 5 and 10.
_blocks = anywheresoftware.b4a.keywords.Common.Regex.Split("\\;",_s2);
{
final String[] group34 = _blocks;
final int groupLen34 = group34.length
;int index34 = 0;
;
for (; index34 < groupLen34;index34++){
_s2 = group34[index34];
_minblocks = anywheresoftware.b4a.keywords.Common.Regex.Split("\\,",_s2);
anywheresoftware.b4a.keywords.Common.LogImpl("132768040",BA.ObjectToString(_minblocks),0);
_playerno = (int) (_playerno+1);
// both ends of each path get a player dot
_addplayer((int)(Double.parseDouble(_minblocks[(int) (0)])),_colorcode[_playerno]);
_addplayer((int)(Double.parseDouble(_minblocks[_minblocks.length-1])),_colorcode[_playerno]);
 }
};
// More than four fields means the level has bridges; _bridgeno counts them from 1, and the
// five-slot array leaves room for four.
if (_levelinfo.length>4) { 
_levelhavebridge = anywheresoftware.b4a.keywords.Common.True;
_bridges = new String[(int) (0)];
java.util.Arrays.fill(_bridges,"");
_bridges = anywheresoftware.b4a.keywords.Common.Regex.Split("\\:",_levelinfo[(int) (4)]);
_bridgeno = (int) (0);
{
final String[] group62 = _bridges;
final int groupLen62 = group62.length
;int index62 = 0;
;
for (; index62 < groupLen62;index62++){
_s2 = group62[index62];
_bridgeno = (int) (_bridgeno+1);
_bridgeblock[_bridgeno] = (int)(Double.parseDouble(_s2));
 }
};
 }else {
_levelhavebridge = anywheresoftware.b4a.keywords.Common.False;
 };
anywheresoftware.b4a.keywords.Common.LogImpl("132768063","Bridge:"+BA.ObjectToString(_levelhavebridge)+":"+BA.NumberToString(_bridgeno),0);
if (_levelhavebridge) { 
{
final int step78 = 1;
final int limit78 = _bridgeno;
_ii = (int) (1) ;
for (;_ii <= limit78 ;_ii = _ii + step78 ) {
_addbridge(_bridgeblock[_ii]);
 }
};
 };
return "";
}
/**
 * Only delegates to _loadplayer.
 */
public static String  _loadwork(int _c) throws Exception{
_loadplayer(_c);
return "";
}
/**
 * Creates the static database and timers; _activity_create initializes them.
 */
public static String  _process_globals() throws Exception{
_sql1 = new anywheresoftware.b4a.sql.SQL();
_timer1 = new anywheresoftware.b4a.objects.Timer();
_giftimer = new anywheresoftware.b4a.objects.Timer();
return "";
}
/**
 * Gives the panel a state-list background: the second image while pressed, the first in every
 * other state, both loaded from the assets folder.
 */
public static String  _setpanelback(anywheresoftware.b4a.objects.PanelWrapper _mypnl,String _s1,String _s2) throws Exception{
anywheresoftware.b4a.objects.drawable.StateListDrawable _sld1 = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bmp2 = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bmp3 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bw = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bw2 = null;
_sld1 = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_bmp2 = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bmp3 = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bw = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bw2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bw.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_s1);
_bw2.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_s2);
_bmp3.Initialize((android.graphics.Bitmap)(_bw.getObject()));
_bmp2.Initialize((android.graphics.Bitmap)(_bw2.getObject()));
_sld1.Initialize();
_sld1.AddState(_sld1.State_Pressed,(android.graphics.drawable.Drawable)(_bmp2.getObject()));
_sld1.AddCatchAllState((android.graphics.drawable.Drawable)(_bmp3.getObject()));
_mypnl.setBackground((android.graphics.drawable.Drawable)(_sld1.getObject()));
return "";
}
/**
 * Starts the solution animation for level _solveid: it reads and decodes levd2, selects the first
 * path and its first segment, then restarts Timer1. The interval is 1000/_celldim ms truncated to
 * a long: 200 ms for a 5 by 5 grid, 142 ms for 7 by 7.
 */
public static String  _solveme() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
String _sql = "";
String _s2 = "";
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_sql = "SELECT * FROM flevel WHERE id="+BA.NumberToString(_solveid);
_cur.setObject((android.database.Cursor)(_sql1.ExecQuery(_sql)));
_s2 = "";
_cur.setPosition((int) (0));
mostCurrent._map1.Initialize();
mostCurrent._map2.Initialize();
_s2 = _decrypt(_cur.GetString("levd2"));
_cur.Close();
_playerno = (int) (0);
_blocks = anywheresoftware.b4a.keywords.Common.Regex.Split("\\;",_s2);
_blockid = (int) (0);
// _block2 starts at 1 because each tick draws from cell _block2-1 to cell _block2.
_minblocks = anywheresoftware.b4a.keywords.Common.Regex.Split("\\,",_blocks[_blockid]);
_block2 = (int) (1);
_playerno = (int) (_playerno+1);
_timer1.Initialize(processBA,"Timer1",(long) (1000/(double)_celldim));
anywheresoftware.b4a.keywords.Common.LogImpl("132636964","Time :"+BA.NumberToString((500/(double)_celldim)),0);
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
// Each tick draws one segment of the solution path, then moves on to the next path.
public static String  _timer1_tick() throws Exception{
mostCurrent._map1.Clear();
mostCurrent._map2.Clear();
mostCurrent._map1 = _getblockxy((int)(Double.parseDouble(_minblocks[(int) (_block2-1)])));
mostCurrent._map2 = _getblockxy((int)(Double.parseDouble(_minblocks[_block2])));
// The segment joins the two cell centres and is 0.3 cell wide, with a dot of radius 0.15 cell on
// its far end.
mostCurrent._cvstest.DrawLine((float) (BA.ObjectToNumber(mostCurrent._map1.Get((Object)("X")))),(float) (BA.ObjectToNumber(mostCurrent._map1.Get((Object)("Y")))),(float) (BA.ObjectToNumber(mostCurrent._map2.Get((Object)("X")))),(float) (BA.ObjectToNumber(mostCurrent._map2.Get((Object)("Y")))),_colorcode[_playerno],(float) (_blockd*0.3));
mostCurrent._cvstest.DrawCircle((float) (BA.ObjectToNumber(mostCurrent._map2.Get((Object)("X")))),(float) (BA.ObjectToNumber(mostCurrent._map2.Get((Object)("Y")))),(float) (_blockd*0.15),_colorcode[_playerno],anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
// Only the squares of the two cells are marked for redraw.
mostCurrent._pnlcontainer.Invalidate3((int) (BA.ObjectToNumber(mostCurrent._map1.Get((Object)("X")))-0.5*_blockd),(int) (BA.ObjectToNumber(mostCurrent._map1.Get((Object)("Y")))-0.5*_blockd),(int) (BA.ObjectToNumber(mostCurrent._map1.Get((Object)("X")))+0.5*_blockd),(int) (BA.ObjectToNumber(mostCurrent._map1.Get((Object)("Y")))+0.5*_blockd));
mostCurrent._pnlcontainer.Invalidate3((int) (BA.ObjectToNumber(mostCurrent._map2.Get((Object)("X")))-0.5*_blockd),(int) (BA.ObjectToNumber(mostCurrent._map2.Get((Object)("Y")))-0.5*_blockd),(int) (BA.ObjectToNumber(mostCurrent._map2.Get((Object)("X")))+0.5*_blockd),(int) (BA.ObjectToNumber(mostCurrent._map2.Get((Object)("Y")))+0.5*_blockd));
_block2 = (int) (_block2+1);
// After a path's last cell, media1 plays and the next path starts at segment 1 with the next
// colour; after the last path the timer stops and media2 plays as well. Example: with paths
// "0,1,2" and "5,10", ticks draw 0-1, 1-2, then 5-10, then stop.
if (_block2>_minblocks.length-1) { 
_blockid = (int) (_blockid+1);
mostCurrent._media1.Play();
if (_blockid>_blocks.length-1) { 
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._media2.Play();
return "";
 };
_minblocks = anywheresoftware.b4a.keywords.Common.Regex.Split("\\,",_blocks[_blockid]);
_block2 = (int) (1);
_playerno = (int) (_playerno+1);
 };
return "";
}
}
