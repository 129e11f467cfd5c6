/*
 * Once an ad is dismissed, shows the privacy page from the main screen. The page is a full-screen
 * translucent dialog built from privacy_dialog, whose WebView loads a fixed address with
 * JavaScript enabled and whose back image closes the dialog.
 */
package app.frame.ui;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;

import com.pelvolix.photo.frame.spi.ear.MainActivity;
import com.pelvolix.photo.frame.spi.ear.R;

public class PrivacyDialogAction implements AdManager.AdDismissListener {
    public final MainActivity activity;

    public PrivacyDialogAction(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissed() {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.privacy_dialog);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ImageView back = dialog.findViewById(R.id.back_privacy);
        WebView webview = dialog.findViewById(R.id.web);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.loadUrl("https://privacy.example/home");
        dialog.show();
        // The listener is attached after show(). The dialog is final so the anonymous class can
        // capture it and dismiss this same instance.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
