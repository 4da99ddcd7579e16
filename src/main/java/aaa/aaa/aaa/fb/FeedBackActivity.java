/*
 * Feedback form screen whose layout is resolved by resource name at runtime. A submit first checks
 * connectivity, then that the contact and opinion fields are non-blank; each failed check shows a
 * toast and stops. When all checks pass, a non-cancelable progress dialog appears; after a random
 * delay it is dismissed, a success toast is shown and the activity finishes. The entered text is
 * only checked for emptiness.
 */
package aaa.aaa.aaa.fb;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.util.Random;

public class FeedBackActivity extends Activity {

    /**
     * Gets the network connection state.
     *
     * @return isConnect
     */
    public boolean isConnectInternet() {
        ConnectivityManager systemService = (ConnectivityManager) getSystemService(
                Context.CONNECTIVITY_SERVICE);
        // A null active network means no connection; otherwise isAvailable decides.
        NetworkInfo activeNetworkInfo = systemService.getActiveNetworkInfo();
        if (activeNetworkInfo != null) {
            return activeNetworkInfo.isAvailable();
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getResources().getIdentifier("aaa_activity_feedback", "layout", getPackageName()));
        // The layout must use the framework ids text1, text2 and button1. Otherwise findViewById
        // returns null and the calls below throw.
        final EditText etContact = findViewById(android.R.id.text1);
        final EditText etOption = findViewById(android.R.id.text2);
        View btnSubmit = findViewById(android.R.id.button1);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isConnectInternet()) {
                    Toast.makeText(FeedBackActivity.this, "当前网络不稳定，请稍后在试", Toast.LENGTH_SHORT).show();
                    return;
                }
                // trim makes whitespace-only input count as empty.
                if (TextUtils.isEmpty(etContact.getText().toString().trim())) {
                    Toast.makeText(FeedBackActivity.this, "请输入联系方式", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(etOption.getText().toString().trim())) {
                    Toast.makeText(FeedBackActivity.this, "请输入您宝贵的意见", Toast.LENGTH_SHORT).show();
                    return;
                }
                final ProgressDialog progressDialog = new ProgressDialog(FeedBackActivity.this);
                // Not cancelable, so only the delayed runnable dismisses it.
                progressDialog.setCancelable(false);
                progressDialog.setMessage("提交中...");
                progressDialog.show();
                // nextInt(800) yields 0–799, so the delay falls between 500 and 1299 ms.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        Toast.makeText(FeedBackActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }, new Random().nextInt(800) + 500);
            }
        });
    }
}
