// Plain stand-in for the ad SDK: no network, no ad is ever received or shown.
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.startapp.android.publish.model.AdPreferences;
import com.startapp.android.publish.splash.SplashConfig;
import com.startapp.android.publish.splash.SplashHideListener;
import com.startapp.android.publish.video.VideoListener;

import java.io.Serializable;

public class StartAppAd extends Ad {
    public enum AdMode { AUTOMATIC, FULLPAGE, OFFERWALL, OVERLAY, REWARDED_VIDEO }

    private Context context;
    private Serializable extraData;
    private AdState state = AdState.UN_INITIALIZED;
    private String errorMessage;

    public StartAppAd(Context context) {
        this.context = context;
    }

    public Context getContext() { return context; }
    public void setContext(Context context) { this.context = context; }
    public Serializable getExtraData() { return extraData; }
    public void setExtraData(Serializable extraData) { this.extraData = extraData; }
    public AdState getState() { return state; }
    public void setState(AdState state) { this.state = state; }
    public String getErrorMessage() { return errorMessage; }
    public void setErrorMessage(String errorMessage) { this.errorMessage = errorMessage; }

    // Every load fails at once: there is no network.
    public boolean load(AdPreferences prefs, AdEventListener listener) {
        errorMessage = "no ad: the ad SDK is a stand-in without network";
        if (listener != null) listener.onFailedToReceiveAd(this);
        return false;
    }

    public boolean load() { return load(null, null); }
    public boolean load(AdEventListener listener) { return load(null, listener); }
    public boolean load(AdPreferences prefs) { return load(prefs, null); }
    public void loadAd() { load(null, null); }
    public void loadAd(AdEventListener listener) { load(null, listener); }
    public void loadAd(AdPreferences prefs) { load(prefs, null); }
    /**
     * The AdMode is ignored here, though in the SDK it picks the kind of ad; each overload ends in
     * the same failing load.
     */
    public void loadAd(AdMode mode) { load(null, null); }
    public void loadAd(AdMode mode, AdEventListener listener) { load(null, listener); }
    public void loadAd(AdMode mode, AdPreferences prefs) { load(prefs, null); }
    public void loadAd(AdMode mode, AdPreferences prefs, AdEventListener listener) { load(prefs, listener); }

    /**
     * load never changes the state, so this is false unless setState(READY) was called, and even
     * then show and showAd still return false and nothing appears.
     */
    public boolean isReady() { return state == AdState.READY; }
    public boolean show() { return false; }
    public boolean showAd() { return false; }

    public boolean showAd(AdDisplayListener listener) {
        listener.adNotDisplayed(this);
        return false;
    }

    /**
     * A fixed reason, whatever happened before.
     */
    public String getNotDisplayedReason() { return "AD_NOT_READY"; }

    /**
     * These lifecycle and back-press hooks do nothing here.
     */
    public void onResume() { }
    public void onPause() { }
    public void onBackPressed() { }
    public void close() { }

    // No video is ever played, so the listener is never called.
    public void setVideoListener(VideoListener listener) { }

    public static void showSplash(Activity activity, Bundle savedState) {
        showSplash(activity, savedState, null, null, null);
    }

    public static void showSplash(Activity activity, Bundle savedState, SplashConfig config) {
        showSplash(activity, savedState, config, null, null);
    }

    public static void showSplash(Activity activity, Bundle savedState, AdPreferences prefs) {
        showSplash(activity, savedState, null, prefs, null);
    }

    public static void showSplash(Activity activity, Bundle savedState, SplashConfig config, AdPreferences prefs) {
        showSplash(activity, savedState, config, prefs, null);
    }

    // No splash is shown, so it is over at once.
    public static void showSplash(Activity activity, Bundle savedState, SplashConfig config, AdPreferences prefs,
            SplashHideListener listener) {
        if (listener != null) listener.splashHidden();
    }
}
