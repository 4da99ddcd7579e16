/*
 * Stand-in for the GDT ad SDK (platform "1"), which no registry here serves: only the members that
 * the project calls. No ad network is reached; see standin.AdStandIn.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.util.TypedValue;
import android.widget.FrameLayout;

import com.qq.e.comm.managers.GDTADManager;

import standin.AdStandIn;

/** One loaded native ad: render lays the placeholder out in the requested size. */
public class NativeExpressADView extends FrameLayout {
    private final ADSize adSize;
    private final NativeExpressAD.NativeExpressADListener listener;

    /** What the ad shows; the placeholder is a still image, not a video. */
    public static class BoundData {
        public static final int PATTERN_IMAGE = 1;

        public int getAdPatternType() {
            return PATTERN_IMAGE;
        }
    }

    NativeExpressADView(Context context, ADSize adSize, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.adSize = adSize;
        this.listener = listener;
    }

    public BoundData getBoundData() {
        return new BoundData();
    }

    /** The placeholder is no video, so it has no video events to tell. */
    public void setMediaListener(NativeExpressMediaListener mediaListener) {
    }

    public void render() {
        removeAllViews();
        addView(AdStandIn.placeholder(getContext(), GDTADManager.AD_COLOR), new LayoutParams(px(adSize.width), px(adSize.height)));
        AdStandIn.post(() -> listener.onRenderSuccess(this), 0);
        AdStandIn.whenShown(this, () -> listener.onADExposure(this));
    }

    private int px(int dp) {
        return dp < 0 ? dp : (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public void destroy() {
        removeAllViews();
    }
}
