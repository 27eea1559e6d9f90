/*
 * Exposes StartAppAd to B4A as an activity object: initialize creates the ad from the B4A context,
 * and the instance methods forward lifecycle, load and show calls to it. SDK types are not passed
 * in directly. Ad modes arrive as strings parsed by AdModeTypeWrapper, and preference and splash
 * objects arrive as wrappers unpacked by B4AUtil.parseWrapper. Listeners are named by a string
 * that ListenerFactory turns into an SDK listener. The splash methods are static and act on the
 * current activity rather than on a wrapped ad.
 */
package com.startapp.android.publish.b4a;

import android.os.Bundle;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.b4a.model.AdPreferencesWrapper;
import com.startapp.android.publish.b4a.splash.SplashConfigWrapper;
import com.startapp.android.publish.b4a.util.B4AUtil;
import com.startapp.android.publish.b4a.util.ListenerFactory;
import com.startapp.android.publish.model.AdPreferences;
import com.startapp.android.publish.splash.SplashConfig;
import com.startapp.android.publish.splash.SplashHideListener;

/**
 * Wraps the {@link StartAppAd} class.
 */
@BA.ShortName("StartAppAd")
@BA.ActivityObject
public class StartAppAdWrapper extends AbsObjectWrapper<StartAppAd> {
	
	/**
	 * Must run before any instance method, since every one of them dereferences getObject().
	 */
	public void initialize(BA ba) {
		setObject(new StartAppAd(ba.context));
	}
	
	/**
	 * Calls the {@link StartAppAd#onResume()} method.
	 */
	public void onResume() {
		getObject().onResume();
	}

	/**
	 * Calls the {@link StartAppAd#onPause()} method.
	 */
	public void onPause() {
		getObject().onPause();
	}
	
	/**
	 * Calls the {@link StartAppAd#onBackPressed()} method.
	 */
	public void onBackPressed() {
		getObject().onBackPressed();
	}
	
	/**
	 * Calls the {@link StartAppAd#close()} method.
	 */
	public void close(BA ba) {
		getObject().close();
	}
	
	/**
	 * Calls the {@link StartAppAd#setVideoListener(VideoListener)} method.
	 */
	public void setVideoListener(BA ba,final String listenerName) {
		// The listener is built by ListenerFactory from the BA instance and the B4A event name,
		// then handed to the ad.
		getObject().setVideoListener(ListenerFactory.createVideoListener(ba, listenerName));
	}
	
	/**
	 * Calls the {@link StartAppAd#showSplash(Activity, Bundle)} method.
	 */
	public static void showSplash(BA ba,boolean firstTime) {
		// firstTime true passes a null Bundle and false passes an empty one, matching Android's
		// convention that savedInstanceState is null only on an activity's first creation.
		Bundle bundle = firstTime ? null : new Bundle();
		// Unlike initialize, this takes ba.activity, as this showSplash overload requires an
		// Activity.
		StartAppAd.showSplash(ba.activity, bundle);
	}
	
	/**
	 * Calls the {@link StartAppAd#showSplash(android.app.Activity, Bundle, com.startapp.android.publish.splash.SplashConfig)} method.
	 */
	public static void showSplashWithSplashConfig(BA ba,boolean firstTime,SplashConfigWrapper splashConfigB4A) {
		// Each showSplash variant repeats the same bundle choice and then unwraps only the
		// wrappers it takes, so a change to the firstTime rule must be made in all five.
		Bundle bundle = firstTime ? null : new Bundle();
		SplashConfig splashConfig = B4AUtil.parseWrapper(splashConfigB4A);
		StartAppAd.showSplash(ba.activity, bundle,splashConfig);
	}
	
	/**
	 * Calls the {@link StartAppAd#showSplash(Activity, Bundle, AdPreferences)} method.
	 */
	public static void showSplashWithAdPreferences(BA ba,boolean firstTime,AdPreferencesWrapper adPrefsB4A) {
		Bundle bundle = firstTime ? null : new Bundle();
		AdPreferences adPrefs = B4AUtil.parseWrapper(adPrefsB4A);
		StartAppAd.showSplash(ba.activity, bundle,adPrefs);
	}
	
	/**
	 * Calls the {@link StartAppAd#showSplash(android.app.Activity, Bundle, com.startapp.android.publish.splash.SplashConfig, com.startapp.android.publish.model.AdPreferences)} method.
	 */
	public static void showSplashWithSplashConfigAndAdPreferences(BA ba,boolean firstTime,SplashConfigWrapper splashConfigB4A, AdPreferencesWrapper adPrefsB4A) {
		Bundle bundle = firstTime ? null : new Bundle();
		SplashConfig splashConfig = B4AUtil.parseWrapper(splashConfigB4A);
		AdPreferences adPrefs = B4AUtil.parseWrapper(adPrefsB4A);
		StartAppAd.showSplash(ba.activity, bundle,splashConfig,adPrefs);
	}
	
