/*
 * Date picker dialog whose starting year, month and day come from arguments set by newInstance, so
 * they survive the fragment being recreated. The picked date goes to the listener given through
 * setListener, which must be set before the dialog is created. Dates after the current moment
 * cannot be chosen.
 */
package com.briteria.ter.paca.dialog;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

public class DatePickerFragment extends DialogFragment {

    private static final String YEAR_ARG = "YEAR_ARG";
    private static final String MONTH_ARG = "MONTH_ARG";
    private static final String DAY_ARG = "DAY_ARG";

    private DatePickerDialog.OnDateSetListener listener;

    /**
     * month follows the Calendar convention used by DatePickerDialog, where January is 0.
     */
    public static DatePickerFragment newInstance(int year, int month, int day) {
        DatePickerFragment datePickerFragment = new DatePickerFragment();

        Bundle args = new Bundle();
        args.putInt(YEAR_ARG, year);
        args.putInt(MONTH_ARG, month);
        args.putInt(DAY_ARG, day);
        datePickerFragment.setArguments(args);

        return datePickerFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        int year = args.getInt(YEAR_ARG);
        int month = args.getInt(MONTH_ARG);
        int day = args.getInt(DAY_ARG);

        // Logs day, month and year in that order, with the month still zero-based.
        Log.d("DatePickerF", String.format("%d, %d, %d", day, month, year));

        Calendar maxCalendar = Calendar.getInstance();

        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), listener, year, month, day);
        // The maximum is "now" when the dialog is built, so for example on the 10th, the 11th and
        // later are greyed out.
        datePickerDialog.getDatePicker().setMaxDate(maxCalendar.getTimeInMillis());

        return datePickerDialog;
    }

    /**
     * The listener is held only in this field, not in the arguments bundle.
     */
    public void setListener(DatePickerDialog.OnDateSetListener listener) {
        this.listener = listener;
    }
}
