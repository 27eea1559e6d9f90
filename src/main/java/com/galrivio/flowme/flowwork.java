/*
 * Android lifecycle callbacks are turned into named runtime events (activity_create,
 * activity_resume, activity_pause, key and menu events), and the static subs below handle them.
 * _activity_create builds the screen and opens the database. A level is loaded through _loadwork
 * into _loadplayer, which decodes the level row, rebuilds the board layers and draws the end
 * points. Touches on the path layer reach _pnlcontainertouch_touch, which grows paths block by
 * block in the shared static arrays and the move list. When every color is connected, _winsub
 * stores the result, and the win and ad timers load the next level.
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

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Activity that plays the classic levels from fldata.db on a square grid, where paths join pairs
 * of same-colored end points. The current level is datamod._levelid, saved as LastLevel. Static
 * event subs reach the views through mostCurrent, which is null between pause and resume.
 */
public class flowwork extends Activity implements B4AActivity{
	/**
	 * Assigned in onCreate and onResume. WaitForLayout, afterFirstLayout and ResumeMessage compare
	 * against it, so work queued for an instance that has since been replaced is dropped.
	 */
	public static flowwork mostCurrent;
	/**
	 * Stays false until WaitForLayout sees a laid-out width, so afterFirstLayout runs at most once
	 * for each onCreate.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create in this process, which receives it as FirstTime.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun;
	BALayout layout;
	/**
	 * Process-wide runtime context. It is created by the first onCreate and reused by later
	 * instances, and it routes events, hooks and timers.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * A weak reference to an instance that paused without finishing, so that a new onCreate can
     * finish it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises the pause event but leaves the activity marked as running
     * and keeps mostCurrent.
     */
    public static boolean dontPause;
public Common __c = null;
public static Timer _adwaittimer = null;
public PanelWrapper _pnlcontainer = null;
/**
 * _blockd is the side of one cell in pixels. _cwe and _che are the board width and height, which
 * _adjustlayout makes equal.
 */
public static double _blockd = 0;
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
 * Per-block state indexed by row * celldim + column. _bstate 1 means occupied by an end point or a
 * path, _bcolor is the color there, and _mainplayr 1 marks an end point.
 */
public static int[] _bstate = null;
public static int[] _bcolor = null;
public static int[] _mainplayr = null;
/**
 * Number of paths in the current level; player indexes run from 1 to _playerno.
 */
public static int _playerno = 0;
/**
 * _colorcomplete[k] is 1 while player k's path joins both of its end points. _colorcode[k] is that
 * player's color.
 */
public static int[] _colorcomplete = null;
public static int[] _colorcode = null;
public LabelWrapper _datalbl = null;
/**
 * _youcandraw is true during a drag that began on an occupied block. _drawfinish turns true when
 * that drag reaches the other end point of its color.
 */
public static boolean _youcandraw = false;
public static boolean _drawfinish = false;
public static int _drawcolor = 0;
/**
 * _workblock is the block under the finger. _startblock and _realfirstblock hold the block where
 * the drag began, and _lastblock the block the path last reached.
 */
public static int _workblock = 0;
public static int _startblock = 0;
public static int _lastblock = 0;
/**
 * Cells per board side, read from the level data; blocks run from 0 to _celldim * _celldim - 1.
 */
public static int _celldim = 0;
public MediaPlayerWrapper _media1 = null;
public MediaPlayerWrapper _media2 = null;
/**
 * Best move count for the level, compared with _movecounter in _winsub.
 */
public static int _workmove = 0;
public static Timer _timer1 = null;
/**
 * _timercount counts seconds since the level loaded. _movecounter counts accepted touch downs.
 */
public static int _timercount = 0;
public static int _movecounter = 0;
public LabelWrapper _lbl1 = null;
public LabelWrapper _lbl2 = null;
public LabelWrapper _lbl3 = null;
public LabelWrapper _lbl4 = null;
/**
 * Y position where the board layers start, below the info label and the score bar.
 */
public static int _worktop = 0;
/**
 * 1 plays the completion and win sounds and 0 mutes them. Button 4 toggles it, and _adjustscreen
 * sets it to 1 when it builds the bar.
 */
public static int _soundstate = 0;
public static int _mystars = 0;
public PanelWrapper _bpnl = null;
/**
 * True when the level's levd1 has a fifth field listing bridge blocks.
 */
public static boolean _levelhavebridge = false;
public static int _bridgeno = 0;
/**
 * Bridge blocks sit in slots 1 to _bridgeno and slot 0 is never written, so the 5-slot array holds
 * at most 4 bridges.
 */
public static int[] _bridgeblock = null;
public static int _realfirstblock = 0;
/**
 * _waittimer delays the next level after a win. _waitadstimer runs while the waiting cover is
 * shown before an interstitial.
 */
public static Timer _waittimer = null;
public static Timer _waitadstimer = null;
/**
 * Every drawn segment as a _movedata, in drawing order. _deletecolor scans it to erase one color.
 */
public List _moveslist = null;
public PanelWrapper _levpnlcover = null;
public AdViewWrapper _adview1 = null;
public AdViewWrapper.InterstitialAdWrapper _iad = null;
public main _main = null;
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
public starter _starter = null;
public statemanager _statemanager = null;
/**
 * One connection to fldata.db, shared by every sub and opened in _activity_create.
 */
public static SQL _sql1 = null;
/**
 * One drawn segment, from the center of one block to the center of the next, with its color and
 * the block number it enters.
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

public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
        // The first instance in the process creates the process context and sets the layout scale
        // from screen density. Later instances instead finish the one left over from a pause.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "com.galrivio.flowme", "com.galrivio.flowme.flowwork");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (flowwork).");
				p.finish();
			}
		}
        // Events are held as paused until afterFirstLayout raises create and resume.
        processBA.setActivityPaused(true);
        // Registered hooks see each lifecycle step by name. In the menu and key methods, a hook
        // that returns true takes over the call.
        processBA.runHook("oncreate", this, null);
		// Window features must be requested before setContentView, so these come first.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        
		// The old activity context is dropped until afterFirstLayout sets the new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // Create events need the real layout size, so they wait for the first layout pass. When
        // startFromActivity returns true, polling starts 5 ms later; otherwise the starter helper
        // is given wl.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a width, then fixes the layout params to the measured
	 * size and runs afterFirstLayout.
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
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity context, resets view ids and runs the process globals and Globals before
	 * raising activity_create and then activity_resume. The second mostCurrent check stops the
	 * resume if another instance took over during create.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.galrivio.flowme", "com.galrivio.flowme.flowwork");
        
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.galrivio.flowme.flowwork", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come before Globals, and Globals assigns the view wrappers that
        // activity_create uses.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (flowwork) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (flowwork) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Asks the system to rebuild the options menu. The call goes through reflection and only
        // on API 11 and later.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	/**
	 * Items are collected here and added to the real menu in onCreateOptionsMenu.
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
		        // The action bar home button is enabled only when an activity_actionbarhomeclick
		        // sub exists.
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
				        // 1 is show-as-action-if-room, so the item goes on the bar only when it
				        // fits.
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Each click is raised as the lower-cased event name plus _click, with the item title
			// as sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // The action bar home button becomes activity_actionbarhomeclick; other items go to the
    // platform.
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
       // The focus event is raised only when a handler sub exists.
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
		return flowwork.class;
	}
	/**
	 * Cached after the first key event, so subExists runs once per instance.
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
			// From API 18 the back key is handled in a posted message rather than inside
			// onKeyDown, and onKeyDown reports it as consumed at once.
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
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result from activity_keypress consumes the key. False with the back key
		 * finishes the activity, and any other key goes to the platform. _activity_keypress
		 * returns false here, so back closes the screen.
		 */
		public boolean runDirectly(int keyCode) {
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
		// setIntent makes getIntent return the newest intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // There is nothing to pause before afterFirstLayout has built the wrapper, or for an
        // instance that was already replaced.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (flowwork) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (flowwork) Pause event (activity is not paused). **");
        // UserClosed is true when the activity is finishing, and _activity_pause releases the
        // sounds then.
        if (mostCurrent != null) 
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A paused instance that is not finishing is remembered, so a later onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
	
	@Override
	public void onDestroy() {
        super.onDestroy();
		// Drops the leftover-instance reference.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // The resume event is posted only when create has already run; otherwise afterFirstLayout
        // raises it.
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Runs after onResume returns, and raises activity_resume only if the same instance is still
     * current.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            flowwork mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (flowwork) Resume **");
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
     @Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		// The runtime handles the result before the hook runs.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
    public void onRequestPermissionsResult(int requestCode,
            String permissions[], int[] grantResults) {
        // Raises one activity_permissionresult per permission, passing True where the result code
        // is 0 (granted).
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }
/**
 * Delegates by name to main's process globals, so every module shares one set. Any failure is
 * rethrown unchecked.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }

/**
 * Order matters here. _adjustscreen sets _worktop and _cwe for _adjustlayout, and _loadcolors
 * fills the player colors. The third argument false opens fldata.db without creating it.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.SetBackgroundImageNew(Common.LoadBitmap(File.getDirAssets(),"back1.jpg").getObject());
mostCurrent._media1.Initialize();
mostCurrent._media1.Load(File.getDirAssets(),"e2.ogg");
mostCurrent._media2.Initialize();
mostCurrent._media2.Load(File.getDirAssets(),"s1.ogg");
_sql1.Initialize(File.getDirInternal(),"fldata.db",false);
// Highest level id. _loadwork and the previous and next buttons stay within 1 and this value.
mostCurrent._datamod._maxlevno = (int) (3090);
mostCurrent._pnlcontainer.Initialize(mostCurrent.activityBA,"");
mostCurrent._pnlgrid.Initialize(mostCurrent.activityBA,"");
// Timer1 ticks every second for the seconds label. WaitTimer is a one-second delay that _checkads
// enables and its own tick disables.
_timer1.Initialize(processBA,"Timer1",(long)(1000));
_waittimer.Initialize(processBA,"WaitTimer",(long)(1000));
// Globals assigns a new, uninitialized list to each instance, so the list is initialized here.
if (!mostCurrent._moveslist.IsInitialized()) { 
mostCurrent._moveslist.Initialize();
 };
_adjustscreen();
_loadcolors();
// The interstitial is requested at once, so it may be ready when _checkads asks after a win.
mostCurrent._iad.Initialize(mostCurrent.activityBA,"iad",starter._interstitial_ad);
mostCurrent._iad.LoadAd(mostCurrent.activityBA);
mostCurrent._adview1.Initialize2(mostCurrent.activityBA,"BannerAd",starter._banner_ad,AdViewWrapper.SIZE_SMART_BANNER);
// The banner spans the full width at the bottom and is _getadheight tall.
mostCurrent._activity.AddView((View)(mostCurrent._adview1.getObject()),(int) (0),(int) (Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_getadheight()),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),_getadheight());
mostCurrent._adview1.LoadAd();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Sounds are released only when the user closes the screen; a plain pause keeps them loaded.
if (_userclosed) { 
mostCurrent._media1.Release();
mostCurrent._media2.Release();
 };
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
return false;
}
public static String  _addbridge(int _blockno) throws Exception{
Map _mm = null;
CanvasWrapper.BitmapWrapper _b = null;
CanvasWrapper.RectWrapper _r = null;
// The bridge image fills the block's square on the bridge layer, from its top-left corner to
// _blockd further each way.
_mm = _getblockxy2(_blockno);
_b = new CanvasWrapper.BitmapWrapper();
_b.Initialize(File.getDirAssets(),"bridge.png");
_r = new CanvasWrapper.RectWrapper();
_r.Initialize((int) (BA.ObjectToNumber(_mm.Get((Object)("X")))),(int) (BA.ObjectToNumber(_mm.Get((Object)("Y")))),(int) (BA.ObjectToNumber(_mm.Get((Object)("X")))+_blockd),(int) (BA.ObjectToNumber(_mm.Get((Object)("Y")))+_blockd));
mostCurrent._cvsbridge.DrawBitmap(_b.getObject(),(Rect)(Common.Null),_r.getObject());
mostCurrent._pnlbridge.Invalidate();
return "";
}
public static String  _addplayer(int _blockno,int _colorcode1) throws Exception{
Map _mm = null;
// An end point is a filled circle of radius 0.4 * _blockd at the block center, on the player
// layer.
_mm = _getblockxy(_blockno);
mostCurrent._cvsplayer.DrawCircle((float) (BA.ObjectToNumber(_mm.Get((Object)("X")))),(float) (BA.ObjectToNumber(_mm.Get((Object)("Y")))),(float) (_blockd*0.4),_colorcode1,true,Common.DipToCurrent((int) (10)));
mostCurrent._pnlplayer.Invalidate();
// These marks let the touch handler start drags here, keep other colors out, and let _deletecolor
// restore the end point.
_bstate[_blockno] = (int) (1);
_bcolor[_blockno] = _colorcode1;
_mainplayr[_blockno] = (int) (1);
return "";
}
/**
 * Rebuilds the board layers for the current _celldim. All four panels share the same position and
 * size; from the bottom they are grid, path container, bridge and player.
 */
public static String  _adjustlayout() throws Exception{
float _w = 0f;
int _lx = 0;
float _ax = 0f;
int _left = 0;
Reflection _rr = null;
// The board is square. Example: _cwe 950 and _celldim 10 give _blockd 95.
_che = _cwe;
_blockd = _che/(double)_celldim;
// Centers the board horizontally. Example: screen 1000 wide and _cwe 950 give left 25.
_left = (int) ((Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_cwe)/(double)2);
// Each layer is detached and emptied before being added again, so reloading a level does not stack
// copies.
mostCurrent._pnlcontainer.RemoveAllViews();
mostCurrent._pnlcontainer.RemoveView();
mostCurrent._pnlgrid.RemoveAllViews();
mostCurrent._pnlgrid.RemoveView();
mostCurrent._activity.AddView((View)(mostCurrent._pnlgrid.getObject()),_left,_worktop,(int) (_cwe),(int) (_che));
mostCurrent._pnlgrid.setColor(Colors.ARGB((int) (150),(int) (0),(int) (0),(int) (0)));
mostCurrent._cvgrid.Initialize((View)(mostCurrent._pnlgrid.getObject()));
// Line width is 0.5% of the board side. The loop draws celldim + 1 lines each way; the outer lines
// are moved inside the panel.
_w = (float) (_cwe*0.005);
for (_lx = 0; _lx <= _celldim; _lx++) {
_ax = (float) ((_blockd*_lx));
if (_lx==0) { 
_ax = (float) (_ax+_w/(double)2);};
if (_lx==_celldim) { 
_ax = _ax-_w;};
mostCurrent._cvgrid.DrawLine(_ax,(float) (0),_ax,(float) (_cwe),Colors.ARGB((int) (200),(int) (255),(int) (255),(int) (204)),_w);
mostCurrent._cvgrid.DrawLine((float) (0),_ax,(float) (_cwe),_ax,Colors.ARGB((int) (200),(int) (255),(int) (255),(int) (204)),_w);
}
mostCurrent._pnlgrid.Invalidate();
mostCurrent._activity.AddView((View)(mostCurrent._pnlcontainer.getObject()),_left,_worktop,(int) (_cwe),(int) (_che));
mostCurrent._pnlcontainer.setColor(Colors.Transparent);
mostCurrent._pnlcontainer.setTag((Object)(0));
// Canvas for path segments. _deletecolor removes them by drawing over them in Colors.Transparent.
mostCurrent._cvstest.Initialize((View)(mostCurrent._pnlcontainer.getObject()));
// The bridge and player panels are created on first use and reused after that, detached and
// emptied each time.
if (!mostCurrent._pnlbridge.IsInitialized()) { 
mostCurrent._pnlbridge.Initialize(mostCurrent.activityBA,"");
 };
mostCurrent._pnlbridge.RemoveAllViews();
mostCurrent._pnlbridge.RemoveView();
mostCurrent._activity.AddView((View)(mostCurrent._pnlbridge.getObject()),_left,_worktop,(int) (_cwe),(int) (_che));
mostCurrent._pnlbridge.setColor(Colors.Transparent);
mostCurrent._pnlbridge.setTag((Object)(100));
mostCurrent._cvsbridge.Initialize((View)(mostCurrent._pnlbridge.getObject()));
if (!mostCurrent._pnlplayer.IsInitialized()) { 
mostCurrent._pnlplayer.Initialize(mostCurrent.activityBA,"");
 };
mostCurrent._pnlplayer.RemoveAllViews();
mostCurrent._pnlplayer.RemoveView();
mostCurrent._activity.AddView((View)(mostCurrent._pnlplayer.getObject()),_left,_worktop,(int) (_cwe),(int) (_che));
mostCurrent._pnlplayer.setColor(Colors.Transparent);
mostCurrent._pnlplayer.setTag((Object)(200));
mostCurrent._cvsplayer.Initialize((View)(mostCurrent._pnlplayer.getObject()));
// Touches reach the path layer although the bridge and player layers lie above it, because those
// have no event name and do not consume them.
_rr = new Reflection();
_rr.Target = (Object)(mostCurrent._pnlcontainer.getObject());
_rr.SetOnTouchListener(processBA,"PnlContainerTouch_Touch");
return "";
}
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
// Info label across the top, 40 dip high, right-aligned.
mostCurrent._datalbl.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((View)(mostCurrent._datalbl.getObject()),Common.DipToCurrent((int) (5)),Common.DipToCurrent((int) (2)),(int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (10))),Common.DipToCurrent((int) (40)));
mostCurrent._datalbl.setColor(Colors.Transparent);
mostCurrent._datalbl.setTextColor(Colors.White);
mostCurrent._datalbl.setGravity(Bit.Or(Gravity.CENTER_VERTICAL,Gravity.RIGHT));
mostCurrent._datalbl.setTypeface(TypefaceWrapper.LoadFromAssets("droidnaskh-bold.ttf"));
// sample text, only used to pick the font size
mostCurrent._datalbl.setText(BA.ObjectToCharSequence("\u0627\u0644\u0645\u0633\u062a\u0648\u0649 : 1000 12x12"));
mostCurrent._datalbl.setText(BA.ObjectToCharSequence(BA.ObjectToString(mostCurrent._datalbl.getText())+" \u0623\u0641\u0636\u0644 \u062d\u0644 : 10 \u062e\u0637\u0648\u0627\u062a"));
mostCurrent._datalbl.setTextSize((float) (_checkmyfontsize(mostCurrent._datalbl)));
mostCurrent._datalbl.setText(BA.ObjectToCharSequence(""));
// _worktop moves down twice: first under the info label, then under the score bar.
_worktop = (int) (mostCurrent._datalbl.getTop()+mostCurrent._datalbl.getHeight()+Common.DipToCurrent((int) (2)));
_pnl1 = new PanelWrapper();
_pnl1.Initialize(mostCurrent.activityBA,"");
_pnl1.SetBackgroundImageNew(Common.LoadBitmap(File.getDirAssets(),"img/des2.png").getObject());
// The score bar spans the width and is 13% of the width tall, near the 542x72 image ratio.
mostCurrent._activity.AddView((View)(_pnl1.getObject()),(int) (0),_worktop,Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.13));
mostCurrent._lbl1.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbl2.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbl3.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbl4.Initialize(mostCurrent.activityBA,"");
// label positions are given in the 542x72 coordinates of the background image: moves, seconds,
// level id, levelid
_sx = _pnl1.getWidth()/542.0;
_sy = _pnl1.getHeight()/72.0;
_lbltop = (int) (_sy*20.0);
_lblh = (int) (_sy*40.0);
_pnl1.AddView((View)(mostCurrent._lbl1.getObject()),(int) (_sx*412.0),_lbltop,(int) (70.0*_sx),_lblh);
_pnl1.AddView((View)(mostCurrent._lbl2.getObject()),(int) (255.0*_sx),_lbltop,(int) (80.0*_sx),_lblh);
_pnl1.AddView((View)(mostCurrent._lbl3.getObject()),(int) (125.0*_sx),_lbltop,(int) (80.0*_sx),_lblh);
_pnl1.AddView((View)(mostCurrent._lbl4.getObject()),(int) (10.0*_sx),_lbltop,(int) (_sx*55.0),_lblh);
for (LabelWrapper _l : new LabelWrapper[] {mostCurrent._lbl1,mostCurrent._lbl2,mostCurrent._lbl3,mostCurrent._lbl4}) {
_l.setColor(Colors.Transparent);
_l.setTextColor(Colors.White);
_l.setGravity(Bit.Or(Gravity.CENTER_VERTICAL,Gravity.CENTER_HORIZONTAL));
_l.setTypeface(TypefaceWrapper.LoadFromAssets("digi.ttf"));
}
mostCurrent._lbl1.setTextColor(Colors.Yellow);
// A sample number sizes the text once, and all four labels share that size.
mostCurrent._lbl3.setText(BA.ObjectToCharSequence(Integer.valueOf(14500)));
_kk = _checkmyfontsize(mostCurrent._lbl3);
mostCurrent._lbl1.setTextSize((float) (_kk));
mostCurrent._lbl2.setTextSize((float) (_kk));
mostCurrent._lbl3.setTextSize((float) (_kk));
mostCurrent._lbl4.setTextSize((float) (_kk));
_worktop = (int) (_pnl1.getTop()+_pnl1.getHeight()+Common.DipToCurrent((int) (5)));
// Board height limit: screen height minus the banner and a 10 dip margin.
_maxh = (int) (Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_getadheight()-Common.DipToCurrent((int) (10)));
_cwe = Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.95;
// shrink the board until it fits the screen height
while (_cwe>_maxh) {
// Example: width 1080 gives _cwe 1026. With _maxh 1000 and 5 dip = 10 px, it drops to 1016, 1006
// and then 996.
_cwe = _cwe-Common.DipToCurrent((int) (5));
 }
;
mostCurrent._bpnl.Initialize(mostCurrent.activityBA,"");
// The button bar sits 5 dip below the board and is 15% of the screen width tall. Six square
// buttons are 80% of the bar height, centered vertically, with seven equal gaps.
mostCurrent._activity.AddView((View)(mostCurrent._bpnl.getObject()),(int) (0),(int) (_worktop+_cwe+Common.DipToCurrent((int) (5))),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.15));
_btnsize = (int) (mostCurrent._bpnl.getHeight()*0.8);
_btntop = (int) (mostCurrent._bpnl.getHeight()*0.2/2.0);
// Example: bar 1000 by 150 gives buttons of 120, top 15 and gaps of (1000 - 720) / 7 = 40.
_btngap = (int) ((mostCurrent._bpnl.getWidth()-_btnsize*6)/7.0);
_bpx = _btngap;
for (_i = 1; _i <= 6; _i++) {
_p = new PanelWrapper();
// All six share the ButtonPnl event, and the tag 1 to 6 selects the action.
_p.Initialize(mostCurrent.activityBA,"ButtonPnl");
_p.setTag((Object)(_i));
mostCurrent._bpnl.AddView((View)(_p.getObject()),_bpx,_btntop,_btnsize,_btnsize);
// Button 4 gets a plain image rather than a pressed-state drawable, because _buttonpnl_click swaps
// its image on each toggle.
if (_i==4) { 
_soundstate = (int) (1);
_p.SetBackgroundImageNew(Common.LoadBitmap(File.getDirAssets(),"img3/bt4.png").getObject());
 }else {
_setpanelback(_p,"img3/bt"+BA.NumberToString(_i)+".png","img3/bt"+BA.NumberToString(_i)+"-p.png");
 };
_bpx = (int) (_bpx+_btnsize+_btngap);
}
return "";
}
public static String  _adwaittimer_tick() throws Exception{
Common.LogImpl("115007745","Reload Banner",0);
// One-shot: disabled before retrying the banner load.
_adwaittimer.setEnabled(false);
mostCurrent._adview1.LoadAd();
return "";
}
public static String  _bannerad_failedtoreceivead(String _errorcode) throws Exception{
Common.LogImpl("114942209","BannerAd_FailedToReceiveAd ErrorCode=" +_errorcode,0);
// After a failed banner load, one retry follows 30 s later; each further failure starts the wait
// again.
_adwaittimer.Initialize(processBA,"AdWaitTimer",(long)(30000));
_adwaittimer.setEnabled(true);
return "";
}
/**
 * Bar buttons by tag: 1 previous level, 2 next level (only once the current one is finished), 3
 * reload, 4 sound, 5 leaderboard score, 6 help.
 */
