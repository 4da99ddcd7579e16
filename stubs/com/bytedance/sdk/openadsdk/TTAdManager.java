/*
 * Stand-in for the TT ad SDK (platform "2"), which no registry here serves: only the members that
 * the project calls. No ad network is reached; see standin.AdStandIn.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
