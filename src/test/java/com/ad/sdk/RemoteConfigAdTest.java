/*
 * Runs the ad slots with type "1" against an HTTP service that ChannelQueryTest starts in this
 * process, asking it with jh_ position ids. Ads arrive through that service, so until() alternates
 * short sleeps with advancing the main looper until a condition holds. The first test expects
 * banner and reward to come from GDT, and interstitial and native from TT. The second expects the
 * splash screen to show a GDT ad and then open MainActivity, and an id the service does not know
 * to open home with no ad.
 */
package com.ad.sdk;

import static com.ad.sdk.AdManagerTest.GDT;
import static com.ad.sdk.AdManagerTest.TT;
import static com.ad.sdk.AdManagerTest.ad;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jalrazo.aaa.aa.channel.ChannelQueryTest;
import com.jalrazo.aaa.demo.MainActivity;
import com.jalrazo.aaa.demo.SplashActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** type=1: each slot's platform and ids come from the channel service (its stand-in, in-process). */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigAdTest {
    private HttpServer server;

    /**
     * Each test gets a fresh server and the jh_ ids the service answers for; stop() then puts type
     * back to the packaged "-1".
     */
    @Before
    public void remoteConfig() throws Exception {
        server = ChannelQueryTest.startService();
        SdkConfig.type = "1";
        SdkConfig.jhBannerPosId = "jh_banner";
        SdkConfig.jhInterteristalPosId = "jh_interstitial";
        SdkConfig.jhNativeExpressPosId = "jh_native";
        SdkConfig.jhRewardPosId = "jh_reward";
        SdkConfig.jhSplashPosId = "jh_splash";
    }

    @After
    public void stop() {
        server.stop(0);
        SdkConfig.type = "-1";
    }

    /**
     * Up to 2000 rounds, each a 2 ms sleep plus 50 ms of looper time, and then the condition must
     * hold or the test fails.
     */
    private static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            Thread.sleep(2);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Returns 0 when no dialog is showing or when the newest dialog is still before, the one left
     * from an earlier step.
     */
    private static int dialogAd(Dialog before) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || dialog == before || !dialog.isShowing() ? 0 : ad(dialog.getWindow().getDecorView());
    }

    private static boolean homeOpened(Activity activity) {
        // Peeking leaves the intent in the queue, so repeated polling keeps seeing it.
        Intent next = shadowOf(activity).peekNextStartedActivity();
        return next != null && MainActivity.class.getName().equals(next.getComponent().getClassName());
    }

    @Test
    public void showsEachSlotThroughThePlatformTheServiceNames() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View screen = main.getWindow().getDecorView();
        // The home screen's banner loads by itself once setup is done.
        until(() -> ad(screen) != 0);
        assertEquals(GDT, ad(screen));

        AdManager.showInterstitialAD(main);
        until(() -> dialogAd(null) != 0);
        assertEquals(TT, dialogAd(null));
        Dialog interstitial = ShadowDialog.getLatestDialog();
        interstitial.dismiss();

        FrameLayout nativeContainer = new FrameLayout(main);
        main.addContentView(nativeContainer, new ViewGroup.LayoutParams(-1, -1));
        AdManager.showNativeAd(main, nativeContainer);
        until(() -> ad(nativeContainer) != 0);
        assertEquals(TT, ad(nativeContainer));

        // Passing the interstitial as before makes sure only the dialog opened for the reward is
        // counted.
        AdManager.showRewardADExecute(main);
        until(() -> dialogAd(interstitial) != 0);
        assertEquals(GDT, dialogAd(interstitial));
    }

    @Test
    public void splashShowsTheServicesAdThenOpensHome() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View screen = splash.getWindow().getDecorView();
        // The wait stops on whichever comes first, so a splash that moves on without an ad fails
        // the check below at once.
        until(() -> ad(screen) != 0 || homeOpened(splash));
        assertEquals(GDT, ad(screen));
        until(() -> homeOpened(splash));

        // An id that the service has no entry for.
        SdkConfig.jhSplashPosId = "jh_unknown";
        Activity unknown = Robolectric.buildActivity(SplashActivity.class).setup().get();
        until(() -> ad(unknown.getWindow().getDecorView()) != 0 || homeOpened(unknown));
        // The splash moved on to home without any ad appearing.
        assertEquals(0, ad(unknown.getWindow().getDecorView()));
    }
}
