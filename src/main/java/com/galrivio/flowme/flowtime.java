/*
 * Runs a timed challenge of a path-drawing puzzle. The player picks a time limit, then solves
 * levels read from a local SQLite table one after another until a one-second countdown reaches
 * zero, and the number solved is kept as a best score per challenge. The Android lifecycle methods
 * at the top hand control to the B4A runtime object processBA, which raises named events that
 * reach the static underscore methods below. Those methods share static state, above all the
 * per-cell arrays _bstate, _bcolor and _mainplayr indexed row*_celldim+column. The order is:
 * _globals, then _activity_create (which sets screen sizes via _adjustscreen), then _loadplayer
 * per level, then touch handling, which ends each solved level through WinSub.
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
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * One instance is live at a time. Static fields hold the game state so that event handlers, timers
 * and a recreated instance all reach the same data, while views are reached through mostCurrent.
 */
public class flowtime extends Activity implements B4AActivity{
	/**
	 * The instance in front. onCreate and onResume set it, and onPause clears it unless dontPause
	 * is set. Every static handler dereferences it, so those handlers assume an instance is
	 * running.
	 */
	public static flowtime mostCurrent;
	/**
	 * Reset to false by each onCreate and set by WaitForLayout once the layout has a width, so
	 * afterFirstLayout runs once per created instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create event of the process has been raised. It is
	 * passed to that handler as its FirstTime argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime, built only by the first onCreate of the process. Later instances reuse
	 * it, so timers and event names registered on it stay valid when the activity is recreated,
	 * for example on rotation.
	 */
	public static BA processBA;
	/**
	 * Per-instance runtime, created in afterFirstLayout. It is null before that, and onResume
	 * relies on this to tell a first start from a return.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Built lazily by addMenuItem and read in onCreateOptionsMenu. Items appear in the menu in the
     * order they were added.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	/**
	 * Both flags are read in onCreate before setContentView, because window features can only be
	 * requested before content is set.
	 */
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. A newer instance finishes it in
     * onCreate, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves mostCurrent and the paused flag
     * unchanged.
     */
    public static boolean dontPause;
    /**
     * Returns the class object. _waitadstimer_tick passes it so that Remove_Pnl is called on this
     * activity.
     */
    public static Class<?> getObject() {
		return flowtime.class;
	}
	/**
	 * Caches whether the keypress handler exists. It stays null until the first key press, so the
	 * lookup runs at most once per instance.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	
	

    /**
     * onCreate: the first instance of the process creates processBA, maps event names to methods
     * with loadHtSubs and records the display density. Any later instance finishes the instance
     * held in previousOne instead. It then sets up the window, installs an empty BALayout and
     * hands a WaitForLayout to the starter helper. Only when that call returns true is the
     * WaitForLayout also posted here after 5 ms. Building the UI is deferred to afterFirstLayout
     * because sizes are unknown until the first layout pass.
     */
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(getApplicationContext(), null, null, "com.galrivio.flowme", "com.galrivio.flowme.flowtime");
			processBA.loadHtSubs(this.getClass());
	        // The density is stored globally once, so BALayout can turn dip values into pixels for
	        // every later instance.
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// The check p != this skips the case where the same instance is created again.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (flowtime).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout clears the flag, after
        // activity_create has been raised.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		
		// Drops the reference to the previous instance's BA before the layout exists.
		// afterFirstLayout sets the new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Cleared so that this instance's WaitForLayout is not skipped because of a flag left set
		// by an older instance.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Builds the per-instance runtime once real sizes are known. It then raises the events in a
	 * fixed order: globals, activity_create with isFirst, then activity_resume. It returns early
	 * if another instance became current in the meantime.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.galrivio.flowme", "com.galrivio.flowme.flowtime");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids start again from zero for every instance.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.galrivio.flowme.flowtime", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come first, then the "globals" event, which calls _globals and creates
        // the view wrappers. activity_create initializes those wrappers, so it must run after
        // both.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (flowtime) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again because the activity_create handler can start another activity and so
		// replace mostCurrent.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (flowtime) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the options menu is rebuilt through reflection, so menu items added
        // during activity_create are shown.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
        }
    }
    /**
     * Only queues the item. The menu itself is built later by onCreateOptionsMenu.
     */
    @Override
	 public void addMenuItem(B4AMenuItem item) {
		 if (menuItems == null)
			 menuItems = new ArrayList<B4AMenuItem>();
		 menuItems.add(item);
	 }
	 /**
	  * Enables the action-bar home button through reflection, and only when an
	  * activity_actionbarhomeclick handler exists. A hook that returns true replaces the default
	  * menu. Otherwise each queued item is added with its title, an optional icon, optional
	  * action-bar placement and a click listener. With no queued items it returns false, so no
	  * menu is shown.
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
                    // Passes 1, the value of MenuItem.SHOW_AS_ACTION_IF_ROOM, so the item goes on
                    // the action bar only when there is space.
                    android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			 // The event name is lowercased with BA.cul so it matches the lowercased handler names
			 // used for lookup.
			 mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		 }
        
		return true;
	 }   
	 /**
	  * The home button press is turned into activity_actionbarhomeclick and marked handled. Every
	  * other item goes to the default handling, and clicks on queued items reach their own
	  * listeners.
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
         * Always returns true, so the menu is shown whatever the hook does with it.
         */
        @Override
        public boolean onPrepareOptionsMenu(android.view.Menu menu) {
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
        /**
         * Raised only when a handler exists, so the focus state is not sent to a missing handler.
         */
        @Override
        public void onWindowFocusChanged(boolean hasFocus) {
       	 super.onWindowFocusChanged(hasFocus);
       	if (processBA.subExists("activity_windowfocuschanged"))
       		processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
        }
    	/**
    	 * One listener per menu item. It raises eventName_click with the item title as the sender
    	 * and always reports the click as handled.
    	 */
    	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
    		private final String eventName;
    		public B4AMenuItemsClickListener(String eventName) {
    			this.eventName = eventName;
    		}
    		@Override
    		public boolean onMenuItemClick(android.view.MenuItem item) {
				processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
				return true;
    		}
    	}
         /**
          * A hook that returns true consumes the key. Otherwise, when activity_keypress exists,
          * the back key on API 18 and later is posted to the handler and consumed at once, so the
          * event runs after this callback returns. Other keys run synchronously and are consumed
          * only when the handler result says so. Every other case falls through to the default
          * handling.
          */
         @Override
       	 public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
            if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
                return true;
       		if (onKeySubExist == null)
       			onKeySubExist = processBA.subExists("activity_keypress");
       		if (onKeySubExist) {
	       		if (keyCode == android.view.KeyEvent.KEYCODE_BACK &&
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
		 				/**
		 				 * Raises activity_keypress with the key code. A result of true or null
		 				 * consumes the key. A false result for the back key finishes the activity
		 				 * here, because the key was already consumed and the default back action
		 				 * will not run. A false result for any other key returns false.
		 				 */
		 				private class HandleKeyDelayed implements Runnable {
			        	int kc;
			        	@Override
						public void run() {
							runDirectly(kc);
			        	}
			        	public boolean runDirectly(int keyCode) {
							Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
							if (res == null || res == true) {
			                    return true;
			                }
			                else if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
								finish();
								return true;
							}
							return false;
			        		
			        	}
		        }
		/**
		 * Same pattern as onKeyDown, without the delayed path: a hook returning true, or an
		 * activity_keyup result of true or null, consumes the key.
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
		 * setIntent makes later getIntent calls return the new intent rather than the one that
		 * started the activity.
		 */
		@Override
		public void onNewIntent(android.content.Intent intent) {
            super.onNewIntent(intent);
			this.setIntent(intent);
            processBA.runHook("onnewintent", this, new Object[] {intent});
            }
        /**
         * Does nothing when _activity is null (afterFirstLayout never ran) or when this is not the
         * current instance. Otherwise it raises activity_pause with isFinishing as UserClosed,
         * then clears mostCurrent and marks the runtime paused unless dontPause is set. An
         * instance that is not finishing is kept in previousOne, so a newer instance can finish
         * it.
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
                BA.LogInfo("** Activity (flowtime) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
            else
                BA.LogInfo("** Activity (flowtime) Pause event (activity is not paused). **");
            if (mostCurrent != null)
                processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
            if (!dontPause) {
                processBA.setActivityPaused(true);
                mostCurrent = null;
            }

            if (!activityBA.activity.isFinishing())
				previousOne = new WeakReference<Activity>(this);
            anywheresoftware.b4a.Msgbox.isDismissing = false;
            processBA.runHook("onpause", this, null);
		}

		/**
		 * Clears previousOne, so a later onCreate has no instance left to finish.
		 */
		@Override
		public void onDestroy() {
            super.onDestroy();
			previousOne = null;
            processBA.runHook("ondestroy", this, null);
		}
        /**
         * The resume event is posted rather than raised here, so it runs after onResume returns.
         * On a first start activityBA is still null, and afterFirstLayout raises the resume event
         * itself.
         */
        @Override 
		public void onResume() {
			super.onResume();
            mostCurrent = this;
            anywheresoftware.b4a.Msgbox.isDismissing = false;
            if (activityBA != null) { //null until afterFirstLayout has run
            	ResumeMessage rm = new ResumeMessage(mostCurrent);
            	BA.handler.post(rm);
            }
            processBA.runHook("onresume", this, null);
		}
         /**
          * Holds the instance only weakly. When it runs, it does nothing if that instance is no
          * longer current, for example when the activity paused again or was replaced before the
          * message ran.
          */
         private static class ResumeMessage implements Runnable {
        	 private final WeakReference<Activity> activity;
        	 public ResumeMessage(Activity activity) {
        		 this.activity = new WeakReference<Activity>(activity);
        	 }
			@Override
			public void run() {
				flowtime current = mostCurrent;
				if (current == null || current != activity.get())
					return;
                processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (flowtime) Resume **");
		        if (current == mostCurrent)
		            processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
			}
        	 
         }
		/**
		 * The result goes first to processBA, which routes it to any pending result callback, and
		 * then to the hook with the request and result codes.
		 */
		@Override
		protected void onActivityResult(int requestCode, int resultCode,
			    android.content.Intent data) {
			processBA.onActivityResult(requestCode, resultCode, data);
            processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
		}
		/**
		 * Raises the "globals" event, which runs _globals and resets the per-instance state.
		 */
		private static void initializeGlobals() {
			processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
		}
        /**
         * Raises one activity_permissionresult event per permission. A result of 0
         * (PERMISSION_GRANTED) becomes true. The arrays are read in parallel by index.
         */
        @Override
        public void onRequestPermissionsResult(int requestCode,
            String[] permissions, int[] grantResults) {
            for (int i = 0;i < permissions.length;i++) {
            	Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
                processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
            }
            
        }
        /**
         * Calls initializeProcessGlobals on the class named main in the app package, found through
         * reflection. Any failure is rethrown unchecked, which stops activity creation.
         */
        public static void initializeProcessGlobals() {
            try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

public anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
public static anywheresoftware.b4a.objects.Timer _timer1 = null;
public static anywheresoftware.b4a.objects.Timer _giftimer = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlcontainer = null;
/**
 * Side of one cell in pixels, set by _adjustlayout as _cwe/_celldim, for example 600/5 = 120.
 * Every drawing and hit-test method scales cell positions by it.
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
/**
 * Tag of the last panel found by _getpanel.
 */
public static int _movepaneltag = 0;
public static String[] _mymovedir = null;
public static boolean _foundpanel = false;
/**
 * Board width in pixels, set by _adjustscreen. _adjustlayout copies it into _che, so the board is
 * always square.
 */
public static double _cwe = 0;
public static double _che = 0;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvstest = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlgrid = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvgrid = null;
/**
 * Per-cell occupancy: 1 for an endpoint or path cell, 0 for an empty one. The array holds 250
 * cells indexed row*_celldim+column and is cleared by _loadplayer. Boards there are at most 5x5,
 * so at most 25 entries are in use.
 */
public static int[] _bstate = null;
/**
 * Colour last drawn in each cell. _deletecolor leaves it unchanged, so a cell whose state is 0 can
 * still hold an old colour, and callers test _bstate first.
 */
public static int[] _bcolor = null;
/**
 * 1 marks an endpoint cell placed by _addplayer. Endpoints are redrawn and stay occupied when
 * _deletecolor erases their path.
 */
public static int[] _mainplayr = null;
/**
 * Number of colours in the current level, counted while _loadplayer reads the paths. Colour
 * indexes run from 1 to this value.
 */
public static int _playerno = 0;
/**
 * Per colour index, 1 once that colour's path joins its two endpoints. _checkplayerstate reports a
 * win only when every index from 1 to _playerno is 1.
 */
public static int[] _colorcomplete = null;
public static int _blockdim = 0;
public static int[] _playrcolor = null;
/**
 * Palette filled by _loadcolors at indexes 1 to 16. The nth path of a level is drawn in the colour
 * at index n.
 */
public static int[] _colorcode = null;
public anywheresoftware.b4a.objects.LabelWrapper _datalbl = null;
public anywheresoftware.b4a.objects.LabelWrapper _datalbl2 = null;
/**
 * _youcandraw is true while a drag may extend a path. _drawfinish is true once that drag reached
 * the matching endpoint, which decides whether touch-up erases the path.
 */
public static boolean _youcandraw = false;
public static boolean _drawfinish = false;
public static int _drawcolor = 0;
/**
 * Cell under the current touch, the cell where the drag started, and the previous cell of the path
 * being drawn. Each is an index in row*_celldim+column form.
 */
public static int _workblock = 0;
public static int _startblock = 0;
public static int _lastblock = 0;
/**
 * Board side in cells, copied from the level data. Grid, hit testing and cell-to-pixel conversion
 * all divide or loop by it.
 */
public static int _celldim = 0;
public static double _linedim = 0;
public anywheresoftware.b4a.objects.ImageViewWrapper _moveimg = null;
public anywheresoftware.b4a.objects.MediaPlayerWrapper _media1 = null;
public anywheresoftware.b4a.objects.MediaPlayerWrapper _media2 = null;
/**
 * Board side and best move count read from the level record. The move count is only displayed.
 */
public static int _workcellno = 0;
public static int _workmove = 0;
public static int _timercount = 0;
/**
 * Counts drags started on a coloured cell. _loadplayer resets it for each level.
 */
public static int _movecounter = 0;
public static int _worktop = 0;
/**
 * 1 means sound on. Button 4 toggles it, and it gates both sound effects.
 */
public static int _soundstate = 0;
public static int _mystars = 0;
public anywheresoftware.b4a.objects.PanelWrapper _bpnl = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _animimg = null;
public static int _animcounter = 0;
public static int _animcounter2 = 0;
public static anywheresoftware.b4a.objects.Timer _effecttimer = null;
public static anywheresoftware.b4a.objects.Timer _effecttimer2 = null;
public anywheresoftware.b4a.objects.PanelWrapper _winpnl = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _effimg = null;
public static int _effcount = 0;
/**
 * Bridge cells of the current level. Bridge cells are stored from index 1 to _bridgeno, so a path
 * may cross another path there.
 */
public static boolean _levelhavebridge = false;
public static int _bridgeno = 0;
public static int[] _bridgeblock = null;
public static anywheresoftware.b4a.objects.Timer _waitadstimer = null;
/**
 * Id of the level on screen. _loadwork keeps it between 1 and 3090, and each solved level moves it
 * forward by one.
 */
public static int _timerlevelid = 0;
public static int _solvedcount = 0;
/**
 * Seconds left in the running challenge. _timer1_tick decrements it, and _activity_resume restarts
 * the countdown only while it is above 0.
 */
public static int _timervalue = 0;
/**
 * Index of the chosen challenge, 0 to 5. It selects the entries in _lbldata and _lbldatavalue and
 * forms the TimeScore:<index> setting key.
 */
public static int _timervalueid = 0;
public anywheresoftware.b4a.objects.PanelWrapper _selectpnl = null;
public static String[] _lbldata = null;
public static int[] _lbldatavalue = null;
public static int _realfirstblock = 0;
public anywheresoftware.b4a.objects.PanelWrapper _levpnlcover = null;
public anywheresoftware.b4a.objects.PanelWrapper _levpnl = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper _adview1 = null;
public static anywheresoftware.b4a.objects.Timer _adwaittimer = null;
public static anywheresoftware.b4a.objects.Timer _iadwaittimer = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper _iad = null;
public com.galrivio.flowme.main _main = null;
public com.galrivio.flowme.flowwork _flowwork = null;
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
/**
 * Creates the timer and database wrappers once per process. They get their event names and
 * intervals later, in _activity_create.
 */
public static String _process_globals() throws Exception{
_sql1 = new anywheresoftware.b4a.sql.SQL();
_timer1 = new anywheresoftware.b4a.objects.Timer();
_giftimer = new anywheresoftware.b4a.objects.Timer();
_effecttimer = new anywheresoftware.b4a.objects.Timer();
_effecttimer2 = new anywheresoftware.b4a.objects.Timer();
_waitadstimer = new anywheresoftware.b4a.objects.Timer();
_adwaittimer = new anywheresoftware.b4a.objects.Timer();
_iadwaittimer = new anywheresoftware.b4a.objects.Timer();
return "";
}
/**
 * Sets up the screen once per created instance. _adjustscreen must run before any level loads
 * because it sets _worktop and _cwe. The palette is loaded, the two sounds come from the assets,
 * and the level database is opened from internal storage. Finally the interstitial ad is requested
 * and the banner is placed at the bottom.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"back1.jpg").getObject()));
mostCurrent._media1.Initialize();
mostCurrent._media1.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"e2.ogg");
mostCurrent._media2.Initialize();
mostCurrent._media2.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"s1.ogg");
// The last argument is False, so the database is not created when the file is missing and level
// queries need an existing fldata.db.
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"fldata.db",anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlcontainer.Initialize(mostCurrent.activityBA,"");
mostCurrent._pnlgrid.Initialize(mostCurrent.activityBA,"");
// Each tick takes one second off _timervalue. The timer runs only between the start of a challenge
// and the end of its countdown.
_timer1.Initialize(processBA,"Timer1",(long) (1000));
_giftimer.Initialize(processBA,"GifTimer",(long) (200));
_giftimer.setEnabled(Common.False);
mostCurrent._winpnl.Initialize(mostCurrent.activityBA,"");
_adjustscreen();
_loadcolors();
mostCurrent._moveimg.Initialize(mostCurrent.activityBA,"");
mostCurrent._moveimg.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"img/circle.png").getObject()));
mostCurrent._moveimg.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_effecttimer.Initialize(processBA,"EffectTimer",(long) (10000));
_effecttimer2.Initialize(processBA,"EffectTimer2",(long) (100));
mostCurrent._effimg.Initialize(mostCurrent.activityBA,"");
mostCurrent._iad.Initialize(mostCurrent.activityBA,"iad",mostCurrent._starter._interstitial_ad);
mostCurrent._iad.LoadAd(mostCurrent.activityBA);
mostCurrent._adview1.Initialize2(mostCurrent.activityBA,"BannerAd",mostCurrent._starter._banner_ad,mostCurrent._adview1.SIZE_SMART_BANNER);
// The banner top is the full height minus the ad height, so it sits on the bottom edge. For
// example, a 1920 px screen with a 150 px ad gives a top of 1770.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._adview1.getObject()),(int) (0),(int) (Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_getadheight()),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),_getadheight());
mostCurrent._adview1.LoadAd();
return "";
}
/**
 * The countdown stops while the activity is paused; _activity_resume runs it again while time is
 * left.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
_keepscreenon(Common.False);
_timer1.setEnabled(Common.False);
// Players are released only when the user closes the activity. A plain pause keeps them loaded for
// the return.
if (_userclosed) { 
mostCurrent._media1.Release();
mostCurrent._media2.Release();
 };
return "";
}
/**
 * Restarts the countdown and keeps the screen awake only while seconds remain, so an expired
 * challenge stays stopped after a return.
 */
public static String  _activity_resume() throws Exception{
if (_timervalue>0) { 
_timer1.setEnabled(Common.True);
_keepscreenon(Common.True);
 };
return "";
}
/**
 * Draws the bridge image over one cell. The scan finds the row whose index range holds the cell,
 * the column is the index minus row*_celldim, and the image is stretched to the cell square. For
 * example, cell 13 on a 5-wide board is row 2, column 3, drawn at left 3*_blockd and top
 * 2*_blockd.
 */
public static String  _addbridge(int _workbriged) throws Exception{
int _xpos = 0;
int _ypos = 0;
int _onot = 0;
int _no = 0;
int _myon = 0;
int _left = 0;
int _top = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _mybit = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r = null;
_xpos = 0;
_ypos = 0;
_onot = 0;
// find the row of the block
{
final int step3 = 1;
final int limit3 = (int) (_celldim-1);
for (_no = (int) (0); (step3 > 0 && _no <= limit3) || (step3 < 0 && _no >= limit3); _no = ((int)(0 + _no + step3))) {
{
final int step4 = 1;
final int limit4 = (int) (_celldim-1);
for (_myon = (int) (0); (step4 > 0 && _myon <= limit4) || (step4 < 0 && _myon >= limit4); _myon = ((int)(0 + _myon + step4))) {
if (_workbriged==_celldim*_no+_myon) { 
_onot = (int) (1);
_ypos = _no;
if (true) break;
 };
 }
};
// Leaves the outer loop once the inner loop found the row.
if (_onot==1) { 
if (true) break;};
 }
};
_xpos = (int) (_workbriged-(_ypos*_celldim));
_top = (int) (_ypos*_blockd);
_left = (int) (_xpos*_blockd);
_mybit = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_mybit.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bridge.png");
_r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_r.Initialize(_left,_top,(int) (_left+_blockd),(int) (_top+_blockd));
// A null source rectangle draws the whole bitmap, scaled into _r.
mostCurrent._cvstest.DrawBitmap((android.graphics.Bitmap)(_mybit.getObject()),(android.graphics.Rect)(Common.Null),_r.getObject());
// The container is invalidated so the canvas drawing shows on screen.
mostCurrent._pnlcontainer.Invalidate();
return "";
}
/**
 * Places an endpoint: a filled circle of radius 0.4*_blockd at the cell centre, then marks the
 * cell occupied, coloured and as an endpoint. For example, with _blockd 120 and _celldim 5, cell 7
 * (row 1, column 2) gets its centre at (300, 180) with radius 48.
 */
public static String  _addplayer(int _blockno,int _color) throws Exception{
int _xpos = 0;
int _ypos = 0;
int _onot = 0;
int _no = 0;
int _myon = 0;
_xpos = 0;
_ypos = 0;
_onot = 0;
// find the row of the block
{
final int step3 = 1;
final int limit3 = (int) (_celldim-1);
for (_no = (int) (0); (step3 > 0 && _no <= limit3) || (step3 < 0 && _no >= limit3); _no = ((int)(0 + _no + step3))) {
{
final int step4 = 1;
final int limit4 = (int) (_celldim-1);
for (_myon = (int) (0); (step4 > 0 && _myon <= limit4) || (step4 < 0 && _myon >= limit4); _myon = ((int)(0 + _myon + step4))) {
if (_blockno==_celldim*_no+_myon) { 
_onot = (int) (1);
_ypos = _no;
if (true) break;
 };
 }
};
if (_onot==1) { 
if (true) break;};
 }
};
_xpos = (int) (_blockno-(_ypos*_celldim));
mostCurrent._cvstest.DrawCircle((int) (_xpos*_blockd+_blockd/(double)2),(int) (_ypos*_blockd+_blockd/(double)2),(float) (_blockd*0.4),_color,Common.True,(float) (Common.DipToCurrent((int) (10))));
mostCurrent._pnlcontainer.Invalidate();
_bstate[_blockno] = (int) (1);
_bcolor[_blockno] = _color;
_mainplayr[_blockno] = (int) (1);
return "";
}
/**
 * Rebuilds the board for the current _celldim. It detaches and re-adds the grid panel, draws
 * _celldim+1 lines in each direction on it, then adds the transparent drawing panel over it at the
 * same place and routes raw touches there. It must run after _celldim is set and before any
 * _addplayer, because it sets _blockd and creates the _cvstest canvas.
 */
public static String  _adjustlayout() throws Exception{
int _no = 0;
float _p = 0f;
float _p2 = 0f;
float _lw = 0f;
anywheresoftware.b4a.agraham.reflection.Reflection _ref = null;
_xgap = (float) (((Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.05)/(double)2));
_che = _cwe;
_blockd = _cwe/(double)_celldim;
// RemoveView detaches each panel from its parent so the AddView below does not fail on a view that
// already has a parent.
mostCurrent._pnlcontainer.RemoveAllViews();
mostCurrent._pnlcontainer.RemoveView();
mostCurrent._pnlgrid.RemoveAllViews();
mostCurrent._pnlgrid.RemoveView();
// The board is centred horizontally (left = 50%x - _cwe/2) and starts at _worktop, below the two
// labels.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlgrid.getObject()),(int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)2-_cwe/(double)2),_worktop,(int) (_cwe),(int) (_che));
mostCurrent._pnlgrid.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (150),(int) (0),(int) (0),(int) (0)));
mostCurrent._cvgrid.Initialize((android.view.View)(mostCurrent._pnlgrid.getObject()));
_p = 0f;
_p2 = 0f;
// grid line width
_lw = (float) (_cwe*0.005);
{
final int step12 = 1;
final int limit12 = _celldim;
_no = (int) (0) ;
for (;(step12 > 0 && _no <= limit12) || (step12 < 0 && _no >= limit12) ;_no = ((int)(0 + _no + step12))  ) {
// The first line moves in by half its width and the last by its full width so both stay inside the
// panel. For example, with _cwe 600 and 5 cells, _lw is 3 and the lines fall at 1.5, 120, 240,
// 360, 480 and 597.
_p = (float) (_blockd*_no);
if (_no==0) { 
_p = (float) (_p+_lw/(double)2);};
if (_no==_celldim) { 
_p = (float) (_p-_lw);};
mostCurrent._cvgrid.DrawLine(_p,(float) (0),_p,(float) (_cwe),anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (200),(int) (255),(int) (255),(int) (204)),_lw);
_p2 = (float) (_blockd*_no);
if (_no==0) { 
_p2 = (float) (_p2+_lw/(double)2);};
if (_no==_celldim) { 
_p2 = (float) (_p2-_lw);};
mostCurrent._cvgrid.DrawLine((float) (0),_p2,(float) (_cwe),_p2,anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (200),(int) (255),(int) (255),(int) (204)),_lw);
 }
};
mostCurrent._pnlgrid.Invalidate();
// Added after the grid panel, so it lies on top and receives the touches while the grid shows
// through its transparent background.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlcontainer.getObject()),(int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)2-_cwe/(double)2),_worktop,(int) (_cwe),(int) (_che));
mostCurrent._pnlcontainer.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._pnlcontainer.setTag((Object)(0));
mostCurrent._cvstest.Initialize((android.view.View)(mostCurrent._pnlcontainer.getObject()));
// A reflection-set listener delivers raw action codes and coordinates to PnlContainerTouch_Touch,
// which lets the handler follow a drag cell by cell.
_ref = new anywheresoftware.b4a.agraham.reflection.Reflection();
_ref.Target = (Object)(mostCurrent._pnlcontainer.getObject());
_ref.SetOnTouchListener(processBA,"PnlContainerTouch_Touch");
return "";
}
/**
 * Builds the fixed parts of the screen once. Two text rows at the top, whose font size comes from
 * _checkmyfontsize on a sample string, set _worktop to the top of the board. The board width then
 * shrinks to fit the height left above the ad. Below the board sits a bar of four equally spaced
 * square buttons, whose clicks go to ButtonPnl with tags 1 to 4.
 */
