/*
 * Checks that TaskExecutor shows a WaitDialog while doInBackground runs and that the dialog is
 * closed once onFinish has the result. A latch keeps the background work blocked while the
 * dialog's state is read. The test then runs the main looper until the result arrives. It also
 * checks the dialog's look: a ProgressBar as its first content child and a fully transparent
 * window background.
 */
package aaa.aaa.aaa.permission.task;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import com.jalrazo.aaa.demo.MainActivity;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TaskExecutorTest {
    @Test
    public void waitDialogWhileWorking() throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        CountDownLatch working = new CountDownLatch(1);
        AtomicReference<String> result = new AtomicReference<>();
        new TaskExecutor<String>(a) {
            @Override
            protected String doInBackground(Void... params) {
                try {
                    // Blocks until the main thread counts down, for at most five seconds, so the
                    // dialog is sampled while the work is still pending. A timeout returns null,
                    // and the loop below then fails.
                    return working.await(5, TimeUnit.SECONDS) ? "ok" : null;
                } catch (InterruptedException e) {
                    return null;
                }
            }

            @Override
            protected void onFinish(String s) {
                result.set(s);
            }
        }.execute();
        Dialog wait = ShadowDialog.getLatestDialog();
        boolean shownWhileWorking = wait.isShowing();
        working.countDown();
        // The result reaches onFinish through the main looper, which runs here only when it is
        // idled. The loop gives up after 500 rounds of 10 ms.
        for (int i = 0; result.get() == null; i++) {
            assertTrue(i < 500);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(wait instanceof WaitDialog && shownWhileWorking);
        assertEquals("ok", result.get());
        assertFalse(wait.isShowing());
        assertTrue(((ViewGroup) wait.findViewById(android.R.id.content)).getChildAt(0) instanceof ProgressBar);
        // Colour 0 is fully transparent, so only the progress bar is visible.
        assertEquals(0, ((ColorDrawable) wait.getWindow().getDecorView().getBackground()).getColor());
    }
}