public static String  _buttonpnl_click() throws Exception{
PanelWrapper _p = null;
SQL.CursorWrapper _c1 = null;
_p = (PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(Common.Sender(mostCurrent.activityBA))));
// switchObjectToInt gives the index of the matching tag, so case 0 is tag 1 and case 5 is tag 6.
switch (BA.switchObjectToInt(_p.getTag(),(Object)(1),(Object)(2),(Object)(3),(Object)(4),(Object)(5),(Object)(6))) {
case 0: {
_timer1.setEnabled(false);
// Example: at level 1 this gives 0, and _loadwork(0) sets _levelid back to 1.
mostCurrent._datamod._levelid = (int) (mostCurrent._datamod._levelid-1);
_loadwork(mostCurrent._datamod._levelid);
 break; }
case 1: {
// Only a finished current level lets the player move on; otherwise a message is shown and the
// level stays.
_c1 = (SQL.CursorWrapper)(AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _sql1.ExecQuery2("SELECT * FROM flevel WHERE id=?",new String[]{BA.NumberToString(mostCurrent._datamod._levelid)})));
_c1.setPosition((int) (0));
if (_c1.GetInt("finish")==1) { 
_c1.Close();
_timer1.setEnabled(false);
mostCurrent._datamod._levelid = (int) (mostCurrent._datamod._levelid+1);
_loadwork(mostCurrent._datamod._levelid);
 }else {
_c1.Close();
Common.ToastMessageShow(BA.ObjectToCharSequence("\u0644\u0627\u0628\u062f \u0645\u0646 \u0627\u0646\u0647\u0627\u0621 \u0647\u0630\u0627 \u0627\u0644\u0645\u0633\u062a\u0648\u0649 \u0642\u0628\u0644 \u0627\u0644\u0630\u0647\u0627\u0628 \u0627\u0644\u0649 \u0627\u0644\u0645\u0633\u062a\u0648\u0649 \u0627\u0644\u062a\u0627\u0644\u0649"),false);
 };
 break; }
