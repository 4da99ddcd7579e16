/*
 * Stand-in for the TT ad SDK (platform "2"), which no registry here serves: only the members that
 * the project calls. No ad network is reached; see standin.AdStandIn.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import standin.AdStandIn;

public class TTAdSdk {
    /** Colour of this SDK's placeholder ads. */
    public static final int AD_COLOR = 0xFFBF360C;

    private static final TTAdManager AD_MANAGER = new TTAdManager();
    private static String appId;

    public static void init(Context context, TTAdConfig config) {
        appId = config.appId;
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }

    /** Ads load only after an init with a non-empty app id, for a non-empty slot id. */
    static boolean canLoad(AdSlot adSlot) {
        return AdStandIn.canLoad(appId, adSlot.codeId);
    }

    static String noAdMessage(AdSlot adSlot) {
        return "no ad: app id '" + appId + "', code id '" + adSlot.codeId + "'";
    }
}