public static String  _adjustscreen() throws Exception{
PanelWrapper _p = null;
int _sh = 0;
int _nosize = 0;
int _workleft = 0;
int _ctop = 0;
int _bsize = 0;
int _no = 0;
PanelWrapper _bp = null;
mostCurrent._datalbl.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._datalbl.getObject()),Common.DipToCurrent((int) (5)),Common.DipToCurrent((int) (2)),(int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (10))),Common.DipToCurrent((int) (40)));
mostCurrent._datalbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._datalbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._datalbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
mostCurrent._datalbl.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("droidnaskh-bold.ttf"));
// sample text used to size the font
mostCurrent._datalbl.setText(BA.ObjectToCharSequence("\u0627\u0644\u0645\u0633\u062a\u0648\u0649 : 1000 12x12"));
mostCurrent._datalbl.setText(BA.ObjectToCharSequence(mostCurrent._datalbl.getText()+" \u0623\u0641\u0636\u0644 \u062d\u0644 : 10 \u062e\u0637\u0648\u0627\u062a"));
// The size is measured with the sample text in place and then kept while the text is cleared.
// _datalbl2 copies the same size.
mostCurrent._datalbl.setTextSize((float) (_checkmyfontsize(mostCurrent._datalbl)));
mostCurrent._datalbl.setText(BA.ObjectToCharSequence(""));
_p = new PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
_worktop = (int) (mostCurrent._datalbl.getTop()+mostCurrent._datalbl.getHeight()+Common.DipToCurrent((int) (2)));
mostCurrent._datalbl2.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._datalbl2.getObject()),Common.DipToCurrent((int) (5)),_worktop,(int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (10))),Common.DipToCurrent((int) (40)));
mostCurrent._datalbl2.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._datalbl2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._datalbl2.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
mostCurrent._datalbl2.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("droidnaskh-bold.ttf"));
mostCurrent._datalbl2.setText(BA.ObjectToCharSequence(""));
mostCurrent._datalbl2.setTextSize(mostCurrent._datalbl.getTextSize());
mostCurrent._datalbl2.setText(BA.ObjectToCharSequence(""));
_worktop = (int) (mostCurrent._datalbl2.getTop()+mostCurrent._datalbl2.getHeight()+Common.DipToCurrent((int) (2)));
_sh = Common.DipToCurrent((int) (40));
_sh = (int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
_sh = (int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
// Height left for the board: full height minus the ad height minus 10dip. Only this last
// assignment to _sh is used below.
_sh = (int) (Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_getadheight()-Common.DipToCurrent((int) (10)));
// The board starts at 95% of the width and drops in 5dip steps until it is no taller than _sh. For
// example, width 1080 gives 1026, and with _sh 900 at density 3 (15 px steps) it stops at 891.
_cwe = Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.95;
// shrink the board until it fits above the ad
while (_cwe>_sh) {
_cwe = _cwe-Common.DipToCurrent((int) (5));
 }
;
mostCurrent._bpnl.Initialize(mostCurrent.activityBA,"");
// The bar sits 5dip below the board and is 15% of the width tall.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._bpnl.getObject()),(int) (0),(int) (_worktop+_cwe+Common.DipToCurrent((int) (5))),(int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)),(int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.15));
_nosize = mostCurrent._bpnl.getWidth();
_bsize = (int) (mostCurrent._bpnl.getHeight()*0.8);
_ctop = (int) (mostCurrent._bpnl.getHeight()*0.2/(double)2);
// equal gaps between and around the four buttons
_nosize = (int) ((_nosize-4*_bsize)/(double)5);
_workleft = _nosize;
{
final int step35 = 1;
final int limit35 = (int) (4);
_no = (int) (1) ;
for (;(step35 > 0 && _no <= limit35) || (step35 < 0 && _no >= limit35) ;_no = ((int)(0 + _no + step35))  ) {
_bp = new PanelWrapper();
_bp.Initialize(mostCurrent.activityBA,"ButtonPnl");
_bp.setTag((Object)(_no));
mostCurrent._bpnl.AddView((android.view.View)(_bp.getObject()),_workleft,_ctop,_bsize,_bsize);
// Button 4 is the sound toggle. It starts in the on state with a single image, which
// _buttonpnl_click swaps. Buttons 1 to 3 get a pressed and a normal image through _setpanelback.
if (_no==4) { 
_soundstate = (int) (1);
_bp.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"img/bt4.png").getObject()));
 }else {
_setpanelback(_bp,"img/bt"+BA.NumberToString(_no)+".png","img/bt"+BA.NumberToString(_no)+"-p.png");
 };
_workleft = (int) (_workleft+_bsize+_nosize);
 }
};
return "";
}
/**
 * One-shot: the timer disables itself before reloading the banner, so each failure triggers a
 * single retry.
 */