case 2: {
_timer1.setEnabled(false);
// Reloading the same level resets moves, time and every path.
_loadwork(mostCurrent._datamod._levelid);
 break; }
case 3: {
if (_soundstate==1) { 
_soundstate = (int) (0);
_p.SetBackgroundImageNew(Common.LoadBitmap(File.getDirAssets(),"img3/bt4-p.png").getObject());
 }else {
_soundstate = (int) (1);
_p.SetBackgroundImageNew(Common.LoadBitmap(File.getDirAssets(),"img3/bt4.png").getObject());
 };
 break; }
case 4: {
// Stores the target leaderboard and the star total of finished levels in datamod.
mostCurrent._datamod._targetlboard = "YOUR_LEADERBOARD_ID_1";
_c1 = (SQL.CursorWrapper)(AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _sql1.ExecQuery("SELECT SUM(stars) FROM flevel WHERE finish=1")));
_c1.setPosition((int) (0));
mostCurrent._datamod._lboardsendscore = _c1.GetInt2((int) (0));
_c1.Close();
 break; }
case 5: {
_checkforhelp();
 break; }
}
;
return "";
}
/**
 * Counts wins in MainAdsCount. The win that reads 5 computes 6 and, if the interstitial is ready,
 * shows the waiting cover and resets the count to 0. If it is not ready, a load is requested and
 * the count stays at 5, so the next win tries again.
 */
