/*
 * onCreate builds the picker, adds it to the layout and checks the camera permission. onResume
 * starts scanning only when the permission is held, and onPause always stops it. A granted
 * permission result starts scanning at once. didScan stops the picker before handing the code on,
 * and closes the screen only if the target activity could be started. A frame file, taken from the
 * intent or from a system property, is given to the picker.
 */
package com.brivitro.android.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.mirinix.cimTracker.CimTrackerEventClient;
import com.brivitro.android.R;
import com.brivitro.android.misc.Permissions;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.misc.Utils;
import com.brivitro.android.scan.ResultHandler;
import com.brivitro.android.scan.ResultHandlerFactory;
import com.brivitro.android.scan.Scandit2ZXingFormat;
import com.brivitro.android.tracking.PageImpressionManager;
import com.scandit.barcodepicker.BarcodePicker;
import com.scandit.barcodepicker.OnScanListener;
import com.scandit.recognition.Barcode;

import java.util.List;

import javax.inject.Inject;

import dagger.android.AndroidInjection;

/**
 * The barcode scanner: the picker reads a frame, the first code found becomes a ZXing Result, and
 * the handler ResultHandlerFactory picks for it opens the result (product summary, web page ...).
 * Without camera permission the screen says so and asks for it.
 */
public class ScanActivity extends BaseActivity implements OnScanListener {
    /** Image file that stands in for the camera frame. */
    public static final String EXTRA_FRAME_FILE = "frame_file";
    /** The same as a system property, used when the intent names no file. */
    public static final String PROPERTY_FRAME_FILE = "brivitro.scan.frame";

    @Inject CimTrackerEventClient cimTrackerEventClient;
    @Inject PageImpressionManager pageImpressionManager;
    @Inject Toaster toaster;
    @Inject Permissions permissions;
    @Inject ResultHandlerFactory resultHandlerFactory;
    @Inject Settings settings;

    private BarcodePicker picker;
    private TextView message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Fields are injected before super.onCreate, so they are set before the base class's
        // onCreate runs.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        message = findViewById(R.id.scan_message);

        picker = new BarcodePicker(this);
        picker.setFrameFile(frameFile());
        picker.setOnScanListener(this);
        ((ViewGroup) findViewById(R.id.scan_picker)).addView(picker);

        // Without the permission the picker exists but is not started. The message tells the user
        // why the preview stays idle.
        if (!permissions.hasCameraPermission()) {
            showMessage(R.string.scan_camera_permission_missing);
            Utils.requestCameraPermissionForScan(settings, this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (permissions.hasCameraPermission()) {
            startScanning();
        }
    }

    @Override
    protected void onPause() {
        // Scanning stops on every pause. onResume restarts it only if the permission is still
        // held.
        picker.stopScanning();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != 0) {
            return;
        }
        // An empty grantResults array, as from a cancelled request, counts as denied. Only the
        // first entry is checked.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            cimTrackerEventClient.trackUserEvent("ANDROID_CAMERA_PERMISSION", "CLICK", "yes", null, null);
            startScanning();
        } else {
            showMessage(R.string.scan_camera_permission_missing);
            toaster.showLong(R.string.camera_permissions_toast);
        }
    }

    @Override
    public void didScan(List<Barcode> barcodes) {
        // Only the first barcode of a frame is used. An empty list or an unrecognised first code
        // shows the no-code hint and leaves scanning running.
        Barcode barcode = barcodes.isEmpty() ? null : barcodes.get(0);
        if (barcode == null || !barcode.isRecognized()) {
            showMessage(R.string.scan_no_code_found);
            return;
        }
        picker.stopScanning();
        BarcodeFormat format = Scandit2ZXingFormat.convert(barcode.getSymbologyName());
        // The Result carries only text and format. Raw bytes and result points are null, so
        // handlers can rely on nothing else.
        Result result = new Result(barcode.getData(), null, null, format);
        ResultHandler handler = resultHandlerFactory.makeResultHandler(this, result);

        String trackingType = handler.getTrackingType();
        // The handler's tracking type is preferred. When it is null, the symbology name is sent
        // instead.
        cimTrackerEventClient.trackUserEvent("SCAN", "SCAN", trackingType != null ? trackingType : barcode.getSymbologyName());
        mixpanel.trackUserEvent("scan.success", "symbology", barcode.getSymbologyName());

        try {
            startActivity(handler.getActionIntent());
            // finish runs only after startActivity succeeds. When no activity takes the intent,
            // the screen stays open with an error, but the picker was already stopped and restarts
            // only on the next onResume.
            finish();
        } catch (ActivityNotFoundException e) {
            showMessage(R.string.msg_intent_failed);
        }
    }

    private void startScanning() {
        message.setText(R.string.scan_hint);
        picker.startScanning();
    }

    private void showMessage(int resId) {
        message.setText(resId);
    }

    private String frameFile() {
        String file = getIntent().getStringExtra(EXTRA_FRAME_FILE);
        // A missing or empty extra falls back to the system property, which can itself be null.
        return TextUtils.isEmpty(file) ? System.getProperty(PROPERTY_FRAME_FILE) : file;
    }
}