public static String  _adwaittimer_tick() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("17274497","Reload Banner",0);
_adwaittimer.setEnabled(Common.False);
mostCurrent._adview1.LoadAd();
return "";
}
public static String  _bannerad_adclosed() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("17340033","BannerAd_AdClosed",0);
return "";
}
public static String  _bannerad_adopened() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("17405569","BannerAd_AdOpened",0);
return "";
}
/**
 * A failed banner load is retried 30 seconds later through AdWaitTimer.
 */
public static String  _bannerad_failedtoreceivead(String _errorcode) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("17208961","BannerAd_FailedToReceiveAd ErrorCode="+_errorcode,0);
_adwaittimer.Initialize(processBA,"AdWaitTimer",(long) (30000));
_adwaittimer.setEnabled(Common.True);
return "";
}
public static String  _bannerad_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("17143425","BannerAd_ReceiveAd",0);
return "";
}
/**
 * Closes the activity from the close button on the challenge picker.
 */
public static String  _btclose_click() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("15242881","BtClose_Click",0);
mostCurrent._activity.Finish();
return "";
}
/**
 * Handles the three buttons on the end panel. The button is taken from Sender. switchObjectToInt
 * returns the position of its tag in the list, so tag 1 maps to case 0. Tag 1 closes the end panel
 * and opens the challenge picker, tag 2 copies the challenge id and score into fields of datamod,
 * and tag 3 closes the activity.
 */
