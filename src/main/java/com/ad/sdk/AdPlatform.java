/*
 * One ad network in a slot's fallback list. It is initialised with the config and app label, then
 * requestAd builds the AdProvider whose result goes to the given callback. The remaining methods
 * offer per-activity fetch, load and show steps.
 */
package com.ad.sdk;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

public abstract class AdPlatform {
	public abstract String getName();
	public abstract String getType();
	public abstract AdProvider requestAd(AdConfig adConfig, AdCallback cb);

	public abstract void init(Context context, AdConfig adConfig, String appName);

	public abstract void fetchAd(Activity activity, AdConfig config, AdCallback cb);

	public abstract void loadAd(Activity activity, AdConfig config, AdCallback cb);

	public abstract void displayAd(Activity activity, AdConfig config, ViewGroup container, AdCallback cb);

	public abstract void showAd(Activity activity, AdConfig config, ViewGroup container, AdCallback cb);

}
