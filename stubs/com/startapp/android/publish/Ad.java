// Plain stand-in for the ad SDK: no network, no ad is ever received or shown.
package com.startapp.android.publish;

public class Ad {
    public enum AdState { UN_INITIALIZED, PROCESSING, READY }
}
