package com.teltario.player.music;

/**
 * Builds a SQL clause that keeps only tracks at least AppSettings.shortClipsDuration long.
 */
public class DurationQueries {

    public static String getDurationFilter() {
        return android.provider.MediaStore.Audio.Media.DURATION + getMinDurationSuffix();
    }

    public static String getDurationSortFilter() {
        return android.provider.MediaStore.Audio.Media.DURATION + getMinDurationSuffix();
    }

    public static String getDurationQueryFilter() {
        return android.provider.MediaStore.Audio.Media.DURATION + getMinDurationSuffix();
    }

    public static String getDurationLimitFilter() {
        return android.provider.MediaStore.Audio.Media.DURATION + getMinDurationSuffix();
    }

    private static String getMinDurationSuffix() {
        // For example, a shortClipsDuration of 30000 gives "duration >=30000".
        return " >=" + AppSettings.shortClipsDuration;
    }

}
