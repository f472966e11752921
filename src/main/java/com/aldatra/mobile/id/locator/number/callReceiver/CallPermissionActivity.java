/*
 * Guides the user through the two grants the post-call dialog needs, drawing over other apps and
 * READ_PHONE_STATE, then lets them switch that dialog on or off. Two layouts swap visibility:
 * permissionLayout shows while overlay access is missing, and callDialogLayout shows once it is
 * granted. In callDialogLayout, toggleImage mirrors the "isprivacyview" flag kept by
 * PrivacySettings, the same key name CallingReceiver reads. Overlay access goes through the system
 * settings screen with request code 120 and returns in onActivityResult. The phone-state
 * permission goes through the runtime dialog with request code 1 and returns in
 * onRequestPermissionsResult, which turns the flag on when granted.
 */
package com.aldatra.mobile.id.locator.number.callReceiver;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import androidx.appcompat.app.AppCompatActivity;

import in.mobilelocation.dad.R;

import phonecall.PrivacySettings;

public class CallPermissionActivity extends AppCompatActivity {
    public RelativeLayout callDialogLayout;
    public RelativeLayout permissionLayout;
    public ImageView toggleImage;
    public PrivacySettings privacySettings;
    /**
     * Matched in onRequestPermissionsResult. The overlay settings screen uses 120, so the two
     * results cannot be confused.
     */
    public final int requestCode = 1;
    public final String[] requiredPermissions = new String[]{Manifest.permission.READ_PHONE_STATE};

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calling_permission);
        this.privacySettings = new PrivacySettings(this);
        this.callDialogLayout = (RelativeLayout) findViewById(R.id.rel_calldg);
        this.permissionLayout = (RelativeLayout) findViewById(R.id.rel_permission);
        this.toggleImage = (ImageView) findViewById(R.id.iv_calldg);

        ((AdView) findViewById(R.id.adView)).loadAd(new AdRequest.Builder().build());

        androidx.core.content.ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE);
        // Below Android M, neither branch runs, so both layouts keep their XML visibility and the
        // toggle keeps its layout background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(this)) {
                this.permissionLayout.setVisibility(View.GONE);
                this.callDialogLayout.setVisibility(View.VISIBLE);
                // With overlay access granted, the toggle reflects the stored flag only if the
                // phone-state permission is also held. Otherwise the runtime request is made
                // straight away.
                if (hasPermissions(this, this.requiredPermissions)) {
                    this.callDialogLayout.setVisibility(View.VISIBLE);
                    if (this.privacySettings.isPrivacyViewEnabled()) {
                        this.toggleImage.setBackgroundResource(R.drawable.toggle_on);
                    } else {
                        this.toggleImage.setBackgroundResource(R.drawable.toggle_off);
                    }
                } else {
                    androidx.core.app.ActivityCompat.requestPermissions(this, this.requiredPermissions, this.requestCode);
                }
            } else {
                this.permissionLayout.setVisibility(View.VISIBLE);
                this.callDialogLayout.setVisibility(View.GONE);
            }
        }

        // btn_enable is the path from permissionLayout to the system overlay settings.
        findViewById(R.id.btn_enable).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CallPermissionActivity.this.requestOverlayPermission();
            }
        });
        findViewById(R.id.btn_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CallPermissionActivity.this.finish();
            }
        });
        // Turning the toggle off needs no checks. Turning it on needs the phone-state permission
        // first; without it the request is made, and a grant flips the toggle on in
        // onRequestPermissionsResult.
        this.toggleImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (CallPermissionActivity.this.privacySettings.isPrivacyViewEnabled()) {
                    CallPermissionActivity.this.privacySettings.editor.putBoolean("isprivacyview", false);
                    // commit writes synchronously, so CallingReceiver sees the new value on the
                    // very next call event.
                    CallPermissionActivity.this.privacySettings.editor.commit();
                    CallPermissionActivity.this.toggleImage.setBackgroundResource(R.drawable.toggle_off);
                } else if (CallPermissionActivity.hasPermissions(CallPermissionActivity.this, CallPermissionActivity.this.requiredPermissions)) {
                    CallPermissionActivity.this.privacySettings.editor.putBoolean("isprivacyview", true);
                    CallPermissionActivity.this.privacySettings.editor.commit();
                    CallPermissionActivity.this.toggleImage.setBackgroundResource(R.drawable.toggle_on);
                } else {
                    androidx.core.app.ActivityCompat.requestPermissions(CallPermissionActivity.this, CallPermissionActivity.this.requiredPermissions, CallPermissionActivity.this.requestCode);
                }
            }
        });
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the overlay settings result is handled here, and only on M and later, where
        // Settings.canDrawOverlays exists.
        if (requestCode == 120 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(this)) {
                this.permissionLayout.setVisibility(View.GONE);
                this.callDialogLayout.setVisibility(View.VISIBLE);
                if (hasPermissions(this, this.requiredPermissions)) {
                    this.callDialogLayout.setVisibility(View.VISIBLE);
                    if (this.privacySettings.isPrivacyViewEnabled()) {
                        this.toggleImage.setBackgroundResource(R.drawable.toggle_on);
                    } else {
                        this.toggleImage.setBackgroundResource(R.drawable.toggle_off);
                    }
                } else {
                    androidx.core.app.ActivityCompat.requestPermissions(this, this.requiredPermissions, this.requestCode);
                }
            } else {
                // While overlay access is still denied, this non-cancelable dialog loops: Ok
                // reopens the settings screen and comes back here, while cancel closes the
                // activity.
                new AlertDialog.Builder(this).setTitle("Permission Needed").setMessage("This permission is needed to perform the functionality !").setCancelable(false).setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        CallPermissionActivity.this.finish();
                    }
                }).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int i) {
                        CallPermissionActivity.this.requestOverlayPermission();
                    }
                }).show();
            }
        }
    }

    /**
     * Below M, or when access is already granted, this only swaps to the dialog layout and opens
     * no settings screen.
     */
    public final void requestOverlayPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this)) {
            this.permissionLayout.setVisibility(View.GONE);
            this.callDialogLayout.setVisibility(View.VISIBLE);
            return;
        }
        // The "package:" URI opens the overlay settings page for this app itself, and the result
        // returns with code 120.
        startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())), 120);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for any other request code are ignored.
        if (requestCode == this.requestCode) {
            // 0 is PERMISSION_GRANTED. A grant switches the privacy view on right away; a
            // cancelled request has no results.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                this.privacySettings.editor.putBoolean("isprivacyview", true);
                this.privacySettings.editor.commit();
                this.toggleImage.setBackgroundResource(R.drawable.toggle_on);
                return;
            }
            // A denial leaves the stored flag and the toggle image as they were.
            Toast.makeText(this, "permission is needed.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns false on the first permission not granted, and true otherwise. A null context, a
     * null array or an empty array all return true without any check. For example,
     * {READ_PHONE_STATE} with that permission denied returns false.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (!(context == null || permissions == null)) {
            for (String permission : permissions) {
                if (androidx.core.content.ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }
}
