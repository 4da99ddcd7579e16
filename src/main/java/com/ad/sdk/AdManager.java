/*
 * Chooses and shows ads from the platforms named in SdkConfig. Each public show method builds an
 * AdConfig from SdkConfig ids when type is not "1", or else from a ChannelQuery answer on the main
 * looper, and then calls showAd with index 0. showAd checks the display cap and the platform list,
 * initialises the platform at that index, and on failure retries with the next index, forming a
 * waterfall over the comma list. Successful displays are counted in the jh_sdk_db preferences
 * under a key per app version and ad type, and isShowAd compares that count with show_ad_count.
 */
package com.ad.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import com.jalrazo.aaa.aa.ads.GdtAdPlatform;
import com.jalrazo.aaa.aa.channel.ChannelCallback;
import com.jalrazo.aaa.aa.channel.ChannelQuery;
import com.jalrazo.aaa.appinfo.PackageInfoReader;
import com.jalrazo.aaa.modules.gdt.GdtAdProvider;

public class AdManager {
	
	/**
	 * Turns a list such as "1, 2" into platform objects in the listed order. Entries are trimmed,
	 * unknown ids are skipped, and "1" or "2" is kept only if its SDK marker class loads, so "1,2"
	 * in an app bundling only the first SDK yields one element. Repeats give repeated entries, and
	 * null gives an empty list.
	 */
	public static List<AdPlatform> getAdControls(String adList) {
		List<AdPlatform> ads = new ArrayList<AdPlatform>();
		if (adList != null) {
			String[] sources = adList.split(",");
			for (int i = 0; i < sources.length; i++) {
				String adId = sources[i].trim();
				if ("1".equals(adId) && hasClass("com.qq.e.ads.ADActivity")) {
					ads.add(new GdtAdProvider());
				} else if ("2".equals(adId) && hasClass("com.bytedance.sdk.openadsdk.TTAdSdk")) {
					ads.add(new GdtAdPlatform());
				}
			}
		}
		return ads;
	}
	
	/**
	 * Class.forName either returns a class or throws, so any caught failure reports false.
	 */
	private static boolean hasClass(String clazzName) {
		boolean hasClass = false;
		try {
			hasClass = Class.forName(clazzName) != null;
		} catch (Exception e) {
		}
		return hasClass;
	}

	/**
	 * Initialises every platform in slotKey, passing the application label as the channel string;
	 * the label is read again on each pass.
	 */
	public static void initTtAd(Context context, AdConfig baseConfig) {
		List<AdPlatform> adControls = getAdControls(baseConfig.slotKey);
		for (AdPlatform ads : adControls) {
			String appChannel = new PackageInfoReader(context).getLabel(context.getPackageName());
			ads.init(context, baseConfig, appChannel);
		}
	}
	
	/**
	 * A cap applies only when show_ad_count is set: with "3" and a stored count of 3 for this
	 * version and type, the result is false. Otherwise, it is false when no platform in
	 * SdkConfig.showAd is available. A non-numeric show_ad_count makes Integer.valueOf throw
	 * NumberFormatException.
	 */
	public static boolean isShowAd(Activity activity, int showAdType) {
		boolean showAd = true;
		if (!TextUtils.isEmpty(SdkConfig.showAdCount)) {
			// The fallback keeps the key well-formed when the package lookup fails.
			String versionName = "1.0.0";
			try {
				versionName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
			} catch (Exception e) {
				e.printStackTrace();
			}
			// This is the same key that showAdSuccessCount increments, so a new versionName starts
			// counting from zero.
			String lastShowAdTag = String.format("show_ad_count_%s_%s", versionName, showAdType);
			SharedPreferences prefs = activity.getSharedPreferences("jh_sdk_db", Context.MODE_PRIVATE);
			int showAdCount = prefs.getInt(lastShowAdTag, 0);
			int maxShowAdCount = Integer.valueOf(SdkConfig.showAdCount);
			Log.e("AdManager", String.format("###isShowAd(%s): lastCount/maxCount=%s/%s", showAdType, showAdCount, maxShowAdCount));
			if (showAdCount >= maxShowAdCount) {
				showAd = false;
			}
		}
		if (showAd) {
			List<AdPlatform> adControls = getAdControls(SdkConfig.showAd);
			if (adControls.isEmpty()) {
				showAd = false;
			}
		}
		return showAd;
	}
	
