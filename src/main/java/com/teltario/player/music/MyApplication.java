/*
 * Runs before any activity starts, so settings are loaded before MainActivity increments
 * openCount.
 */
package com.teltario.player.music;

import android.app.Application;

/**
 * Loads the settings at app start; MainActivity counts the openings.
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppSettings.load(this);
    }
}
