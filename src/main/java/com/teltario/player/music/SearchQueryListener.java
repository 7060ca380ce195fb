/*
 * Calls activity.search on submit and on every text change once the query has at least two
 * characters. Shorter text is ignored, and both handlers return true to mark the event handled.
 */
package com.teltario.player.music;

import android.support.v7.widget.SearchView;

class SearchQueryListener implements SearchView.OnQueryTextListener {

    final SearchResultTestActivity activity;

    SearchQueryListener(SearchResultTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {

        if (query.length() > 1) {
            activity.search(query);
        }
        return true;
    }

    @Override
    public boolean onQueryTextChange(String query) {

        if (query.length() > 1) {
            activity.search(query);
        }
        return true;
    }
}
