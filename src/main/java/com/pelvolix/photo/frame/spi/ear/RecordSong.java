/*
 * Sets up a full-screen screen. About 100 ms after the layout is shown, it finds a text field and
 * two buttons and copies the file names under the "wtpstic" and "fonts" asset folders into
 * stickerList and fontList. It then gives each button a click handler that is built with this
 * activity.
 */
package com.pelvolix.photo.frame.spi.ear;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import app.frame.ui.BirthdaySaveClick;
import app.frame.ui.RecordSongNoopClick;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

public class RecordSong extends AppCompatActivity {
    public Context context;
    public EditText textInput;
    public ImageButton addButton;
    public ImageButton stickerButton;
    public String[] stickerNames;
    public ArrayList<String> stickerList = new ArrayList<>();
    public String[] fontNames;
    public String displayText;
    public InputStream assetStream = null;
    public ArrayList<String> fontList = new ArrayList<>();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        setContentView(R.layout.activity_record_song);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                addButton = findViewById(R.id.addbtn);
                textInput = findViewById(R.id.addtxt);
                stickerButton = findViewById(R.id.stickbtn);
                try {
                    // AssetManager.list returns bare file names without the folder prefix. If the
                    // folder is empty, it returns an empty array.
                    stickerNames = getAssets().list("wtpstic");
                    fontNames = getAssets().list("fonts");
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
                stickerList.addAll(Arrays.asList(stickerNames));
                fontList.addAll(Arrays.asList(fontNames));


                // Each handler receives the activity, so it can reach the public fields filled
                // above, such as textInput and the two lists.
                addButton.setOnClickListener(new BirthdaySaveClick(RecordSong.this));

                stickerButton.setOnClickListener(new RecordSongNoopClick(RecordSong.this));


            }
        }, 100);
    }
}
