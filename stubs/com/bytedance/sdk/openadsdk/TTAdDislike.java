/*
 * Stand-in for the TT ad SDK (platform "2"), which no registry here serves: only the members that
 * the project calls. No ad network is reached; see standin.AdStandIn.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();

        void onRefuse();
    }
}
