/*
 * Declares one callback for back presses that returns a boolean.
 */
package com.brivitro.android.next_brochure_view;

public interface OnBackPressListener {
  boolean onBackPressed();
}
