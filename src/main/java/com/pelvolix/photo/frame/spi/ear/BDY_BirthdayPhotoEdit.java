/*
 * Runs the birthday photo editor screen. After a short delay it bumps a launch counter in a local
 * SQLite table, then either shows an interstitial ad or goes straight to initViews, which wires
 * every button. The frame image comes from a URL in the launch extras and is loaded by
 * BitmapLoadTask. A relation code in the same extras picks which frame strip adapter fills the
 * horizontal list and whether the photo-adding controls stay visible. Camera and gallery results
 * arrive in onActivityResult and land in the movable photo view, while text and stickers are
 * layered on canvasFrame. The done button renders canvasFrame to a JPEG and hands its path to a
 * next screen chosen by the same relation code.
 */
package com.pelvolix.photo.frame.spi.ear;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.frame.ui.AdManager;
import app.frame.ui.BirthdayEditMenuClick;
import app.frame.ui.BitmapCaptureClick;
import app.frame.ui.DialogDismissClick;
import app.frame.ui.FontSpinnerListener;
import app.frame.ui.MainDatabaseHelper;
import app.frame.ui.NameInputDialogClick;
import app.frame.ui.PhotoEditAdCallback;
import app.frame.ui.TransformTouchListener;
import app.birthday.frame.ui.FontAdapter;
import app.birthday.frame.ui.PhotoCardAdapter;
import app.birthday.frame.ui.PhotoViewAdapter;
import app.frame.adapter.HusbandStripAdapter;
import com.birthday.song.photo.cake.frame.frames.UncleStripAdapter;
import com.birthday.song.photo.cake.frame.frames.GrandMotherStripAdapter;
import app.frame.adapter.CakeStripAdapter;
import app.frame.adapter.SisterInLawStripAdapter;
import app.frame.adapter.FianceeStripAdapter;
import app.frame.adapter.SonStripAdapter;
import app.frame.adapter.BrotherInLawStripAdapter;
import app.frame.adapter.NephewStripAdapter;
import app.frame.adapter.DaughterStripAdapter;
import app.frame.adapter.NieceStripAdapter;
import app.frame.adapter.FatherStripAdapter;
import app.frame.adapter.FatherInLawStripAdapter;
import app.frame.adapter.SisterStripAdapter;
import app.frame.adapter.FianceStripAdapter;
import com.birthday.song.photo.cake.frame.frames.FriendStripAdapter;
import com.birthday.song.photo.cake.frame.frames.GrandFatherStripAdapter;
import app.frame.adapter.AllRelationsStripAdapter;
import app.frame.adapter.NameCakeStripAdapter;
import app.frame.adapter.AuntyStripAdapter;
import app.frame.adapter.BrotherStripAdapter;
import app.frame.adapter.MotherStripAdapter;
import app.frame.adapter.MotherInLawStripAdapter;
import com.birthday.song.photo.cake.frame.frames.WifeStripAdapter;
import app.sticker.StickerTabFragment;
import app.sticker.StickerView;
import h.f.b.b.b.m.BitmapHolder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Fields are public and several listener classes receive this activity in their constructors;
 * every view field stays null until initViews assigns it.
 */
public class BDY_BirthdayPhotoEdit extends AppCompatActivity {

    public ImageButton homeButton;
    public ImageButton doneButton;
    public ImageButton cameraButton;
    public ImageButton galleryButton;
    public ImageButton frameButton;
    public ImageButton textButton;
    public ImageButton stickerButton;
    public LinearLayout frameLayout;
    public ImageView frameImage;
    public ImageView galleryImage;
    public FrameLayout canvasFrame;
    /**
     * Holds the last decoded camera or gallery photo until the done button replaces it with the
     * drawing-cache bitmap of canvasFrame.
     */
    public Bitmap photoBitmap;
    public RecyclerView frameRecycler;
    public RecyclerView.LayoutManager layoutManager;
    /**
     * 0 while menuLayout is hidden, 1 while it is shown; both the frame button and loadPhotoUrl
     * flip it, so they stay in step only through this field.
     */
    public int menuState = 0;
    /**
     * Target file the camera writes into; it is set before the capture intent starts and read back
     * in onActivityResult for request code 0, so it must still hold that file when the result
     * arrives.
     */
    public File cameraFile = null;
    /**
     * After the done button this is the same bitmap object as photoBitmap: the canvas drawing
     * cache that is compressed to JPEG.
     */
    public Bitmap exportBitmap;
    /**
     * Public and static, so it outlives this activity's finish(); each save replaces it with the
     * same fixed path.
     */
    public static File savedImageFile;
    public TextView titleView;
    public InputStream inputStream;

