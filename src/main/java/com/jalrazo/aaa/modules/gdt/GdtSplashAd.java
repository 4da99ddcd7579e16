/*
 * Drives one splash ad. showAd stores the caller's views and callback, checks the runtime
 * permissions, then starts a SplashAD whose listener is this object. The library callbacks report
 * success or failure through notifyResult and update the countdown view. The ad's dismissal and
 * the host's pause and resume calls together decide when the SplashCallback hears onFinished. When
 * permissions are missing a request goes out, and onPermissionsResult later either replays showAd
 * with the stored arguments or sends the user to the app's settings page.
 */
package com.jalrazo.aaa.modules.gdt;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ad.sdk.AdCallback;
import com.ad.sdk.AdProvider;
import com.ad.sdk.SplashCallback;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class GdtSplashAd extends AdProvider implements SplashADListener {
    private static final String COUNTDOWN_FORMAT = "%ds";

    /**
     * Log tag shared by every library callback below.
     */
    private String tag = "GDT_AdSplash";

    /**
     * Set by showAd and read only in tryProceed, which calls it only after onADDismissed has set
     * adDismissed.
     */
    private SplashCallback splashCallback;
    /**
     * The container, countdown view and delay are kept so onPermissionsResult can call showAd
     * again with the same arguments.
     */
    private ViewGroup container;
    private TextView countdownView;
    private int fetchDelay;

    /**
     * These two flags form a gate: whichever of onADDismissed and resume comes second triggers
     * onFinished.
     */
    private boolean adDismissed = false;
    private boolean resumed = false;
    /**
     * Passed to requestPermissions; onPermissionsResult ignores results that carry any other code.
     */
    private int permissionRequestCode = 2379;

    public GdtSplashAd(String appId, String adId, AdCallback listener) {
        super(appId, adId, listener);
    }

    @Override
    public void showAd(Activity activity, ViewGroup container, TextView countdownView, int fetchDelay, SplashCallback splashCallback) {
        this.splashCallback = splashCallback;
        this.container = container;
        this.countdownView = countdownView;
        this.fetchDelay = fetchDelay;
        // When getPosId() is "0", no SplashAD is created and success is reported as soon as
        // permissions are held, so onADDismissed never arrives on this path.
        if ("0".equals(getPosId())) {
            // With request true, a missing permission triggers the system prompt and this returns
            // false, so the flow continues in onPermissionsResult.
            if (ensurePermissions(activity, true)) {
                notifyResult(true);
            }
        } else {
            // A real ad needs a countdown view and a non-empty app id and position id; if any is
            // missing, failure is reported without asking for permissions.
            if (countdownView != null
                    && !TextUtils.isEmpty(getAppId())
                    && !TextUtils.isEmpty(getPosId())
            ) {
                if (ensurePermissions(activity, true)) {
                    // getPosId() is the placement given to SplashAD, and this object receives all
                    // of its callbacks while the ad shows in the stored container.
                    new SplashAD(activity, countdownView, getPosId(), this, fetchDelay).showAd(container);
                }
            } else {
                notifyResult(false);
            }
        }
    }

    @Override
    public void pause() {
        // Only records the state; leaving the foreground does not cancel the ad.
        this.resumed = false;
    }

    @Override
    public void resume() {
        this.resumed = true;
        // If the ad was dismissed while the host was paused, onFinished fires here.
        tryProceed();
    }

    // Continue only once the ad has been dismissed and the host is in the foreground.
    private void tryProceed() {
        if (adDismissed && resumed) {
            splashCallback.onFinished();
        }
    }

    @Override
    public void onADClicked() {
        Log.e(tag, "###gdt_ad: 广告被点击");
    }

    @Override
    public void onADDismissed() {
        Log.e(tag, "###gdt_ad: 广告关闭");
        adDismissed = true;
        tryProceed();
    }

    @Override
    public void onADExposure() {
        Log.e(tag, "###gdt_ad: 广告被曝光");
    }

    @Override
    public void onADLoaded(long expireTimestamp) {
        Log.e(tag, "###gdt_ad: onADLoaded: " + expireTimestamp);
    }

    @Override
    public void onADPresent() {
        Log.e(tag, "###gdt_ad: 广告展示成功");
        // Success is reported when the ad is actually on screen, not when it loads.
        notifyResult(true);

        if (countdownView != null) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.RECTANGLE);
            // ARGB 0x80000000 is black at about half opacity.
            shape.setColor(0x80000000);
            // 40 dp is converted to pixels for this display, for example 80 px at density 2.0.
            float radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, countdownView.getResources().getDisplayMetrics());
            // Eight values give an x and a y radius for each of the four corners, all equal.
            shape.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
            // setBackground exists only from API 16, so older devices use the older setter.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                countdownView.setBackgroundDrawable(shape);
            } else {
                countdownView.setBackground(shape);
            }
            countdownView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onADTick(long millisUntilFinished) {
        Log.e(tag, "###gdt_ad: 倒计时 " + millisUntilFinished);
        if (countdownView != null) {
            // Milliseconds are rounded to whole seconds: 4600 ms gives 4.6, which rounds to 5 and
            // shows as "5s", while 4400 ms shows "4s".
            countdownView.setText(String.format(COUNTDOWN_FORMAT, Math.round(millisUntilFinished / 1000f)));
        }
    }

    @Override
    public void onNoAD(AdError error) {
        Log.e(tag, "###gdt_ad: onNoAD  AdError :" + error);
        // No ad counts as failure, and onFinished is not reached on this path.
        notifyResult(false);
    }

    @Override
    public void onPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Activity activity) {
        if (requestCode == permissionRequestCode) {
            // Passing request as false stops a refusal from prompting again. On success, the whole
            // showAd flow restarts with the saved arguments.
            if (ensurePermissions(activity, false)) {
                showAd(activity, container, countdownView, fetchDelay, splashCallback);
            } else {
                Toast.makeText(activity, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_SHORT).show();
                // On refusal the user sees a toast, the system details page for this package
                // opens, and the activity is finished.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                activity.startActivity(intent);
                activity.finish();
            }
        }
    }

    private boolean allGranted(int[] grantResults) {
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    // Location permissions are requested along with the others but never block on their own.
    private boolean ensurePermissions(Activity activity, boolean request) {
        // Below API 23 permissions are granted at install time, so the check always passes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<>();
            boolean granted = true;
            if (activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_PHONE_STATE);
                granted = false;
            }
            if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                granted = false;
            }
            if (activity.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            if (activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            // Only the phone-state and storage checks clear granted. For example, if storage and
            // both location permissions are missing, all three are requested and false is
            // returned. If only location is missing, true is returned with no prompt.
            if (!granted && !permissions.isEmpty()) {
                if (request) {
                    String[] array = new String[permissions.size()];
                    permissions.toArray(array);
                    // The answer arrives in onPermissionsResult under permissionRequestCode.
                    activity.requestPermissions(array, permissionRequestCode);
                }
                return false;
            }
            return true;
        }
        return true;
    }
}
