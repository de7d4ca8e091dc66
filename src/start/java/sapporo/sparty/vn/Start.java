/*
 * Runs the app once from a plain main method. JUnitCore runs the single test below, prints each
 * failure's trace to standard error, and turns the outcome into the process exit code. The test
 * builds each activity with Robolectric in turn instead of letting the framework start them.
 */
package sapporo.sparty.vn;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubs.server.BrandServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: Robolectric plays the phone. It starts the brand's server stand-in and points the app's
 * hosts at it, boots the app from its manifest, launches the launcher activity as Android would, lets
 * the splash hand over, and prints the activity then showing with its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        // JUnitCore honours @RunWith, so Robolectric's runner supplies the Android environment
        // even when started from main.
        Result result = new JUnitCore().run(Start.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // Exit code 0 only when the test passed and 1 otherwise, so a shell can check the run.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        new BrandServer().pointProxyHere();
        Application app = RuntimeEnvironment.getApplication();
        // bindService for this action then fails, so the app's advertising-id lookup gets no
        // connection.
        shadowOf(app).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");

        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher class is known only by name, so it is loaded and checked as an Activity
        // subclass before Robolectric can build it.
        Robolectric.buildActivity(Activity.class.getClassLoader()
                .loadClass(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup();
        // 1500 ms is when the splash has started its successor; EntryFlowTest shows nothing
        // started at 1400.
        shadowOf(app.getMainLooper()).idleFor(Duration.ofMillis(1500));

        // Robolectric records started intents instead of launching them, so the next screen is
        // built here by hand. If the splash started nothing, next is null and the run fails.
        Intent next = shadowOf(app).getNextStartedActivity();
        Activity shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        System.out.println("Showing: " + shown.getClass().getSimpleName());
        printTexts(shown.getWindow().getDecorView());
    }

    private static void printTexts(View view) {
        // Skips an invisible or gone view together with all its children, since none of them can
        // show.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
