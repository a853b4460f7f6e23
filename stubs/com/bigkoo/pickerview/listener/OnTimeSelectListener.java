/*
 * Stand-in for Android-PickerView 4.x (com.contrarywind:Android-PickerView, not served by any
 * registry). The time picker is the platform DatePickerDialog.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    /** The confirmed date; v is the view that opened the picker (always null here). */
    void onTimeSelect(Date date, View v);
}
