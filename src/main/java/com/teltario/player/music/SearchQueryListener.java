package com.teltario.player.music;

class SearchQueryListener implements android.support.v7.widget.gb {

    final SearchResultTestActivity activity;

    SearchQueryListener(SearchResultTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean a(String query) {

        // Queries shorter than two characters, including empty ones, start no search. Both
        // callbacks still return true.
        if (query.length() > 1) {
            activity.search(query);
        }
        return true;
    }

    @Override
    public boolean b(String query) {

        if (query.length() > 1) {
            activity.search(query);
        }
        return true;
    }
}
