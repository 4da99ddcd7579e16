/*
 * Compile-time build constants marking a non-debug release build of this package.
 */
package com.jalrazo.aaa.a;

public final class AppConfig {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.jalrazo.aaa.a";
  public static final String BUILD_TYPE = "release";
}
