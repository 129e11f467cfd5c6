/*
 * Lets the user pick a song for video making from two folders of saved audio. 100 ms after
 * onCreate, it reads the same counter MainActivity uses and passes that value plus one to
 * insertCounter. If the value read was 2 or more, it hands a MusicSelectStepListener to an
 * interstitial; otherwise it calls initViews. initViews loads a native banner, lists both folders
 * into parallel path and File arrays, and attaches one adapter to each list; item taps go to
 * MusicItemClickListener or MusicGroupClickListener. The OK arrow sends songPath, songName and the
 * incoming module and counts extras on to VideoMake, then closes this screen.
 */
package com.pelvolix.photo.frame.spi.ear;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.ads.NativeAdLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.frame.ui.AdManager;
import app.frame.ui.MainDatabaseHelper;
import app.frame.ui.MusicGroupClickListener;
import app.frame.ui.MusicItemClickListener;
import app.frame.ui.MusicSelectStepListener;

import java.io.File;
import java.util.ArrayList;

public class MusicSelectActivity extends AppCompatActivity {
    public TextView  songTagDown;
    public TextView  songTag;
    public SwipeRefreshLayout  swipeContainer;
    public String  countsValue;
    public String  moduleName;
    /**
     * songName and songPath start null; the OK arrow passes whatever they hold at tap time to
     * VideoMake.
     */
    public String  songName = null;
    public String  songPath = null;
    /**
     * loadSongs fills songPaths and songFiles together, so index i of the list and of the array
     * name the same file, and SongAdapter reads both by position. allSongPaths and allSongFiles
     * pair up the same way through loadAllSongs.
     */
    public ArrayList<String> songPaths = new ArrayList<>();
    /**
     * Paths that isSelected compares against to decide which rows show a tick.
     */
    public ArrayList<String> selectedSongs = new ArrayList<>();
    public ArrayList<String> allSongPaths = new ArrayList<>();
    public File[] allSongFiles;
    public File[] songFiles;
    public RecyclerView  allSongRecycler;
    public RecyclerView  songRecycler;
    public Context  context;
    public int  margin;
    public int  itemWidth;
    public DisplayMetrics  displayMetrics;
    public RelativeLayout.LayoutParams  itemLayoutParams;
    public RelativeLayout addNewSongButton;
    public AllSongAdapter allSongAdapter;
    public SongAdapter songAdapter;
    public ImageView okArrowButton;
    public ImageView backArrowButton;
    public MainDatabaseHelper dbHelper;
    public SQLiteDatabase database;
    public int launchCount;
    public NativeAdLayout adLayout;