public static String  _btend_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _pn = null;
_pn = new anywheresoftware.b4a.objects.ButtonWrapper();
_pn = (anywheresoftware.b4a.objects.ButtonWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
switch (BA.switchObjectToInt(_pn.getTag(),(int) (1),(int) (2),(int) (3))) {
case 0: {
mostCurrent._selectpnl.RemoveAllViews();
mostCurrent._selectpnl.RemoveView();
_showtimepnl();
 break; }
case 1: {
mostCurrent._datamod._timechaid = _timervalueid;
mostCurrent._datamod._timechascore = _solvedcount;
 break; }
case 2: {
mostCurrent._activity.Finish();
 break; }
}
;
return "";
}
/**
 * Handles the four buttons below the board. The tag order in switchObjectToInt is 2, 1, 3, 4, so
 * case 0 is tag 2 (next level), case 1 is tag 1 (previous level), case 2 is tag 3 (reload the
 * current level) and case 3 is tag 4 (sound toggle).
 */
public static String  _buttonpnl_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
switch (BA.switchObjectToInt(_p.getTag(),(int) (2),(int) (1),(int) (3),(int) (4))) {
case 0: {
_timerlevelid = (int) (_timerlevelid+1);
_loadwork(_timerlevelid);
 break; }
case 1: {
// On level 1 this passes 0 to _loadwork, which takes its id-0 branch and clamps _timerlevelid back
// to 1.
_timerlevelid = (int) (_timerlevelid-1);
_loadwork(_timerlevelid);
 break; }
case 2: {
mostCurrent._pnlcontainer.RemoveAllViews();
_loadwork(_timerlevelid);
 break; }
case 3: {
if (_soundstate==1) { 
_soundstate = (int) (0);
_p.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"img/bt4-p.png").getObject()));
 }else {
_soundstate = (int) (1);
_p.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"img/bt4.png").getObject()));
 };
 break; }
}
;
return "";
}
/**
 * Runs when a countdown ends. It counts finished challenges in the AdsCount-FlowTime setting. When
 * the new count is above 5 and the interstitial is ready, it shows the wait cover, stores 0 and
 * returns, and the end panel follows after the ad. When the ad is not ready it only requests one,
 * and the count is not saved, so the next finish tries again. For example, a stored 5 becomes 6
 * and triggers the ad.
 */
public static String  _checkads() throws Exception{
int _adscount = 0;
_adscount = (int) (Double.parseDouble(mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"AdsCount-FlowTime",BA.NumberToString(0)))+1);
anywheresoftware.b4a.keywords.Common.LogImpl("14980741","check ads :"+BA.NumberToString(_adscount),0);
if (_adscount>5) { 
if (mostCurrent._iad.getReady()) { 
_showbeforads();
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"AdsCount-FlowTime",BA.NumberToString(0));
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
if (true) return "";
 }else {
mostCurrent._iad.LoadAd(mostCurrent.activityBA);
 }
;
 }else {
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"AdsCount-FlowTime",BA.NumberToString(_adscount));
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
 };
_showtimeend();
return "";
}
// Returns the index (row*celldim+column) of the cell under the given point.
public static int  _checkblock(float _xp,float _yp) throws Exception{
int _xs = 0;
int _cl = 0;
int _rw = 0;
_xs = (int) (0);
_cl = (int) (0);
_rw = (int) (0);
{
final int step3 = 1;
final int limit3 = (int) (_celldim-1);
for (_cl = (int) (0); (step3 > 0 && _cl <= limit3) || (step3 < 0 && _cl >= limit3); _cl = ((int)(0 + _cl + step3))) {
if (_xp>=(int) (_cl*_blockd) && _xp<=(int) (_cl*_blockd+_blockd)) { 
_xs = _cl;
if (true) break;
 };
 }
};
{
final int step8 = 1;
final int limit8 = (int) (_celldim-1);
for (_rw = (int) (0); (step8 > 0 && _rw <= limit8) || (step8 < 0 && _rw >= limit8); _rw = ((int)(0 + _rw + step8))) {
if (_yp>=(int) (_rw*_blockd) && _yp<=(int) (_rw*_blockd+_blockd)) { 
_xs = (int) (_xs+_rw*_celldim);
if (true) break;
 };
 }
};
if (true) return _xs;
return 0;
}
/**
 * Sets sizes 15 to 40 on the label in turn and measures the wrapped text height at each one. At
 * the first size whose height reaches the label height, it sets and returns that size minus 3. For
 * example, a 120 px label whose text first measures 120 px at size 28 gets size 25. When no size
 * fills the label, it returns 15.
 */
public static int  _checkmyfontsize(anywheresoftware.b4a.objects.LabelWrapper _lb) throws Exception{
anywheresoftware.b4a.objects.StringUtils _s = null;
int _myh = 0;
int _no = 0;
int _hh = 0;
_s = new anywheresoftware.b4a.objects.StringUtils();
_myh = 0;
_no = 0;
_hh = 0;
_myh = (int) (_lb.getHeight());
// grow the font until the text no longer fits, then step back
{
final int step10 = 1;
final int limit10 = (int) (40);
_no = (int) (15) ;
for (;(step10 > 0 && _no <= limit10) || (step10 < 0 && _no >= limit10) ;_no = ((int)(0 + _no + step10))  ) {
_lb.setTextSize((float) (_no));
_hh = (int) (_s.MeasureMultilineTextHeight((android.widget.TextView)(_lb.getObject()),BA.ObjectToCharSequence(_lb.getText())));
if (_hh>=_myh) { 
_no = (int) (_no-3);
_lb.setTextSize((float) (_no));
if (true) return _no;
 };
 }
};
if (true) return (int) (15);
return 0;
}
/**
 * Returns false when any child panel of the container, other than the one tagged _mytag, spans
 * _xpos horizontally and has its top exactly at _ypos. Otherwise it returns true. _checkmyy is the
 * same test with the axes swapped.
 */
public static boolean  _checkmyx(float _xpos,float _ypos,int _mytag) throws Exception{
int _no = 0;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
_no = 0;
{
final int step2 = 1;
final int limit2 = (int) (mostCurrent._pnlcontainer.getNumberOfViews()-1);
_no = (int) (0) ;
for (;(step2 > 0 && _no <= limit2) || (step2 < 0 && _no >= limit2) ;_no = ((int)(0 + _no + step2))  ) {
if (mostCurrent._pnlcontainer.GetView(_no).getObjectOrNull() instanceof android.view.ViewGroup) { 
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.setObject((android.view.ViewGroup)(mostCurrent._pnlcontainer.GetView(_no).getObject()));
if (_xpos>=_p.getLeft() && _xpos<=(_p.getLeft()+_p.getWidth())) { 
if (_p.getTag().equals((Object)(_mytag))==Common.False && _p.getTop()==_ypos) { 
if (true) return Common.False;
 };
 };
 };
 }
};
if (true) return Common.True;
return false;
}
public static boolean  _checkmyy(float _xpos,float _ypos,int _mytag) throws Exception{
int _no = 0;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
_no = 0;
{
final int step2 = 1;
final int limit2 = (int) (mostCurrent._pnlcontainer.getNumberOfViews()-1);
_no = (int) (0) ;
for (;(step2 > 0 && _no <= limit2) || (step2 < 0 && _no >= limit2) ;_no = ((int)(0 + _no + step2))  ) {
if (mostCurrent._pnlcontainer.GetView(_no).getObjectOrNull() instanceof android.view.ViewGroup) { 
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.setObject((android.view.ViewGroup)(mostCurrent._pnlcontainer.GetView(_no).getObject()));
if (_ypos>=_p.getTop() && _ypos<=(_p.getTop()+_p.getHeight())) { 
if (_p.getTag().equals((Object)(_mytag))==Common.False && _p.getLeft()==_xpos) { 
if (true) return Common.False;
 };
 };
 };
 }
};
if (true) return Common.True;
return false;
}
/**
 * Stops at the first colour from 1 to _playerno that is not yet joined. When all are joined,
 * WinSub is queued rather than called, so the next level loads after the current touch event has
 * finished.
 */
public static String  _checkplayerstate() throws Exception{
int _no = 0;
_no = 0;
{
final int step2 = 1;
final int limit2 = _playerno;
_no = (int) (1) ;
for (;(step2 > 0 && _no <= limit2) || (step2 < 0 && _no >= limit2) ;_no = ((int)(0 + _no + step2))  ) {
if (_colorcomplete[_no]==0) { 
if (true) return "";
 };
 }
};
// all colours connected
Common.CallSubDelayed(processBA,"","WinSub");
return "";
}
/**
 * Level fields are stored as Base64 text. This returns the UTF-8 string they decode to.
 */
public static String  _decrypt(String _str) throws Exception{
Base64 _b1 = null;
_b1 = new Base64();
if (true) return _b1.DecodeStoS(_str,"UTF8");
return "";
}
/**
 * Erases every cell whose colour matches. It draws a transparent rectangle over the cell and sets
 * its state to 0, then redraws any bridge on that cell. Endpoint cells get their circle back and
 * stay occupied, so only the path between them is lost. _bcolor is left unchanged for every cell.
 */
