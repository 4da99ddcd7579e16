/*
 * Stand-in for the GDT ad SDK (platform "1"), which no registry here serves: only the members that
 * the project calls. No ad network is reached; see standin.AdStandIn.
 */
package com.qq.e.ads;

import android.app.Activity;

/** The SDK's landing-page activity; AdManager looks for it to tell that the SDK is bundled. */
public class ADActivity extends Activity {
}
