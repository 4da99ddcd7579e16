/*
 * Calls MainActivity's permission-result handler directly. Setting up the screen requests no
 * permissions. A denial under request code 0x400 shows a toast, opens this app's details page in
 * system settings and finishes the screen. A different request code, a grant, or an empty result
 * leaves the screen open with no toast and no started activity.
 */
package com.jalrazo.aaa.demo;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdPermissionActivityTest {
    private static final String[] CAMERA = {"android.permission.CAMERA"};

    @Test
    public void requestsNothingAndSendsDenialToSettings() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A null last request means setup asked for nothing.
        assertNull(shadowOf(main).getLastRequestedPermission());

        main.onRequestPermissionsResult(0x400, CAMERA, new int[] {PERMISSION_DENIED});
        assertEquals("应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", ShadowToast.getTextOfLatestToast());
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.jalrazo.aaa.a", settings.getDataString());
        assertTrue(main.isFinishing());
    }

    @Test
    public void otherResultsLeaveScreenOpen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onRequestPermissionsResult(0x401, CAMERA, new int[] {PERMISSION_DENIED});
        main.onRequestPermissionsResult(0x400, CAMERA, new int[] {PERMISSION_GRANTED});
        // An empty result holds no denial, so it is ignored like a grant.
        main.onRequestPermissionsResult(0x400, new String[0], new int[0]);
        assertNull(ShadowToast.getLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());
    }
}
