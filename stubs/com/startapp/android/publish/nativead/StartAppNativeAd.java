// Plain stand-in for the ad SDK: no network, no ad is ever received or shown.
package com.startapp.android.publish.nativead;

import android.content.Context;

import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppAd;

import java.util.ArrayList;

// A StartAppAd, as the library's listeners wrap every ad they are handed in an AdWrapper.
public class StartAppNativeAd extends StartAppAd {
    private final ArrayList<NativeAdDetails> nativeAds = new ArrayList<>();

    public StartAppNativeAd(Context context) {
        super(context);
    }

    public boolean loadAd(NativeAdPreferences prefs) { return loadAd(prefs, null); }

    public boolean loadAd(NativeAdPreferences prefs, AdEventListener listener) {
        return load(null, listener);
    }

    public ArrayList<NativeAdDetails> getNativeAds() {
        return nativeAds;
    }
}
