package com.google.android.material.datepicker;

/**
 * The date picker's input-mode toggle as app.adapters.ActionClickListener's merged case 1 names it
 * (H the mode, G switches it). No screen of the app creates one.
 */
public class j_2 {
    public int H;

    public void G(int inputMode) {
        H = inputMode;
    }
}
