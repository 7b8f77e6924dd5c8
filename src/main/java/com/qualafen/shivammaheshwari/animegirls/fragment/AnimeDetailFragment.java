/*
 * Shows the wallpapers for one item chosen in the list. It reads the ParcelAnime extra from the
 * host activity's intent, sends it through the Retrofit AnimeRequest service, and appends each
 * wallpaper from the asynchronous reply to a DetailAdapter that starts empty. The layout manager
 * is chosen by orientation before the adapter is attached. ButterKnife binds emptyView in
 * onCreateView, so onViewCreated and its callbacks can use it.
 */
package com.qualafen.shivammaheshwari.animegirls.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualafen.shivammaheshwari.animegirls.R;
import com.qualafen.shivammaheshwari.animegirls.adapter.DetailAdapter;
import com.qualafen.shivammaheshwari.animegirls.model.Gaming;
import com.qualafen.shivammaheshwari.animegirls.model.Wallpaper;
import com.qualafen.shivammaheshwari.animegirls.retrofit.AnimeRequest;
import com.qualafen.shivammaheshwari.animegirls.retrofit.ApiUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AnimeDetailFragment extends Fragment {

    /**
     * Created empty in onViewCreated and filled one item at a time from the network callback.
     */
    private DetailAdapter detailAdapter;
    private RecyclerView rv;

    @BindView(R.id.empty_view)
    TextView emptyView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.anime_fragment, container, false);
        // Binds emptyView to the inflated layout so the callbacks below can write into it.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // This is null if the host was started without this extra; the value goes straight into
        // getDetailAnime.
        String intentData = getActivity().getIntent().getStringExtra("ParcelAnime");

        rv = view.findViewById(R.id.anime_recycler_view);

        // Portrait gets a single vertical list, and any other orientation gets a two-column grid.
        if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
        {
            rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        } else {
            rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        }

        // The adapter is attached at once with an empty list, so the RecyclerView has an adapter
        // before any data arrives.
        detailAdapter = new DetailAdapter(getContext(), new ArrayList<Wallpaper>());
        rv.setAdapter(detailAdapter);

        AnimeRequest client = ApiUtils.getAPIService();
        Call<Gaming> call = client.getDetailAnime(intentData);
        // enqueue runs the request off the main thread, and Retrofit on Android delivers these
        // callbacks on the main thread, so they can touch views directly.
        call.enqueue(new Callback<Gaming>() {
            @Override
            public void onResponse(@NonNull Call<Gaming> call, @NonNull Response<Gaming> response) {

                // onResponse also runs for HTTP error codes, where body() is null. Only transport
                // or conversion failures reach onFailure, so an error shows the same text here.
                if (response.body() == null) {
                    emptyView.setText(R.string.nothing_found);
                    return;
                }
                // body() and getWallpapers() are called again on each pass; each item is appended
                // through detailAdapter.add in reply order.
                for (int i = 0; i < response.body().getWallpapers().size(); i++) {
                    detailAdapter.add(response.body().getWallpapers().get(i));
                }
            }

            @Override
            public void onFailure(@NonNull Call<Gaming> call, @NonNull Throwable t) {
                // Shown on failure, as for HTTP errors. An empty wallpaper list leaves this text
                // unchanged.
                emptyView.setText(R.string.nothing_found);
            }
        });

    }
}
