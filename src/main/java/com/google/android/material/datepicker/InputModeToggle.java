package com.google.android.material.datepicker;

/**
 * The date picker's input-mode toggle as app.adapters.ActionClickListener's merged case 1 names it
 * (inputMode the mode, setInputMode switches it). No screen of the app creates one.
 */
public class InputModeToggle {
    public int inputMode;

    /**
     * Stores the mode as given: no range is checked and nothing else is updated.
     */
    public void setInputMode(int inputMode) {
        this.inputMode = inputMode;
    }
}
