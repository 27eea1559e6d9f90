// Plain stand-in for the ad SDK: no network, no ad is ever received or shown.
package com.startapp.android.publish;

public interface AdDisplayListener {
    void adHidden(Ad ad);
    void adDisplayed(Ad ad);
    void adClicked(Ad ad);
    void adNotDisplayed(Ad ad);
}
