// Plain stand-in for the ad SDK: no network, no ad is ever received or shown.
package com.startapp.android.publish.banner;

import android.content.Context;
import android.view.View;

// An empty view that takes no space.
public class Banner extends View {
    public Banner(Context context) {
        super(context);
        setVisibility(GONE);
    }
}
