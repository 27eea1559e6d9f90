package com.startapp.android.publish.b4a.nativead;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import com.startapp.android.publish.nativead.NativeAdDetails;

/**
 * A B4A wrapper object for {@code com.startapp.android.publish.nativead.NativeAdDetails}.<br/>
 * This class provides methods to access and utilize the members of a NativeAdDetails instance.
 */
@BA.ShortName("NativeAdDetails")
@BA.ActivityObject
public class NativeAdDetailsWrapper extends AbsObjectWrapper<NativeAdDetails> {

	/**
	 * Returns the title of the ad.
	 * @param ba An instance of B4A's BA class.
	 */
	public String getTitle(BA ba) {
		// This class has no initialize method. StartAppNativeAdWrapper.getNativeAds sets the
		// wrapped object, and the getters read it directly.
		return this.getObject().getTitle();
	}

	/**
	 * Returns the description of the ad.
	 * @param ba An instance of B4A's BA class.
	 */
	public String getDescription(BA ba) {
		return this.getObject().getDescription();
	}

	/**
	 * Returns the rating of the ad.
	 * @param ba An instance of B4A's BA class.
	 */
	public float getRating(BA ba) {
		return this.getObject().getRating();
	}

	/**
	 * Returns the image URL of the ad.
	 * @param ba An instance of B4A's BA class.
	 */
	public String getImageUrl(BA ba) {
		return this.getObject().getImageUrl();
	}

	/**
	 * Returns the image bitmap object.
	 * @param ba An instance of B4A's BA class.
	 */
	public Bitmap getImageBitmap(BA ba) {
		// The Bitmap is returned as is from NativeAdDetails; this wrapper neither copies nor
		// downloads it.
		return this.getObject().getImageBitmap();
	}

	/**
	 * Returns the number of installs of the ad.<br/>
	 * @param ba An instance of B4A's BA class.
	 */
	public String getInstalls(BA ba) {
		return this.getObject().getInstalls();
	}

	/**
	 * Returns the category of the ad.<br/>
	 * @param ba An instance of B4A's BA class.
	 */
	public String getCategory(BA ba) {
		return this.getObject().getCategory();
	}

	/**
	 * Returns the package name of the ad.<br/>
	 * @param ba An instance of B4A's BA class.
	 */
	public String getPackacgeName(BA ba) {
		return this.getObject().getPackacgeName();
	}

	/**
	 * Explicitly sends an impression of the native ad to the server.
	 * @param ba An instance of B4A's BA class.
	 */
	public void sendImpression(BA ba) {
		// Reporting an impression needs only ba.context.
		this.getObject().sendImpression(ba.context);
	}

	/**
	 * Explicitly sends a click of the native ad to the server.
	 * @param ba An instance of B4A's BA class.
	 */
	public void sendClick(BA ba) {
		// Reporting a click takes ba.activity, not ba.context as sendImpression does. This matches
		// the ActivityObject annotation on the class.
		this.getObject().sendClick(ba.activity);
	}
}
