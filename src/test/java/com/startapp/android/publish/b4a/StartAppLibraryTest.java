/*
 * Calls the ad SDK's B4A wrapper classes the way a generated module would, under Robolectric,
 * through a hand-built process BA and activity BA whose event subs are in the nested caller class.
 * Each sub appends a line to the shared events list, and raised() idles the main looper before
 * returning that list, so posted events are counted. The tests cover an interstitial that fails to
 * load and show, a splash reporting hidden, banners placed around and removed from the content
 * layout, native ads that fail and stay empty, and ad preferences reaching loadAd.
 */
package com.startapp.android.publish.b4a;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.b4a.SDKAdPreferencesWrapper.GenderTypeWrapper;
import com.startapp.android.publish.b4a.StartAppAdWrapper.AdModeTypeWrapper;
import com.startapp.android.publish.b4a.banner.BannerWrapper;
import com.startapp.android.publish.b4a.banner.BannerWrapper.BannerPositionWrapper;
import com.startapp.android.publish.b4a.banner.BannerWrapper.BannerTypeWrapper;
import com.startapp.android.publish.b4a.model.AdPreferencesWrapper;
import com.startapp.android.publish.b4a.nativead.NativeAdPreferencesWrapper;
import com.startapp.android.publish.b4a.nativead.StartAppNativeAdWrapper;
import com.startapp.android.publish.b4a.splash.SplashConfigWrapper;
import com.startapp.android.publish.banner.bannerstandard.BannerStandard;
import com.startapp.android.publish.model.AdPreferences;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartAppLibraryTest {
    /**
     * Static because BA invokes the caller subs as static methods by reflection; it is cleared
     * before each test.
     */
    static final List<String> events = new ArrayList<>();

    // A caller module with the event subs a generated module would have.
    public static class caller {
        public static String _ad_failedtoreceivead(AdWrapper _a) { events.add("failed " + _a.getState()); return ""; }
        public static String _ad_adnotdisplayed(AdWrapper _a) { events.add("notdisplayed " + _a.getNotDisplayedReason()); return ""; }
        public static String _ad_videocompleted() { events.add("video"); return ""; }
        public static String _splash_splashhidden() { events.add("splashhidden"); return ""; }
        public static String _native_failedtoreceivead(AdWrapper _a) { events.add("native failed " + _a.getState() + ": " + _a.getErrorMessage()); return ""; }
    }

    Activity activity;
    BALayout layout;
    BA processBA, activityBA;

    @Before
    public void create() {
        events.clear();
        activity = Robolectric.setupActivity(Activity.class);
        // With no parent, this BA owns the subs map and the paused flag, and registers itself
        // under the caller's class name; the activity BA below shares both.
        processBA = new BA(activity.getApplicationContext(), null, null, "com.startapp.android.publish.b4a", caller.class.getName());
        processBA.loadHtSubs(caller.class);
        layout = new BALayout(activity);
        activity.setContentView(layout);
        activityBA = new BA(activity, layout, processBA, "com.startapp.android.publish.b4a", caller.class.getName());
        // A new BA starts paused and drops events while paused, so no sub here would run without
        // this call.
        processBA.setActivityPaused(false);
    }

    private List<String> raised() {
        // The wrappers post their events to the main looper, so idling delivers them before the
        // list is read.
        shadowOf(Looper.getMainLooper()).idle();
        return events;
    }

    @Test
    public void interstitialIsNeverReceivedNorShown() {
        StartAppSDKWrapper.init(activityBA, "app", true);
        StartAppAdWrapper ad = new StartAppAdWrapper();
        ad.initialize(activityBA);
        ad.setVideoListener(activityBA, "Ad");
        ad.loadAdWithAdModeAndListener(activityBA, AdModeTypeWrapper.REWARDED_VIDEO, "Ad");
        // Loading raises failed with UN_INITIALIZED; showing then returns false and raises
        // notdisplayed with AD_NOT_READY, in that order.
        assertFalse(ad.showAdWithListener(activityBA, "Ad"));
        assertEquals(asList("failed UN_INITIALIZED", "notdisplayed AD_NOT_READY"), raised());
    }

    @Test
    public void splashReportsHidden() {
        SplashConfigWrapper config = SplashConfigWrapper.getDefaultSplashConfig(activityBA)
                .setTheme(activityBA, SplashConfigWrapper.ThemeTypeWrapper.SKY);
        StartAppAdWrapper.showSplashWithSplashConfigAndAdPreferencesAndListener(activityBA, true, config,
                new AdPreferencesWrapper(), "Splash");
        assertEquals(asList("splashhidden"), raised());
    }

    @Test
    public void bannersGoUnderTheContentAndAway() {
        BannerWrapper.addBannerWithPositionAndType(activityBA, BannerPositionWrapper.TOP, BannerTypeWrapper.STANDARD);
        BannerWrapper.addBanner(activityBA);
        // The top banner gets id 102 and the bottom one 101; both share a RelativeLayout that has
        // taken the content layout's place under android.R.id.content.
        View top = activity.findViewById(102), bottom = activity.findViewById(101);
        RelativeLayout holder = (RelativeLayout) top.getParent();
        assertSame(activity.findViewById(android.R.id.content), holder.getParent());
        assertSame(holder, layout.getParent());
        assertSame(holder, bottom.getParent());
        assertTrue(top instanceof BannerStandard);
        // TOP aligns its banner to the parent's top, while addBanner with no position puts its
        // banner at the bottom.
        assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) top.getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_TOP]);
        assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) bottom.getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        // Removing banners leaves only the content layout in the holder, so the content stays on
        // screen.
        BannerWrapper.removeBanner(activityBA);
        assertEquals(1, holder.getChildCount());
        assertSame(layout, holder.getChildAt(0));
    }

    @Test
    public void nativeAdsFailAndAreEmpty() {
        NativeAdPreferencesWrapper prefs = new NativeAdPreferencesWrapper();
        prefs.initialize(processBA);
        // Asking for two 72x72 ads still ends in one failed event and an empty array.
        prefs.setAdsNumber(processBA, 2).setImageSize(processBA, NativeAdPreferencesWrapper.NativeAdBitmapSizeWrapper.SIZE72X72);
        StartAppNativeAdWrapper nativeAd = new StartAppNativeAdWrapper();
        nativeAd.initialize(processBA);
        nativeAd.loadAdWithAdPreferencesAndListener(processBA, prefs, "Native");
        // The failed event string joins the state and the error message with a colon.
        assertEquals(asList("native failed UN_INITIALIZED: no ad: the ad SDK is a stand-in without network"), raised());
        assertEquals(0, nativeAd.getNativeAds(processBA).length);
    }

    @Test
    public void preferencesReachTheLoad() {
        AdPreferencesWrapper prefs = new AdPreferencesWrapper();
        prefs.initialize(activityBA);
        prefs.setKeywords(activityBA, "puzzle").setGender(activityBA, GenderTypeWrapper.MALE);
        AdPreferences[] given = new AdPreferences[1];
        StartAppAdWrapper ad = new StartAppAdWrapper();
        // The subclass records the preferences handed to loadAd, so the test sees exactly what the
        // wrapper passes on.
        ad.setObject(new StartAppAd(activity) {
            @Override
            public void loadAd(AdMode mode, AdPreferences p, AdEventListener listener) {
                given[0] = p;
            }
        });
        ad.loadAdWithAdModeAndAdPreferencesAndListener(activityBA, AdModeTypeWrapper.OFFERWALL, prefs, "Ad");
        AdPreferencesWrapper got = new AdPreferencesWrapper();
        // Wrapping the captured preferences again reads back the gender and keywords set through
        // the first wrapper.
        got.setObject(given[0]);
        assertEquals(GenderTypeWrapper.MALE, got.getGender(activityBA));
        assertTrue(got.toString(activityBA).contains("keywords=puzzle"));
    }
}
