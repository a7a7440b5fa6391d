/*
 * Shows one dialog thread as chat bubbles: position 0 is the root message itself, and each later
 * position is one of its responses. Rows alternate between a right-aligned layout on even
 * positions and a left-aligned one on odd positions. Each bind sets author, text and date. Bubbles
 * from an admin get the primary color with white text and may show a modification date. All others
 * are light gray with black text and the triangle tinted to match.
 */
package com.briteria.ter.paca.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briteria.ter.paca.R;
import com.briteria.ter.paca.model.RegionDialogDetailModel;
import com.briteria.ter.paca.util.Utils;
import com.briteria.ter.paca.webservice.DateCustom;
import com.briteria.ter.paca.webservice.MessageDetailRoot;

public class RegionDialogDetailAdapter extends RecyclerView.Adapter<RegionDialogDetailAdapter.ViewHolder> {

    private final static String TAG = RegionDialogDetailAdapter.class.getSimpleName();
    /**
     * View types picked by getItemViewType and read back by onCreateViewHolder to choose the
     * inflated layout.
     */
    private static final int TYPE_LEFT = 0;
    private static final int TYPE_RIGHT = 1;

    static class ViewHolder extends RecyclerView.ViewHolder{
        TextView txtName;
        TextView txtMessage;
        TextView txtDate;
        TextView txtDateModification;
        ImageView imgTriangle;

        ViewHolder(View v){
            super(v);
            txtName = v.findViewById(R.id.editName);
            txtMessage = v.findViewById(R.id.txtMessage);
            txtDate = v.findViewById(R.id.txtDate);
            txtDateModification = v.findViewById(R.id.txtDateModification);
            imgTriangle = v.findViewById(R.id.imgTriangle);
        }
    }

    private MessageDetailRoot data;

    public RegionDialogDetailAdapter(MessageDetailRoot data) {
        this.data = data;
    }

    @Override
    public int getItemViewType(final int position) {
        // Alternation depends only on position: 0 (the root) gives right, 1 gives left, 2 gives
        // right, and so on, whoever wrote the message.
        if (position % 2 == 0) {
            return TYPE_RIGHT;
        } else {
            return TYPE_LEFT;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;
        if (viewType == TYPE_RIGHT) {
            v  = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_region_dialog_detail_right, parent, false);
        } else {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_region_dialog_detail_left, parent, false);
        }

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Position 0 returns the root object and other positions return a response; both share the
        // RegionDialogDetailModel getters used below.
        final RegionDialogDetailModel model = getRegionDialogDetailModel(position);

        holder.txtName.setText(model.getAuthor());
        holder.txtMessage.setText(model.getMessage());
        // Cleared first, as a recycled bubble may still show an earlier message's date.
        holder.txtDate.setText("");
        DateCustom date = model.getDate();
        if (date == null) {
            Log.i(TAG, "no date root");

        } else {
            if (date.getDate() == null) {
                Log.i(TAG, "no date");

            } else {
                holder.txtDate.setText(Utils.getFormattedDatetime(date.getDate(), " - "));
            }
        }

        // Colors are resolved on every bind from the row's context.
        final Context context = holder.imgTriangle.getContext();
        final int lightGray = Utils.getColor(context, R.color.colorLightGray);
        final int colorPrimary = Utils.getColor(context, R.color.colorPrimary);
        final int colorWhite = Utils.getColor(context, R.color.colorWhite);
        final int colorBlack = Utils.getColor(context, R.color.colorBlack);

        if (model.isFromAdmin()) {
            // Clearing the filter lets the triangle show its drawable's own color; a recycled row
            // may still carry the gray tint set for a non-admin bubble.
            holder.imgTriangle.setColorFilter(null);
            holder.txtName.setBackgroundColor(colorPrimary);
            holder.txtName.setTextColor(colorWhite);
            holder.txtMessage.setBackgroundColor(colorPrimary);
            holder.txtMessage.setTextColor(colorWhite);
            final DateCustom modificationDate = model.getLastmodif();
            // The modification line appears only when getLastmodif is non-null and its string form
            // is not empty. Its date is formatted with " - " like the main date.
            if (modificationDate == null || TextUtils.isEmpty(modificationDate.toString())) {
                holder.txtDateModification.setVisibility(View.GONE);
            } else {
                holder.txtDateModification.setVisibility(View.VISIBLE);
                holder.txtDateModification.setText(String.format("%s %s",
                        context.getString(R.string.modified),
                        Utils.getFormattedDatetime(modificationDate.getDate(), " - ")
                ));
            }
        } else {
            holder.imgTriangle.setColorFilter(lightGray, PorterDuff.Mode.SRC_ATOP);
            holder.txtName.setBackgroundColor(lightGray);
            holder.txtName.setTextColor(colorBlack);
            holder.txtMessage.setBackgroundColor(lightGray);
            holder.txtMessage.setTextColor(colorBlack);

            // Hidden explicitly because a recycled admin row may have left it visible.
            holder.txtDateModification.setVisibility(View.GONE);
        }
    }

    /**
     * Maps list positions to models: position 0 is the root, and position 3 gives
     * getResponses().get(2).
     */
    private RegionDialogDetailModel getRegionDialogDetailModel(final int position) {
        if (position == 0) {
            return data;
        } else {
            return data.getResponses().get(position - 1);
        }
    }

    @Override
    public int getItemCount() {
        // One row for the root plus one per response. The count comes from getResponseCount and
        // not from the list size, so the two must agree for getRegionDialogDetailModel to stay in
        // range.
        return data.getResponseCount() + 1;
    }
}
