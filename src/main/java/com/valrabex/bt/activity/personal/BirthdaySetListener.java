/*
 * Turns the date chosen in a date picker into epoch milliseconds and hands them to the
 * interest-info page's setBirthday.
 */
package com.valrabex.bt.activity.personal;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * The birthday picked becomes the page's birthday.
 */
class BirthdaySetListener implements DatePickerDialog.OnDateSetListener {

    final PersonalInterestInfoAct activity;

    BirthdaySetListener(PersonalInterestInfoAct activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // Clearing first drops the current time of day, so the value is local midnight of the
        // chosen date.
        calendar.clear();
        calendar.set(year, month, dayOfMonth);
        activity.setBirthday(calendar.getTimeInMillis());
    }
}
