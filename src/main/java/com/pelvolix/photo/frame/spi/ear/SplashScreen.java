/*
 * Runs the app's start-up screen: it shows a full-screen splash image, creates the banner and
 * interstitial ads, and queues a config POST plus thirty-one more POST requests on a shared
 * request queue. Every request URL is read from Constants.urlList, so Constants.fetchUrls must run
 * before any request is built, and the config request also needs Constants.fetchAdParams for its
 * body. Within this file only the config response schedules SplashNavigator: a well-formed reply
 * schedules it two seconds later, a malformed one shows a toast, and a failed request shows a
 * Retry dialog that recreates the activity and repeats the whole sequence. The other requests pass
 * their replies to their own listener objects, and onCreate does not wait for any of them.
 */
package com.pelvolix.photo.frame.spi.ear;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import app.frame.ui.PhotoListParser;
import app.frame.ui.SplashIgnoreListenerA;
import app.frame.ui.SplashIgnoreListenerB;
import app.frame.ui.SplashNavigator;
import app.frame.ui.ImageListParser;
import app.frame.ui.ThumbListParser;
import app.frame.ui.SplashIgnoreListenerC;
import app.frame.ui.SplashIgnoreListenerD;
import app.frame.ui.ImageListParserB;
import app.frame.ui.ShapeListParser;
import app.frame.ui.SplashIgnoreListenerE;
import app.frame.ui.SplashIgnoreListenerF;
import app.frame.ui.ImageListParserC;
import app.frame.ui.SplashEffectLoader;
import app.frame.ui.InterstitialAdHandler;
import app.frame.ui.RequestQueueManager;
import app.frame.ui.SplashInitListener;
import app.frame.ui.SplashLoadListener;
import app.frame.ui.AdManager;
import app.frame.ui.SplashImageLoader;
import app.frame.ui.SplashBackgroundLoader;
import app.frame.ui.MainDatabaseHelper;
import app.frame.ui.SplashStatusListener;
import app.frame.ui.ImageUrlListCallback;
import app.frame.ui.FrameListCallback;
import app.frame.ui.SplashNoopErrorListener;
import app.frame.ui.SplashNoopErrorListenerTwo;
import app.frame.ui.ImageFrameListCallback;
import app.frame.ui.PhotoEntryListCallback;
import app.frame.ui.SplashNoopErrorListenerThree;
import app.frame.ui.SplashNoopErrorListenerFour;
import app.frame.ui.ImageUrlListCallbackTwo;
import app.frame.ui.SongListCallback;
import app.frame.ui.SplashNoopErrorListenerFive;
import app.frame.ui.SplashNoopErrorListenerSix;
import app.frame.ui.ImageJsonResponse;
import app.frame.ui.SongJsonResponse;
import app.frame.ui.SplashErrorListener;
import app.frame.ui.ThumbJsonResponse;
import app.frame.ui.SplashErrorHandler;
import app.frame.ui.ImageUrlJsonResponse;
import app.frame.ui.SplashErrorReceiver;
import app.frame.ui.ThumbUrlJsonResponse;
import app.frame.ui.SplashErrorNotifier;
import app.frame.ui.SongUrlJsonResponse;
import app.frame.ui.NoOpSplashCallbackOne;
import app.frame.ui.BirthdayImageParser;
import app.frame.ui.NoOpSplashCallbackTwo;
import app.frame.ui.FrameImageParser;
import app.frame.ui.NoOpSplashCallbackThree;
import app.frame.ui.StickerImageParser;
import app.frame.ui.NoOpSplashCallbackFour;
import app.frame.ui.PhotoImageParser;
import app.frame.ui.NoOpSplashCallbackFive;
import app.frame.ui.SplashNoopErrorListenerSeven;
import app.frame.ui.FrameUrlListCallback;
import app.frame.ui.BackgroundUrlListCallback;
import app.frame.ui.SplashNoopErrorListenerEight;
import app.frame.ui.SplashNoopErrorListenerNine;
import app.frame.ui.SongUrlListCallback;
import app.frame.ui.SplashNoopErrorListenerTen;
import app.frame.ui.ThumbUrlListCallback;
import app.frame.ui.ShapeUrlListCallback;
import app.frame.ui.SplashNoopErrorListenerEleven;
import app.frame.ui.SplashNoopErrorListenerTwelve;
import app.frame.ui.BirthdayUrlListCallback;
import app.frame.ui.SplashNoopErrorListenerThirteen;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Splash activity that starts the ads and the network loading, then leaves navigation to the
 * config response handler.
 */
