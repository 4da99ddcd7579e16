/*
 * Static helpers for reflection-driven calls, permission requests, app name and version labels,
 * and agreement pages, for activities and views that name a zero-argument method as a string
 * instead of passing a callback. _findMethod resolves that name up the class chain. permission,
 * postDelayed, setOnClickListener and the flag callback each invoke the result reflectively, and
 * any failure is only printed as a stack trace. The agreement helpers share one pattern: a
 * SharedPreferences file whose name equals its boolean key, defaulting to true, decides whether a
 * UserXyDialog or UserXyFragment for a given HTML page is shown, unless isForce is "1".
 */
package aaa.aaa.aaa;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import aaa.aaa.aaa.xy.UserXyDialog;
import aaa.aaa.aaa.xy.UserXyFragment;
import aaa.aaa.aaa.xy.UserXyShell;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import java.lang.reflect.Method;
import java.util.List;

public class Utils {

    /**
     * 获取方法
     *
     * @param mClass     类对象
     * @param methodName 方法名
     * @return method 方法
     */
    public static Method _findMethod(Class mClass, String methodName) {
        // getDeclaredMethod is called with no parameter types, so only zero-parameter methods
        // match, whatever their visibility. A miss throws NoSuchMethodException, which is
        // swallowed so the search can continue upward.
        Method method = null;
        try {
            method = mClass.getDeclaredMethod(methodName);
        } catch (Exception ex) {
        }
        // Moves up one superclass per call and stops before Object. If no class in the chain
        // declares the name, the result is null, and every caller here then fails inside its own
        // try block.
        if (null == method && mClass.getSuperclass() != Object.class) {
            method = _findMethod(mClass.getSuperclass(), methodName);
        }
        return method;
    }

    /**
     * Posts a fixed "already the latest version" toast on the main thread 600 ms later. No version
     * data is fetched or compared.
     */
    public static void checkUpdate(final Context context) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

