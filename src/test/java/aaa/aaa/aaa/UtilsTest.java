/*
 * Exercises Utils' bindings by name against a MainActivity built by Robolectric. A click or a
 * delayed post calls a method of the given object named by a string, and text views are found by
 * the name of their resource id. The permission helper calls the named method when the permission
 * is granted. When it is denied, the request goes through the permission library's bridge screen
 * and ends on the app's settings page. Time moves only as the paused main looper is advanced, so
 * each delay is checked one millisecond before it is due and again when it is due.
 */
package aaa.aaa.aaa;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.jalrazo.aaa.a.R;
import com.jalrazo.aaa.demo.MainActivity;
import com.yanzhenjie.permission.bridge.BridgeActivity;
import java.time.Duration;
import java.util.function.Supplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a new instance for each test, so each test starts with a fresh activity and a
     * zero call count.
     */
    private final Activity a = Robolectric.buildActivity(MainActivity.class).setup().get();
    /**
     * Incremented by hit(), which the utilities reach only through its name.
     */
    private int calls;

    private void hit() {
        calls++;
    }

    /**
     * Polls until the supplier gives something that is neither null nor FALSE, running the main
     * looper between tries. It fails after 500 tries of 10 ms, about five seconds, which leaves
     * time for work done off the main thread to post back.
     */
    private static <T> T await(Supplier<T> value) throws InterruptedException {
        T t;
        for (int i = 0; (t = value.get()) == null || Boolean.FALSE.equals(t); i++) {
            assertTrue(i < 500);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return t;
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void bindingByName() {
        View v = new View(a);
        Utils.setOnClickListener(v, this, "hit");
        v.performClick();
        assertEquals(1, calls);
        // The delay is passed as text: after 499 ms nothing has run, and the 500th ms runs it.
        Utils.postDelayed("500", this, "hit");
        idle(499);
        assertEquals(1, calls);
        idle(1);
        assertEquals(2, calls);

        TextView text = new TextView(a);
        text.setId(R.id.title);
        a.addContentView(text, new ViewGroup.LayoutParams(-1, -2));
        // The view is found by its id name, and the app name is written between the given prefix
        // and suffix.
        Utils.setAppName(a, "title", "《", "》");
        assertEquals("《广告演示》", text.getText().toString());
        Utils.setAppVersionName(a, "title", "v", "");
        assertEquals("v1.0.0", text.getText().toString());

        // The update check answers 600 ms later with a toast saying the version is current.
        Utils.checkUpdate(a);
        idle(599);
        assertNull(ShadowToast.getTextOfLatestToast());
        idle(1);
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bindingRules() {
        View v = new View(a);
        // An unknown method name is tolerated: the click neither calls anything nor throws.
        Utils.setOnClickListener(v, this, "missing");
        v.performClick();
        Utils.setOnClickListener(v, a, "finish");
        v.performClick();
        assertTrue(a.isFinishing());
        // An unknown id name likewise does not throw.
        Utils.setAppName(a, "missing", "", "");
    }

    @Test
    public void permission() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Utils.permission(a, Manifest.permission.CAMERA, "finish");
        // With the permission granted, the named method (finish) is called, which may happen off
        // the main thread, hence the wait.
        await(a::isFinishing);

        Activity b = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        Utils.permission(b, Manifest.permission.CAMERA, "finish");
        // With the permission denied, the request starts the library's BridgeActivity; the test
        // launches it by hand from that intent and answers with a denial.
        Intent ask = await(shadowOf(app)::getNextStartedActivity);
        BridgeActivity bridge = Robolectric.buildActivity(BridgeActivity.class, ask).setup().get();
        ShadowActivity.PermissionsRequest r = shadowOf(bridge).getLastRequestedPermission();
        bridge.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        // Other intents may be started first, so the wait skips them until one opens the app
        // details settings.
        Intent settings = await(() -> {
            Intent i = shadowOf(app).getNextStartedActivity();
            return i != null && Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(i.getAction()) ? i : null;
        });
        assertEquals("package:com.jalrazo.aaa.a", settings.getDataString());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("应用缺少必要的权限"));
        // On denial the named method is not called, so the screen stays open.
        assertFalse(b.isFinishing());
    }
}