public static String  _checkads() throws Exception{
int _adscounter = 0;
// Example: stored 2 becomes 3, is saved, and the level loads after WaitTimer.
_adscounter = (int) (Double.parseDouble(mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"MainAdsCount",BA.NumberToString(0)))+1);
Common.LogImpl("114221317","check ads :"+BA.NumberToString(_adscounter),0);
if (_adscounter>5) { 
if (mostCurrent._iad.getReady()) { 
_showbeforads();
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"MainAdsCount",BA.NumberToString(0));
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
// WaitAdsTimer, or _iad_adclosed after the ad, loads the next level.
return "";
 }else {
// With no ad ready, this win falls through to WaitTimer and continues without an ad.
mostCurrent._iad.LoadAd(mostCurrent.activityBA);
 };
 }else {
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"MainAdsCount",BA.NumberToString(_adscounter));
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
 };
// WaitTimer's tick loads _levelid, which _winsub already advanced.
_waittimer.setEnabled(true);
return "";
}
/**
 * Maps a point in board pixels to a block number, row * celldim + column. A point outside the
 * board falls back to column 0 or row 0.
 */
public static int  _checkblock(float _x,float _y) throws Exception{
int _fx = 0;
int _rx = 0;
int _ix = 0;
int _limit = 0;
// Bounds are truncated to whole pixels and both ends are inclusive, so a point on a shared edge
// goes to the lower index. Example: _blockd 95 and x 200 match column 2 (190 to 285).
_limit = _celldim-1;
for (_fx = 0; _fx <= _limit; _fx++) {
if (_x>=(int) (_fx*_blockd) && _x<=(int) (_fx*_blockd+_blockd)) { 
break;
 };
}
if (_fx>_limit) { 
_fx = 0;
 };
for (_ix = 0; _ix <= _limit; _ix++) {
if (_y>=(int) (_ix*_blockd) && _y<=(int) (_ix*_blockd+_blockd)) { 
_rx = _ix;
break;
 };
}
// Example: _celldim 10, row 3, column 2 gives block 32.
return (int) (_rx*_celldim+_fx);
}
/**
 * Opens shelp3 for the current level. Help is limited to 5 uses (VHelpCounter, counted by shelp3)
 * within 24 hours (86400000 ms) of VHelpCounterTime; after that the count is reset.
 */
