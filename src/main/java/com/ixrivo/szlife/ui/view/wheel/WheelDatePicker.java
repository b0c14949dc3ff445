/*
 * Wraps the DatePicker found in the given view: setDate forwards to it, and getValue formats its
 * fields.
 */
package com.ixrivo.szlife.ui.view.wheel;

import android.view.View;
import android.widget.DatePicker;

import java.util.Locale;

/** The year, month and day wheels of a date dialog's view; the value reads as yyyy-MM-dd. */
public class WheelDatePicker {

    public int screenHeight;
    private final DatePicker picker;

    public WheelDatePicker(View view) {
        // The given view must contain a DatePicker with the id date_picker.
        picker = (DatePicker) view.findViewById(com.ixrivo.szlife.R.id.date_picker);
    }

    /** month is zero-based, as in Calendar. */
    public void setDate(int year, int month, int day) {
        picker.updateDate(year, month, day);
    }

    public String getValue() {
        // Adds 1 because DatePicker months start at 0; month 0 and day 5 format as 01 and 05.
        // Locale.US keeps the digits ASCII whatever the device language is.
        return String.format(Locale.US, "%04d-%02d-%02d", picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth());
    }
}
