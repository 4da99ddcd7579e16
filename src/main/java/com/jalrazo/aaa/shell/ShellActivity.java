/*
 * Activity base of the kit's screens.
 */
package com.jalrazo.aaa.shell;

import android.app.Activity;

public class ShellActivity extends Activity {
}
