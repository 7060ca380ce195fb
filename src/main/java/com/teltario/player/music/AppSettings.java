/*
 * Keeps the app's settings in static fields that any screen reads directly. load copies them from
 * the private "settings" preferences with fixed defaults, and save writes them all back with
 * apply. The theme is not stored in a field here; it is passed to and read from ThemeColors by
 * index. Before load runs, the fields hold initial values that match load's defaults.
 */
package com.teltario.player.music;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The app's settings, loaded once at start and written back by AppUtils.flushSettings.
 */
public class AppSettings {
    static int albumViewType = 0;
    static int equalizerOption = 0;
    static boolean fullAlbumArt = true, screenOn = false, pushNotification = true, floatingLyrics = false;
    static long shortClipsDuration = 0;
    static int backgroundImageRes = R.drawable.bg_default;
    static boolean confirmPending = true;
    static boolean removeAdsPurchased = false;
    /** Owned background pack ids, "1" to "5". */
    static ArrayList<String> unlockedPacks = new ArrayList<String>();
    static int openCount = 0;

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    static void load(Context context) {
        SharedPreferences p = prefs(context);
        albumViewType = p.getInt("albumViewType", 0);
        equalizerOption = p.getInt("equalizerOption", 0);
        fullAlbumArt = p.getBoolean("fullAlbumArt", true);
        screenOn = p.getBoolean("screenOn", false);
        pushNotification = p.getBoolean("pushNotification", true);
        floatingLyrics = p.getBoolean("floatingLyrics", false);
        shortClipsDuration = p.getLong("shortClipsDuration", 0);
        backgroundImageRes = p.getInt("backgroundImageRes", R.drawable.bg_default);
        confirmPending = p.getBoolean("confirmPending", true);
        removeAdsPurchased = p.getBoolean("removeAdsPurchased", false);
        String packs = p.getString("unlockedPacks", "");
        // The empty case needs its own branch because splitting an empty string on "," yields one
        // empty entry, which would count as an owned pack. Copying into a new ArrayList makes the
        // list growable, since the list from Arrays.asList is fixed-size.
        unlockedPacks = new ArrayList<String>(packs.isEmpty() ? new ArrayList<String>() : Arrays.asList(packs.split(",")));
        openCount = p.getInt("openCount", 0);
        // The theme index falls back to 2 when none has been saved.
        ThemeColors.setTheme(p.getInt("themeIndex", 2));
    }

    static void save(Context context) {
        // apply commits to memory at once and writes to disk in the background, so a later load in
        // the same process already sees these values.
        prefs(context).edit()
                .putInt("albumViewType", albumViewType)
                .putInt("equalizerOption", equalizerOption)
                .putBoolean("fullAlbumArt", fullAlbumArt)
                .putBoolean("screenOn", screenOn)
                .putBoolean("pushNotification", pushNotification)
                .putBoolean("floatingLyrics", floatingLyrics)
                .putLong("shortClipsDuration", shortClipsDuration)
                .putInt("backgroundImageRes", backgroundImageRes)
                .putBoolean("confirmPending", confirmPending)
                .putBoolean("removeAdsPurchased", removeAdsPurchased)
                .putString("unlockedPacks", android.text.TextUtils.join(",", unlockedPacks))
                .putInt("openCount", openCount)
                .putInt("themeIndex", ThemeColors.themeIndex)
                .apply();
    }
}
