/*
 * Shows one splash ad. showAd stores the caller's views and callback and checks runtime
 * permissions. It then either reports a result at once, or loads a splash from the SDK, puts its
 * view into the container and waits for a skip or for the countdown to end. Load results go
 * through notifyResult. The end of the splash goes through SplashCallback.onFinished, which
 * tryFinish calls only when the ad has ended and the page is in the foreground. The caller must
 * forward pause, resume and the permission result. When permissions are missing,
 * onPermissionsResult either reruns showAd with the stored arguments or sends the user to the
 * app's settings and finishes the activity.
 */
package com.jalrazo.aaa.aa.ads;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ad.sdk.AdCallback;
import com.ad.sdk.AdProvider;
import com.ad.sdk.SplashCallback;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Splash
 */

public class GdtSplashAd extends AdProvider {

    private final static String COUNTDOWN_FORMAT = "%ds";

    /**
     * Null until showAd runs. tryFinish reads it only after adSkippedOrOver is set inside a loaded
     * ad's listener, so a resume that comes early never touches it.
     */
    private SplashCallback splashCallback;
    /**
     * Together with countdownView and countdownSeconds, this field exists only so that a rerun of
     * showAd after the permission result gets the same arguments.
     */
    private ViewGroup container;
    private TextView countdownView;
    private int countdownSeconds;
    private String logTag = "GDT_AdSplash";

    /**
     * The first argument goes to the superclass as the app id and the second as the placement id.
     * GdtAdPlatform fills them from placement and extraParams.
     */
    public GdtSplashAd(String platformAppId, String placementId, AdCallback adCallback) {
        super(platformAppId, placementId, adCallback);
    }

    //开屏广告已跳过或倒计时结束
    private boolean adSkippedOrOver = false;
    //页面处于前台
    private boolean resumed = false;

    /**
     * Finishing needs both the skip or countdown end and a foreground page. Whichever happens
     * second calls onFinished, so an ad that ends while paused waits for resume.
     */
    private void tryFinish() {
        if (adSkippedOrOver && resumed) {
            splashCallback.onFinished();
        }
    }



    @Override
    public void pause() {
        // Only marks the page as in the background. An ad that ends now keeps adSkippedOrOver set
        // until the next resume.
        resumed = false;
    }

    @Override
    public void resume() {
        // resumed starts false, so onFinished never fires without at least one resume call.
        // Calling tryFinish here also finishes an ad that ended while the page was paused.
        resumed = true;
        tryFinish();
    }

    @Override
    public void showAd(final Activity context, final ViewGroup splashContainer, final TextView countdownTextView, int countdownSeconds, SplashCallback splashCallback) {
        // Arguments are kept so onPermissionsResult can rerun showAd with the same
        // views and callback.
        this.splashCallback = splashCallback;
        this.container = splashContainer;
        this.countdownView = countdownTextView;
        this.countdownSeconds = countdownSeconds;
        if (countdownTextView != null) {
            // The countdown view is hidden here, and this class never shows or updates it again.
            countdownTextView.setVisibility(View.GONE);
        }
        // Code id "0" loads no ad and reports success once permissions are granted. If a request
        // was just issued, nothing is reported until onPermissionsResult.
        if ("0".equals(getPosId())) {//直接回调
            if (checkPermissions(context, true)) {
                notifyResult(true);
            }
        } else {
            // Without a countdown view or a code id, failure is reported at once, before any
            // permission check.
            if (countdownTextView == null || TextUtils.isEmpty(getPosId())) {//直接回调
                notifyResult(false);
                return;
            }

            // A false result means a permission request is now pending. The load then happens only
            // when onPermissionsResult calls showAd again.
            if (checkPermissions(context, true)) {
                // Requests deep link support and images sized 1080 by 1920 for the code id.
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(getPosId())
                        .setSupportDeepLink(true)
                        .setImageAcceptedSize(1080, 1920)
                        .build();

                TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(context);

                // The trailing 2000 is the load time limit handed to the SDK. Going past it calls
                // onTimeout, which reports failure the same way onError does.
                mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        Log.e(logTag, "###AdSplash onError " + errorCode + ", " + errorMessage);
                        notifyResult(false);
                    }

                    @Override
                    public void onTimeout() {
                        Log.e(logTag, "###AdSplash onError " + "开屏广告加载超时");
                        notifyResult(false);
                    }

                    @Override
                    public void onSplashAdLoad(TTSplashAd ad) {
                        Log.e(logTag, "###AdSplash onSplashAdLoad " + "开屏广告请求成功");
                        // A null ad counts as a failure even though the SDK took the success path.
                        if (ad == null) {
                            notifyResult(false);
                            return;
                        }
                        // Success is reported before the splash view is attached. Any earlier
                        // content of the container is removed first, so only the splash shows.
                        notifyResult(true);
                        //获取SplashView
                        View view = ad.getSplashView();
                        //把SplashView 添加到ViewGroup中
                        splashContainer.removeAllViews();
                        splashContainer.addView(view);
                        ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, int type) {
                                Log.e(logTag, "###AdSplash onAdClicked");
                            }

                            @Override
                            public void onAdShow(View view, int type) {
                                Log.e(logTag, "###AdSplash onAdShow");
                            }

                            @Override
                            public void onAdSkip() {
                                Log.e(logTag, "###AdSplash onAdSkip " + "开屏广告跳过");
                                // Skip and countdown end set the same flag, so either one finishes
                                // the splash once the page is resumed.
                                adSkippedOrOver = true;
                                tryFinish();
                            }

                            @Override
                            public void onAdTimeOver() {
                                Log.e(logTag, "###AdSplash onAdTimeOver " + "开屏广告倒计时结束");
                                adSkippedOrOver = true;
                                tryFinish();
                            }
                        });
                    }
                }, 2000);
            }
        }
    }

    @Override
    public void onPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Activity activity) {
        // Other request codes are ignored, and grantResults is never read; the permissions are
        // checked again directly instead.
        if (requestCode == permissionRequestCode) {
            // needRequest is false here, so a refusal cannot start another request and loop.
            if (checkPermissions(activity, false)) {
                showAd(activity, container, countdownView, countdownSeconds, splashCallback);
            } else {
                Toast.makeText(activity, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。",
                        Toast.LENGTH_SHORT).show();

                // Opens this app's detail settings page and finishes the activity, so in this
                // branch notifyResult is never called.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                activity.startActivity(intent);
                activity.finish();
            }
        }
    }


    /**
     * Used by both requestPermissions and onPermissionsResult, so both sides must see the
     * same value.
     */
    private int permissionRequestCode = 2379;

    private boolean allGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true below Android 6.0, or when READ_PHONE_STATE and WRITE_EXTERNAL_STORAGE are both
     * granted, whatever the location state is. For example, with phone state granted and storage
     * and both location permissions denied, the list holds three entries, all three are requested
     * together, and the result is false.
     */
    private boolean checkPermissions(Activity context, boolean needRequest) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0才用动态权限
            List<String> permissionsNeeded = new ArrayList<>();

            //necessary
            boolean necessary = true;
            if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                necessary = false;
                permissionsNeeded.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                necessary = false;
                permissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }


            //unnecessary
            if (context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissionsNeeded.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }

            // If necessary is false, the list already holds at least one entry. So missing
            // location permissions alone never trigger a request or a false result.
            if (!necessary && !permissionsNeeded.isEmpty()) {
                if (needRequest) {
                    String[] permissions = new String[permissionsNeeded.size()];
                    permissionsNeeded.toArray(permissions);
                    context.requestPermissions(permissions, permissionRequestCode);
                }
                return false;
            }
        }
        return true;
    }
}
