/*
 * Loads one template native ad through TTAdSdk during construction and puts the rendered view into
 * the caller's container. The constructor rejects a null container or empty ids, sizes the AdSlot
 * to the screen width in dp, and starts an asynchronous load. The load listener takes the first
 * ad, wires interaction, dislike and download listeners, then calls render. The inherited
 * notifyResult gets false on bad input, load error, an empty or null result, or render failure,
 * and true when rendering succeeds. Unlike the banner loader, a load error leaves the container
 * untouched.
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

public class NativeAd extends AdBase {

    /**
     * Log tag used by every callback in this class.
     */
    private String logTag="TT_AdNative";
    public NativeAd(final Activity activity, String appId, String posId, final ViewGroup container, int width, int height, AdCallback adCallback) {
        super(appId, posId, adCallback);

        // Validation happens before the activity is touched; on failure the result is reported
        // once and no request is made.
        if(container==null||TextUtils.isEmpty(appId)||TextUtils.isEmpty(posId)){
            notifyResult(false);
            return;
        }

        // Screen width in pixels divided by density gives dp: a 720 pixel wide screen at density
        // 2.0 yields 360 dp, which becomes the requested template width.
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        float widthPixels = displayMetrics.widthPixels ;
        float density = displayMetrics.density;
        float adWidth = widthPixels/density;

        // One ad is requested, and the height passed below is 0, so only the width is fixed.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posId) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量为1到3条
                .setExpressViewAcceptedSize(adWidth, 0)//期望模板广告view的size,单位dp
                .setImageAcceptedSize(640, 320)//这个参数设置即可，不影响模板广告的大小
                .build();

        TTAdSdk.getAdManager().createAdNative(activity).loadNativeExpressAd(
                adSlot, new TTAdNative.NativeExpressAdListener() {
                    //请求失败回调
                    public void onError(int code, String message){
                        Log.e(logTag, "###ADNative onErrorcode: "+code+"  message: "+message);
                        // A load error only reports failure; whatever the container already holds
                        // stays in place.
                        notifyResult(false);
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                        // Also guards against a list whose first entry is null, so the ad used
                        // below is never null.
                        if (ads == null || ads.isEmpty() || ads.get(0) == null) {
                            notifyResult(false);
                            return;
                        }
                        TTNativeExpressAd ad = ads.get(0);
                        //设置广告互动监听回调
                        ad.setExpressInteractionListener(new TTNativeExpressAd. ExpressAdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, int type) {
                                Log.e(logTag, "###ADNative onAdClicked 广告被点击");

                            }

                            @Override
                            public void onAdShow(View view, int type) {
                                Log.e(logTag, "###ADNative onAdShow 广告展示");

                            }

                            //广告渲染失败回调
                            public void onRenderFail(View view, String msg, int code){
                                Log.e(logTag, "###ADNative onRenderFail "+msg+" code:"+code);
                                notifyResult(false);
                            }

                            //广告渲染成功回调
                            public void onRenderSuccess(View view, float width, float height){
                                Log.e(logTag, "###ADNative onRenderFail 渲染成功 width="+width+", height="+height);
                                // Success is reported before the view swap, and the container is
                                // emptied first so only this ad remains inside it.
                                notifyResult(true);
                                container.removeAllViews();
                                container.addView(view);
                            }
                        });
                        //设置dislike弹窗
                        List<FilterWord> words = ad.getFilterWords();
                        // Filter words are only logged, each by name, and the loop is skipped when
                        // the list is null.
                        Log.e(logTag, "###ADNative words >> "+(words!=null));
                        if(words!=null){
                            for (FilterWord w : words) {
                                Log.e(logTag, "###ADNative fw >> "+w.getName());
                            }
                        }
                        // The dislike callback is bound to the same activity, and choosing a
                        // reason removes the ad from the container.
                        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                            @Override
                            public void onSelected(int position, String value) {
                                Log.e(logTag, "###ADNative setDislikeCallback 点击"+value);
                                container.removeAllViews();
                            }

                            @Override
                            public void onCancel() {
                                Log.e(logTag, "###ADNative setDislikeCallback 点击取消 ");
                            }

                            @Override
                            public void onRefuse() {
                                Log.e(logTag, "###ADNative onRefuse 垃圾 ");
                            }
                        });
                        // Download-stage logging is attached only when the ad's interaction type
                        // is download.
                        if(ad.getInteractionType()==TTAdConstant.INTERACTION_TYPE_DOWNLOAD){
                            ad.setDownloadListener(new TTAppDownloadListener() {
                                @Override
                                public void onIdle() {
                                    Log.e(logTag, "###ADNative 点击开始下载");
                                }

                                @Override
                                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                                    Log.e(logTag, "###ADNative 下载中");
                                }

                                @Override
                                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                                    Log.e(logTag, "###ADNative 下载暂停");
                                }

                                @Override
                                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                                    Log.e(logTag, "###ADNative 下载失败");
                                }

                                @Override
                                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                                    Log.e(logTag, "###ADNative 下载完成");
                                }

                                @Override
                                public void onInstalled(String fileName, String appName) {
                                    Log.e(logTag, "###ADNative 安装完成");
                                }
                            });
                        }
                        //开始渲染，render回调成功后才展示广告
                        ad.render();
                    }
                });

    }
}
