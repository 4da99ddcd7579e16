/*
 * Loads the app's ad and analytics settings at process start. onCreate hands the Application to
 * _initConfig, which stores the context, copies the keys of the ad.properties asset into static
 * SdkConfig fields, and then starts the ad platforms and Umeng. AdManager reads those static
 * fields, so they must be filled before any ad call. If the asset cannot be read, the IOException
 * is only printed, no field is assigned, and the platform and Umeng steps still run.
 */
package com.ad.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.jalrazo.aaa.shell.ShellApplication;
import com.umeng.commonsdk.UMConfigure;

import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Properties;

public class AdApplication extends ShellApplication {
	
	/**
	 * The context is stored before the properties load, so it is available even if loading fails.
	 */
	public static void _initConfig(Context context) {
		AppContextHolder.getInstance().setContext(context);
		try {
			Properties prop = new Properties();
			// Reading through a utf-8 InputStreamReader lets values hold non-ASCII text such as
			// the reward_msg dialog strings; Properties.load on a raw stream would assume
			// ISO-8859-1.
			try (InputStreamReader reader = new InputStreamReader(context.getAssets().open("ad.properties"), "utf-8")) {
				prop.load(reader);
			}
			SdkConfig.umengKey = prop.getProperty("UMENG_KEY", "");
			SdkConfig.umengChannel = prop.getProperty("UMENG_CHANNEL", "");
			// use_umeng defaults to "1", so analytics stay on unless the file disables them. type
			// defaults to "-1", which is not "1" and so selects the direct platform path below.
			SdkConfig.useUmeng = prop.getProperty("use_umeng", "1");
			SdkConfig.type = prop.getProperty("type", "-1");
			SdkConfig.showAdCount = prop.getProperty("show_ad_count","");
			String showAdDt = prop.getProperty("show_ad_dt","");
			try {
				// show_ad is taken only when show_ad_dt is blank or already past, parsed as
				// year-month-day hour:minute:second. A show_ad_dt one day ahead leaves
				// SdkConfig.showAd untouched, so getAdControls sees its earlier value.
				if (showAdDt == null || showAdDt.trim().length() == 0 || new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(showAdDt).getTime() < System.currentTimeMillis()) {
					SdkConfig.showAd = prop.getProperty("show_ad", "-1");
				}
			} catch (Exception e) {
				e.printStackTrace();
				// An unparsable show_ad_dt enables the show_ad value, the same as a blank one.
				SdkConfig.showAd = prop.getProperty("show_ad", "-1");
			}
			SdkConfig.homeName = prop.getProperty("home_name", "");
			// Only the method name is stored here, defaulting to _startHomeActivity.
			SdkConfig.nextMethod = prop.getProperty("next_method", "_startHomeActivity");
			SdkConfig.splashAdMethod = prop.getProperty("splash_ad_method", "");
			SdkConfig.homeAdMethod = prop.getProperty("home_ad_method", "");
			SdkConfig.delayMillis = prop.getProperty("delay_millis", "1000");
			SdkConfig.yyxyDelayMillis = prop.getProperty("yyxy_delay_millis", "");
			// Both agreement-flag keys default to "2", while their delay keys default to empty.
			SdkConfig.yyxyYszcFlag = prop.getProperty("yyxy_yszc_flag", "2");
			SdkConfig.splashYyxyDelayMillis = prop.getProperty("splash_yyxy_delay_millis", "");
			SdkConfig.splashYyxyYszcFlag = prop.getProperty("splash_yyxy_yszc_flag", "2");
			SdkConfig.popDelayMillis = prop.getProperty("pop_delay_millis", "");
			SdkConfig.exitPopDelayMillis = prop.getProperty("exit_pop_delay_millis", "");
			SdkConfig.rewardDelayMillis = prop.getProperty("reward_delay_millis", "");
			SdkConfig.rewardMsg = prop.getProperty("reward_msg", "");
			SdkConfig.channelUrl = prop.getProperty("channel_url", "https://channel.example/api/app/");
			SdkConfig.jhUsername = prop.getProperty("jh_username", "");
			SdkConfig.jhAppId = prop.getProperty("jh_app_id", "");
			SdkConfig.jhBannerPosId = prop.getProperty("jh_banner_pos_id", "");
			SdkConfig.jhSplashPosId = prop.getProperty("jh_splash_pos_id", "");
			SdkConfig.jhInterteristalPosId = prop.getProperty("jh_interteristal_pos_id", "");
			SdkConfig.jhNativeExpressPosId = prop.getProperty("jh_native_express_pos_id", "");
			SdkConfig.jhRewardPosId = prop.getProperty("jh_reward_pos_id", "");
			SdkConfig.gdtAppId = prop.getProperty("gdt_app_id", "");
			SdkConfig.gdtBannerPosId = prop.getProperty("gdt_banner_pos_id", "");
			SdkConfig.gdtSplashPosId = prop.getProperty("gdt_splash_pos_id", "");
			SdkConfig.gdtInterteristalPosId = prop.getProperty("gdt_interteristal_pos_id", "");
			SdkConfig.gdtNativeExpressPosId = prop.getProperty("gdt_native_express_pos_id", "");
			SdkConfig.gdtRewardPosId = prop.getProperty("gdt_reward_pos_id", "");
			SdkConfig.ttAppId = prop.getProperty("tt_app_id", "");
			SdkConfig.ttBannerPosId = prop.getProperty("tt_banner_pos_id", "");
			SdkConfig.ttSplashPosId = prop.getProperty("tt_splash_pos_id", "");
			SdkConfig.ttInterteristalPosId = prop.getProperty("tt_interteristal_pos_id", "");
			SdkConfig.ttNativeExpressPosId = prop.getProperty("tt_native_express_pos_id", "");
			SdkConfig.ttRewardPosId = prop.getProperty("tt_reward_pos_id", "");
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Any type other than "1" initialises the platforms listed in show_ad at once, using the
		// gdt and tt app ids. With "1", this step is skipped, and AdManager later gets an AdConfig
		// per slot through ChannelQuery.
		if (!"1".equals(SdkConfig.type)) {
			AdConfig baseConfig = new AdConfig();
			baseConfig.slotKey = SdkConfig.showAd;
			baseConfig.appId = SdkConfig.gdtAppId;
			// The tt app id travels in the placement field, as in every AdConfig that AdManager
			// builds.
			baseConfig.placement = SdkConfig.ttAppId;
			AdManager.initTtAd(context, baseConfig);
		}
		
		// Runs last because _initUM0 reads useUmeng, umengKey and umengChannel, which are set
		// above.
		_initUM0(context);
	}
	
	public static void _initUM0(Context context) {
		// Umeng starts only when it is enabled and both key and channel are non-empty; the final
		// null passes no push secret.
		if ("1".equals(SdkConfig.useUmeng) && !TextUtils.isEmpty(SdkConfig.umengKey) && !TextUtils.isEmpty(SdkConfig.umengChannel)) {
			UMConfigure.init(context , SdkConfig.umengKey , SdkConfig.umengChannel, UMConfigure.DEVICE_TYPE_PHONE, null);
		}
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		_initConfig(this);
	}
	

}
