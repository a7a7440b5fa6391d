/*
 * Shows a list of Actus items, each row with its 1-based position, its title and a remote image
 * loaded with Picasso. The caller supplies one click listener that every row view shares. setActus
 * swaps the whole list and redraws, and a null list counts as empty.
 */
package com.briteria.ter.paca.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briteria.ter.paca.R;
import com.briteria.ter.paca.model.Actus;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AllToKnowAdapter extends RecyclerView.Adapter<AllToKnowAdapter.ViewHolder> {

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_image)
        ImageView ivImage;
        @BindView(R.id.tv_position)
        TextView tvPosition;
        @BindView(R.id.tv_title)
        TextView tvTitle;

        public ViewHolder(View itemView) {

            super(itemView);
            // Fills the @BindView fields through the generated ViewHolder binding.
            ButterKnife.bind(this, itemView);

        }
    }

    private List<Actus> actus;
    private final Context context;
    /**
     * One listener for all rows; it receives the clicked row view, not a position, so the caller
     * must work out the item from the view.
     */
    private final View.OnClickListener  onClickListener;

    public AllToKnowAdapter(Context activity, List<Actus> actus, View.OnClickListener onClickListener) {
        this.context = activity;
        this.actus = actus;
        this.onClickListener = onClickListener;
    }

    /**
     * Replaces the list without copying it and redraws every row; null is accepted and shows
     * nothing.
     */
    public void setActus (List<Actus> actus){
        this.actus = actus;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_all_to_know, parent, false);
        view.setOnClickListener(onClickListener);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String title = actus.get(position).getTitle();
        // Positions are shown 1-based: the first row reads "1 /".
        int pos = position + 1;

        holder.tvPosition.setText(pos + " /");
        holder.tvTitle.setText(title);
        String imgBasePath = "https://usagerster.maregionsud.fr";
        // The item's image path is appended to a fixed host, so getImgPath is expected to start
        // with a slash.
        String urlImgCarousel = imgBasePath + actus.get(position).getImgPath();
        Picasso.get().load(urlImgCarousel).into(holder.ivImage);

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of an exception.
        return actus == null ? 0 : actus.size();
    }

}
