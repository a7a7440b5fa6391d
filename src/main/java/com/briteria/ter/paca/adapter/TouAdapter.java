/*
 * RecyclerView adapter that shows a list of collapsible HTML articles. Each row has a header with
 * title and plus/minus indicator and a WebView holding the article body. Tapping the header
 * expands or collapses the WebView and records the new state on the TouItem itself, and binding
 * reads that flag back. A recycled row therefore reopens in the state its item was left in.
 */
package com.briteria.ter.paca.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briteria.ter.paca.R;
import com.briteria.ter.paca.model.TouItem;
import com.briteria.ter.paca.util.ViewUtils;

import java.util.List;

public class TouAdapter extends RecyclerView.Adapter<TouAdapter.ViewHolder> {

    private static final String TAG = TouAdapter.class.getSimpleName();

    private final List<TouItem> items;

    public TouAdapter(List<TouItem> items) {
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        View view = inflater.inflate(R.layout.list_item_tou, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The item is looked up by the holder's current adapter position rather than the position
        // argument.
        final TouItem item = items.get(holder.getAdapterPosition());
        Log.i(TAG, String.format("Bind view pos: %d, title: %s, expand: %b", holder.getAdapterPosition(), item.getTitle(), item.isExpanded()));

        holder.txtTitle.setText(item.getTitle());

        // Content is loaded as an HTML string with JavaScript enabled; it is reloaded on every
        // bind, even when the row is collapsed.
        holder.wv.getSettings().setJavaScriptEnabled(true);
        holder.wv.loadData(item.getContent(), "text/html; charset=UTF-8", null);

        holder.header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expand or collapse is decided by the WebView's current visibility, not by the
                // item flag; the flag is then updated to match so a later bind restores it.
                if (holder.wv.getVisibility() == View.GONE) {
                    ViewUtils.expand(holder.wv);
                    holder.ivCollapseIndicator.setImageResource(R.drawable.ic_minus);
                    item.setExpanded(true);
                }
                else {
                    ViewUtils.collapse(holder.wv);
                    holder.ivCollapseIndicator.setImageResource(R.drawable.ic_plus);
                    item.setExpanded(false);
                }
            }
        });

        // Sets visibility directly, without animation, so a recycled holder matches this item's
        // saved state before any tap.
        if (item.isExpanded()) {
            holder.wv.setVisibility(View.VISIBLE);
            holder.ivCollapseIndicator.setImageResource(R.drawable.ic_minus);
        }
        else {
            holder.wv.setVisibility(View.GONE);
            holder.ivCollapseIndicator.setImageResource(R.drawable.ic_plus);
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return items == null ? 0 : items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_article_header) TextView txtTitle;
        @BindView(R.id.iv_collapse_indicator) ImageView ivCollapseIndicator;
        @BindView(R.id.toto) LinearLayout header;
        @BindView(R.id.wv) WebView wv;

        final View root;

        ViewHolder(View view) {
            super(view);
            root = view;
            // Fills the @BindView fields from the inflated row; they are null until this call.
            ButterKnife.bind(this, view);
        }
    }
}
