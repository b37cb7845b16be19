/*
 * Translates a Scandit symbology name into the matching ZXing BarcodeFormat through one static
 * lookup table. The static initializer fills the table once. Its keys are the lower-cased names
 * that Scandit's own symbologyToString gives for each symbology constant, plus one extra alias.
 * convert lower-cases its input the same way, so lookups ignore case.
 */
package com.brivitro.android.scan;

import android.support.v4.util.ArrayMap;

import com.google.zxing.BarcodeFormat;
import com.scandit.recognition.Barcode;

import java.util.Locale;
import java.util.Map;

/**
 * Converts barcode symbologies as defined in Scandit library into according ZXing BarcodeFormat.
 *
 * MsiPlessey and Code11 are not defined in ZXing so we return null in this case.
 */
public class Scandit2ZXingFormat {

    /**
     * Sized for the 21 puts below. Two keys hold null values, so a null from get cannot tell a
     * known symbology with no ZXing format apart from a name that is not in the table.
     */
    private static final Map<String, BarcodeFormat> sMap = new ArrayMap<>(21);

    static {
        sMap.put(symbologyToString(Barcode.SYMBOLOGY_EAN13), BarcodeFormat.EAN_13);
        sMap.put(symbologyToString(Barcode.SYMBOLOGY_EAN8), BarcodeFormat.EAN_8);
        sMap.put(symbologyToString(Barcode.SYMBOLOGY_UPCA), BarcodeFormat.UPC_A);
        sMap.put(symbologyToString(Barcode.SYMBOLOGY_UPCE), BarcodeFormat.UPC_E);
        sMap.put(symbologyToString(Barcode.SYMBOLOGY_CODE128), BarcodeFormat.CODE_128);
        sMap.put(symbologyToString(Barcode.SYMBOLOGY_CODE11), null);
        sMap.put(symbologyToString(Barcode.SYMBOLOGY_CODE39), BarcodeFormat.CODE_39);
        sMap.put(symbologyToString(Barcode.SYMBOLOGY_CODE93), BarcodeFormat.CODE_93);
        sMap.put(symbologyToString(Barcode.SYMBOLOGY_INTERLEAVED_2_OF_5), BarcodeFormat.ITF);
        sMap.put(symbologyToString(Barcode.SYMBOLOGY_QR), BarcodeFormat.QR_CODE);
        sMap.put(symbologyToString(Barcode.SYMBOLOGY_DATA_MATRIX), BarcodeFormat.DATA_MATRIX);
        sMap.put(symbologyToString(Barcode.SYMBOLOGY_PDF417), BarcodeFormat.PDF_417);
        sMap.put(symbologyToString(Barcode.SYMBOLOGY_MSI_PLESSEY), null);
        sMap.put(symbologyToString(Barcode.SYMBOLOGY_GS1_DATABAR), BarcodeFormat.RSS_14);
        sMap.put(symbologyToString(Barcode.SYMBOLOGY_GS1_DATABAR_EXPANDED), BarcodeFormat.RSS_EXPANDED);
        sMap.put(symbologyToString(Barcode.SYMBOLOGY_CODABAR), BarcodeFormat.CODABAR);
        sMap.put(symbologyToString(Barcode.SYMBOLOGY_AZTEC), BarcodeFormat.AZTEC);
        sMap.put(symbologyToString(Barcode.SYMBOLOGY_MAXICODE), BarcodeFormat.MAXICODE);
        // Both add-on lengths map to the same ZXing format, so this mapping cannot be reversed for
        // these two symbologies.
        sMap.put(symbologyToString(Barcode.SYMBOLOGY_TWO_DIGIT_ADD_ON), BarcodeFormat.UPC_EAN_EXTENSION);
        sMap.put(symbologyToString(Barcode.SYMBOLOGY_FIVE_DIGIT_ADD_ON), BarcodeFormat.UPC_EAN_EXTENSION);

        // alternative name for UPC-A
        sMap.put("upc12", BarcodeFormat.UPC_A);
    }

    /**
     * Private constructor: the class is used only through its static method.
     */
    private Scandit2ZXingFormat() {}

    /**
     * A fixed locale keeps case mapping independent of the device language; for example "UPC12"
     * becomes "upc12" and returns UPC_A. A null symbology throws NullPointerException.
     */
    public static BarcodeFormat convert(String symbology) {
        return sMap.get(symbology.toLowerCase(Locale.ENGLISH));
    }

    /**
     * Applies the same lower-casing as convert so stored keys and lookups always agree.
     */
    private static String symbologyToString(int symbology) {
        return Barcode.symbologyToString(symbology).toLowerCase(Locale.ENGLISH);
    }
}
