/*
 * The app's ad and analytics settings, copied from the ad.properties asset by
 * AdApplication._initConfig; each field stays null until then.
 */
package com.ad.sdk;

/**
 * Each field keeps the text of its ad.properties entry and is read by the SDK from anywhere, so
 * the tests below change these values in place to switch behaviour.
 */
public class SdkConfig {
	public static String umengKey;
	public static String umengChannel;
	public static String useUmeng;
	/**
	 * "1" makes each ad slot take its platform and position ids from the channel service; the
	 * packaged ad.properties gives "-1".
	 */
	public static String type;
	/**
	 * This caps how many times each ad type may show for one app version name; with "1", a banner
	 * that has shown once is not shown again.
	 */
	public static String showAdCount;
	public static String showAd;
	public static String homeName;
	public static String nextMethod;
	public static String splashAdMethod;
	public static String homeAdMethod;
	public static String delayMillis;
	public static String yyxyDelayMillis;
	public static String yyxyYszcFlag;
	public static String splashYyxyDelayMillis;
	public static String splashYyxyYszcFlag;
	public static String popDelayMillis;
	public static String exitPopDelayMillis;
	public static String rewardDelayMillis;
	/**
	 * JSON for the reward flow. With "a" 2 the ad shows at once. With "a" 1 a dialog with title t,
	 * message m and buttons p and n comes first, and n1 sets what the negative button does: 0
	 * nothing, 1 the ad anyway, 2 finish the screen.
	 */
	public static String rewardMsg;
	public static String channelUrl;
	public static String jhUsername;
	public static String jhAppId;
	public static String jhBannerPosId;
	public static String jhSplashPosId;
	public static String jhInterteristalPosId;
	public static String jhNativeExpressPosId;
	public static String jhRewardPosId;
	public static String gdtAppId;
	public static String gdtBannerPosId;
	public static String gdtSplashPosId;
	public static String gdtInterteristalPosId;
	public static String gdtNativeExpressPosId;
	public static String gdtRewardPosId;
	public static String ttAppId;
	public static String ttBannerPosId;
	public static String ttSplashPosId;
	public static String ttInterteristalPosId;
	public static String ttNativeExpressPosId;
	public static String ttRewardPosId;
}
