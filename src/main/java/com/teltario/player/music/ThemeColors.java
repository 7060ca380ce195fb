/*
 * Keeps the current theme's colours in static fields that views read when they are created or
 * bound. setTheme overwrites all of these fields together. The static initialiser applies theme 2,
 * so the fields hold colours before anything reads them.
 */
package com.teltario.player.music;

import android.graphics.Color;

/**
 * Colours of the current theme: 0 dark, 1 light, 2 gloss, 3 black.
 */
public class ThemeColors {
    static int themeIndex = 2;
    static int backgroundColor, primaryTextColor, secondaryTextColor, accentColor, iconColor, handleColor;

    static {
        setTheme(2);
    }

    static void setTheme(int index) {
        themeIndex = index;
        boolean light = index == 1;
        // The index selects from a four-entry array, so a value outside 0..3 throws, after
        // themeIndex has already been assigned.
        backgroundColor = new int[]{Color.parseColor("#212121"), Color.WHITE, Color.parseColor("#66000000"), Color.BLACK}[index];
        // Only index 1 counts as light; 0, 2 and 3 share the same text and icon colours, and the
        // accent and handle are the same for every theme.
        primaryTextColor = light ? Color.parseColor("#212121") : Color.WHITE;
        secondaryTextColor = light ? Color.parseColor("#757575") : Color.parseColor("#BDBDBD");
        accentColor = Color.parseColor("#FF4081");
        iconColor = light ? Color.parseColor("#616161") : Color.parseColor("#EEEEEE");
        handleColor = accentColor;
    }
}
