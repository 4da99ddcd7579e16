/*
 * Stand-in for the GDT ad SDK (platform "1"), which no registry here serves: only the members that
 * the project calls. No ad network is reached; see standin.AdStandIn.
 */
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.view.View;

import com.qq.e.comm.managers.GDTADManager;

import standin.AdStandIn;

public class UnifiedInterstitialAD {
    private final Activity activity;
    private final String posId;
    private final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        AdStandIn.post(() -> {
            if (GDTADManager.getInstance().canLoad(posId)) {
                listener.onADReceive();
            } else {
                listener.onNoAD(GDTADManager.getInstance().noAdError(posId));
            }
        }, 0);
    }

    /** Shows the ad in a dialog over the activity; closing the dialog closes the ad. */
    public void show() {
        View ad = AdStandIn.placeholder(activity, GDTADManager.AD_COLOR);
        AdStandIn.showInDialog(activity, ad, dialog -> listener.onADClosed());
        listener.onADOpened();
        AdStandIn.whenShown(ad, listener::onADExposure);
    }
}