public static String  _checkforhelp() throws Exception{
int _hcount = 0;
long _ltime = 0L;
_hcount = (int) (Double.parseDouble(mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"VHelpCounter",BA.NumberToString(0))));
_ltime = (long) (Double.parseDouble(mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"VHelpCounterTime",BA.NumberToString(0))));
Common.LogImpl("112058628","Help Check :"+BA.NumberToString(_hcount)+":"+BA.NumberToString(_ltime),0);
if (_hcount>=5) { 
// Example: five uses, the last counted at time T. Before T plus one day only the message is shown.
// After that the count returns to 0 and help opens.
if (DateTime.getNow()<=_ltime+DateTime.TicksPerDay) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("\u0644\u0642\u062f \u0627\u0633\u062a\u0646\u0641\u0632\u062a \u0627\u0644\u0645\u0633\u0627\u0639\u062f\u0627\u062a \u0627\u0644\u0645\u062a\u0627\u062d\u0629 \u062e\u0644\u0627\u0644 \u0627\u0644\u064a\u0648\u0645 \u0645\u0646 \u0641\u0636\u0644\u0643 \u062d\u0627\u0648\u0644 \u0641\u064a \u0648\u0642\u062a \u0644\u0627\u062d\u0642"),true);
return "";
 };
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"VHelpCounter",BA.NumberToString(0));
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
 };
// shelp3 reads its level from _helplevelid, and _videoadstate is cleared before it starts.
mostCurrent._datamod._helplevelid = mostCurrent._datamod._levelid;
mostCurrent._datamod._videoadstate = false;
Common.StartActivity(processBA,shelp3.getObject());
return "";
}
/**
 * Tries text sizes 15 to 40 and stops at the first size whose text height reaches the label
 * height, then backs off 3. It returns 15 when no size up to 40 fills the label.
 */