public static String  _deletecolor(int _mycolor) throws Exception{
int _no = 0;
anywheresoftware.b4a.objects.collections.Map _mp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r = null;
int _no2 = 0;
_no = 0;
{
final int step2 = 1;
final int limit2 = (int) (_celldim*_celldim-1);
_no = (int) (0) ;
for (;(step2 > 0 && _no <= limit2) || (step2 < 0 && _no >= limit2) ;_no = ((int)(0 + _no + step2))  ) {
if (_bcolor[_no]==_mycolor) { 
_mp = new anywheresoftware.b4a.objects.collections.Map();
_mp.Initialize();
_mp = _getblockxy2(_no);
_r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_r.Initialize((int) (BA.ObjectToNumber(_mp.Get((Object)("X")))),(int) (BA.ObjectToNumber(_mp.Get((Object)("Y")))),(int) (BA.ObjectToNumber(_mp.Get((Object)("X")))+_blockd),(int) (BA.ObjectToNumber(_mp.Get((Object)("Y")))+_blockd));
mostCurrent._cvstest.DrawRect((android.graphics.Rect)(_r.getObject()),anywheresoftware.b4a.keywords.Common.Colors.Transparent,Common.True,(float) (Common.DipToCurrent((int) (1))));
_bstate[_no] = (int) (0);
if (_levelhavebridge==Common.True) { 
{
final int step10 = 1;
final int limit10 = _bridgeno;
_no2 = (int) (1) ;
for (;(step10 > 0 && _no2 <= limit10) || (step10 < 0 && _no2 >= limit10) ;_no2 = ((int)(0 + _no2 + step10))  ) {
if (_no==_bridgeblock[_no2]) { 
_addbridge(_bridgeblock[_no2]); //redraw bridge
 };
 }
};
 };
mostCurrent._pnlcontainer.Invalidate();
if (_mainplayr[_no]==1) { //redraw player
mostCurrent._cvstest.DrawCircle((float) (BA.ObjectToNumber(_mp.Get((Object)("X")))+_blockd*0.5),(float) (BA.ObjectToNumber(_mp.Get((Object)("Y")))+0.5*_blockd),(float) (_blockd*0.4),_drawcolor,Common.True,(float) (Common.DipToCurrent((int) (10))));
_bstate[_no] = (int) (1);
 };
 };
 }
};
anywheresoftware.b4a.keywords.Common.LogImpl("16094874","dd",0);
mostCurrent._pnlcontainer.Invalidate();
return "";
}
/**
 * Ad height in pixels: 90dip on screens of 6 inches or more, otherwise 32dip in landscape and
 * 50dip in portrait. At density 3 these are 270, 96 and 150 px.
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
// Centre of the given cell.
public static anywheresoftware.b4a.objects.collections.Map  _getblockxy(int _wb) throws Exception{
anywheresoftware.b4a.objects.collections.Map _p = null;
int _no = 0;
int _cl = 0;
int _row = 0;
boolean _onnn = false;
_p = new anywheresoftware.b4a.objects.collections.Map();
_p.Initialize();
_p.Clear();
_no = 0;
_cl = 0;
_onnn = false;
{
final int step3 = 1;
final int limit3 = (int) (_celldim-1);
_no = (int) (0) ;
for (;(step3 > 0 && _no <= limit3) || (step3 < 0 && _no >= limit3) ;_no = ((int)(0 + _no + step3))  ) {
{
final int step4 = 1;
final int limit4 = (int) (_celldim-1);
_cl = (int) (0) ;
for (;(step4 > 0 && _cl <= limit4) || (step4 < 0 && _cl >= limit4) ;_cl = ((int)(0 + _cl + step4))  ) {
if (_wb==_celldim*_no+_cl) { 
_onnn = Common.True;
_row = _no;
if (true) break;
 };
 }
};
if (_onnn==Common.True) { 
if (true) break;};
 }
};
_cl = (int) (_wb-_celldim*_row);
_p.Put((Object)("X"),(Object)((float) (_cl*_blockd+_blockd*0.5)));
_p.Put((Object)("Y"),(Object)((float) (_row*_blockd+_blockd*0.5)));
if (true) return _p;
return null;
}
// Top-left corner of the given cell.
public static anywheresoftware.b4a.objects.collections.Map  _getblockxy2(int _wb) throws Exception{
anywheresoftware.b4a.objects.collections.Map _p = null;
int _no = 0;
int _cl = 0;
int _row = 0;
boolean _onnn = false;
_p = new anywheresoftware.b4a.objects.collections.Map();
_p.Initialize();
_p.Clear();
_no = 0;
_cl = 0;
_onnn = false;
{
final int step3 = 1;
final int limit3 = (int) (_celldim-1);
_no = (int) (0) ;
for (;(step3 > 0 && _no <= limit3) || (step3 < 0 && _no >= limit3) ;_no = ((int)(0 + _no + step3))  ) {
{
final int step4 = 1;
final int limit4 = (int) (_celldim-1);
_cl = (int) (0) ;
for (;(step4 > 0 && _cl <= limit4) || (step4 < 0 && _cl >= limit4) ;_cl = ((int)(0 + _cl + step4))  ) {
if (_wb==_celldim*_no+_cl) { 
_onnn = Common.True;
_row = _no;
if (true) break;
 };
 }
};
if (_onnn==Common.True) { 
if (true) break;};
 }
};
_cl = (int) (_wb-_celldim*_row);
_p.Put((Object)("X"),(Object)((float) (_cl*_blockd)));
_p.Put((Object)("Y"),(Object)((float) (_row*_blockd)));
if (true) return _p;
return null;
}
/**
 * Returns the first child panel of the container that strictly contains the point, and records the
 * result in _foundpanel and _movepaneltag. When none matches, it sets _foundpanel false and
 * returns a wrapper around null.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _getpanel(float _xpos,float _ypos) throws Exception{
int _no = 0;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
_no = 0;
{
final int step3 = 1;
final int limit3 = (int) (mostCurrent._pnlcontainer.getNumberOfViews()-1);
_no = (int) (0) ;
for (;(step3 > 0 && _no <= limit3) || (step3 < 0 && _no >= limit3) ;_no = ((int)(0 + _no + step3))  ) {
if (mostCurrent._pnlcontainer.GetView(_no).getObjectOrNull() instanceof android.view.ViewGroup) { 
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.setObject((android.view.ViewGroup)(mostCurrent._pnlcontainer.GetView(_no).getObject()));
if (_xpos>_p.getLeft() && _xpos<_p.getLeft()+_p.getWidth()) { 
if (_ypos>_p.getTop() && _ypos<_p.getTop()+_p.getHeight()) { 
_foundpanel = Common.True;
_movepaneltag = (int)(BA.ObjectToNumber(_p.getTag()));
if (true) return _p;
 };
 };
 };
 }
};
_foundpanel = Common.False;
if (true) return (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (android.view.ViewGroup)(Common.Null));
return null;
}
/**
 * Turns a colour back into its index by the first palette match from 1 to _playerno. It returns 0
 * when no colour of the level matches.
 */
public static int  _getpfromcolor(int _incolor) throws Exception{
int _no = 0;
_no = 0;
{
final int step2 = 1;
final int limit2 = _playerno;
_no = (int) (1) ;
for (;(step2 > 0 && _no <= limit2) || (step2 < 0 && _no >= limit2) ;_no = ((int)(0 + _no + step2))  ) {
if (_colorcode[_no]==_incolor) { 
if (true) return _no;
 };
 }
};
if (true) return (int) (0);
return 0;
}
/**
 * Reads a block of pixels through the Bitmap getPixels method. The row stride passed is _width, so
 * the array holds exactly _width*_height values, row after row, starting at _offset.
 */
public static int[]  _getpixels(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp,int _offset,int _stride,int _x,int _y,int _width,int _height) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
int[] _pixels = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject((java.lang.Object)(_bmp.getObject()));
_pixels = new int[(int) (_width*_height)];
;
_jo.RunMethod("getPixels",new Object[]{(Object)(_pixels),(Object)(_offset),(Object)(_width),(Object)(_x),(Object)(_y),(Object)(_width),(Object)(_height)});
if (true) return _pixels;
return null;
}
/**
 * Runs on every instance creation, before activity_create. It creates fresh view wrappers and
 * zeroes the static game state, including _timervalue, so a recreated activity starts with an
 * empty board and no running countdown.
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
// Sized for 250 cells, well above the 25 cells of the largest board _loadplayer accepts.
_bstate = new int[(int) (250)];
;
_bcolor = new int[(int) (250)];
;
_mainplayr = new int[(int) (250)];
;
_playerno = 0;
_colorcomplete = new int[(int) (50)];
;
_blockdim = 0;
_playrcolor = new int[(int) (50)];
;
_colorcode = new int[(int) (50)];
;
mostCurrent._datalbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._datalbl2 = new anywheresoftware.b4a.objects.LabelWrapper();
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
_levelhavebridge = false;
_bridgeno = 0;
// Bridge cells are stored from index 1, so this array holds four bridge cells.
_bridgeblock = new int[(int) (5)];
;
_timerlevelid = 0;
_solvedcount = 0;
_timervalue = 0;
_timervalueid = 0;
mostCurrent._selectpnl = new anywheresoftware.b4a.objects.PanelWrapper();
_lbldata = new String[(int) (10)];
java.util.Arrays.fill(_lbldata,"");
_lbldatavalue = new int[(int) (10)];
;
_realfirstblock = 0;
mostCurrent._levpnlcover = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._levpnl = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._adview1 = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
mostCurrent._iad = new anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper();
return "";
}
public static String  _iad_adclosed() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("17471105","iad_AdClosed",0);
return "";
}
public static String  _iad_adopened() throws Exception{
return "";
}
public static String  _iad_failedtoreceivead(String _errorcode) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("17602177","iad not Received - Error Code: "+_errorcode,0);
return "";
}
public static String  _iad_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("17536641","iad Received",0);
return "";
}
/**
 * Adds or clears the window flag that keeps the screen on. The flag is set while a countdown runs
 * and cleared on pause and at the end of a challenge.
 */
public static String  _keepscreenon(boolean _on) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(_r.GetActivity(processBA)); //the current activity
_r.Target = _r.RunMethod("getWindow"); //its window
// 128 = FLAG_KEEP_SCREEN_ON
if (_on==Common.True) { 
_r.RunMethod2("addFlags",BA.NumberToString(128),"java.lang.int");
 }else {
_r.RunMethod2("clearFlags",BA.NumberToString(128),"java.lang.int");
 };
return "";
}
/**
 * Fills palette slots 1 to 16 with opaque colours. It must run before any level loads, because
 * _loadplayer colours its paths by index into this table.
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
 * Loads one level. It clears the colour and cell arrays, reads and decodes the level record, skips
 * forward past boards wider than 5, and records bridge cells. It then rebuilds the board with
 * _adjustlayout, shows the best move count and stored score, places the two endpoints of each
 * path, and finally draws the bridges.
 */
public static String  _loadplayer(int _idd) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
int _no = 0;
String[] _tempst;
int _no2 = 0;
String[] _bridges;
String _st = "";
String[] _tempstcut;
_no = 0;
{
final int step2 = 1;
final int limit2 = (int) (49);
_no = (int) (0) ;
for (;(step2 > 0 && _no <= limit2) || (step2 < 0 && _no >= limit2) ;_no = ((int)(0 + _no + step2))  ) {
_colorcomplete[_no] = (int) (0);
_playrcolor[_no] = (int) (0);
 }
};
{
final int step6 = 1;
final int limit6 = (int) (249);
_no = (int) (0) ;
for (;(step6 > 0 && _no <= limit6) || (step6 < 0 && _no >= limit6) ;_no = ((int)(0 + _no + step6))  ) {
_mainplayr[_no] = (int) (0);
_bstate[_no] = (int) (0);
_bcolor[_no] = (int) (0);
 }
};
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c.setObject((android.database.Cursor)(_sql1.ExecQuery("SELECT * FROM flevel WHERE id="+BA.NumberToString(_idd))));
_c.setPosition((int) (0));
// levd1: cell count,...,...,best move count[,bridge cells separated by ':']
_tempst = Regex.Split("\\,",_decrypt(_c.GetString("levd1")));
_workcellno = (int)(Double.parseDouble(_tempst[(int) (0)]));
_workmove = (int)(Double.parseDouble(_tempst[(int) (3)]));
// skip boards larger than 5x5
while (_workcellno>5) {
_timerlevelid = (int) (_timerlevelid+1);
_c.Close();
_c.setObject((android.database.Cursor)(_sql1.ExecQuery("SELECT * FROM flevel WHERE id="+BA.NumberToString(_timerlevelid))));
_c.setPosition((int) (0));
_tempst = Regex.Split("\\,",_decrypt(_c.GetString("levd1")));
_workcellno = (int)(Double.parseDouble(_tempst[(int) (0)]));
_workmove = (int)(Double.parseDouble(_tempst[(int) (3)]));
anywheresoftware.b4a.keywords.Common.LogImpl("15505057","Loop",0);
 }
