/*
 * Shows one saved birthday: the person's name, age text, date, star sign and photo, taken from the
 * launching Intent's extras. A floating button runs ShareCardTask, which draws a greeting card
 * from a background image, the round-cropped photo and the name, then scales it to the screen. The
 * task masks the card through MagicEraserView and saves it as a PNG on external storage. It then
 * opens the share screen with a content URI for that file. Helper methods copy a raw GIF to
 * storage, round a bitmap's corners, add a border and map a month and day to a sign name.
 */
package com.pelvolix.photo.frame.spi.ear.BirthdayAge;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.pelvolix.photo.frame.spi.ear.R;
import app.birthday.reminder.Birthday;
import app.birthday.reminder.MagicEraserView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * The view fields are assigned by ButterKnife.bind in onCreate through the matching _ViewBinding
 * class, which also attaches the back, edit, send-image and send-GIF handlers.
 */
public class ActivityBdayReminderUserDetails extends AppCompatActivity {

    @BindView(R.id.Imgback)
    public ImageView Imgback;
    @BindView(R.id.fabsendcard)
    public FloatingActionButton fabsendcard;
    @BindView(R.id.img)
    public ImageView img;
    @BindView(R.id.imgedt)
    public ImageView imgedt;
    @BindView(R.id.imgsetting)
    public TextView imgsetting;
    @BindView(R.id.menu_yellow)
    public FloatingActionMenu menu_yellow;
    @BindView(R.id.tvdate)
    public TextView tvdate;
    @BindView(R.id.tvname)
    public TextView tvname;
    @BindView(R.id.tvsign)
    public TextView tvsign;
    @BindView(R.id.tvturns)
    public TextView tvturns;

    /**
     * Set once in onCreate from the Intent. ShareCardTask reads it, and so does the binding's edit
     * handler, which passes it back to the add screen.
     */
    public Birthday person;

    /**
     * Scratch state written only by ShareCardTask.doInBackground while it sizes the card to the
     * area between a 110dp header and a 60dp footer.
     */
    public Bitmap cardBitmap;
    public int screenWidth;
    public int contentHeight;
    public int imageWidth;
    public int imageHeight;
    public MagicEraserView shareView;
    public double density;
    public int headerHeight;
    public int footerHeight;

    public double contentRatio;
    public double bitmapRatio;

    /**
     * The order follows getZodiacSign's branches, which return an entry by its index, starting
     * from Capricorn.
     */
    public String[] signNames = {"Capricorn", "Aquarius", "Pisces", "Aries", "Taurus", "Gemini", "Cancer", "Leo", "Virgo", "Libra", "Scorpio", "Sagittarius", "none"};
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fullscreen flag is set before setContentView so the layout is inflated without the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        setContentView(R.layout.activity_peersiondetails);

        // Must run before any view field is used, or they are still null.
        ButterKnife.bind(this);

        // Expects a Birthday under "MyClass". Its note is the name, title the photo file
        // path, and dateText a date in dd-MM-yyyy form.
        person = (Birthday) getIntent().getSerializableExtra("MyClass");
        tvname.setText(person.note);
        tvturns.setText(getIntent().getStringExtra("turn"));

        tvdate.setText(person.dateText);

        try {
            File file = new File(person.title);
            String packages = getPackageName();
            // FileProvider throws IllegalArgumentException when the path is not under one of the
            // provider's configured roots; the catch then shows the default person icon instead.
            Uri uri = FileProvider.getUriForFile(this, packages + ".provider", file);
            Glide.with(this).load(uri).into(img);
        } catch (Exception ex) {
            ex.printStackTrace();
            Glide.with(this).load(R.drawable.person_ic).into(img);
        }


        // Both the edit and settings views pulse on entry, and the Handler below stops them after
        // 4000 ms.
        Animation heartbeat = AnimationUtils.loadAnimation(this, R.anim.heartbeat1);
        imgedt.startAnimation(heartbeat);

        imgsetting.startAnimation(AnimationUtils.loadAnimation(this, R.anim.heartbeat1));

