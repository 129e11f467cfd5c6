/*
 * Shows one sticker pack, lets the user add it to WhatsApp, share it or delete it, and fills it
 * with stickers from its folder or from picked images. onCreate waits 100 ms, reads and bumps a
 * visit counter in the database, and then either calls initViews or shows an interstitial.
 * initViews wires the grid, the buttons and an automatic folder load when the adapter is empty. It
 * then starts PackLoaderTask, which asks in the background whether WhatsApp already has the pack;
 * updateAddedState swaps the add button and the "already added" text to match. onPause cancels
 * that task.
 */
package com.pelvolix.photo.frame.spi.ear;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;

import app.frame.ui.WhatsAppPackChecker;
import app.frame.ui.BackAwareActivity;
import app.frame.ui.StickerBookStore;
import app.frame.ui.AdManager;
import app.frame.ui.StickerPack;
import app.frame.ui.MainDatabaseHelper;
import app.frame.ui.InterstitialCallback;
import app.frame.ui.StickerPackSharer;
import app.frame.ui.StickerPreviewAdapter;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * The public fields are reached from the static helpers addStickersFromFolder and
 * updateAddedState, which receive the activity as a parameter instead of using this.
 */
public class StickerPackDetailsActivity extends BackAwareActivity {
    private static final String TAG = "StickerPackDetails";
    /**
     * These extra keys are used both on the WhatsApp enable intent and on the intent that opens
     * StickerPackInfoActivity, which reads the same strings back.
     */
    static final String EXTRA_STICKER_PACK_ID = "sticker_pack_id";
    static final String EXTRA_STICKER_PACK_AUTHORITY = "sticker_pack_authority";
    static final String EXTRA_STICKER_PACK_NAME = "sticker_pack_name";
    static final String EXTRA_STICKER_PACK_WEB_SITE = "sticker_pack_website";
    static final String EXTRA_STICKER_PACK_EMAIL = "sticker_pack_email";
    static final String EXTRA_STICKER_PACK_PRIVACY_POLICY = "sticker_pack_privacy_policy";
    static final String EXTRA_STICKER_PACK_TRAY_ICON = "sticker_pack_tray_icon";
    private static final String EXTRA_SHOW_UP_BUTTON = "show_up_button";
    private static final String EXTRA_STICKER_PACK_DATA = "sticker_pack";
    /**
     * Request code for the WhatsApp enable intent; onActivityResult uses it to tell that result
     * apart from the 3000 result.
     */
    private static final int ADD_PACK = 200;
    public Dialog loadingDialog;
    public RecyclerView stickerList;
    public GridLayoutManager layoutManager;
    public StickerPreviewAdapter adapter;
    public View addToWhatsAppButton, alreadyAddedText;
    public View divider;
    public StickerPack stickerPack;
    public PackLoaderTask loadTask;
    public FrameLayout sharePackButton;
    /**
     * Visit count read from the counter table in onCreate; the value read decides between the
     * interstitial and initViews.
     */
    public int counter;
    public MainDatabaseHelper dbHelper;
    public SQLiteDatabase database;
    public ImageButton homeButton;
    public FrameLayout deletePackButton;

    /**
     * Folder name for addStickersFromFolder, taken from the "packname" extra rather than from
     * stickerPack.name.
     */
    public String packName;
    public NativeAdLayout nativeAdLayout;
    public LinearLayout playerLayout;