;
// Only a fifth field means bridges. For "12:18", _bridgeblock[1] becomes 12, _bridgeblock[2]
// becomes 18 and _bridgeno becomes 2.
if (_tempst.length>4) { 
_levelhavebridge = Common.True;
_bridges = Regex.Split("\\:",_tempst[(int) (4)]);
_bridgeno = (int) (0);
{
final int step30 = 1;
final int limit30 = (int) (_bridges.length-1);
_no2 = (int) (0) ;
for (;(step30 > 0 && _no2 <= limit30) || (step30 < 0 && _no2 >= limit30) ;_no2 = ((int)(0 + _no2 + step30))  ) {
_bridgeno = (int) (_bridgeno+1);
_bridgeblock[_bridgeno] = (int)(Double.parseDouble(_bridges[_no2]));
 }
};
 }else {
_levelhavebridge = Common.False;
 };
anywheresoftware.b4a.keywords.Common.LogImpl("15505076","Bridge:"+BA.ObjectToString(_levelhavebridge)+":"+BA.NumberToString(_bridgeno),0);
// _celldim must be set before _adjustlayout, which divides the board width by it.
_celldim = _workcellno;
_playerno = (int) (0);
_linedim = Common.DipToCurrent((int) (10));
_adjustlayout();
mostCurrent._datalbl.setText(BA.ObjectToCharSequence("\u0623\u0641\u0636\u0644 \u062d\u0644 : "+BA.NumberToString(_workmove)+" \u062e\u0637\u0648\u0627\u062a \u0627\u0641\u0636\u0644 \u0646\u062a\u064a\u062c\u0629 : "+mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"TimeScore:"+BA.NumberToString(_timervalueid),BA.NumberToString(0))));
// levd2: one path per colour separated by ';', cells separated by ','
_tempst = Regex.Split("\\;",_decrypt(_c.GetString("levd2")));
_c.Close();
{
final String[] group42 = _tempst;
final int groupLen42 = group42.length
;int index42 = 0;
;
for (; index42 < groupLen42;index42++){
_st = group42[index42];
_tempstcut = Regex.Split("\\,",_st);
_playerno = (int) (_playerno+1);
anywheresoftware.b4a.keywords.Common.LogImpl("15505100","Player:"+BA.NumberToString(_playerno),0);
_addplayer((int)(Double.parseDouble(_tempstcut[(int) (0)])),_colorcode[_playerno]);
_addplayer((int)(Double.parseDouble(_tempstcut[_tempstcut.length-1])),_colorcode[_playerno]);
 }
};
_movecounter = (int) (0);
if (_levelhavebridge==Common.True) { 
{
final int step54 = 1;
final int limit54 = _bridgeno;
_no = (int) (1) ;
for (;(step54 > 0 && _no <= limit54) || (step54 < 0 && _no >= limit54) ;_no = ((int)(0 + _no + step54))  ) {
_addbridge(_bridgeblock[_no]);
 }
};
 };
return "";
}
/**
 * An id of 0 reloads _timerlevelid after bringing it into the range 1 to 3090. Any other id is
 * clamped the same way and becomes the new _timerlevelid. Ids below 1 become 1, and ids above 3090
 * wrap to 1.
 */
public static String  _loadwork(int _id) throws Exception{
if (_id==0) { 
if (_timerlevelid>3090) { 
_timerlevelid = (int) (1);};
if (_timerlevelid<1) { 
_timerlevelid = (int) (1);};
_loadplayer(_timerlevelid);
 }else {
if (_id<1) { 
_id = (int) (1);};
if (_id>3090) { 
_id = (int) (1);};
_timerlevelid = _id;
_loadplayer(_id);
 };
return "";
}
/**
 * Menu counterparts of the next and previous buttons, with the same range handling in _loadwork.
 */
public static String  _menunext_click() throws Exception{
_timerlevelid = (int) (_timerlevelid+1);
_loadwork(_timerlevelid);
return "";
}
public static String  _menuprev_click() throws Exception{
_timerlevelid = (int) (_timerlevelid-1);
_loadwork(_timerlevelid);
return "";
}
/**
 * Starts a challenge from the picker row that was tapped. The row tag is the challenge index, so
 * tag 2 gives 120 seconds. It resets the solved count, shows the time and score line, loads level
 * 1, then starts the countdown and keeps the screen awake.
 */
public static String  _panel1_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
mostCurrent._selectpnl.RemoveAllViews();
mostCurrent._selectpnl.RemoveView();
_solvedcount = (int) (0);
_timervalueid = (int)(BA.ObjectToNumber(_p.getTag()));
_timervalue = _lbldatavalue[(int)(BA.ObjectToNumber(_p.getTag()))];
// NumberFormat2 with at least 3 integer digits, no decimals and no grouping shows 30 seconds as
// 030 and 120 as 120.
mostCurrent._datalbl2.setText(BA.ObjectToCharSequence("\u0627\u0644\u0632\u0645\u0646 : "+Common.NumberFormat2(_timervalue,(int) (3),(int) (0),(int) (0),Common.False)+" \u0627\u0633\u062a\u0637\u0639\u062a \u0627\u0646 \u062a\u062d\u0644 : "+Common.NumberFormat2(_solvedcount,(int) (3),(int) (0),(int) (0),Common.False)));
_timerlevelid = (int) (1);
_loadwork((int) (1));
_timer1.setEnabled(Common.True);
_keepscreenon(Common.True);
return "";
}
/**
 * Action codes follow MotionEvent: 0 is down, 1 is up and 2 is move. Returning true consumes the
 * event. Each move that lands on a new neighbouring cell adds one segment and updates the cell
 * arrays, and reaching the matching endpoint completes the colour and checks for a win.
 */
public static boolean  _pnlcontainertouch_touch(Object _view,int _action,float _x,float _y,Object _motionevent) throws Exception{
int _xdif = 0;
int _ydif = 0;
double _maxxdif = 0;
anywheresoftware.b4a.objects.collections.Map _mpp = null;
anywheresoftware.b4a.objects.collections.Map _mpp2 = null;
int _workbriged = 0;
int _no = 0;
switch (_action) {
case 0: {
// touch down: start drawing from a cell that is already coloured
_workblock = _checkblock(_x,_y);
_lastblock = _workblock;
_realfirstblock = _workblock;
if (_bstate[_workblock]==1) { 
_youcandraw = Common.True;
_drawcolor = _bcolor[_workblock];
_startblock = _workblock;
_drawfinish = Common.False;
_deletecolor(_drawcolor);
_colorcomplete[_getpfromcolor(_drawcolor)] = (int) (0);
_movecounter = (int) (_movecounter+1);
 }else {
_youcandraw = Common.False;
 };
 break; }
case 1: {
// touch up: an unfinished path is removed
if (_youcandraw==Common.False) { 
if (true) return Common.False;};
_youcandraw = Common.False;
if (_drawfinish==Common.False) { 
_deletecolor(_drawcolor);
_colorcomplete[_getpfromcolor(_drawcolor)] = (int) (0);
 };
 break; }
case 2: {
if (_youcandraw==Common.True) { 
_workblock = _checkblock(_x,_y);
// Staying in the same cell, or going back to the first cell of the drag, adds nothing.
if (_workblock==_lastblock) { 
if (true) return Common.False;};
if (_workblock==_realfirstblock) { 
if (true) return Common.False;};
// only moves to a neighbouring cell
if (Common.Abs(_workblock-_lastblock)==1 || Common.Abs(_workblock-_lastblock)==_celldim) { 
// Any occupied non-endpoint cell, including this colour's own path, blocks the step unless it is a
// bridge cell.
if (_bstate[_workblock]==1 && _mainplayr[_workblock]==0) { 
// an occupied cell can only be crossed on a bridge
if (_levelhavebridge==Common.False) { 
if (true) return Common.False;};
_no = 0;
_workbriged = (int) (0);
{
final int step569 = 1;
final int limit569 = _bridgeno;
_no = (int) (1) ;
for (;(step569 > 0 && _no <= limit569) || (step569 < 0 && _no >= limit569) ;_no = ((int)(0 + _no + step569))  ) {
if (_workblock==_bridgeblock[_no]) { 
_workbriged = (int) (1);};
 }
};
if (_workbriged==0) { 
if (true) return Common.False;};
 };
// An endpoint of a different colour is never entered. An endpoint of this colour passes on to the
// completion check.
if (_mainplayr[_workblock]==1 && _bcolor[_workblock]!=_drawcolor) { 
if (true) return Common.False;
 };
_mpp = new anywheresoftware.b4a.objects.collections.Map();
_mpp2 = new anywheresoftware.b4a.objects.collections.Map();
_mpp.Initialize();
_mpp2.Initialize();
_mpp = _getblockxy(_lastblock);
_mpp2 = _getblockxy(_workblock);
_xdif = (int) (Common.Abs(BA.ObjectToNumber(_mpp.Get((Object)("X")))-BA.ObjectToNumber(_mpp2.Get((Object)("X")))));
_ydif = (int) (Common.Abs(BA.ObjectToNumber(_mpp.Get((Object)("Y")))-BA.ObjectToNumber(_mpp2.Get((Object)("Y")))));
// Neighbouring centres are exactly _blockd apart, so a limit of twice that rejects only steps
// across a row boundary.
_maxxdif = _blockd*2;
if (_xdif>_maxxdif || _ydif>_maxxdif) { 
anywheresoftware.b4a.keywords.Common.LogImpl("15898324","Xdif > MaxXdif :",0);
if (true) return Common.False;
 };
// A segment 0.3*_blockd wide joins the two centres, and a small filled circle at the new centre
// rounds the joint.
mostCurrent._cvstest.DrawLine((float) (BA.ObjectToNumber(_mpp.Get((Object)("X")))),(float) (BA.ObjectToNumber(_mpp.Get((Object)("Y")))),(float) (BA.ObjectToNumber(_mpp2.Get((Object)("X")))),(float) (BA.ObjectToNumber(_mpp2.Get((Object)("Y")))),_drawcolor,(float) (_blockd*0.3));
mostCurrent._cvstest.DrawCircle((float) (BA.ObjectToNumber(_mpp2.Get((Object)("X")))),(float) (BA.ObjectToNumber(_mpp2.Get((Object)("Y")))),(float) (_blockd*0.15),_drawcolor,Common.True,(float) (Common.DipToCurrent((int) (1))));
// Only the two touched cells are redrawn, not the whole board.
mostCurrent._pnlcontainer.Invalidate3((int) (BA.ObjectToNumber(_mpp.Get((Object)("X")))-_blockd*0.5),(int) (BA.ObjectToNumber(_mpp.Get((Object)("Y")))-_blockd*0.5),(int) (BA.ObjectToNumber(_mpp.Get((Object)("X")))+_blockd*0.5),(int) (BA.ObjectToNumber(_mpp.Get((Object)("Y")))+_blockd*0.5));
mostCurrent._pnlcontainer.Invalidate3((int) (BA.ObjectToNumber(_mpp2.Get((Object)("X")))-_blockd*0.5),(int) (BA.ObjectToNumber(_mpp2.Get((Object)("Y")))-_blockd*0.5),(int) (BA.ObjectToNumber(_mpp2.Get((Object)("X")))+_blockd*0.5),(int) (BA.ObjectToNumber(_mpp2.Get((Object)("Y")))+_blockd*0.5));
_bstate[_workblock] = (int) (1);
_bcolor[_workblock] = _drawcolor;
// The previous cell is also marked, which covers the first step from a mid-path cell that
// _deletecolor left at state 0.
_bstate[_lastblock] = (int) (1);
_bcolor[_lastblock] = _drawcolor;
_lastblock = _workblock;
// reached the other end point of this colour
if (_mainplayr[_workblock]==1 && _bcolor[_workblock]==_drawcolor && _workblock!=_startblock) { 
_youcandraw = Common.False;
_drawfinish = Common.True;
_colorcomplete[_getpfromcolor(_drawcolor)] = (int) (1);
if (_soundstate==1) { 
mostCurrent._media1.Play();};
_checkplayerstate();
 };
 };
 };
 break; }
}
;
if (true) return Common.True;
return false;
}
/**
 * Called 2 seconds after the interstitial is shown. It removes the wait cover and shows the end
 * panel.
 */
