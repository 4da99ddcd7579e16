/*
 * Stand-in helper shared by the two ad SDK stand-ins in stubs/ (com.qq.e and
 * com.bytedance.sdk.openadsdk): no ad network is reached. An ad is a plain placeholder view, a solid
 * colour with the word 广告, and every SDK callback is answered on the main looper.
 */
package standin;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class AdStandIn {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** An ad loads only for an SDK initialised with a non-empty app id and a non-empty slot id. */
    public static boolean canLoad(String appId, String slotId) {
        return !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(slotId);
    }

    public static void post(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }

    public static TextView placeholder(Context context, int color) {
        TextView view = new TextView(context);
        view.setText("广告");
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(color);
        view.setMinimumHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
                context.getResources().getDisplayMetrics()));
        return view;
    }

    /** Runs shown once the view is on screen: at once when it is already attached to a window. */
    public static void whenShown(final View view, final Runnable shown) {
        if (view.isAttachedToWindow()) {
            shown.run();
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                view.removeOnAttachStateChangeListener(this);
                shown.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /** Shows a full-screen ad over the activity; closing the dialog closes the ad. */
    public static void showInDialog(Context context, View ad, DialogInterface.OnDismissListener closed) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(ad);
        dialog.setOnDismissListener(closed);
        dialog.show();
    }
}
