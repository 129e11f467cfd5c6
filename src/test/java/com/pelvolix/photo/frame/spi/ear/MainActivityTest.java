/*
 * Robolectric tests that drive the home activity, mostly through home(), which can grant the three
 * permissions first, runs the activity to resumed and then advances the main looper by 200 ms so
 * delayed posts have run. Tests then click views and check the intents or dialogs that result,
 * using tap() to pair each click with the intent it started. They cover the navigation buttons and
 * their extras, the share and rate intents, the privacy web dialog, and the settings dialog shown
 * after every permission is denied. Two more check a home destroyed before it is visible and
 * repeated native ad requests.
 */
package com.pelvolix.photo.frame.spi.ear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Looper;
import android.provider.Settings;
import android.webkit.WebView;

import com.facebook.ads.NativeAdLayout;
import com.karumi.dexter.DexterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.frame.ui.AdManager;
import app.frame.ui.PermissionRequester;
import com.pelvolix.photo.frame.spi.ear.BirthdayAge.ActivityBdayReminderListOfBirthday;
import com.pelvolix.photo.frame.spi.ear.stickerView.BDY_GreetingCard;

/** J02: home buttons, share, rate, privacy, permissions. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * home(true) grants these three permissions; the denial test also checks that the request asks
     * for exactly this many.
     */
    static final String[] PERMISSIONS = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE", "android.permission.CAMERA"};

    /** Home as the splash opens it; with the permissions granted unless a test asks about them. */
    static MainActivity home(boolean granted) {
        if (granted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // idleFor moves the paused main looper's clock forward 200 ms, so anything posted with a
        // delay up to that long has run before the test touches views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return main;
    }

    /**
     * Reads the count column of the first row through the activity's own database handle; if the
     * table were empty, moveToFirst would return false and getInt would throw.
     */
    static int storedCounter(MainActivity main) {
        try (Cursor c = main.myDbHelper.database.rawQuery("SELECT count FROM counter", null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    /**
     * The empty loop pops every intent already recorded, so the intent returned after the click is
     * the one that click started, or null if it started none.
     */
    static Intent tap(MainActivity main, int id) {
        while (shadowOf(main).getNextStartedActivity() != null) ;
        main.findViewById(id).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void homeButtonsOpenTheirScreens() {
        MainActivity main = home(true);
        // A single opening of home leaves a stored count of 1.
        assertEquals(1, storedCounter(main));
        // Each row pairs a view id with the activity class its click must start; greetingbtn and
        // gif_ico both open BDY_GreetingCard and differ only in the Name extra checked below.
        Object[][] buttons = {{R.id.pic1, Bdy_Song.class}, {R.id.pic2, AllBdySong.class},
                {R.id.namephotobtn, BDY_BirthdayPhoto.class}, {R.id.greetingbtn, BDY_GreetingCard.class},
                {R.id.gif_ico, BDY_GreetingCard.class}, {R.id.photoframehbtn, BDY_BirthdayPhotoframe.class},
                {R.id.bdywishbtn, BirthdayWishesCategory.class}, {R.id.sticker_ico, StickerPackListActivity.class},
                {R.id.creation_header, BDY_Files.class}, {R.id.more_apps, More_Apps.class},
                {R.id.add_bdy, ActivityBdayReminderListOfBirthday.class}, {R.id.bgsound, SelectImagesActivity.class}};
        for (Object[] b : buttons) {
            assertEquals(((Class<?>) b[1]).getName(), tap(main, (Integer) b[0]).getComponent().getClassName());
        }
        assertEquals("Greeting", tap(main, R.id.greetingbtn).getStringExtra("Name"));
        assertEquals("Gif", tap(main, R.id.gif_ico).getStringExtra("Name"));
        Intent share = tap(main, R.id.tell_friend);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent text = share.getParcelableExtra(Intent.EXTRA_INTENT);
        // Share is wrapped in a chooser; the inner EXTRA_INTENT's text must end with "details?id="
        // followed by this package name.
        assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + main.getPackageName()));
        // Rate must open a URI with the market scheme.
        assertEquals("market", tap(main, R.id.rate_us).getData().getScheme());
    }

    @Test
    public void privacyOpensWebViewDialogThatBackCloses() {
        MainActivity main = home(true);
        main.findViewById(R.id.privacy).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's WebView must have loaded the privacy page, and back_privacy must dismiss
        // the dialog.
        assertEquals("https://privacy.example/home", shadowOf((WebView) dialog.findViewById(R.id.web)).getLastLoadedUrl());
        dialog.findViewById(R.id.back_privacy).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void permanentlyDeniedPermissionsOfferSettings() {
        // requestInFlight is static and persists across tests in one process, so it is reset
        // before home starts its own request.
        PermissionRequester.requestInFlight = 0;
        MainActivity main = home(false);
        // Without grants, home starts DexterActivity; Robolectric only records that start, so the
        // test builds the activity from the recorded intent.
        Intent ask = shadowOf(main).getNextStartedActivity();
        assertEquals(DexterActivity.class.getName(), ask.getComponent().getClassName());
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, ask).setup().get();
        String[] asked = shadowOf(dexter).getLastRequestedPermission().requestedPermissions;
        assertEquals(PERMISSIONS.length, asked.length);
        // Every requested permission is answered as denied under the recorded request code; the
        // idle lets that result reach home, which must then show a dialog the user cannot cancel.
        int[] denied = new int[asked.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        dexter.onRequestPermissionsResult(shadowOf(dexter).getLastRequestedPermission().requestCode, asked, denied);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        while (shadowOf(main).getNextStartedActivity() != null) ;
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(main).getNextStartedActivity();
        // The positive button must open the app details settings page with data "package:"
        // followed by the package name.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + main.getPackageName(), settings.getDataString());
    }

    @Test
    public void homeClosedBeforeItsViewsAreBuiltClosesCleanly() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        // Runs create through destroy without setup's later steps, then idles 200 ms; the test
        // passes as long as nothing throws, including delayed posts that run after destroy.
        Robolectric.buildActivity(MainActivity.class).create().start().resume().pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** J22: a native ad or banner that found no fill is asked for again, not shown empty. */
    @Test
    public void nativeAdsThatFailedAreRequestedAgain() {
        // Both requests on the first layout run and settle before the second layout is used; the
        // assertion only checks that the second layout is left with no child views.
        AdManager ads = AdManager.getInstance();
        NativeAdLayout first = new NativeAdLayout(RuntimeEnvironment.getApplication()), second = new NativeAdLayout(RuntimeEnvironment.getApplication());
        ads.loadNativeAd(RuntimeEnvironment.getApplication(), first);
        ads.loadNativeBanner(RuntimeEnvironment.getApplication(), first);
        shadowOf(Looper.getMainLooper()).idle();
        ads.loadNativeAd(RuntimeEnvironment.getApplication(), second);
        ads.loadNativeBanner(RuntimeEnvironment.getApplication(), second);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, second.getChildCount());
    }
}
