/*
 * Loads a full-screen reward video ad through TTAdSdk when constructed and shows it on the given
 * activity as soon as its material arrives. After checking the ids, the constructor builds a
 * portrait AdSlot sized to the screen, then starts an asynchronous load. The load callback
 * registers an interaction listener and a download listener and calls showRewardVideoAd right
 * away. The inherited notifyResult receives true when the ad is shown, and false on bad input,
 * load error or a video playback error. Reward verification, skips, clicks and closes are only
 * logged.
 */
package com.jalrazo.aaa.aa.ads;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.ad.sdk.AdBase;
import com.ad.sdk.AdCallback;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public class RewardVideoAd extends AdBase {

    private String logTag="TT_AdReward";

    public RewardVideoAd(Activity activity, final String appId, String posId, AdCallback adCallback) {
        super(appId, posId, adCallback);

        // Empty ids stop construction after one failure report: no slot is built and no load
        // starts.
        if(TextUtils.isEmpty(appId)||TextUtils.isEmpty(posId)){
            notifyResult(false);
            return;
        }

        // Width and height both come from DisplayUtil, so the requested template covers the whole
        // screen in both directions.
        float adWidth = DisplayUtil.getScreenWidth(activity);
        float adHeight = DisplayUtil.getScreenHeight(activity);
        
        // Two ads are requested, yet this listener's load callback receives a single ad object.
        AdSlot mTTAdSlot = new AdSlot.Builder()
                .setCodeId(posId) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(2) //请求广告数量为1到3条
                .setImageAcceptedSize(1080, 1920) //符合比例的，建议1080*1920
                .setExpressViewAcceptedSize(adWidth, adHeight) //必填参数，期望模板广告的大小，单位dp
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(0) //奖励的数量
                .setUserID("") //用户id,必传参数
                .setOrientation(TTAdConstant.VERTICAL) //设置期望视频播放的方向
                .build();

        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        ttAdNative.loadRewardVideoAd(mTTAdSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message)
            {
                Log.e(logTag, "###AdReward onErrorcode: "+code+"  message: "+message);
                // A load error ends the attempt with a failure report, and nothing is shown.
                notifyResult(false);
            }

            //视频广告素材加载到，如title,视频url等，不包括视频文件
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad)
            {
                Log.e(logTag, "###AdReward onRewardVideoAdLoad");
                // Listeners are registered before showRewardVideoAd, so the show and error
                // callbacks are in place when playback begins.
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener()
                {
                    @Override
                    public void onAdShow()
                    {
                        Log.e(logTag, "###AdReward onAdShow");
                        // Success means the video has appeared on screen, not that the reward was
                        // earned.
                        notifyResult(true);
                    }
                    @Override
                    public void onAdVideoBarClick()
                    {
                        Log.e(logTag, "###AdReward onAdVideoBarClick");
                    }

                    @Override
                    public void onAdClose()
                    {
                        Log.e(logTag, "###AdReward onAdClose");
                    }

                    @Override
                    public void onVideoComplete()
                    {
                        Log.e(logTag, "###AdReward onVideoComplete");
                    }

                    @Override
                    public void onVideoError()
                    {
                        Log.e(logTag, "###AdReward onVideoError");
                        // A playback error reports failure, even after onAdShow has already
                        // reported success.
                        notifyResult(false);
                    }


                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg)
                    {
                        // Verification data is only logged; this class neither grants nor forwards
                        // any reward.
                        Log.e(logTag, "###AdReward onRewardVerify"+"verify:"+rewardVerify+" amount:"+rewardAmount+" name:"+rewardName);
                    }

                    @Override
                    public void onSkippedVideo()
                    {
                        Log.e(logTag, "###AdReward onSkippedVideo");
                    }

                });
                // Unlike the other loaders, this one sets the download listener for every reward
                // ad, whatever its interaction type.
                ad.setDownloadListener(new TTAppDownloadListener()
                {
                    @Override
                    public void onIdle()
                    {
                        Log.e(logTag, "###AdReward 点击开始下载");
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName,
                            String appName)
                    {
                        Log.e(logTag, "###AdReward 下载中");
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName,
                            String appName)
                    {
                        Log.e(logTag, "###AdReward 下载暂停");
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName,
                            String appName)
                    {
                        Log.e(logTag, "###AdReward 下载失败");
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName)
                    {
                        Log.e(logTag, "###AdReward 下载完成");
                    }

                    @Override
                    public void onInstalled(String fileName, String appName)
                    {
                        Log.e(logTag, "###AdReward 安装完成");
                    }
                });
                // Shown straight from the load callback without waiting for onRewardVideoCached,
                // which below only logs.
                ad.showRewardVideoAd(activity);
            }

            @Override
            public void onRewardVideoCached() {
                Log.e(logTag, "###AdReward onRewardVideoCached");
            }


        });
    }

}
