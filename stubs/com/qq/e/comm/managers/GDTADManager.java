/*
 * Stand-in for the GDT ad SDK (platform "1"), which no registry here serves: only the members that
 * the project calls. No ad network is reached; see standin.AdStandIn.
 */
package com.qq.e.comm.managers;

import android.content.Context;

import com.qq.e.comm.util.AdError;

import standin.AdStandIn;

public class GDTADManager {
    /** Colour of this SDK's placeholder ads. */
    public static final int AD_COLOR = 0xFF1565C0;

    private static final GDTADManager INSTANCE = new GDTADManager();
    private String appId;

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    /** Keeps the app id of the latest init; ads load only while it is non-empty. */
    public boolean initWith(Context context, String appId) {
        this.appId = appId;
        return appId != null && !appId.isEmpty();
    }

    public boolean canLoad(String posId) {
        return AdStandIn.canLoad(appId, posId);
    }

    public AdError noAdError(String posId) {
        return new AdError(5004, "no ad: app id '" + appId + "', slot id '" + posId + "'");
    }
}
