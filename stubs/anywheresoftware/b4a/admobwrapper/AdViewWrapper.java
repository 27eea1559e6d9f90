// A plain stand-in for the ad library's banner, interstitial and start-up wrappers: it never
// loads, shows or asks for a real ad. Banners are empty views, nothing ever becomes ready, and
// every load reports <eventname>_failedtoreceivead.
package anywheresoftware.b4a.admobwrapper;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class AdViewWrapper extends AbsObjectWrapper<View> {
    public static final Object SIZE_SMART_BANNER = "SMART_BANNER";
    private static final String NO_AD = "No ad: stand-in";
    private BA ba;
    private String eventName;

    public void Initialize2(BA ba, String eventName, String adUnitId, Object size) {
        this.ba = ba;
        this.eventName = eventName;
        setObject(new View(ba.context));
    }

    public void LoadAd() {
        ba.raiseEventFromUI(this, eventName + "_failedtoreceivead", NO_AD);
    }

    public static class InterstitialAdWrapper {
        private String eventName;

        public void Initialize(BA ba, String eventName, String adUnitId) {
            this.eventName = eventName;
        }

        public void LoadAd(BA ba) {
            ba.raiseEventFromUI(this, eventName + "_failedtoreceivead", NO_AD);
        }

        /** Always false, also before Initialize. */
        public boolean getReady() {
            return false;
        }

        public void Show(BA ba) {
        }
    }

    public static class MobileAdsWrapper {
        /** Returns itself, the sender of the posted mobileads_ready. */
        public Object Initialize(BA ba) {
            ba.raiseEventFromUI(this, "mobileads_ready");
            return this;
        }
    }
}
