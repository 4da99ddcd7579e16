package com.jalrazo.aaa.aa.ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.jalrazo.aaa.sdk.AdCallback;
import com.jalrazo.aaa.sdk.AdConfig;
import com.jalrazo.aaa.sdk.AdPlatform;
import com.jalrazo.aaa.sdk.AdProvider;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class GdtAdPlatform extends AdPlatform {

    @Override
    public void initSdk(Context context, AdConfig adConfig, String appName) {
        // With an empty app id the SDK init is skipped entirely.
        if (!TextUtils.isEmpty(adConfig.appId)) {
            TTAdSdk.init(context,
                    new TTAdConfig.Builder()
                            .appId(adConfig.appId)
                            .useTextureView(true)
                            .appName(appName)
                            .titleBarTheme(1)
                            .allowShowNotify(true) //是否允许sdk展示通知栏提示
                            .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                            .debug(true)
                            .directDownloadNetworkType(4, 5, 3, 1) //允许直接下载的网络状态集合
                            .supportMultiProcess(true) //是否支持多进程，true支持
                            .asyncInit(true)
                            .build());
        }
    }

    @Override
    public void showBanner(Activity context, AdConfig adConfig, ViewGroup container, AdCallback adCallback) {
        // container 父容器为空
        if (container == null) {
            // No callback is invoked when the container is null, so the caller gets no result.
            return;
        }
        new NativeAd(context, adConfig.appId, adConfig.placementId, container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, adCallback);
    }

    @Override
    public void showInterstitial(Activity context, AdConfig adConfig, AdCallback adCallback) {
        new RewardVideoAd(context, adConfig.appId, adConfig.placementId, adCallback);
    }

    @Override
    public AdProvider createSplashAd(AdConfig adConfig, AdCallback adCallback) {
        // This only creates the provider. The caller must call showSplash and forward onPause,
        // onResume and permission results to it.
        return new GdtSplashAd(adConfig.appId, adConfig.placementId, adCallback);
    }

    @Override
    public void showFeed(Activity context, AdConfig adConfig, ViewGroup container, AdCallback adCallback) {
        // Unlike showBanner, a null container is passed on without a check.
        new BannerAd(context, adConfig.appId, adConfig.placementId, container, adCallback);
    }

    @Override
    public void showRewardVideo(Activity context, AdConfig adConfig,  AdCallback adCallback) {
        new InterstitialAd(context, adConfig.appId, adConfig.placementId, adCallback);
    }

    @Override
    public String getPlatformId() {
        return "2";
    }

    @Override
    public String getPlatformName() {
        return "穿山甲";
    }
}
