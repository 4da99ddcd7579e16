/*
 * Base of the splash screens. Once the subclass's onCreate has set its content, _insertAd puts the
 * ad into it; _onNextMethod is where the splash moves on.
 */
package com.jalrazo.aaa.base;

import android.app.Activity;
import android.os.Bundle;

public abstract class AAASplashActivity extends Activity {

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		_insertAd();
	}

	public abstract void _insertAd();

	public abstract void _onNextMethod();
}
