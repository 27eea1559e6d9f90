// Plain stand-in for the ad SDK: no network, no ad is ever received or shown.
package com.startapp.android.publish;

public interface AdEventListener {
    void onReceiveAd(Ad ad);
    void onFailedToReceiveAd(Ad ad);
}
