/*
 * Receives whether an ad request or its display succeeded.
 */
package com.ad.sdk;

public interface AdCallback {
    void onResult(boolean success);
}
