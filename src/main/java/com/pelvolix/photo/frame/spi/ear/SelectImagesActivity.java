/*
 * Lets the user choose pictures for a video, either by tapping saved frame images in a
 * three-column grid or by picking files from the system chooser, which are scaled and written as
 * numbered PNGs before a music screen opens. onCreate waits 100 ms, bumps a visit counter in the
 * database, and then either shows an interstitial through a callback or calls setupViews.
 * setupViews must run before the grid or buttons exist. Which grid images are ticked is kept in
 * the shared Constants.names list: setupViews clears it, and isChosen and updateNextButton read
 * it. The picker path shares imageIndex, totalCount and doneCount with every ImageSaveTask so the
 * last finished save can launch the next screen.
 */
package com.pelvolix.photo.frame.spi.ear;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;

import androidx.appcompat.app.AppCompatActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import app.frame.ui.AdManager;
import app.frame.ui.ImageSelectionClick;
import app.frame.ui.MainDatabaseHelper;
import app.frame.ui.SelectImagesLoadCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class SelectImagesActivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    public ImageAdapter adapter;
    public DisplayMetrics displayMetrics;
    public ImageView backArrow;
    public ImageView okArrow;
    public RelativeLayout addNewImage;
    /**
     * Grid data source, filled once in setupViews from the frame folder in the order listFiles
     * returns.
     */
    public ArrayList<String> imagePaths = new ArrayList<>();
    public File tempFile = null;
    public Dialog dialog;
    /**
     * imageIndex is the last number used for an output file name, so starting at -1 makes the
     * first save 00.png. totalCount is the number of items in a multi-pick and stays 0 for a
     * single pick. doneCount counts finished saves.
     */
    public int imageIndex = -1, totalCount = 0, doneCount = 0;
    public Context context;
    public NativeAdLayout nativeAdLayout;
    public TextView warnText;
    public MainDatabaseHelper mainDb;
    public SQLiteDatabase db;
    /**
     * Counter value read before this visit's increment is stored.
     */
    public int counter;

    /**
     * Compares case-insensitively against every entry without stopping early, so it returns true
     * if any entry matches and false for an empty list; for example "/a/X.PNG" matches a stored
     * "/a/x.png".
     */
    public boolean isChosen(String path) {
        boolean chosen = false;
        for (int i = 0; i < Constants.names.size(); i++) {
            if (Constants.names.get(i).equalsIgnoreCase(path)) {
                chosen = true;
            }
        }
        return chosen;
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Relies on setContentView and on context being set in onCreate, since it reads this.context
     * and looks up views.
     */
    public void setupViews() {

        nativeAdLayout = findViewById(R.id.nativeadd);
        AdManager.getInstance().loadNativeBanner(this, nativeAdLayout);

        displayMetrics = this.context.getResources().getDisplayMetrics();
        backArrow = findViewById(R.id.back_arrow);
        okArrow = findViewById(R.id.ok_arrow);
        addNewImage = findViewById(R.id.addnewimage);
        warnText = findViewById(R.id.warntext);
        warnText.setVisibility(View.GONE);
        if (Constants.dbHelper == null) {
            Constants.dbHelper = new MainDatabaseHelper(context);
        }
        // mkdirs just returns false when a folder already exists, so calling it on every visit is
        // harmless.
        File f = new File("storage/emulated/0/" + getResources().getString(R.string.app_name) + "/Birthday Photoframe/");
        f.mkdirs();
        File f2 = new File("storage/emulated/0/" + getResources().getString(R.string.app_name) + "/Birthday Song/");
        f2.mkdirs();
        File f3 = new File("storage/emulated/0/" + getResources().getString(R.string.app_name) + "/Birthday Video/");
        f3.mkdirs();

        File imageFolder = new File(Environment.getExternalStorageDirectory() + "/VideoMaker/Images");
        if (!imageFolder.exists()) {
            imageFolder.mkdirs();
        }
        File movieFolder = new File(Environment.getExternalStorageDirectory() + "/VideoMaker/Movies");
        if (!movieFolder.exists()) {
            movieFolder.mkdirs();
        }

        // The same frame folder is listed again to fill the grid.
        File dir = new File("storage/emulated/0/" + getResources().getString(R.string.app_name) + "/Birthday Photoframe/");

        File[] paths = dir.listFiles();
        // listFiles() returns null when the folder cannot be read
        if (paths == null) {
            paths = new File[0];
        }
        for (int i = 0; i < paths.length; i++) {
            Log.e("Hell", String.valueOf(paths[i].getPath()));
            imagePaths.add(paths[i].getPath());
        }
        // The warning appears only when the folder is empty or unreadable, because an unreadable
        // folder was turned into an empty array above.
        if(paths.length==0){
            warnText.setVisibility(View.VISIBLE);
        }

        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Clearing the shared list forgets earlier selections, so every cell binds unticked and
        // the next arrow starts hidden.
        Constants.names.clear();

        updateNextButton();

        okArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing first removes this screen from the back stack, so backing out of the
                // music screen does not return here.
                finish();
                startActivity(new Intent(context, LoadMusicActivity.class));
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            }
        });

        addNewImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 is matched in onActivityResult, and EXTRA_ALLOW_MULTIPLE lets the
                // chooser return several items as ClipData.
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);

                intent.setAction(Intent.ACTION_GET_CONTENT);

                startActivityForResult(intent, 1);
            }
        });

        recyclerView = findViewById(R.id.gallery_recycle);
        adapter = new ImageAdapter();
        // Three columns match the widthPixels / 3 cell size used in onBindViewHolder.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this.context, 3);

        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(adapter);
    }

    /**
     * The next arrow shows only while at least one name is in the shared selection list.
     */
    public void updateNextButton() {
        if (Constants.names.size() > 0) {
            okArrow.setVisibility(View.VISIBLE);
        } else {
            okArrow.setVisibility(View.GONE);
        }
    }

    /**
     * Reads imagePaths and displayMetrics, so both must be set before the adapter is attached, as
     * setupViews does.
     */
    public class ImageAdapter extends RecyclerView.Adapter {
        /**
         * Gives code that holds the adapter, such as the click listener built per cell, a way to
         * reach the outer activity.
         */
        public SelectImagesActivity activity = SelectImagesActivity.this;

        public class ImageHolder extends RecyclerView.ViewHolder {
            public RelativeLayout frameLayout;
            public RelativeLayout tickLayout;
            public ImageView imageView;

            public ImageHolder(View v) {
                super(v);

                imageView = v.findViewById(R.id.gallery_image);
                frameLayout = v.findViewById(R.id.gallery_rl);
                tickLayout = v.findViewById(R.id.tick_rl);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
            ImageHolder holder = new ImageHolder(LayoutInflater.from(context).inflate(R.layout.gallery_item, parent, false));
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ImageHolder imageHolder = (ImageHolder) holder;

            // Makes each cell a square one third of the screen width, for example 1080 px / 3 =
            // 360 px per side.
            int w = displayMetrics.widthPixels / 3;
            RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(w, w);
            imageHolder.frameLayout.setLayoutParams(p);

            // The tick is set on every bind, so a recycled cell never keeps the state of the image
            // it showed before.
            if (isChosen(imagePaths.get(position))) {
                imageHolder.tickLayout.setVisibility(View.VISIBLE);
            } else {
                imageHolder.tickLayout.setVisibility(View.GONE);
            }

            // Load the image into the cell with a 500 ms transition
            Glide.with(context)
                    .load(imagePaths.get(position))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .into(imageHolder.imageView);

            // A fresh listener is given the holder on each bind, so it acts on the cell's current
            // binding.
            imageHolder.itemView.setOnClickListener(new ImageSelectionClick(this, imageHolder));

        }

        @Override
        public int getItemCount() {
            return imagePaths.size();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri selectedImage;
        switch (requestCode) {
            case 0:
                if (resultCode == RESULT_OK) {
                    selectedImage = Uri.fromFile(tempFile);
                    try {
                        MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                break;
            case 1:
                if (resultCode == RESULT_OK) {

                    Uri selectedImages;
                    // Each pick starts its own count and numbering from 00.png.
                    imageIndex = -1;
                    totalCount = 0;
                    doneCount = 0;

                    // ClipData is present when several items were picked; otherwise the single
                    // item comes back through getData.
                    ClipData clipData = data.getClipData();
                    if (clipData == null) {
                        selectedImages = data.getData();
                        Log.e("Hell", String.valueOf(selectedImages));
                        // A single pick leaves totalCount at 0 and shows no dialog, so
                        // onPostExecute moves on as soon as this one save ends.
                        new ImageSaveTask().execute(String.valueOf(selectedImages));
                    } else {
                        // The non-cancelable dialog blocks the screen until the last save finishes
                        // and onPostExecute dismisses it.
                        dialog = new Dialog(this);
                        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        dialog.setCancelable(false);
                        dialog.setContentView(R.layout.imageloader_dia);
                        ProgressBar progressBar = dialog.findViewById(R.id.prog);
                        progressBar.setVisibility(View.VISIBLE);
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        dialog.show();
                        // Set before any task starts; each onPostExecute runs later on the main
                        // thread and compares against this value.
                        totalCount = clipData.getItemCount();
                        for (int i = 0; i < clipData.getItemCount(); i++) {

                            selectedImage = data.getClipData().getItemAt(i).getUri();
                            new ImageSaveTask().execute(String.valueOf(selectedImage));
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        setContentView(R.layout.activity_select_images);
        context = this;

        // The database read and the choice between an ad and the views run 100 ms after the layout
        // is set.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mainDb = new MainDatabaseHelper(SelectImagesActivity.this);
                mainDb.openDatabase();
                db = mainDb.database;
                // Takes the count from the first row of the counter table, then stores that value
                // plus one.
                Cursor c = db.rawQuery("SELECT count FROM counter", null);
                c.moveToFirst();
                counter = c.getInt(0);
                Log.e("msg", counter + "");
                mainDb.insertCounter(counter + 1);
                c.close();
                // For example, the first visit reads 0 and builds the views directly, and a visit
                // that reads 2 shows the interstitial first.
                if (counter >= 2) {
                    AdManager.getInstance().showInterstitial(new SelectImagesLoadCallback(SelectImagesActivity.this));
                } else {
                    setupViews();
                }
            }
        }, 100);

    }

    /**
     * Decodes one picked URI, fits it inside 500 x 500 and saves it as the next numbered PNG in
     * VideoMaker/Images.
     */
    @SuppressLint("StaticFieldLeak")
    public class ImageSaveTask extends AsyncTask<String, String, String> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... uris) {
            Bitmap bitmap = null;
            // The index is incremented in the background, but AsyncTask.execute runs tasks one at
            // a time on a serial executor, so files are numbered in the order execute was called:
            // 00, 01, 02.
            imageIndex++;
            try {
                bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), Uri.parse(uris[0]));

                String extr = Environment.getExternalStorageDirectory().toString();
                File mFolder = new File(extr + "/VideoMaker/Images/");

                mFolder.mkdirs();
                // %02d pads to two digits, so index 7 gives 07.png while index 12 gives 12.png.
                File f = new File(mFolder, String.format("%02d", imageIndex) + ".png");

                FileOutputStream outputStream = new FileOutputStream(f);

                // Scales the image to fit the box while keeping its shape. For example, 1000 x 500
                // has a ratio of 2.0 and becomes 500 x 250. A 600 x 900 image has a ratio of about
                // 0.667 and becomes 333 x 500, because the cast truncates 333.3. A square image
                // has a ratio of 1.0 and stays 500 x 500.
                int targetWidth = 500;
                int targetHeight = 500;

                if (targetWidth > 0 && targetHeight > 0) {
                    float originalWidthByHeight = (float) bitmap.getWidth() / (float) bitmap.getHeight();
                    if (originalWidthByHeight > 1.0) {
                        if (targetWidth > 1.0f) {
                            targetHeight = (int) (targetWidth / originalWidthByHeight);
                        }
                    } else {
                        targetWidth = (int) (targetHeight * originalWidthByHeight);
                    }
                }
                bitmap = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);

                // PNG is lossless, so every pixel of the scaled bitmap is kept.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                outputStream.close();

            } catch (IOException e) {
                // After a failed save, onPostExecute still runs, so doneCount still advances
                // toward totalCount.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String image) {

            super.onPostExecute(image);

            doneCount++;
            Log.e("Hell",""+totalCount+" "+doneCount);
            // A single pick sends "1" as the count, since totalCount is 0 and the extra adds one.
            if (totalCount == 0) {
                Intent sendIntent = new Intent(context, MusicSelectActivity.class);

                sendIntent.putExtra("module", "1");
                sendIntent.putExtra("counts", "" + (totalCount + 1));

                startActivity(sendIntent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

            } else if (totalCount == doneCount) {
                // Reached only when the last multi-pick save finishes; with three items, the third
                // completion closes the dialog and passes "3".
                dialog.dismiss();

                Intent sendIntent = new Intent(context, MusicSelectActivity.class);

                sendIntent.putExtra("module", "1");
                sendIntent.putExtra("counts", "" + totalCount);

                startActivity(sendIntent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

            }
        }
    }

}
