/*
 * Stand-in for the TT ad SDK (platform "2"), which no registry here serves: only the members that
 * the project calls. No ad network is reached; see standin.AdStandIn.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import standin.AdStandIn;

public class TTRewardVideoAd {
    private final View view;
    private RewardAdInteractionListener listener;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg);

        void onSkippedVideo();
    }

    TTRewardVideoAd(Context context) {
        view = AdStandIn.placeholder(context, TTAdSdk.AD_COLOR);
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /** The placeholder starts no download. */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    /** Shows the ad in a dialog over the activity; closing the dialog closes the ad. */
    public void showRewardVideoAd(Activity activity) {
        AdStandIn.showInDialog(activity, view, dialog -> listener.onAdClose());
        AdStandIn.whenShown(view, listener::onAdShow);
    }
}
