/*
 * Exposes a StartAppAd to B4A code under the name Ad, with each method forwarding to the object
 * returned by getObject(), so an ad must be set before any call. Enum values cross the boundary as
 * strings: the state and the not-displayed reason go out through toString(), and the state comes
 * back in through AdStateWrapper.getState.
 */
package com.startapp.android.publish.b4a;

import android.content.Context;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.model.AdPreferences;

import java.io.Serializable;

/**
 * Wraps the {@link StartAppAd} class.
 */
@BA.ShortName("Ad")
public class AdWrapper extends AbsObjectWrapper<StartAppAd> {
	
	public Serializable getExtraData() {
		return getObject().getExtraData();
	}

	public Context getContext() {
		return getObject().getContext();
	}

	public void setContext(Context context) {
		getObject().setContext(context);
	}

	public void setExtraData(Serializable extraData) {
		getObject().setExtraData(extraData);
	}

	public String getState() {
		return getObject().getState().toString();
	}

	public void setState(String state) {
		// The string is mapped back to an Ad.AdState by AdStateWrapper.getState, so unrecognised
		// text becomes UN_INITIALIZED rather than failing.
		getObject().setState(AdStateWrapper.getState(state));
	}

	public String getErrorMessage() {
		return getObject().getErrorMessage();
	}

	public void setErrorMessage(String errorMessage) {
		getObject().setErrorMessage(errorMessage);
	}

	public boolean load() {
		return getObject().load();
	}

	public boolean load(AdEventListener callback) {
		return getObject().load(callback);
	}

	public boolean load(AdPreferences adPreferences) {
		return getObject().load(adPreferences);
	}

	public boolean load(AdPreferences adPreferences, AdEventListener callback) {
		return getObject().load(adPreferences, callback);
	}

	public boolean isReady() {
		return getObject().isReady();
	}

	public boolean show() {
		return getObject().show();
	}

	public String getNotDisplayedReason() {
		return getObject().getNotDisplayedReason().toString();
	}
	
	@BA.ShortName("AdState")
	public static final class AdStateWrapper {
		
		public static final String UN_INITIALIZED = "UN_INITIALIZED";
		public static final String PROCESSING = "PROCESSING";
		public static final String READY = "READY";
		
		/**
		 * Compares exactly and case-sensitively: "READY" gives READY, but "ready", "" or any other
		 * text gives UN_INITIALIZED, and a null argument throws NullPointerException from equals.
		 */
		public static Ad.AdState getState(String state) {
			return 
					state.equals(PROCESSING) ? Ad.AdState.PROCESSING :
						(state.equals(READY) ? Ad.AdState.READY :
							Ad.AdState.UN_INITIALIZED);
		}
	}
}
