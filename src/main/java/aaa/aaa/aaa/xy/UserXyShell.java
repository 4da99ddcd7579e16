/*
 * Shows the agreement screen inline instead of as a dialog. show inflates the
 * aaa_activity_web_user_xy layout, wires the checkbox to enable and recolour the button, and loads
 * the asset page into the WebView. It then replaces everything in the given FrameLayout with that
 * view and makes the frame visible. Pressing the button only hides the frame, and nothing is
 * stored.
 */
package aaa.aaa.aaa.xy;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

public class UserXyShell {

    /**
     * url is a path under the app's assets, not a full address; layoutView serves as the host and
     * is refilled on each call.
     */
    public static void show(final FrameLayout layoutView, String url) {
        Context context = layoutView.getContext();
        Resources resources = layoutView.getResources();
        View v = View.inflate(layoutView.getContext(), resources.getIdentifier("aaa_activity_web_user_xy","layout",context.getPackageName()), null);
        WebView webView = v.findViewById(android.R.id.content);
        CheckBox checkBox = v.findViewById(android.R.id.checkbox);
        final TextView btnOk = v.findViewById(android.R.id.button1);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                btnOk.setEnabled(isChecked);
                btnOk.setBackgroundColor(isChecked ? 0xff3cd194 : 0xff666666);
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // Hides the whole frame; the inflated view stays inside it until the next show
                 // call clears it.
                 layoutView.setVisibility(View.GONE);
            }
        });

        // The button keeps the layout's initial state until the checkbox first changes.
        checkBox.setChecked(false);



        webView.setSaveEnabled(true);
        webView.setHorizontalScrollBarEnabled(true);
        webView.setVerticalScrollBarEnabled(true);
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);





        webView.loadUrl("file:///android_asset/" + url);

        // Clearing first means repeated calls leave only one copy of the screen in the frame.
        layoutView.removeAllViews();
        layoutView.addView(v);
        layoutView.setVisibility(View.VISIBLE);
    }

}
