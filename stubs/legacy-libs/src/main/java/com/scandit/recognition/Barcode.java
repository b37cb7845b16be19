// Stand-in for the scanner SDK's Barcode (the SDK is not public): the symbology constants and
// symbologyToString that scan/Scandit2ZXingFormat calls, plus the symbology and data of one
// recognised code, which BarcodePicker hands to its listener. Written from the callers.
package com.scandit.recognition;

public final class Barcode {
    public static final int SYMBOLOGY_UNKNOWN = 0;
    public static final int SYMBOLOGY_EAN13 = 1;
    public static final int SYMBOLOGY_EAN8 = 2;
    public static final int SYMBOLOGY_UPCA = 3;
    public static final int SYMBOLOGY_UPCE = 4;
    public static final int SYMBOLOGY_CODE128 = 5;
    public static final int SYMBOLOGY_CODE11 = 6;
    public static final int SYMBOLOGY_CODE39 = 7;
    public static final int SYMBOLOGY_CODE93 = 8;
    public static final int SYMBOLOGY_INTERLEAVED_2_OF_5 = 9;
    public static final int SYMBOLOGY_QR = 10;
    public static final int SYMBOLOGY_DATA_MATRIX = 11;
    public static final int SYMBOLOGY_PDF417 = 12;
    public static final int SYMBOLOGY_MSI_PLESSEY = 13;
    public static final int SYMBOLOGY_GS1_DATABAR = 14;
    public static final int SYMBOLOGY_GS1_DATABAR_EXPANDED = 15;
    public static final int SYMBOLOGY_CODABAR = 16;
    public static final int SYMBOLOGY_AZTEC = 17;
    public static final int SYMBOLOGY_MAXICODE = 18;
    public static final int SYMBOLOGY_TWO_DIGIT_ADD_ON = 19;
    public static final int SYMBOLOGY_FIVE_DIGIT_ADD_ON = 20;

    private static final String[] NAMES = {
            "unknown", "ean13", "ean8", "upca", "upce", "code128", "code11", "code39", "code93", "itf",
            "qr", "data-matrix", "pdf417", "msi-plessey", "databar", "databar-expanded", "codabar",
            "aztec", "maxicode", "two-digit-add-on", "five-digit-add-on"
    };

    private final int symbology;
    private final String data;

    public Barcode(int symbology, String data) {
        this.symbology = symbology;
        this.data = data;
    }

    public static String symbologyToString(int symbology) {
        return symbology >= 0 && symbology < NAMES.length ? NAMES[symbology] : NAMES[0];
    }

    public int getSymbology() {
        return symbology;
    }

    public String getSymbologyName() {
        return symbologyToString(symbology);
    }

    public String getData() {
        return data;
    }

    public boolean isRecognized() {
        return symbology != SYMBOLOGY_UNKNOWN && data != null;
    }
}
