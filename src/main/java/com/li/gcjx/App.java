/*
 * Keeps the running Application in a static field assigned in onCreate, so getInstance() returns
 * null until the platform has created the app.
 */
package com.li.gcjx;

import android.app.Application;

/**
 * The application, kept for code that has no context of its own (MapUtil, DemoDBManager).
 */
public class App extends Application {
    private static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static App getInstance() {
        return instance;
    }
}
