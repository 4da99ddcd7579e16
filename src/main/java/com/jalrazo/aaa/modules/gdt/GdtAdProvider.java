/*
 * Adapts the AdPlatform hooks to this ad library. init registers the configured app id once. Each
 * show, fetch, load or display call builds a new banner, interstitial, reward video or native
 * express object from the config's appId and adType, with adType passed on as the ad id. requestAd
 * instead returns a GdtSplashAd, which the caller then drives through showAd and pause and
 * resume.
 */
package com.jalrazo.aaa.modules.gdt;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.ad.sdk.AdCallback;
import com.ad.sdk.AdConfig;
import com.ad.sdk.AdPlatform;
import com.ad.sdk.AdProvider;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.managers.setting.GlobalSetting;

public class GdtAdProvider extends AdPlatform {
    @Override
    public void init(Context context, AdConfig config, String appName) {
        // Registers the configured app id with the library's singleton manager before any ad is
        // built.
        GDTADManager.getInstance().initWith(context, config.appId);
        GlobalSetting.setChannel(1);
        GlobalSetting.setEnableMediationTool(true);
    }

    @Override
    public void showAd(Activity activity, AdConfig config, ViewGroup container, AdCallback listener) {
        new BannerAd(activity, config.appId, config.adType, container, listener);
    }

    @Override
    public void fetchAd(Activity activity, AdConfig config, AdCallback listener) {
        new InterstitialAd(activity, config.appId, config.adType, listener);
    }

    @Override
    public AdProvider requestAd(AdConfig config, AdCallback listener) {
        // The splash provider is returned unstarted, and nothing happens until the caller invokes
        // showAd.
        return new GdtSplashAd(config.appId, config.adType, listener);
    }

    @Override
    public void loadAd(Activity activity, AdConfig config, AdCallback listener) {
        new RewardVideoAd(activity, config.appId, config.adType, listener);
    }

    @Override
    public void displayAd(Activity activity, AdConfig config, ViewGroup container, AdCallback listener) {
        // Without a container nothing is created and the listener is never called.
        if(container == null) return;
        new NativeExpressAd(activity, config.appId, config.adType, container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, listener);
    }

    @Override
    public String getName() {
        // This is the same string ChannelQuery puts into slotKey for an entry whose zt is 1.
        return "1";
    }

    @Override
    public String getType() {
        return "广点通";
    }
}
