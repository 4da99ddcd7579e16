/*
 * Requests one native express ad of a given size and puts its rendered view into a container. The
 * constructor checks the container and ids, sets video options, and asks for a single ad.
 * onADLoaded reports success, destroys any view held from before, keeps the new one, attaches the
 * media listener for video ads, renders it, and swaps it into the container. onNoAD reports
 * failure and destroyAd releases the held view. The render, click and overlay callbacks do
 * nothing, and the video callbacks only log.
 */
package com.jalrazo.aaa.modules.gdt;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.ad.sdk.AdBase;
import com.ad.sdk.AdCallback;
import com.jalrazo.aaa.sdk.util.Utils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class NativeExpressAd extends AdBase implements NativeExpressAD.NativeExpressADListener {

    private String TAG = "GDT_ADNative";
    /**
     * The current ad view, kept so it can be destroyed when a newer ad loads or when destroyAd is
     * called.
     */
    private NativeExpressADView expressAdView;
    /**
     * Stored before the checks run, so it is null when notifyResult(false) fires for a missing
     * container.
     */
    private ViewGroup container;


    public NativeExpressAd(Activity activity, String appId,String unitId, ViewGroup container, int width, int height, AdCallback callback) {
        super(appId, unitId, callback);
        this.container = container;

        if (container == null || Utils.isEmpty(appId) || Utils.isEmpty(unitId)) {
            notifyResult(false);
            return;
        }

        // width and height are passed straight to ADSize, and this object receives the load
        // callbacks.
        NativeExpressAD nativeExpressAD = new NativeExpressAD(activity, new ADSize(width, height), unitId, this);
        // Video ads from this loader play muted; the policy value goes to the SDK unchanged.
        nativeExpressAD.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(1)
                .setAutoPlayMuted(true)
                .build());
        // Requests exactly one ad, which is why onADLoaded reads only the first entry of the list.
        nativeExpressAD.loadAD(1);
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> adList) {
        // Success is reported before the view is rendered or added to the container.
        notifyResult(true);
        Log.e(TAG, "###gdt_ad: 广告加载成功");
        // The earlier view is destroyed before its reference is replaced, so it can still be
        // released.
        if (expressAdView != null) {
            expressAdView.destroy();
        }
        expressAdView = adList.get(0);
        // pattern type 2 is a video ad
        if (expressAdView.getBoundData().getAdPatternType() == 2) {
            // Only video-pattern ads get the media listener, and other ads receive no video
            // callbacks.
            expressAdView.setMediaListener(mediaListener);
        }

        // The view is added right after rendering is asked for, without waiting for
        // onRenderSuccess.
        expressAdView.render();

        // Earlier children are cleared so the container holds only this ad.
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        container.addView(expressAdView);
    }

    @Override
    public void onNoAD(AdError adError) {
        // Failure is reported, then the SDK's error code and message are logged.
        notifyResult(false);
        Log.e(TAG,
                "###gdt_ad: Error code:" + adError.getErrorCode() + "   Error Message:" + adError.getErrorMsg());
    }


    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {

    }

    /**
     * Attached only to video-pattern ads in onADLoaded; every method here only logs the event.
     */
    private NativeExpressMediaListener mediaListener = new NativeExpressMediaListener() {
        @Override
        public void onVideoInit(NativeExpressADView nativeExpressADView) {
            Log.e(TAG, "###gdt_ad: onVideoInit");
        }

        @Override
        public void onVideoLoading(NativeExpressADView nativeExpressADView) {
            Log.e(TAG, "###gdt_ad: onVideoLoading");
        }

        @Override
        public void onVideoCached(NativeExpressADView nativeExpressADView) {
            Log.e(TAG, "###gdt_ad: onVideoCached");
        }

        @Override
        public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {
            Log.e(TAG, "###gdt_ad: onVideoReady");
        }

        @Override
        public void onVideoStart(NativeExpressADView nativeExpressADView) {
            Log.e(TAG, "###gdt_ad: onVideoStart");
        }

        @Override
        public void onVideoPause(NativeExpressADView nativeExpressADView) {
            Log.e(TAG, "###gdt_ad: onVideoPause");
        }

        @Override
        public void onVideoComplete(NativeExpressADView nativeExpressADView) {
            Log.e(TAG, "###gdt_ad: onVideoComplete");
        }

        @Override
        public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
            Log.e(TAG, "###gdt_ad: onVideoError");
        }

        @Override
        public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
            Log.e(TAG, "###gdt_ad: onVideoPageOpen");
        }

        @Override
        public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
            Log.e(TAG, "###gdt_ad: onVideoPageClose");
        }
    };

    /**
     * Releases the current ad view but does not remove it from the container, and it does nothing
     * if no ad has loaded yet.
     */
    public void destroyAd() {
        if (expressAdView != null) {
            expressAdView.destroy();
        }
    }

}
