package com.startapp.android.publish.b4a.nativead;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import com.startapp.android.publish.b4a.util.B4AUtil;
import com.startapp.android.publish.b4a.util.ListenerFactory;
import com.startapp.android.publish.nativead.NativeAdDetails;
import com.startapp.android.publish.nativead.StartAppNativeAd;

import java.util.ArrayList;

/**
 * A B4A wrapper object for {@code com.startapp.android.publish.nativead.StartAppNativeAd}.
 */
@BA.ShortName("StartAppNativeAd")
public class StartAppNativeAdWrapper extends AbsObjectWrapper<StartAppNativeAd> {

    /**
     * Initializes a new instance of the StartAppNativeAdWrapper class.
     * @param ba An instance of B4A's BA class.
     */
    public void initialize(BA ba) {
        // Bound to ba.context when it is created. Calling initialize again replaces the native ad
        // object, along with any ads it already loaded.
        this.setObject(new StartAppNativeAd(ba.context));
    }

    /**
     * Loads the native ad.
     * @param ba An instance of B4A's BA class.
     */
    public void loadAd(BA ba) {
        this.getObject().loadAd();
    }

    /**
     * Loads the native ad.
     * @param ba An instance of B4A's BA class.
     * @param listenerName Prefix of the B4A subs that receive the ad events.
     */
    public void loadAdWithListener(BA ba, String listenerName) {
        // Events are raised to subs named listenerName_receivead and
        // listenerName_failedtoreceivead, lowercased by ListenerFactory.
        this.getObject().loadAd(ListenerFactory.createAdEventListener(ba, listenerName));
    }

    /**
     * Loads the native ad.
     * @param ba An instance of B4A's BA class.
     * @param prefsB4a The preferences that would be used to load the ad.
     */
    public void loadAdWithAdPreferences(BA ba, NativeAdPreferencesWrapper prefsB4a) {
        // An uninitialized preferences wrapper reaches loadAd as null, through parseWrapper.
        this.getObject().loadAd(B4AUtil.parseWrapper(prefsB4a));
    }

    /**
     * Loads the native ad.
     * @param ba An instance of B4A's BA class.
     * @param prefsB4a The preferences that would be used to load the ad.
     * @param listenerName Prefix of the B4A subs that receive the ad events.
     */
    public void loadAdWithAdPreferencesAndListener(BA ba, NativeAdPreferencesWrapper prefsB4a, String listenerName) {
        this.getObject().loadAd(B4AUtil.parseWrapper(prefsB4a), ListenerFactory.createAdEventListener(ba, listenerName));
    }

    /**
     * Returns the loaded native ads, each wrapped for B4A, or null if there are none.
     * @param ba An instance of B4A's BA class.
     */
    public NativeAdDetailsWrapper[] getNativeAds(BA ba) {
        // Returns null, not an empty array, when there is no list. An empty list gives a
        // zero-length array.
        ArrayList<NativeAdDetails> nativeAdList = this.getObject().getNativeAds();
        NativeAdDetailsWrapper[] ansArray = nativeAdList == null ? null : new NativeAdDetailsWrapper[nativeAdList.size()];
        if (ansArray != null) {
            for (int i=0; i<ansArray.length; i++){
                NativeAdDetails nd = nativeAdList.get(i);
                // Each entry gets its own wrapper around the same NativeAdDetails object, not a
                // copy. Calls such as sendClick therefore act on the loaded ad itself.
                NativeAdDetailsWrapper nadw = new NativeAdDetailsWrapper();
                nadw.setObject(nd);
                ansArray[i] = nadw;
            }
        }
        return ansArray;
    }
}
