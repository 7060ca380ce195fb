/*
 * The main screen. onCreate loads the song library into the static songsById and builds the
 * drawer, the page pager and the player bar. It then posts MainActivityUpdater for later UI
 * refreshes and counts the launch. Several statics (the app context, the song map, the bar view
 * and flags) are shared with other classes. onResume recreates the screen when the theme or album
 * view changed since creation, and onPause flushes settings.
 */
package com.teltario.player.music;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The main screen: the library pager, the drawer and the player bar.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Taken from the application context, so this long-lived static does not hold an Activity.
     */
    static Context appContext;
    /** Every song of the library by id, in title order. */
    static LinkedHashMap<String, SongItem> songsById = new LinkedHashMap<String, SongItem>();
    static boolean isSelectionMode, actionModeActive, needsRefresh;
    static View bottomView;
    /**
     * bottomViewHeight is the bar's layout-params height, captured at creation.
     */
    static int bottomViewHeight, shuffleMode;

    ListView drawerList;
    DrawerLayout drawerLayout;
    ViewPager viewPager;
    PageIndicator pageIndicator;
    Typeface typeface;
    List<String> pageTitles;
    PlayButtonState playButtonState;
    Handler uiHandler = new Handler();
    /**
     * Set in onDestroy and never reset, since a recreate builds a new instance.
     */
    boolean activityDestroyed;
    DrawerToggle drawerToggle;
    TextView barTitle, barArtist;
    /**
     * Snapshot of the theme and album view at creation; onResume compares them with the current
     * settings.
     */
    int shownTheme, shownAlbumView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        appContext = getApplicationContext();
        // Read before any views are coloured, so the snapshot matches what is drawn.
        shownTheme = ThemeColors.themeIndex;
        shownAlbumView = AppSettings.albumViewType;
        typeface = Typeface.createFromAsset(getAssets(), "fonts/ProximaNova-Regular.otf");
        // Filled before the pager exists; FirstFragment reloads it again when it makes its view.
        loadSongs(this);
        findViewById(R.id.main_outer).setBackgroundColor(ThemeColors.backgroundColor);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerList = (ListView) findViewById(R.id.drawer_list);
        drawerList.setBackgroundColor(ThemeColors.backgroundColor);
        String[] titles = getResources().getStringArray(R.array.drawer_titles);
        String[] subtitles = getResources().getStringArray(R.array.drawer_subtitles);
        // The loop runs over titles.length, so subtitles and icons need at least as many entries.
        TypedArray icons = getResources().obtainTypedArray(R.array.drawer_icons);
        ArrayList<DrawerItem> items = new ArrayList<DrawerItem>();
        for (int i = 0; i < titles.length; i++) {
            items.add(new DrawerItem(this, titles[i], subtitles[i], icons.getResourceId(i, 0)));
        }
        // A TypedArray must be recycled once read.
        icons.recycle();
        drawerList.setAdapter(new DrawerAdapter(this, this, items));
        drawerList.setOnItemClickListener(new DrawerItemClickListener(this));
        drawerToggle = new DrawerToggle(this, this, drawerLayout, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        // The home button shown here is handled by drawerToggle in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Indexed by pager position in updateTitle, so it needs one entry per page.
        pageTitles = Arrays.asList(getResources().getStringArray(R.array.page_titles));
        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(new SectionsPagerAdapter(this, getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
        pageIndicator = (PageIndicator) findViewById(R.id.page_indicator);
        pageIndicator.hide();

        bottomView = findViewById(R.id.bottom_view);
        bottomViewHeight = bottomView.getLayoutParams().height;
        bottomView.setOnTouchListener(new TouchBlockListener(this));
        barTitle = (TextView) findViewById(R.id.bar_title);
        barArtist = (TextView) findViewById(R.id.bar_artist);
        ImageView playButton = (ImageView) findViewById(R.id.play_pause);
        playButtonState = new PlayButtonState(playButton);
        playButton.setOnClickListener(new PlayPauseClickListener(this));
        findViewById(R.id.shuffle_fab).setOnClickListener(new ShuffleClickListener(this));
        findViewById(R.id.watch).setOnClickListener(new WatchClickListener(this));
        needsRefresh = true;
        // Runs on a later turn of the main thread, after onCreate has finished.
        uiHandler.post(new MainActivityUpdater(this));

        BillingHelper.getInstance(this);
        // Each launch is an opening, saved at once; a recreate brings a saved state.
        if (savedInstanceState == null) {
            // A recreate brings a saved state, so rotations do not raise the count.
            AppSettings.openCount++;
            AppSettings.save(this);
            // The theme chooser greets the first opening only.
            if (AppSettings.openCount == 1) {
                new AlertDialog.Builder(this).setTitle(R.string.choose_theme)
                        .setItems(getResources().getStringArray(R.array.theme_chooser_items), new ThemeChooserClickListener(this)).show();
            }
        }
        // Must follow the drawer and pager setup because it reads both.
        updateTitle();
    }

    /** Fills songsById from the media store. */
    static void loadSongs(Context context) {
        // Cleared first, so songs removed from MediaStore disappear; a repeated id keeps its first
        // position but takes the later SongItem.
        songsById.clear();
        // Id 0 with type "songs" falls to queryItems' all-songs branch, which is filtered by
        // duration and sorted by title.
        for (SongItem song : MediaQuery.readSongs(MediaQuery.queryItems(context, 0, "songs"))) {
            songsById.put(song.getId(), song);
        }
    }

    /** The drawer open shows the app name, else the current page's title. */
    void updateTitle() {
        // With the drawer closed on page 2, the title becomes pageTitles.get(2).
        setTitle(drawerLayout.isDrawerOpen(GravityCompat.START) ? getString(R.string.app_name)
                : pageTitles.get(viewPager.getCurrentItem()));
    }

    void refreshPlaybackUi() {
        SongItem song = PlayHelperFunctions.currentSong();
        // With no current song, the bar keeps the text it already shows.
        if (song != null) {
            barTitle.setText(song.getTitle());
            barArtist.setText(song.getArtist());
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Called after state restore, so the toggle's icon matches whether the drawer is open.
        drawerToggle.syncState();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle handles the home tap first; other items go to the default handling.
        return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The theme or the album view was changed elsewhere while this screen was hidden.
        if (shownTheme != ThemeColors.themeIndex || shownAlbumView != AppSettings.albumViewType) {
            // Posted, so RecreateRunnable runs after onResume returns rather than during it.
            uiHandler.post(new RecreateRunnable(this));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Settings changed outside the settings screen are kept when the app leaves the foreground.
        AppUtils.flushSettings(getApplicationContext());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Other objects can check this flag to see that this instance is gone.
        activityDestroyed = true;
    }

    /** Swaps the player bar's play button picture. */
    static class PlayButtonState {
        final ImageView button;

        PlayButtonState(ImageView button) {
            this.button = button;
        }

        void showPlayIcon() {
            button.setImageResource(R.drawable.ic_play);
        }

        void showPauseIcon() {
            button.setImageResource(R.drawable.ic_pause);
        }
    }
}
