package com.jalrazo.aaa.demo;

import android.os.Bundle;
import android.widget.FrameLayout;

/**
 * The launcher. Its own content is a plain view; AdLauncherInsertActivity lays the launcher panel
 * and the ad layer over it, and the splash flow opens home_name when the ad ends.
 */
public class SplashActivity extends AdLauncherInsertActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
    }
}
