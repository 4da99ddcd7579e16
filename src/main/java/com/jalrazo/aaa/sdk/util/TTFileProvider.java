/*
 * Empty subclass that exposes the inherited FileProvider under this package's class name.
 */
package com.jalrazo.aaa.sdk.util;

import androidx.core.content.FileProvider;

public class TTFileProvider extends FileProvider {
}
