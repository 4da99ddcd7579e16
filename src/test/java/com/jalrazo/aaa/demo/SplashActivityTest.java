/*
 * Runs SplashActivity from the manifest's launch intent on Robolectric's paused main looper and
 * checks its steps in simulated time. The steps are the app-info panel, the permission request,
 * the ad from the first working platform with its countdown, and the move to MainActivity. started
 * records the uptime at creation, so idleUntil and homeOpens measure every time from that point.
 * Further cases cover a denial, a failing GDT slot, both showAd values and the agreement dialog.
 */
package com.jalrazo.aaa.demo;

import static com.ad.sdk.AdManagerTest.GDT;
import static com.ad.sdk.AdManagerTest.TT;
import static com.ad.sdk.AdManagerTest.ad;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ad.sdk.SdkConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

/** The minimum splash time is read from System.currentTimeMillis(): instrumenting the class puts it on Robolectric's clock. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.jalrazo.aaa.demo.AdLauncherInsertActivity")
public class SplashActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private SplashActivity splash;
    private long started;

    private void start() {
        started = SystemClock.uptimeMillis();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
    }

    /** Runs the clock to ms after the splash was created. */
    private void idleUntil(long ms) {
        // Idles only for the time left until started + ms, or for zero if that point has passed.
        // For example, with started at 100 and now at 600, idleUntil(1000) idles 500 ms, reaching
        // 1100.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(0, started + ms - SystemClock.uptimeMillis())));
    }

    private View tag(String tag) {
        return splash.getWindow().getDecorView().findViewWithTag(tag);
    }

    private boolean homeStarted() {
        // Drains the started-activity queue, skipping intents without a component, and answers for
        // the first one that names a component.
        for (Intent next; (next = shadowOf(splash).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null) return next.getComponent().getClassName().equals(MainActivity.class.getName());
        }
        return false;
    }

    /** Runs the main looper task by task until home opens; returns when, in ms after the splash was created. */
    private long homeOpens() {
        // runOneTask moves the clock only to the next task, so the returned time is when home
        // actually opened. The 1000-task cap fails the test instead of looping forever.
        for (int i = 0; !homeStarted(); i++) {
            assertTrue(i < 1000);
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertTrue(splash.isFinishing());
        return SystemClock.uptimeMillis() - started;
    }

    private void answerPermissions(int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).containsAll(Arrays.asList(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)));
        // Result 0 is PERMISSION_GRANTED, so the permissions are granted in the application only
        // then; -1 is PERMISSION_DENIED.
        if (result == 0) shadowOf(app).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, result);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    private void grant() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void launcherShowsPanelThenAdThenHome() {
        start();
        // Child 1 of the content frame is the info panel; its first row holds the label at index
        // 1, and its second child is the version.
        ViewGroup panel = (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(1);
        assertEquals("广告演示", ((TextView) ((ViewGroup) panel.getChildAt(0)).getChildAt(1)).getText().toString());
        assertEquals("1.0.0", ((TextView) panel.getChildAt(1)).getText().toString());
        idleUntil(1000);
        // The splash slot gives 0 until the permissions are answered, then GDT once the looper
        // runs.
        assertEquals(0, ad(tag("ad_splash")));
        answerPermissions(0);
        idleUntil(1000);
        assertEquals(GDT, ad(tag("ad_splash")));
        TextView countdown = (TextView) tag("ad_skip");
        assertEquals(View.VISIBLE, countdown.getVisibility());
        assertEquals("5s", countdown.getText().toString());
        // A back press during the ad does not close the splash.
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(splash.isFinishing());
        // The 5s countdown, shown from about 1 s, reads 1s at 5.9 s, and home opens between 6 and
        // 6.3 s after creation.
        idleUntil(5900);
        assertEquals("1s", countdown.getText().toString());
        long home = homeOpens();
        assertTrue(home >= 6000 && home < 6300);
    }

    @Test
    public void deniedPermissionOpensAppSettingsAndFinishes() {
        start();
        idleUntil(1000);
        answerPermissions(-1);
        Intent settings = shadowOf(splash).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void failingPlatformFallsThroughAndHomeOpensAnyway() {
        grant();
        // An empty GDT splash slot id makes that platform fail, so TT's ad shows instead and home
        // still opens by 6.3 s.
        SdkConfig.gdtSplashPosId = "";
        start();
        idleUntil(1000);
        assertEquals(TT, ad(tag("ad_splash")));
        long home = homeOpens();
        assertTrue(home >= 6000 && home < 6300);
        // With either showAd value, home opens between 4.5 and 4.6 s after creation; the
        // permissions stay granted from the start of the test.
        for (String showAd : new String[] {"1", ""}) {
            SdkConfig.showAd = showAd;
            start();
            home = homeOpens();
            assertTrue(home >= 4500 && home < 4600);
        }
    }

    @Test
    public void agreementDialogComesBeforeAd() {
        grant();
        // With a 500 ms delay the agreement dialog is open at 0.5 s, and no ad shows while it
        // stays open.
        SdkConfig.splashYyxyDelayMillis = "500";
        start();
        idleUntil(500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        idleUntil(3000);
        assertEquals(0, ad(tag("ad_splash")));
        // Ticking the checkbox and then pressing the positive button closes the dialog, and GDT's
        // ad shows by 4 s.
        dialog.findViewById(android.R.id.checkbox).performClick();
        dialog.findViewById(android.R.id.button1).performClick();
        assertFalse(dialog.isShowing());
        idleUntil(4000);
        assertEquals(GDT, ad(tag("ad_splash")));
    }
}
