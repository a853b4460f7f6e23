/*
 * Stand-in for Android-PickerView 4.x (com.contrarywind:Android-PickerView, not served by any
 * registry). The time picker is the platform DatePickerDialog.
 */
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * show() opens a date dialog on the selected date, limited to the range; confirming reports the
 * date (keeping the selected time of day) to OnTimeSelectListener and keeps it selected.
 */
public class TimePickerView {

    private final Context context;
    private final OnTimeSelectListener listener;
    private final Calendar start;
    private final Calendar end;
    private Calendar selected = Calendar.getInstance();

    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar start, Calendar end) {
        this.context = context;
        this.listener = listener;
        this.start = start;
        this.end = end;
    }

    public void setDate(Calendar date) {
        if (date != null) {
            selected = (Calendar) date.clone();
        }
    }

    public void show() {
        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
                Calendar picked = (Calendar) selected.clone();
                picked.set(year, month, dayOfMonth);
                selected = picked;
                if (listener != null) {
                    listener.onTimeSelect(picked.getTime(), null);
                }
            }
        }, selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH));
        if (start != null) {
            dialog.getDatePicker().setMinDate(start.getTimeInMillis());
        }
        if (end != null) {
            dialog.getDatePicker().setMaxDate(end.getTimeInMillis());
        }
        dialog.show();
    }
}
