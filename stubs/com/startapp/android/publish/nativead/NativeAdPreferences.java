// Plain stand-in for the ad SDK: no network, no ad is ever received or shown.
package com.startapp.android.publish.nativead;

public class NativeAdPreferences {
    public enum NativeAdBitmapSize { SIZE72X72, SIZE100X100, SIZE150X150, SIZE340X340 }

    private boolean autoBitmapDownload;
    private int adsNumber;
    private NativeAdBitmapSize imageSize;

    public boolean isAutoBitmapDownload() { return autoBitmapDownload; }
    public void setAutoBitmapDownload(boolean autoBitmapDownload) { this.autoBitmapDownload = autoBitmapDownload; }
    public void setAdsNumber(int adsNumber) { this.adsNumber = adsNumber; }
    public void setImageSize(NativeAdBitmapSize imageSize) { this.imageSize = imageSize; }
}
