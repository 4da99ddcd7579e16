/*
 * Stand-in for the GDT ad SDK (platform "1"), which no registry here serves: only the members that
 * the project calls. No ad network is reached; see standin.AdStandIn.
 */
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.view.View;

import com.qq.e.comm.managers.GDTADManager;

import standin.AdStandIn;

public class RewardVideoAD {
    private final Context context;
    private final String posId;
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        AdStandIn.post(() -> {
            if (GDTADManager.getInstance().canLoad(posId)) {
                listener.onADLoad();
                listener.onVideoCached();
            } else {
                listener.onError(GDTADManager.getInstance().noAdError(posId));
            }
        }, 0);
    }

    /** Shows the ad in a dialog over the activity; closing the dialog closes the ad. */
    public void showAD() {
        View ad = AdStandIn.placeholder(context, GDTADManager.AD_COLOR);
        AdStandIn.showInDialog(context, ad, dialog -> listener.onADClose());
        listener.onADShow();
        AdStandIn.whenShown(ad, listener::onADExpose);
    }
}
