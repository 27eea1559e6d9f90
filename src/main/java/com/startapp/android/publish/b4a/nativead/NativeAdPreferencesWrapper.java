package com.startapp.android.publish.b4a.nativead;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import com.startapp.android.publish.nativead.NativeAdPreferences;

/**
 * A B4A wrapper object for {@code com.startapp.android.publish.nativead.NativeAdPreferences}.
 * Will be used in calls to StartAppNativeAd object.
 */
@BA.ShortName("NativeAdPreferences")
public class NativeAdPreferencesWrapper extends AbsObjectWrapper<NativeAdPreferences> {

	/**
	 * Initializes a new instance of the NativeAdPreferencesWrapper class.
	 * @param ba An instance of B4A's BA class.
	 */
	public void initialize(BA ba) {
		// Starts from NativeAdPreferences defaults; the setters below change that object in place.
		this.setObject(new NativeAdPreferences());
	}

	public boolean isAutoBitmapDownload(BA ba) {
        return this.getObject().isAutoBitmapDownload();
    }

    /**
     * Specifies whether the Native Ad object should automatically download its images (to bitmaps).
     * @param ba An instance of B4A's BA class.
     * @param autoBitmapDownload Whether the Native Ad object should automatically download its images.
     * @return This NativeAdPreferences to allow chain-like method invocation.
     */
	public NativeAdPreferencesWrapper setAutoBitmapDownload(BA ba, boolean autoBitmapDownload) {
        this.getObject().setAutoBitmapDownload(autoBitmapDownload);
		return this;
    }

    /**
     * Specifies the number of ads to be requested.
     * @param ba An instance of B4A's BA class.
     * @param adsNumber The number of ads to be requested.
     * @return This NativeAdPreferences to allow chain-like method invocation.
     */
	public NativeAdPreferencesWrapper setAdsNumber(BA ba, int adsNumber) {
		// Passed through unchanged. This wrapper does no range check, so 0 or a negative count
		// reaches NativeAdPreferences as given.
		this.getObject().setAdsNumber(adsNumber);
		return this;
	}

    /**
     * Specifies the image size to be downloaded from the server.
     * @param ba An instance of B4A's BA class.
     * @param imageSize The image size to be downloaded from the server.
     * @return This NativeAdPreferences to allow chain-like method invocation.
     */
	public NativeAdPreferencesWrapper setImageSize(BA ba, String imageSize) {
		// The string is mapped by enum constant name, so it has to match one of the
		// NativeAdBitmapSize names exactly.
		this.getObject().setImageSize(NativeAdBitmapSizeWrapper.parseNativeAdBitmapSize(imageSize));
		return this;
	}
	
	/**
	 * Constants to represent the different options for native ads' image size
	 */
	@BA.ShortName("NativeAdBitmapSize")
	public static final class NativeAdBitmapSizeWrapper {
		/**
		 * Each constant holds the enum's toString() value. It can be passed back through
		 * parseNativeAdBitmapSize only as long as toString returns the constant name.
		 */
		public static final String SIZE72X72 = NativeAdPreferences.NativeAdBitmapSize.SIZE72X72.toString();
        public static final String SIZE100X100 = NativeAdPreferences.NativeAdBitmapSize.SIZE100X100.toString();
		public static final String SIZE150X150 = NativeAdPreferences.NativeAdBitmapSize.SIZE150X150.toString();
		public static final String SIZE340X340 = NativeAdPreferences.NativeAdBitmapSize.SIZE340X340.toString();

        public static NativeAdPreferences.NativeAdBitmapSize parseNativeAdBitmapSize(String imageSize) {
            // Enum.valueOf is case-sensitive. It throws IllegalArgumentException for an unknown
            // name and NullPointerException for null.
            return NativeAdPreferences.NativeAdBitmapSize.valueOf(imageSize);
        }
    }
}
