package com.jalrazo.aaa.demo;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.ad.sdk.AdManager;

import shell.gdt.jh.XsxInsert;

/**
 * The home screen that the splash opens: a banner container and the settings button.
 */
public class MainActivity extends AdPermissionActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout bannerContainer = new FrameLayout(this);
        setContentView(bannerContainer);
        AdManager.showBannerAd(this, bannerContainer);
        XsxInsert.insert(this);
    }
}
