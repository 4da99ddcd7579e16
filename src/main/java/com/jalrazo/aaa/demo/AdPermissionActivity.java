/*
 * Asks at startup for the runtime permissions named in a comma-separated list. If the user denies
 * any of them, it shows a toast, opens this app's system settings page and finishes. Below Android
 * 6.0 (API 23) runtime permissions do not exist, so no request is made.
 */
package com.jalrazo.aaa.demo;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.ad.sdk.AdActivity;

import java.util.ArrayList;
import java.util.List;

public class AdPermissionActivity extends AdActivity {
    /**
     * Comma-separated permission names; entries that are blank after trimming are skipped.
     */
    private String _permissionList = "";

    /**
     * Returns true when nothing needs asking; otherwise it requests only the permissions not yet
     * granted and returns false, and the answer arrives later in onRequestPermissionsResult.
     */
    private boolean checkAndRequestPermission(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return true;

        List<String> permissions = new ArrayList<>();
        String[] permissionArray = _permissionList.split(",");
        for (String s : permissionArray) {
            if(TextUtils.isEmpty(s.trim())) continue;
            if (activity.checkSelfPermission(s) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(s);
            }
        }

        if(permissions.size() == 0) return true;
        String[] permissionsStrings = new String[permissions.size()];
        permissions.toArray(permissionsStrings);
        // The request code 0x400 must match the check in onRequestPermissionsResult, or the
        // results are never examined.
        activity.requestPermissions(permissionsStrings, 0x400);

        return false;
    }

    /**
     * A single denial fails the whole set, and an empty results array counts as all granted.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.checkAndRequestPermission(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Other request codes are left to the superclass.
        if (requestCode == 0x400) {
            if (!hasAllPermissionsGranted(grantResults)) {
                Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。",
                        Toast.LENGTH_SHORT).show();
                // Opens this package's app details page so the user can grant the permissions by
                // hand; the activity then finishes.
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);

                finish();
            }
        }
    }
}
