package com.brivitro.android.scan;

/**
 * Tells product barcodes from other input.
 */
public final class BarcodeUtil {

    private BarcodeUtil() {
    }

    /**
     * The barcode type by digit count (8 for EAN-8, 12 for UPC-A, 13 for EAN-13, 14 for GTIN-14)
     * when the input is such a code with a valid check digit, else 0.
     */
    public static int checkBarcodeType(String input) {
        if (input == null) {
            return 0;
        }
        String code = input.trim();
        int length = code.length();
        if (length != 8 && length != 12 && length != 13 && length != 14) {
            return 0;
        }
        int sum = 0;
        for (int i = 0; i < length - 1; i++) {
            char c = code.charAt(i);
            if (c < '0' || c > '9') {
                return 0;
            }
            // weights 3,1,3,... counted from the digit left of the check digit
            int weight = ((length - 1 - i) % 2 == 1) ? 3 : 1;
            sum += (c - '0') * weight;
        }
        char check = code.charAt(length - 1);
        if (check < '0' || check > '9') {
            return 0;
        }
        return (10 - sum % 10) % 10 == check - '0' ? length : 0;
    }
}
