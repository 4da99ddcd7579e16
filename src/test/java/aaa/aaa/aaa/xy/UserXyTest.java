/*
 * Covers the user agreement and privacy policy dialogs that Utils opens. Each dialog loads an
 * asset HTML page into a WebView and has an agree button that is enabled only while its checkbox
 * is ticked. A first argument of "0" shows a page only until it has been agreed to; "1" shows it
 * every time. Flags choose the page: 0 the agreement, 1 the policy, 2 both in one page. A comma
 * list opens one dialog for each usable entry and calls the named callback once all of them are
 * agreed, or at once when there is nothing to show. The same flow also runs as a fragment dialog
 * and inline inside a given layout.
 */
package aaa.aaa.aaa.xy;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import aaa.aaa.aaa.Utils;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import androidx.fragment.app.FragmentActivity;
import com.jalrazo.aaa.demo.MainActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UserXyTest {
    /**
     * Incremented by done(), which the utilities reach only through its name.
     */
    private int calls;

    private void done() {
        calls++;
    }

    /**
     * The page name as loaded into the WebView, with the asset URL prefix removed so the file can
     * be opened from the assets.
     */
    private static String url(View root) {
        return shadowOf((WebView) root.findViewById(android.R.id.content)).getLastLoadedUrl()
                .replace("file:///android_asset/", "");
    }

    private static String page(View root) throws Exception {
        return new String(root.getContext().getAssets().open(url(root)).readAllBytes(), "UTF-8");
    }

    /**
     * The agree button follows the checkbox both ways before the click agrees.
     */
    private static void agree(View root) {
        View ok = root.findViewById(android.R.id.button1);
        CheckBox box = root.findViewById(android.R.id.checkbox);
        assertFalse(ok.isEnabled());
        box.setChecked(true);
        assertTrue(ok.isEnabled());
        box.setChecked(false);
        assertFalse(ok.isEnabled());
        box.setChecked(true);
        ok.performClick();
    }

    /**
     * The content view of a shown dialog, counted from the newest, where 0 is the newest.
     */
    private static View shown(int fromEnd) {
        List<Dialog> all = ShadowDialog.getShownDialogs();
        return ((ViewGroup) all.get(all.size() - 1 - fromEnd).findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void dialogs() throws Exception {
        Activity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        Utils.showUserXyDialog(a, "0");
        // The call without flags shows the combined page, which has both headings.
        assertTrue(page(shown(0)).matches("(?s).*<h1>用户协议</h1>.*<h1>隐私政策</h1>.*"));
        agree(shown(0));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Utils.showUserXyDialog(a, "0");
        // With "0", a page already agreed to opens no new dialog.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        Utils.showUserXyDialog(a, "1");
        // With "1", the same page is shown again.
        assertEquals(2, ShadowDialog.getShownDialogs().size());

        Utils.showUserXyDialogFlagCallback(a, "0", "0,1", this, "done");
        assertTrue(page(shown(0)).contains("<h1>用户协议</h1>"));
        assertTrue(page(shown(1)).contains("<h1>隐私政策</h1>"));
        agree(shown(0));
        // The callback waits until every dialog in the list has been agreed to.
        assertEquals(0, calls);
        agree(shown(1));
        assertEquals(1, calls);
    }

    @Test
    public void flagRules() {
        Activity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        String[] pages = {"yhxy.html", "yszc.html", "yhxy-yszc.html"};
        for (int i = 0; i < 3; i++) {
            Utils.showUserXyDialogFlagCallback(a, "1", "" + i, this, "done");
            assertEquals(pages[i], url(shown(0)));
            agree(shown(0));
            Utils.showUserXyDialogFlagCallback(a, "0", "" + i, this, "done");
            // Agreed under "1", the page is skipped under "0" and the callback runs straight away,
            // so each round adds two calls: 2, 4, 6.
            assertEquals(2 * i + 2, calls);
        }
        Utils.showUserXyDialogFlag(a, "0", "0,1,2");
        Utils.showUserYhxyDialog(a, "0");
        Utils.showUserYszcDialog(a, "0");
        // All three pages have been agreed to, so none of these calls adds a dialog.
        assertEquals(3, ShadowDialog.getShownDialogs().size());
        // The x entry is ignored, and entries 1 and 0 each get their own dialog.
        Utils.showUserXyDialogFlag(a, "1", "1,x,0");
        assertEquals(pages[1], url(shown(1)));
        assertEquals(pages[0], url(shown(0)));
        Utils.showUserXyDialogFlagCallback(a, "1", ",", this, "done");
        // A list with no usable entry shows nothing and calls back at once, which makes the
        // seventh call.
        assertEquals(7, calls);
    }

    @Test
    public void fragmentAndInlinePage() throws Exception {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Utils.showUserXy(a, "0");
        // The fragment is committed through the main looper, so the looper must run before the
        // fragment can be found.
        shadowOf(getMainLooper()).idle();
        UserXyFragment f = (UserXyFragment) a.getSupportFragmentManager().getFragments().get(0);
        assertTrue(f.getDialog().isShowing());
        assertEquals("yhxy-yszc.html", url(f.getView()));
        agree(f.getView());
        shadowOf(getMainLooper()).idle();
        // Agreeing removes the fragment from the activity.
        assertTrue(a.getSupportFragmentManager().getFragments().isEmpty());

        FrameLayout frame = new FrameLayout(a);
        frame.setVisibility(View.GONE);
        // In the inline form the page is added to the given layout, which is made visible while it
        // waits and hidden again once agreed.
        Utils.showUserXy(frame);
        assertEquals(View.VISIBLE, frame.getVisibility());
        assertEquals("yhxy-yszc.html", url(frame.getChildAt(0)));
        agree(frame.getChildAt(0));
        assertEquals(View.GONE, frame.getVisibility());
    }
}