	/**
	 * True when some platform in SdkConfig.showAd returns exactly this name. showRewardAD passes
	 * "1" and "2", so it depends on getName returning those ids.
	 */
	private static boolean isShowRewardAd(String showAdType) {
		boolean showAd = false;
		List<AdPlatform> adControls = getAdControls(SdkConfig.showAd);
		for (AdPlatform ads : adControls) {
			if (showAdType.equals(ads.getName())) {
				showAd = true;
				break;
			}
		}
		return showAd;
	}

	/**
	 * index selects the platform to try next, and an index past the end of the list does nothing,
	 * which ends the waterfall. Each call re-checks isShowAd and rebuilds the list from
	 * baseConfig.slotKey.
	 */
	public static void showAd(final AdConfig baseConfig, final int showAdType, final int index, final Activity activity, final ViewGroup containerDoc) {
		if (isShowAd(activity, showAdType)) {
			List<AdPlatform> adControls = getAdControls(baseConfig.slotKey);
			if (index < adControls.size()) {
				final AdPlatform ads = adControls.get(index);
				String appChannel = new PackageInfoReader(activity).getLabel(activity.getPackageName());
				ads.init(activity, baseConfig, appChannel);
				// Banner and native use the container; TYPE_SPLASH and unknown types match no
				// branch and show nothing.
				if (showAdType == TYPE_BANNER) {
					// Each callback counts a success. On failure, it moves to index+1 only while
					// the activity is alive: with slotKey "1,2", a failing first platform triggers
					// the second, and if that fails too, index 2 stops.
					AdCallback callback = new AdCallback() {
						@Override
						public void onResult(boolean isSuccess) {
							showAdSuccessCount(activity, showAdType, isSuccess);
							if (!isSuccess && activity != null && !activity.isFinishing()) {
								showAd(baseConfig, showAdType, index + 1, activity, containerDoc);
							}
						}
					};
					ads.showAd(activity, baseConfig, containerDoc, callback);
				} else if (showAdType == TYPE_NATIVE) {
					AdCallback callback = new AdCallback() {
						@Override
						public void onResult(boolean isSuccess) {
							showAdSuccessCount(activity, showAdType, isSuccess);
							if (!isSuccess && activity != null && !activity.isFinishing()) {
								showAd(baseConfig, showAdType, index + 1, activity, containerDoc);
							}
						}
					};
					ads.displayAd(activity, baseConfig, containerDoc, callback);
				} else if (showAdType == TYPE_INTERSTITIAL) {
					AdCallback callback = new AdCallback() {
						@Override
						public void onResult(boolean isSuccess) {
							showAdSuccessCount(activity, showAdType, isSuccess);
							if (!isSuccess && activity != null && !activity.isFinishing()) {
								showAd(baseConfig, showAdType, index + 1, activity, containerDoc);
							}
						}
					};
					// Interstitials need no container, so fetchAd gets none.
					ads.fetchAd(activity, baseConfig, callback);
				} else if (showAdType == TYPE_REWARD) {
					AdCallback callback = new AdCallback() {
						@Override
						public void onResult(boolean isSuccess) {
							showAdSuccessCount(activity, showAdType, isSuccess);
							if (!isSuccess && activity != null && !activity.isFinishing()) {
								showAd(baseConfig, showAdType, index + 1, activity, containerDoc);
							}
						}
					};
					// Reward ads also take no container and go through loadAd.
					ads.loadAd(activity, baseConfig, callback);
				}
			}
		}
	}

	/**
	 * Increments only on success, with a live activity and a configured cap. commit writes
	 * synchronously, so the next isShowAd sees the new count.
	 */
	public static void showAdSuccessCount(Activity activity, int showAdType, boolean isSuccess) {
		if (!TextUtils.isEmpty(SdkConfig.showAdCount) && isSuccess && activity != null && !activity.isFinishing()) {
			String versionName = "1.0.0";
			try {
				versionName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
			} catch (Exception e) {
				e.printStackTrace();
			}
			String lastShowAdTag = String.format("show_ad_count_%s_%s", versionName, showAdType);
			SharedPreferences prefs = activity.getSharedPreferences("jh_sdk_db", Context.MODE_PRIVATE);
			int showAdCount = prefs.getInt(lastShowAdTag, 0);
			++showAdCount;
			prefs.edit().putInt(lastShowAdTag, showAdCount).commit();
		}
	}
	
