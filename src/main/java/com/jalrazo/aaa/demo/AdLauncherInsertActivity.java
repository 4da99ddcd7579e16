/*
 * Builds its own splash screen in code: a white branding layer with the app icon, app label and
 * version name, and above it an ad layer made of tagged views. Every setContentView and
 * addContentView overload first adds the activity's own content and then appends both layers on
 * top. The parent's _insertAd finds the ad views by those tags. When _onNextMethod runs, it hides
 * the ad layer at once. It then waits until at least minSplashTime has passed since the ad layer
 * was built, runs the next step and removes the branding layer from view.
 */
package com.jalrazo.aaa.demo;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrazo.aaa.appinfo.PackageInfoReader;

public class AdLauncherInsertActivity extends AdXmlSplashActivity{
    /**
     * Set once when the object is constructed and set again in _addSplashLayout1, so the minimum
     * duration counts from the moment the ad layer is attached.
     */
    private long startTime = System.currentTimeMillis();
    //开屏最小时长，单位为ms
    private long minSplashTime = 4500;
    /**
     * Bound to the main looper, so the delayed continuation in _onNextMethod runs on the UI
     * thread, where views may be changed.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Null until _addSplashLayout0 runs, and replaced on each call, so it always refers to the
     * most recently built branding layer.
     */
    private FrameLayout contentLayout;

    /**
     * Converts dp to pixels with the current display density and truncates toward zero; at density
     * 2.0, _dip(105) gives 210 px, and at density 1.5, _dip(2.5f) gives 3.75, which becomes 3.
     */
    private int _dip(float paramFloat) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paramFloat,
                this.getResources().getDisplayMetrics());
    }

    public void _addSplashLayout0() {
        PackageInfoReader reader = new PackageInfoReader(this);
        contentLayout = new FrameLayout(this);
        contentLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));

        LinearLayout panelLayout = new LinearLayout(this);
        panelLayout.setOrientation(LinearLayout.VERTICAL);
        panelLayout.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams panelParams =  new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        panelParams.gravity = Gravity.CENTER_HORIZONTAL;
        // The panel is centred horizontally and sits 90 dp below the top; the version label is
        // placed separately at the bottom.
        panelParams.topMargin = _dip(90);
        contentLayout.addView(panelLayout, panelParams);

        ImageView logoImage = new ImageView(this);
        // FIT_XY stretches the icon to fill the 105 dp square, whatever its aspect ratio.
        logoImage.setScaleType(ImageView.ScaleType.FIT_XY);
        logoImage.setImageDrawable(reader.getIcon(getPackageName()));
        LinearLayout.LayoutParams logoImageParams =  new LinearLayout.LayoutParams(
                _dip(105), _dip(105));
        logoImageParams.gravity = Gravity.CENTER_HORIZONTAL;
        panelLayout.addView(logoImage, logoImageParams);

        TextView appLabel = new TextView(this);
        appLabel.setTextSize(17);
        appLabel.setTextColor(Color.parseColor("#333333"));
        appLabel.setText(reader.getLabel(getPackageName()));
        LinearLayout.LayoutParams appLabelParams =  new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        appLabelParams.gravity = Gravity.CENTER_HORIZONTAL;
        appLabelParams.topMargin = _dip(12);
        panelLayout.addView(appLabel, appLabelParams);

        TextView versionLabel = new TextView(this);
        versionLabel.setTextSize(14);
        versionLabel.setTextColor(Color.parseColor("#888888"));
        versionLabel.setText(reader.getVersionName(getPackageName()));
        FrameLayout.LayoutParams titleParams =  new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        titleParams.bottomMargin = _dip(15);
        contentLayout.addView(versionLabel, titleParams);

        // Calls super rather than this, because this class's addContentView override would run
        // both builders again and never stop.
        super.addContentView(contentLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Adds this layer after the branding layer, so it is drawn on top of it. The tags
     * "ad_splash_layout", "ad_splash" and "ad_skip" must match the strings that _insertAd searches
     * for; if they differ, no ad is inserted.
     */
    public void _addSplashLayout1() {
        FrameLayout containerLayout = new FrameLayout(this);
        containerLayout.setTag("ad_splash_layout");

        FrameLayout splashContainer = new FrameLayout(this);
        splashContainer.setTag("ad_splash");
        containerLayout.addView(splashContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        TextView skipText = new TextView(this);
        skipText.setTag("ad_skip");
        skipText.setGravity(Gravity.CENTER);
        skipText.setTextSize(13);
        skipText.setTextColor(Color.parseColor("#FFFFFF"));
        skipText.setPadding(_dip(10), _dip(2.5f), _dip(10), _dip(2.5f));
        FrameLayout.LayoutParams skipParams =  new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Puts the skip label in the top-right corner, 12 dp in from each edge.
        skipParams.gravity = Gravity.RIGHT;
        skipParams.topMargin = _dip(12);
        skipParams.rightMargin = _dip(12);
        containerLayout.addView(skipText, skipParams);

        super.addContentView(containerLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Restarts the minimum-duration clock now that the ad views exist.
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Each call stacks two more layers. Calling several overloads adds duplicate layers, and
     * contentLayout keeps only the latest branding layer.
     */
    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        super.addContentView(view, params);
        this._addSplashLayout0();
        this._addSplashLayout1();
    }

    /**
     * The inflated layout goes underneath, and both splash layers cover it until they are hidden.
     */
    @Override
    public void setContentView(int resId) {
        super.setContentView(resId);
        this._addSplashLayout0();
        this._addSplashLayout1();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this._addSplashLayout0();
        this._addSplashLayout1();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this._addSplashLayout0();
        this._addSplashLayout1();
    }

    /**
     * Replaces the parent's version instead of calling it. If 1200 ms have passed since startTime,
     * the wait is 4500 − 1200 = 3300 ms; if 5000 ms have passed, the wait is a flat 100 ms.
     */
    @Override
    public void _onNextMethod() {
        this._hideAdContainer();

        long runTime = System.currentTimeMillis() - startTime;
        if (runTime < minSplashTime) {
            runTime = minSplashTime - runTime;
        } else {
            runTime = 100;
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs the next step before hiding the branding layer, so the branding stays
                // visible until the step begins. The null check covers the case where
                // _addSplashLayout0 never ran.
                _execNextMethod();
                if (contentLayout != null)
                    contentLayout.setVisibility(View.GONE);
            }
        }, runTime);
    }
}
