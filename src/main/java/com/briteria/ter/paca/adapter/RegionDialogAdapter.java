/*
 * Lists region dialog messages, each row with its response count, author, category name, text and
 * date. Binding reads the Message at a position, looks up the category label in CategoryManager
 * and formats the date over two lines when one exists. Tapping a row starts
 * RegionDialogDetailActivity for that message's id. setData replaces the list and redraws.
 */
package com.briteria.ter.paca.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briteria.ter.paca.R;
import com.briteria.ter.paca.activity.RegionDialogDetailActivity;
import com.briteria.ter.paca.util.Utils;
import com.briteria.ter.paca.webservice.CategoryManager;
import com.briteria.ter.paca.webservice.DateCustom;
import com.briteria.ter.paca.webservice.Message;
import com.briteria.ter.paca.webservice.MessageRoot;

import java.util.List;

public class RegionDialogAdapter extends RecyclerView.Adapter<RegionDialogAdapter.ViewHolder> {

    public final static String TAG = RegionDialogAdapter.class.getSimpleName();

    /**
     * Looks its views up with findViewById. The author view uses the id editName in the row
     * layout.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{
        TextView txtNew;
        TextView txtName;
        TextView txtReason;
        TextView txtMessage;
        TextView txtDate;
        /**
         * The whole row is kept so a click listener can be set on it and its context used to start
         * an activity.
         */
        final View root;

        ViewHolder(View v){
            super(v);

            root = v;
            txtNew = v.findViewById(R.id.txtResponseCount);
            txtName = v.findViewById(R.id.editName);
            txtReason = v.findViewById(R.id.txtReason);
            txtMessage = v.findViewById(R.id.txtMessage);
            txtDate = v.findViewById(R.id.txtDate);
        }
    }

    private List<Message> data;

    /**
     * Takes the root's message list as is; a null list just gives zero rows.
     */
    public RegionDialogAdapter(MessageRoot messageRoot) {
        data = messageRoot.getMessages();
    }

    public void setData(List<Message> message) {
        data = message;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_region_dialog, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Message message = data.get(position);

        // String.valueOf is needed because setText with a plain int would be taken as a string
        // resource id.
        holder.txtNew.setText(String.valueOf( message.getResponseCount() ));
        holder.txtName.setText(message.getAuthor());

        int category = message.getCategory();
        // The category id from the message is turned into a label through CategoryManager and
        // shown after a "/ " prefix. The row is made visible on every bind.
        holder.txtReason.setText("/ " + CategoryManager.getInstance().getCategoryForId(category));
        holder.txtReason.setVisibility(View.VISIBLE);

        holder.txtMessage.setText(message.getMessage());
        // Cleared first, as a recycled row may still show an earlier message's date.
        holder.txtDate.setText("");
        DateCustom date = message.getDate();
        // A missing date wrapper or date is only logged and leaves the date empty. When present,
        // date and time are split over two lines.
        if (date == null) {
            Log.i(TAG, "no date root");

        } else {
            if (date.getDate() == null) {
                Log.i(TAG, "no date");

            } else {
                holder.txtDate.setText(Utils.getFormattedDatetime(date.getDate(), "\n"));
            }
        }

        // A new listener on each bind replaces the one from the row's earlier use, so a recycled
        // row opens the message it now shows.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                final Context context = holder.root.getContext();
                context.startActivity(RegionDialogDetailActivity.createIntent(context, message.getId()));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return data == null ? 0 : data.size();
    }
}