	/**
	 * With type "1", the slot config is fetched asynchronously by jhBannerPosId, and the callback
	 * drops null configs and finished activities. Otherwise, gdt ids go into appId/adType and tt
	 * ids into placement/extraParams.
	 */
	public static void showBannerAd(final Activity activity, final ViewGroup containerView) {
		if (!"1".equals(SdkConfig.type)) {
			AdConfig baseConfig = new AdConfig();
			baseConfig.slotKey = SdkConfig.showAd;
			baseConfig.appId = SdkConfig.gdtAppId;
			baseConfig.adType = SdkConfig.gdtBannerPosId;
			baseConfig.placement = SdkConfig.ttAppId;
			baseConfig.extraParams = SdkConfig.ttBannerPosId;
			showAd(baseConfig, TYPE_BANNER, 0, activity, containerView);
		} else {
			ChannelQuery query = new ChannelQuery(Looper.getMainLooper());
			query.query(SdkConfig.jhBannerPosId, new ChannelCallback() {
				@Override
				public void onResult(AdConfig baseConfig) {
					if (!activity.isFinishing() && baseConfig != null) {
						showAd(baseConfig, TYPE_BANNER, 0, activity, containerView);
					}
				}
			});
		}
	}
	
	/**
	 * The same two paths as the banner, using the interstitial ids and no container.
	 */
	public static void showInterstitialAD(final Activity activity) {
		if (!"1".equals(SdkConfig.type)) {
			AdConfig baseConfig = new AdConfig();
			baseConfig.slotKey = SdkConfig.showAd;
			baseConfig.appId = SdkConfig.gdtAppId;
			baseConfig.adType = SdkConfig.gdtInterteristalPosId;
			baseConfig.placement = SdkConfig.ttAppId;
			baseConfig.extraParams = SdkConfig.ttInterteristalPosId;
			showAd(baseConfig, TYPE_INTERSTITIAL, 0, activity, null);
		} else {
			ChannelQuery query = new ChannelQuery(Looper.getMainLooper());
			query.query(SdkConfig.jhInterteristalPosId, new ChannelCallback() {
				@Override
				public void onResult(AdConfig baseConfig) {
					if (!activity.isFinishing() && baseConfig != null) {
						showAd(baseConfig, TYPE_INTERSTITIAL, 0, activity, null);
					}
				}
			});
		}
	}
	
	public static void showInterstitialDelayMillisAd(final Activity activity) {
		// Fixed 500 ms delay.
		showInterstitialAD(activity, 500);
	}
	
