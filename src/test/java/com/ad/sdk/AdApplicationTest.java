/*
 * Checks start-up. Robolectric creates the manifest's AdApplication, which registers itself as the
 * app context, reads ad.properties into SdkConfig and starts the GDT and TT platforms with the
 * configured app ids. _initConfig is then run again on hand-built asset packages to show how a
 * later file is applied: the TT id and the Umeng settings take the new values while the GDT id
 * keeps the first. It also shows that show_ad together with show_ad_dt decides the stored value.
 * Last, it checks that the home screen reports resume and pause to Umeng, and stops once useUmeng
 * is set to "0".
 */
package com.ad.sdk;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.jalrazo.aaa.demo.MainActivity;
import com.qq.e.comm.managers.GDTADManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The shadow replaces MobclickAgent's resume and pause with the recorder below.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AdApplicationTest.ShadowMobclickAgent.class)
public class AdApplicationTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Reads a private appId field by reflection; a null o reads it as a static field, as for
     * TTAdSdk.
     */
    private static Object appId(Class<?> c, Object o) throws Exception {
        Field f = c.getDeclaredField("appId");
        f.setAccessible(true);
        return f.get(o);
    }

    /** Runs _initConfig on a context whose assets hold the given ad.properties. */
    private void initConfig(String properties) throws Exception {
        // Builds a temporary APK that holds only assets/ad.properties, and an AssetManager on it
        // through reflection. _initConfig then reads this text instead of the app's own asset.
        File apk = File.createTempFile("assets", ".apk");
        apk.deleteOnExit();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("assets/ad.properties"));
            zip.write(properties.getBytes("utf-8"));
        }
        AssetManager assets = AssetManager.class.getDeclaredConstructor().newInstance();
        AssetManager.class.getMethod("addAssetPath", String.class).invoke(assets, apk.getPath());
        // Only getAssets is overridden; everything else goes to the real application.
        AdApplication._initConfig(new ContextWrapper(app) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        });
    }

    @Implements(MobclickAgent.class)
    public static class ShadowMobclickAgent {
        /**
         * Each call adds its name followed by its context, in call order.
         */
        static final List<Object> calls = new ArrayList<>();

        @Implementation
        protected static void onResume(Context context) {
            calls.add("resume");
            calls.add(context);
        }

        @Implementation
        protected static void onPause(Context context) {
            calls.add("pause");
            calls.add(context);
        }
    }

    @Test
    public void startReadsConfigAndStartsPlatformsAndUmeng() throws Exception {
        assertTrue(app instanceof AdApplication);
        assertSame(app, AppContextHolder.getInstance().getContext());
        // These values come from the packaged ad.properties, which was read when the application
        // was created.
        assertEquals("-1|1,2|com.jalrazo.aaa.demo.MainActivity|_startHomeActivity|1000|2|900000025",
                String.join("|", SdkConfig.type, SdkConfig.showAd, SdkConfig.homeName, SdkConfig.nextMethod,
                        SdkConfig.delayMillis, SdkConfig.splashYyxyYszcFlag, SdkConfig.ttRewardPosId));
        assertEquals("1000000001", appId(GDTADManager.class, GDTADManager.getInstance()));
        assertEquals("5000001", appId(TTAdSdk.class, null));

        // In this config the TT id is replaced but the GDT id is not, and Umeng starts with the
        // given key and channel.
        initConfig("show_ad=2\nshow_ad_dt=2000-01-01 00:00:00\ngdt_app_id=g1\ntt_app_id=t1\nuse_umeng=1\nUMENG_KEY=k1\nUMENG_CHANNEL=c1\n");
        assertEquals("2", SdkConfig.showAd);
        assertEquals("t1", appId(TTAdSdk.class, null));
        assertEquals("1000000001", appId(GDTADManager.class, GDTADManager.getInstance()));
        assertTrue(UMConfigure.getInitStatus());
        assertEquals("k1", UMConfigure.sAppkey);
        assertEquals("c1", UMConfigure.sChannel);

        // With show_ad=1 and a future show_ad_dt the stored value stays "2"; when the date does
        // not parse, "1" is taken.
        initConfig("show_ad=1\nshow_ad_dt=2999-01-01 00:00:00\n");
        assertEquals("2", SdkConfig.showAd);
        initConfig("show_ad=1\nshow_ad_dt=tomorrow\n");
        assertEquals("1", SdkConfig.showAd);

        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup().pause();
        // setup() resumes the screen and pause() pauses it, and each is reported together with the
        // activity.
        assertEquals(Arrays.asList("resume", home.get(), "pause", home.get()), ShadowMobclickAgent.calls);
        SdkConfig.useUmeng = "0";
        // With useUmeng at "0", another resume and pause add nothing, so the list keeps its four
        // entries.
        home.resume().pause();
        assertEquals(4, ShadowMobclickAgent.calls.size());
    }
}
