/*
 * Loads a rewarded video and plays it as soon as it is loaded. The constructor checks the ids and
 * starts the load with this object as listener. onADLoad shows the ad and reports success, and
 * onError reports failure through notifyResult. Reward, close and the other playback events are
 * only logged, so no reward is passed to the caller from this class.
 */
package com.jalrazo.aaa.modules.gdt;

import android.app.Activity;
import android.util.Log;

import com.ad.sdk.AdBase;
import com.ad.sdk.AdCallback;
import com.jalrazo.aaa.sdk.util.Utils;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

public class RewardVideoAd extends AdBase implements RewardVideoADListener {

    private String TAG = "GDT_ADReward";

    /**
     * Stays null if the constructor returned early on an empty id.
     */
    private RewardVideoAD rewardVideoAD;

    public RewardVideoAd(Activity activity, String appId,String posId, AdCallback callback) {
        super(appId, posId, callback);

        // Empty ids fail at once, and no loader is created.
        if (Utils.isEmpty(appId) || Utils.isEmpty(posId)) {
            notifyResult(false);
            return;
        }

        rewardVideoAD = new RewardVideoAD(activity, posId, this);
        rewardVideoAD.loadAD();
    }

    @Override
    public void onADClick() {
        Log.e(TAG, "###gdt_ad: onADClick");
    }

    @Override
    public void onADExpose() {
        Log.e(TAG, "###gdt_ad: onADExpose");
    }

    @Override
    public void onADLoad() {
        Log.e(TAG, "###gdt_ad: onADLoad");
        // showAD is called before success is reported; if no loader exists, the load counts as a
        // failure.
        if (rewardVideoAD != null) {
            rewardVideoAD.showAD();
            notifyResult(true);
        } else {
            notifyResult(false);
        }

    }

    @Override
    public void onADClose() {
        Log.e(TAG, "###gdt_ad: onADClose");

    }

    @Override
    public void onVideoCached() {
        Log.e(TAG, "###gdt_ad: onVideoCached");
    }

    @Override
    public void onVideoComplete() {
        Log.e(TAG, "###gdt_ad: onVideoComplete");

    }

    @Override
    public void onError(AdError adError) {
        String log = String.format("###gdt_ad: error code: %d, error msg: %s",
                adError.getErrorCode(),
                adError.getErrorMsg());
        Log.e(TAG, log);

        // Failure is reported only after the error code and message are logged.
        notifyResult(false);
    }

    @Override
    public void onReward() {
        Log.e(TAG, "###gdt_ad: onReward");

    }

    @Override
    public void onADShow() {
        Log.e(TAG, "###gdt_ad: onADShow");
    }
}
