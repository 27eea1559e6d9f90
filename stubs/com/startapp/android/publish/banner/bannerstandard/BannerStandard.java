// Plain stand-in for the ad SDK: no network, no ad is ever received or shown.
package com.startapp.android.publish.banner.bannerstandard;

import android.content.Context;

import com.startapp.android.publish.banner.Banner;

public class BannerStandard extends Banner {
    public BannerStandard(Context context) {
        super(context);
    }
}
