/*
 * Tells the splash screen that its ad has finished so the flow can move on.
 */
package com.ad.sdk;

public interface SplashCallback {
	void onFinished();
}
