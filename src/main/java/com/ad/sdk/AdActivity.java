/*
 * Forwards pause and resume to Umeng's MobclickAgent only when use_umeng is exactly "1". The super
 * calls run first.
 */
package com.ad.sdk;

import com.jalrazo.aaa.shell.ShellActivity;
import com.umeng.analytics.MobclickAgent;

public class AdActivity extends ShellActivity {

	@Override
	public void onPause() {
		super.onPause();
		if ("1".equals(SdkConfig.useUmeng)) {
			MobclickAgent.onPause(this);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if ("1".equals(SdkConfig.useUmeng)) {
			MobclickAgent.onResume(this);
		}
	}

}
