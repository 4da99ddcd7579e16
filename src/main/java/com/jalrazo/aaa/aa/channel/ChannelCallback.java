/*
 * Receives the AdConfig produced by ChannelQuery.query, or null when none could be obtained.
 */
package com.jalrazo.aaa.aa.channel;

import com.ad.sdk.AdConfig;

public interface ChannelCallback {
    void onResult(AdConfig adConfig);
}
