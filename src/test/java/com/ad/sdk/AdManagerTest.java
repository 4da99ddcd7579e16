/*
 * Checks AdManager's local ad flow, where each slot uses the GDT id and turns to TT when that id
 * is empty. The GDT and TT classes used here draw a TextView reading 广告 with their own AD_COLOR
 * background. ad() finds which platform filled a view by searching the view tree for that text.
 * Banners, interstitials, native ads and reward ads are each checked, with delayed shows timed on
 * the paused main looper. The reward dialog's button rules and the display cap for each version
 * are checked as well.
 */
package com.ad.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.jalrazo.aaa.demo.MainActivity;
import com.qq.e.comm.managers.GDTADManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    /** Colours of the placeholder ads of the GDT and TT stand-ins. */
    public static final int GDT = GDTADManager.AD_COLOR, TT = TTAdSdk.AD_COLOR;
    private MainActivity home;

    /** Colour of the first ad placeholder under v, 0 if there is none. */
    public static int ad(View v) {
        if (v instanceof TextView && "广告".contentEquals(((TextView) v).getText())) {
            return ((ColorDrawable) v.getBackground()).getColor();
        }
        // The search is depth-first in child order, so when several ads are nested the earliest
        // one found wins.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            int c = ad(((ViewGroup) v).getChildAt(i));
            if (c != 0) return c;
        }
        return 0;
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Colour of the ad in a dialog shown since the last call, 0 if none. */
    private static int shown() {
        // Runs the tasks already due, so a show requested without delay has opened its dialog by
        // now.
        idle(0);
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) return 0;
        // The dialog is dismissed so that the next call reports 0 unless another dialog opens.
        d.dismiss();
        return ad(d.getWindow().getDecorView());
    }

    /** Opens the home screen, which shows a banner; returns its banner container. */
    private ViewGroup home() {
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(0);
        // The first child of the content root is the FrameLayout that MainActivity set as its
        // banner container.
        return (ViewGroup) ((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void bannerFallsThroughToSecondPlatform() {
        assertEquals(GDT, ad(home()));
        // Set after the first screen, so only the second home screen turns to TT.
        SdkConfig.gdtBannerPosId = "";
        assertEquals(TT, ad(home()));
    }

    @Test
    public void interstitialShowsNowOrAfterDelayFromFirstLoadingPlatform() {
        home();
        AdManager.showInterstitialAD(home);
        assertEquals(GDT, shown());
        // With a 2000 ms delay, nothing shows at 1999 ms and the ad shows at 2000 ms.
        AdManager.showInterstitialAD(home, 2000);
        idle(1999);
        assertEquals(0, shown());
        idle(1);
        assertEquals(GDT, shown());
        // The delay is taken from the configuration, and here it comes to 500 ms.
        AdManager.showInterstitialDelayMillisAd(home);
        idle(499);
        assertEquals(0, shown());
        idle(1);
        assertEquals(GDT, shown());
        SdkConfig.gdtInterteristalPosId = "";
        AdManager.showInterstitialAD(home);
        assertEquals(TT, shown());
    }

    @Test
    public void nativeAdFillsContainer() {
        home();
        FrameLayout container = new FrameLayout(home);
        AdManager.showNativeAd(home, container);
        idle(0);
        assertEquals(GDT, ad(container));
    }

    @Test
    public void rewardShowsAtOnceOrAfterDialogAndDelay() {
        home();
        // With "a" 2, the reward ad shows without a dialog first.
        SdkConfig.rewardMsg = "{\"a\":2}";
        AdManager.showRewardAD(home);
        assertEquals(GDT, shown());
        // The delay is given as text, here 1000 ms.
        AdManager.showRewardADDelayMillis(home, "1000");
        idle(999);
        assertEquals(0, shown());
        idle(1);
        assertEquals(GDT, shown());
        int no = DialogInterface.BUTTON_NEGATIVE, yes = DialogInterface.BUTTON_POSITIVE;
        // Each row holds n1, the button to press and the expected ad colour. The positive button
        // always shows the ad. The negative button shows nothing with n1 0, the ad with n1 1, and
        // nothing but finishes the screen with n1 2.
        for (int[] c : new int[][] {{0, no, 0}, {1, no, GDT}, {0, yes, GDT}, {2, no, 0}}) {
            SdkConfig.rewardMsg = "{\"a\":1,\"t\":\"看视频\",\"m\":\"得奖励\",\"p\":\"好\",\"n\":\"不\",\"n1\":" + c[0] + "}";
            AdManager.showRewardAD(home);
            // The title, message and both button labels come from t, m, p and n.
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("看视频", shadowOf(d).getTitle());
            assertEquals("得奖励", shadowOf(d).getMessage());
            assertEquals("好不", "" + d.getButton(yes).getText() + d.getButton(no).getText());
            d.getButton(c[1]).performClick();
            assertEquals(c[2], shown());
            assertEquals(c[0] == 2, home.isFinishing());
        }
        // With the screen finishing after the last row, the delayed reward shows nothing at 1000
        // ms, where it showed earlier.
        SdkConfig.rewardMsg = "{\"a\":2}";
        AdManager.showRewardADDelayMillis(home, "1000");
        idle(1000);
        assertEquals(0, shown());
    }

    @Test
    public void capStopsTypeAfterOneDisplayForThisVersion() throws Exception {
        SdkConfig.showAdCount = "1";
        assertEquals(GDT, ad(home()));
        // The banner has used its single display, while the native type has not been counted.
        assertFalse(AdManager.isShowAd(home, AdManager.TYPE_BANNER));
        assertTrue(AdManager.isShowAd(home, AdManager.TYPE_NATIVE));
        // A new home screen gets no banner because the banner count is at the cap.
        assertEquals(0, ad(home()));
        String version = home.getPackageManager().getPackageInfo(home.getPackageName(), 0).versionName;
        // Counts are kept in jh_sdk_db under a key that joins the version name and the ad type.
        assertEquals(1, home.getSharedPreferences("jh_sdk_db", 0).getInt("show_ad_count_" + version + "_" + AdManager.TYPE_BANNER, 0));
        // showText takes no context and shows its text as a toast.
        AdManager.showText("已领取");
        assertEquals("已领取", ShadowToast.getTextOfLatestToast());
    }
}
