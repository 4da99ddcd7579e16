/*
 * A full-height, non-cancelable dialog that shows a bundled asset HTML page in a WebView and lets
 * the user go on only once a checkbox is ticked. The layout is found by name, and its WebView,
 * checkbox and button must carry the android.R ids content, checkbox and button1. Pressing the
 * button writes false under key into the preferences file also named key, dismisses the dialog,
 * and then calls the optional listener.
 */
package aaa.aaa.aaa.xy;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

public class UserXyDialog extends Dialog {

    private final String fileName ;
    /**
     * Used both as the SharedPreferences file name and as the boolean key inside that file.
     */
    private final String key;

    private View.OnClickListener listener;

    public UserXyDialog(Context ctx, String fileName, String key) {
        super(ctx, android.R.style.Theme_Translucent_NoTitleBar);
        // With this off, the back key cannot close the dialog, so the button is the only way out.
        setCancelable(false);
        this.fileName = fileName;
        this.key = key;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        // The view is attached before onViewCreated runs, because that method looks up the
        // children by id.
        View v = onCreateView();
        setContentView(v);
        onViewCreated(v);
    }

    public View onCreateView() {
        int layout = getContext().getResources().getIdentifier("aaa_activity_setting_web_xy","layout",getContext().getPackageName());
        return View.inflate(getContext(), layout, null);
    }

    public void onViewCreated(View view) {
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
                // commit writes synchronously, so the flag is stored before the dialog closes and
                // the listener runs.
                getContext()
                        .getSharedPreferences(key, Context.MODE_PRIVATE)
                        .edit()
                        .putBoolean(key, false)
                        .commit();
                dismiss();
                if (listener != null) listener.onClick(v);
            }
        });

        // setChecked(false) on a box that is already unchecked fires no change callback, so the
        // disabled grey state is set directly below.
        checkBox.setChecked(false);
        btnOk.setEnabled(false);

        btnOk.setBackgroundColor(0xff666666);


        webView.setSaveEnabled(true);
        webView.setHorizontalScrollBarEnabled(true);
        webView.setVerticalScrollBarEnabled(true);
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);





        webView.loadUrl("file:///android_asset/" + fileName);

    }

    /**
     * Runs after the flag is saved and the dialog is dismissed, and receives the button view; null
     * means nothing extra happens.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }
}
