/*
 * Connects the details screen's layout to its activity in ButterKnife's generated form. It finds
 * each required view, casts it into the activity's public fields and attaches debounced click
 * handlers for back, edit, send image and send GIF. Both send handlers write or find a file on
 * external storage and open ActivityBdayReminderShareImages with its URI under "uripath". unbind
 * clears every field and listener and may be called only once.
 */
package com.pelvolix.photo.frame.spi.ear.BirthdayAge;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.pelvolix.photo.frame.spi.ear.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ActivityBdayReminderUserDetails_ViewBinding implements Unbinder {
  public ActivityBdayReminderUserDetails target;

  /**
   * These views are kept so unbind can detach their listeners after the activity's own fields have
   * been cleared.
   */
  public View imgBackView;

  public View imgEditView;

  public View sendImgView;

  public View sendGifView;

  public ActivityBdayReminderUserDetails_ViewBinding(ActivityBdayReminderUserDetails target,
      View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from the layout, naming the field and method in
    // its message.
    View view = Utils.findRequiredView(source, R.id.Imgback, "field 'Imgback' and method 'callonback'");
    target.Imgback = Utils.castView(view, R.id.Imgback, "field 'Imgback'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener ignores a second click posted before the first has been handled,
    // so rapid taps fire once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackPressed();
      }
    });
    target.fabsendcard = Utils.findRequiredViewAsType(source, R.id.fabsendcard, "field 'fabsendcard'", FloatingActionButton.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);

    view = Utils.findRequiredView(source, R.id.imgedt, "field 'imgedt' and method 'calledit'");
    target.imgedt = Utils.castView(view, R.id.imgedt, "field 'imgedt'", ImageView.class);
    imgEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Sends the person and list position back to the add screen for editing, then finishes
        // this screen so it is not left on the back stack.
        Intent intent = new Intent(target, ActivityBdayReminderAddBirthday.class);
        intent.putExtra("MyClass", target.person);
        intent.putExtra("position", target.getIntent().getIntExtra("position", 0));
        target.startActivity(intent);
        target.finish();
      }
    });
    target.imgsetting = Utils.findRequiredViewAsType(source, R.id.imgsetting, "field 'imgsetting'", TextView.class);
    target.menu_yellow = Utils.findRequiredViewAsType(source, R.id.menu_yellow, "field 'menu_yellow'", FloatingActionMenu.class);
    target.tvdate = Utils.findRequiredViewAsType(source, R.id.tvdate, "field 'tvdate'", TextView.class);
    target.tvname = Utils.findRequiredViewAsType(source, R.id.tvname, "field 'tvname'", TextView.class);
    target.tvsign = Utils.findRequiredViewAsType(source, R.id.tvsign, "field 'tvsign'", TextView.class);
    target.tvturns = Utils.findRequiredViewAsType(source, R.id.tvturns, "field 'tvturns'", TextView.class);

    view = Utils.findRequiredView(source, R.id.fabsendimg, "method 'callsendimg'");
    sendImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Shares the bundled bdayimg drawable rather than the person's card, writing it under
        // <external storage>/Share Images/sent.
        Bitmap bitmap = ((BitmapDrawable) target.getResources().getDrawable(R.drawable.bdayimg)).getBitmap();
        // The timestamp has second resolution, so each tap in a different second writes a new file
        // name.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File file = null;
        try {
          File path = new File(Environment.getExternalStorageDirectory() + File.separator + "Share Images" + File.separator + "sent" + File.separator);
          path.mkdirs();
          file = new File(path, "tempImg" + timeStamp + ".jpg");
          try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
          } catch (Exception ignored) {
            // A failed write leaves no file to share: the lookup below then fails and shows the toast
            file = null;
          }
        } catch (Exception ex) {
          file = null;
          ex.printStackTrace();
          Uri uri = FileProvider.getUriForFile(target, "com.birthday.song.photo.cake.frame", null);
          Intent intent = new Intent(target, ActivityBdayReminderShareImages.class);
          intent.putExtra("uripath", uri.toString());
          target.startActivity(intent);
        }
        try {
          // This uses a fixed authority string, unlike the package-based one in ShareCardTask. If
          // file is null, or the authority or path is rejected, the catch shows a toast instead of
          // opening the share screen.
          Uri uri = FileProvider.getUriForFile(target, "com.birthday.song.photo.cake.frame", file);
          Intent intent = new Intent(target, ActivityBdayReminderShareImages.class);
          intent.putExtra("uripath", uri.toString());
          target.startActivity(intent);
        } catch (Exception ex) {
          ex.printStackTrace();
          Toast.makeText(target, "Sorry file not created.", Toast.LENGTH_SHORT).show();
        }
      }
    });

    view = Utils.findRequiredView(source, R.id.fabsendgif, "method 'callsendgif'");
    sendGifView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        Uri uri = null;
        try {
          // Copies the bundled GIF to <external storage>/BSWN/giphy.gif. An IOException is only
          // logged, and sharing goes on with whatever file is at that path.
          target.saveRawGif(target, R.drawable.giphy, "giphy");
        } catch (IOException e) {
          e.printStackTrace();
        }
        // This matches the path saveRawGif writes for the name "giphy".
        File file = new File(Environment.getExternalStorageDirectory(), "/BSWN/giphy.gif");
        try {
          uri = FileProvider.getUriForFile(target, "com.birthday.song.photo.cake.frame", file);
        } catch (Exception e) {
          e.printStackTrace();
          // If the provider rejects the file, a raw file URI is passed on instead.
          uri = Uri.fromFile(file);
        }
        Intent intent = new Intent(target, ActivityBdayReminderShareImages.class);
        intent.putExtra("uripath", uri.toString());
        // The extra marks this share as the GIF one, unlike the image share above.
        intent.putExtra("from", "fromgif");
        target.startActivity(intent);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityBdayReminderUserDetails target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Imgback = null;
    target.fabsendcard = null;
    target.img = null;
    target.imgedt = null;
    target.imgsetting = null;
    target.menu_yellow = null;
    target.tvdate = null;
    target.tvname = null;
    target.tvsign = null;
    target.tvturns = null;

    // Each listener is removed before its view reference is dropped, so the view no longer points
    // back into this binding.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgEditView.setOnClickListener(null);
    imgEditView = null;
    sendImgView.setOnClickListener(null);
    sendImgView = null;
    sendGifView.setOnClickListener(null);
    sendGifView = null;
  }
}