public static String  _remove_pnl() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("15177345","Remove_Pnl",0);
mostCurrent._levpnlcover.RemoveAllViews();
mostCurrent._levpnlcover.RemoveView();
_showtimeend();
return "";
}
/**
 * Builds a two-state background. The pressed image is added before the catch-all image because the
 * first matching state is used, so the reverse order would never show the pressed image. Both
 * bitmaps are sampled to about 128dip to limit memory.
 */
public static String  _setbuttonback(anywheresoftware.b4a.objects.ButtonWrapper _bn,String _image,String _image2) throws Exception{
anywheresoftware.b4a.objects.drawable.StateListDrawable _stt = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bd = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bd2 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp2 = null;
_stt = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_bd = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bd2 = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp.InitializeSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_image,Common.DipToCurrent((int) (128)),Common.DipToCurrent((int) (128)));
_bmp2.InitializeSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_image2,Common.DipToCurrent((int) (128)),Common.DipToCurrent((int) (128)));
_bd.Initialize((android.graphics.Bitmap)(_bmp.getObject()));
_bd2.Initialize((android.graphics.Bitmap)(_bmp2.getObject()));
_stt.Initialize();
_stt.AddState(_stt.State_Pressed,(android.graphics.drawable.Drawable)(_bd2.getObject()));
_stt.AddCatchAllState((android.graphics.drawable.Drawable)(_bd.getObject()));
_bn.setBackground((android.graphics.drawable.Drawable)(_stt.getObject()));
return "";
}
/**
 * Same two-state background as _setbuttonback, for a panel, with the bitmaps loaded at full size.
 */
public static String  _setpanelback(anywheresoftware.b4a.objects.PanelWrapper _pnl,String _image,String _image1) throws Exception{
anywheresoftware.b4a.objects.drawable.StateListDrawable _stt = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bd = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bd2 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp2 = null;
_stt = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_bd = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bd2 = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_image);
_bmp2.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_image1);
_bd.Initialize((android.graphics.Bitmap)(_bmp.getObject()));
_bd2.Initialize((android.graphics.Bitmap)(_bmp2.getObject()));
_stt.Initialize();
_stt.AddState(_stt.State_Pressed,(android.graphics.drawable.Drawable)(_bd2.getObject()));
_stt.AddCatchAllState((android.graphics.drawable.Drawable)(_bd.getObject()));
_pnl.setBackground((android.graphics.drawable.Drawable)(_stt.getObject()));
return "";
}
/**
 * Covers the screen above the ad with a black panel lifted 5dip so it draws above the board. It
 * centres a wait label in that panel and starts the 3-second one-shot WaitAdsTimer, which shows
 * the ad. The label top is half of (available height - 60dip).
 */
public static String  _showbeforads() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lb1 = null;
int _tp = 0;
if (mostCurrent._levpnlcover.IsInitialized()==Common.False) { 
mostCurrent._levpnlcover.Initialize(mostCurrent.activityBA,"LevPnlCover");};
mostCurrent._levpnlcover.RemoveAllViews();
mostCurrent._levpnlcover.RemoveView();
mostCurrent._activity.AddView((android.view.View)(mostCurrent._levpnlcover.getObject()),(int) (0),(int) (0),(int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)),(int) (Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_getadheight()-Common.DipToCurrent((int) (5))));
mostCurrent._levpnlcover.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._levpnlcover.setElevation((float) (Common.DipToCurrent((int) (5))));
_lb1 = new anywheresoftware.b4a.objects.LabelWrapper();
_lb1.Initialize(mostCurrent.activityBA,"");
_lb1.setText(BA.ObjectToCharSequence("\u064a\u0631\u062c\u064a \u0627\u0644\u0627\u0646\u062a\u0638\u0627\u0631"));
_lb1.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_lb1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lb1.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_lb1.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("droidnaskh-bold.ttf"));
_lb1.BringToFront();
_tp = (int) (Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_getadheight()-Common.DipToCurrent((int) (5))-Common.DipToCurrent((int) (60)));
mostCurrent._levpnlcover.AddView((android.view.View)(_lb1.getObject()),Common.DipToCurrent((int) (5)),(int) (_tp/(double)2),(int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (10))),Common.DipToCurrent((int) (60)));
_checkmyfontsize(_lb1);
if (_waitadstimer.IsInitialized()==Common.False) { 
_waitadstimer.Initialize(processBA,"WaitAdsTimer",(long) (3000));};
_waitadstimer.setEnabled(Common.True); //wait 3 seconds before showing the ad
return "";
}
/**
 * Shows a dark full-screen overlay with the result line and three BtEnd buttons with tags 1 to 3,
 * stacked down the middle. Buttons are 80% of the panel width and 30% of that tall. For example, a
 * 972 px panel gives 777x233 px buttons.
 */
public static String  _showtimeend() throws Exception{
int _bh = 0;
int _bw = 0;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
TypefaceWrapper _tp = null;
anywheresoftware.b4a.objects.LabelWrapper _lb = null;
int _no = 0;
int _tp2 = 0;
anywheresoftware.b4a.objects.ButtonWrapper _bx = null;
if (mostCurrent._selectpnl.IsInitialized()==Common.False) { 
mostCurrent._selectpnl.Initialize(mostCurrent.activityBA,"");};
mostCurrent._selectpnl.RemoveAllViews();
mostCurrent._selectpnl.RemoveView();
mostCurrent._activity.AddView((android.view.View)(mostCurrent._selectpnl.getObject()),(int) (0),(int) (0),(int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)),(int) (Common.PerYToCurrent((float) (100),mostCurrent.activityBA)));
mostCurrent._selectpnl.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (190),(int) (0),(int) (0),(int) (0)));
_p = new anywheresoftware.b4a.objects.PanelWrapper();
if (_p.IsInitialized()==Common.False) { 
_p.Initialize(mostCurrent.activityBA,"");};
_p.RemoveAllViews();
_p.RemoveView();
_bw = (int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.9);
_bh = (int) (Common.PerYToCurrent((float) (100),mostCurrent.activityBA)*0.80);
mostCurrent._selectpnl.AddView((android.view.View)(_p.getObject()),(int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)2-_bw/(double)2),(int) (Common.PerYToCurrent((float) (100),mostCurrent.activityBA)/(double)2-_bh/(double)2),_bw,_bh);
_tp = new TypefaceWrapper();
_tp = (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), (android.graphics.Typeface)(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("droidnaskh-bold.ttf")));
_lb = new anywheresoftware.b4a.objects.LabelWrapper();
_lb.Initialize(mostCurrent.activityBA,"");
_no = Common.DipToCurrent((int) (5));
_p.AddView((android.view.View)(_lb.getObject()),Common.DipToCurrent((int) (10)),_no,(int) (_p.getWidth()-Common.DipToCurrent((int) (20))),Common.DipToCurrent((int) (60)));
_lb.setTypeface((android.graphics.Typeface)(_tp.getObject()));
_lb.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_lb.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
_lb.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_lb.setText(BA.ObjectToCharSequence("\u0644\u0642\u062f \u0642\u0645\u062a \u0628\u062d\u0644 : "+BA.NumberToString(_solvedcount)+"  \u0641\u064a "+_lbldata[_timervalueid]));
_lb.setTextSize((float) (20));
_tp2 = (int) (_no+Common.DipToCurrent((int) (70)));
_bw = (int) (_p.getWidth()*0.8);
_bh = (int) (_bw*0.30);
{
final int step62 = 1;
final int limit62 = (int) (3);
_no = (int) (1) ;
for (;(step62 > 0 && _no <= limit62) || (step62 < 0 && _no >= limit62) ;_no = ((int)(0 + _no + step62))  ) {
_bx = new anywheresoftware.b4a.objects.ButtonWrapper();
_bx.Initialize(mostCurrent.activityBA,"BtEnd");
_bx.setTag((Object)(_no));
_p.AddView((android.view.View)(_bx.getObject()),(int) (_p.getWidth()/(double)2-_bw/(double)2),_tp2,_bw,_bh);
_setbuttonback(_bx,"nimg/bt"+BA.NumberToString(_no)+".png","nimg/bt"+BA.NumberToString(_no)+"-p.png");
_tp2 = (int) (_tp2+_bh+Common.DipToCurrent((int) (2)));
 }
};
// The panel is trimmed to end just below the last button: 5dip + 70dip + 3 × (button height +
// 2dip).
_p.setHeight(_tp2);
return "";
}
/**
 * Loads level 1 behind a dark overlay, then fills a scroll view with six rows, one per challenge
 * (30 seconds up to 5 minutes), each tagged 0 to 5 for Panel1_Click. Each row shows, from right to
 * left, the challenge name, the stored best score and an hourglass. A close button sits above the
 * list.
 */
