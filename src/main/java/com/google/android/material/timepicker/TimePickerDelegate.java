/*
 * A single-method interface whose implementers supply refreshDisplay.
 */
package com.google.android.material.timepicker;

public interface TimePickerDelegate {
    void refreshDisplay();
}