public static int  _checkmyfontsize(LabelWrapper _lbl) throws Exception{
StringUtils _m = null;
int _i = 0;
int _hh = 0;
_m = new StringUtils();
_i = (int) (15);
_hh = _lbl.getHeight();
// Example: if 28 is the first size whose text reaches the label height, the label is set to 25 and
// 25 is returned.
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
 * WinSub is queued with CallSubDelayed, so it runs after the touch event that completed the last
 * path has returned.
 */
public static String  _checkplayerstate() throws Exception{
int _k = 0;
// Returns at the first player whose path is not complete.
for (_k = 1; _k <= _playerno; _k++) {
if (_colorcomplete[_k]==0) { 
if (true) return "";};
}
// every color is connected
Common.CallSubDelayed(processBA,"","WinSub");
return "";
}
public static String  _decrypt(String _encoded) throws Exception{
// Level fields are stored as Base64 and decoded as UTF-8 text.
return new Base64().DecodeStoS(_encoded,"UTF8");
}
public static String  _deletecolor(int _cc) throws Exception{
List _l = null;
int _i = 0;
flowwork._movedata _m = null;
int _j = 0;
Map _mm2 = null;
_l = new List();
_l.Initialize();
// With no segments drawn there is nothing to erase, so the method returns before the block pass.
if (mostCurrent._moveslist.getSize()<1) { 
if (true) return "";};
// Each segment of the color is drawn again in transparent, along with the dot at its end, and the
// block it entered is freed.
for (_i = 0; _i <= mostCurrent._moveslist.getSize()-1; _i++) {
_m = (flowwork._movedata)(mostCurrent._moveslist.Get(_i));
if (_m.ColorCode==_cc) { 
mostCurrent._cvstest.DrawLine(_m.x,_m.y,_m.x1,_m.y1,Colors.Transparent,(float) ((_blockd*0.3)));
mostCurrent._cvstest.DrawCircle(_m.x1,_m.y1,(float) (_blockd*0.15),Colors.Transparent,true,Common.DipToCurrent((int) (1)));
_l.Add((Object)(_i));
_bstate[_m.Blockn] = (int) (0);
 };
}
// remove from the end so the stored indexes stay valid
for (_j = _l.getSize()-1; _j >= 0; _j--) {
mostCurrent._moveslist.RemoveAt((int) (BA.ObjectToNumber(_l.Get(_j))));
}
// Every block still carrying the color is then freed. End points are kept occupied, and their
// circle is drawn again at the block center on the path layer in _drawcolor, which callers pass as
// _cc.
for (_i = 0; _i <= _celldim*_celldim-1; _i++) {
if (_bcolor[_i]==_cc) { 
_bstate[_i] = (int) (0);
if (_mainplayr[_i]==1) { 
_mm2 = _getblockxy2(_i);
mostCurrent._cvstest.DrawCircle((float) (BA.ObjectToNumber(_mm2.Get((Object)("X")))+_blockd*0.5),(float) (BA.ObjectToNumber(_mm2.Get((Object)("Y")))+0.5*_blockd),(float) (_blockd*0.4),_drawcolor,true,Common.DipToCurrent((int) (10)));
_bstate[_i] = (int) (1);
 };
 };
}
mostCurrent._pnlcontainer.Invalidate();
return "";
}
/**
 * Below 6 inches this is 32 dip in landscape and 50 in portrait; larger screens get 90 dip. The
 * banner and the waiting cover size themselves from it.
 */
public static int  _getadheight() throws Exception{
// Example: a 5-inch phone gets 50 dip in portrait.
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
 * A block's center: the top-left corner from _getblockxy2 plus half a cell each way.
 */
public static Map  _getblockxy(int _blockno) throws Exception{
Map _r = null;
_r = _getblockxy2(_blockno);
_r.Put((Object)("X"),(Object)((float) (BA.ObjectToNumber(_r.Get((Object)("X")))+_blockd*0.5)));
_r.Put((Object)("Y"),(Object)((float) (BA.ObjectToNumber(_r.Get((Object)("Y")))+_blockd*0.5)));
return _r;
}
public static Map  _getblockxy2(int _blockno) throws Exception{
Map _r = null;
_r = new Map();
_r.Initialize();
// The column is blockno mod _celldim and the row is the integer quotient. Example: _celldim 10,
// _blockd 95, block 32 gives X 190, Y 285.
_r.Put((Object)("X"),(Object)((float) ((_blockno%_celldim)*_blockd)));
_r.Put((Object)("Y"),(Object)((float) ((_blockno/_celldim)*_blockd)));
return _r;
}
/**
 * Returns the player index, 1 to _playerno, for a color, or 0 when the color belongs to no player.
 */
public static int  _getpfromcolor(int _c1) throws Exception{
int _i = 0;
for (_i = 1; _i <= _playerno; _i++) {
if (_colorcode[_i]==_c1) { 
if (true) return _i;
 };
}
return 0;
}
public static String  _globals() throws Exception{
// Runs for each new instance, so views and board state start empty, while the timers and the
// database live in process globals.
mostCurrent._pnlcontainer = new PanelWrapper();
_blockd = 0;
_cwe = 0;
_che = 0;
mostCurrent._cvstest = new CanvasWrapper();
mostCurrent._cvsbridge = new CanvasWrapper();
mostCurrent._pnlbridge = new PanelWrapper();
mostCurrent._cvsplayer = new CanvasWrapper();
mostCurrent._pnlplayer = new PanelWrapper();
mostCurrent._pnlgrid = new PanelWrapper();
mostCurrent._cvgrid = new CanvasWrapper();
// 250 slots fit boards up to 15x15 (225 blocks).
_bstate = new int[(int) (250)];
_bcolor = new int[(int) (250)];
_mainplayr = new int[(int) (250)];
_playerno = 0;
// Player arrays are 1-based. _loadcolors fills only _colorcode 1 to 16.
_colorcomplete = new int[(int) (50)];
_colorcode = new int[(int) (50)];
mostCurrent._datalbl = new LabelWrapper();
_youcandraw = false;
_drawfinish = false;
_drawcolor = 0;
_workblock = 0;
_startblock = 0;
_lastblock = 0;
_celldim = 0;
mostCurrent._media1 = new MediaPlayerWrapper();
mostCurrent._media2 = new MediaPlayerWrapper();
_workmove = 0;
_timercount = 0;
_movecounter = 0;
mostCurrent._lbl1 = new LabelWrapper();
mostCurrent._lbl2 = new LabelWrapper();
mostCurrent._lbl3 = new LabelWrapper();
mostCurrent._lbl4 = new LabelWrapper();
_worktop = 0;
_soundstate = (int) (0);
_mystars = 0;
mostCurrent._bpnl = new PanelWrapper();
_levelhavebridge = false;
_bridgeno = 0;
_bridgeblock = new int[(int) (5)];
_realfirstblock = 0;
mostCurrent._moveslist = new List();
mostCurrent._levpnlcover = new PanelWrapper();
mostCurrent._adview1 = new AdViewWrapper();
mostCurrent._iad = new AdViewWrapper.InterstitialAdWrapper();
return "";
}
/**
 * After the interstitial a new one is requested, so that a later _checkads can find one ready, and
 * the next level (WinSub already advanced _levelid) is loaded.
 */
public static String  _iad_adclosed() throws Exception{
Common.LogImpl("115204353","iad_AdClosed",0);
// A failed load request is only logged; the next level loads either way.
try {
mostCurrent._iad.LoadAd(mostCurrent.activityBA);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("115204357",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 };
_loadwork(mostCurrent._datamod._levelid);
return "";
}
/**
 * Catches taps on the waiting cover, so the board under it cannot be played.
 */
public static String  _levpnlcover_click() throws Exception{
return "";
}
/**
 * Sixteen fixed opaque colors, one per player index. Entries above 16 stay 0.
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
 * Resets all board state and loads level _id. It reads the cell count, best move count and bridges
 * from levd1, rebuilds the layers, and places both end points of every path from levd2.
 */
public static String  _loadplayer(int _id) throws Exception{
int _i = 0;
SQL.CursorWrapper _c1 = null;
SQL.CursorWrapper _c2 = null;
String[] _li = null;
String[] _li2 = null;
String[] _myrowd = null;
String[] _mydim = null;
int _k = 0;
// Clears all 50 player slots and all 250 block slots, whatever the previous board size.
for (_i = 0; _i <= 49; _i++) {
_colorcomplete[_i] = (int) (0);
}
for (_i = 0; _i <= 249; _i++) {
_mainplayr[_i] = (int) (0);
_bstate[_i] = (int) (0);
_bcolor[_i] = (int) (0);
}
mostCurrent._moveslist.Clear();
// The level row must exist, because position 0 is read without a check.
_c1 = (SQL.CursorWrapper)(AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _sql1.ExecQuery2("SELECT * FROM flevel WHERE id=?",new String[]{BA.NumberToString(_id)})));
_c1.setPosition((int) (0));
// levd1: cell count, ..., best move count[, bridge blocks separated by ':']
_li = Regex.Split("\\,",_decrypt(_c1.GetString("levd1")));
// Example: levd1 "5,x,y,12,7:13" gives a 5x5 board, best 12 moves, and bridges on blocks 7 and 13.
// Fields 1 and 2 are not read.
_celldim = (int) (Double.parseDouble(_li[0]));
_workmove = (int) (Double.parseDouble(_li[3]));
_levelhavebridge = _li.length>4;
if (_levelhavebridge) { 
_li2 = Regex.Split("\\:",_li[4]);
_bridgeno = (int) (0);
for (_i = 0; _i <= _li2.length-1; _i++) {
// Bridges are numbered from 1 to match the loops in the touch handler and the drawing below.
_bridgeno = (int) (_bridgeno+1);
_bridgeblock[_bridgeno] = (int) (Double.parseDouble(_li2[_i]));
}
 };
_playerno = (int) (0);
// The layers are rebuilt only after _celldim is known, since cell size and grid lines depend on
// it.
_adjustlayout();
_c2 = (SQL.CursorWrapper)(AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _sql1.ExecQuery("SELECT SUM(stars) FROM flevel WHERE finish=1")));
_c2.setPosition((int) (0));
// The header shows the star total, level id, board size and best move count.
mostCurrent._datalbl.setText(BA.ObjectToCharSequence("\u0627\u0644\u0631\u0635\u064a\u062f "+BA.NumberToString(_c2.GetInt2((int) (0)))+" \u0627\u0644\u0645\u0633\u062a\u0648\u0649 : "+BA.NumberToString(_id)+" "+BA.NumberToString(_celldim)+"x"+BA.NumberToString(_celldim)+" \u0623\u0641\u0636\u0644 \u062d\u0644 : "+BA.NumberToString(_workmove)+" \u062e\u0637\u0648\u0627\u062a"));
_c2.Close();
// levd2: one path per player separated by ';', blocks separated by ','. Only the first and last
// block of each path become end points, and player k gets _colorcode[k].
_myrowd = Regex.Split("\\;",_decrypt(_c1.GetString("levd2")));
for (_k = 0; _k <= _myrowd.length-1; _k++) {
_mydim = Regex.Split("\\,",_myrowd[_k]);
_playerno = (int) (_playerno+1);
// Example: player 1's path "0,1,2,7" puts end points on blocks 0 and 7 in _colorcode[1]. Blocks 1
// and 2 stay free.
_addplayer((int) (Double.parseDouble(_mydim[(int) (0)])),_colorcode[_playerno]);
_addplayer((int) (Double.parseDouble(_mydim[(int) (_mydim.length-1)])),_colorcode[_playerno]);
}
_timercount = (int) (0);
_movecounter = (int) (0);
// Moves show as three digits and seconds as four, both from 0.
mostCurrent._lbl1.setText(BA.ObjectToCharSequence(Common.NumberFormat2(0,(int) (3),(int) (0),(int) (0),false)));
mostCurrent._lbl2.setText(BA.ObjectToCharSequence(Common.NumberFormat2(_timercount,(int) (4),(int) (0),(int) (0),false)));
mostCurrent._lbl3.setText(BA.ObjectToCharSequence(Integer.valueOf(_id)));
// lbl4 shows the row's own levelid column, and lbl3 the id used to look the row up.
mostCurrent._lbl4.setText(BA.ObjectToCharSequence(Integer.valueOf(_c1.GetInt("levelid"))));
_c1.Close();
// The clock runs from here until _winsub or a button stops it.
_timer1.setEnabled(true);
// Bridges are drawn last, on their own layer above the paths.
if (_levelhavebridge) { 
for (_k = 1; _k <= _bridgeno; _k++) {
_addbridge(_bridgeblock[_k]);
}
 };
return "";
}
/**
 * Loads a level and saves it as LastLevel. _rid 0 reloads datamod._levelid; ids above
 * datamod._maxlevno wrap to 1 and ids below 1 become 1.
 */
public static String  _loadwork(int _rid) throws Exception{
// Example: _loadwork(0) with _levelid 3091 and a maximum of 3090 loads 1, and _loadwork(5000) also
// loads 1.
if (_rid==0) { 
if (mostCurrent._datamod._levelid>mostCurrent._datamod._maxlevno) { 
mostCurrent._datamod._levelid = (int) (1);};
if (mostCurrent._datamod._levelid<1) { 
mostCurrent._datamod._levelid = (int) (1);};
 }else {
if (_rid<1 || _rid>mostCurrent._datamod._maxlevno) { 
_rid = (int) (1);};
mostCurrent._datamod._levelid = _rid;
 };
_loadplayer(mostCurrent._datamod._levelid);
// Saved on every load, so the last level shown is remembered.
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"LastLevel",BA.NumberToString(mostCurrent._datamod._levelid));
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
return "";
}
public static boolean  _pnlcontainertouch_touch(Object _eventname,int _action,float _x,float _y,Object _motionevent) throws Exception{
int _rx = 0;
int _b = 0;
Map _mm1 = null;
Map _mm2 = null;
int _xdif = 0;
int _ydif = 0;
flowwork._movedata _m = null;
// 0 = down, 1 = up, 2 = move
switch (_action) {
case 0: {
// A drag starts only on an occupied block, whether an end point or part of a drawn path.
_workblock = _checkblock(_x,_y);
_lastblock = _workblock;
_realfirstblock = _workblock;
if (_bstate[_workblock]==1) { 
_youcandraw = true;
_drawcolor = _bcolor[_workblock];
_startblock = _workblock;
_drawfinish = false;
// Touching any block of a color erases that color's whole path first, so each drag draws the path
// again from the touched block.
_deletecolor(_drawcolor);
_colorcomplete[_getpfromcolor(_drawcolor)] = (int) (0);
// Every accepted touch down counts as one move, shown with three digits.
_movecounter = (int) (_movecounter+1);
mostCurrent._lbl1.setText(BA.ObjectToCharSequence(Common.NumberFormat2(_movecounter,(int) (3),(int) (0),(int) (0),false)));
 }else {
_youcandraw = false;
 };
 break; }
case 1: {
// An up without an accepted down is not consumed.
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
// If the finger skips blocks, the new block is not adjacent and nothing is drawn; drawing resumes
// once the finger is next to _lastblock again.
_workblock = _checkblock(_x,_y);
// Staying in the same block does nothing. Returning to the first block is ignored as well, so a
// path cannot close on its own start.
if (_workblock==_lastblock) { 
if (true) return false;};
if (_workblock==_realfirstblock) { 
if (true) return false;};
// only horizontally or vertically neighbouring blocks
if (Common.Abs(_workblock-_lastblock)==1 || Common.Abs(_workblock-_lastblock)==_celldim) { 
// an occupied block that is not an end point can only be entered on a bridge
if (_bstate[_workblock]==1 && _mainplayr[_workblock]==0) { 
if (!_levelhavebridge) { 
if (true) return false;};
_b = (int) (0);
for (_rx = 1; _rx <= _bridgeno; _rx++) {
if (_workblock==_bridgeblock[_rx]) { 
_b = (int) (1);};
}
if (_b==0) { 
if (true) return false;};
 };
// An end point of another color always blocks the drag.
if (_mainplayr[_workblock]==1 && _bcolor[_workblock]!=_drawcolor) { 
if (true) return false;
 };
_mm1 = _getblockxy(_lastblock);
_mm2 = _getblockxy(_workblock);
// Example: _celldim 5, _blockd 100. A step from block 4 to block 5 has index difference 1, but the
// centers are 400 apart in X, above 200.
_xdif = (int) (Common.Abs(BA.ObjectToNumber(_mm1.Get((Object)("X")))-BA.ObjectToNumber(_mm2.Get((Object)("X")))));
_ydif = (int) (Common.Abs(BA.ObjectToNumber(_mm1.Get((Object)("Y")))-BA.ObjectToNumber(_mm2.Get((Object)("Y")))));
// An index difference of 1 also links the last block of one row to the first block of the next;
// the distance test rejects that step.
if (_xdif>_blockd*2 || _ydif>_blockd*2) { 
if (true) return false;
 };
// Each accepted step stores one segment, draws it 0.3 * _blockd wide with a dot at its end, and
// gives both blocks the color.
_m = new flowwork._movedata();
_m.x = (float) (BA.ObjectToNumber(_mm1.Get((Object)("X"))));
_m.y = (float) (BA.ObjectToNumber(_mm1.Get((Object)("Y"))));
_m.x1 = (float) (BA.ObjectToNumber(_mm2.Get((Object)("X"))));
_m.y1 = (float) (BA.ObjectToNumber(_mm2.Get((Object)("Y"))));
_m.ColorCode = _drawcolor;
_m.Blockn = _workblock;
mostCurrent._moveslist.Add((Object)(_m));
mostCurrent._cvstest.DrawLine(_m.x,_m.y,_m.x1,_m.y1,_drawcolor,(float) ((_blockd*0.3)));
mostCurrent._cvstest.DrawCircle(_m.x1,_m.y1,(float) (_blockd*0.15),_drawcolor,true,Common.DipToCurrent((int) (1)));
mostCurrent._pnlcontainer.Invalidate();
_bstate[_workblock] = (int) (1);
_bcolor[_workblock] = _drawcolor;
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
// _checkplayerstate may queue WinSub, and this touch still returns true.
_checkplayerstate();
 };
 };
 };
 break; }
}
;
// Returning true consumes the touch, so the drag's move events keep arriving.
return true;
}
public static String  _process_globals() throws Exception{
// Runs once per process: the database connection and all four timers outlive activity instances.
_sql1 = new SQL();
_timer1 = new Timer();
_waittimer = new Timer();
_waitadstimer = new Timer();
_adwaittimer = new Timer();
return "";
}
/**
 * Sets a panel background that shows _backp while pressed and _back otherwise.
 */
