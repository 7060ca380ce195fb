/*
 * Lists the songs of one source, named by the intent extras X (the source type), id and title, and
 * fills a collapsing header with art for one randomly chosen song. loadSongs does the work and
 * runs from onCreate and again on every onResume. RecentlyAdded reads a MediaStore cursor,
 * MostPlayed and RecentlyPlayed resolve stored ids through MainActivity.songsById, and other types
 * read rows from MediaQuery.queryItems; artist sources also fill the horizontal album strip, and
 * playlists get a draggable PlaylistAdapter. songs and songIds are filled in step, so the same
 * position names the same song in both. A long press starts a support action mode, and later taps
 * toggle items in songsAdapter while it is open.
 */
package com.teltario.player.music;

import android.content.Intent;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class SongsUnderTest extends AppCompatActivity implements SelectionListener, DragStartListener
{
    SongsAdapter songsAdapter;
    /**
     * Parallel lists: every add to songs is paired with an add of the same id string to songIds,
     * so their sizes and positions agree.
     */
    ArrayList songs, songIds;
    /**
     * Value of the X extra. It is matched case-sensitively against RecentlyAdded and PlayList, but
     * ignoring case for MostPlayed, RecentlyPlayed and artist.
     */
    String sourceType;
    Long itemId;
    RecyclerView songsRecycler;
    FloatingActionButton fab;
    CoordinatorLayout outerLayout;
    RelativeLayout fullLayout;
    ImageView topOverlay;
    TextView sorryText;
    String title;
    ActionBar actionBar;
    Toolbar toolbar;
    Typeface semiboldTypeface;
    CollapsingToolbarLayout collapsingToolbar;
    android.support.v17.leanback.widget.HorizontalGridView horizontalGrid;
    PlaylistAdapter playlistAdapter;
    private ItemTouchHelper itemTouchHelper;
    ImageView headerImage;
    AppBarLayout appBarLayout;
    boolean refreshOnResume=true;
    ActionMode actionMode;
    private ActionModeCallback actionModeCallback = new ActionModeCallback(this);
    /**
     * selectedPosition is the position in songs whose art fills the header.
     */
    int selectedPosition = 0, actionBarSize=0;
    private int pendingIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.songs_under);
        overridePendingTransition(R.anim.slide_in_from_right,R.anim.slide_out_to_left);
        int[] attrs = new int[]{android.R.attr.actionBarSize}; // This is an array of attributes that we are interested in

        TypedArray ta = getApplicationContext().getTheme().obtainStyledAttributes(attrs);
        // Reads the theme's actionBarSize attribute in pixels, falling back to 0 if it is absent;
        // the TypedArray is recycled right after because these arrays are pooled.
        actionBarSize = (int) ta.getDimension(0,0);

        ta.recycle();
        /** Initializing fonts */
        semiboldTypeface = Typeface.createFromAsset(getAssets(),"fonts/ProximaNova-Semibold.otf");

        // Initializing all views
        toolbar = (Toolbar)findViewById(R.id.anim_toolbar);
        setSupportActionBar(toolbar);

        actionBar = getSupportActionBar();
        actionModeCallback = new ActionModeCallback(this);

        actionBar.setDisplayHomeAsUpEnabled(true);
        collapsingToolbar = (CollapsingToolbarLayout)findViewById(R.id.collapsing_toolbar);
        headerImage = (ImageView) findViewById(R.id.header);
        fab = (FloatingActionButton)findViewById(R.id.fabButton);
        songsRecycler = (RecyclerView) findViewById(R.id.songsUnderRecycler);
        // Tells the RecyclerView that adapter changes do not alter its own size, so it can skip
        // relayout when items change.
        songsRecycler.setHasFixedSize(true);

        // use a linear layout manager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        songsRecycler.setLayoutManager(mLayoutManager);

        outerLayout = (CoordinatorLayout) findViewById(R.id.songsUnderOuter);
        outerLayout.setBackgroundColor(ThemeColors.backgroundColor);

		/* Change the outer layout according to theme */
        if(ThemeColors.themeIndex == 2){
            // Gloss theme (index 2): the shared background image is set on outer_bg, and the full
            // layout and top overlay are painted with the theme background colour.
            ImageView outerBgImage = (ImageView) findViewById(R.id.outer_bg);
            outerBgImage.setImageResource(AppSettings.backgroundImageRes);
            fullLayout = (RelativeLayout) findViewById(R.id.songs_under_full);
            fullLayout.setBackgroundColor(ThemeColors.backgroundColor);
            topOverlay = (ImageView) findViewById(R.id.top_overlay);
            topOverlay.setBackgroundColor(ThemeColors.backgroundColor);
        }
        else
        {
            outerLayout.setBackgroundColor(ThemeColors.backgroundColor);
        }

        sorryText = (TextView) findViewById(R.id.sorryMessage);
        appBarLayout = (AppBarLayout) findViewById(R.id.m_appbarlayout);
        horizontalGrid = (android.support.v17.leanback.widget.HorizontalGridView) findViewById(R.id.horizontalGridView);

        // Receiving the intent and source type
        Intent receiveIntent = getIntent();
        // loadSongs calls methods on sourceType, so callers must supply the X extra; a missing id
        // extra defaults to 0.
        sourceType = receiveIntent.getStringExtra("X");
        itemId = receiveIntent.getLongExtra("id",0);
        title = receiveIntent.getStringExtra("title");
        collapsingToolbar.setTitle(title);
        collapsingToolbar.setCollapsedTitleTypeface(semiboldTypeface);
        collapsingToolbar.setExpandedTitleTypeface(semiboldTypeface);
        // onResume follows onCreate and calls loadSongs again, which replaces the lists built
        // here.
        loadSongs();

     }

    /** Function to load songs into the list **/
    void loadSongs()
    {
        // Both lists are replaced on every call, so reloads from onResume start empty rather than
        // appending duplicates; the list shows again until a load finds nothing.
        songs = new ArrayList<SongItem>();
        songIds = new ArrayList<String>();
        sorryText.setVisibility(View.GONE);
        songsRecycler.setVisibility(View.VISIBLE);

        // Exact, case-sensitive match; the two set lists below are matched ignoring case.
        if(sourceType.equals("RecentlyAdded"))
        {
            loadRecentlyAdded();
            songsAdapter = new SongsAdapter(this,songs,songIds, this);
            songsRecycler.setAdapter(songsAdapter);
            songsRecycler.setItemAnimator(new DefaultItemAnimator());
            horizontalGrid.setVisibility(View.GONE);
        }
        else if(sourceType.equalsIgnoreCase("MostPlayed") || sourceType.equalsIgnoreCase("RecentlyPlayed"))
        {
            loadSetList(sourceType);
            songsAdapter = new SongsAdapter(this,songs,songIds, this);
            songsRecycler.setAdapter(songsAdapter);
            songsRecycler.setItemAnimator(new DefaultItemAnimator());
            horizontalGrid.setVisibility(View.GONE);
        }
        else
        {
            // Artist sources collapse the app bar and load the artist's albums into the horizontal
            // grid before songs are queried; every other source hides that grid.
            if(sourceType.toLowerCase().equals("artist")){
                appBarLayout.setExpanded(false);
                loadAlbums();
            }
            else{
                horizontalGrid.setVisibility(View.GONE);
            }

            Cursor songCursor = MediaQuery.queryItems(getApplicationContext(),itemId,sourceType);
            if(songCursor==null)
            {
                // A null cursor shows the sorry message and the default header picture and hides
                // the list. The method then returns before the fab listener and header art are
                // set.
                sorryText.setVisibility(View.VISIBLE);
                sorryText.setTextColor(ThemeColors.secondaryTextColor);
                try
                {
                    headerImage.setImageResource(R.drawable.music_default);
                }
                catch(Exception e)
                {

                    com.b.a.a_2.a(e);
                    e.printStackTrace();
                }
                songsRecycler.setVisibility(View.GONE);

                return;
            }

            // index counts only accepted songs and becomes each SongItem's position, so skipped
            // rows leave no gaps. If the second of four rows lacks an album, the other three get
            // 0, 1 and 2.
            int index = 0;
            while(songCursor.moveToNext())
            {
                // Adding songs to the list view
                try
                {
                    // Columns are read by position: 0 id, 1 title, 2 album, 3 artist, 4 path, and
                    // 5 a duration string parsed as a long. queryItems must return them in that
                    // order.
                    Long id = songCursor.getLong(0);
                    String title = songCursor.getString(1);
                    String album = songCursor.getString(2);
                    String artist = songCursor.getString(3);
                    String path = songCursor.getString(4);
                    String duration = AppUtils.formatDuration(Long.parseLong(songCursor.getString(5)));

                    // Rows missing a title, album, artist or path are skipped. A row whose read or
                    // duration parse throws ends in the empty catch below and is skipped the same
                    // way.
                    if(title==null || album==null || artist==null || path == null)
                        continue;

                    SongItem tempSong = new SongItem(index,id.toString(),title,artist,duration,path);

                    songs.add(tempSong);
                    songIds.add(id.toString());
                    index++;
                }
                catch(Exception e)
                {

                }



            }

            AppUtils.closeCursor(songCursor);


            // Case-sensitive check. Only a non-empty playlist gets PlaylistAdapter with a
            // SwipeDragCallback, and itemTouchHelper is created only here; startDrag forwards to
            // it.
            if(sourceType.equals("PlayList"))
            {
                if(index > 0)
                {
                    playlistAdapter = new PlaylistAdapter(songs,songIds,this, this, itemId);
                    songsRecycler.setAdapter(playlistAdapter);
                    songsRecycler.setItemAnimator(new DefaultItemAnimator());
                    SwipeDragCallback callback = new SwipeDragCallback(playlistAdapter,false,false);
                    itemTouchHelper = new ItemTouchHelper(callback);
                    itemTouchHelper.attachToRecyclerView(songsRecycler);

                }
                else
                {
                    sorryText.setVisibility(View.VISIBLE);
                    sorryText.setTextColor(ThemeColors.secondaryTextColor);
                    try
                    {
                        headerImage.setImageResource(R.drawable.music_default);
                    }
                    catch(Exception e)
                    {

                        com.b.a.a_2.a(e);
                        e.printStackTrace();
                    }
                    songsRecycler.setVisibility(View.GONE);
                    return;
                }

            }

            else
            {

                // Other queried sources use the plain SongsAdapter when at least one song was
                // read. If none was read, the sorry message is shown and the method returns.
                if(index > 0)
                {
                    songsAdapter = new SongsAdapter(this,songs,songIds, this);
                    songsRecycler.setAdapter(songsAdapter);
                    songsRecycler.setItemAnimator(new DefaultItemAnimator());
                }
                else
                {
                    sorryText.setVisibility(View.VISIBLE);
                    sorryText.setTextColor(ThemeColors.secondaryTextColor);
                    try
                    {
                        headerImage.setImageResource(R.drawable.music_default);
                    }
                    catch(Exception e)
                    {

                        com.b.a.a_2.a(e);
                        e.printStackTrace();
                    }
                    songsRecycler.setVisibility(View.GONE);
                    return;
                }

            }


        }

        // Reached once the source-specific branches finish without returning early.
        fab.setOnClickListener(new FabClickListener(this));

        // Picks the song for the header. Because songs and songIds grow together, an index taken
        // from the id count is also a valid position in songs.
        if(songIds!=null)
		selectedPosition = AppUtils.randomIndex(songIds.size());

        // Converts 256 dp to pixels for the screen density, for example 512 px at density 2.0, and
        // uses it as both width and height of the header bitmap.
        float desiredSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 256, getResources().getDisplayMetrics());
        SongItem currentSong = null;
        try
        {
            // The chosen song is resolved again by its id through AppUtils.findSongById. With no
            // songs, or no match, the method returns without loading header art.
            if(songs!=null && songs.size()>0)
                currentSong = AppUtils.findSongById(((SongItem)songs.get(selectedPosition)).getId(), getApplicationContext());

            if(currentSong==null)
                return;

        }
        catch(Exception e)
        {
            e.printStackTrace();
            com.b.a.a_2.a(e);

            return;
        }

        // The art lookup is keyed by the song's file path; a null result falls through to the
        // bundled default drawable.
        String artPath = AppUtils.getArtPath(currentSong.getPath(),this);



        try
        {
            if(artPath!=null) {
                Glide.with(this)
                        .load(Uri.parse("file://" + artPath))
                        .asBitmap()
                        .skipMemoryCache(true)
                        .override((int) desiredSize, (int) desiredSize)
                        .centerCrop()
                        .into(new ArtLoadListener(this,
                                                headerImage));
            }
            else {

                    Glide.with(this)
                            .load(R.drawable.music_default)
                            .asBitmap()
                            .skipMemoryCache(true)
                            .override((int) desiredSize, (int) desiredSize)
                            .centerCrop()
                            .into(new DefaultArtLoadListener(this, headerImage));

            }

        }
        catch(Exception e)
        {
            e.printStackTrace();
            com.b.a.a_2.a(e);
        }
        catch(OutOfMemoryError oom)
        {
            // OutOfMemoryError is an Error, not an Exception, so the catch above cannot reach it
            // and it needs its own clause.
            oom.printStackTrace();
            com.b.a.a_2.a(oom);
        }
    }

    // response to position selected
    @Override
    public void onSelectionChanged(int position) {
        // if action mode is null, then there was no long press before.
        if (actionMode != null) {
            // update action mode number of items selected
            // toggle the item title upon selection
            toggleSelection(position);
        }
    }

    // response to the first long press
    @Override
    public boolean onItemLongClick(final int position) {
        // Only the first long press starts the action mode; later ones reuse it and just toggle
        // the item.
        if (actionMode == null) {
            actionMode = startSupportActionMode(actionModeCallback);
        }

        toggleSelection(position);

        return true;
    }

    private void toggleSelection(int position) {
        songsAdapter.selectItem(position);

        // An empty selection ends the action mode. Otherwise the title shows the count followed by
        // the n_items_selected_toast string, for example 3 and then that text, and invalidate asks
        // the callback to refresh its menu.
        int count = songsAdapter.getSelectedCount();
        if (count == 0) {
            actionMode.finish();
        } else {
            actionMode.setTitle(String.valueOf(count) + getString(R.string.n_items_selected_toast));
            actionMode.invalidate();
        }
    }

    @Override
    public void startDrag(RecyclerView.ViewHolder viewHolder) {
        // Forwards to the helper created for non-empty playlists in loadSongs.
        itemTouchHelper.startDrag(viewHolder);
    }

        @Override
        public boolean onCreateOptionsMenu(Menu menu)
        {
            // Inflate the menu; this adds items to the action bar if it is present.
            getMenuInflater().inflate(R.menu.menu_songs_under_test, menu);
            return true;
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem menuItem)
        {

            // The superclass handler runs first, but its result is ignored and true is returned
            // for every item.
            super.onOptionsItemSelected(menuItem);
            switch(menuItem.getItemId())
            {
                case android.R.id.home:
                    onBackPressed();
                    break;
                case R.id.action_search:
                    // Search opens SearchResultTestActivity with the reason extra set to general.
                    Intent intent = new Intent(this, SearchResultTestActivity.class);
                    intent.putExtra("reason","general");
                    startActivity(intent);
                    break;
            }

            return true;
        }

    @Override
    protected void onRestart() {
        super.onRestart();

        refreshOnResume = true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish is followed by the reverse slide pair, which undoes the slide-in started in
        // onCreate.
        finish();
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);

    }

    @Override
    protected void onResume()
    {
        super.onResume();
        loadSongs();
    }

    public void loadRecentlyAdded()
    {
        // This loader reads columns by name rather than by position, from the query for the
        // recentlyadded list.
        Cursor receivedCursor = MediaQuery.queryRecentlyAdded(getApplicationContext(),"recentlyadded");

        if(receivedCursor==null)
        {

            sorryText.setVisibility(View.VISIBLE);
            sorryText.setTextColor(ThemeColors.secondaryTextColor);
            try
            {
                headerImage.setImageResource(R.drawable.music_default);
            }
            catch(Exception e)
            {

                com.b.a.a_2.a(e);
                e.printStackTrace();
            }
            songsRecycler.setVisibility(View.GONE);

            return;
        }

        int i = 0;

        // Loads at most 31 songs: i rises after each add and the loop stops once i passes 30, so
        // the break fires right after the 31st song.
        while(receivedCursor.moveToNext())
        {
            try
            {
                String mTitle = receivedCursor.getString(receivedCursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
                Long mSongId = receivedCursor.getLong(receivedCursor.getColumnIndex(MediaStore.Audio.Media._ID));
                String mPath = receivedCursor.getString(receivedCursor.getColumnIndex(MediaStore.Audio.Media.DATA));
                String mAlbum = receivedCursor.getString(receivedCursor.getColumnIndex(MediaStore.Audio.Media.ALBUM));
                String mArtist = receivedCursor.getString(receivedCursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));
                String mDuration = AppUtils.formatDuration(Long.parseLong(receivedCursor.getString(receivedCursor.getColumnIndex(MediaStore.Audio.Media.DURATION))));

                // A null duration string makes Long.parseLong throw before this check is reached,
                // so such rows end in the empty catch instead.
                if (mTitle == null || mAlbum == null || mArtist == null || mDuration == null || mSongId == null || mPath == null) {
                    continue;
                }

                SongItem tempSong = new SongItem(i, mSongId.toString(), mTitle, mArtist, mDuration, mPath);

                songs.add(tempSong);
                songIds.add(mSongId.toString());

                i++;

                if (i > 30)
                    break;
            } catch (Exception e) {

            }
    }

        // Closed after the loop, whether it ended because the cursor ran out or because of the
        // 31-song cap.
        AppUtils.closeCursor(receivedCursor);
}

    public void loadSetList(String listName)
    {
        List<Integer> setListSongIds = PlaylistManager.getInstance(this).getSetList(listName);
        SongItem tempSong;


        Log.d("SetList","Size of the returned list is "+setListSongIds.size());

        if(setListSongIds!=null && setListSongIds.size()!=0) {

            for (int i = 0; i < setListSongIds.size(); i++) {
                try
                {
                    // Stored ids arrive as Integers; each is widened to long and turned into the
                    // String key used by MainActivity.songsById.
                    long songId = setListSongIds.get(i).intValue();
                    tempSong = MainActivity.songsById.get(String.valueOf(songId));

                    // Ids with no entry in songsById are skipped, so the shown list can be shorter
                    // than the stored one; songs and songIds still grow together.
                    if (tempSong != null) {
                        songs.add(tempSong);
                        songIds.add(String.valueOf(songId));
                    }
                }
                catch(Exception e)
                {

                }

            }
        }
        else
        {
            // An empty set list shows the sorry message and hides the list, but loadSongs still
            // goes on to set the SongsAdapter afterwards.
            sorryText.setVisibility(View.VISIBLE);
            sorryText.setTextColor(ThemeColors.secondaryTextColor);
            try
            {
                headerImage.setImageResource(R.drawable.music_default);
            }
            catch(Exception e)
            {

                com.b.a.a_2.a(e);
                e.printStackTrace();
            }
            songsRecycler.setVisibility(View.GONE);
        }

    }

    public void loadAlbums()
    {
        // Albums are queried for the artist id taken from the intent.
        Cursor albumsCursor = MediaQuery.queryAlbums(getApplicationContext(),itemId);

		/* Variables to be used while querying MediaStore */
        Long mAlbumId = 0L;
        String mAlbum , mAlbumArt, mArtist;
        int mNumSongs;
        ArrayList albumItems = new ArrayList<>();



        if(albumsCursor!=null)
        {
            int i =0;
            while (albumsCursor.moveToNext())
            {
                mAlbum 	 = albumsCursor.getString(albumsCursor.getColumnIndex(MediaStore.Audio.Media.ALBUM));
                mAlbumId = albumsCursor.getLong(albumsCursor.getColumnIndex(BaseColumns._ID));
                mArtist  = albumsCursor.getString(albumsCursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));
                mNumSongs = albumsCursor.getInt(albumsCursor.getColumnIndex(MediaStore.Audio.Albums.NUMBER_OF_SONGS));
                mAlbumArt = albumsCursor.getString(albumsCursor.getColumnIndex(MediaStore.Audio.Albums.ALBUM_ART));

                // Albums with no name or artist, an id of 0, or no songs are dropped. i counts the
                // albums kept and gives each AlbumItem its position.
                if(mAlbum==null || mAlbumId==0L || mArtist==null || mNumSongs==0)
                    continue;

                AlbumItem tempAlbum = new AlbumItem(i,mAlbumId,mAlbum,mArtist,mAlbumArt,mNumSongs);

                albumItems.add(tempAlbum);
                i++;
            }

            AppUtils.closeCursor(albumsCursor);

            if(i==0)
            {
                // When no album is kept, the grid is hidden instead of getting an empty adapter.
                horizontalGrid.setVisibility(View.GONE);
                return;
            }

            AlbumAdapter albumAdapter = new AlbumAdapter(this,albumItems);

            if(horizontalGrid!=null)
                horizontalGrid.setAdapter(albumAdapter);

        }
        else
        {
            horizontalGrid.setVisibility(View.GONE);
            return;
        }

    }

}
