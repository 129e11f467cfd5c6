/*
 * Asks for write-storage, phone-state and camera permissions through Dexter whenever any of the
 * three is missing. The static requestInFlight flag gates the request: it is set to 1 before
 * asking and reset to 0 only when the user denies without a permanent refusal, in which case the
 * method calls itself and asks again. A permanent refusal instead shows a non-cancelable dialog
 * whose button hands off to GoToSettingsListener. After that, or after a full grant, the flag
 * stays 1 for the rest of the process.
 */
package app.frame.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

public class PermissionRequester {
    // Track if a permission request is in-flight to avoid stacking duplicate dialogs.
    public static int requestInFlight = 0;

    public static void requestPermissions(final Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // The flag is static, so while one request is in flight it also blocks requests
            // started from other activities.
            if (requestInFlight == 0) {
                requestInFlight = 1;
                Log.e("check permission", "yesss");
                // All three permissions are requested together, even if only one is missing.
                // onSameThread() has Dexter deliver the listener callbacks on the thread that
                // calls check().
                Dexter.withActivity(activity).withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA).withListener(new MultiplePermissionsListener() {


                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                        if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            builder.setTitle("Need Permissions");
                            builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
                            builder.setPositiveButton("GOTO SETTINGS", new GoToSettingsListener(activity));
                            // Not cancelable, so back presses and outside touches cannot close the
                            // dialog; only the settings button leaves it.
                            builder.setCancelable(false);
                            builder.show();
                        } else if (!multiplePermissionsReport.areAllPermissionsGranted()) {
                            // Denied without 'Never ask again': reset the flag and ask again.
                            requestInFlight = 0;
                            requestPermissions(activity);
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                        // Continues straight to the system prompt without showing any rationale.
                        permissionToken.continuePermissionRequest();
                    }
                }).onSameThread().check();
            }
        }
    }

}