public static String  _showtimepnl() throws Exception{
PanelWrapper _p = null;
PanelWrapper _p2 = null;
PanelWrapper _spanel = null;
TypefaceWrapper _tp = null;
ScrollViewWrapper _scol = null;
int _rh = 0;
int _rw = 0;
int _cs = 0;
int _no = 0;
int _gap = 0;
int _step2 = 0;
int _fs = 0;
boolean _fsdone = false;
int _ph = 0;
int _lw = 0;
int _lh = 0;
int _cw = 0;
int _rw2 = 0;
int _lx = 0;
int _l2x = 0;
int _ivx = 0;
int _ivoff = 0;
double _ivsize = 0;
LabelWrapper _lb = null;
int _mscore = 0;
LabelWrapper _lb2 = null;
ImageViewWrapper _iv = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bb2 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bb = null;
_timerlevelid = (int) (1);
_loadwork((int) (1));
if (mostCurrent._selectpnl.IsInitialized()==Common.False) { 
mostCurrent._selectpnl.Initialize(mostCurrent.activityBA,"");};
mostCurrent._selectpnl.RemoveAllViews();
mostCurrent._selectpnl.RemoveView();
mostCurrent._activity.AddView((android.view.View)(mostCurrent._selectpnl.getObject()),(int) (0),(int) (0),(int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)),(int) (Common.PerYToCurrent((float) (100),mostCurrent.activityBA)));
mostCurrent._selectpnl.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (180),(int) (0),(int) (0),(int) (0)));
_scol = new ScrollViewWrapper();
_scol.Initialize(mostCurrent.activityBA,Common.DipToCurrent((int) (50)));
_scol.getPanel().RemoveAllViews();
_rw = (int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.9);
_rh = (int) (Common.PerYToCurrent((float) (100),mostCurrent.activityBA)*0.80);
mostCurrent._selectpnl.AddView((android.view.View)(_scol.getObject()),(int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)2-_rw/(double)2),(int) (Common.PerYToCurrent((float) (100),mostCurrent.activityBA)/(double)2-_rh/(double)2),_rw,_rh);
_lbldata[(int) (0)] = "\u062a\u062d\u062f\u064a \u0627\u064430 \u062b\u0627\u0646\u064a\u0629";
_lbldata[(int) (1)] = "\u062a\u062d\u062f\u064a \u0627\u0644\u062f\u0642\u064a\u0642\u0629";
_lbldata[(int) (2)] = "\u062a\u062d\u062f\u064a \u0627\u0644\u062f\u0642\u064a\u0642\u062a\u0627\u0646";
_lbldata[(int) (3)] = "\u062a\u062d\u062f\u064a \u0627\u0644\u062b\u0644\u0627\u062b \u062f\u0642\u0627\u0626\u0642";
_lbldata[(int) (4)] = "\u062a\u062d\u062f\u064a \u0627\u0644\u0627\u0631\u0628\u0639 \u062f\u0642\u0627\u0626\u0642";
_lbldata[(int) (5)] = "\u062a\u062d\u062f\u064a \u0627\u0644\u062e\u0645\u0633 \u062f\u0642\u0627\u0626\u0642";
// challenge length in seconds
_lbldatavalue[(int) (0)] = (int) (30);
_lbldatavalue[(int) (1)] = (int) (60);
_lbldatavalue[(int) (2)] = (int) (120);
_lbldatavalue[(int) (3)] = (int) (180);
_lbldatavalue[(int) (4)] = (int) (240);
_lbldatavalue[(int) (5)] = (int) (300);
// close button above the list
_p2 = new PanelWrapper();
if (_p2.IsInitialized()==Common.False) { 
_p2.Initialize(mostCurrent.activityBA,"BtClose");};
_p2.RemoveView();
_cs = (int) (Common.PerYToCurrent((float) (100),mostCurrent.activityBA)*0.08);
// The square close button is 8% of the height, 5% of the width from the right edge, and centred in
// the strip above the list. For example, on a 1920 px screen: list 1536 px, strip 192 px, button
// 153 px, top (192-153)/2 = 19.
mostCurrent._selectpnl.AddView((android.view.View)(_p2.getObject()),(int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.05-_cs),(int) (((Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_rh)/(double)2-_cs)/(double)2),_cs,_cs);
_setpanelback(_p2,"close.png","close-p.png");
_tp = (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), (android.graphics.Typeface)(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("droidnaskh-bold.ttf")));
_spanel = _scol.getPanel();
_spanel.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_bb2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bb = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bb2.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"tback.png");
_bb.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"hourglass.png");
{
final int step686 = 1;
final int limit686 = (int) (5);
_no = (int) (0) ;
for (;(step686 > 0 && _no <= limit686) || (step686 < 0 && _no >= limit686) ;_no = ((int)(0 + _no + step686))  ) {
_p = new PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"Panel1");
_ph = Common.DipToCurrent((int) (60));
_p.setTag((Object)(_no));
_spanel.AddView((android.view.View)(_p.getObject()),Common.DipToCurrent((int) (5)),_step2,(int) (_rw-Common.DipToCurrent((int) (10))),_ph);
_p.SetBackgroundImageNew((android.graphics.Bitmap)(_bb2.getObject()));
_lb = new LabelWrapper();
_lb2 = new LabelWrapper();
_lb.Initialize(mostCurrent.activityBA,"");
// row layout: [hourglass][score][challenge name], right aligned
_gap = Common.DipToCurrent((int) (2));
_lw = (int) ((_rw-Common.DipToCurrent((int) (10)))*0.90);
_lh = (int) (_ph*0.80);
_cw = (int) ((_lw-(_gap*3))/(double)5);
_rw2 = _cw*2;
_lx = _lw-_rw2;
_p.AddView((android.view.View)(_lb.getObject()),_lx,(int) ((_ph-_lh)/(double)2),_rw2,_lh);
_lb.setTypeface((android.graphics.Typeface)(_tp.getObject()));
_lb.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_lb.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
_lb.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
// the font size is measured once, on the longest text
if (_fsdone==Common.False) { 
_lb.setText(BA.ObjectToCharSequence(_lbldata[(int) (5)]));
_fs = _checkmyfontsize(_lb);
_lb.setText(BA.ObjectToCharSequence(_lbldata[_no]));
_lb.setTextSize((float) (_fs));
_fsdone = Common.True;
 }else {
_lb.setText(BA.ObjectToCharSequence(_lbldata[_no]));
_lb.setTextSize((float) (_fs));
 };
_lb2.Initialize(mostCurrent.activityBA,"");
_l2x = _lx-_rw2-_gap;
_p.AddView((android.view.View)(_lb2.getObject()),_l2x,(int) ((_p.getHeight()-_lh)/(double)2),_rw2,_lh);
_lb2.setTypeface((android.graphics.Typeface)(_tp.getObject()));
// Best score stored under TimeScore:<row index>, 0 when none has been saved.
_mscore = (int) (Double.parseDouble(mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"TimeScore:"+BA.NumberToString(_no),BA.NumberToString(0))));
if (_mscore==0) { 
_lb2.setText(BA.ObjectToCharSequence("Score :"+BA.NumberToString(_mscore)));
 }else {
_lb2.setText(BA.ObjectToCharSequence("Score :"+BA.NumberToString(_mscore)));
 };
_lb2.setTextSize(_lb.getTextSize());
_lb2.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_lb2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
_lb2.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_ivx = _l2x-_cw-_gap;
_iv = new ImageViewWrapper();
_iv.Initialize(mostCurrent.activityBA,"");
_iv.setBitmap((android.graphics.Bitmap)(_bb.getObject()));
_iv.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_ivsize = _lh*0.90;
// The icon is shifted right by the cell width minus half the icon size, and never left of its
// cell. For example, a 129.6 px icon in a 165 px cell starts 100 px in.
_ivoff = (int) (_cw-_ivsize/2.0);
if (_ivoff<0) { 
_ivoff = (int) (0);};
_p.AddView((android.view.View)(_iv.getObject()),_ivx+_ivoff,(int) ((_p.getHeight()-_ivsize)/2.0),(int) (_ivsize),(int) (_ivsize));
// The next row starts 5dip below this one.
_step2 = _step2+_p.getHeight()+Common.DipToCurrent((int) (5));
 }
};
try {
// The scroll panel is as tall as all rows plus one more row and 5dip. Any failure is recorded with
// processBA and not rethrown.
_scol.getPanel().setHeight((int) (_step2+_p.getHeight()+Common.DipToCurrent((int) (5))));
 } 
       catch (Exception e722) {
			processBA.setLastException(e722); };
return "";
}
/**
 * Runs each second during a challenge. It updates the time and score line. When the time reaches 0
 * it stops the countdown, saves the solved count if it beats the stored score, hands over to
 * _checkads for the ad or end panel, and lets the screen sleep. For example, a 30-second challenge
 * ends on its 30th tick.
 */
public static String  _timer1_tick() throws Exception{
_timercount = (int) (_timercount+1);
_timervalue = (int) (_timervalue-1);
mostCurrent._datalbl2.setText(BA.ObjectToCharSequence("\u0627\u0644\u0632\u0645\u0646 : "+Common.NumberFormat2(_timervalue,(int) (3),(int) (0),(int) (0),Common.False)+" \u0627\u0633\u062a\u0637\u0639\u062a \u0627\u0646 \u062a\u062d\u0644 : "+Common.NumberFormat2(_solvedcount,(int) (3),(int) (0),(int) (0),Common.False)));
if (_timervalue<=0) { 
_timer1.setEnabled(Common.False);
// keep the best score of this challenge
if (_solvedcount>Double.parseDouble(mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"TimeScore:"+BA.NumberToString(_timervalueid),BA.NumberToString(0)))) { 
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"TimeScore:"+BA.NumberToString(_timervalueid),BA.NumberToString(_solvedcount));
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
 };
_checkads();
_keepscreenon(Common.False);
 };
return "";
}
/**
 * One-shot. When the interstitial is ready, it shows the ad and queues Remove_Pnl on this activity
 * 2000 ms later. Otherwise it removes the cover and shows the end panel at once.
 */
public static String  _waitadstimer_tick() throws Exception{
_waitadstimer.setEnabled(Common.False);
if (mostCurrent._iad.getReady()==Common.True) { 
mostCurrent._iad.Show(mostCurrent.activityBA);
mostCurrent._starter._csu._callsubdelayedplus(getObject(),"Remove_Pnl",(int) (2000));
 }else {
mostCurrent._levpnlcover.RemoveAllViews();
mostCurrent._levpnlcover.RemoveView();
_showtimeend();
 };
return "";
}
/**
 * Reached through the delayed call in _checkplayerstate once every colour is joined. It counts the
 * solve, refreshes the line, plays the sound if enabled, and loads the next level id.
 */
public static String  _winsub() throws Exception{
_solvedcount = (int) (_solvedcount+1);
mostCurrent._datalbl2.setText(BA.ObjectToCharSequence("\u0627\u0644\u0632\u0645\u0646 : "+Common.NumberFormat2(_timervalue,(int) (3),(int) (0),(int) (0),Common.False)+" \u0627\u0633\u062a\u0637\u0639\u062a \u0627\u0646 \u062a\u062d\u0644 : "+Common.NumberFormat2(_solvedcount,(int) (3),(int) (0),(int) (0),Common.False)));
if (_soundstate==1) { 
mostCurrent._media2.Play();};
_timerlevelid = (int) (_timerlevelid+1);
_loadwork(_timerlevelid);
return "";
}

/**
 * Polls every 5 ms until the layout has a width. It then fixes the layout parameters to the
 * measured size, sets the flag and runs afterFirstLayout on the current instance. It does nothing
 * when that already happened or no instance is current.
 */
static class WaitForLayout implements Runnable {
	@Override
	public void run() {
		if (afterFirstLayout || mostCurrent == null)
			return;
        if (mostCurrent.layout.getWidth() == 0) {
            BA.handler.postDelayed(this, 5);
            return;
        }
		// Pinning the measured size keeps the layout from resizing when views are added later, so
		// percentage-based positions stay valid.
		mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
		mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
		afterFirstLayout = true;
		mostCurrent.afterFirstLayout();
	}
}
}
