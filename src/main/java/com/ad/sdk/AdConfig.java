/*
 * Mutable holder of the string settings that describe one ad slot.
 */
package com.ad.sdk;

public class AdConfig {
	public String slotKey;
	public String appId;
	public String adType;
	public String placement;
	public String extraParams;
}
