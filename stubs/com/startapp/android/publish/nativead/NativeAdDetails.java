// Plain stand-in for the ad SDK: no network, no ad is ever received or shown.
package com.startapp.android.publish.nativead;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

public interface NativeAdDetails {
    String getTitle();
    String getDescription();
    float getRating();
    String getImageUrl();
    Bitmap getImageBitmap();
    String getInstalls();
    String getCategory();
    String getPackacgeName();
    void sendImpression(Context context);
    void sendClick(Activity activity);
}
