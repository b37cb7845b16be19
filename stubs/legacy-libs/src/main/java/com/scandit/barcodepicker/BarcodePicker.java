// Stand-in for the scanner SDK's picker view (the SDK is not public). The camera is a device, so
// the frame comes from an image file (setFrameFile); ZXing core (com.google.zxing:core) finds the
// codes in it. Only the members ScanActivity calls.
package com.scandit.barcodepicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.scandit.recognition.Barcode;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class BarcodePicker extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnScanListener listener;
    private String frameFile;
    private boolean scanning;

    public BarcodePicker(Context context) {
        super(context);
    }

    public void setOnScanListener(OnScanListener listener) {
        this.listener = listener;
    }

    /** The image file that stands in for the camera frame. */
    public void setFrameFile(String path) {
        this.frameFile = path;
    }

    public boolean isScanning() {
        return scanning;
    }

    /** Reads the frame and reports what it holds on the main thread. */
    public void startScanning() {
        scanning = true;
        final String path = frameFile;
        // Each call decodes the chosen image only once and posts a single result, even when that
        // list is empty. Scandit's picker instead keeps scanning camera frames until stopScanning
        // is called.
        new Thread(() -> {
            final List<Barcode> found = recognize(path);
            handler.post(() -> {
                if (scanning && listener != null) {
                    listener.didScan(found);
                }
            });
        }, "BarcodePicker").start();
    }

    public void stopScanning() {
        scanning = false;
    }

    static List<Barcode> recognize(String path) {
        List<Barcode> found = new ArrayList<>();
        if (path == null || path.isEmpty()) {
            return found;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return found;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            Result result = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
            found.add(new Barcode(symbology(result.getBarcodeFormat()), result.getText()));
        } catch (NotFoundException e) {
            // no code in this frame
        }
        return found;
    }

    private static int symbology(BarcodeFormat format) {
        switch (format) {
            case EAN_13: return Barcode.SYMBOLOGY_EAN13;
            case EAN_8: return Barcode.SYMBOLOGY_EAN8;
            case UPC_A: return Barcode.SYMBOLOGY_UPCA;
            case UPC_E: return Barcode.SYMBOLOGY_UPCE;
            case CODE_128: return Barcode.SYMBOLOGY_CODE128;
            case CODE_39: return Barcode.SYMBOLOGY_CODE39;
            case CODE_93: return Barcode.SYMBOLOGY_CODE93;
            case ITF: return Barcode.SYMBOLOGY_INTERLEAVED_2_OF_5;
            case QR_CODE: return Barcode.SYMBOLOGY_QR;
            case DATA_MATRIX: return Barcode.SYMBOLOGY_DATA_MATRIX;
            case PDF_417: return Barcode.SYMBOLOGY_PDF417;
            case RSS_14: return Barcode.SYMBOLOGY_GS1_DATABAR;
            case RSS_EXPANDED: return Barcode.SYMBOLOGY_GS1_DATABAR_EXPANDED;
            case CODABAR: return Barcode.SYMBOLOGY_CODABAR;
            case AZTEC: return Barcode.SYMBOLOGY_AZTEC;
            case MAXICODE: return Barcode.SYMBOLOGY_MAXICODE;
            default: return Barcode.SYMBOLOGY_UNKNOWN;
        }
    }
}
