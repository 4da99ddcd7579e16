/*
 * Loads an interstitial ad and shows it as soon as it arrives. The constructor checks the ids and
 * then starts the load with this object as listener. onADReceive reports success through
 * notifyResult and shows the ad, while onNoAD reports failure; the other callbacks only log.
 */
package com.jalrazo.aaa.modules.gdt;

import android.app.Activity;
import android.util.Log;

import com.ad.sdk.AdBase;
import com.ad.sdk.AdCallback;
import com.jalrazo.aaa.sdk.util.Utils;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

public class InterstitialAd extends AdBase implements UnifiedInterstitialADListener {

    private String TAG = "GDT_AdInterstitial";
    /**
     * Stays null if the constructor returned early on an empty id.
     */
    private UnifiedInterstitialAD interstitialAD;

    public InterstitialAd(Activity activity, String appId,String posId, AdCallback callback) {
        super(appId, posId, callback);

        // Empty ids fail at once, and no SDK object is created.
        if (Utils.isEmpty(appId) || Utils.isEmpty(posId)) {
            notifyResult(false);
            return;
        }

        interstitialAD = new UnifiedInterstitialAD(activity, posId, this);
        interstitialAD.loadAD();
    }

    @Override
    public void onADClicked() {
        Log.e(TAG, "###gdt_ad: onADClicked");
    }

    @Override
    public void onADClosed() {
        Log.e(TAG, "###gdt_ad: onADClosed");
    }

    @Override
    public void onADExposure() {
        Log.e(TAG, "###gdt_ad: onADExposure");
    }

    @Override
    public void onADLeftApplication() {
        Log.e(TAG, "###gdt_ad: onADLeftApplication");
    }

    @Override
    public void onADOpened() {
        Log.e(TAG, "###gdt_ad: onADOpened");

    }

    @Override
    public void onADReceive() {
        // Success is reported on load, before show is called, so the callback does not learn
        // whether the ad was actually displayed.
        notifyResult(true);
        Log.e(TAG, "###gdt_ad: onADReceive 广告加载成功");
        // The null check covers a receive callback that arrives without a loader having been
        // created.
        if (interstitialAD != null) {
            interstitialAD.show();
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        // Failure is reported first, and the SDK's code and message are then logged.
        notifyResult(false);
        String log = String.format("onNoAD, error code: %d, error msg: %s",
                adError.getErrorCode(), adError.getErrorMsg());
        Log.e(TAG, "###gdt_ad: " + log);
    }

    @Override
    public void onVideoCached() {
        Log.e(TAG, "###gdt_ad: onVideoCached");
    }
}
