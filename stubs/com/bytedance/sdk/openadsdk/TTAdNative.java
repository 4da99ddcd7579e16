/*
 * Stand-in for the TT ad SDK (platform "2"), which no registry here serves: only the members that
 * the project calls. No ad network is reached; see standin.AdStandIn.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import standin.AdStandIn;

public class TTAdNative {
    /** The error code of a request that cannot load: no app id or no slot id. */
    private static final int NO_AD = 20001;

    private final Context context;

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpressAd(adSlot, listener);
    }

    public void loadInteractionExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpressAd(adSlot, listener);
    }

    public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpressAd(adSlot, listener);
    }

    private void loadExpressAd(final AdSlot adSlot, final NativeExpressAdListener listener) {
        AdStandIn.post(() -> {
            if (!TTAdSdk.canLoad(adSlot)) {
                listener.onError(NO_AD, TTAdSdk.noAdMessage(adSlot));
                return;
            }
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < adSlot.adCount; i++) {
                ads.add(new TTNativeExpressAd(context));
            }
            listener.onNativeExpressAdLoad(ads);
        }, 0);
    }

    public void loadRewardVideoAd(final AdSlot adSlot, final RewardVideoAdListener listener) {
        AdStandIn.post(() -> {
            if (!TTAdSdk.canLoad(adSlot)) {
                listener.onError(NO_AD, TTAdSdk.noAdMessage(adSlot));
                return;
            }
            listener.onRewardVideoAdLoad(new TTRewardVideoAd(context));
            listener.onRewardVideoCached();
        }, 0);
    }

    /** The placeholder answers at once, so the timeout never runs out. */
    public void loadSplashAd(final AdSlot adSlot, final SplashAdListener listener, int timeout) {
        AdStandIn.post(() -> {
            if (!TTAdSdk.canLoad(adSlot)) {
                listener.onError(NO_AD, TTAdSdk.noAdMessage(adSlot));
                return;
            }
            listener.onSplashAdLoad(new TTSplashAd(context));
        }, 0);
    }
}
