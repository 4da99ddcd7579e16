/*
 * Base for a requested ad that the splash screen shows into a container and drives through pause,
 * resume and permission results; showAd2 signals the end through its SplashCallback.
 */
package com.ad.sdk;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class AdProvider extends AdBase {
	public AdProvider(String adId, String adName, AdCallback listener) {
		super(adId, adName, listener);
	}
	public abstract void showAd2(Activity activity, ViewGroup viewGroup, TextView skipContainer, int _fetchDelay, SplashCallback onFinished) ;
	public abstract void onPermissionsResult(int requestCode, String[] permissions, int[] grantResults,final Activity context);
	public abstract void pause();
	public abstract void resume();
}
