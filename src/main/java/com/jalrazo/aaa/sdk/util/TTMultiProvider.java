/*
 * Empty subclass that exposes the imported multi-process provider under this package's class name.
 */
package com.jalrazo.aaa.sdk.util;

public class TTMultiProvider extends com.bytedance.sdk.openadsdk.multipro.TTMultiProvider {
}
