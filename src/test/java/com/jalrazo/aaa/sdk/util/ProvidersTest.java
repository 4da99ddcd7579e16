/*
 * Checks the manifest's providers. TTFileProvider turns a cache-directory file into a content URI
 * under tt_internal_cache, serves its byte back, and rejects a file outside its paths.
 * TTMultiProvider is created with the application as its context.
 */
package com.jalrazo.aaa.sdk.util;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.ContentProvider;
import android.net.Uri;

import androidx.core.content.FileProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class ProvidersTest {
    private static final String FILES = "com.jalrazo.aaa.a.TTFileProvider";
    private final Application app = RuntimeEnvironment.getApplication();

    private ContentProvider provider(String authority) {
        // getLocalContentProvider gives the in-process provider object, so its class can be
        // checked.
        return app.getContentResolver().acquireContentProviderClient(authority).getLocalContentProvider();
    }

    @Test
    public void fileProviderServesFileUnderItsPaths() throws Exception {
        File f = new File(app.getCacheDir(), "a.apk");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(7);
        }
        Uri uri = FileProvider.getUriForFile(app, FILES, f);
        assertEquals("content://" + FILES + "/tt_internal_cache/a.apk", uri.toString());
        assertTrue(provider(FILES) instanceof TTFileProvider);
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            assertEquals(7, in.read());
        }
        // A file in the files directory lies under no configured path, so FileProvider throws
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> FileProvider.getUriForFile(app, FILES, new File(app.getFilesDir(), "c")));
    }

    @Test
    public void multiProviderCreatedWithApp() {
        ContentProvider p = provider("com.jalrazo.aaa.a.TTMultiProvider");
        assertTrue(p instanceof TTMultiProvider);
        assertSame(app, p.getContext());
    }
}
