/*
 * Brings up the launcher activity and logs its visible text once per simulated second. It grants
 * each permission request as it appears, until an intent naming a component is started. That
 * activity is then built and logged once more. show and print walk the window's view tree
 * depth-first and print the non-empty text of visible TextViews.
 */
package com.jalrazo.aaa.demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Arrays;

/**
 * Starts the app in its host, Robolectric: the Application and the launcher come from the manifest,
 * the permissions the splash asks for are granted as a user grants them, and the clock runs until
 * the home screen opens. Prints each screen and what it shows. Run on its own (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The activity class is loaded by name from the manifest's launch intent, so the run
        // follows whatever launcher the manifest declares.
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        show(splash);
        Intent next = null;
        ShadowActivity.PermissionsRequest answered = null;
        // Advances one simulated second per round, for at most 30 rounds, and stops as soon as
        // next is set.
        for (int second = 0; second < 30 && next == null; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
            // Each request object is answered once; comparing it with the last answered one keeps
            // a request that is still the latest from being granted again a second later.
            if (request != null && request != answered) {
                System.out.println("permissions asked: " + Arrays.toString(request.requestedPermissions) + ", granted");
                // Granting in the shadow application first makes later permission checks agree
                // with the granted results passed to the activity.
                shadowOf(app).grantPermissions(request.requestedPermissions);
                int[] granted = new int[request.requestedPermissions.length];
                Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                answered = request;
                splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
                // This round skips printing and the started-activity check; both run on the next
                // second.
                continue;
            }
            System.out.println("after " + (second + 1) + " s:");
            show(splash);
            Intent started = shadowOf(splash).getNextStartedActivity();
            // The permission dialog comes as an intent without a component; the home screen has one.
            if (started != null && started.getComponent() != null) next = started;
        }
        Activity home = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        show(home);
    }

    private static void show(Activity activity) {
        System.out.println("screen " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finishing)" : ""));
        print(activity.getWindow().getDecorView(), "  ");
    }

    private static void print(View view, String indent) {
        // A view that is not visible is skipped along with all of its children.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + " \"" + ((TextView) view).getText() + "\"");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
