/*
 * Holds an ad's id, name and result listener, all set once in the constructor. notifyResult
 * forwards a success flag to the listener and does nothing when the listener is null.
 */
package com.ad.sdk;

public class AdBase {
    private String adId;
    private String adName;
    private AdCallback listener;

    public AdBase(String adId, String adName, AdCallback listener) {
        this.adId = adId;
        this.adName = adName;
        this.listener = listener;
    }

    public void notifyResult(boolean success) {
        if (listener != null) {
            listener.onResult(success);
        }
    }

    public String getAdName() {
        return adName;
    }

    public String getAdId() {
        return adId;
    }
}
