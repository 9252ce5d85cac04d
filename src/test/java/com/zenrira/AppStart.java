package com.zenrira;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import hospitalserver.HospitalServer;

/**
 * The README's start command (not a test: surefire does not pick this name): starts the hospital
 * server's replacement, then the app from its launcher under Robolectric; writes target/screen.png
 * and prints the screen's texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Activity activity = AppRun.launch();
        View screen = activity.getWindow().getDecorView();
        AppRun.screenshot(screen, "target/screen.png");
        System.out.println("Screen: " + activity.getClass().getSimpleName() + " (target/screen.png)");
        for (String text : AppRun.texts(screen)) {
            System.out.println("  " + text);
        }
    }

    public static void main(String[] args) throws Exception {
        HospitalServer.start();
        Result result = JUnitCore.runClasses(AppStart.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
