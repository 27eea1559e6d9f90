/*
 * Shows a scrolling grid of board-size tiles and, on a tap, stores the chosen size in
 * datamod._helpmatrix and starts shelp1. Android lifecycle calls are bridged to the B4A runtime.
 * onCreate builds the process-wide BA once plus a layout, and WaitForLayout polls until that
 * layout has a width. afterFirstLayout then creates the activity BA, runs the globals and raises
 * activity_create and activity_resume. mostCurrent marks the live instance, and later callbacks
 * and posted runnables check it so that a replaced or paused instance raises nothing. Key, menu,
 * permission and result callbacks are forwarded to runtime subs and hooks.
 */
package com.galrivio.flowme;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class shelp2 extends Activity implements B4AActivity{
	/**
	 * The instance that owns the screen: set in onCreate and onResume, cleared in onPause unless
	 * dontPause is set, and compared against in afterFirstLayout, onPause, ResumeMessage and
	 * WaitForLayout.
	 */
	public static shelp2 mostCurrent;
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; it is passed to that
	 * event as the first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Shared by all instances and created only while null, so process-level state outlives each
	 * activity.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak, so a remembered paused instance can still be collected; onCreate finishes it if it is
     * still alive and is not the new instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When set, onPause still raises activity_pause but leaves processBA unpaused and mostCurrent
     * in place.
     */
    public static boolean dontPause;
    public static Class<?> getObject() {
		return shelp2.class;
	}
	/**
	 * Cached subExists answers, looked up on the first key event and reused afterwards.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	
	

    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first instance in the process builds processBA and sets the device scale; later
		// instances take the else branch instead.
		if (processBA == null) {
			processBA = new BA(getApplicationContext(), null, null, "com.galrivio.flowme", "com.galrivio.flowme.shelp2");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (shelp2).");
				p.finish();
			}
		}
        // The runtime stays marked paused until afterFirstLayout or a ResumeMessage unpauses it.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Window features must be requested before setContentView, which is why this comes before
		// the layout is set.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		
		// The weak activity BA reference is cleared until afterFirstLayout sets one for this
		// instance.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so that WaitForLayout does its work again for this new instance.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout wait is posted here only when the starter helper returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	private void afterFirstLayout() {
        // A newer instance may have become current while the wait ran; the stale one then does
        // nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.galrivio.flowme", "com.galrivio.flowme.shelp2");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the runtime is told about the new activity before the globals run; SHELL
        // is raised only on the first create.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.galrivio.flowme.shelp2", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come first, then _globals. _globals creates the wrappers that
        // _activity_create initialises. Without it, those fields would still be null.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (shelp2) Create " + (isFirst ? "(first time)" : "") + " **");
        // isFirst is passed before it is cleared, so only the first create of the process sees
        // true.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Code run by activity_create can make another instance current; this one then skips
		// resuming.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (shelp2) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and up the menu is invalidated by reflection so that it is rebuilt with items
        // added during activity_create; a failure is only printed.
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
		 // The list is created lazily, and each item becomes a menu entry in onCreateOptionsMenu.
		 if (menuItems == null)
			 menuItems = new ArrayList<B4AMenuItem>();
		 menuItems.add(item);
	 }
	 @Override
	 public boolean onCreateOptionsMenu(android.view.Menu menu) {
		 super.onCreateOptionsMenu(menu);
		 try {
		        // The home button is enabled only when a home-click handler exists; reflection is
		        // used for the ActionBar calls, and any failure is printed and ignored.
		        if (processBA.subExists("activity_actionbarhomeclick")) {
					Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
							getClass().getMethod("getActionBar").invoke(this), true);
		        }
         } catch (Exception e) {
			e.printStackTrace(); 
			}
        // A hook that returns true takes over building the menu.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		 // With no items the menu is not shown.
		 if (menuItems == null)
			 return false;
		 for (B4AMenuItem bmi : menuItems) {
			 android.view.MenuItem mi = menu.add(bmi.title);
			 if (bmi.drawable != null)
			 	mi.setIcon(bmi.drawable);
             if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // setShowAsAction is called by reflection and only for items flagged for the
                    // bar.
                    if (bmi.addToBar) {
                    android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			 // Event names are lowercased with the runtime's locale, so an item whose event name
			 // is Save raises save_click.
			 mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		 }
        
		return true;
	 }   
	 @Override
	 public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // Only the action bar's home button is handled here; other items go to the platform,
        // because their own listeners already raise their click events and consume them.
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
            // The menu is shown whatever the hook does; the hook only gets a chance to change it.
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
       	// The event is raised only when the app defines a handler for it.
       	if (processBA.subExists("activity_windowfocuschanged"))
       		processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
        }
    	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
    		private final String eventName;
    		public B4AMenuItemsClickListener(String eventName) {
    			this.eventName = eventName;
    		}
    		@Override
    		public boolean onMenuItemClick(android.view.MenuItem item) {
				// The item title is passed as the sender, and returning true marks the click as
				// handled.
				processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
				return true;
    		}
    	}
         @Override
       	 public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
            // A hook that returns true consumes the key before any app handler is asked.
            if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
                return true;
       		if (onKeySubExist == null)
       			onKeySubExist = processBA.subExists("activity_keypress");
       		// Without an activity_keypress handler every key goes straight to the platform.
       		if (onKeySubExist) {
	       		// On API 18 and up, Back is consumed at once and handled on a later pass of the
	       		// message loop, where the handler decides whether to finish.
	       		if (keyCode == android.view.KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
					HandleKeyDelayed hk = new HandleKeyDelayed();
					hk.kc = keyCode;
					BA.handler.post(hk);
					return true;
				}
				else {
					// Other keys are handled synchronously, and a false result falls through to
					// the platform.
					boolean res = new HandleKeyDelayed().runDirectly(keyCode);
					if (res)
						return true;
				}
			}
			return super.onKeyDown(keyCode, event);
		}
		 				private class HandleKeyDelayed implements Runnable {
			        	int kc;
			        	@Override
						public void run() {
							runDirectly(kc);
			        	}
			        	/**
			        	 * A null or true result from activity_keypress consumes the key. A false
			        	 * result on Back calls finish(), so Back still closes the activity; for
			        	 * any other key false is returned. For example, keypress returning false
			        	 * for KEYCODE_BACK runs finish() and returns true.
			        	 */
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
		@Override
       	 public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
            if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
                return true;
       		if (onKeyUpSubExist == null)
       			onKeyUpSubExist = processBA.subExists("activity_keyup");
       		// Works like onKeyDown without the Back special case: a null or true result consumes
       		// the key, and false passes it on.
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
			// Storing the new intent makes later getIntent calls return it rather than the
			// launching one.
			this.setIntent(intent);
            processBA.runHook("onnewintent", this, new Object[] {intent});
            }
        @Override 
		public void onPause() {
			super.onPause();
            // Before the first layout nothing exists to pause, and a non-current instance raises
            // no pause event.
            if (_activity == null)
                return;
			if (this != mostCurrent)
				return;
			// Open message boxes are dismissed before the pause event is raised.
			anywheresoftware.b4a.Msgbox.dismiss(true);
            if (!dontPause)
                BA.LogInfo("** Activity (shelp2) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
            else
                BA.LogInfo("** Activity (shelp2) Pause event (activity is not paused). **");
            // The finishing flag tells the app whether the activity is closing or only going to
            // the background.
            if (mostCurrent != null)
                processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
            if (!dontPause) {
                processBA.setActivityPaused(true);
                mostCurrent = null;
            }

            // A paused instance that is not finishing is remembered so that the next onCreate can
            // finish it.
            if (!activityBA.activity.isFinishing())
				previousOne = new WeakReference<Activity>(this);
            anywheresoftware.b4a.Msgbox.isDismissing = false;
            processBA.runHook("onpause", this, null);
		}

		@Override
		public void onDestroy() {
            super.onDestroy();
			// A destroyed instance must not be finished again by a later onCreate.
			previousOne = null;
            processBA.runHook("ondestroy", this, null);
		}
        @Override 
		public void onResume() {
			super.onResume();
            mostCurrent = this;
            anywheresoftware.b4a.Msgbox.isDismissing = false;
            if (activityBA != null) { //null until afterFirstLayout has run
            	// Resume is posted rather than raised directly, so it runs after onResume returns.
            	ResumeMessage rm = new ResumeMessage(mostCurrent);
            	BA.handler.post(rm);
            }
            processBA.runHook("onresume", this, null);
		}
         private static class ResumeMessage implements Runnable {
        	 private final WeakReference<Activity> activity;
        	 public ResumeMessage(Activity activity) {
        		 this.activity = new WeakReference<Activity>(activity);
        	 }
			@Override
			public void run() {
				// The posted resume is dropped if the activity was paused again or another
				// instance took over before it ran.
				shelp2 current = mostCurrent;
				if (current == null || current != activity.get())
					return;
                processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (shelp2) Resume **");
		        if (current == mostCurrent)
		            processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
			}
        	 
         }
		@Override
		protected void onActivityResult(int requestCode, int resultCode,
			    android.content.Intent data) {
			// Results go to the runtime first; the hook receives only the two codes, not the data
			// intent.
			processBA.onActivityResult(requestCode, resultCode, data);
            processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
		}
		private static void initializeGlobals() {
			processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
		}
        @Override
        public void onRequestPermissionsResult(int requestCode,
            String[] permissions, int[] grantResults) {
            // One activity_permissionresult is raised per permission, with true when its grant
            // code is 0 (PERMISSION_GRANTED).
            for (int i = 0;i < permissions.length;i++) {
            	Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
                processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
            }
            
        }
        /**
         * main's process globals are found by reflection from the package name; any failure is
         * rethrown unchecked.
         */
        public static void initializeProcessGlobals() {
            try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

public anywheresoftware.b4a.keywords.Common __c = null;
public com.galrivio.flowme.main _main = null;
public com.galrivio.flowme.flowwork _flowwork = null;
public com.galrivio.flowme.flowtime _flowtime = null;
public com.galrivio.flowme.flowhexa _flowhexa = null;
public com.galrivio.flowme.flowday _flowday = null;
public com.galrivio.flowme.flevel _flevel = null;
public com.galrivio.flowme.level2 _level2 = null;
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
public static String _process_globals() throws Exception{
return "";
}
public static String  _globals() throws Exception{
return "";
}
/**
 * One tile per board size 5..15, three to a row, tagged with the size and raising Panel1 clicks.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.ScrollViewWrapper _scol = null;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.LabelWrapper _lb = null;
anywheresoftware.b4a.keywords.constants.TypefaceWrapper _tp = null;
int _rw = 0;
int _rh = 0;
int _gap = 0;
int _cw = 0;
int _no = 0;
mostCurrent._activity.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"back1.jpg").getObject()));
_tp = (anywheresoftware.b4a.keywords.constants.TypefaceWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), (android.graphics.Typeface)(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("droidnaskh-bold.ttf")));
// The scroll area is 90% of the width and 80% of the height; the AddView call below centres it,
// with left at half the width minus half of _rw.
_rw = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.9);
_rh = (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)*0.80);
_scol = new anywheresoftware.b4a.objects.ScrollViewWrapper();
// The height passed here is only the first inner height; it is replaced once all the rows are laid
// out.
_scol.Initialize(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._activity.AddView((android.view.View)(_scol.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)2-_rw/(double)2),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)/(double)2-_rh/(double)2),_rw,_rh);
_gap = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
// Three tiles and four gaps fill a row: cw = (rw − 4·gap)/3, so rw 900 px and gap 15 px give cw
// 280.
_cw = (int) ((_rw-_gap*4)/(double)3);
{
final int step1 = 1;
final int limit1 = (int) (15);
_no = (int) (5) ;
// Sizes 5 through 15 inclusive make eleven tiles.
for (;(step1 > 0 && _no <= limit1) || (step1 < 0 && _no >= limit1) ;_no = ((int)(0 + _no + step1))  ) {
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"Panel1");
// The tag holds the board size that panel1_click reads back.
_p.setTag((Object)(_no));
_p.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (200),(int) (0),(int) (90),(int) (160)));
// Tile index _no−5 gives column index%3 and row index/3 truncated. For example, size 12 is index
// 7, so column 1 and row 2, placed at gap+(cw+gap) across and gap+2·(cw+gap) down.
_scol.getPanel().AddView((android.view.View)(_p.getObject()),(int) (_gap+((_no-5)%3)*(_cw+_gap)),(int) (_gap+((int) ((_no-5)/(double)3))*(_cw+_gap)),_cw,_cw);
_lb = new anywheresoftware.b4a.objects.LabelWrapper();
_lb.Initialize(mostCurrent.activityBA,"");
_p.AddView((android.view.View)(_lb.getObject()),(int) (0),(int) (0),_cw,_cw);
_lb.setTypeface((android.graphics.Typeface)(_tp.getObject()));
_lb.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lb.setTextSize((float) (20));
_lb.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_lb.setText(BA.ObjectToCharSequence(BA.NumberToString(_no)+" x "+BA.NumberToString(_no)));
 }
};
// Eleven tiles fill rows 0 to 3, so the inner panel is gap + 4·(cw+gap) tall and scrolls when that
// exceeds rh.
_scol.getPanel().setHeight((int) (_gap+4*(_cw+_gap)));
return "";
}
/**
 * shelp1 plays the sample level of the chosen size (its _ptosolve slot).
 */
public static String  _panel1_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// The tapped tile's size is stored for shelp1 before that activity is started.
mostCurrent._datamod._helpmatrix = (int)(BA.ObjectToNumber(_p.getTag()));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._shelp1.getObject()));
return "";
}

static class WaitForLayout implements Runnable {
	@Override
	public void run() {
		// Does its work once per instance, and stops when it has already run or no activity is
		// current.
		if (afterFirstLayout || mostCurrent == null)
			return;
        // The layout has width 0 until it is measured, so the check is repeated every 5 ms.
        if (mostCurrent.layout.getWidth() == 0) {
            BA.handler.postDelayed(this, 5);
            return;
        }
		mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
		mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
		// The flag is set before afterFirstLayout so that a repeated post returns at the top.
		afterFirstLayout = true;
		mostCurrent.afterFirstLayout();
	}
}
}
