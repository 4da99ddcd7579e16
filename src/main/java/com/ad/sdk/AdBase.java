/*
 * Holds an ad's app id, position id and result listener, all set once in the constructor.
 * notifyResult forwards a success flag to the listener and does nothing when the listener is null.
 */
package com.ad.sdk;

public class AdBase {
    private String appId;
    private String posId;
    private AdCallback listener;

    public AdBase(String appId, String posId, AdCallback listener) {
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    public void notifyResult(boolean success) {
        if (listener != null) {
            listener.onResult(success);
        }
    }

    public String getPosId() {
        return posId;
    }

    public String getAppId() {
        return appId;
    }
}
