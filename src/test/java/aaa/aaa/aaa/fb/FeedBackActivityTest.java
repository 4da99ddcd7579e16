/*
 * Drives FeedBackActivity's submit button through its checks in order: contact first, then
 * opinion, each rejected while blank after trimming. Valid input opens a progress dialog, and a
 * delayed success closes both the dialog and the screen. A second case shows that with no active
 * network only a toast appears and no dialog opens.
 */
package aaa.aaa.aaa.fb;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {
    /**
     * Earlier toasts are cleared first, so a null result means this click showed none.
     */
    private static String submit(View button) {
        ShadowToast.reset();
        button.performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void submit() {
        FeedBackActivity a = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        EditText contact = a.findViewById(android.R.id.text1);
        EditText opinion = a.findViewById(android.R.id.text2);
        View button = a.findViewById(android.R.id.button1);
        assertEquals("请输入联系方式", submit(button));
        // Whitespace only counts as empty, so the same prompt comes back.
        contact.setText("  ");
        assertEquals("请输入联系方式", submit(button));
        contact.setText("qq 10001");
        assertEquals("请输入您宝贵的意见", submit(button));
        opinion.setText(" \n");
        assertEquals("请输入您宝贵的意见", submit(button));
        opinion.setText("很好用");
        // Valid input shows no toast at once; a progress dialog opens instead.
        assertNull(submit(button));
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        // The screen is still open at 499 ms. By 1299 ms in total the dialog is closed, the
        // success toast is shown and the activity is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        assertFalse(a.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertFalse(progress.isShowing());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void offline() {
        FeedBackActivity a = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        // With no active network the check fails before any progress dialog opens, so none is ever
        // shown.
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ((EditText) a.findViewById(android.R.id.text1)).setText("qq 10001");
        ((EditText) a.findViewById(android.R.id.text2)).setText("很好用");
        assertEquals("当前网络不稳定，请稍后在试", submit(a.findViewById(android.R.id.button1)));
        assertNull(ShadowDialog.getLatestDialog());
    }
}
