/*
 * Hosts one DetailFragment inside R.id.rlayout and adds nothing else.
 */
package com.qualafen.shivammaheshwari.animegirls.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.qualafen.shivammaheshwari.animegirls.R;
import com.qualafen.shivammaheshwari.animegirls.fragment.DetailFragment;

/**
 * The wallpaper screen. DetailFragment reads "ParcelWallpapers" from this activity's intent.
 */
public class DetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        // After a recreation the fragment manager restores the fragment by itself, so adding it
        // again here would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.rlayout, new DetailFragment()).commit();
        }
    }
}
