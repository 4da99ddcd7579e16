/*
 * Connects one ad SDK to the AdPlatform interface. init starts the SDK, and each ad entry point
 * builds one ad object from the AdConfig's placement and extraParams. displayAd builds a native
 * ad, loadAd a rewarded video, requestAd a splash provider, showAd a banner and fetchAd an
 * interstitial. Only requestAd returns its object; the others drop theirs once it is constructed.
 */
package com.jalrazo.aaa.aa.ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.ad.sdk.AdCallback;
import com.ad.sdk.AdConfig;
import com.ad.sdk.AdPlatform;
import com.ad.sdk.AdProvider;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class GdtAdPlatform extends AdPlatform {

    @Override
    public void init(Context context, AdConfig adConfig, String appName) {
        // An empty or null placement skips setup, so the SDK is never initialised for that config.
        // Here placement is used as the SDK app id, while the ad methods pass it as their first
        // argument.
        if (!TextUtils.isEmpty(adConfig.placement)) {
            TTAdSdk.init(context,
                    new TTAdConfig.Builder()
                            .appId(adConfig.placement)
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
    public void displayAd(Activity context, AdConfig adConfig, ViewGroup container, AdCallback adCallback) {
        // container 父容器为空
        if (container == null) {
            return;
        }
        // The native ad spans the container's full width, and its height wraps its content.
        new NativeAd(context, adConfig.placement, adConfig.extraParams, container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, adCallback);
    }

    @Override
    public void loadAd(Activity context, AdConfig adConfig, AdCallback adCallback) {
        // As in showAd and fetchAd, the new ad object is not kept, so nothing here can reach it
        // again.
        new RewardVideoAd(context, adConfig.placement, adConfig.extraParams, adCallback);
    }

    @Override
    public AdProvider requestAd(AdConfig adConfig, AdCallback adCallback) {
        // This only creates the provider. The caller must call showAd and forward pause,
        // resume and permission results to it.
        return new GdtSplashAd(adConfig.placement, adConfig.extraParams, adCallback);
    }

    @Override
    public void showAd(Activity context, AdConfig adConfig, ViewGroup container, AdCallback adCallback) {
        // Unlike displayAd, a null container is passed on without a check.
        new BannerAd(context, adConfig.placement, adConfig.extraParams, container, adCallback);
    }

    @Override
    public void fetchAd(Activity context, AdConfig adConfig,  AdCallback adCallback) {
        new InterstitialAd(context, adConfig.placement, adConfig.extraParams, adCallback);
    }

    @Override
    public String getName() {
        return "2";
    }

    @Override
    public String getType() {
        // Fixed display label for this platform, returned unchanged.
        return "穿山甲";
    }
}
