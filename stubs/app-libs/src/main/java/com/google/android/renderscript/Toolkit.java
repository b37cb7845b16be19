/*
 * Stand-in for the RenderScript Intrinsics Replacement Toolkit (com.google.android.renderscript,
 * never published to a Maven repository): the one member the app calls, written from its caller.
 * blur() returns a blurred copy of the bitmap (three box-blur passes, close to a Gaussian).
 */
package com.google.android.renderscript;

import android.graphics.Bitmap;

public final class Toolkit {

    private static final int DEFAULT_RADIUS = 5;

    private Toolkit() {
    }

    public static Bitmap blur(Bitmap inputBitmap) {
        return blur(inputBitmap, DEFAULT_RADIUS);
    }

    public static Bitmap blur(Bitmap inputBitmap, int radius) {
        int width = inputBitmap.getWidth();
        int height = inputBitmap.getHeight();
        int[] pixels = new int[width * height];
        inputBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] buffer = new int[pixels.length];
        int r = Math.max(1, Math.min(25, radius));
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, buffer, width, height, r, true);
            boxBlur(buffer, pixels, width, height, r, false);
        }
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        output.setPixels(pixels, 0, width, 0, 0, width, height);
        return output;
    }

    /**
     * One box-blur pass along rows (horizontal) or columns, from src into dst; edges repeat the
     * border pixel.
     */
    private static void boxBlur(int[] src, int[] dst, int width, int height, int radius, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        int window = radius * 2 + 1;
        for (int line = 0; line < lines; line++) {
            long a = 0;
            long red = 0;
            long green = 0;
            long blue = 0;
            for (int i = -radius; i <= radius; i++) {
                int p = src[index(line, clamp(i, length), width, horizontal)];
                a += p >>> 24;
                red += (p >> 16) & 0xff;
                green += (p >> 8) & 0xff;
                blue += p & 0xff;
            }
            for (int i = 0; i < length; i++) {
                dst[index(line, i, width, horizontal)] = (int) ((a / window) << 24 | (red / window) << 16 | (green / window) << 8 | (blue / window));
                int out = src[index(line, clamp(i - radius, length), width, horizontal)];
                int in = src[index(line, clamp(i + radius + 1, length), width, horizontal)];
                a += (in >>> 24) - (out >>> 24);
                red += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                green += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                blue += (in & 0xff) - (out & 0xff);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }

    private static int index(int line, int i, int width, boolean horizontal) {
        return horizontal ? line * width + i : i * width + line;
    }
}
