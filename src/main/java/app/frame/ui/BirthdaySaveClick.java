/*
 * Click handler that, for each name in the RecordSong's stickerList, draws a birthday greeting
 * onto a copy of that sticker image and saves it as a PNG. Stickers are read from the assets
 * folder wtpstic/ and fonts from fonts/, paired by index with fontList. The RecordSong's
 * assetStream and displayText fields are written and then read back within each pass. The greeting
 * comes from textInput and is drawn in a random colour. Each saved file goes to a folder named
 * after the app on external storage and is then announced to the media scanner.
 */
package app.frame.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.pelvolix.photo.frame.spi.ear.R;
import com.pelvolix.photo.frame.spi.ear.RecordSong;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class BirthdaySaveClick implements View.OnClickListener {
    public final RecordSong song;

    public BirthdaySaveClick(RecordSong song) {
        this.song = song;
    }

    @Override
    public void onClick(View view) {
        // The loop runs over stickerList but fontList is read with the same i, so fontList must
        // hold at least as many entries as stickerList; sticker i is always paired with font i.
        for (int i = 0; i < this.song.stickerList.size(); i++) {
            AssetManager assetManager = this.song.getAssets();

            try {
                // Opens the i-th sticker by its name under wtpstic/ and keeps the stream on the
                // shared assetStream field, which is read back below through steam.
                this.song.assetStream = assetManager.open("wtpstic/" + this.song.stickerList.get(i));
                Log.e("steam", String.valueOf(this.song.assetStream));
            } catch (IOException e) {
                e.printStackTrace();
            }

            // The font name goes through the shared displayText field and comes back as fontText
            // before the typeface is built.
            this.song.displayText = this.song.fontList.get(i).toString();
            RecordSong song = this.song;
            Context context = song.context;
            InputStream steam = song.assetStream;
            String fontText = song.displayText;
            // The greeting always starts with the fixed line Happy Birthday, followed by whatever
            // textInput holds, which may itself contain more lines.
            String biText = "Happy Birthday\n" + this.song.textInput.getText().toString();
            float density = song.getResources().getDisplayMetrics().density;
            Bitmap xbm = BitmapFactory.decodeStream(steam);
            android.graphics.Bitmap.Config bconfig = xbm.getConfig();
            // A decoded bitmap can report a null config, so ARGB_8888 is used then and copy still
            // gets a valid format.
            if (bconfig == null) {
                bconfig = android.graphics.Bitmap.Config.ARGB_8888;
            }

            // Canvas needs a mutable bitmap, so the decoded sticker is copied with isMutable true
            // and all drawing goes onto the copy.
            android.graphics.Bitmap bitmap = xbm.copy(bconfig, true);
            Canvas canvas = new Canvas(bitmap);
            // Flag 1 is Paint.ANTI_ALIAS_FLAG, which smooths glyph edges.
            Paint brush = new Paint(1);
            brush.setColor(Color.rgb(255, 255, 255));
            // Text size scales with screen density and is truncated to int: density 2.0 gives 50
            // px, density 2.75 gives 68 px.
            int fontSize = (int) (density * 25.0F);
            brush.setTextSize((float) fontSize);
            brush.setTypeface(Typeface.createFromAsset(song.getAssets(), "fonts/" + fontText));
            Random random = new Random();
            int alpha = 255;
            // Each channel comes from nextInt(256), so it lies in 0 to 255, and alpha stays 255; a
            // new opaque colour is picked for each image.
            int red = random.nextInt(256);
            int green = random.nextInt(256);
            int blue = random.nextInt(256);
            brush.setARGB(alpha, red, green, blue);
            Rect textAreaSize = new Rect();
            brush.getTextBounds(biText, 0, biText.length(), textAreaSize);
            // With CENTER alignment, x = 350 is the horizontal centre of each line, in bitmap
            // pixels and not scaled by density. drawText keeps a newline on one line, so each line
            // of biText is drawn on its own, the last on baseline 100 and the ones before above it.
            brush.setTextAlign(Paint.Align.CENTER);
            int x = 350;
            // To U sits on baseline 160, below the greeting, whose last line is on baseline 100.
            canvas.drawText("To U", (float) x, 160.0F, brush);
            String[] lines = biText.split("\n");
            for (int line = 0; line < lines.length; line++) {
                canvas.drawText(lines[line], (float) x, 100.0F - (lines.length - 1 - line) * brush.getFontSpacing(), brush);
            }
            (new File("storage/emulated/0/" + this.song.getResources().getString(R.string.app_name) + "/Birthday Stickers/")).mkdirs();
            // Files go to storage/emulated/0/, then the app name from R.string.app_name, then
            // Birthday Stickers/, the folder made by mkdirs just above.
            File file = new File("storage/emulated/0/" + this.song.getResources().getString(R.string.app_name) + "/Birthday Stickers/");
            // The name is BirthdayImage- followed by the current time in milliseconds and .png.
            File name = new File(file, "BirthdayImage-" + System.currentTimeMillis() + ".png");
            FileOutputStream outputStream = null;

            try {
                outputStream = new FileOutputStream(name);
                // PNG is lossless, so the quality value 100 does not change the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                outputStream.flush();
                outputStream.close();
            } catch (FileNotFoundException e) {
                // A failed open or write is only printed; the loop still sends the scan broadcast
                // and goes on to the next sticker.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // let the media scanner pick up the saved image
            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            // The scan request carries a file Uri built from the saved file's path.
            Uri uri = Uri.fromFile(name);
            intent.setData(uri);
            song.sendBroadcast(intent);
        }

    }
}
