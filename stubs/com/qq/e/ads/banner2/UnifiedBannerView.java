/*
 * Stand-in for the GDT ad SDK (platform "1"), which no registry here serves: only the members that
 * the project calls. No ad network is reached; see standin.AdStandIn.
 */
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.managers.GDTADManager;

import standin.AdStandIn;

/** The banner's own view: loadAD fills it with the placeholder ad. */
public class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        AdStandIn.post(() -> {
            if (!GDTADManager.getInstance().canLoad(posId)) {
                listener.onNoAD(GDTADManager.getInstance().noAdError(posId));
                return;
            }
            removeAllViews();
            addView(AdStandIn.placeholder(getContext(), GDTADManager.AD_COLOR));
            listener.onADReceive();
            AdStandIn.whenShown(this, listener::onADExposure);
        }, 0);
    }
}
