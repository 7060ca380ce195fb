package com.teltario.player.music;

import android.app.Application;

/**
 * Loads the settings at app start and counts the opening.
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppSettings.load(this);
        AppSettings.openCount++;
        AppSettings.save(this);
    }
}
