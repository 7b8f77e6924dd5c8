/*
 * Binds AnimeListPojo entries to RecyclerView rows that each show a title and an image. Each bind
 * loads an interstitial ad into the shared mInterstitialAds field, so that field holds the ad from
 * the most recent bind. A row click checks that field: if the ad is loaded it is shown; otherwise
 * AnimeDetail starts with the item's ParcelAnime and ParcelTitle extras. filterList swaps the
 * backing list and redraws every row.
 */
package com.qualafen.shivammaheshwari.animegirls.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.qualafen.shivammaheshwari.animegirls.AnimeListPojo;
import com.qualafen.shivammaheshwari.animegirls.R;
import com.qualafen.shivammaheshwari.animegirls.activity.AnimeDetail;

import java.util.ArrayList;

public class AnimeAdapter extends RecyclerView.Adapter<AnimeAdapter.ImageAdapterHolder> {

    /**
     * This is the caller's own list, kept by reference; filterList replaces it whole rather than
     * editing it.
     */
    private ArrayList<AnimeListPojo> data;
    private Context mContext;
    /**
     * Rewritten on every onBindViewHolder, so each row's click handler reads whichever ad was
     * loaded last, not one tied to its own row.
     */
    private InterstitialAd mInterstitialAds;

    public AnimeAdapter(Context context, ArrayList<AnimeListPojo> data) {
        this.data = data;
        mContext = context;
    }

    @Override
    public ImageAdapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.anime_adapter, parent, false);
        return new ImageAdapterHolder(view);
    }

    @Override
    public void onBindViewHolder(final ImageAdapterHolder holder, int position) {

        // currentItem is final so the click listener below can capture it; each rebind of a
        // recycled holder installs a new listener with the new item.
        final AnimeListPojo currentItem = data.get(position);

        mInterstitialAds = new InterstitialAd(mContext);
        mInterstitialAds.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequests = new AdRequest.Builder().build();
        mInterstitialAds.loadAd(adRequests);
        mInterstitialAds.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdClosed() {

            }
        });

        holder.textView.setText(currentItem.getSetAnime());
        holder.imageView.setImageResource(currentItem.getImageSet());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the ad is loaded, this click shows the ad and starts nothing else, since
                // onAdClosed above is empty.
                if (mInterstitialAds.isLoaded()) {
                    mInterstitialAds.show();
                } else {
                    Intent intent = new Intent(v.getContext(), AnimeDetail.class);
                    // AnimeDetailFragment reads ParcelAnime as its request key, and AnimeDetail
                    // reads ParcelTitle for the action bar.
                    intent.putExtra("ParcelAnime", currentItem.getParcelAnime());
                    intent.putExtra("ParcelTitle", currentItem.getSetAnime());
                    v.getContext().startActivity(intent);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    public class ImageAdapterHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView textView;

        public ImageAdapterHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.anime_image);
            textView = itemView.findViewById(R.id.anime_view);

        }
    }

    /**
     * notifyDataSetChanged rebinds all rows with no per-item animation; getItemCount then reports
     * the new list's size.
     */
    public void filterList(ArrayList<AnimeListPojo> filteredList) {
        data = filteredList;
        notifyDataSetChanged();
    }
}
