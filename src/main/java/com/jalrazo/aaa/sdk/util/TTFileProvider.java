/*
 * Empty subclass that exposes the inherited FileProvider under this package's class name.
 */
package com.jalrazo.aaa.sdk.util;

public class TTFileProvider extends FileProvider {
}
