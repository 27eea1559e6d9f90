package com.startapp.android.publish.b4a;

import anywheresoftware.b4a.BA;

import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.b4a.util.StartAppConstants;

/**
 * Wraps the {@link StartAppSDK} class.
 */
@BA.ShortName("StartAppSDK")
@BA.ActivityObject
public class StartAppSDKWrapper {
	
	public static final String WRAPPER_NAME = "B4A";

	/**
	 * Calls the {@link StartAppSDK#init(Context, String, boolean)} method.
	 */
	public static void init(BA ba,String appId, boolean enableReturnAds) {
		// Registration runs before init on every entry point, keeping this order in all four
		// methods.
		addWrapperToSDK();
		StartAppSDK.init(ba.activity, appId, enableReturnAds);	
	}
	
	/**
	 * Calls the {@link StartAppSDK#init(Context, String, SDKAdPreferences, boolean)} method.
	 */
	public static void initWithSDKPreferences(BA ba,String appId,SDKAdPreferencesWrapper prefs, boolean enableReturnAds) {
		addWrapperToSDK();
		// prefs must already hold an object; a null wrapper throws NullPointerException before
		// init runs.
		StartAppSDK.init(ba.activity, appId, prefs.getObject(), enableReturnAds);	
	}
	
	/**
	 * Calls the {@link StartAppSDK#init(Context, String, String, boolean)} method.
	 */
	public static void initWithAccountId(BA ba,String accId,String appId, boolean enableReturnAds) {
		addWrapperToSDK();
		StartAppSDK.init(ba.activity, accId, appId, enableReturnAds);	
	}
	
	/**
	 * Calls the {@link StartAppSDK#init(Context, String, String, SDKAdPreferences, boolean)} method.
	 */
	public static void initWithAccountIdAndSDKPreferences(BA ba,String accId, String appId ,SDKAdPreferencesWrapper prefs, boolean enableReturnAds) {
		addWrapperToSDK();
		StartAppSDK.init(ba.activity, accId, appId, prefs.getObject(), enableReturnAds);	
	}

	private static void addWrapperToSDK() {
		// NoSuchMethodError is a linkage Error, not an Exception, so it must be caught by name.
		// This lets SDK builds without addWrapper still initialize.
		try {
			StartAppSDK.addWrapper(WRAPPER_NAME,StartAppConstants.WRAPPER_VERSION);
		}catch(NoSuchMethodError nsme) {
			// SDK versions without addWrapper are ignored
		}
	}
}
