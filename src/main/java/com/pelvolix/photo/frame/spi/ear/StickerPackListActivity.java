/*
 * Shows the user's sticker packs in a list and builds birthday sticker packs by drawing a greeting
 * and a chosen name onto every bundled sticker image. onCreate waits 100 ms, then counts launches
 * in a database and either builds the screen through initContent or shows an interstitial ad.
 * Creating a pack runs in order: showCreatePackDialog stores the name, pickImageForPack stores the
 * pending name and publisher and opens the image picker, and onActivityResult adds the pack,
 * writes the PNGs and opens the details screen. The list, adapter, application context and pending
 * values are static, so they are shared with the nested icon loader and across activity instances.
 * Packs in StickerBookStore.packs are saved again on every pause and destroy.
 */
package com.pelvolix.photo.frame.spi.ear;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.soloader.SoLoader;

import h.b.a.a.c_2;
import h.b.a.a.h_2;
import h.b.a.a.i_2;
import h.b.a.a.l_2;
import h.b.a.a.m_2;
import com.facebook.drawee.backends.pipeline.Fresco;
import h.f.b.b.b.m.BitmapHolder;
import app.frame.sticker.pack.core.ui.StickerPackIcons;
import app.frame.ui.BackAwareActivity;
import app.frame.ui.BannerAdListener;
import app.frame.ui.StickerBookStore;
import app.frame.ui.AdManager;
import app.frame.ui.StickerPack;
import app.frame.ui.MainDatabaseHelper;
import app.frame.sticker.pack.core.ui.StickerPackStorage;
import app.frame.ui.StickerPackRenameListener;
import app.frame.ui.StickerPackEmptyCallback;
import app.frame.ui.DonationToastCallback;
import app.frame.ui.StickerPackCallback;
import app.frame.ui.StickerPackAdapter;
import app.frame.ui.StickerPackViewHolder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class StickerPackListActivity extends BackAwareActivity {

    /**
     * Created and started at the end of initContent; onPause cancels it if it is still running.
     */
    public PackIconLoader iconLoadTask;

    public StickerPackAdapter.StickerPackActionListener adapterListener = new StickerPackAdapter.StickerPackActionListener() {

    };

    /**
     * Static so the static PackIconLoader and onResume can reach the view and adapter without
     * holding an activity; the last initContent run replaces them for every instance.
     */
    public static RecyclerView packListView;
    public static StickerPackAdapter packAdapter;

    public static Context appContext;

    /**
     * Set by pickImageForPack and read back when the picker result with request code 2319 arrives,
     * so they must be written before the picker is started.
     */
    public static String pendingName;
    public static String pendingPublisher;

    private static final m_2 onBillingEvent = new m_2() {
        @Override
        public void a(int i, List<l_2> list) {

        }
    };

    public h.b.a.a.b_2 billingClient;

    public ImageButton addButton;
    public ImageButton homeButton;

    public LinearLayoutManager layoutManager;
    public LinearLayout stickerContainer;
    public LinearLayout adContainer;
    /**
     * Taken from the dialog text; it is both the second line drawn on every sticker and the folder
     * name the PNGs go into.
     */
    public String birthdayName;
    /**
     * Reused by every pass of the sticker loop in onActivityResult, each pass opening the next
     * asset into it.
     */
    public InputStream stickerStream = null;
    public String fontName;
    /**
     * Raw asset listings of the wtpstic and fonts folders; stickers and fonts hold the same names
     * as lists, matched by index.
     */
    public String[] stickerNames,fontNames;
    public ArrayList<String> stickers=new ArrayList<>();
    public ArrayList<String> fonts=new ArrayList<>();

    public MainDatabaseHelper dbHelper;
    public SQLiteDatabase database;
    /**
     * Stored counter value read before it is incremented, so it counts earlier launches, not this
     * one.
     */
    public int launchCount;

    /**
     * Assigned the same list object as StickerBookStore.packs, so a pack added to the store also
     * appears in the adapter.
     */
    public ArrayList<StickerPack> stickerPacks;

    /**
     * Builds the whole screen: asset lists, banner ad, pack store, image library, billing client,
     * list view and buttons, then handles a shared pack and starts icon loading. onCreate calls it
     * only when fewer than two earlier launches were counted.
     */
    public void initContent() {
        try {

            stickerNames = getAssets().list("wtpstic");
            fontNames = getAssets().list("fonts");

        } catch (IOException e) {
            e.printStackTrace();
        }
        stickers.addAll(Arrays.asList(stickerNames));
        fonts.addAll(Arrays.asList(fontNames));
        adContainer = findViewById(R.id.nativeadd);


        AdManager ad=AdManager.getInstance();
        RelativeLayout lv = ad.adView;
        if (lv!= null) {
            // A view can have only one parent, so the shared banner is removed from its previous
            // container before it is added here.
            if(lv.getParent()!=null)
                ((ViewGroup) lv.getParent()).removeView(lv);
            adContainer.addView(lv);
            ad.adView.loadAd();
            ad.adView.setAdListener(new BannerAdListener(ad));
        }
        // Runs before the adapter is built from StickerBookStore.packs further down.
        StickerBookStore.loadPacks(this);

        // The flag is set only once. Later calls just log the warning, and the steps below run
        // either way.
        // A SoLoader failure is rethrown unchecked, so the activity stops here instead of
        // continuing without native libraries.
        Context context = this.getApplicationContext();
        Fresco.initialize(context);
        // The application context outlives this activity, so keeping it in a static field does not
        // hold the activity.
        appContext = getApplicationContext();
        // The billing client is assigned only here, so launchDonationPurchase relies on
        // initContent having run first.
        billingClient = new c_2(this, onBillingEvent);
        billingClient.a(new h_2() {
            @Override
            public void a() {

            }

            @Override
            public void a(int billingResultCode) {

            }
        });
        packListView = findViewById(R.id.sticker_pack_list);
        addButton = findViewById(R.id.btnaddstic);
        homeButton = findViewById(R.id.btnhome);

        stickerPacks = StickerBookStore.packs;
        Log.e("count", stickerPacks.size() + " hello");
        // The adapter wraps the shared pack list itself, so adding to StickerBookStore.packs only
        // needs a notify to show up.
        packAdapter = new StickerPackAdapter(stickerPacks, adapterListener);
        packListView.setAdapter(packAdapter);
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(packListView.getContext(), layoutManager.getOrientation());
        packListView.addItemDecoration(dividerItemDecoration);
        packListView.setLayoutManager(layoutManager);
        // Runs on every global layout, so the column count follows any width change of the list
        // rows.
        packListView.getViewTreeObserver().addOnGlobalLayoutListener(this::adjustSpanCount);

        String action = getIntent().getAction();
        // A pack shared into the app arrives as ACTION_SEND with the file in EXTRA_STREAM; it is
        // copied into the cache and handed to the import task.
        if (Intent.ACTION_SEND.equals(action)) {
            Bundle extra = getIntent().getExtras();
            if (extra.containsKey(Intent.EXTRA_STREAM)) {
                Uri importUri = extra.getParcelable(Intent.EXTRA_STREAM);
                if (importUri != null) {
                    // A random UUID name gives each import its own cache file, so one import does
                    // not overwrite another.
                    String zipName = UUID.randomUUID().toString() + ".zip";
                    String fileLocation = "";
                    try {
                        InputStream inputStream = getContentResolver().openInputStream(importUri);
                        fileLocation = BitmapHolder.copyToCache(inputStream, this, zipName);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    // The task starts even when opening the stream threw, since the exception is
                    // only printed.
                    StickerPackStorage.ImportTask importTask = new StickerPackStorage.ImportTask(this, fileLocation);
                    importTask.execute();
                }
            }
        }

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onAddButtonClick(StickerPackListActivity.this);
            }
        });

        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // An intent with no action is replaced by a new launch of this activity carrying an
        // action, and this instance finishes; the relaunch takes the other branch, so the redirect
        // happens at most once per chain.
        if (getIntent().getAction() == null) {
            Log.v("Example", "Force restart");
            Intent intent = new Intent(this, StickerPackListActivity.class);
            intent.setAction("Already created");
            startActivity(intent);
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            finish();
        }


        // Loads pack icons off the main thread; the adapter is refreshed when it completes.
        iconLoadTask = new PackIconLoader(this);
        iconLoadTask.execute(stickerPacks);
    }

    /**
     * Asks for the birthday person's name; an empty name keeps the dialog open with an error, and
     * a non-empty one leads to a second, non-cancelable dialog whose button is handled by
     * StickerPackRenameListener.
     */
    public final void showCreatePackDialog() {

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Create New Birthday Sticker Pack");
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        final EditText nameBox = new EditText(this);
        nameBox.setLines(1);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(50, 0, 50, 10);
        nameBox.setLayoutParams(lp);
        nameBox.setHint("Enter Birthday Person Name");
        nameBox.setInputType(InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
        linearLayout.addView(nameBox);
        builder.setView(linearLayout);
        // The button is given no listener here and a real one after show(), because getButton
        // returns the button only once the dialog is shown, and a listener set directly on the
        // button leaves dismissal to the code.
        builder.setPositiveButton("Create Pack", null);
        final AlertDialog dialog = builder.create();
        dialog.show();

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stored before the empty check, so an empty entry also overwrites birthdayName
                // until a valid one is typed.
                birthdayName = String.valueOf(nameBox.getText());
                if (TextUtils.isEmpty(nameBox.getText())) {
                    nameBox.setError("Package name is required!");
                }
                if (TextUtils.isEmpty(nameBox.getText())) {
                    return;
                }
                // The first dialog is dismissed only on this non-empty path.
                dialog.dismiss();
                AlertDialog.Builder iconBuilder = new AlertDialog.Builder(StickerPackListActivity.this);
                iconBuilder.setTitle("Pick your birthday person icon image for whatsapp identity");
                iconBuilder.setCancelable(false)
                        .setPositiveButton("Let's go", new StickerPackRenameListener(
                                StickerPackListActivity.this,
                                nameBox,
                                "BIRTHDAY STICKERS"));
                iconBuilder.create().show();
            }
        });
    }

    /**
     * Sets how many preview columns each row shows from the measured width of the first visible
     * row's image strip. Example: a 600 px strip with 110 px icons gives 600 / 110 = 5 columns;
     * 900 px gives 8, cut to 5; 80 px gives 0, raised to 1.
     */
    public final void adjustSpanCount() {
        int columns = 1;
        int preferredIconSize = getResources().getDimensionPixelSize(R.dimen.sticker_pack_list_item_preview_image_size);
        int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        StickerPackViewHolder pckViewHolder = (StickerPackViewHolder) packListView.findViewHolderForAdapterPosition(firstVisiblePosition);

        // Before any row is laid out no holder exists, and the span count is left unchanged.
        if (pckViewHolder != null) {
            columns = Math.max(pckViewHolder.imageList.getMeasuredWidth() / preferredIconSize, 1);
            if(columns > 5){
                columns = 5;
            }
            // Notifying triggers a new layout, which calls this method again; comparing first
            // stops that from repeating forever.
            if (packAdapter.spanCount != columns) {
                packAdapter.spanCount = columns;
                packAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Saves the name and publisher for the result handler and opens the system document picker for
     * one image under request code 2319.
     */
    public static void pickImageForPack(StickerPackListActivity act, String name, String pub) {
        Intent image = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        image.setType("image/*");
        pendingName = name;
        pendingPublisher = pub;
        act.startActivityForResult(image, 2319);
        act.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 200, a RESULT_CANCELED with data carries an optional
        // "validation_error" extra, which is only logged.
        if (requestCode == 200) {
            if (resultCode == RESULT_CANCELED && data != null) {
                String valid = data.getStringExtra("validation_error");
                if (valid != null) {
                    Log.e("StickerPackList", "Validation failed:" + valid);
                }
            }
        } else if (data != null && requestCode == 2319) {
            Uri uri = data.getData();
            // A persistable grant keeps read access to the picked image after the app restarts,
            // since the pack stores this URI.
            getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // The new pack's identifier; the same value is passed to the details screen so it can
            // find the pack.
            String identifier = UUID.randomUUID().toString();

            StickerPack stickerPack = new StickerPack(
                    identifier,
                    pendingName,
                    pendingPublisher,
                    uri,
                    "",
                    "",
                    "",
                    "",
                    this);
            // Added to the shared store, so the next pause or destroy saves it with the other
            // packs.
            StickerBookStore.packs.add(stickerPack);

            // Draw the greeting and the name on every bundled sticker and save it as a PNG
            for(int i=0; i < stickers.size(); i++){
                AssetManager assetManager = getAssets();

                try{
                    // If opening fails the exception is printed and stickerStream keeps the
                    // previous pass's stream.
                    stickerStream=assetManager.open("wtpstic/" + stickers.get(i));
                    Log.e("steam", String.valueOf(stickerStream));


                } catch (IOException e) {

                    e.printStackTrace();
                }
                // The i-th sticker takes the i-th font, so the fonts folder must hold at least as
                // many files as wtpstic.
                fontName = fonts.get(i);

                // Text size scales with screen density; at a density of 2.0 the 25 set below
                // becomes 50 px.
                float scale = getResources().getDisplayMetrics().density;

                Bitmap bitmap;
                bitmap=BitmapFactory.decodeStream(stickerStream);

                // Decoded bitmaps can be immutable and a Canvas needs a mutable one, so a mutable
                // copy is made, with ARGB_8888 used when the decoder reports no config.
                Bitmap.Config config=bitmap.getConfig();
                if(config == null){
                    config= Bitmap.Config.ARGB_8888;
                }

                bitmap=bitmap.copy(config,true);
                Canvas canvas = new Canvas(bitmap);
                Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                mPaint.setColor(Color.rgb(255, 255, 255));

                int txtSize = 25;
                mPaint.setTextSize((int) (txtSize * scale));
                mPaint.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/"+fontName));
                Random rand = new Random();
                // Each sticker gets its own random opaque color, replacing the white set above.
                mPaint.setARGB(255, rand.nextInt(256), rand.nextInt(256), rand.nextInt(256));
                // Centered alignment makes x = 350 the middle of each line; the greeting sits on
                // baseline 100 and the name 60 px lower, on 160, in image pixels regardless of
                // image size.
                mPaint.setTextAlign(Paint.Align.CENTER);
                Rect bounds = new Rect();
                mPaint.getTextBounds(birthdayName, 0, birthdayName.length(), bounds);
                canvas.drawText("Happy Birthday", 350, 100, mPaint);
                canvas.drawText(birthdayName, 350, 160, mPaint);

                // One folder per birthday name under the app name; mkdirs does nothing when the
                // folder already exists, so repeating it each pass is harmless.
                new File("storage/emulated/0/" + getResources().getString(R.string.app_name) + "/Birthday Stickers/"+ birthdayName + "/").mkdirs();


                File file = new File("storage/emulated/0/" + getResources().getString(R.string.app_name) + "/Birthday Stickers/"+ birthdayName + "/");
                // The current time in milliseconds makes each file name distinct between passes.
                File newFile = new File(file, "BirthdayImage-"+System.currentTimeMillis() + ".png");

                FileOutputStream fout = null;

                    try {
                        fout = new FileOutputStream(newFile);
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fout);
                        fout.flush();
                        fout.close();

                    } catch (FileNotFoundException e1) {
                        e1.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                   }

                // The broadcast asks the media scanner to index the new PNG so gallery apps list
                // it.
                Intent mediaScan = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                mediaScan.setData(Uri.fromFile(newFile));
                sendBroadcast(mediaScan);
            }

            // The details screen gets the pack identifier, the name used for the folder, and flags
            // that it is newly created and should show an up button.
            Intent detailsIntent = new Intent(this, StickerPackDetailsActivity.class);
            detailsIntent.putExtra("show_up_button", true);
            detailsIntent.putExtra("sticker_pack", identifier);
            detailsIntent.putExtra("isNewlyCreated",true);
            detailsIntent.putExtra("packname", birthdayName);
            startActivity(detailsIntent);
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

        } else if (requestCode == 1114) {
            SharedPreferences defValue = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
            if (!defValue.getBoolean("isAlreadyShown", false)) {
                SharedPreferences.Editor editor = defValue.edit();
                editor.putBoolean("isAlreadyShown", false);
                editor.commit();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        setContentView(R.layout.activity_sticker_pack_list);


        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

        @Override
        public void run() {

        dbHelper = new MainDatabaseHelper(StickerPackListActivity.this);
            dbHelper.openDatabase();
        database = dbHelper.database;
        // Expects the counter table to hold a row; the first row's count is taken as the number of
        // earlier launches.
        Cursor cursor = database.rawQuery("SELECT count FROM counter", null);
        cursor.moveToFirst();
        launchCount = cursor.getInt(0);
        Log.e("msg", launchCount + "");
        // The incremented value is written back before the branch below, so it is counted even
        // when the ad path is taken.
        dbHelper.insertCounter(launchCount + 1);
        cursor.close();

        stickerContainer = findViewById(R.id.stick);


        // Example: a stored count of 0 or 1 builds the screen here and writes 1 or 2; a stored 2
        // or more shows the interstitial through StickerPackCallback instead.
        if(launchCount < 2){

            initContent();

        } else if(launchCount >= 2) {

            AdManager.getInstance().showInterstitial(new StickerPackCallback(StickerPackListActivity.this));

        }



        }

        }, 100);


    }

    @Override
    public void onDestroy() {
        StickerPackStorage.saveStickerPacks(StickerBookStore.packs, this);
        super.onDestroy();
    }

    /**
     * Static entry point used by the add button; it only opens the create dialog on the given
     * activity.
     */
    public static void onAddButtonClick(StickerPackListActivity act) {
        act.showCreatePackDialog();
    }

    /**
     * Starts a donation purchase for the given item id of type "inapp", then lists owned in-app
     * items page by page and passes each purchase token with a DonationToastCallback to the
     * billing client. Needs billingClient to be set, which only initContent does.
     */
    public static void launchDonationPurchase(StickerPackListActivity act, String item) {
        StickerPackEmptyCallback loadDetails = new StickerPackEmptyCallback(act);
        act.billingClient.a("", loadDetails);
        i_2 params = new i_2();
        params.a = item;
        params.b = "inapp";
        params.c = null;
        params.d = null;
        params.e = false;
        params.f = 0;
        act.billingClient.a(act, params);

        // The cast holds because initContent creates the client with c_2.
        c_2 bClient = (c_2) act.billingClient;

        l_2.a pResult;
        // Query owned in-app items page by page
        query:
        {
            if (!bClient.a()) {
                pResult = new l_2.a(-1, null);
            } else if (!TextUtils.isEmpty("inapp")) {
                h.b.a.b.a.b("BillingClient", "Querying owned items, item type: inapp; history: false");
                List<l_2> result = new ArrayList<>();
                // The first page is requested with no token; later pages pass the token the
                // previous page returned.
                String token = null;

                do {
                    Bundle bundle;
                    try {
                        bundle = bClient.e.a(3, bClient.d.getPackageName(), "inapp", token);
                    } catch (RemoteException e) {
                        h.b.a.b.a.c("BillingClient", "Got exception trying to get purchases: " + e + "; try to reconnect");
                        pResult = new l_2.a(-1, null);
                        break query;
                    }

                    if (bundle == null) {
                        h.b.a.b.a.c("BillingClient", "queryPurchases got null owned items list");
                        pResult = new l_2.a(6, null);
                        break query;
                    }
                    // Any nonzero response code ends the query with that code and no list.
                    int responseCode = h.b.a.b.a.a(bundle, "BillingClient");
                    if (responseCode != 0) {
                        h.b.a.b.a.c("BillingClient", "getPurchases() failed. Response code: " + responseCode);
                        pResult = new l_2.a(responseCode, null);
                        break query;
                    }

                    // All three lists must be present; a page missing any of them ends the query.
                    if (!bundle.containsKey("INAPP_PURCHASE_ITEM_LIST") || !bundle.containsKey("INAPP_PURCHASE_DATA_LIST") || !bundle.containsKey("INAPP_DATA_SIGNATURE_LIST")) {
                        h.b.a.b.a.c("BillingClient", "Bundle returned from getPurchases() doesn't contain required fields.");
                        pResult = new l_2.a(6, null);
                        break query;
                    }

                    ArrayList<String> purchaseItemList = bundle.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                    ArrayList<String> purchasesList = bundle.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                    ArrayList<String> signaturesList = bundle.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                    if (purchaseItemList == null) {
                        h.b.a.b.a.c("BillingClient", "Bundle returned from getPurchases() contains null SKUs list.");
                        pResult = new l_2.a(6, null);
                        break query;
                    }

                    if (purchasesList == null) {
                        h.b.a.b.a.c("BillingClient", "Bundle returned from getPurchases() contains null purchases list.");
                        pResult = new l_2.a(6, null);
                        break query;
                    }

                    if (signaturesList == null) {
                        h.b.a.b.a.c("BillingClient", "Bundle returned from getPurchases() contains null signatures list.");
                        pResult = new l_2.a(6, null);
                        break query;
                    }

                    // The three lists are read in parallel by index, so the signature and item
                    // lists must be at least as long as the purchase list.
                    for (int i = 0; i < purchasesList.size(); ++i) {
                        String purchaseData = purchasesList.get(i);
                        String signatureData = signaturesList.get(i);
                        String sku = purchaseItemList.get(i);
                        h.b.a.b.a.b("BillingClient", "Sku is owned: " + sku);
                        l_2 purchase;
                        try {
                            purchase = new l_2(purchaseData, signatureData);
                        } catch (JSONException e) {
                            h.b.a.b.a.c("BillingClient", "Got an exception trying to decode the purchase: " + e);
                            pResult = new l_2.a(6, null);
                            break query;
                        }
                        // optString falls back to "purchaseToken" when "token" is missing, and to
                        // an empty string when both are; an empty token is logged but the purchase
                        // is still kept.
                        String purchaseToken = purchase.c.optString("token", purchase.c.optString("purchaseToken"));
                        if (TextUtils.isEmpty(purchaseToken)) {
                            h.b.a.b.a.c("BillingClient", "BUG: empty/null token!");
                        }
                        result.add(purchase);
                    }
                    // Paging stops when a page returns a null or empty continuation token.
                    // Example: a page with two purchases and a token, then one with one purchase
                    // and none, gives three purchases.
                    token = bundle.getString("INAPP_CONTINUATION_TOKEN");
                    h.b.a.b.a.b("BillingClient", "Continuation token: " + token);
                } while (!TextUtils.isEmpty(token));
                pResult = new l_2.a(0, result);
            } else {
                h.b.a.b.a.c("BillingClient", "Please provide a valid SKU type.");
                pResult = new l_2.a(5, null);
            }
        }

        DonationToastCallback queryPurchasesHandler = new DonationToastCallback(act);
        List<l_2> itemList = pResult.a;
        // Nothing is passed on when the query failed or found no purchases, since those leave the
        // list null or empty.
        if (itemList != null && itemList.size() > 0) {
            for (int i = 0; i < pResult.a.size(); ++i) {
                JSONObject obj = pResult.a.get(i).c;
                act.billingClient.a(obj.optString("token", obj.optString("purchaseToken")), queryPurchasesHandler);
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A result other than PERMISSION_GRANTED for request 1 means storage access was
        // denied, and the notice dialog explains why it is needed.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            // The button's listener is empty; an AlertDialog button closes the dialog by default,
            // so tapping it only dismisses the notice.
            AlertDialog permRequired = (new AlertDialog.Builder(this)).setPositiveButton("Let's Go", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int i) {
                }
            }).create();
            permRequired.setTitle("Notice!");
            permRequired.setMessage("We've recognized you denied the storage access permission for this app.\n\nIn order for this app to work, storage access is required.");
            permRequired.show();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        StickerPackStorage.saveStickerPacks(StickerBookStore.packs, this);
        if (iconLoadTask != null && !iconLoadTask.isCancelled()) {
            iconLoadTask.cancel(true);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Packs created or changed on the details screen show when the list comes back
        if (packAdapter != null) {
            packAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.toolbar_main, menu);
        return super.onCreateOptionsMenu(menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The add item is consumed here with true; the about and donate branches fall through to
        // the superclass result at the end.
        if (item.getItemId() == R.id.action_add) {
            showCreatePackDialog();
            return true;
        } else if (item.getItemId() == R.id.action_info) {
            AlertDialog.Builder aboutDialog = new AlertDialog.Builder(this);
            // Each logo in the about layout opens its profile page in a browser with ACTION_VIEW.
            View aboutContent = getLayoutInflater().inflate(R.layout.about_layout, null);
            final View reddit = aboutContent.findViewById(R.id.redditlogo);
            reddit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent rIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.reddit.example/u/sampledev"));
                    StickerPackListActivity.this.startActivity(rIntent);
                }
            });
            final View twitter = aboutContent.findViewById(R.id.twitterlogo);
            twitter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent rIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.twitter.example/sampledev"));
                    StickerPackListActivity.this.startActivity(rIntent);
                }
            });
            final View github = aboutContent.findViewById(R.id.githublogo);
            github.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent rIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.github.example/sampledev"));
                    StickerPackListActivity.this.startActivity(rIntent);
                }
            });
            aboutDialog.setView(aboutContent);
            aboutDialog.create().show();
        } else {
            if (item.getItemId() == R.id.action_donate) {
                // The three buttons map to the item ids 5_dollar_donation, 1_dollar_donation and
                // 3_dollar_donation, each passed to launchDonationPurchase.
                final AlertDialog.Builder alert = new AlertDialog.Builder(this);
                alert.setTitle("Thank you for donation!");
                alert.setMessage("We appreciate your support in great apps and open-source projects.\n\nHow much would you like to donate?");
                alert.setPositiveButton("A Sandwich - 5$", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The choice dialog is closed before the purchase flow starts.
                        dialog.cancel();
                        launchDonationPurchase(StickerPackListActivity.this, "5_dollar_donation");
                    }
                });
                alert.setNeutralButton("A Piece of Gum - 1$", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        launchDonationPurchase(StickerPackListActivity.this, "1_dollar_donation");
                    }
                });
                alert.setNegativeButton("A Coffee - 3$", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.cancel();
                        launchDonationPurchase(StickerPackListActivity.this, "3_dollar_donation");
                    }
                });
                alert.create().show();

            }
        }

        return super.onOptionsItemSelected(item);

    }
    /**
     * Loads each pack's icon on a background thread, then refreshes the list; the activity is held
     * weakly so the task does not keep a destroyed activity alive.
     */
    public static class PackIconLoader extends AsyncTask<List<StickerPack>, Void, List<StickerPack>> {
        public final WeakReference<StickerPackListActivity> activityRef;

        public PackIconLoader(StickerPackListActivity act) {
            this.activityRef = new WeakReference<>(act);
        }

        @Override
        public List<StickerPack> doInBackground(List<StickerPack>[] params) {
            List<StickerPack> packs = params[0];
            StickerPackListActivity activity = this.activityRef.get();
            // With the activity gone or no list, the input is returned and no icon is loaded.
            if (activity == null || packs == null) {
                return packs;
            }

            for (StickerPack pack : packs) {
                pack.icon = StickerPackIcons.loadIcon(activity, pack.identifier);
            }

            return packs;
        }

        @Override
        public void onPostExecute(List<StickerPack> packs) {
            // Refreshes through the static adapter only while the activity still exists; the
            // refreshed adapter is whichever one initContent set last.
            StickerPackListActivity activity = this.activityRef.get();
            if (activity != null) {
                packAdapter.notifyDataSetChanged();
            }
        }
    }

}
