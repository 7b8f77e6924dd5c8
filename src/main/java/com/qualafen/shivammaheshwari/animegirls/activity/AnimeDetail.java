/*
 * Detail screen opened from AnimeAdapter. It loads a banner ad, titles the action bar from the
 * ParcelTitle extra, and hosts AnimeDetailFragment, which reads the ParcelAnime extra from the
 * same intent.
 */
package com.qualafen.shivammaheshwari.animegirls.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.qualafen.shivammaheshwari.animegirls.R;
import com.qualafen.shivammaheshwari.animegirls.fragment.AnimeDetailFragment;

public class AnimeDetail extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.anime_detail);


        AdView mAdView = findViewById(R.id.adDetail);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        String title = getIntent().getStringExtra("ParcelTitle");
        getSupportActionBar().setTitle(title);
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the earlier fragment, so adding it again would stack a second copy in
        // R.id.details.
        if (savedInstanceState == null) {
            FragmentManager fm = getSupportFragmentManager();
            AnimeDetailFragment fragment = new AnimeDetailFragment();
            fm.beginTransaction().add(R.id.details, fragment).commit();
        }

    }
}
