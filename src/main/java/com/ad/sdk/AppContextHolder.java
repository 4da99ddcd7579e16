/*
 * Lazily created process-wide singleton holding one Context. getInstance is synchronized, so
 * concurrent first calls share one instance, and getContext returns null until setContext runs.
 */
package com.ad.sdk;

import android.content.Context;

public class AppContextHolder {
    private Context context;
    private static AppContextHolder instance;

    private AppContextHolder() {}

    public static synchronized AppContextHolder getInstance() {
        if (instance == null) {
            instance = new AppContextHolder();
        }
        return instance;
    }
    
    public void setContext(Context context) {
        this.context = context;
    }
    
    public Context getContext() {
        return context;
    }
}
