/*
 * Drop-down adapter for station auto-completion. Searching uses a private copy of every station,
 * while the adapter's own list holds only what is displayed. Typing a key runs nameFilter:
 * performFiltering builds matching stations off the UI thread, publishResults swaps them into the
 * displayed list, and getView/getDropDownView render each row as the station name. The two lists
 * are shared between the filter and the adapter, so filtering always searches the full set however
 * many times the shown list has been replaced.
 */
package com.briteria.ter.paca.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.briteria.ter.paca.R;
import com.briteria.ter.paca.model.Station;
import com.briteria.ter.paca.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class StationAdapter extends ArrayAdapter<Station> {

    /**
     * Private copy of all stations given to the constructor; clear() and addAll() in
     * publishResults change only the adapter's displayed list, so this copy keeps everything
     * filtering searches.
     */
    private ArrayList<Station> itemsAll;
    /**
     * Last match list built by performFiltering and handed to publishResults through
     * FilterResults.values.
     */
    private ArrayList<Station> suggestions;

    private final Filter nameFilter = new Filter() {
        @Override
        public String convertResultToString(Object resultValue) {
            return ((Station) resultValue).getName();
        }

        @Override
        protected FilterResults performFiltering(CharSequence key) {
            // A null key yields empty results with count 0, which publishResults ignores, so the
            // displayed list stays as it was.
            if (key != null) {
                // A new list each pass, as the previous one may still be published on the UI thread.
                suggestions = new ArrayList<>();
                // Matching is by substring, not prefix: the key is lowercased, passed through
                // Utils.escapeSpecialChar and looked for anywhere in each station's escaped name,
                // so letters in the middle of a name match too.
                String escapedKey = Utils.escapeSpecialChar(key.toString().toLowerCase());
                for (Station station : itemsAll) {
                    if (station.getEscapeName().contains(escapedKey)) suggestions.add(station);
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;
            } else {
                return new FilterResults();
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            @SuppressWarnings("unchecked") ArrayList<Station> filteredList = (ArrayList<Station>) results.values;
            // Only a non-empty result replaces the rows; with zero matches the previous
            // suggestions stay displayed.
            if (results.count > 0) {
                clear();
                addAll(filteredList);
                notifyDataSetChanged();
            }
        }
    };

    public StationAdapter(Context context, List<Station> stations) {
        super(context, R.layout.simple_dropdown_item, stations);
        itemsAll = new ArrayList<>();
        itemsAll.addAll(stations);
        suggestions = new ArrayList<>();
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        // The dropdown layout's root must be a TextView for the cast below; the text set by super
        // is overwritten with the station name.
        View view = super.getView(position, convertView, parent);
        Station station = getItem(position);
        TextView textView = (TextView) view;
        textView.setText(station.getName());
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = super.getDropDownView(position, convertView, parent);
        Station station = getItem(position);
        TextView textView = (TextView) view;
        textView.setText(station.getName());
        return view;
    }

    @Override
    public Filter getFilter() {
        // The same filter instance is returned on every call, so all filtering shares the itemsAll
        // and suggestions fields.
        return nameFilter;
    }
}