	/**
	 * Calls the {@link StartAppAd#showSplash(android.app.Activity, Bundle, com.startapp.android.publish.splash.SplashConfig, com.startapp.android.publish.model.AdPreferences, com.startapp.android.publish.splash.SplashHideListener)} method.
	 */
	public static void showSplashWithSplashConfigAndAdPreferencesAndListener(BA ba,boolean firstTime,SplashConfigWrapper splashConfigB4A, AdPreferencesWrapper adPrefsB4A,final String listenerName) {
		Bundle bundle = firstTime ? null : new Bundle();
		SplashConfig splashConfig = B4AUtil.parseWrapper(splashConfigB4A);
		AdPreferences adPrefs = B4AUtil.parseWrapper(adPrefsB4A);
		// The hide listener is built the same way as the other listeners, from the BA instance and
		// the event name.
		SplashHideListener listener = ListenerFactory.createSplashHideListener(ba, listenerName);
		StartAppAd.showSplash(ba.activity, bundle,splashConfig,adPrefs,listener);
	}

	/**
	 * Calls the {@link StartAppAd#loadAd()} method.
	 */
	public void loadAd(BA ba) {
		getObject().loadAd();
	}

	/**
	 * Calls the {@link StartAppAd#loadAd(AdEventListener)} method.
	 */
	public void loadAdWithListener(BA ba,final String listenerName) {
		getObject().loadAd(ListenerFactory.createAdEventListener(ba, listenerName));
	}
	
	/**
	 * Calls the {@link StartAppAd#loadAd(AdPreferences)} method.
	 */
	public void loadAdWithAdPreferences(BA ba,AdPreferencesWrapper adPreferencesB4A) {
		getObject().loadAd(B4AUtil.parseWrapper(adPreferencesB4A));
	}

	/**
	 * Calls the {@link StartAppAd#loadAd(AdMode)} method.
	 */
	public void loadAdWithAdMode(BA ba,String adMode) {
		// An unrecognised mode string does not fail here; parseAdMode falls back to AUTOMATIC, so
		// a misspelt mode loads an automatic ad.
		getObject().loadAd(AdModeTypeWrapper.parseAdMode(adMode));
	}
	
	/**
	 * Calls the {@link StartAppAd#loadAd(AdMode, AdEventListener)} method.
	 */
	public void loadAdWithAdModeAndListener(BA ba,String adMode,final String listenerName) {
		getObject().loadAd(AdModeTypeWrapper.parseAdMode(adMode),ListenerFactory.createAdEventListener(ba, listenerName));
	}
	
	/**
	 * Calls the {@link StartAppAd#loadAd(AdMode, AdPreferences)} method.
	 */
	public void loadAdWithAdModeAndAdPreferences(BA ba,String adMode,AdPreferencesWrapper adPreferencesB4A) {
		getObject().loadAd(AdModeTypeWrapper.parseAdMode(adMode),B4AUtil.parseWrapper(adPreferencesB4A));
	}
	
	/**
	 * Calls the {@link StartAppAd#loadAd(AdMode, AdPreferences, AdEventListener)} method.
	 */
	public void loadAdWithAdModeAndAdPreferencesAndListener(BA ba,String adMode,AdPreferencesWrapper adPreferencesB4A,final String listenerName) {
		getObject().loadAd(AdModeTypeWrapper.parseAdMode(adMode),B4AUtil.parseWrapper(adPreferencesB4A),
				ListenerFactory.createAdEventListener(ba, listenerName));
	}
	
	/**
	 * Calls the {@link StartAppAd#showAd()} method.
	 */
	public boolean showAd(BA ba) {
		return getObject().showAd();
	}

	/**
	 * Calls the {@link StartAppAd#showAd(AdDisplayListener)} method.
	 */
	public boolean showAdWithListener(BA ba,final String listenerName) {
		return getObject().showAd(ListenerFactory.createAdDisplayListener(ba, listenerName));
	} 
	
	
	@BA.ShortName("AdMode")
	public static final class AdModeTypeWrapper {
		
		/**
		 * The mode constants are the enum values as strings, which B4A code passes back into the
		 * load methods for parseAdMode.
		 */
		public static final String AUTOMATIC = StartAppAd.AdMode.AUTOMATIC.toString();
		public static final String FULLPAGE = StartAppAd.AdMode.FULLPAGE.toString();
		public static final String OFFERWALL = StartAppAd.AdMode.OFFERWALL.toString();
		public static final String OVERLAY = StartAppAd.AdMode.OVERLAY.toString();
		public static final String REWARDED_VIDEO = StartAppAd.AdMode.REWARDED_VIDEO.toString();
		
		public static StartAppAd.AdMode parseAdMode(String adModeStr) {
			StartAppAd.AdMode adMode;
			try {
				// valueOf matches the exact constant name, case-sensitively: "OVERLAY" gives
				// OVERLAY, while "overlay" throws IllegalArgumentException and null throws
				// NullPointerException.
				adMode = StartAppAd.AdMode.valueOf(adModeStr);
			} catch(Exception e) {
				// Both exceptions are caught, so any unparsable input becomes AUTOMATIC instead of
				// propagating to B4A.
				adMode = StartAppAd.AdMode.AUTOMATIC;
			}
			return adMode;
		}
	}
}
