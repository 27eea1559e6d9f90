// Plain stand-in for the ad SDK: no network, no ad is ever received or shown.
package com.startapp.android.publish.splash;

public interface SplashHideListener {
    void splashHidden();
}