    /**
     * Recomputes the grid's column count on each layout pass so as many fixed-size cells fit
     * across as the width allows.
     */
    public final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // Integer division floors, so a 1080 px wide list with a 270 px cell size gives 4
            // columns, and 1000 px gives 3.
            int columnCount = stickerList.getWidth() / stickerList.getContext().getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_size);
            // The span count and the adapter refresh happen only when the count changes, which
            // avoids a refresh on every layout pass.
            if (StickerPackDetailsActivity.this.columnCount != columnCount) {
                layoutManager.setSpanCount(columnCount);
                StickerPackDetailsActivity.this.columnCount = columnCount;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    };
    /**
     * Last column count applied; it starts at 0, so the first layout always sets the span count.
     */
    public int columnCount;
    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            updateDividerVisibilityBasedOnScrollPosition(recyclerView);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            updateDividerVisibilityBasedOnScrollPosition(recyclerView);
        }

        public final void updateDividerVisibilityBasedOnScrollPosition(RecyclerView recyclerView) {
            // The divider shows only once the list has scrolled away from the top, because any
            // positive vertical offset counts.
            boolean shouldShowDivider = recyclerView.computeVerticalScrollOffset() > 0;
            if (divider != null)
                divider.setVisibility(shouldShowDivider ? View.VISIBLE : View.INVISIBLE);
        }
    };


    /**
     * Must run only after setContentView, because it looks up every view. Each click listener is
     * attached here, so no button does anything until this runs.
     */
    public void initViews() {
        playerLayout = findViewById(R.id.player);
        Intent intent = getIntent();
        packName = getIntent().getStringExtra("packname");
        nativeAdLayout = findViewById(R.id.nativeadd);
        AdManager.getInstance().loadNativeAd(this, nativeAdLayout);
        boolean showUpButton = intent.getBooleanExtra(EXTRA_SHOW_UP_BUTTON, false);
        // The pack is found in StickerBookStore by the string in the "sticker_pack" extra; every
        // later step reads stickerPack, so a failed lookup leaves nothing to show.
        stickerPack = StickerBookStore.findPack(intent.getStringExtra(EXTRA_STICKER_PACK_DATA));
        TextView packNameTextView = findViewById(R.id.pack_name);
        TextView packPublisherTextView = findViewById(R.id.author);
        ImageView packTrayIcon = findViewById(R.id.tray_image);
        homeButton = findViewById(R.id.btnhome);

        addToWhatsAppButton = findViewById(R.id.add_to_whatsapp_button);
        sharePackButton = findViewById(R.id.share_pack_button);
        deletePackButton = findViewById(R.id.delete_pack_button);
        alreadyAddedText = findViewById(R.id.already_added_text);
        // The grid starts with one column; globalLayoutListener sets the real count once the list
        // has a width.
        layoutManager = new GridLayoutManager(this, 1);
        stickerList = findViewById(R.id.sticker_list);
        stickerList.setLayoutManager(layoutManager);
        stickerList.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        stickerList.addOnScrollListener(scrollListener);
        divider = findViewById(R.id.divider);
        // The adapter is created once and shares the stickerPack object, so stickers added to the
        // pack later show up after notifyDataSetChanged.
        if (adapter == null) {
            adapter = new StickerPreviewAdapter(getLayoutInflater(), R.drawable.sticker_error, getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_size), getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_padding), stickerPack);
            stickerList.setAdapter(adapter);
        }
        packNameTextView.setText(stickerPack.name);
        packPublisherTextView.setText(stickerPack.publisher);
        packTrayIcon.setImageURI(stickerPack.trayImageUri);
        // An empty pack triggers an automatic load from its folder; a pack that already has
        // stickers just hides the hidden trigger button.
        if (adapter.getItemCount() == 0) {
            // Show a loader and load the stickers from the pack folder automatically
            loadingDialog = new Dialog(this);
            loadingDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // The loader can't be cancelled by the user. It is dismissed in
            // addStickersFromFolder.
            loadingDialog.setCancelable(false);
            loadingDialog.setContentView(R.layout.loader_dialog);
            ProgressBar progressBar = loadingDialog.findViewById(R.id.prog);
            progressBar.setVisibility(View.VISIBLE);
            loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            loadingDialog.show();
            // The click is posted rather than performed at once because the button's click
            // listener is attached further down in initViews; the posted runnable runs after
            // initViews returns, when the listener exists.
            findViewById(R.id.add_sticker_to_pack).post(new Runnable() {
                @Override
                public void run() {
                    findViewById(R.id.add_sticker_to_pack).performClick();
                    findViewById(R.id.add_sticker_to_pack).setVisibility(View.GONE);
                }
            });
        } else {
            findViewById(R.id.add_sticker_to_pack).setVisibility(View.GONE);

        }
        // The only path that runs addStickersFromFolder is this hidden button, and it is clicked
        // programmatically from the posted runnable above.
        findViewById(R.id.add_sticker_to_pack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addStickersFromFolder(StickerPackDetailsActivity.this);
            }
        });
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StickerPackDetailsActivity.this.onBackPressed();
            }
        });
        addToWhatsAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With 0, 1 or 2 stickers the user gets an explanatory dialog and no intent is
                // sent; only 3 or more build the enable intent.
                if (stickerPack.stickers.size() < 3) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(StickerPackDetailsActivity.this)
                            .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            });
                    AlertDialog dialog = builder.create();
                    dialog.setTitle("Invalid Action");
                    dialog.setMessage("In order to be applied to WhatsApp, the sticker pack must have at least 3 stickers. Please add more stickers first.");
                    dialog.show();
                } else {
                    // The intent carries the pack identifier, the content provider authority and
                    // the pack name, so the receiving app can look the pack up through that
                    // provider.
                    Intent intent = new Intent();
                    intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
                    Log.w("IS IT A NEW IDENTIFIER?", stickerPack.identifier);
                    intent.putExtra(EXTRA_STICKER_PACK_ID, stickerPack.identifier);
                    intent.putExtra(EXTRA_STICKER_PACK_AUTHORITY, "com.pelvolix.photo.frame.spi.ear.WhatsAppLicensedCode.StickerContentProvider");
                    intent.putExtra(EXTRA_STICKER_PACK_NAME, stickerPack.name);
                    try {
                        // The result comes back to onActivityResult with ADD_PACK. The catch shows
                        // a toast when no installed app handles the enable action.
                        startActivityForResult(intent, ADD_PACK);
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(StickerPackDetailsActivity.this, R.string.error_adding_sticker_pack, Toast.LENGTH_LONG).show();
                    }
                }

            }
        });
        sharePackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StickerPackSharer.share(stickerPack, StickerPackDetailsActivity.this);

            }
        });
        deletePackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog dialog = new AlertDialog.Builder(StickerPackDetailsActivity.this)
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
                            // The pack is looked up again by identifier, and its folder under
                            // Birthday Stickers is emptied and deleted. The pack is removed from
                            // the store before the list screen is started, so the list no longer
                            // shows it.
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                // The pack is looked up again in the store, so the object removed
                                // below is the stored instance rather than the field.
                                StickerPack stickerPack1 = StickerBookStore.findPack(stickerPack.identifier);
                                // The pack's folder under Birthday Stickers is built from the
                                // looked-up pack's name.
                                File stickerDir = new File("storage/emulated/0/" + getResources().getString(R.string.app_name) + "/Birthday Stickers/" + stickerPack1.name + "/");
                                File[] stickerFiles = stickerDir.listFiles();
                                for (int i = 0; stickerFiles != null && i < stickerFiles.length; i++) {
                                    stickerFiles[i].delete();
                                }
                                // A directory is removed only once it is empty, so this runs after
                                // the loop that deletes every listed file.
                                stickerDir.delete();
                                StickerBookStore.packs.remove(stickerPack1);
                                finish();
                                Intent intent = new Intent(StickerPackDetailsActivity.this, StickerPackListActivity.class);
                                // NEW_TASK together with CLEAR_TASK drops this screen and the rest
                                // of the back stack, so Back cannot return to the deleted pack.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                StickerPackDetailsActivity.this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                                Toast.makeText(StickerPackDetailsActivity.this, "Sticker Pack deleted", Toast.LENGTH_SHORT).show();
                            }
                        }).create();
                dialog.setTitle("Are you sure?");
                dialog.setMessage("Deleting this package will also remove it from your WhatsApp app.");
                dialog.show();


            }
        });
        // The up arrow and the title both follow the show_up_button extra, which defaults to
        // false.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(showUpButton);
            getSupportActionBar().setTitle(showUpButton ? R.string.title_activity_sticker_pack_details_multiple_pack : R.string.title_activity_sticker_pack_details_single_pack);
        }
        // A new task is created on each call because an AsyncTask can be executed only once; it
        // reports back through updateAddedState.
        loadTask = new PackLoaderTask(this);

        loadTask.execute(stickerPack);

    }
    /**
     * Each file in the pack folder becomes a FileProvider content URI and is added to stickerPack,
     * which the adapter shares. It then closes the loader that initViews opened, so it relies on
     * loadingDialog having been created there.
     */
    public static void addStickersFromFolder(StickerPackDetailsActivity stickerPackDetailsActivity) {
        // The folder is named by packName, so for example a packname extra of "Party" reads
        // ".../Birthday Stickers/Party/".
        String folderPath = "storage/emulated/0/" + stickerPackDetailsActivity.getResources().getString(R.string.app_name) + "/Birthday Stickers/" + stickerPackDetailsActivity.packName + "/";


        Log.e("nam",""+stickerPackDetailsActivity.packName);

        File directory = new File(folderPath);
        File[] files=directory.listFiles();
        // a missing or unreadable folder adds no stickers
        if (files == null) {
            files = new File[0];
        }
        for(int i=0;i<files.length;i++)
        {
            File myFile = new File(directory+"/"+files[i].getName());
            // The file is rebuilt from the directory and the entry name, then turned into a
            // content URI through FileProvider with the given authority.
            Uri uri = FileProvider.getUriForFile(stickerPackDetailsActivity, "com.birthday.song.photo.cake.frame", myFile);
            stickerPackDetailsActivity.stickerPack.addSticker(uri, stickerPackDetailsActivity);
        }
        // The loader is closed in any case; the grid is redrawn only when at least one sticker
        // ended up in the adapter.
        stickerPackDetailsActivity.loadingDialog.dismiss();
        // The grid is redrawn only if the adapter now has at least one item; an empty or missing
        // folder leaves it unchanged.
        if (stickerPackDetailsActivity.adapter.getItemCount() != 0) {
            stickerPackDetailsActivity.adapter.notifyDataSetChanged();
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ADD_PACK) {
            // A validation error is logged only when the add was cancelled and the result has data
            // carrying a "validation_error" string; a successful add needs no handling here.
            if (resultCode == RESULT_CANCELED && data != null) {
                final String validationError = data.getStringExtra("validation_error");
                if (validationError != null) {
                    Log.e(TAG, "Validation failed:" + validationError);
                }
            }
        } else if (requestCode == 3000) {
            // The Birthday Photoframe folder is created even when the result carries no data,
            // because mkdirs runs before the null check.
            File folder = new File("storage/emulated/0/" + getResources().getString(R.string.app_name) + "/Birthday Photoframe/");
            folder.mkdirs();
            if (data == null) return;

            // Each sticker is the picked image itself.
            ClipData clipData = data.getClipData();
            // A single pick arrives through getData with no ClipData; several picks arrive as
            // ClipData items, and each one is added in turn.
            if (clipData == null) {
                Uri uri = data.getData();

                // Taking a persistable read grant keeps the image URI readable after this activity
                // and process go away, since the pack stores the URI itself.
                getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                stickerPack.addSticker(uri, this);

            } else {
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    Uri uri = clipData.getItemAt(i).getUri();

                    getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    stickerPack.addSticker(uri, this);
                }
            }

            // The activity is finished and restarted with its own intent, so initViews runs again
            // and redraws the grid with the new stickers.
            finish();
            startActivity(getIntent());
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }


    /**
     * Back does the same as the home button.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        setContentView(R.layout.sticker_pack_details);
        // The database work and view setup are posted 100 ms after the layout is set.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dbHelper = new MainDatabaseHelper(StickerPackDetailsActivity.this);
                dbHelper.openDatabase();
                database = dbHelper.database;
                // The counter table is read and then rewritten as value + 1. A stored 0 or 1 leads
                // to initViews; 2 or more leads to InterstitialCallback instead of a direct
                // initViews call.
                Cursor cursor = database.rawQuery("SELECT count FROM counter", null);
                cursor.moveToFirst();
                counter = cursor.getInt(0);
                String msg = String.valueOf(counter) + "";
                Log.e("msg", msg);
                dbHelper.insertCounter(counter + 1);
                // From the second visit on, an interstitial is shown before the views are set up
                if (counter >= 2) {
                    AdManager.getInstance().showInterstitial(new InterstitialCallback(StickerPackDetailsActivity.this));
                } else {
                    initViews();
                }
            }
        }, 100);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == R.id.action_info) {
            if (stickerPack != null) {
                String website = stickerPack.publisherWebsite;
                String email = stickerPack.publisherEmail;
                String privacyPolicy = stickerPack.privacyPolicyWebsite;
                String trayIcon = stickerPack.trayImageUri.toString();
                Intent intent = new Intent(this, StickerPackInfoActivity.class);
                intent.putExtra(EXTRA_STICKER_PACK_ID, stickerPack.identifier);
                intent.putExtra(EXTRA_STICKER_PACK_WEB_SITE, website);
                intent.putExtra(EXTRA_STICKER_PACK_EMAIL, email);
                intent.putExtra(EXTRA_STICKER_PACK_PRIVACY_POLICY, privacyPolicy);
                intent.putExtra(EXTRA_STICKER_PACK_TRAY_ICON, trayIcon);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Cancelling stops the pending result: a cancelled AsyncTask calls onCancelled instead of
        // onPostExecute, so updateAddedState does not run after the pause.
        if (loadTask != null && (!loadTask.isCancelled())) {
            loadTask.cancel(true);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Static, so it holds no hidden reference to the activity; the activity is reached only
     * through the weak reference.
     */
    public static class PackLoaderTask extends AsyncTask<StickerPack, Void, Boolean> {

        /**
         * Weak reference, so a running check does not keep a finished activity in memory; both
         * task callbacks return or skip when it is cleared.
         */
        public final WeakReference<StickerPackDetailsActivity> detailsActivityWeakReference;

        public PackLoaderTask(StickerPackDetailsActivity stickerPackDetailsActivity) {
            this.detailsActivityWeakReference = new WeakReference<>(stickerPackDetailsActivity);
        }

        @Override
        public Boolean doInBackground(StickerPack... stickerPacks) {
            StickerPack stickerPack = stickerPacks[0];
            StickerPackDetailsActivity stickerPackDetailsActivity = this.detailsActivityWeakReference.get();
            if (stickerPackDetailsActivity == null || stickerPack == null) {
                return false;
            }
            return WhatsAppPackChecker.isStickerPackAdded(stickerPackDetailsActivity, stickerPack.identifier);
        }

        @Override
        public void onPostExecute(Boolean result) {
            StickerPackDetailsActivity stickerPackDetailsActivity = this.detailsActivityWeakReference.get();
            if (stickerPackDetailsActivity != null) {
                updateAddedState(stickerPackDetailsActivity, result);
            }
        }
    }

    /**
     * True hides the add button and shows the "already added" text; false does the opposite, so
     * exactly one of the two is visible.
     */
    public static void updateAddedState(StickerPackDetailsActivity stickerPackDetailsActivity, Boolean result) {
        if (result) {
            stickerPackDetailsActivity.addToWhatsAppButton.setVisibility(View.GONE);
            stickerPackDetailsActivity.alreadyAddedText.setVisibility(View.VISIBLE);

        } else {

            stickerPackDetailsActivity.addToWhatsAppButton.setVisibility(View.VISIBLE);
            stickerPackDetailsActivity.alreadyAddedText.setVisibility(View.GONE);

        }
    }


}
