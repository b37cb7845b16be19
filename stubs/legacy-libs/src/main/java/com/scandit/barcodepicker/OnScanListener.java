// Stand-in for the scanner SDK's scan callback (the SDK is not public). Written from ScanActivity.
package com.scandit.barcodepicker;

import com.scandit.recognition.Barcode;

import java.util.List;

public interface OnScanListener {
    /** Called on the main thread with the codes found in one frame (empty when none was found). */
    void didScan(List<Barcode> barcodes);
}
