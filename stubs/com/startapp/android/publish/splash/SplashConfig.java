// Plain stand-in for the ad SDK: no network, no ad is ever received or shown.
package com.startapp.android.publish.splash;

/**
 * Only stores what its setters are given, and the default config leaves every field null.
 */
public class SplashConfig {
    public enum Theme {
        DEEP_BLUE, SKY, ASHEN_SKY, BLAZE, GLOOMY, OCEAN;

        public static Theme getByName(String name) { return valueOf(name); }
    }

    public enum Orientation {
        PORTRAIT, LANDSCAPE, AUTO;

        public static Orientation getByName(String name) { return valueOf(name); }
    }

    private Theme theme;
    private Orientation orientation;
    private String appName;
    private byte[] logo;

    public static SplashConfig getDefaultSplashConfig() {
        return new SplashConfig();
    }

    public void setTheme(Theme theme) { this.theme = theme; }
    public void setAppName(String appName) { this.appName = appName; }
    public void setLogo(byte[] logo) { this.logo = logo; }
    public void setOrientation(Orientation orientation) { this.orientation = orientation; }
}
