/*
 * Base for a requested ad that the splash screen shows into a container and drives through pause,
 * resume and permission results; showAd signals the end through its SplashCallback.
 */
package com.ad.sdk;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class AdProvider extends AdBase {
	public AdProvider(String appId, String posId, AdCallback listener) {
		super(appId, posId, listener);
	}
	public abstract void showAd(Activity activity, ViewGroup viewGroup, TextView skipContainer, int fetchDelay, SplashCallback splashCallback) ;
	public abstract void onPermissionsResult(int requestCode, String[] permissions, int[] grantResults,final Activity activity);
	public abstract void pause();
	public abstract void resume();
}