public class SplashScreen extends AppCompatActivity {
    /**
     * Set to this activity in onCreate and passed to the ad constructors; the request callbacks
     * receive the activity directly instead.
     */
    public Context context;

    /**
     * Splash image view, bound to R.id.imageview2 once the layout is set.
     */
    public ImageView imageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests full-screen mode for this window before the layout is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Plays the fade-in and fade-out animations for the transition into this activity.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        setContentView(R.layout.activity_splash_screen);
        this.context = this;
        new MainDatabaseHelper(this.context);
        this.imageView = findViewById(R.id.imageview2);
        // Glide loads the bundled splash drawable into the image view asynchronously, tied to this
        // activity's lifecycle.
        Glide.with(this).load(R.drawable.splash).into(this.imageView);
        // Must come before every Constants.urlList.get call below, including index 0 inside
        // loadConfig, because each request reads its URL from that list.
        Constants.fetchUrls();
        // banner view and interstitial ad
        AdManager.getInstance();
        // The banner is stored in a static field of AdManager, so it outlives this activity and is
        // replaced each time onCreate runs; its size is the 50-dp banner height.
        AdManager.adView = new AdView(this.context, Constants.adIdFirst, AdSize.BANNER_HEIGHT_50);
        AdManager adManager = AdManager.getInstance();
        // The interstitial is kept on the shared AdManager instance, not on the activity.
        adManager.interstitialAd = new InterstitialAd(this.context, Constants.adIdSecond);
        // The listener is attached before loadAd so that the events from this load reach
        // InterstitialAdHandler.
        adManager.interstitialAd.setAdListener(new InterstitialAdHandler(adManager));
        // Starts loading the interstitial asynchronously; onCreate continues without waiting for
        // it.
        adManager.interstitialAd.loadAd();
        // The config request goes on the queue before the content requests, but Volley can run
        // queued requests at the same time, so replies may arrive in any order.
        loadConfig();
        // As in loadConfig, the third argument receives the response and the fourth the error.
        RequestQueueManager.getInstance(this).addToRequestQueue(new StringRequest(Request.Method.POST, Constants.urlList.get(1).toString(), new ImageUrlJsonResponse(this), new SplashNoopErrorListenerEleven(this)));
        RequestQueueManager.getInstance(this).addToRequestQueue(new StringRequest(Request.Method.POST, Constants.urlList.get(2).toString(), new ThumbJsonResponse(this), new SplashIgnoreListenerB(this)));
        RequestQueueManager.getInstance(this).addToRequestQueue(new StringRequest(Request.Method.POST, Constants.urlList.get(3).toString(), new ThumbListParser(this), new SplashErrorHandler(this)));
        RequestQueueManager.getInstance(this).addToRequestQueue(new StringRequest(Request.Method.POST, Constants.urlList.get(4).toString(), new BirthdayImageParser(this), new SplashErrorNotifier(this)));
        RequestQueueManager.getInstance(this).addToRequestQueue(new StringRequest(Request.Method.POST, Constants.urlList.get(5).toString(), new PhotoImageParser(this), new NoOpSplashCallbackThree(this)));
        RequestQueueManager.getInstance(this).addToRequestQueue(new StringRequest(Request.Method.POST, Constants.urlList.get(6).toString(), new FrameUrlListCallback(this), new SplashNoopErrorListenerNine(this)));
        RequestQueueManager.getInstance(this).addToRequestQueue(new StringRequest(Request.Method.POST, Constants.urlList.get(7).toString(), new ThumbUrlListCallback(this), new SplashNoopErrorListenerTwelve(this)));
        RequestQueueManager.getInstance(this).addToRequestQueue(new StringRequest(Request.Method.POST, Constants.urlList.get(8).toString(), new PhotoListParser(this), new SplashIgnoreListenerC(this)));
        RequestQueueManager.getInstance(this).addToRequestQueue(new StringRequest(Request.Method.POST, Constants.urlList.get(9).toString(), new ImageListParserB(this), new SplashIgnoreListenerE(this)));
        RequestQueueManager.getInstance(this).addToRequestQueue(new StringRequest(Request.Method.POST, Constants.urlList.get(10).toString(), new ImageListParserC(this), new SplashInitListener(this)));
        RequestQueueManager.getInstance(this).addToRequestQueue(new StringRequest(Request.Method.POST, Constants.urlList.get(11).toString(), new SplashImageLoader(this), new SplashStatusListener(this)));
        RequestQueueManager.getInstance(this).addToRequestQueue(new StringRequest(Request.Method.POST, Constants.urlList.get(12).toString(), new FrameListCallback(this), new SplashNoopErrorListenerTwo(this)));
        RequestQueueManager.getInstance(this).addToRequestQueue(new StringRequest(Request.Method.POST, Constants.urlList.get(13).toString(), new PhotoEntryListCallback(this), new SplashNoopErrorListenerFour(this)));
        RequestQueueManager.getInstance(this).addToRequestQueue(new StringRequest(Request.Method.POST, Constants.urlList.get(14).toString(), new SongListCallback(this), new SplashNoopErrorListenerSix(this)));
        RequestQueueManager.getInstance(this).addToRequestQueue(new StringRequest(Request.Method.POST, Constants.urlList.get(15).toString(), new SongJsonResponse(this), new SplashNoopErrorListenerThirteen(this)));
        RequestQueueManager.getInstance(this).addToRequestQueue(new StringRequest(Request.Method.POST, Constants.urlList.get(16).toString(), new SongUrlJsonResponse(this), new SplashErrorReceiver(this)));
        RequestQueueManager.getInstance(this).addToRequestQueue(new StringRequest(Request.Method.POST, Constants.urlList.get(17).toString(), new StickerImageParser(this), new NoOpSplashCallbackTwo(this)));
        RequestQueueManager.getInstance(this).addToRequestQueue(new StringRequest(Request.Method.POST, Constants.urlList.get(18).toString(), new BackgroundUrlListCallback(this), new NoOpSplashCallbackFive(this)));
        RequestQueueManager.getInstance(this).addToRequestQueue(new StringRequest(Request.Method.POST, Constants.urlList.get(19).toString(), new SongUrlListCallback(this), new NoOpSplashCallbackFour(this)));
        RequestQueueManager.getInstance(this).addToRequestQueue(new StringRequest(Request.Method.POST, Constants.urlList.get(20).toString(), new BirthdayUrlListCallback(this), new SplashIgnoreListenerA(this)));
        RequestQueueManager.getInstance(this).addToRequestQueue(new StringRequest(Request.Method.POST, Constants.urlList.get(21).toString(), new ImageListParser(this), new SplashIgnoreListenerD(this)));
        RequestQueueManager.getInstance(this).addToRequestQueue(new StringRequest(Request.Method.POST, Constants.urlList.get(22).toString(), new ShapeListParser(this), new SplashIgnoreListenerF(this)));
        RequestQueueManager.getInstance(this).addToRequestQueue(new StringRequest(Request.Method.POST, Constants.urlList.get(23).toString(), new SplashEffectLoader(this), new SplashLoadListener(this)));
        RequestQueueManager.getInstance(this).addToRequestQueue(new StringRequest(Request.Method.POST, Constants.urlList.get(24).toString(), new SplashBackgroundLoader(this), new SplashNoopErrorListenerEight(this)));
        RequestQueueManager.getInstance(this).addToRequestQueue(new StringRequest(Request.Method.POST, Constants.urlList.get(25).toString(), new ImageFrameListCallback(this), new SplashNoopErrorListener(this)));
        RequestQueueManager.getInstance(this).addToRequestQueue(new StringRequest(Request.Method.POST, Constants.urlList.get(26).toString(), new ImageUrlListCallbackTwo(this), new SplashNoopErrorListenerThree(this)));
        RequestQueueManager.getInstance(this).addToRequestQueue(new StringRequest(Request.Method.POST, Constants.urlList.get(27).toString(), new ImageJsonResponse(this), new SplashNoopErrorListenerFive(this)));
        RequestQueueManager.getInstance(this).addToRequestQueue(new StringRequest(Request.Method.POST, Constants.urlList.get(28).toString(), new ThumbUrlJsonResponse(this), new SplashErrorListener(this)));
        RequestQueueManager.getInstance(this).addToRequestQueue(new StringRequest(Request.Method.POST, Constants.urlList.get(29).toString(), new FrameImageParser(this), new NoOpSplashCallbackOne(this)));
        RequestQueueManager.getInstance(this).addToRequestQueue(new StringRequest(Request.Method.POST, Constants.urlList.get(30).toString(), new ShapeUrlListCallback(this), new SplashNoopErrorListenerSeven(this)));
        // Last of the content requests; nothing after it waits for their replies.
        RequestQueueManager.getInstance(this).addToRequestQueue(new StringRequest(Request.Method.POST, Constants.urlList.get(31).toString(), new ImageUrlListCallback(this), new SplashNoopErrorListenerTen(this)));
    }

    /**
     * Queues the config request. The ad parameters must be fetched first because getParams() reads
     * adParamList when the request is sent. Each Retry re-creates the splash, so onCreate queues
     * this and every start-up request again.
     */
    public void loadConfig() {
        // Fills Constants.adParamList, whose first entry becomes the form field name in getParams
        // below.
        Constants.fetchAdParams();
        // POSTs to the config URL at index 0; the anonymous subclass supplies the form body
        // through getParams.
        RequestQueueManager.getInstance(this).addToRequestQueue(new StringRequest(Request.Method.POST, Constants.urlList.get(0).toString(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // A null response skips every branch, so neither navigation nor a toast happens.
                if (response != null) {
                    // Logs the raw body under the tag res before it is parsed.
                    Log.e("res", response);
                    try {
                        // Expects an object whose result array holds at least one object, for
                        // example
                        // {"result":[{"banneradid":"a","interadid":"b","nativeadid":"c","vcode":"d"}]};
                        // an empty array, a missing result key or a body that is not JSON throws
                        // JSONException and goes to the catch block.
                        JSONObject config = new JSONObject(response).getJSONArray("result").getJSONObject(0);
                        // The four getString results are discarded, yet each call throws
                        // JSONException when its key is absent, so a reply missing any of them
                        // reaches the catch block and never schedules navigation.
                        config.getString("banneradid");
                        config.getString("interadid");
                        config.getString("nativeadid");
                        config.getString("vcode");
                        // Handler() binds to the looper of the calling thread; Volley delivers
                        // responses on the main thread, so SplashNavigator runs there after 2000
                        // ms.
                        new Handler().postDelayed(new SplashNavigator(SplashScreen.this), 2000L);
                    } catch (JSONException e) {
                        // The error is printed and also logged under splasherror.
                        e.printStackTrace();
                        Log.e("splasherror", e.toString());
                        // This path offers no retry, so the splash stays up.
                        Toast.makeText(SplashScreen.this, "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The title shows the VolleyError text; because the dialog is not cancelable, back
                // or an outside touch does not dismiss it, so Retry is the only way forward.
                new AlertDialog.Builder(SplashScreen.this).setTitle(error.toString()).setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dismisses the dialog before recreate so it is not left attached to the
                        // activity being destroyed.
                        dialog.dismiss();
                        // Destroys and rebuilds this activity, which runs onCreate again and
                        // queues every request once more.
                        SplashScreen.this.recreate();
                    }
                }).setCancelable(false).create().show();
                // no type-specific handling
                if (error instanceof NetworkError) {
                } else if (error instanceof ServerError) {
                } else if (error instanceof AuthFailureError) {
                } else if (error instanceof ParseError) {
                } else if (error instanceof TimeoutError) {
                }
                // Logged under splasherror, the same tag the JSON parse failure uses.
                Log.e("splasherror", error.toString());
            }
        }) {
            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                // Holds only that one entry, giving a single key and value pair in the body.
                HashMap<String, String> params = new HashMap<>();
                params.put(Constants.adParamList.get(0).toString(), SplashScreen.this.getPackageName());
                return params;
            }
        });
    }
}
