/*
 * A DialogFragment form of the same agreement screen, with the same full-height translucent
 * window, layout name and child ids. The page is always the fixed asset yhxy-yszc.html, and the
 * button only dismisses the fragment; nothing is stored and no listener is called.
 */
package aaa.aaa.aaa.xy;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

public class UserXyFragment extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set before onCreateDialog builds the dialog, which is why it is set in
        // onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar);
        // DialogFragment passes this flag on to its dialog, so the back key does not close it.
        setCancelable(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // super builds the dialog with the style chosen in onCreate, and the window is then
        // adjusted before the dialog is returned.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Resources come from the fragment, but the package name comes from the host activity,
        // which is attached while the view is being created.
        int layout = getResources().getIdentifier("aaa_activity_setting_web_xy","layout",getActivity().getPackageName());
        return View.inflate(getActivity(), layout, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        WebView webView = view.findViewById(android.R.id.content);
        CheckBox checkBox = view.findViewById(android.R.id.checkbox);
        final TextView btnOk = view.findViewById(android.R.id.button1);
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
                // dismissAllowingStateLoss does not throw when the host activity's state has
                // already been saved, which plain dismiss does.
                dismissAllowingStateLoss();
            }
        });

        // The button starts in whatever enabled state and colour the layout gives it, and only a
        // checkbox change updates them.
        checkBox.setChecked(false);



        webView.setSaveEnabled(true);
        webView.setHorizontalScrollBarEnabled(true);
        webView.setVerticalScrollBarEnabled(true);
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);





        // The asset name is fixed here rather than passed in.
        webView.loadUrl("file:///android_asset/" + "yhxy-yszc.html");

    }
}
