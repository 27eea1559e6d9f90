package com.galrivio.flowme;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): runs the app in its host, Robolectric. It launches main, lets the
 * looper run the splash out and writes the screen to target/main.png. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        main m = AppHost.menu();
        AppHost.screenshot(m, System.getProperty("screen", "target/main.png"));
    }
}
