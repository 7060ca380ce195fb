/*
 * Applies the theme chosen in the theme dialog, for indexes 0 to 3, and recreates the settings
 * activity so it redraws with the new theme. Picking the theme already in use does nothing, which
 * avoids an unneeded recreate.
 */
package com.teltario.player.music;

import android.content.DialogInterface;

class ThemeSelectListener implements DialogInterface.OnClickListener{
    final ThemeDialogClickListener parent;

    ThemeSelectListener(ThemeDialogClickListener listener){
        parent = listener;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which){
            case 0 : if (ThemeColors.themeIndex != 0) {
                ThemeColors.setTheme(0);
                parent.activity.recreate();
            }
                break;
            case 1 : if (ThemeColors.themeIndex != 1) {
                ThemeColors.setTheme(1);
                parent.activity.recreate();
            }
                break;
            case 2 : if (ThemeColors.themeIndex != 2) {
                ThemeColors.setTheme(2);
                parent.activity.recreate();
            }
                break;
            case 3 : if (ThemeColors.themeIndex != 3) {
                ThemeColors.setTheme(3);
                parent.activity.recreate();
            }
            break;
            // Any other index resets to theme 0 and recreates every time, even when theme 0 is
            // already set.
            default : ThemeColors.setTheme(0);
                parent.activity.recreate();
                break;
        }
    }
}
