/*
 * Reads the app's own package through PackageInfoReader, checking its label, version name, icon
 * and some of its requested permissions. Every getter is expected to return null for a package
 * that is not installed or a meta-data key that is absent.
 */
package com.jalrazo.aaa.appinfo;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PackageInfoReaderTest {
    private final PackageInfoReader reader = new PackageInfoReader(RuntimeEnvironment.getApplication());

    @Test
    public void readsOwnPackage() {
        String pkg = "com.jalrazo.aaa.a";
        assertEquals("广告演示", reader.getLabel(pkg));
        assertEquals("1.0.0", reader.getVersionName(pkg));
        assertNotNull(reader.getIcon(pkg));
        // containsAll rather than equals, so further permissions in the manifest do not break the
        // test.
        assertTrue(Arrays.asList(reader.getRequestedPermissions(pkg)).containsAll(Arrays.asList(
                "android.permission.INTERNET", "android.permission.READ_PHONE_STATE", "android.permission.CAMERA")));
    }

    @Test
    public void nullForMissingPackageOrKey() {
        String pkg = "no.such.pkg";
        assertNull(reader.getLabel(pkg));
        assertNull(reader.getVersionName(pkg));
        assertNull(reader.getIcon(pkg));
        assertNull(reader.getRequestedPermissions(pkg));
        assertNull(reader.getSignature(pkg));
        assertNull(reader.getMetaData("no_such_key"));
    }
}
