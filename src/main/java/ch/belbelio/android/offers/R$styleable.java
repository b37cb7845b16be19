/*
 * Lists six attribute resource IDs under one styleable, read by array index.
 */
package ch.belbelio.android.offers;

public final class R$styleable {
    public static final int[] BrochureImageViewAttrs = {
       2130969321, 2130969322, 2130969323, 2130969324,
       2130969325, 2130969326
    };
}