    /**
     * Scans the whole list with no early exit and returns true when any entry equals path ignoring
     * case, so "A.mp3" matches "a.mp3"; an empty list or a null path gives false.
     */
    public boolean isSelected(String path) {
        boolean selected = false;
        for (int i = 0; i < this.selectedSongs.size(); i++) {
            if (this.selectedSongs.get(i).equalsIgnoreCase(path)) {
                selected = true;
            }
        }
        return selected;
    }
    
    
    public void initViews() {
        this.adLayout =  findViewById(R.id.nativeadd);
        AdManager.getInstance().loadNativeBanner(MusicSelectActivity.this, adLayout);
        // getStringExtra returns null when an extra is absent. The OK arrow later prefixes "" to
        // both values, so a missing module reaches VideoMake as the text "null".
        this.moduleName = getIntent().getStringExtra("module");
        this.countsValue = getIntent().getStringExtra("counts");
        this.songRecycler = findViewById(R.id.song_recycle);
        this.allSongRecycler = findViewById(R.id.allsong_recycle);
        this.okArrowButton = findViewById(R.id.ok_arrow);
        this.backArrowButton = findViewById(R.id.back_arrow);
        this.songTag = findViewById(R.id.song_tag);
        this.songTagDown = findViewById(R.id.song_tagdown);
        this.swipeContainer = findViewById(R.id.swipe_container);
        // The refresh spinner cycles through these four colors.
        this.swipeContainer.setColorSchemeResources(R.color.colorAccent, android.R.color.holo_green_dark, android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);
        // Both tags are hidden before loadSongs and loadAllSongs run, because
        // those methods show a tag only when its folder is empty.
        this.songTag.setVisibility(View.GONE);
        this.songTagDown.setVisibility(View.GONE);
        this.displayMetrics = getResources().getDisplayMetrics();
        // margin is 1 dp in pixels. At density 3 and a 1080 px wide
        // screen, margin is 3 and itemWidth is 1080 - 12 = 1068, giving square params of 1068 x
        // 1068.
        this.margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0f, this.displayMetrics);
        this.itemWidth = this.displayMetrics.widthPixels - (this.margin * 4);
        this.itemLayoutParams = new RelativeLayout.LayoutParams(this.itemWidth, this.itemWidth);
        this.itemLayoutParams.setMargins(0, 0, this.margin, this.margin);
        // Both folders are read before the adapters are built, so each adapter's first
        // getItemCount sees the filled lists.
        loadSongs();
        loadAllSongs();
        this.songAdapter = new SongAdapter(this);
        // this.context was set in onCreate before the delayed runnable was posted, so it is not
        // null by the time initViews runs.
        this.songRecycler.setLayoutManager(new LinearLayoutManager(this.context));
        this.songRecycler.setAdapter(this.songAdapter);
        this.songRecycler.setNestedScrollingEnabled(false);
        this.allSongAdapter = new AllSongAdapter(this);
        this.allSongRecycler.setLayoutManager(new LinearLayoutManager(this.context));
        this.allSongRecycler.setAdapter(this.allSongAdapter);
        this.allSongRecycler.setNestedScrollingEnabled(false);
        this.addNewSongButton = findViewById(R.id.addnewsong);
        // The lists are read only in initViews, so a song added in Bdy_Song does not appear here
        // until this screen is created again.
        this.addNewSongButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(MusicSelectActivity.this, Bdy_Song.class);
                MusicSelectActivity.this.startActivity(intent);
            }
        });
        // The arrow starts hidden; nothing in initViews shows it again.
        this.okArrowButton.setVisibility(View.GONE);
        this.okArrowButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(MusicSelectActivity.this, VideoMake.class);
                intent.putExtra("SongPath", MusicSelectActivity.this.songPath);
                intent.putExtra("Name", MusicSelectActivity.this.songName);
                intent.putExtra("module", "" + MusicSelectActivity.this.moduleName);
                intent.putExtra("counts", "" + MusicSelectActivity.this.countsValue);
                MusicSelectActivity.this.startActivity(intent);
                MusicSelectActivity.this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                // Calling finish after startActivity removes this picker from the back stack, so
                // pressing back from VideoMake does not return here.
                MusicSelectActivity.this.finish();
            }
        });
        this.backArrowButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                MusicSelectActivity.this.finish();
            }
        });
        this.swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh only shows the spinner and hides it again after 5000 ms; it does
                // not reload either folder.
                MusicSelectActivity.this.swipeContainer.setRefreshing(true);
                (new Handler()).postDelayed(new Runnable() {
                    public void run() {
                        MusicSelectActivity.this.swipeContainer.setRefreshing(false);
                    }
                }, 5000);
            }
        });
    }

    
    public void loadSongs() {
        // Clearing first keeps repeated calls from appending duplicates. File.listFiles gives no
        // guaranteed order, so row order follows whatever the file system returns.
        this.songPaths.clear();
        String folder = "storage/emulated/0/" + getResources().getString(R.string.app_name) + "/" + "Birthday Song" + "/";
        this.songFiles = new File(folder).listFiles();
        // listFiles() returns null when the folder is missing or unreadable
        if (this.songFiles == null) {
            this.songFiles = new File[0];
        }
        for (File file : this.songFiles) {
            this.songPaths.add(file.getPath());
        }
        // initViews hides this tag beforehand and this is the only place here that shows it, so
        // after initViews it is visible when the folder is empty or unreadable.
        if (this.songFiles.length == 0) {
            this.songTag.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same steps as loadSongs, applied to the "Birthday All Song" folder and the lower tag.
     */
    public void loadAllSongs() {
        this.allSongPaths.clear();
        String folder = "storage/emulated/0/" + getResources().getString(R.string.app_name) + "/" + "Birthday All Song" + "/";
        this.allSongFiles = new File(folder).listFiles();
        // listFiles() returns null when the folder is missing or unreadable
        if (this.allSongFiles == null) {
            this.allSongFiles = new File[0];
        }
        for (File file : this.allSongFiles) {
            this.allSongPaths.add(file.getPath());
        }
        if (this.allSongFiles.length == 0) {
            this.songTagDown.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * Lists the "Birthday Song" folder. Holder views come from song_items, and
     * MusicItemClickListener handles a tap, receiving this adapter, the bound position and the
     * holder.
     */
    public class SongAdapter extends RecyclerView.Adapter<SongAdapter.SongViewHolder> {
        public MusicSelectActivity activity = MusicSelectActivity.this;
        public Context context;
        /**
         * Starts at -1, which is not a valid row position.
         */
        public int selectedPosition;
        
        public SongAdapter(Context context) {
            this.selectedPosition = -1;
            this.context = context;
        }
        
        @Override
        public SongViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new SongViewHolder(LayoutInflater.from(this.context).inflate(R.layout.song_items, viewGroup, false));
        }
        
        @Override
        public void onBindViewHolder(SongViewHolder songViewHolder, int position) {
            // Holders are recycled, so every bind resets the overlay, the delete button and the
            // tick rather than relying on state left by an earlier row.
            songViewHolder.blackScreen.setVisibility(View.GONE);
            songViewHolder.deleteButton.setVisibility(View.GONE);
            if (MusicSelectActivity.this.isSelected(MusicSelectActivity.this.songPaths.get(position))) {
                songViewHolder.tickLayout.setVisibility(View.VISIBLE);
            } else {
                songViewHolder.tickLayout.setVisibility(View.GONE);
            }
            songViewHolder.nameText.setText(MusicSelectActivity.this.songFiles[position].getName());
            // The listener captures position at bind time; a new one is created on each bind.
            songViewHolder.itemView.setOnClickListener(new MusicItemClickListener(this, position, songViewHolder));
        }
        
        @Override
        public int getItemCount() {
            return MusicSelectActivity.this.songPaths.size();
        }
        
        public class SongViewHolder extends RecyclerView.ViewHolder {
            public ImageView blackScreen;
            public ImageView deleteButton;
            public TextView nameText;
            public RelativeLayout songLayout;
            public RelativeLayout tickLayout;
            
            public SongViewHolder(View view) {
                super(view);
                this.tickLayout = view.findViewById(R.id.rll_tick);
                this.nameText = view.findViewById(R.id.txtnam);
                this.songLayout = view.findViewById(R.id.rel_song);
                this.blackScreen = view.findViewById(R.id.blkscr);
                this.deleteButton = view.findViewById(R.id.dltfile);
            }
        }
    }
    
    /**
     * Mirrors SongAdapter over allSongPaths and allSongFiles, with taps going to
     * MusicGroupClickListener instead.
     */
    public class AllSongAdapter extends RecyclerView.Adapter<AllSongAdapter.AllSongViewHolder> {
        public MusicSelectActivity activity = MusicSelectActivity.this;
        public Context context;
        public int selectedPosition;
        
        public AllSongAdapter(Context context) {
            this.selectedPosition = -1;
            this.context = context;
        }
        
        @Override
        public AllSongViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new AllSongViewHolder(LayoutInflater.from(this.context).inflate(R.layout.song_items, viewGroup, false));
        }
        
        @Override
        public void onBindViewHolder(AllSongViewHolder allSongViewHolder, int position) {
            allSongViewHolder.blackScreen.setVisibility(View.GONE);
            allSongViewHolder.deleteButton.setVisibility(View.GONE);
            if (MusicSelectActivity.this.isSelected(MusicSelectActivity.this.allSongPaths.get(position))) {
                allSongViewHolder.tickLayout.setVisibility(View.VISIBLE);
            } else {
                allSongViewHolder.tickLayout.setVisibility(View.GONE);
            }
            allSongViewHolder.nameText.setText(MusicSelectActivity.this.allSongFiles[position].getName());
            allSongViewHolder.itemView.setOnClickListener(new MusicGroupClickListener(this, position, allSongViewHolder));
        }
        
        @Override
        public int getItemCount() {
            return MusicSelectActivity.this.allSongPaths.size();
        }
        
        public class AllSongViewHolder extends RecyclerView.ViewHolder {
            public ImageView blackScreen;
            public ImageView deleteButton;
            public TextView nameText;
            public RelativeLayout songLayout;
            public RelativeLayout tickLayout;
            
            public AllSongViewHolder(View view) {
                super(view);
                this.tickLayout = view.findViewById(R.id.rll_tick);
                this.nameText = view.findViewById(R.id.txtnam);
                this.songLayout = view.findViewById(R.id.rel_song);
                this.blackScreen = view.findViewById(R.id.blkscr);
                this.deleteButton = view.findViewById(R.id.dltfile);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        setContentView(R.layout.activity_music_select);
        this.context = this;
        // Uses the same counter logic as MainActivity's onCreate. launchCount is read from the
        // counter table's first row, which must exist, and insertCounter gets launchCount + 1
        // before the branch. A value of 0 or 1 calls initViews; 2 or more hands the screen to
        // showInterstitial with a MusicSelectStepListener and skips initViews here.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // Unqualified names in this anonymous Runnable resolve to the activity's own
                // fields and methods, so dbHelper, database, launchCount and initViews all belong
                // to the outer instance.
                dbHelper = new MainDatabaseHelper(MusicSelectActivity.this);
                dbHelper.openDatabase();
                database = dbHelper.database;
                Cursor rawQuery = database.rawQuery("SELECT count FROM counter", null);
                rawQuery.moveToFirst();
                launchCount = rawQuery.getInt(0);
                String msg=launchCount+"";
                Log.e("msg",msg);
                dbHelper.insertCounter( launchCount+1 );
                rawQuery.close();
                if (launchCount >= 2) {
                    AdManager.getInstance().showInterstitial(new MusicSelectStepListener(MusicSelectActivity.this));
                } else {
                    initViews();
                }
            }
        }, 100);
    }
}
