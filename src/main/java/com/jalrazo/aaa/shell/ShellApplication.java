/*
 * Application base of the kit's Application.
 */
package com.jalrazo.aaa.shell;

import android.app.Application;

public class ShellApplication extends Application {
}
