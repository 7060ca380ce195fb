/*
 * Stores two ordered, comma-separated id lists and a play count per song under "count" plus id,
 * all in the private "setlists" preferences. getInstance builds a new object on each call, but all
 * instances share that one file.
 */
package com.teltario.player.music;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/** The "MostPlayed" and "RecentlyPlayed" set lists of song ids, kept in SharedPreferences. */
class PlaylistManager {
    final SharedPreferences prefs;

    PlaylistManager(Context context) {
        prefs = context.getSharedPreferences("setlists", Context.MODE_PRIVATE);
    }

    static PlaylistManager getInstance(Context context) {
        return new PlaylistManager(context);
    }

    List<Integer> getSetList(String name) {
        ArrayList<Integer> ids = new ArrayList<Integer>();
        for (String id : prefs.getString(name, "").split(",")) {
            // An empty stored string splits into one empty entry, which is skipped, so a missing
            // list reads as empty.
            if (!id.isEmpty()) ids.add(Integer.valueOf(id));
        }
        return ids;
    }

    /** One play: the song goes first in RecentlyPlayed and before the songs with fewer plays in MostPlayed. */
    void recordPlay(Integer id) {
        int count = prefs.getInt("count" + id, 0) + 1;
        List<Integer> recent = getSetList("RecentlyPlayed");
        // id is an Integer, so remove drops that value, not an index.
        recent.remove(id);
        recent.add(0, id);
        List<Integer> most = getSetList("MostPlayed");
        most.remove(id);
        // Every song with at least count plays is skipped. MostPlayed 5,3 at 4 and 2 plays, with
        // id 9 on its 2nd play, gives 5,3,9, so ties keep the older songs first.
        int i = 0;
        while (i < most.size() && prefs.getInt("count" + most.get(i), 0) >= count) i++;
        most.add(i, id);
        prefs.edit().putInt("count" + id, count).putString("RecentlyPlayed", TextUtils.join(",", recent))
                .putString("MostPlayed", TextUtils.join(",", most)).apply();
    }
}