    public LinearLayout menuLayout;
    public ProgressBar progressBar;
    public LinearLayout addImageLayout;
    public LinearLayout addCameraLayout;
    /**
     * File names listed under the fonts asset folder, in the order the asset manager returns them;
     * the text dialog's FontAdapter is built from this array.
     */
    public String[] fontNames = null;
    public FontAdapter fontAdapter;
    /**
     * Input view of the most recently opened text dialog; each opening reassigns it, so code
     * reading it later sees the current dialog's view.
     */
    public TextView inputText;
    public RelativeLayout editLayout;
    /**
     * Every StickerView added by addStickerView, in the order added; static, and replaced by an
     * empty list on each initViews call.
     */
    public static ArrayList<View> layers;
    /**
     * The sticker currently in edit mode, or null before the first sticker; switching to a new
     * sticker or tapping the background takes it out of edit mode.
     */
    public StickerView activeSticker;
    public int accentColor;
    public Bitmap overlayBitmap;
    public int stickerState = 0; // sticker panel toggle state
    public String[] bdayAssets = null;
    public String[] cakeAssets = null;
    public String[] numberAssets = null;
    public String[] textAssets = null;
    public MainDatabaseHelper dbHelper;
    public SQLiteDatabase database;
    /**
     * Launch count as read from the counter table, before the increment is stored.
     */
    public int counter;
    public LinearLayout stickerLayout;

    /**
     * The operation listener of each added sticker: its editor and its view, for select and
     * delete.
     */
    public static class StickerListener implements StickerView.OperationListener {
        public final BDY_BirthdayPhotoEdit activity;
        public final StickerView stickerView;

        public StickerListener(BDY_BirthdayPhotoEdit activity, StickerView stickerView) {
            this.activity = activity;
            this.stickerView = stickerView;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        setContentView(R.layout.activity_bdy__birthday_photo_edit);
        // The database work and the ad-or-init choice run 100 ms later through a Handler on the
        // main thread, so until then the layout is on screen with no listeners attached.
        new Handler().postDelayed(() -> {
            dbHelper = new MainDatabaseHelper(BDY_BirthdayPhotoEdit.this);
            dbHelper.openDatabase();
            database = dbHelper.database;
            // Reads the count column of the counter table; getInt(0) needs the cursor on a row,
            // which moveToFirst provides when the table has one.
            Cursor cursor = database.rawQuery("SELECT count FROM counter", null);
            cursor.moveToFirst();
            counter = cursor.getInt(0);
            Log.d("msg", counter + "");

            // The count is read before this call, so the check below sees the old value. For
            // example, counter 1 stores 2 and still takes the else branch.
            dbHelper.insertCounter(counter + 1);
            cursor.close();
            // On this branch initViews is not called here; the activity is handed to
            // PhotoEditAdCallback, and the buttons stay unwired until initViews runs.
            if (counter >= 2) {
                AdManager.getInstance().showInterstitial(new PhotoEditAdCallback(BDY_BirthdayPhotoEdit.this));
            } else
                initViews();
        }, 100);
    }

    /**
     * Builds a file in the app's external Pictures folder. The prefix is JPEG_ plus a
     * yyyyMMdd_HHmmss timestamp and an underscore; createTempFile appends generated digits and
     * .jpg, so two captures in the same second still get distinct names.
     */
    public static File createImageFile(BDY_BirthdayPhotoEdit bdyBirthdayPhotoEdit) throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = bdyBirthdayPhotoEdit.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return File.createTempFile(imageFileName, ".jpg", storageDir);
    }

