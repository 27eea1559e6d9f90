// Plain stand-in for the ad SDK: no network, no ad is ever received or shown.
package com.startapp.android.publish.banner.banner3d;

import android.content.Context;

import com.startapp.android.publish.banner.Banner;

public class Banner3D extends Banner {
    public Banner3D(Context context) {
        super(context);
    }
}
