/*
 * Shows each Wallpaper's thumbnail through Picasso, and a tap on a row starts DetailActivity with
 * that item as the "ParcelWallpapers" parcelable extra. The adapter keeps the caller's list itself
 * rather than a copy, so add changes that list too.
 */
package com.qualafen.shivammaheshwari.animegirls.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.qualafen.shivammaheshwari.animegirls.R;
import com.qualafen.shivammaheshwari.animegirls.activity.DetailActivity;
import com.qualafen.shivammaheshwari.animegirls.model.Wallpaper;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class DetailAdapter extends RecyclerView.Adapter<DetailAdapter.DetailAdapterHolder> {

    private ArrayList<Wallpaper> data;
    private Context mContext;

    public DetailAdapter(Context context, ArrayList<Wallpaper> data) {
        this.data = data;
        mContext = context;
    }

    @Override
    public DetailAdapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.anime_adapter, parent, false);
        return new DetailAdapterHolder(view);
    }

    @Override
    public void onBindViewHolder(DetailAdapterHolder holder, int position) {

        // currentItem is final so that the click listener captures this position's item; rebinding
        // a recycled holder sets a new listener in place of the old one.
        final Wallpaper currentItem = data.get(position);

        Picasso.with(mContext).load(currentItem.getUrlThumb()).into(holder.imageView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), DetailActivity.class);
                intent.putExtra("ParcelWallpapers", currentItem);
                v.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void add(Wallpaper wallpaper) {
        data.add(wallpaper);
        // The new item is always last, so its index is size - 1 after the add; notifying only that
        // row leaves the other rows alone.
        notifyItemInserted(data.size() - 1);
    }

    public class DetailAdapterHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        public DetailAdapterHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.anime_image);
        }
    }
}