    /**
     * Binds views and listeners. It must run after setContentView and before any listener, adapter
     * or BitmapLoadTask touches the view fields, since those are null until here.
     */
    public void initViews() {
        homeButton = findViewById(R.id.btnhome);
        doneButton = findViewById(R.id.btndone);
        cameraButton = findViewById(R.id.btncamera);
        galleryButton = findViewById(R.id.btngellary);
        frameButton = findViewById(R.id.btnframe);
        textButton = findViewById(R.id.btntext);
        stickerButton = findViewById(R.id.btnsticker);
        frameImage = findViewById(R.id.imgframe);
        galleryImage = findViewById(R.id.imggellary);
        canvasFrame = findViewById(R.id.frame);
        frameRecycler = findViewById(R.id.recycler_viewfr);
        titleView = findViewById(R.id.txttitile);
        menuLayout = findViewById(R.id.li);
        progressBar = findViewById(R.id.pros);
        addImageLayout = findViewById(R.id.addimg);
        addCameraLayout = findViewById(R.id.addimgcam);
        editLayout = findViewById(R.id.rledit);

        // The bar starts hidden here and is shown again by each BitmapLoadTask constructor while a
        // frame downloads.
        progressBar.setVisibility(View.GONE);

        layers = new ArrayList<View>();
        // Tapping the empty edit area, the photo or the canvas ends editing of the active sticker,
        // so leaving edit mode needs no separate button.
        editLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (activeSticker != null) {
                    activeSticker.setInEdit(false);
                }
            }
        });
        galleryImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (activeSticker != null) {
                    activeSticker.setInEdit(false);
                }
            }
        });
        canvasFrame.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (activeSticker != null) {
                    activeSticker.setInEdit(false);
                }
            }
        });
        /*
         * get correct frame from previous activity
         * */
        Bundle bundle = getIntent().getExtras();
        // Position carries the frame image address and Name the relation code; getExtras returns
        // null when the intent has no extras, so a launch without them fails on this line.
        String position = bundle.getString("Position");
        final String details = bundle.getString("Name");
        try {
            // If listing throws, the arrays stay null and the Arrays.asList calls below throw
            // NullPointerException, so these asset folders must exist in the package.
            bdayAssets = getAssets().list("bday");
            cakeAssets = getAssets().list("cakes");
            numberAssets = getAssets().list("number");
            textAssets = getAssets().list("text");
        } catch (IOException e) {
            e.printStackTrace();
        }
        List<String> bdayList = new ArrayList<String>(Arrays.asList(bdayAssets));
        List<String> cakeList = new ArrayList<String>(Arrays.asList(cakeAssets));
        List<String> numberList = new ArrayList<String>(Arrays.asList(numberAssets));
        List<String> textList = new ArrayList<String>(Arrays.asList(textAssets));


        Resources resources = this.getApplicationContext().getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        int width = metrics.widthPixels;
        // Resolves colorAccent to an ARGB int once, so later code reads a plain value instead of
        // going through resources.
        accentColor = ContextCompat.getColor(this, R.color.colorAccent);
        try {
            fontNames = getAssets().list("fonts");
        } catch (IOException e) {
            e.printStackTrace();
        }
        List<String> fontList = new ArrayList<String>(Arrays.asList(fontNames));

        //get image from correct url
        new BitmapLoadTask(frameImage).execute(position);
        frameRecycler.setHasFixedSize(true);
        // Horizontal, non-reversed layout for the frame strip; setHasFixedSize tells the
        // RecyclerView that adapter content changes do not change its own size.
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        frameRecycler.setLayoutManager(layoutManager);
        // frame fetch code here
        Log.e("abc", details);
        // Maps the relation code to an adapter index. Indices do not follow the codes' order: f2
        // gives 15 and cake1 gives 3. A code not listed gives -1, which the next switch ignores,
        // leaving the strip empty and both photo controls visible.
        int frameIndex;
        // details must not be null here, since a switch on a null String throws
        // NullPointerException.
        switch (details) {
            case "c10":
                frameIndex = 1;
                break;
            case "c1":
                frameIndex = 0;
                break;
            case "f1":
                frameIndex = 2;
                break;
            case "f2":
                frameIndex = 15;
                break;
            case "a1":
                frameIndex = 4;
                break;
            case "gm1":
                frameIndex = 5;
                break;
            case "gf1":
                frameIndex = 6;
                break;
            case "u1":
                frameIndex = 7;
                break;
            case "b1":
                frameIndex = 8;
                break;
            case "bil1":
                frameIndex = 9;
                break;
            case "D1":
                frameIndex = 10;
                break;
            case "fil1":
                frameIndex = 11;
                break;
            case "fr1":
                frameIndex = 12;
                break;
            case "m1":
                frameIndex = 13;
                break;
            case "mil1":
                frameIndex = 14;
                break;
            case "Sister1":
                frameIndex = 16;
                break;
            case "sil1":
                frameIndex = 17;
                break;
            case "S1":
                frameIndex = 18;
                break;
            case "fi1":
                frameIndex = 19;
                break;
            case "Fiancee1":
                frameIndex = 20;
                break;
            case "h1":
                frameIndex = 21;
                break;
            case "ne1":
                frameIndex = 22;
                break;
            case "ni1":
                frameIndex = 23;
                break;
            case "w1":
                frameIndex = 24;
                break;
            case "i1":
                frameIndex = 25;
                break;
            case "cake1":
                frameIndex = 3;
                break;
            default:
                frameIndex = -1;
                break;
        }
        // Only indices 0 to 2, from codes c1, c10 and f1, keep the gallery and camera add
        // controls. Every other index also hides both; for example, a1 gives 4, which sets
        // AuntyStripAdapter and leaves no way to add a photo.
        switch (frameIndex) {
            case 0:
                frameRecycler.setAdapter(new PhotoViewAdapter(this));
                break;
            case 1:
                frameRecycler.setAdapter(new NameCakeStripAdapter(this));
                break;
            case 2:
                frameRecycler.setAdapter(new PhotoCardAdapter(this));
                break;
            case 3:
                frameRecycler.setAdapter(new CakeStripAdapter(this));
                addImageLayout.setVisibility(View.GONE);
                addCameraLayout.setVisibility(View.GONE);
                break;
            case 4:
                frameRecycler.setAdapter(new AuntyStripAdapter(this));
                addImageLayout.setVisibility(View.GONE);
                addCameraLayout.setVisibility(View.GONE);
                break;
            case 5:
                frameRecycler.setAdapter(new GrandMotherStripAdapter(this));
                addImageLayout.setVisibility(View.GONE);
                addCameraLayout.setVisibility(View.GONE);
                break;
            case 6:
                frameRecycler.setAdapter(new GrandFatherStripAdapter(this));
                addImageLayout.setVisibility(View.GONE);
                addCameraLayout.setVisibility(View.GONE);
                break;
            case 7:
                frameRecycler.setAdapter(new UncleStripAdapter(this));
                addImageLayout.setVisibility(View.GONE);
                addCameraLayout.setVisibility(View.GONE);
                break;
            case 8:
                frameRecycler.setAdapter(new BrotherStripAdapter(this));
                addImageLayout.setVisibility(View.GONE);
                addCameraLayout.setVisibility(View.GONE);
                break;
            case 9:
                frameRecycler.setAdapter(new BrotherInLawStripAdapter(this));
                addImageLayout.setVisibility(View.GONE);
                addCameraLayout.setVisibility(View.GONE);
                break;
            case 10:
                frameRecycler.setAdapter(new DaughterStripAdapter(this));
                addImageLayout.setVisibility(View.GONE);
                addCameraLayout.setVisibility(View.GONE);
                break;
            case 11:
                frameRecycler.setAdapter(new FatherInLawStripAdapter(this));
                addImageLayout.setVisibility(View.GONE);
                addCameraLayout.setVisibility(View.GONE);
                break;
            case 12:
                frameRecycler.setAdapter(new FriendStripAdapter(this));
                addImageLayout.setVisibility(View.GONE);
                addCameraLayout.setVisibility(View.GONE);
                break;
            case 13:
                frameRecycler.setAdapter(new MotherStripAdapter(this));
                addImageLayout.setVisibility(View.GONE);
                addCameraLayout.setVisibility(View.GONE);
                break;
            case 14:
                frameRecycler.setAdapter(new MotherInLawStripAdapter(this));
                addImageLayout.setVisibility(View.GONE);
                addCameraLayout.setVisibility(View.GONE);
                break;
            case 15:
                frameRecycler.setAdapter(new FatherStripAdapter(this));
                addImageLayout.setVisibility(View.GONE);
                addCameraLayout.setVisibility(View.GONE);
                break;
            case 16:
                frameRecycler.setAdapter(new SisterStripAdapter(this));
                addImageLayout.setVisibility(View.GONE);
                addCameraLayout.setVisibility(View.GONE);
                break;
            case 17:
                frameRecycler.setAdapter(new SisterInLawStripAdapter(this));
                addImageLayout.setVisibility(View.GONE);
                addCameraLayout.setVisibility(View.GONE);
                break;
            case 18:
                frameRecycler.setAdapter(new SonStripAdapter(this));
                addImageLayout.setVisibility(View.GONE);
                addCameraLayout.setVisibility(View.GONE);
                break;
            case 19:
                frameRecycler.setAdapter(new FianceStripAdapter(this));
                addImageLayout.setVisibility(View.GONE);
                addCameraLayout.setVisibility(View.GONE);
                break;
            case 20:
                frameRecycler.setAdapter(new FianceeStripAdapter(this));
                addImageLayout.setVisibility(View.GONE);
                addCameraLayout.setVisibility(View.GONE);
                break;
            case 21:
                frameRecycler.setAdapter(new HusbandStripAdapter(this));
                addImageLayout.setVisibility(View.GONE);
                addCameraLayout.setVisibility(View.GONE);
                break;
            case 22:
                frameRecycler.setAdapter(new NephewStripAdapter(this));
                addImageLayout.setVisibility(View.GONE);
                addCameraLayout.setVisibility(View.GONE);
                break;
            case 23:
                frameRecycler.setAdapter(new NieceStripAdapter(this));
                addImageLayout.setVisibility(View.GONE);
                addCameraLayout.setVisibility(View.GONE);
                break;
            case 24:
                frameRecycler.setAdapter(new WifeStripAdapter(this));
                addImageLayout.setVisibility(View.GONE);
                addCameraLayout.setVisibility(View.GONE);
                break;
            case 25:
                frameRecycler.setAdapter(new AllRelationsStripAdapter(this));
                addImageLayout.setVisibility(View.GONE);
                addCameraLayout.setVisibility(View.GONE);
                break;
        }
        // home button closes the editor
        homeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        //camera capture
        cameraButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // From Lollipop on, the photo goes to a private temp file shared through
                // FileProvider under this authority. Older versions pass a plain file URI to a
                // fixed temp.jpg in the storage root. Both use request code 0, which
                // onActivityResult reads back through cameraFile.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The capture starts only when some app can handle image capture; otherwise
                    // the click does nothing.
                    if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                        try {
                            // An IOException leaves cameraFile unchanged, so when no earlier file
                            // is held, the null check below skips the capture.
                            cameraFile = createImageFile(BDY_BirthdayPhotoEdit.this);
                        } catch (IOException ex) {
                        }
                        if (cameraFile != null) {
                            Uri fileUri = FileProvider.getUriForFile(BDY_BirthdayPhotoEdit.this, "com.birthday.song.photo.cake.frame", cameraFile);
                            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                            startActivityForResult(takePictureIntent, 0);
                        }
                    }
                } else {
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    cameraFile = new File(Environment.getExternalStorageDirectory(), "temp.jpg");
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
                    startActivityForResult(cameraIntent, 0);
                }
            }
        });

        //gallery image capture
        galleryButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Request code 1 routes the result to the gallery branch of onActivityResult,
                // which reads the picked URI from the result intent.
                Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(galleryIntent, 1);
            }
        });

        //menu-frame viewing
        frameButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (menuState == 0) {
                    menuLayout.setVisibility(View.VISIBLE);
                    menuState = 1;
                } else {
                    menuLayout.setVisibility(View.GONE);
                    menuState = 0;
                }
            }
        });

        doneButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Takes the active sticker out of edit mode before the canvas is drawn, so the
                // capture shows it in its normal state.
                if (activeSticker != null) {
                    activeSticker.setInEdit(false);
                }
                // canvas store to bitmap
                canvasFrame.setDrawingCacheEnabled(true);
                canvasFrame.buildDrawingCache();
                exportBitmap = photoBitmap = canvasFrame.getDrawingCache();
                // store finish birthday image
                File dirName = Environment.getExternalStorageDirectory();
                // mkdirs only matters when the storage root is missing; its result is ignored, and
                // a failure surfaces when the stream opens below.
                dirName.mkdirs();
                //Create a name for the saved image
                savedImageFile = new File(dirName, "Image.jpg");
                //Remove a previous image
                if (savedImageFile.exists()) savedImageFile.delete();
                try {
                    FileOutputStream out = new FileOutputStream(savedImageFile);
                    //Save the screenshot to the file
                    exportBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    out.flush();
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Without the file there is nothing to show or share on the next screen.
                    Toast.makeText(BDY_BirthdayPhotoEdit.this, "Sorry file not created.", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent i = new Intent(BDY_BirthdayPhotoEdit.this, BDY_SaveImage.class);
                // A frame from a wish relation (any code but the cake and photo frames' ones) is
                // shown, saved and shared by SaveImageWishes.
                if (!details.matches("c10|c1|f1|cake1")) i.setClass(BDY_BirthdayPhotoEdit.this, SaveImageWishes.class);
                // Every listed code does the same thing: it passes the file path as path1, opens
                // the chosen screen with a fade and finishes this one. A code outside the list
                // starts nothing, so the JPEG is written but the editor stays open.
                switch (details) {
                    case "c10":
                        i.putExtra("path1", savedImageFile.getAbsolutePath());
                        startActivity(i);
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        finish();
                        break;
                    case "c1":
                        i.putExtra("path1", savedImageFile.getAbsolutePath());
                        startActivity(i);
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        finish();
                        break;
                    case "f1":
                        i.putExtra("path1", savedImageFile.getAbsolutePath());
                        startActivity(i);
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        finish();
                        break;
                    case "f2":
                        i.putExtra("path1", savedImageFile.getAbsolutePath());
                        startActivity(i);
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        finish();
                        break;
                    case "a1":
                        i.putExtra("path1", savedImageFile.getAbsolutePath());
                        startActivity(i);
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        finish();
                        break;
                    case "gm1":
                        i.putExtra("path1", savedImageFile.getAbsolutePath());
                        startActivity(i);
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        finish();
                        break;
                    case "gf1":
                        i.putExtra("path1", savedImageFile.getAbsolutePath());
                        startActivity(i);
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        finish();
                        break;
                    case "u1":
                        i.putExtra("path1", savedImageFile.getAbsolutePath());
                        startActivity(i);
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        finish();
                        break;
                    case "b1":
                        i.putExtra("path1", savedImageFile.getAbsolutePath());
                        startActivity(i);
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        finish();
                        break;
                    case "bil1":
                        i.putExtra("path1", savedImageFile.getAbsolutePath());
                        startActivity(i);
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        finish();
                        break;
                    case "D1":
                        i.putExtra("path1", savedImageFile.getAbsolutePath());
                        startActivity(i);
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        finish();
                        break;
                    case "fil1":
                        i.putExtra("path1", savedImageFile.getAbsolutePath());
                        startActivity(i);
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        finish();
                        break;
                    case "fr1":
                        i.putExtra("path1", savedImageFile.getAbsolutePath());
                        startActivity(i);
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        finish();
                        break;
                    case "m1":
                        i.putExtra("path1", savedImageFile.getAbsolutePath());
                        startActivity(i);
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        finish();
                        break;
                    case "mil1":
                        i.putExtra("path1", savedImageFile.getAbsolutePath());
                        startActivity(i);
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        finish();
                        break;
                    case "Sister1":
                        i.putExtra("path1", savedImageFile.getAbsolutePath());
                        startActivity(i);
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        finish();
                        break;
                    case "sil1":
                        i.putExtra("path1", savedImageFile.getAbsolutePath());
                        startActivity(i);
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        finish();
                        break;
                    case "S1":
                        i.putExtra("path1", savedImageFile.getAbsolutePath());
                        startActivity(i);
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        finish();
                        break;
                    case "fi1":
                        i.putExtra("path1", savedImageFile.getAbsolutePath());
                        startActivity(i);
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        finish();
                        break;
                    case "Fiancee1":
                        i.putExtra("path1", savedImageFile.getAbsolutePath());
                        startActivity(i);
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        finish();
                        break;
                    case "h1":
                        i.putExtra("path1", savedImageFile.getAbsolutePath());
                        startActivity(i);
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        finish();
                        break;
                    case "ne1":
                        i.putExtra("path1", savedImageFile.getAbsolutePath());
                        startActivity(i);
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        finish();
                        break;
                    case "ni1":
                        i.putExtra("path1", savedImageFile.getAbsolutePath());
                        startActivity(i);
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        finish();
                        break;
                    case "w1":
                        i.putExtra("path1", savedImageFile.getAbsolutePath());
                        startActivity(i);
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        finish();
                        break;
                    case "i1":
                        i.putExtra("path1", savedImageFile.getAbsolutePath());
                        startActivity(i);
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        finish();
                        break;
                    case "cake1":
                        i.putExtra("path1", savedImageFile.getAbsolutePath());
                        startActivity(i);
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        finish();
                        break;
                }
            }
        });
        // Each click builds a new full-screen dialog with a transparent window background. The
        // input view, font spinner and buttons get listener objects that receive this activity,
        // and the save and close buttons also get the dialog itself.
        textButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Dialog dialog = new Dialog(BDY_BirthdayPhotoEdit.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.bdy_custom_textdialog);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                inputText = dialog.findViewById(R.id.input);
                Spinner spinner = dialog.findViewById(R.id.spinnerfontstyle);
                ImageButton save = dialog.findViewById(R.id.save);
                ImageButton backbutton = dialog.findViewById(R.id.btnclose);
                ImageButton bgcolor = dialog.findViewById(R.id.btncolor);
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // A fresh FontAdapter over fontNames is made for each dialog, so the spinner lists
                // the fonts asset folder in array order.
                fontAdapter = new FontAdapter(BDY_BirthdayPhotoEdit.this, fontNames);
                spinner.setAdapter(fontAdapter);
                inputText.setOnClickListener(new NameInputDialogClick(BDY_BirthdayPhotoEdit.this));
                backbutton.setOnClickListener(new DialogDismissClick(BDY_BirthdayPhotoEdit.this, dialog));
                bgcolor.setOnClickListener(new BirthdayEditMenuClick(BDY_BirthdayPhotoEdit.this));
                spinner.setOnItemSelectedListener(new FontSpinnerListener(BDY_BirthdayPhotoEdit.this));
                save.setOnClickListener(new BitmapCaptureClick(BDY_BirthdayPhotoEdit.this, dialog));
                dialog.show();
            }
        });

        stickerButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // stickerState flips the container between visible (1) and gone (0) on alternate
                // clicks.
                LinearLayout frameLayout = findViewById(R.id.fragment_container);

                if (stickerState != 1) {
                    frameLayout.setVisibility(View.VISIBLE);
                    stickerState = 1;
                } else {
                    frameLayout.setVisibility(View.GONE);
                    stickerState = 0;
                }
                // Every click, whether it shows or hides the panel, commits another
                // StickerTabFragment into fragment_container.
                FragmentManager fragmentManager = getSupportFragmentManager();
                StickerTabFragment stickerTabFragment = new StickerTabFragment();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.add(R.id.fragment_container, stickerTabFragment);
                fragmentTransaction.commit();
            }
        });
    }

    /**
     * Places the bitmap held in BitmapHolder.bitmap on the canvas as a new sticker. It needs
     * initViews to have run, since canvasFrame and layers are assigned there. The previous active
     * sticker leaves edit mode before the new one becomes activeSticker and enters it.
     */
    public final void addStickerView() {
        final StickerView stickerView = new StickerView(this);
        stickerView.setBitmap(BitmapHolder.bitmap);
        stickerView.setOperationListener(new StickerListener(this, stickerView));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Adding the sticker to canvasFrame puts it on top of the photo and frame, so the done
        // button's capture includes it.
        canvasFrame.addView(stickerView, params);
        layers.add(stickerView);
        if (activeSticker != null) {
            activeSticker.setInEdit(false);
        }
        activeSticker = stickerView;
        stickerView.setInEdit(true);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == RESULT_OK) {
            // The camera result is read from cameraFile, not from data, because EXTRA_OUTPUT told
            // the camera to write the photo into that file.
            Uri path = Uri.fromFile(cameraFile);
            try {
                photoBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), path);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // If decoding throws, photoBitmap keeps its earlier value, and that value is shown
            // again.
            galleryImage.setImageBitmap(photoBitmap);
            galleryImage.setOnTouchListener(new TransformTouchListener());
        }
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // This branch needs a non-null data intent; ACTION_PICK returns the chosen image's
            // content URI through getData.
            Uri path = data.getData();
            try {
                photoBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), path);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            galleryImage.setImageBitmap(photoBitmap);
            galleryImage.setOnTouchListener(new TransformTouchListener());
        }
    }

    @Override
    public void onBackPressed() {
        // Calling finish() without super still closes the editor; no other back handling runs.
        finish();
    }

    //load photo from url to imageview
    public void loadPhotoUrl(String url) {
        // Loads the frame at url and flips the menu the same way the frame button does, so a call
        // while the menu is open (menuState 1) closes it, and a call while it is closed opens it.
        new BitmapLoadTask(frameImage).execute(url);
        if (menuState == 0) {
            menuLayout.setVisibility(View.VISIBLE);
            menuState = 1;
        } else {
            menuLayout.setVisibility(View.GONE);
            menuState = 0;
        }
    }

    // loads a bitmap from a url into an image view
    public class BitmapLoadTask extends AsyncTask<String, Integer, Bitmap> {
        /**
         * Image view that receives the decoded bitmap; the task is an inner class so it can reach
         * progressBar on the activity.
         */
        public ImageView imageTarget;

        /**
         * Shows the shared progress bar as soon as the task is built, so the task must be created
         * on the UI thread after initViews has assigned progressBar.
         */
        public BitmapLoadTask(ImageView imageView) {
            imageTarget = imageView;
            progressBar.setVisibility(View.VISIBLE);
        }
        @Override
        public Bitmap doInBackground(String... params) {
            Bitmap bitmap = null;
            try {
                // Only params[0] is used. Any failure in building the URL, opening the stream or
                // decoding it is logged and leaves bitmap null.
                URL url = new URL(params[0]);
                bitmap = BitmapFactory.decodeStream(url.openStream());
            } catch (Exception exception) {
                Log.e("Error Message", exception.getMessage());
                exception.printStackTrace();
            }
            return bitmap;
        }
        @Override
        public void onPostExecute(Bitmap result) {
            // Runs on the UI thread; a null result clears the image view instead of keeping the
            // previous frame.
            progressBar.setVisibility(View.GONE);
            imageTarget.setImageBitmap(result);
        }
    }
}
