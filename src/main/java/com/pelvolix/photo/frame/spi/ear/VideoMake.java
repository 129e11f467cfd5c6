/*
 * Builds a square slideshow video from a set of images, plays it back and offers sharing and an
 * in-app purchase to drop the watermark. onCreate opens the database, bumps a stored launch
 * counter and either shows an interstitial or calls initViews. initViews sets up the player and
 * dialogs, then gathers slides. When module is "1" it uses already-saved numbered PNGs; otherwise
 * loadNextImage and ImageLoadTask save each image in a sequential chain. Once slides are
 * collected, the code column of the purchase table picks renderWatermarked or renderPlain. Each
 * renderer encodes to the same output path and hands that file to the player when done.
 */
package com.pelvolix.photo.frame.spi.ear;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.ads.NativeAdLayout;
import com.google.android.exoplayer2.ui.PlayerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.slideshow.engine.Timeline;
import com.slideshow.engine.slide.ImageSlide;
import com.slideshow.engine.slide.Slide;
import com.slideshow.engine.slide.SlideShow;
import com.slideshow.engine.builder.VideoBuilder;
import com.slideshow.engine.overlay.OverlayConfig;
import com.slideshow.engine.frame.ColorFrame;
import com.slideshow.engine.frame.ImageLayer;
import com.slideshow.engine.frame.Transition;
import com.tracking.core.events.Tracker;

import app.frame.ui.AdCallback;
import app.frame.ui.AdManager;
import app.frame.ui.LoadingDialog;
import app.frame.ui.MainDatabaseHelper;
import app.frame.ui.PurchaseListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Implements PurchasesUpdatedListener so the billing client built in the watermark dialog reports
 * results back to onPurchasesUpdated on this activity.
 */
public class VideoMake extends AppCompatActivity implements PurchasesUpdatedListener {
 public MainDatabaseHelper dbHelper;
 public SQLiteDatabase database;
 public Context context;
 public String module;
 public String counts;
 public PlayerView playerView;
 public LinearLayout playerLayout;
 public NativeAdLayout nativeAdLayout;
 public ExoPlayer player;
 public List<Slide> slides;
 /**
  * Value read from the counter table at startup, before it is incremented; 0 or 1 lets initViews
  * run directly, while 2 or more routes through the interstitial instead.
  */
 public int counter;
 public BillingClient billingClient;
 /**
  * Set to 1 after a successful purchase and written through dbHelper; the render choice itself
  * reads the purchase table, not this field.
  */
 public int purchased=0;
 public ProgressDialog progressDialog;
 public LoadingDialog loadingDialog;
 public List<String> features=new ArrayList<>();
 public DefaultDataSourceFactory dataSourceFactory;
 public List<String> extras=new ArrayList<>();
 @Override
 public void onCreate(Bundle savedInstanceState) {

  super.onCreate(savedInstanceState);
  // Full screen is requested before setContentView so the layout is inflated without the status
  // bar.
  getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
  overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
  setContentView(R.layout.activity_video_make);
  // The 100 delay defers database setup and view initialisation until after onCreate has returned;
  // database is assigned here, and initViews and loadNextImage rely on it being set first.
  new Handler().postDelayed(new Runnable() {
   public void run() {
    dbHelper = new MainDatabaseHelper(VideoMake.this);
    dbHelper.openDatabase();
    database = dbHelper.database;
    Cursor cursor = database.rawQuery("SELECT count FROM counter", null);
    // Only the first row of counter is read; the incremented value is stored back, so a counter of
    // 1 becomes 2 and the next launch takes the interstitial branch.
    cursor.moveToFirst();
    counter=cursor.getInt(0);
    Log.e("msg", counter + "");
    dbHelper.insertCounter(counter+1);

    // On this branch initViews is not called here, so none of the views, player or dialogs exist
    // until something else calls it.
    if(counter>=2){
     AdManager.getInstance().showInterstitial( new AdCallback(VideoMake.this));
    }
    else {
     initViews();
    }
   }
  }, 100);
 }


