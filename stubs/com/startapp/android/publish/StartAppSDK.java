// Plain stand-in for the ad SDK: no network, no ad is ever received or shown.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {
    public static void init(Context context, String appId, boolean returnAds) {
    }

    public static void init(Context context, String appId, SDKAdPreferences prefs, boolean returnAds) {
    }

    public static void init(Context context, String accountId, String appId, boolean returnAds) {
    }

    public static void init(Context context, String accountId, String appId, SDKAdPreferences prefs, boolean returnAds) {
    }

    public static void addWrapper(String name, String version) {
    }
}
