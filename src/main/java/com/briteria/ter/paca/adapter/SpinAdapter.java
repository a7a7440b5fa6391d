/*
 * Lets a Spinner list CategoryRegionDialogModel objects by their names. Both the closed view and
 * each dropdown row reuse ArrayAdapter's views and then overwrite the text.
 */
package com.briteria.ter.paca.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.briteria.ter.paca.model.CategoryRegionDialogModel;

import java.util.ArrayList;

/**
 * Spinner adapter that shows the names of the region dialog categories.
 */
public class SpinAdapter extends ArrayAdapter<CategoryRegionDialogModel> {

    public SpinAdapter(Context context, int layout, ArrayList<CategoryRegionDialogModel> categories) {
        super(context, layout, categories);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The layout given to the constructor must have a TextView as its root, or this cast
        // fails.
        TextView view = (TextView) super.getView(position, convertView, parent);
        // Replaces the text ArrayAdapter set with the category's name.
        view.setText(getItem(position).getName());
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getDropDownView(position, convertView, parent);
        view.setText(getItem(position).getName());
        return view;
    }
}
