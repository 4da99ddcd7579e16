/*
 * Checks ChannelQuery against a local HTTP channel server that is started on a free port before
 * each test and stopped after it. startService rewrites the static SdkConfig fields that the query
 * reads (service URL, user name and app id). The query helper runs the main looper until the
 * callback fires. Tests compare the AdConfig fields mapped from one-platform and two-platform
 * slots. They also expect null for an unknown slot, an empty slot id, an unknown user and a
 * stopped server.
 */
package com.jalrazo.aaa.aa.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ad.sdk.AdConfig;
import com.ad.sdk.SdkConfig;
import com.sun.net.httpserver.HttpServer;

import channelservice.ChannelServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class ChannelQueryTest {
    private HttpServer server;

    /** Starts the channel service stand-in on a free loopback port and points the app at it. */
    public static HttpServer startService() throws Exception {
        // Port 0 takes a free port, so the URL is built from the port the server actually bound.
        HttpServer server = ChannelServer.start(0, ChannelServer.DATA_FILE);
        SdkConfig.channelUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/api/app/";
        SdkConfig.jhUsername = "demo";
        SdkConfig.jhAppId = "demo_app";
        return server;
    }

    @Before
    public void start() throws Exception {
        server = startService();
    }

    @After
    public void stopService() {
        server.stop(0);
    }

    /** Runs a query and waits on the main looper for its one answer, which must come on that looper. */
    static AdConfig query(String gid) throws InterruptedException {
        // A null config is stored as the string "null", so the empty reference keeps meaning "no
        // answer yet" and only a real callback ends the wait.
        final AtomicReference<Object> answer = new AtomicReference<>();
        new ChannelQuery(Looper.getMainLooper()).query(gid, config -> {
            assertSame(Looper.getMainLooper(), Looper.myLooper());
            answer.set(config == null ? "null" : config);
        });
        // Polls up to 1000 times, 5 ms apart, and idles the main looper each round so a callback
        // posted there can run; if the wait runs out, the result is null.
        for (int i = 0; i < 1000 && answer.get() == null; i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Both the "null" marker and a timeout come back as null, so callers cannot tell a null
        // answer from no answer.
        return answer.get() instanceof AdConfig ? (AdConfig) answer.get() : null;
    }

    @Test
    public void answersTheSlotsPlatformsFromTheService() throws Exception {
        AdConfig gdt = query("jh_banner");
        assertEquals("1", gdt.slotKey);
        assertEquals("1000000001", gdt.appId);
        assertEquals("1000000011", gdt.adType);
        assertNull(gdt.placement);

        AdConfig tt = query("jh_native");
        assertEquals("2", tt.slotKey);
        assertEquals("5000001", tt.placement);
        assertEquals("900000024", tt.extraParams);
        assertNull(tt.appId);

        // jh_splash carries both platforms, so slotKey lists them as "1,2" and the fields of each
        // platform are filled.
        AdConfig both = query("jh_splash");
        assertEquals("1,2", both.slotKey);
        assertEquals("1000000001", both.appId);
        assertEquals("1000000012", both.adType);
        assertEquals("5000001", both.placement);
        assertEquals("900000022", both.extraParams);
    }

    @Test
    public void givesNullWhenNoConfigCanBeHad() throws Exception {
        assertNull(query("jh_unknown"));
        assertNull(query(""));
        SdkConfig.jhUsername = "nobody";
        assertNull(query("jh_banner"));
        // Restored so that the last query fails only because the server is stopped, and the failed
        // connection must also end in null.
        SdkConfig.jhUsername = "demo";
        server.stop(0);
        assertNull(query("jh_banner"));
    }
}
