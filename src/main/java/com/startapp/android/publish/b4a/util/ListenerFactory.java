package com.startapp.android.publish.b4a.util;

import android.util.Log;

import anywheresoftware.b4a.BA;

import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdDisplayListener;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.b4a.AdWrapper;
import com.startapp.android.publish.splash.SplashHideListener;
import com.startapp.android.publish.video.VideoListener;

/**
 * Creates listeners that raise B4A events for StartApp's callbacks.
 */
public class ListenerFactory {

	
	/**
	 * Returns an AdDisplayListener that raises B4A events.<br/>
	 * 
	 * The possible events:<br/>
	 * adDisplayed<br/>
	 * adHidden<br/>
	 * adClicked<br/>
	 * adNotDisplayed
	 * 
	 * @param ba An instance of B4A's BA class.
	 * @param listenerName Prefix of the B4A subs that receive the events.
	 * @return An AdDisplayListener that raises B4A events.
	 */
	public static AdDisplayListener createAdDisplayListener(final BA ba, final String listenerName) {
		// Each callback wraps the Ad in a new AdWrapper and raises listenerName_event. For
		// example, listenerName "Ad" with adHidden raises "ad_adhidden".
		return new AdDisplayListener() {
			public void adHidden(Ad ad) {
				raiseEvent(ba, this, getFullEventName(listenerName, Constants.EVENT_AD_HIDDEN), AdWrapper.ConvertToWrapper(new AdWrapper(), ad));
			}
			public void adDisplayed(Ad ad) {
				raiseEvent(ba, this, getFullEventName(listenerName, Constants.EVENT_AD_DISPLAY), AdWrapper.ConvertToWrapper(new AdWrapper(), ad));
			}
			public void adClicked(Ad ad) {
				raiseEvent(ba, this, getFullEventName(listenerName, Constants.EVENT_AD_CLICKED), AdWrapper.ConvertToWrapper(new AdWrapper(), ad));
			}
			public void adNotDisplayed(Ad ad) {
				raiseEvent(ba, this, getFullEventName(listenerName, Constants.EVENT_AD_NOT_DISPLAYED), AdWrapper.ConvertToWrapper(new AdWrapper(), ad));
			}
		};
	}

	/**
	 * Returns an AdEventListener that raises B4A events.<br/>
	 * @param ba An instance of B4A's BA class.
	 * @param listenerName Prefix of the B4A subs that receive the events.
	 * @return An AdEventListener that raises B4A events.
	 */
	public static AdEventListener createAdEventListener(final BA ba, final String listenerName) {
		return new AdEventListener() {
			public void onReceiveAd(Ad ad) {
				raiseEvent(ba, this, getFullEventName(listenerName, Constants.EVENT_RECEIVED_AD), AdWrapper.ConvertToWrapper(new AdWrapper(), ad));
			}
			public void onFailedToReceiveAd(Ad ad) {
				raiseEvent(ba, this, getFullEventName(listenerName, Constants.EVENT_FAILED_TO_RECEIVE_AD), AdWrapper.ConvertToWrapper(new AdWrapper(), ad));
			}
		};
	}

	/**
	 * Returns a SplashHideListener that raises B4A events.<br/>
	 * 
	 * The possible events:<br/>
	 * SplashHidden<br/>
	 * 
	 * @param ba An instance of B4A's BA class.
	 * @param listenerName Prefix of the B4A subs that receive the events.
	 * @return A SplashHideListener that raises B4A events.
	 */
	public static SplashHideListener createSplashHideListener(final BA ba, final String listenerName) {
		return new SplashHideListener() {
			public void splashHidden() {
				// Splash and video events carry no parameters, unlike the ad events, which pass an
				// AdWrapper.
				raiseEvent(ba, this, getFullEventName(listenerName, Constants.EVENT_SPLASH_HIDDEN));
			}
		};
	}

	/**
	 * Returns a VideoListener to be used in conjunction with video-ads.
	 * 
	 * @param ba An instance of B4A's BA class.
	 * @param listenerName Prefix of the B4A subs that receive the events.
	 * @return A VideoListener that raises B4A events.
	 */
	public static VideoListener createVideoListener(final BA ba, final String listenerName) {
		return new VideoListener() {
            
            public void onVideoCompleted() {
                raiseEvent(ba, this, getFullEventName(listenerName, Constants.EVENT_VIDEO_COMPLETED));
            }
        };
	}
	
	/**
	 * Internal method for getting full event name.<br/>
	 * @param subName The name of the sub appearing in the B4A code.
	 * @param eventName The name of the specific event in the sub.
	 * @return The full name of the event.
	 */
	private static String getFullEventName(String subName, String eventName) {
		// Both parts are lowercased with BA.cul and joined by an underscore, e.g. ("MyAd",
		// "AdClicked") gives "myad_adclicked". A null subName or eventName throws
		// NullPointerException.
		return subName.toLowerCase(BA.cul) + "_" + eventName.toLowerCase(BA.cul);
	}
	
	private static void raiseEvent(BA ba, Object sender, String eventName, Object... params) {
		// A missing sub is only logged as a warning and the event is dropped, so an app without a
		// handler does not fail.
		if (ba.subExists(eventName)) {
			// The event goes through raiseEventFromDifferentThread, so the sub is raised the same
			// way whichever thread the callback arrives on. The sender is the listener itself.
			ba.raiseEventFromDifferentThread(sender, null, 0, eventName, true, params);
		} else {
			Log.w(Constants.USER_TAG, "Event name doesn't exist: " + eventName);
		}
	}
}