public static String  _setpanelback(PanelWrapper _bt,String _back,String _backp) throws Exception{
StateListDrawable _bd = null;
BitmapDrawable _b1 = null;
BitmapDrawable _b2 = null;
_bd = new StateListDrawable();
_b1 = new BitmapDrawable();
_b2 = new BitmapDrawable();
_b1.Initialize(Common.LoadBitmap(File.getDirAssets(),_back).getObject());
_b2.Initialize(Common.LoadBitmap(File.getDirAssets(),_backp).getObject());
_bd.Initialize();
// The pressed state must be added before the catch-all state, since the first matching state wins.
_bd.AddState(android.R.attr.state_pressed,_b2.getObject());
_bd.AddCatchAllState(_b1.getObject());
_bt.setBackground(_bd.getObject());
return "";
}
public static String  _showbeforads() throws Exception{
LabelWrapper _lbl = null;
int _ww = 0;
if (!mostCurrent._levpnlcover.IsInitialized()) { 
mostCurrent._levpnlcover.Initialize(mostCurrent.activityBA,"LevPnlCover");};
mostCurrent._levpnlcover.RemoveAllViews();
mostCurrent._levpnlcover.RemoveView();
// The cover spans the screen above the banner and a 5 dip margin, so the banner stays visible.
mostCurrent._activity.AddView((View)(mostCurrent._levpnlcover.getObject()),(int) (0),(int) (0),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_getadheight()-Common.DipToCurrent((int) (5))));
mostCurrent._levpnlcover.setColor(Colors.Black);
// The elevation lifts the cover above the board layers and the button bar.
mostCurrent._levpnlcover.setElevation((float) (Common.DipToCurrent((int) (5))));
_lbl = new LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
_lbl.setText(BA.ObjectToCharSequence("\u0631\u0627\u0626\u0639 \u0644\u0642\u062f \u0627\u062a\u0645\u0645\u062a \u0627\u0644\u0645\u0631\u062d\u0644\u0629 \u064a\u0631\u062c\u064a \u0627\u0644\u0627\u0646\u062a\u0638\u0627\u0631"));
_lbl.setColor(Colors.Transparent);
_lbl.setTextColor(Colors.White);
_lbl.setGravity(Bit.Or(Gravity.CENTER_VERTICAL,Gravity.CENTER_HORIZONTAL));
_lbl.setTypeface(TypefaceWrapper.LoadFromAssets("droidnaskh-bold.ttf"));
// Centers the 60 dip label in the cover.
_ww = (int) (Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_getadheight()-Common.DipToCurrent((int) (5))-Common.DipToCurrent((int) (60)));
mostCurrent._levpnlcover.AddView((View)(_lbl.getObject()),Common.DipToCurrent((int) (5)),(int) (_ww/(double)2),(int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (10))),Common.DipToCurrent((int) (60)));
// The result is not needed, because the call also sets the size on the label.
_checkmyfontsize(_lbl);
// WaitAdsTimer is created once with a 4 s interval, and its tick disables it.
if (!_waitadstimer.IsInitialized()) { 
_waitadstimer.Initialize(processBA,"WaitAdsTimer",(long)(4000));};
_waitadstimer.setEnabled(true);
return "";
}
public static String  _timer1_tick() throws Exception{
// Example: 75 ticks show as 0075.
_timercount = (int) (_timercount+1);
mostCurrent._lbl2.setText(BA.ObjectToCharSequence(Common.NumberFormat2(_timercount,(int) (4),(int) (0),(int) (0),false)));
return "";
}
/**
 * One-shot tick. If the interstitial is ready, it is shown and the cover removed; _iad_adclosed
 * then loads the next level. Otherwise the cover goes and the next level loads at once.
 */
