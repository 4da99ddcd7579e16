/*
 * Connects the SDK's splash ad to views found by tag anywhere in the window's decor view.
 * _insertAd collects the outer layer, the ad slot and the skip label. It hands the slot and the
 * label to the superclass setters and shows the ad only when both were found. Continuing
 * afterwards goes through reflection: the no-argument method whose name is in SdkConfig.nextMethod
 * is looked up up the class chain and invoked on this activity.
 */
package com.jalrazo.aaa.demo;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ad.sdk.AdSplashActivity;
import com.ad.sdk.SdkConfig;

import java.lang.reflect.Method;

public class AdXmlSplashActivity extends AdSplashActivity {
    /**
     * Assigned by _insertAd; it stays null when no view has that tag, and hiding then does
     * nothing.
     */
    private ViewGroup _container;

    // Depth-first search for a child view carrying the given tag
    private final View _findAdContainer(ViewGroup parent, String tag) {
        if (TextUtils.isEmpty(tag)) {
            return null;
        }
        // The parent itself is never compared. Children are checked in order, and a match at a
        // shallower level wins over one inside an earlier sibling's subtree only when that subtree
        // has none.
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (tag.equals(child.getTag())) {
                return child;
            }
            if (child instanceof ViewGroup) {
                View found = _findAdContainer((ViewGroup) child, tag);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // Looks up a declared no-arg method, walking up the class hierarchy
    private Method _findMethod(Class clazz, String name) {
        Method method = null;
        try {
            method = clazz.getDeclaredMethod(name);
        } catch (Exception e) {}
        // Searches each class up to but not including Object. It returns null if no class declares
        // the method, and private methods count, which is why setAccessible is called.
        return method == null && clazz.getSuperclass() != Object.class ? _findMethod(clazz.getSuperclass(), name) : method;
    }

    public void _execNextMethod() {
        try {
            // A null result makes the next line throw; the catch only prints the error, so no step
            // runs.
            Method method = _findMethod(getClass(), SdkConfig.nextMethod);
            method.setAccessible(true);
            method.invoke(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void _hideAdContainer() {
        if (_container != null) {
            _container.setVisibility(View.GONE);
        }
    }

    @Override
    public void _insertAd() {
        ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
        _container = (ViewGroup) _findAdContainer(decorView, "ad_splash_layout");
        ViewGroup adContainer = (ViewGroup) _findAdContainer(decorView, "ad_splash");
        TextView skipView = (TextView) _findAdContainer(decorView, "ad_skip");
        // _container is assigned before this check, even when the ad itself is not shown.
        if (adContainer != null && skipView != null) {
            set_adContainer(adContainer);
            set_skipContainer(skipView);
            set_delayMillis(Integer.valueOf(SdkConfig.delayMillis));
            _showSplashAd();
        }
    }

    @Override
    public void _onNextMethod() {
        _hideAdContainer();
        _execNextMethod();
    }

    /**
     * Starts the class named in SdkConfig.homeName from this package, then finishes, so Back does
     * not return to the splash.
     */
    public void _startHomeActivity() {
        Intent intent = new Intent();
        intent.setClassName(this.getPackageName(), SdkConfig.homeName);
        startActivity(intent);
        finish();
    }
}
