/*
 * Stand-in for the TT ad SDK (platform "2"), which no registry here serves: only the members that
 * the project calls. No ad network is reached; see standin.AdStandIn.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import standin.AdStandIn;

/** A splash whose view, once shown, times out after five seconds. */
public class TTSplashAd {
    private static final long SHOW_MILLIS = 5000;

    private final View view;

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    TTSplashAd(Context context) {
        view = AdStandIn.placeholder(context, TTAdSdk.AD_COLOR);
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(final AdInteractionListener listener) {
        AdStandIn.whenShown(view, () -> {
            listener.onAdShow(view, TTAdConstant.INTERACTION_TYPE_BROWSER);
            AdStandIn.post(listener::onAdTimeOver, SHOW_MILLIS);
        });
    }
}
