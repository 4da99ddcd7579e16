/*
 * Loads a banner ad into a container supplied by the caller and reports the outcome through
 * AdBase's notifyResult. The constructor checks its inputs, builds the banner view with this
 * object as listener, sizes it, and replaces the container's contents before starting the load.
 * The SDK then calls onADReceive for success or onNoAD for failure, and the other callbacks only
 * log.
 */
package com.jalrazo.aaa.modules.gdt;

import android.app.Activity;
import android.graphics.Point;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;
import android.view.ViewGroup;

import com.ad.sdk.AdBase;
import com.ad.sdk.AdCallback;
import com.jalrazo.aaa.sdk.util.Utils;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

/**
 * Banner that starts loading into container as soon as it is constructed. The outcome goes through
 * notifyResult.
 */
public class BannerAd extends AdBase implements UnifiedBannerADListener {

    /**
     * Log tag shared by every callback in this class.
     */
    private String TAG = "GDT_AdBanner";

    public BannerAd(Activity activity, String appId, String posId, ViewGroup container, AdCallback callback) {
        super(appId, posId, callback);

        // A missing container or an empty id fails at once, and no view is created or added.
        if (container == null || Utils.isEmpty(appId) || Utils.isEmpty(posId)) {
            notifyResult(false);
            return;
        }

        // This object is the listener, so the load result arrives in onADReceive or onNoAD below.
        UnifiedBannerView adView = new UnifiedBannerView(activity, posId, this);

        // banner height: screen width / 6.4, or 56dp on old devices
        int height;
        // Display.getSize needs API 13, so older devices fall back to a fixed density-based
        // height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Point point = new Point();
            activity.getWindowManager().getDefaultDisplay().getSize(point);
            // For example, a screen 1080 px wide gives round(1080 / 6.4) = 169 px.
            height = Math.round(point.x / 6.4f);
        } else {
            // applyDimension converts 56 dp to pixels, which is 112 px at density 2.0.
            height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, activity.getResources().getDisplayMetrics());
        }
        // Any earlier banner or placeholder is removed so that only the new ad view is in the
        // container.
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        container.addView(adView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, height));
        // Loading starts only after the view is attached, and the result comes back later through
        // the listener methods.
        adView.loadAD();
    }

    @Override
    public void onADClicked() {
        Log.e(TAG, "gdt_ad: onADClicked");
    }

    @Override
    public void onADCloseOverlay() {
        Log.e(TAG, "gdt_ad: onADCloseOverlay");
    }

    @Override
    public void onADClosed() {
        Log.e(TAG, "gdt_ad: onADClosed");
    }

    @Override
    public void onADExposure() {
        Log.e(TAG, "gdt_ad: onADExposure");
    }

    @Override
    public void onADLeftApplication() {
        Log.e(TAG, "gdt_ad: onADLeftApplication");
    }

    @Override
    public void onADOpenOverlay() {
        Log.e(TAG, "gdt_ad: onADOpenOverlay");
    }

    @Override
    public void onADReceive() {
        // Success is reported first, and logging follows.
        notifyResult(true);
        Log.e(TAG, "gdt_ad: onADReceive");
    }

    @Override
    public void onNoAD(AdError adError) {
        // Failure is reported before the error code and message are logged.
        notifyResult(false);
        String log = String.format("gdt_ad: onNoAD, error code: %d, error msg: %s",
                adError.getErrorCode(), adError.getErrorMsg());
        Log.e(TAG, log);
    }
}
