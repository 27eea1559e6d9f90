package com.startapp.android.publish.b4a.splash;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import com.startapp.android.publish.splash.SplashConfig;

import java.io.ByteArrayOutputStream;

/**
 * A B4A wrapper object for {@code com.startapp.android.publish.splash.SplashConfig}.
 */
@BA.ShortName("SplashConfig")
public class SplashConfigWrapper extends AbsObjectWrapper<SplashConfig> {

    /**
     * Initializes a new instance of the SplashConfigWrapper class.
     *
     * @param ba An instance of B4A's BA class.
     */
    public void initialize(BA ba) {
        // Starts from a new SplashConfig; the setters below change it in place and return this for
        // chaining.
        this.setObject(new SplashConfig());
    }


    /**
     * Get the default splash configuration.
     *
     * @param ba An instance of B4A's BA class.
     * @return SplashConfig
     */
    public static SplashConfigWrapper getDefaultSplashConfig(BA ba) {
        // Static, so it can be called without an initialized wrapper. ConvertToWrapper puts the
        // library's default config into a new wrapper that B4A code can chain setters on.
        return ConvertToWrapper(new SplashConfigWrapper(), SplashConfig.getDefaultSplashConfig());
    }

    /**
     * Set the theme of the splash.
     *
     * @param ba   An instance of B4A's BA class.
     * @param theme Theme as string
     * @return This SplashConfig to allow chain-like method invocation.
     */
    public SplashConfigWrapper setTheme(BA ba, String theme) {
        // The theme is looked up by name, so the string should be one of the ThemeTypeWrapper
        // constants below.
        SplashConfig.Theme themeEnum = SplashConfig.Theme.getByName(theme);
        this.getObject().setTheme(themeEnum);
        return this;
    }



    /** Set the name that is displayed in the splash.
     *
     * @param ba An instance of B4A's BA class.
     * @param name The application name.
     * @return This SplashConfig to allow chain-like method invocation.
     */
    public SplashConfigWrapper setAppName(BA ba, String name) {
        this.getObject().setAppName(name);
        return this;
    }

    /**
     * Set the application logo that is presented in the splash.
     *
     * @param ba   An instance of B4A's BA class.
     * @param resource A Bitmap that will be used as the logo.
     * @return This SplashConfig to allow chain-like method invocation.
     */
    public SplashConfigWrapper setLogo(BA ba, Bitmap resource) {

        // SplashConfig takes the logo as bytes, so the Bitmap is encoded to PNG in memory first.
        // The resource must not be null, or compress throws NullPointerException.
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        resource.compress(Bitmap.CompressFormat.PNG, 100 /*ignored for PNG*/, stream);
        byte[] byteArray = stream.toByteArray();
        this.getObject().setLogo(byteArray);
        return this;
    }

    /**
     * Set the orientation of the splash.
     *
     * @param ba   An instance of B4A's BA class.
     * @param mode The mode of orientation, from Orientation type.
     * @return This SplashConfig to allow chain-like method invocation.
     */
    public SplashConfigWrapper setOrientation(BA ba, String mode) {
        // The orientation is looked up by name, so the string should be one of the OrientationB4A
        // constants below.
        this.getObject().setOrientation(SplashConfig.Orientation.getByName(mode));
        return this;
    }


    /**
     * Constants to represent the different orientation modes
     */
    @BA.ShortName("Orientation")
    public static final class OrientationB4A {

        /**
         * These strings are the Orientation enum's toString values, exposed so B4A code can pass
         * them to setOrientation.
         */
        public static final String PORTRAIT = SplashConfig.Orientation.PORTRAIT.toString();
        public static final String LANDSCAPE = SplashConfig.Orientation.LANDSCAPE.toString();
        public static final String AUTO = SplashConfig.Orientation.AUTO.toString();
    }


    /**
     * Constants to represent the different splash screen theme types
     */
    @BA.ShortName("Theme")
    public static final class ThemeTypeWrapper {

        /**
         * These theme names are taken from the enum's toString values and are meant to be passed
         * to setTheme.
         */
        public static final String DEEP_BLUE = SplashConfig.Theme.DEEP_BLUE.toString();
        public static final String SKY = SplashConfig.Theme.SKY.toString();
        public static final String ASHEN_SKY = SplashConfig.Theme.ASHEN_SKY.toString();
        public static final String BLAZE = SplashConfig.Theme.BLAZE.toString();
        public static final String GLOOMY = SplashConfig.Theme.GLOOMY.toString();
        public static final String OCEAN = SplashConfig.Theme.OCEAN.toString();
    }


}