 /**
  * Absolute paths of the numbered PNGs that became slides, in slide order; a failed image in the
  * loader leaves no entry.
  */
 public ArrayList<String> imagePaths = new ArrayList<>();



 @SuppressLint("ResourceType")
 public void renderWatermarked(SlideShow slideShow) {
  // Swaps the indeterminate loading dialog for the horizontal progress dialog that onProgress
  // drives as a percentage.
  loadingDialog.dismiss();
  progressDialog.show();
  Timeline timeline = buildTimeline(slideShow);
  VideoBuilder.Callback callback = new VideoBuilder.Callback() {
   // The path parsed here must match outputPath set below and the file shared from the share
   // button, or playback and sharing point at a different file.
   public void onComplete(boolean result) {
    progressDialog.dismiss();
    playerView.setVisibility(View.VISIBLE);
    Tracker tracker = new Tracker();
    tracker.send();
    MediaSource videoSource = new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse("storage/emulated/0/"+getResources().getString(R.string.app_name)+"/Birthday Video/"+name+".mp4"));
    player.prepare(videoSource);

    // After encoding, the intermediate PNGs under VideoMaker/Images are removed; listFiles can
    // return null, hence the check, and only direct children of that folder are deleted.
    String targetPath=Environment.getExternalStorageDirectory().toString();
    File targetDir = new File(targetPath, "/VideoMaker/" + "Images");
    if (targetDir.isDirectory()) {
     File[] children = targetDir.listFiles();
     if (children != null) {
      for (File child : children) {
       child.delete();
      }
     }
    }

   }

   public void onProgress(int progress, int maxProgress) {
    // Scales to 0–100, e.g. progress 30 of maxProgress 120 gives round(3000 / 120) = 25.
    progressDialog.setProgress(Math.round(progress * 100.0F / maxProgress));
   }
  };
  String path = "storage/emulated/0/" + this.getResources().getString(R.string.app_name)+"/Birthday Video/" + name + ".mp4";
  VideoBuilder encoder = new VideoBuilder(context);
  // Both renderers set the same width, height, fps, key-frame interval and duration, so a change
  // to one usually needs the same change in the other.
  encoder.width = 720;
  encoder.height = 720;
  encoder.duration = 3600000;
  encoder.fps = 24;
  encoder.keyFrameInterval = 30;
  encoder.outputPath = path;
  encoder.hasAudio = true;
  OverlayConfig overlay = new OverlayConfig();
  overlay.setTimeline(timeline);
  encoder.overlay = overlay;
  // The watermark is added only if the drawable decodes; a null bitmap yields the same output as
  // renderPlain.
  Bitmap watermark = BitmapFactory.decodeResource(getResources(), R.drawable.ic3);
  if (watermark != null) {
   int width = 250;
   int height = 80;
   // With width 250 and height 80 on a 720 frame this is RectF(0, 640, 250, 720), a strip in the
   // bottom-left corner.
   RectF rectF = new RectF(0,(720-height ),width,720 );
   // Any existing layer that is not an ImageLayer is replaced so the cast on the next line cannot
   // fail.
   if (overlay.layer == null || !(overlay.layer instanceof ImageLayer)) {
    overlay.layer = new ImageLayer();
   }
   ((ImageLayer) overlay.layer).setImage(watermark, rectF, 1F);
   Rect clip = overlay.clipRect;
   // The clip rectangle is applied only when it exists and has a positive width; otherwise the
   // layer keeps its default bounds.
   if (clip != null && clip.width()>0) {
    overlay.layer.setBounds(clip.left, clip.top, clip.right, clip.bottom);
   }
  }
  encoder.audioPath = songPath;
  encoder.build(callback);
 }
 public void renderPlain(SlideShow slideShow) {
  loadingDialog.dismiss();
  progressDialog.show();
  Timeline timeline = buildTimeline(slideShow);
  VideoBuilder.Callback callback = new VideoBuilder.Callback() {
   // Unlike the watermarked path, this completion does not delete the intermediate images, so they
   // stay under VideoMaker/Images.
   public void onComplete(boolean result) {
    progressDialog.dismiss();
    playerView.setVisibility(View.VISIBLE);
    Tracker tracker = new Tracker();
    tracker.send();
    MediaSource videoSource = new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse("storage/emulated/0/"+getResources().getString(R.string.app_name)+"/Birthday Video/"+name+".mp4"));
    player.prepare(videoSource);

   }

   public void onProgress(int progress, int maxProgress) {
    progressDialog.setProgress(Math.round(progress * 100.0F / maxProgress));
   }
  };
  String path = "storage/emulated/0/" + this.getResources().getString(R.string.app_name)+"/Birthday Video/" + name + ".mp4";
  VideoBuilder encoder = new VideoBuilder(context);
  encoder.width = 720;
  encoder.height = 720;
  encoder.duration = 3600000;
  encoder.fps = 24;
  encoder.keyFrameInterval = 30;
  encoder.outputPath = path;
  encoder.hasAudio = true;
  OverlayConfig overlay = new OverlayConfig();
  overlay.setTimeline(timeline);
  encoder.overlay = overlay;
  encoder.audioPath = songPath;
  encoder.build(callback);
 }
 public Timeline buildTimeline(SlideShow slideShow) {
  // A raw list, because it mixes ColorFrame and Transition objects in alternating order.
  List frames = new ArrayList<>();
  int i;
  // Twenty black frames (2500 each) alternate with transitions (0, 500), giving 40 entries before
  // trimming.
  for (i = 0; i < 20; i++) {
   ColorFrame color = new ColorFrame(2500);
   color.color = getResources().getColor(R.color.black);
   frames.add(color);
   Transition colorTransition = new Transition(0, 500);
   frames.add(colorTransition);
  }
  // Drops the trailing transition so the list ends on a colour frame: 20 frames and 19
  // transitions, 39 entries.
  frames.remove(frames.size()-1);
  return new Timeline(slideShow, frames);
 }
 /**
  * Starts at -1 because both image paths pre-increment it, so the first image is 00; it also names
  * the PNG the loader is currently writing.
  */
 public int imageIndex = -1;
 public String songPath;
 public String name;
 public ImageView backgroundView;
 public ImageView shareButton,homeButton,watermarkButton;

 public void initViews() {
  playerLayout=findViewById(R.id.player);
  nativeAdLayout=findViewById(R.id.nativeadd);
   // The native ad container is looked up first because loadNativeBanner fills it.
   AdManager.getInstance().loadNativeBanner(VideoMake.this,nativeAdLayout);
  context=this;
  backgroundView = findViewById(R.id.bgv);

  // SongPath becomes the encoder's audio track and Name the output file name and dialog title;
  // both come from the launching intent.
  songPath = getIntent().getStringExtra("SongPath");
  name = getIntent().getStringExtra("Name");

  module=  getIntent().getStringExtra("module");
  counts=  getIntent().getStringExtra("counts");
  shareButton=findViewById(R.id.shares);
  homeButton=findViewById(R.id.homebtn);
  watermarkButton=findViewById(R.id.watermark);
  playerView = findViewById(R.id.video_view);

  loadingDialog = new LoadingDialog(VideoMake.this);
  loadingDialog.show();

  // The player is created with play-when-ready but stays hidden until a render finishes and calls
  // prepare with the output file.
  player =  ExoPlayerFactory.newSimpleInstance(VideoMake.this, new DefaultTrackSelector());
  playerView.setPlayer((SimpleExoPlayer) player);
  features.add("premium");
  player.setPlayWhenReady(true);


  dataSourceFactory = new DefaultDataSourceFactory(VideoMake.this, Util.getUserAgent(VideoMake.this, "ExoPLayer"));

  playerView.setVisibility(View.GONE);

  progressDialog = new ProgressDialog(context);
  progressDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
  progressDialog.setTitle(name + ".mp4");
  progressDialog.setMessage("Making Video Please Wait");
  progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
  progressDialog.setCancelable(false);

  slides = new LinkedList<>();
  shareButton.setOnClickListener(new View.OnClickListener() {
   @Override
   public void onClick(View view) {
    String shareText = "Download BDY Wishes app and Enjoy Plenty of Birthday Wishes Features...From This Link:-https://play.google.com/store/apps/details?id="+getPackageName();
    // The authority string must match a FileProvider declared for the app, and the file must sit
    // in a path that provider exposes, or getUriForFile throws.
    Uri videoUri = FileProvider.getUriForFile(VideoMake.this, "com.birthday.song.photo.cake.frame", new File("storage/emulated/0/"+getResources().getString(R.string.app_name)+"/Birthday Video/"+name+".mp4"));
    Intent intent = new Intent(Intent.ACTION_SEND);
    intent.putExtra(Intent.EXTRA_TEXT, shareText);
    intent.setType("text/plain");
    // The second setType replaces "text/plain", so the chooser is offered a generic type that
    // carries both the text and the video stream.
    intent.setType("*/*");
    intent.putExtra(Intent.EXTRA_STREAM, videoUri);
    startActivity(Intent.createChooser(intent, "Share Using"));
   }
  });
  homeButton.setOnClickListener(new View.OnClickListener() {
   @Override
   public void onClick(View view) {
    onBackPressed();
   }
  });
  watermarkButton.setOnClickListener(new View.OnClickListener() {
   @Override
   public void onClick(View view) {
    new android.app.AlertDialog.Builder(context)
            .setTitle("Remove Watermark Now!\nJust Rs.50")
            .setPositiveButton("Buy Now", new DialogInterface.OnClickListener() {
             @Override
             public void onClick(DialogInterface dialog, int which) {
              Context context = VideoMake.this.context;
              // The context field is assigned at the start of initViews, so it is set whenever
              // this button can be pressed.
              if (context == null) {
               throw new IllegalArgumentException("Please provide a valid Context.");
              }
              billingClient = BillingClient.newBuilder(context).setListener(VideoMake.this).build();
              // The connection listener lives in another class; the purchase result arrives later
              // in onPurchasesUpdated.
              billingClient.startConnection(new PurchaseListener(VideoMake.this));
              dialog.dismiss();
             }
            })
            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
             @Override
             public void onClick(DialogInterface dialog, int which) {
              dialog.dismiss();
             }
            }).setCancelable(false)
            .create()
            .show();
   }
  });

  // module "1" means images were already saved as 00.png, 01.png and so on; counts says how many,
  // e.g. "3" yields 00, 01 and 02.
  if(module.equalsIgnoreCase("1")){
  int count=Integer.parseInt(counts);
  Log.e("Hello", String.valueOf(count));
  for (int i = 0; i <count ; i++) {
    imageIndex++;
    // %02d pads to two digits, so index 3 becomes "03" while 12 stays "12"; the loader uses the
    // same pattern so both paths agree.
    String image_path=Environment.getExternalStorageDirectory().toString()+"/VideoMaker/Images/"+String.format("%02d", imageIndex)+".png";
    imagePaths.add(image_path);
    Log.e("Valuee", imageIndex+" "+image_path);
    slides.add(new ImageSlide(context, image_path, 2));
   }
  Cursor cursor2 = database.rawQuery("SELECT * FROM purchase", null);
  cursor2.moveToFirst();
  // A code of 0 in the first purchase row means no purchase, which selects the watermarked render;
  // any other value renders plain.
  int flag=cursor2.getInt(cursor2.getColumnIndex("code"));
  if(flag==0)
  {
   SlideShow sliedShow = new SlideShow(slides);
   sliedShow.prepare();
   renderWatermarked(sliedShow);
  }else
  {
   SlideShow sliedShow = new SlideShow(slides);
   sliedShow.prepare();
   renderPlain(sliedShow);
  }
 }
  else
   loadNextImage();
}

 public void loadNextImage() {
  // Pre-increment moves to the next entry of Constants.names; only one ImageLoadTask runs at a
  // time because the next is started from onPostExecute, which keeps imageIndex stable while a
  // file is written.
  if (++imageIndex < Constants.names.size()) {
   new ImageLoadTask().execute(Constants.names.get(imageIndex));
  } else {
   // Reached once every name has been tried; slides then holds only the images that saved
   // successfully.
   Cursor cursor2 = database.rawQuery("SELECT * FROM purchase", null);
   cursor2.moveToFirst();
   int flag=cursor2.getInt(cursor2.getColumnIndex("code"));
   if(flag==0)
   {
    SlideShow sliedShow = new SlideShow(slides);
    sliedShow.prepare();
    
    renderWatermarked(sliedShow);
   }else
   {
      SlideShow sliedShow = new SlideShow(slides);
    sliedShow.prepare();
    
    renderPlain(sliedShow);
   }
  }
 }

 @Override
 public void onBackPressed() {
  super.onBackPressed();
  // stop(false) halts playback without clearing state; the player itself is released in onDestroy.
  player.stop(false);
  Intent intent = new Intent(getApplicationContext(), MainActivity.class);
  // CLEAR_TOP with the EXIT extra brings back an existing MainActivity and removes activities
  // above it rather than stacking a new one.
  intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
  intent.putExtra("EXIT", true);
  startActivity(intent);
  overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
  finish();
 }

 @Override
 public void onDestroy() {
  super.onDestroy();
  // The player exists once the views are set up; it is released however the screen is left.
  if (player != null) {
   player.release();
  }
 }

 @Override
 public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
   // Response code 0 with a non-null list counts as success; only the first purchase's SKU is
   // logged.
   if(responseCode==0&&purchases!=null)
   {
    Toast.makeText(context,"Purchase Successfull",Toast.LENGTH_LONG).show();
    Log.e("data", purchases.get(0).getSku());
    purchased=1;
    dbHelper.insertPurchase(purchased);
   }
   else
   {
    Log.e("tag", responseCode + "");

    Toast.makeText(context,"Purchase Cancelled",Toast.LENGTH_LONG).show();
   }
 }


 public class ImageLoadTask extends AsyncTask<String, Void, Integer> {

  @Override
  public void onPreExecute() {
   super.onPreExecute();
  }

  @Override
  public Integer doInBackground(String... paths) {
   String path = paths[0];
   try {
    Bitmap image = Constants.decodeBitmap(path);
    String file_path=Environment.getExternalStorageDirectory().toString();
    File dir = new File(file_path + "/VideoMaker/Images/");
    dir.mkdirs();
    // The file is named from imageIndex as it is when the background work runs, and onPostExecute
    // rebuilds the same name to add the slide.
    File file = new File(dir, String.format("%02d", imageIndex)+".png");
    FileOutputStream os = new FileOutputStream(file);
    image.compress(Bitmap.CompressFormat.PNG, 90, os);
    os.close();
    return 1;
   } catch (IOException e) {
    e.printStackTrace();
    return 0;
   }
  }

  @Override
  public void onPostExecute(Integer result) {
   // An IOException leaves no slide and no imagePaths entry, but imageIndex has already advanced,
   // so numbering skips a value and the chain continues.
   if (result == 0) {
    // error: this image is skipped and the next one is loaded
   } else {

    String image_path=Environment.getExternalStorageDirectory().toString()+"/VideoMaker/Images/"+String.format("%02d", imageIndex)+".png";

    imagePaths.add(image_path);

    slides.add(new ImageSlide(context, image_path, 2));
     }
   loadNextImage();
  }

 }
}
