/*
 * Runs a subclass's doInBackground on one shared single-thread executor behind a non-cancelable
 * wait dialog: onPreExecute shows the dialog, and onPostExecute dismisses it and passes the result
 * to onFinish on the main thread.
 */
package aaa.aaa.aaa.permission.task;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public abstract class TaskExecutor<T> extends AsyncTask<Void, Void, T> {

    /**
     * Static, so tasks from every instance queue up and run one after another.
     */
    private static Executor sExecutor = Executors.newSingleThreadExecutor();

    private Dialog mDialog;

    public TaskExecutor(Context context) {
        mDialog = new WaitDialog(context);
        mDialog.setCancelable(false);
    }

    public final void execute() {
        executeOnExecutor(sExecutor);
    }

    @Override
    protected final void onPostExecute(T result) {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
        onFinish(result);
    }

    @Override
    protected final void onPreExecute() {
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    protected abstract void onFinish(T t);


}
