/*
 * Lists the files in the app's Birthday Song folder as selectable tracks and passes the chosen one
 * to VideoMake. onCreate uses the same delayed counter check as the GIF screen: after 100 ms it
 * reads the counter, stores it plus one, and either shows an interstitial through AdManager or
 * calls initViews. initViews builds one MusicTrack per file and hands the list to MusicAdapter. A
 * list click marks exactly one track as selected and records its path and name, which the OK and
 * delete buttons then use. The module and counts extras received on entry are passed on to
 * VideoMake as strings.
 */
package com.pelvolix.photo.frame.spi.ear;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.facebook.ads.NativeAdLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.frame.ui.AdManager;
import app.frame.ui.LoadMusicCallback;
import app.frame.ui.MainDatabaseHelper;
import app.frame.ui.MusicTrack;
import app.birthday.frame.ui.MusicAdapter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class LoadMusicActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    public ListView songList;
    public MusicAdapter songAdapter;
    /**
     * Track chosen by the last list click; the delete button removes this exact object from the
     * adapter's items.
     */
    public MusicTrack selectedSong;
    public ImageView okArrow,mDelete,backArrow;
    public LinearLayout lnpr;
    public RelativeLayout getImage;
    public ArrayList<MusicTrack> songs;
    /**
     * Both are set from the selected track and stay null until the first click.
     */
    public String songPath,songName;
    public NativeAdLayout nativeAd;
    /**
     * Extras received from the caller, passed on to VideoMake when OK is pressed.
     */
    public String module,counts;
    public MainDatabaseHelper dbHelper;
    public SQLiteDatabase db;
    public int count;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        setContentView(R.layout.activity_load_music);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dbHelper = new MainDatabaseHelper(LoadMusicActivity.this);
                dbHelper.openDatabase();
                db = dbHelper.database;

                String query = "SELECT count FROM counter";
                Cursor cursor = db.rawQuery(query, null);
                cursor.moveToFirst();
                count = cursor.getInt(0);
                String msg = ""+count;
                Log.e("msg",msg);
                // The stored counter is raised, the check below uses the value read
                dbHelper.insertCounter(count + 1);
                cursor.close();
                // Same rule as the GIF screen: a read value of 0 or 1 shows the list directly, and
                // 2 or more goes to the interstitial.
                if (count >= 2){
                    AdManager.getInstance().showInterstitial(new LoadMusicCallback(LoadMusicActivity.this));
                }else {
                    initViews();
                }
            }
        },100);
    }

    public void initViews(){
        songList = findViewById(R.id.lsview);
        lnpr = findViewById(R.id.lnpr);
        okArrow = findViewById(R.id.ok_arrow);
        backArrow = findViewById(R.id.back_arrow);
        mDelete = findViewById(R.id.dltt);
        // OK and delete start hidden and only appear after a track is picked, so songPath is set
        // whenever they are pressed.
        lnpr.setVisibility(View.INVISIBLE);
        okArrow.setVisibility(View.GONE);
        mDelete.setVisibility(View.GONE);
        songs = new ArrayList<MusicTrack>();
        String path = "storage/emulated/0/"+getResources().getString(R.string.app_name)+"/Birthday Song/";
        File folder = new File(path);
        File[] files = folder.listFiles();
        // the folder is missing until the first song is saved
        if (files == null) {
            files = new File[0];
        }
        // Each file's name is passed twice, together with its full path.
        for (File file : files) {
            songs.add(new MusicTrack(false,file.getName(),file.getName(),file.getPath()));
        }
        final Intent intent = getIntent();
        module = intent.getStringExtra("module");
        counts = intent.getStringExtra("counts");
        Log.e("123",""+counts+module);
        nativeAd=findViewById(R.id.nativeadd);
        AdManager.getInstance().loadNativeBanner(LoadMusicActivity.this,nativeAd);
        getImage = findViewById(R.id.addnewsong);
        getImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is built only in initViews, so a song added in Bdy_Song does not appear
                // here until initViews runs again.
                Intent addSong = new Intent(LoadMusicActivity.this, Bdy_Song.class);
                startActivity(addSong);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
        songAdapter = new MusicAdapter(songs,getLayoutInflater());
        songList.setAdapter(songAdapter);
        songList.setOnItemClickListener(this);
        okArrow.setOnClickListener(this);
        backArrow.setOnClickListener(this);
        mDelete.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes this activity, and a new SelectImagesActivity is
        // then started; back_arrow comes through here as well.
        super.onBackPressed();
        finish();
        Intent backward = new Intent(LoadMusicActivity.this, SelectImagesActivity.class);
        startActivity(backward);
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long arg){
        // Clearing every flag first keeps exactly one track marked as selected.
        for(int i=0;i<songAdapter.getCount();i++){
            songAdapter.getTrack(i).selected = false;
        }
        songAdapter.items.get(index).selected=true;
        selectedSong=songAdapter.items.get(index);
        selectedSong.selected = true;
        songAdapter.notifyDataSetChanged();
        // The path and the name come from the same item. For example, wish.mp3 gives songName
        // "wish"; a name shorter than four characters would throw StringIndexOutOfBoundsException.
        songPath = songAdapter.items.get(index).path;
        // Name without the four-character file extension
        songName = songAdapter.items.get(index).name.substring(0,songAdapter.items.get(index).name.length()-4);
        okArrow.setVisibility(View.VISIBLE);
        mDelete.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ok_arrow:
                Intent music = new Intent(LoadMusicActivity.this, VideoMake.class);
                music.putExtra("SongPath",songPath);
                music.putExtra("Name",songName);
                // Concatenating with "" turns a missing extra into the text "null" instead of a
                // null extra.
                music.putExtra("module",module+"");
                music.putExtra("counts",counts+"");
                startActivity(music);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                // Finishing here means going back from VideoMake does not return to this list.
                finish();
                break;

            case R.id.back_arrow:
                onBackPressed();
                break;

            case R.id.dltt:
                // Deletion tries three ways in order: the path as given, its canonical form, and
                // finally Context.deleteFile, which only looks by name in the app's private files
                // directory.
                final File file = new File(songPath);
                file.delete();
                if(file.exists()){
                    try {
                        file.getCanonicalFile().delete();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if(file.exists()){
                        getApplicationContext().deleteFile(file.getName());
                    }
                }
                // The deleted track leaves the list and nothing stays selected.
                songAdapter.items.remove(selectedSong);
                okArrow.setVisibility(View.GONE);
                mDelete.setVisibility(View.GONE);
                songAdapter.notifyDataSetChanged();
                songList.deferNotifyDataSetChanged();
                break;
        }
    }
}
