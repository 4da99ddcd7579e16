/*
 * Stand-in for the GDT ad SDK (platform "1"), which no registry here serves: only the members that
 * the project calls. No ad network is reached; see standin.AdStandIn.
 */
package com.qq.e.ads.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.managers.GDTADManager;

import standin.AdStandIn;

/** A splash that presents, ticks each second and is dismissed after five seconds. */
public class SplashAD {
    private static final long SHOW_MILLIS = 5000;

    private final Activity activity;
    private final String posId;
    private final SplashADListener listener;

    /** The placeholder loads at once, so the fetch delay changes nothing; the app's own view shows the countdown. */
    public SplashAD(Activity activity, View skipContainer, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void showAd(final ViewGroup container) {
        AdStandIn.post(() -> {
            if (!GDTADManager.getInstance().canLoad(posId)) {
                listener.onNoAD(GDTADManager.getInstance().noAdError(posId));
                return;
            }
            container.removeAllViews();
            View ad = AdStandIn.placeholder(activity, GDTADManager.AD_COLOR);
            container.addView(ad);
            listener.onADLoaded(System.currentTimeMillis() + SHOW_MILLIS);
            listener.onADPresent();
            AdStandIn.whenShown(ad, listener::onADExposure);
            for (long left = SHOW_MILLIS; left > 0; left -= 1000) {
                final long millisUntilFinished = left;
                AdStandIn.post(() -> listener.onADTick(millisUntilFinished), SHOW_MILLIS - left);
            }
            AdStandIn.post(listener::onADDismissed, SHOW_MILLIS);
        }, 0);
    }
}
