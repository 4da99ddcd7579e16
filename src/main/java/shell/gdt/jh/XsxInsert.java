/*
 * Overlays a menu entry point on top of a host activity's existing content, in one of two forms.
 * insert puts a half-transparent 48 dip image button in the top-left corner, inside a full-screen
 * frame. insertTitleBar adds a full-width bar and shows the app label as its title. In both, a
 * click opens a three-item dialog: items 0 and 1 call Utils methods with "1", and item 2 starts
 * FeedBackActivity. No state is kept, so each call adds another overlay.
 */
package shell.gdt.jh;

import aaa.aaa.aaa.Utils;
import aaa.aaa.aaa.fb.FeedBackActivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class XsxInsert {

    /**
     * Scales dip by the activity's display metrics and truncates to int; for example, 48 dip at
     * density 2.0 gives 96 px.
     */
    private static int dipToPixels(Activity activity, float dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, activity.getResources().getDisplayMetrics());
    }

    // 获取应用名称
    public static String getAppName(Activity activity) {
        // Reads the label of the activity's own package; if the package is not found it returns
        // null, and insertTitleBar passes that straight to setText.
        try {
            PackageManager packageManager = activity.getPackageManager();
            return packageManager.getApplicationInfo(activity.getPackageName(), 0).loadLabel(packageManager).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void insert(final Activity activity) {
        final FrameLayout frameLayout = new FrameLayout(activity);
        ImageView settingButton = new ImageView(activity);
        // The drawable is looked up by name in the host package at runtime; if it is absent,
        // getIdentifier returns 0 and the button gets no background.
        settingButton.setBackgroundResource(activity.getResources().getIdentifier("shell_ic_setting", "drawable", activity.getPackageName()));
        settingButton.setAlpha(0.5f);

        int width = dipToPixels(activity, 48);
        int height = dipToPixels(activity, 48);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);

        // These margins place the button 10 dip below the top and 15 dip from the left edge of the
        // frame.
        layoutParams.topMargin = dipToPixels(activity, 10);
        layoutParams.leftMargin = dipToPixels(activity, 15);

        frameLayout.addView(settingButton, layoutParams);

        // The frame matches the parent and is added above the existing content, so the button
        // floats over the activity's own views.
        activity.addContentView(frameLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        settingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setItems(new String[]{"用户协议","隐私政策","意见反馈"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The which index follows the array order, so any index other than 0, 1 or
                        // 2 does nothing.
                        if (which==0){
                            Utils.showUserYhxyDialog(activity,"1"); // 用户协议
                        } else if (which==1){
                            Utils.showUserYszcDialog(activity,"1"); // 隐私政策
                        } else if (which==2){
                            Intent intent = new Intent(activity, FeedBackActivity.class);
                            activity.startActivity(intent);
                        }
                    }
                });
                builder.show();
            }
        }) ;
    }

    public static void insertTitleBar(final Activity activity) {

        // The layout is resolved by name and must contain views with android.R.id.title and
        // android.R.id.button1, because the calls below use both views without a null check.
        View titleBarView = View.inflate(activity, activity.getResources().getIdentifier("xsx_title_bar", "layout", activity.getPackageName()),null);
        // Full width with wrapped height, so the bar sits at the top of the content area over the
        // existing views.
        activity.addContentView(titleBarView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView titleTextView = titleBarView.findViewById(android.R.id.title);
        titleTextView.setText(getAppName(activity));

        View button = titleBarView.findViewById(android.R.id.button1);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setItems(new String[]{"用户协议","隐私政策","意见反馈"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which==0){
                            Utils.showUserYhxyDialog(activity,"1"); // 用户协议
                        } else if (which==1){
                            Utils.showUserYszcDialog(activity,"1"); // 隐私政策
                        } else if (which==2){
                            Intent intent = new Intent(activity, FeedBackActivity.class);
                            activity.startActivity(intent);
                        }
                    }
                });
                builder.show();
            }
        });
    }

}