	/**
	 * Posting to a main-looper Handler means that, from any calling thread, the show runs on the
	 * main thread after delay milliseconds.
	 */
	public static void showInterstitialAD(final Activity activity, int delay) {
		Handler handler = new Handler(Looper.getMainLooper());
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				showInterstitialAD(activity);
			}
		}, delay);
	}

	/**
	 * The same two paths as the banner, using the native express ids.
	 */
	public static void showNativeAd(final Activity activity, final ViewGroup containerDoc) {
		if (!"1".equals(SdkConfig.type)) {
			AdConfig baseConfig = new AdConfig();
			baseConfig.slotKey = SdkConfig.showAd;
			baseConfig.appId = SdkConfig.gdtAppId;
			baseConfig.adType = SdkConfig.gdtNativeExpressPosId;
			baseConfig.placement = SdkConfig.ttAppId;
			baseConfig.extraParams = SdkConfig.ttNativeExpressPosId;
			showAd(baseConfig, TYPE_NATIVE, 0, activity, containerDoc);
		} else {
			ChannelQuery query = new ChannelQuery(Looper.getMainLooper());
			query.query(SdkConfig.jhNativeExpressPosId, new ChannelCallback() {
				@Override
				public void onResult(AdConfig baseConfig) {
					if (!activity.isFinishing() && baseConfig != null) {
						showAd(baseConfig, TYPE_NATIVE, 0, activity, containerDoc);
					}
				}
			});
		}
	}

	public static void showRewardAD(final Activity activity) {
		boolean isShowRewardAd = isShowAd(activity, TYPE_REWARD);
		// Requires the cap to allow a reward ad and a reward slot id for the active path:
		// jhRewardPosId when type is "1", otherwise gdtRewardPosId with platform "1" present or
		// ttRewardPosId with platform "2" present.
		boolean showRewardAd = isShowRewardAd && (("1".equals(SdkConfig.type) && !TextUtils.isEmpty(SdkConfig.jhRewardPosId)) || (isShowRewardAd("1") && !TextUtils.isEmpty(SdkConfig.gdtRewardPosId)) || (isShowRewardAd("2") && !TextUtils.isEmpty(SdkConfig.ttRewardPosId)));
		if (showRewardAd) {
			try {
				// reward_msg is JSON. a=1 asks first, with title t, message m and buttons p and n.
				// a=2 shows the ad at once. Any other or missing a, or unparsable text, shows
				// nothing, and the exception is printed.
				JSONObject obj = new JSONObject(SdkConfig.rewardMsg);
				int action = obj.optInt("a");
				// n1 chooses what the negative button does: 0 dismisses, 1 still shows the ad, and
				// anything else finishes the activity.
				final int negativeAction = obj.optInt("n1");
				if (action == 1) {
					new AlertDialog.Builder(activity)
					.setTitle(obj.optString("t"))
					.setMessage(obj.optString("m"))
					.setCancelable(false)
					.setPositiveButton(obj.optString("p"), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							showRewardADExecute(activity);
						}
					})
					.setNegativeButton(obj.optString("n"), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							if (negativeAction == 0) {
								dialog.dismiss();
							} else if (negativeAction == 1) {
								showRewardADExecute(activity);
							} else {
								activity.finish();
							}
						}
					}).show();
				} else if (action == 2) {
					showRewardADExecute(activity);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public static void showRewardADDelayMillis(final Activity activity, String value) {
		// value must be a decimal integer string, or Integer.valueOf throws before anything is
		// posted. The finishing check runs only when the delay ends.
		Integer delayMillis = Integer.valueOf(value);
		Handler handler = new Handler(Looper.getMainLooper());
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (!activity.isFinishing()) {
					showRewardAD(activity);
				}
			}
			
		}, delayMillis);
	}
	
	/**
	 * Loads the reward ad without showRewardAD's slot and dialog checks; only showAd's cap check
	 * applies.
	 */
	public static void showRewardADExecute(final Activity activity) {
		if (!"1".equals(SdkConfig.type)) {
			AdConfig baseConfig = new AdConfig();
			baseConfig.slotKey = SdkConfig.showAd;
			baseConfig.appId = SdkConfig.gdtAppId;
			baseConfig.adType = SdkConfig.gdtRewardPosId;
			baseConfig.placement = SdkConfig.ttAppId;
			baseConfig.extraParams = SdkConfig.ttRewardPosId;
			showAd(baseConfig, TYPE_REWARD, 0, activity, null);
		} else {
			ChannelQuery query = new ChannelQuery(Looper.getMainLooper());
			query.query(SdkConfig.jhRewardPosId, new ChannelCallback() {
				@Override
				public void onResult(AdConfig baseConfig) {
					if (!activity.isFinishing() && baseConfig != null) {
						showAd(baseConfig, TYPE_REWARD, 0, activity, null);
					}
				}
			});
		}
	}
	
	public static void showText(CharSequence text) {
		// Uses the context that _initConfig stored in AppContextHolder.
		Toast.makeText(AppContextHolder.getInstance().getContext(), text, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Ad type codes. They are also part of the preference key, so changing a value starts its
	 * stored count from zero.
	 */
	public static final int TYPE_SPLASH = 0;
	public static final int TYPE_BANNER = 1;
	public static final int TYPE_NATIVE = 2;
	public static final int TYPE_INTERSTITIAL = 3;
	public static final int TYPE_REWARD = 4;
	
}