            @Override
            public void run() {
                Toast.makeText(context, "已是最新版本", Toast.LENGTH_SHORT).show();
            }

        }, 600);
    }

    /**
     * The comma-separated string becomes separate permissions, e.g.
     * "android.permission.CAMERA,android.permission.RECORD_AUDIO" yields two. On grant, the named
     * zero-argument method on the activity runs via reflection. On denial, a toast is shown and
     * this app's system details settings screen is opened.
     */
    public static void permission(final Activity activity, String permission, final String methodName) {
        AndPermission.with(activity)
                .runtime()
                .permission(permission.split(","))
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        try {
                            // setAccessible lets private methods of the activity's class chain be
                            // invoked.
                            Method method = _findMethod(activity.getClass(), methodName);
                            method.setAccessible(true);
                            method.invoke(activity);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        Toast.makeText(activity,
                                "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。",
                                Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The "package:" URI scopes the settings screen to this app's own details
                        // page.
                        Uri uri = Uri.parse("package:" + activity.getPackageName());
                        intent.setData(uri);
                        activity.startActivity(intent);
                    }
                }).start();
    }

    /**
     * time is a decimal millisecond count, e.g. "1500" delays by 1.5 s. Integer.valueOf runs on
     * the calling thread, so a non-numeric string throws there and nothing is posted. The method
     * is looked up on target only when the delay expires.
     */
    public static void postDelayed(String time, final Object target, final String methodName) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

            @Override
            public void run() {
                try {
                    Method method = _findMethod(target.getClass(), methodName);
                    method.setAccessible(true);
                    method.invoke(target);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

        }, Integer.valueOf(time));
    }

    /**
     * Finds the TextView by its resource entry name in the app's own package, then writes
     * prefixText + application label + suffixText. For example, prefix "关于", label "Demo" and
     * suffix "" give "关于Demo". An unknown id ends in the catch and leaves the text unchanged.
     */
    public static void setAppName(View view, String id, String prefixText,
                                  String suffixText) {
        try {
            Context context = view.getContext();
            Resources resources = view.getResources();
            TextView textView = view.findViewById(resources
                    .getIdentifier(id, "id", context.getPackageName()));
            PackageManager manager = context.getPackageManager();
            ApplicationInfo info = manager.getApplicationInfo(context.getPackageName(), 0);
            String name = info.loadLabel(manager).toString();
            textView.setText(prefixText + name + suffixText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same lookup as setAppName, but writes versionName from the package info; e.g. prefix "v",
     * version "1.0.3" and suffix "" give "v1.0.3".
     */
    public static void setAppVersionName(View view, String id,
                                         String prefixText, String suffixText) {
        try {
            Context context = view.getContext();
            Resources resources = view.getResources();
            TextView textView = view.findViewById(resources
                    .getIdentifier(id, "id", context.getPackageName()));
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(),
                    0);
            String version = info.versionName;
            textView.setText(prefixText + version + suffixText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The lookup and the invocation repeat on every click, and the clicked view is not passed to
     * the method.
     */
    public static void setOnClickListener(View view, final Object target, final String methodName) {
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    Method method = _findMethod(target.getClass(), methodName);
                    method.setAccessible(true);
                    method.invoke(target);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

        });
    }

    /**
     * The preferences file and the boolean inside it share the name key. A missing value counts as
     * true, so the fragment appears on the first call, and isForce "1" shows it regardless. This
     * method only ever stores true.
     */
    public static void showUserXy(FragmentActivity context, String isForce) {
        String key = "yhxy-yszc";
        SharedPreferences sp = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        if (isForce.equals("1") || sp.getBoolean(key, true)) {
            sp.edit().putBoolean(key, true).commit();
            UserXyFragment fragment = new UserXyFragment();
            fragment.show(context.getSupportFragmentManager(), null);
        }
    }

    /**
     * Hands both the page name and the key to the dialog. Its preference file differs from the one
     * read by showUserXy(FragmentActivity).
     */
    public static void showUserXyDialog(Context context, String isForce) {
        String key = "yhxy-yszc-dialog";
        SharedPreferences sp = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        if (isForce.equals("1") || sp.getBoolean(key, true)) {
            UserXyDialog dialog = new UserXyDialog(context, "yhxy-yszc.html", key);
            dialog.show();
        }
    }

    /**
     * The listener is passed on either way: it is attached to the dialog when the dialog is shown,
     * or called at once with a null view when the flag is false and not forced. The caller's
     * continuation therefore does not depend on the dialog appearing.
     */
    private static void showUserXyDialogCallback(Context context, String isForce, View.OnClickListener listener) {
        String key = "yhxy-yszc-dialog";
        SharedPreferences sp = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        if (isForce.equals("1") || sp.getBoolean(key, true)) {
            UserXyDialog dialog = new UserXyDialog(context, "yhxy-yszc.html", key);
            dialog.setOnClickListener(listener);
            dialog.show();
        } else {
            listener.onClick(null);
        }
    }

    public static void showUserXyDialogFlag(Context context, String isForce, String flag) {
        // Each comma-separated code selects a page: "0" the yhxy dialog, "1" the yszc dialog, "2"
        // the combined one. Unknown codes are skipped. "0,1" creates two dialogs in that order,
        // each gated by its own flag.
        String[] flags = flag.split(",");
        for (String f : flags) {
            if ("0".equals(f)) {
                showUserYhxyDialog(context, isForce);
            } else if ("1".equals(f)) {
                showUserYszcDialog(context, isForce);
            } else if ("2".equals(f)) {
                showUserXyDialog(context, isForce);
            }
        }
    }

    public static void showUserXyDialogFlagCallback(Context context, String isForce, String flag,
                                                    final Object target, final String methodName) {
        // split drops trailing empty strings, so only an all-comma string such as "," gives zero
        // entries and runs the method at once. An empty string yields one empty entry that matches
        // no code, so the method is never called.
        String[] flags = flag.split(",");
        if (flags.length == 0) {
            try {
                Method method = _findMethod(target.getClass(), methodName);
                method.setAccessible(true);
                method.invoke(target);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return;
        }
        // Only the last code gets the listener, and its dialog is created before the others. For
        // example, "0,2" first shows the combined dialog with the callback, then the yhxy dialog
        // without one. A last code other than "0", "1" or "2" leaves the listener unused.
        String fName = flags[flags.length - 1];
        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    Method method = _findMethod(target.getClass(), methodName);
                    method.setAccessible(true);
                    method.invoke(target);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

        };
        if ("0".equals(fName)) {
            showUserYhxyDialogCallback(context, isForce, listener);
        } else if ("1".equals(fName)) {
            showUserYszcDialogCallback(context, isForce, listener);
        } else if ("2".equals(fName)) {
            showUserXyDialogCallback(context, isForce, listener);
        }
        for (int i = 0; i < flags.length - 1; i++) {
            String f = flags[i];
            if ("0".equals(f)) {
                showUserYhxyDialog(context, isForce);
            } else if ("1".equals(f)) {
                showUserYszcDialog(context, isForce);
            } else if ("2".equals(f)) {
                showUserXyDialog(context, isForce);
            }
        }
    }

    public static void showUserYhxyDialog(Context context, String isForce) {
        // Same gating as showUserXyDialog, with its own preference file "yhxy-dialog" and page
        // "yhxy.html".
        String key = "yhxy-dialog";
        SharedPreferences sp = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        if (isForce.equals("1") || sp.getBoolean(key, true)) {
            UserXyDialog dialog = new UserXyDialog(context, "yhxy.html", key);
            dialog.show();
        }
    }

    private static void showUserYhxyDialogCallback(Context context, String isForce, View.OnClickListener listener) {
        // Callback form of showUserYhxyDialog: when the dialog is not shown, the listener is
        // called immediately with a null view.
        String key = "yhxy-dialog";
        SharedPreferences sp = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        if (isForce.equals("1") || sp.getBoolean(key, true)) {
            UserXyDialog dialog = new UserXyDialog(context, "yhxy.html", key);
            dialog.setOnClickListener(listener);
            dialog.show();
        } else {
            listener.onClick(null);
        }
    }

    public static void showUserYszcDialog(Context context, String isForce) {
        // Same gating, with preference file "yszc-dialog" and page "yszc.html".
        String key = "yszc-dialog";
        SharedPreferences sp = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        if (isForce.equals("1") || sp.getBoolean(key, true)) {
            UserXyDialog dialog = new UserXyDialog(context, "yszc.html", key);
            dialog.show();
        }
    }

    private static void showUserYszcDialogCallback(Context context, String isForce, View.OnClickListener listener) {
        // Callback form of showUserYszcDialog, with the same immediate-call fallback.
        String key = "yszc-dialog";
        SharedPreferences sp = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        if (isForce.equals("1") || sp.getBoolean(key, true)) {
            UserXyDialog dialog = new UserXyDialog(context, "yszc.html", key);
            dialog.setOnClickListener(listener);
            dialog.show();
        } else {
            listener.onClick(null);
        }
    }

    public static void setAppVersionName(Activity context, String id, String prefixText, String suffixText) {
        // The window's decor view makes the id search cover the whole activity layout.
        setAppVersionName(context.getWindow().getDecorView(), id, prefixText, suffixText);
    }

    public static void showUserXy(FrameLayout layout) {
        // No preference flag is consulted, so the combined page is placed in the layout on every
        // call.
        UserXyShell.show(layout, "yhxy-yszc.html");
    }

    public static void setAppName(Activity context, String id, String prefixText, String suffixText) {
        // Decor-view wrapper for setAppName, like the version overload.
        setAppName(context.getWindow().getDecorView(), id, prefixText, suffixText);
    }

    public static void permission(final Activity activity) {
        // Fixed form of the three-argument permission: it requests only the camera permission and,
        // once granted, calls a zero-argument "_permissionMethod" found in the activity's class
        // chain.
        AndPermission.with(activity)
                .runtime()
                .permission("android.permission.CAMERA".split(","))
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        try {
                            Method method = _findMethod(activity.getClass(), "_permissionMethod");
                            method.setAccessible(true);
                            method.invoke(activity);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        Toast.makeText(activity,
                                "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。",
                                Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.parse("package:" + activity.getPackageName());
                        intent.setData(uri);
                        activity.startActivity(intent);
                    }
                }).start();
    }

}
