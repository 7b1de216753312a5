/*
 * Routes a compound button's checked change by the action code fixed at construction. Codes 0, 1
 * and 2 forward the button and its new state to three ProfileFragment entry points, with the
 * target cast to ProfileFragment. Any other code treats the target as a Chip and passes the change
 * on to the listener already set on that chip. That listener is found by reading the chip's field
 * through reflection.
 */
package com.obvitec.bukankhodro.fragments.main;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

import java.lang.reflect.Field;

public final class ProfileCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int action;
    public final Object target;

    /**
     * The target's type must match the action: a ProfileFragment for codes 0 to 2 and a Chip for
     * any other code, or the cast in onCheckedChanged throws ClassCastException.
     */
    public ProfileCheckedListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.action) {
            case 0:
                ProfileFragment.invokeProductNotifyChanged((ProfileFragment) this.target, compoundButton, isChecked);
                break;
            case 1:
                ProfileFragment.invokePostNotifyChanged((ProfileFragment) this.target, compoundButton, isChecked);
                break;
            case 2:
                ProfileFragment.invokeUpdateNotifyChanged((ProfileFragment) this.target, compoundButton, isChecked);
                break;
            default:
                // When the chip's listener cannot be read, or none was set, the change is dropped
                // without error.
                Chip chip = (Chip) this.target;
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener = checkedListenerOf(chip);
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(compoundButton, isChecked);
                    break;
                }
                break;
        }
    }

    /** The listener a chip was given; Chip keeps it in a private field and has no getter. */
    private static CompoundButton.OnCheckedChangeListener checkedListenerOf(Chip chip) {
        try {
            // The field is looked up again on every checked change, and a missing field or refused
            // access makes this method return null.
            Field field = Chip.class.getDeclaredField("onCheckedChangeListener");
            field.setAccessible(true);
            return (CompoundButton.OnCheckedChangeListener) field.get(chip);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
