// Plain stand-in for the ad SDK: no network, no ad is ever received or shown.
package com.startapp.android.publish.nativead;

import android.content.Context;

import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdEventListener;

import java.util.ArrayList;

public class StartAppNativeAd extends Ad {
    private final ArrayList<NativeAdDetails> nativeAds = new ArrayList<>();

    public StartAppNativeAd(Context context) {
    }

    public boolean loadAd() { return loadAd(null, null); }
    public boolean loadAd(AdEventListener listener) { return loadAd(null, listener); }
    public boolean loadAd(NativeAdPreferences prefs) { return loadAd(prefs, null); }

    public boolean loadAd(NativeAdPreferences prefs, AdEventListener listener) {
        if (listener != null) listener.onFailedToReceiveAd(this);
        return false;
    }

    public ArrayList<NativeAdDetails> getNativeAds() {
        return nativeAds;
    }
}
