/*
 * Requests one template interstitial ad from TTAdSdk when constructed and shows it as a popup over
 * the given activity. After checking the ids, the constructor builds a 320 dp wide AdSlot and
 * starts an asynchronous load. The load listener takes the first ad, attaches its interaction
 * listener plus a download listener for download ads, then calls render. A successful render
 * triggers showInteractionExpressAd. The inherited notifyResult receives true only once the ad is
 * actually shown, and false on bad input, load error, an empty result or render failure.
 */
package com.jalrazo.aaa.aa.ads;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.ad.sdk.AdBase;
import com.ad.sdk.AdCallback;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public class InterstitialAd extends AdBase {

    /**
     * Log tag shared by every callback below.
     */
    private String logTag="GDT_AdInterstitial";

    public InterstitialAd(Activity activity, String appId, String posId, AdCallback adCallback) {
        super(appId, posId, adCallback);
        // An empty app or placement id stops here after reporting failure, so no load is
        // attempted.
        if(TextUtils.isEmpty(appId)||TextUtils.isEmpty(posId)){
            notifyResult(false);
            return;
        }

        // Width is fixed at 320 dp rather than derived from the screen, unlike the banner and
        // native loaders.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posId) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量为1到3条
                .setExpressViewAcceptedSize(320, 0)//设置模板宽高比，传0表示使用模板广告view的实际宽高比
                .setImageAcceptedSize(600, 900)//这个参数设置即可，不影响模板广告的大小
                .build();

        TTAdSdk.getAdManager().createAdNative(activity).loadInteractionExpressAd(
                adSlot, new TTAdNative.NativeExpressAdListener() {
                    //请求失败回调
                    public void onError(int code, String message){
                        Log.e(logTag, "###AdInterstitial onErrorcode: "+code+"  message: "+message);
                        notifyResult(false);
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                        // A null or empty list leaves nothing to show, so failure is reported and
                        // rendering never starts.
                        if (ads == null || ads.size() == 0) {
                            notifyResult(false);
                            return;
                        }
                        // Kept in a local that the render callback captures, because that callback
                        // must call show on this same ad.
                        TTNativeExpressAd mTTAd = ads.get(0);
                        Log.e(logTag, "###AdInterstitial onInteractionAdLoad");
                        mTTAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener()
                        {
                            @Override
                            public void onAdDismiss()
                            {
                                Log.e(logTag, "###AdInterstitial 插屏广告消失");
                            }

                            @Override
                            public void onAdClicked(View view, int type)
                            {
                                Log.e(logTag, "###AdInterstitial 被点击");
                            }

                            @Override
                            public void onAdShow(View view, int type)
                            {
                                Log.e(logTag, "###AdInterstitial 被展示");
                                // Success is tied to the ad appearing on screen, not to rendering,
                                // so a rendered ad that never shows reports nothing here.
                                notifyResult(true);
                            }
                            //广告渲染失败回调
                            public void onRenderFail(View view, String msg, int code){
                                Log.e(logTag, "###AdInterstitial 渲染失败 render fail:" + msg+" , code="+code);
                                notifyResult(false);
                            }

                            //广告渲染成功回调
                            public void onRenderSuccess(View view, float width, float height){
                                Log.e(logTag, "###AdInterstitial 渲染成功 render suc:" + width+", "+height);
                                // The ad is shown from inside the render callback, so it appears
                                // as soon as rendering finishes, and only if rendering succeeds.
                                mTTAd.showInteractionExpressAd(activity);
                            }
                        });
                        // Download progress is tracked only for download-type ads, and each stage
                        // is only logged.
                        if(mTTAd.getInteractionType()==TTAdConstant.INTERACTION_TYPE_DOWNLOAD){
                            mTTAd.setDownloadListener(new TTAppDownloadListener() {
                                @Override
                                public void onIdle() {
                                    Log.e(logTag, "###AdInterstitial 点击开始下载");
                                }

                                @Override
                                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                                    Log.e(logTag, "###AdInterstitial 下载中");
                                }

                                @Override
                                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                                    Log.e(logTag, "###AdInterstitial 下载暂停");
                                }

                                @Override
                                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                                    Log.e(logTag, "###AdInterstitial 下载失败");
                                }

                                @Override
                                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                                    Log.e(logTag, "###AdInterstitial 下载完成");
                                }

                                @Override
                                public void onInstalled(String fileName, String appName) {
                                    Log.e(logTag, "###AdInterstitial 安装完成");
                                }
                            });
                        }
                        // Runs after the listeners above are set, because render results arrive
                        // through the interaction listener registered earlier.
                        mTTAd.render(); //调用render开始渲染广告
                    }
                });
    }
}
