/*
 * Shows a splash ad, optionally after a user-agreement dialog, and tries the ad platforms for a
 * slot in list order until one succeeds. The public _showSplashAd starts the flow.
 * _showSplashAdExec waits _delayMillis, then builds the AdConfig either from a remote query or
 * from SdkConfig fields. The private _showSplashAd then walks the platform list by index and falls
 * through to the next platform on failure. Every exit (no ad allowed, list used up, ad finished)
 * calls _onNextMethod, and the setters must run before the flow starts because their values are
 * read then.
 */
package com.ad.sdk;

import aaa.aaa.aaa.Utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrazo.aaa.appinfo.PackageInfoReader;
import com.jalrazo.aaa.aa.channel.ChannelCallback;
import com.jalrazo.aaa.aa.channel.ChannelQuery;
import com.jalrazo.aaa.base.AAASplashActivity;

import java.util.List;

public abstract class AdSplashActivity extends AAASplashActivity {
	/**
	 * The provider from the latest request; lifecycle and permission callbacks are forwarded to it
	 * whenever it is non-null.
	 */
	private AdProvider _ad_splash;
	private ViewGroup _adContainer;
	private int _delayMillis;
	private int _fetchDelay;
	private TextView _skipContainer;
	/**
	 * True between onResume and onPause, so a provider created later can be put into the matching
	 * paused or resumed state.
	 */
	private boolean mResumed = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back and Home presses are consumed here and never reach the superclass, so they do not
		// leave the splash screen.
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) return true;
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		super.onPause();
		mResumed = false;
		if (_ad_splash != null) {
			_ad_splash.pause();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (_ad_splash != null) {
			_ad_splash.onPermissionsResult(requestCode,permissions,grantResults,this);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		mResumed = true;
		if (_ad_splash != null) {
			_ad_splash.resume();
		}
	}

	public void set_adContainer(ViewGroup adContainer) {
		_adContainer = adContainer;
	}

	public void set_delayMillis(int delayMillis) {
		_delayMillis = delayMillis;
	}

	public void set_fetchDelay(int fetchDelay) {
		_fetchDelay = fetchDelay;
	}

	public void set_skipContainer(TextView skipContainer) {
		_skipContainer = skipContainer;
	}

	/**
	 * index points into the slot's platform list, and each failure recurses with index + 1; with
	 * three platforms, indices 0, 1 and 2 are tried, and at 3 the flow moves on.
	 */
	private void _showSplashAd(final AdConfig adConfig, final int index) {
		if(AdManager.isShowAd(this,AdManager.TYPE_SPLASH)) {
			final List<AdPlatform> adPlatformList = AdManager.getAdControls(adConfig.slotKey);
			if (index >= adPlatformList.size()) {
				_onNextMethod();
			} else {
				AdPlatform adPlatform = adPlatformList.get(index);
				adPlatform.init(this, adConfig, new PackageInfoReader(this).getLabel(getPackageName()));

				// on failure, fall through to the next platform in the list
				_ad_splash = adPlatform.requestAd(adConfig, new AdCallback() {
						@Override
						public void onResult(final boolean isSuccess) {
							// Every result, success or failure, is reported to AdManager before
							// deciding whether to fall through.
							AdManager.showAdSuccessCount(AdSplashActivity.this, AdManager.TYPE_SPLASH, isSuccess);
							if (!isSuccess) {
								// Once the activity is closing, the chain stops so that no further
								// platform is initialised.
								if (isFinishing()) return;
								_showSplashAd(adConfig, index + 1);
							}
						}
					});
				// The provider may be created after a lifecycle callback has already run, so it is
				// synced with the current resumed state here.
				if (mResumed) {
					_ad_splash.resume();
				} else {
					_ad_splash.pause();
				}
				// onFinished is the normal exit once the shown ad is done.
				_ad_splash.showAd(this, _adContainer, _skipContainer, _fetchDelay, new SplashCallback() {
						@Override
						public void onFinished() {
							_onNextMethod();
						}
					});
			}
		}else{
			_onNextMethod();
		}
	}

	public void _showSplashAd() {
		// If either setting is empty, the agreement step is skipped and the ad flow starts at
		// once.
		if(TextUtils.isEmpty(SdkConfig.splashYyxyDelayMillis) || TextUtils.isEmpty(SdkConfig.splashYyxyYszcFlag)){
			_showSplashAdExec();
			return;
		}

		// splashYyxyDelayMillis is parsed as whole milliseconds; for example, "500" shows the dialog
		// half a second later.
		Integer agreementDelayMillis = Integer.valueOf(SdkConfig.splashYyxyDelayMillis);
		Handler handler = new Handler(Looper.getMainLooper());
		handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (isFinishing()) {
						return;
					}
					// the dialog calls back "_showSplashAdExec" on this activity by name
					Utils.showUserXyDialogFlagCallback(AdSplashActivity.this, "0", SdkConfig.splashYyxyYszcFlag, AdSplashActivity.this, "_showSplashAdExec");
				}
			}, agreementDelayMillis);
	}

	private void _showSplashAdExec() {
		Handler handler = new Handler(Looper.getMainLooper());
		handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					// Only the exact string "1" selects the remote query; any other value,
					// including null, uses the local SdkConfig splash fields.
					if ("1".equals(SdkConfig.type)) {
						ChannelQuery query = new ChannelQuery(Looper.getMainLooper());
						query.query(SdkConfig.jhSplashPosId, new ChannelCallback() {
								@Override
								public void onResult(AdConfig adConfig) {
									if (isFinishing()) return;
									// A null config from the query means there is nothing to show,
									// so the flow moves on.
									if (adConfig != null) {
										_showSplashAd(adConfig, 0);
									} else {
										_onNextMethod();
									}
								}
							});
					} else {
						AdConfig adConfig = new AdConfig();
						adConfig.slotKey = SdkConfig.showAd;
						adConfig.appId = SdkConfig.gdtAppId;
						adConfig.adType = SdkConfig.gdtSplashPosId;
						adConfig.placement = SdkConfig.ttAppId;
						adConfig.extraParams = SdkConfig.ttSplashPosId;
						_showSplashAd(adConfig, 0);
					}
				}
			}, _delayMillis);
	}
}
