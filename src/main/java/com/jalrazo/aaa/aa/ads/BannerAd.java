/*
 * Loads a template banner ad through TTAdSdk as soon as the constructor runs, and places the
 * rendered view into the caller's container. The constructor checks its arguments, builds an
 * AdSlot sized to the screen width in dp, then requests banner ads. The load listener takes the
 * first ad, attaches interaction and dislike listeners plus a download listener for download ads,
 * and only then calls render. The outcome goes through the inherited notifyResult: false on bad
 * input, load error, an empty result or render failure, and true when rendering succeeds. The
 * callbacks share the container and clear it on a load error and on a dislike choice.
 */
package com.jalrazo.aaa.aa.ads;

import android.app.Activity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.ad.sdk.AdBase;
import com.ad.sdk.AdCallback;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public class BannerAd extends AdBase {

    /**
     * Tag for every log line in this class; the anonymous listeners read it from the enclosing
     * instance.
     */
    private String logTag="GDT_AdBanner";

    public BannerAd(Activity activity, final String appId, String posId, final ViewGroup container, AdCallback adCallback) {
        super(appId, posId, adCallback);

        // If any of these is missing, no request is made: failure is reported once and the object
        // never holds an ad.
        if(container==null||TextUtils.isEmpty(appId)||TextUtils.isEmpty(posId)){
            notifyResult(false);
            return;
        }

        // Screen width in pixels divided by density gives dp, the unit the express view size
        // expects; for example 1080 pixels at density 3.0 gives 360 dp, so the banner spans the
        // full screen width.
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        float widthPixels = displayMetrics.widthPixels ;
        float density = displayMetrics.density;
        float adWidth = widthPixels/density;

        // Up to three ads are requested, but the load callback only ever uses the first one.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posId) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(3) //请求广告数量为1到3条
                .setExpressViewAcceptedSize(
                        adWidth, //期望模板广告view的宽，单位dp
                        0)//设置模板宽高比，传0表示使用模板广告view的实际宽高比
                .setImageAcceptedSize(640, 100)//这个参数设置即可，不影响模板广告的大小
                .build();

        // The request is asynchronous: the constructor returns at once and every result arrives
        // later through this listener.
        TTAdSdk.getAdManager().createAdNative(activity).loadBannerExpressAd(
                adSlot, new TTAdNative.NativeExpressAdListener() {
            //请求失败回调
            public void onError(int code, String message){
                Log.e(logTag, "AdBanner onError load error : " + code + ", " + message);
                // Clears anything shown earlier, so a failed load leaves the container empty.
                container.removeAllViews();
                notifyResult(false);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list counts as a failed load, and nothing is rendered.
                if (ads == null || ads.size() == 0) {
                    notifyResult(false);
                    return;
                }
                // Only the first ad is used; any extra ads from the request are dropped.
                TTNativeExpressAd ad = ads.get(0);
                //设置广告互动监听回调
                ad.setExpressInteractionListener(new TTNativeExpressAd. ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.e(logTag, "AdBanner onAdClicked 广告被点击");

                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.e(logTag, "AdBanner onAdShow 广告展示");

                    }

                    //广告渲染失败回调
                    public void onRenderFail(View view, String msg, int code){
                        Log.e(logTag, "AdBanner onRenderFail "+msg+" code:"+code);
                        notifyResult(false);
                    }

                    //广告渲染成功回调
                    public void onRenderSuccess(View view, float width, float height){
                        Log.e(logTag, "AdBanner onRenderFail 渲染成功 width="+width+", height="+height);
                        // Success is reported before the view swap, and the old content is removed
                        // first so the container holds only this banner.
                        notifyResult(true);
                        container.removeAllViews();
                        container.addView(view);
                    }


                });
                //设置dislike弹窗
                List<FilterWord> words = ad.getFilterWords();
                // The filter words are only logged; nothing else in this class reads them.
                Log.e(logTag, "AdBanner words >> "+(words!=null));
                if(words!=null){
                    for (FilterWord w : words) {
                        Log.e(logTag, "AdBanner fw >> "+w.getName());
                    }
                }
                ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int position, String value) {
                        Log.e(logTag, "AdBanner setDislikeCallback 点击"+value);
                        // Choosing a dislike reason hides the banner by emptying the container; no
                        // new ad is requested.
                        container.removeAllViews();
                    }

                    @Override
                    public void onCancel() {
                        Log.e(logTag, "AdBanner setDislikeCallback 点击取消 ");
                    }

                    @Override
                    public void onRefuse() {
                        Log.e(logTag, "AdBanner onRefuse 垃圾 ");
                    }
                });
                // The download listener is attached only for ads whose interaction type is
                // download, and it only logs each stage.
                if(ad.getInteractionType()==TTAdConstant.INTERACTION_TYPE_DOWNLOAD){
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        @Override
                        public void onIdle() {
                            Log.e(logTag, "AdBanner 点击开始下载");
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            Log.e(logTag, "AdBanner 下载中");
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            Log.e(logTag, "AdBanner 下载暂停");
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            Log.e(logTag, "AdBanner 下载失败");
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            Log.e(logTag, "AdBanner 下载完成");
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            Log.e(logTag, "AdBanner 安装完成");
                        }
                    });
                }
                //开始渲染，render回调成功后才展示广告
                ad.render();
            }
        });

    }

}