        try {
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    imgedt.clearAnimation();
                    imgsetting.clearAnimation();
                }
            }, 4000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        fabsendcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareCardTask shareCardTask = new ShareCardTask();
                // The empty array is only a placeholder, because doInBackground never reads its
                // arguments.
                shareCardTask.execute(new Integer[0]);
            }
        });
        imgsetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the notification settings for this entry, forwarding its list position,
                // which is 0 if the extra is absent.
                Intent startmain = new Intent(ActivityBdayReminderUserDetails.this, ActivityBdayReminderSetNotification.class);
                startmain.putExtra("position", getIntent().getIntExtra("position", 0));
                startActivity(startmain);
            }
        });


        // The pattern matches the stored dateText. The calendar starts at the current time, so a
        // parse failure gives today's sign rather than throwing.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
        Calendar calendar = GregorianCalendar.getInstance();

        try {
            Date date = simpleDateFormat.parse(person.dateText);
            calendar = new GregorianCalendar();
            calendar.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
            tvsign.setText(getZodiacSign(calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE)));
        }
        // Calendar.MONTH is zero-based (January = 0), which is the form getZodiacSign expects.
        tvsign.setText(getZodiacSign(calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE)));

    }


    /**
     * Copies a raw resource byte for byte to <external storage>/BSWN/<name>.gif, replacing any
     * earlier file with that name. The send-GIF handler calls it and then shares that fixed path.
     */
    public final void saveRawGif(Context context, int id, String name) throws IOException {

        String rootPath = Environment.getExternalStorageDirectory() + "/BSWN";
        File root = new File(rootPath);
        // mkdirs returns false when the folder already exists, so isDirectory covers that case. If
        // neither holds, nothing is written and no exception is thrown.
        if (root.mkdirs() || root.isDirectory()) {
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                is = context.getResources().openRawResource(id);
                int size = -1;
                byte[] bytes = new byte[1024];
                String filename = File.separator + name + ".gif";
                fos = new FileOutputStream(rootPath + filename);
                // read returns -1 at end of stream, so the loop copies in chunks of up to 1024
                // bytes until the resource is exhausted.
                while ((size = is.read(bytes)) > 0) {
                    fos.write(bytes, 0, size);
                }
            } catch (IOException e) {
                // Streams are left open on an I/O failure
                e.printStackTrace();
                return;
            } catch (Throwable t) {
                // Any other failure falls through to closing the streams
            }
            is.close();
            fos.close();
        }

    }

    /**
     * Returns a new ARGB_8888 copy clipped to a rounded rectangle. With the card's 120x120 photo
     * and pixels = 60, the radius is half the side, so the result is a circle.
     */
    public Bitmap roundCorners(Bitmap bitmap, int pixels) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);
        canvas.drawRoundRect(rectF, (float) pixels, (float) pixels, paint);
        // SRC_IN keeps the bitmap's pixels only where the rounded rectangle was already painted
        // opaque, so everything outside the corners becomes transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        // The input is recycled, so callers must switch to the returned bitmap, as ShareCardTask
        // does by reassigning scaledBitmap.
        bitmap.recycle();
        return output;
    }

    /**
     * Add border to an image.
     *
     * @param source Source bitmap.
     * @param radius Corner radius.
     * @param width  Stroke width.
     * @param color  Stroke color.
     */
    public Bitmap addBorder(Bitmap source, int radius, int width, int color) {
        // Double stroke width.
        int strokeWidth = width * 2;
        // Create output image.
        Bitmap output = Bitmap.createBitmap(source.getWidth() + strokeWidth, source.getHeight() + strokeWidth, Bitmap.Config.ARGB_8888);
        // Worked example from ShareCardTask: a 120x120 source with width 5 gives strokeWidth 10, a
        // 130x130 output and an inset of 5, so the stroke's centre line runs along the rectangle
        // (5,5)-(125,125).
        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);

        int inset = strokeWidth / 2;

        Rect rect = new Rect(inset, inset, output.getWidth() - inset, output.getHeight() - inset);
        RectF rectF = new RectF(rect);
        canvas.drawRoundRect(rectF, (float) radius, (float) radius, paint);

        // The source is drawn at the inset offset so it sits centred inside the stroke. It is then
        // recycled, so only the returned bitmap stays valid.
        canvas.drawBitmap(source, inset, inset, null);
        source.recycle();
        return output;
    }

    /**
     * Expects a zero-based month. For example, month 6 (July) with day 23 fails the Cancer test
     * (day 22 or less) and matches the Leo test (month 6, day 23 or more), returning signNames[7].
     */
    public String getZodiacSign(int selMonth, int selDay) {

        if ((selMonth == 11 && selDay >= 22) || (selMonth == 0 && selDay <= 19))
            return signNames[0];
        else if ((selMonth == 0 && selDay >= 20) || (selMonth == 1 && selDay <= 18))
            return signNames[1];
        else if ((selMonth == 1 && selDay >= 19) || (selMonth == 2 && selDay <= 20))
            return signNames[2];
        else if ((selMonth == 2 && selDay >= 21) || (selMonth == 3 && selDay <= 19))
            return signNames[3];
        else if ((selMonth == 3 && selDay >= 20) || (selMonth == 4 && selDay <= 20))
            return signNames[4];
        else if ((selMonth == 4 && selDay >= 21) || (selMonth == 5 && selDay <= 20))
            return signNames[5];
        else if ((selMonth == 5 && selDay >= 21) || (selMonth == 6 && selDay <= 22))
            return signNames[6];
        else if ((selMonth == 6 && selDay >= 23) || (selMonth == 7 && selDay <= 22))
            return signNames[7];
        else if ((selMonth == 7 && selDay >= 23) || (selMonth == 8 && selDay <= 21))
            return signNames[8];
        else if ((selMonth == 8 && selDay >= 22) || (selMonth == 9 && selDay <= 21))
            return signNames[9];
        else if ((selMonth == 9 && selDay >= 22) || (selMonth == 10 && selDay <= 22))
            return signNames[10];
        else if ((selMonth == 10 && selDay >= 23) || (selMonth == 11 && selDay <= 21))
            return signNames[11];

        // Reached when the month is outside 0–11 or the day fits none of the ranges, for example
        // month 12; TextView then receives null.
        return null;
    }

    /**
     * Runs in the usual AsyncTask order: onPreExecute on the UI thread shows a dialog,
     * doInBackground builds and saves the card, and onPostExecute opens the share screen and
     * closes the dialog.
     */
    public class ShareCardTask extends AsyncTask {
        public ProgressDialog progressDialog;
        public Uri imageUri;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The dialog cannot be dismissed by touching outside it, so it stays up until
            // onPostExecute closes it.
            progressDialog = new ProgressDialog(ActivityBdayReminderUserDetails.this);
            progressDialog.setMessage("Creating card, please wait.");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }

        @SuppressLint("WrongThread")
        @Override
        public Object doInBackground(Object[] objects) {

            // The person's name is drawn last, centred near the bottom of the card.
            String heading = person.note;

            //the picture as background
            Drawable backGroundImage = getResources().getDrawable(R.drawable.sharecard);


            //the font as Typeface
            Typeface font = Typeface.createFromAsset(getAssets(), "berkshireswash.ttf");

            //first option is the width, the second the height of the created bitmap object.
            Bitmap bitmap = Bitmap.createBitmap(430,626, Bitmap.Config.ARGB_4444);

            //this Canvas and its attributes enable us to directly
            //draw on the Bitmap object
            Canvas canvas = new Canvas(bitmap);
            // The 430x626 bitmap is cleared to transparent before the background is drawn over it.
            // Its ARGB_4444 format stores 4 bits per channel.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            //first option is the Drawable as a Bitmap, second is the x,
            //third is the y for the top-left corner (set to zero here)
            canvas.drawBitmap(((BitmapDrawable)backGroundImage).getBitmap(),0,0,null);


            Paint paint = new Paint();
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(10);

            paint.setAntiAlias(true);

            Paint paint1 = new Paint();
            paint1.setARGB(255,255,255,255);
            paint1.setTextAlign(Paint.Align.CENTER);
            paint1.setTextSize(40);
            paint1.setColor(Color.BLACK);
            paint1.setTypeface(font);

            // Because paint1 is centre-aligned, x = 430 / 2 = 215 centres the text horizontally,
            // and y = 626 − 50 = 576 is its baseline.
            int x = bitmap.getWidth() / 2;
            int y = bitmap.getHeight() - 50;

            try {
                String photoPath=person.title;
                File file = new File(photoPath);
                // decodeFile returns null for a missing or unreadable file, and the scaling then
                // throws. Any failure in this block is caught, so the card is still made, just
                // without the photo.
                Bitmap bitmap1 = BitmapFactory.decodeFile(file.getAbsolutePath(), new BitmapFactory.Options());
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap1, 120, 120, true);
                scaledBitmap = roundCorners(scaledBitmap, 60);
                scaledBitmap = addBorder(scaledBitmap, 60, 5, Color.parseColor("#4d000000"));
                // The bordered photo is 130x130 and is placed with its top-left corner at x = 50,
                // y = 626 / 2 − 120 = 193.
                canvas.drawBitmap(scaledBitmap, 50, bitmap.getHeight() / 2 - 120, null);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            //here, we actually connect the String with the Canvas, and draw the String.
            canvas.drawText(heading, x, y, paint1);

            cardBitmap = bitmap;
            // Worked example for a 1080x1920 screen at density 2: the header is 220 px, the footer
            // 120 px and contentHeight 1580. contentRatio is about 1.463 and bitmapRatio is
            // 626/430 ≈ 1.456.
            density = getResources().getDisplayMetrics().density;
            headerHeight = (int) (110 * density);
            footerHeight = (int) (60 * density);
            screenWidth = getResources().getDisplayMetrics().widthPixels;
            contentHeight = getResources().getDisplayMetrics().heightPixels - headerHeight - footerHeight;

            contentRatio = (double) contentHeight / (double) screenWidth;
            bitmapRatio = (double) cardBitmap.getHeight() / (double) cardBitmap.getWidth();

            // A card relatively wider than the content area is fitted to the screen width, and a
            // taller one to the content height. In the example above the first branch gives 1080 x
            // (int)(1080 × 1.4558) = 1080x1572.
            if (bitmapRatio < contentRatio) {
                imageWidth = screenWidth;
                imageHeight = (int) ((double) imageWidth * ((double) cardBitmap.getHeight() / (double) cardBitmap.getWidth()));
            } else {
                imageHeight = contentHeight;
                imageWidth = (int) ((double) imageHeight * ((double) cardBitmap.getWidth() / (double) cardBitmap.getHeight()));
            }

            // Scaled without filtering, so pixels are repeated or dropped rather than smoothed.
            cardBitmap = Bitmap.createScaledBitmap(cardBitmap, imageWidth, imageHeight, false);
            // The task reads this view's imageBitmap, maskBitmap, fileName and context below to
            // produce and announce the saved file.
            shareView = new MagicEraserView(ActivityBdayReminderUserDetails.this,cardBitmap, imageWidth, imageHeight, screenWidth, contentHeight);
            shareView.setLayoutParams(new ViewGroup.LayoutParams(screenWidth, contentHeight));

            // Keep only the parts of the card image that the view's mask covers
            Bitmap mBitmap = Bitmap.createBitmap(shareView.imageBitmap.getWidth(), shareView.imageBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Paint maskPaint = new Paint();
            Canvas maskCanvas = new Canvas(mBitmap);
            maskCanvas.save();
            maskCanvas.drawBitmap(shareView.imageBitmap, 0, 0, maskPaint);
            maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            maskCanvas.drawBitmap(shareView.maskBitmap, 0, 0, maskPaint);

            File storageDir = Environment.getExternalStorageDirectory();
            File path = new File(storageDir.getAbsolutePath() + "/BackgroundRemover");
            // The result of mkdirs is ignored. If the folder cannot be made, the FileOutputStream
            // constructor throws and the catch below logs it.
            path.mkdirs();
            File file = new File(path, shareView.fileName);
            try {
                FileOutputStream out = new FileOutputStream(file);
                mBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                out.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Let the media scanner pick up the saved image
            Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            // The media scanner is given a plain file URI, not a FileProvider URI.
            scanIntent.setData(Uri.fromFile(file));
            shareView.context.sendBroadcast(scanIntent);

            // This rebuilds the same path as file above, so the shared URI points at the PNG just
            // written.
            File sharedFile = new File(storageDir + "/BackgroundRemover/" + shareView.fileName);
            try {
                String authority = getPackageName() + ".provider";
                // The same package-based authority is used as in onCreate. If it is rejected, a
                // raw file URI is shared instead.
                imageUri = FileProvider.getUriForFile(ActivityBdayReminderUserDetails.this, authority, sharedFile);
            } catch (Exception ex) {
                ex.printStackTrace();
                imageUri = Uri.fromFile(sharedFile);
            }
            // The result is not read by onPostExecute; it relies on imageUri set above.
            return "OK";
        }

        @Override
        public void onPostExecute(Object o) {
            // The share screen receives the URI as a string under "uripath", the same key the
            // binding's send handlers use.
            Intent startmain = new Intent(ActivityBdayReminderUserDetails.this, ActivityBdayReminderShareImages.class);
            startmain.putExtra("uripath", imageUri.toString());
            startActivity(startmain);
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }
}
