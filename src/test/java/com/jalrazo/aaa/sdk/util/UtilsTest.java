/*
 * Checks Utils.setOnClickListener, which binds a click to a method named on a target object. Views
 * are found by id name from an activity or from a parent view. A method name the target lacks
 * leaves the click without effect.
 */
package com.jalrazo.aaa.sdk.util;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.jalrazo.aaa.a.R;
import com.jalrazo.aaa.demo.MainActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    private final List<View> clicked = new ArrayList<>();

    private void onTap(View v) {
        clicked.add(v);
    }

    @Test
    public void clickByIdName() {
        Activity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        FrameLayout panel = new FrameLayout(a);
        View title = new View(a), text = new View(a);
        title.setId(R.id.title);
        text.setId(R.id.text);
        panel.addView(title);
        panel.addView(text);
        a.addContentView(panel, new ViewGroup.LayoutParams(-1, -1));
        // onTap is private and is still called, so the lookup reaches non-public methods.
        Utils.setOnClickListener(a, "title", this, "onTap");
        Utils.setOnClickListener(panel, "text", this, "onTap");
        title.performClick();
        text.performClick();
        assertEquals(List.of(title, text), clicked);

        // The missing method replaces title's earlier listener, since the click adds nothing.
        Utils.setOnClickListener(title, this, "missing");
        title.performClick();
        assertEquals(2, clicked.size());
    }
}
