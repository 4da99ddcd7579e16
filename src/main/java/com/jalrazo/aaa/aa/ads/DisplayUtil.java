/*
 * Converts the display's pixel width and height into dp by dividing by the density, which is read
 * from the context's resources on every call.
 */
package com.jalrazo.aaa.aa.ads;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The screen's size in dp, e.g. 1080 px at density 3.0 is 360 dp.
 */
public class DisplayUtil {

    public static float getScreenWidth(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Float division keeps fractions, so 1920 px at density 2.75 gives 698.18 dp.
        return displayMetrics.widthPixels / displayMetrics.density;
    }

    public static float getScreenHeight(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return displayMetrics.heightPixels / displayMetrics.density;
    }
}
