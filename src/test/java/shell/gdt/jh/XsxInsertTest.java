/*
 * Checks the settings menu on the main screen and in the bar that XsxInsert.insertTitleBar adds.
 * Each button opens a three-item list: the first two items open a WebView dialog loading an asset
 * page, and the third starts FeedBackActivity.
 */
package shell.gdt.jh;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import aaa.aaa.aaa.fb.FeedBackActivity;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import com.jalrazo.aaa.demo.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class XsxInsertTest {
    /**
     * Picks items 0, 1 and 2 in turn; only the last starts an activity, so that is checked once
     * after the loop.
     */
    private static void assertMenu(Activity a, View button) {
        for (int i = 0; i < 3; i++) {
            button.performClick();
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(i);
            if (i < 2) {
                // The WebView carries the content id, one level below the first child of the
                // dialog's content view.
                WebView page = ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content))
                        .getChildAt(0).findViewById(android.R.id.content);
                assertEquals(i == 0 ? "file:///android_asset/yhxy.html" : "file:///android_asset/yszc.html",
                        shadowOf(page).getLastLoadedUrl());
            }
        }
        assertEquals(FeedBackActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    private static View lastContent(Activity a) {
        ViewGroup content = a.findViewById(android.R.id.content);
        return content.getChildAt(content.getChildCount() - 1);
    }

    @Test
    public void settingsButtonAndTitleBar() {
        Activity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The last child of content is the inserted frame, and its first child is the settings
        // button, whose drawable must have a real width.
        View button = ((ViewGroup) lastContent(a)).getChildAt(0);
        assertTrue(button.getBackground().getIntrinsicWidth() > 0);
        assertMenu(a, button);

        XsxInsert.insertTitleBar(a);
        View bar = lastContent(a);
        assertEquals("广告演示", ((TextView) bar.findViewById(android.R.id.title)).getText().toString());
        TextView barButton = bar.findViewById(android.R.id.button1);
        assertTrue(barButton.getText().length() > 0);
        assertMenu(a, barButton);
    }
}
