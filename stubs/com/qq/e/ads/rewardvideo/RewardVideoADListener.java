/*
 * Stand-in for the GDT ad SDK (platform "1"), which no registry here serves: only the members that
 * the project calls. No ad network is reached; see standin.AdStandIn.
 */
package com.qq.e.ads.rewardvideo;

import com.qq.e.comm.util.AdError;

public interface RewardVideoADListener {
    void onADClick();

    void onADExpose();

    void onADLoad();

    void onADClose();

    void onVideoCached();

    void onVideoComplete();

    void onError(AdError adError);

    void onReward();

    void onADShow();
}