public static String  _waitadstimer_tick() throws Exception{
// Disabled first, so it fires once per cover.
_waitadstimer.setEnabled(false);
mostCurrent._levpnlcover.RemoveAllViews();
mostCurrent._levpnlcover.RemoveView();
if (mostCurrent._iad.getReady()) { 
mostCurrent._iad.Show(mostCurrent.activityBA);
 }else {
_loadwork(mostCurrent._datamod._levelid);
 };
return "";
}
/**
 * One-shot delay of 1 s after a win before the next level loads.
 */
public static String  _waittimer_tick() throws Exception{
_waittimer.setEnabled(false);
_loadwork(mostCurrent._datamod._levelid);
return "";
}
/**
 * Stars: the best move count or fewer gives 3, one or two over gives 2, and more gives 1. The
 * result is written to the level's row, then _levelid moves on and is saved as LastLevel before
 * _checkads, whose timers load it.
 */
public static String  _winsub() throws Exception{
Map _map1 = null;
_timer1.setEnabled(false);
if (_soundstate==1) { 
mostCurrent._media2.Play();
 };
// Example with a best of 10: 10 moves give 3 stars, 11 or 12 give 2, and 13 gives 1.
if (_movecounter<=_workmove) { 
_mystars = (int) (3);
 }else if(_movecounter<_workmove+3) { 
_mystars = (int) (2);
 }else {
_mystars = (int) (1);
 };
_map1 = new Map();
_map1.Initialize();
// Four separate UPDATEs on the row with this id: finish, stars, seconds and moves.
_map1.Put((Object)("id"),(Object)(mostCurrent._datamod._levelid));
mostCurrent._dbutils._updaterecord(mostCurrent.activityBA,_sql1,"flevel","finish",(Object)(1),_map1);
mostCurrent._dbutils._updaterecord(mostCurrent.activityBA,_sql1,"flevel","stars",(Object)(_mystars),_map1);
mostCurrent._dbutils._updaterecord(mostCurrent.activityBA,_sql1,"flevel","mtime",(Object)(_timercount),_map1);
mostCurrent._dbutils._updaterecord(mostCurrent.activityBA,_sql1,"flevel","moves",(Object)(_movecounter),_map1);
// Advanced with no upper check; _loadwork wraps ids above the maximum back to 1 when the next
// level loads.
mostCurrent._datamod._levelid = (int) (mostCurrent._datamod._levelid+1);
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"LastLevel",BA.NumberToString(mostCurrent._datamod._levelid));
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
_checkads();
return "";
}
}
