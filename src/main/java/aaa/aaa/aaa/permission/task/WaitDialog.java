/*
 * A wait dialog whose theme and layout are looked up by name at runtime in the host app's own
 * package resources, so both must exist there.
 */
package aaa.aaa.aaa.permission.task;

import android.app.Dialog;
import android.content.Context;

public class WaitDialog extends Dialog {

    public WaitDialog(Context context) {
        super(context, context.getResources().getIdentifier("AaaPermission_Theme_Dialog_Wait","style",context.getPackageName()));
        setContentView(context.getResources().getIdentifier("aaa_permission_dialog_wait","layout",context.getPackageName()));
    }

}
