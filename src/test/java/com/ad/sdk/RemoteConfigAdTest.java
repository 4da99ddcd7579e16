package com.ad.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.jalrazo.aaa.aa.channel.ChannelQueryTest;
import com.jalrazo.aaa.demo.MainActivity;
import com.jalrazo.aaa.demo.SplashActivity;
import com.qq.e.comm.managers.GDTADManager;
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

    private static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            Thread.sleep(2);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(done.getAsBoolean());
    }

    /** The colour of the ad shown in view, which tells the platform; null when none shows. */
    static Integer adColor(View view) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && "广告".contentEquals(((TextView) view).getText())) {
            return ((ColorDrawable) view.getBackground()).getColor();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Integer color = adColor(((ViewGroup) view).getChildAt(i));
            if (color != null) return color;
        }
        return null;
    }

    private static Integer dialogAdColor(Dialog before) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || dialog == before || !dialog.isShowing() ? null : adColor(dialog.getWindow().getDecorView());
    }

    private static boolean homeOpened(Activity activity) {
        Intent next = shadowOf(activity).peekNextStartedActivity();
        return next != null && MainActivity.class.getName().equals(next.getComponent().getClassName());
    }

    @Test
    public void showsEachSlotThroughThePlatformTheServiceNames() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View screen = main.getWindow().getDecorView();
        until(() -> adColor(screen) != null);
        assertEquals(GDTADManager.AD_COLOR, (int) adColor(screen));

        AdManager.showInterstitialAD(main);
        until(() -> dialogAdColor(null) != null);
        assertEquals(TTAdSdk.AD_COLOR, (int) dialogAdColor(null));
        Dialog interstitial = ShadowDialog.getLatestDialog();
        interstitial.dismiss();

        FrameLayout nativeContainer = new FrameLayout(main);
        main.addContentView(nativeContainer, new ViewGroup.LayoutParams(-1, -1));
        AdManager.showNativeAd(main, nativeContainer);
        until(() -> adColor(nativeContainer) != null);
        assertEquals(TTAdSdk.AD_COLOR, (int) adColor(nativeContainer));

        AdManager.showRewardADExecute(main);
        until(() -> dialogAdColor(interstitial) != null);
        assertEquals(GDTADManager.AD_COLOR, (int) dialogAdColor(interstitial));
    }

    @Test
    public void splashShowsTheServicesAdThenOpensHome() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View screen = splash.getWindow().getDecorView();
        until(() -> adColor(screen) != null || homeOpened(splash));
        assertEquals(GDTADManager.AD_COLOR, (int) adColor(screen));
        until(() -> homeOpened(splash));

        SdkConfig.jhSplashPosId = "jh_unknown";
        Activity unknown = Robolectric.buildActivity(SplashActivity.class).setup().get();
        until(() -> adColor(unknown.getWindow().getDecorView()) != null || homeOpened(unknown));
        assertNull(adColor(unknown.getWindow().getDecorView()));
    }
}
