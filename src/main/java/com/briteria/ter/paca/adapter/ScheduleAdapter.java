/*
 * Shows ScheduleResponse items in the platform's single-line text row, in both the closed and the
 * drop-down view. A non-empty default value is shown as the label. Without one, the label is the
 * formatted arrival time, three spaces and the line name.
 */
package com.briteria.ter.paca.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.briteria.ter.paca.util.Utils;
import com.briteria.ter.paca.webservice.ScheduleResponse;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ScheduleAdapter extends ArrayAdapter<ScheduleResponse> {

    public ScheduleAdapter(Context context, List<ScheduleResponse> objects) {
        super(context, android.R.layout.simple_list_item_1, android.R.id.text1, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The parent class first fills text1 with the item's toString. bindData then overwrites
        // it, and the cast holds because simple_list_item_1's root view is that TextView.
        final View retour = super.getView(position, convertView, parent);
        bindData(position, (TextView) retour);
        return retour;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The drop-down rows get the same label as the closed view, so both read alike when used
        // in a Spinner.
        final View retour = super.getDropDownView(position, convertView, parent);
        bindData(position, (TextView) retour);
        return retour;
    }

    private void bindData(int position, TextView view) {
        final ScheduleResponse schedule = getItem(position);
        final String title;
        // A default value takes priority. The arrival time is used only when that value is null or
        // empty.
        if (schedule.getDefaultValue() != null && !schedule.getDefaultValue().isEmpty()) {
            title = schedule.getDefaultValue();
        } else {
            final Date arrivalTime = schedule.getArrivalTime();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(arrivalTime);

            title = Utils.getFormattedTime(arrivalTime) + "   " + schedule.getLineName();
        }
        view.setText(title);
    }
}
