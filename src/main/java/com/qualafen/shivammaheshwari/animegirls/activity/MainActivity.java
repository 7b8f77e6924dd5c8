/*
 * Shows four fixed categories in a vertical RecyclerView and narrows them as the user types in the
 * search field. Each edit runs filter, which builds a fresh list from animeList and hands it to
 * the adapter. Deleting characters therefore brings rows back.
 */
package com.qualafen.shivammaheshwari.animegirls.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.qualafen.shivammaheshwari.animegirls.AnimeListPojo;
import com.qualafen.shivammaheshwari.animegirls.R;
import com.qualafen.shivammaheshwari.animegirls.adapter.AnimeAdapter;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    /**
     * Holds the full, unfiltered list; filter reads it but never changes it, and the adapter first
     * receives this same instance.
     */
    private ArrayList<AnimeListPojo> animeList = new ArrayList<>();
    private AnimeAdapter animeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Each key is the bin id that AnimeDetailFragment requests.
        animeList.add(new AnimeListPojo("cute", "Cute", R.drawable.cute));
        animeList.add(new AnimeListPojo("school", "School", R.drawable.school));
        animeList.add(new AnimeListPojo("fantasy", "Fantasy", R.drawable.fantasy));
        animeList.add(new AnimeListPojo("warrior", "Warrior", R.drawable.warrior));

        RecyclerView rv = findViewById(R.id.recycler_view);
        rv.setLayoutManager(new LinearLayoutManager(this));
        animeAdapter = new AnimeAdapter(this, animeList);
        rv.setAdapter(animeAdapter);

        EditText search = findViewById(R.id.search);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged passes the whole current text, so each filter pass starts from
                // the full list rather than from the previous result.
                filter(s.toString());
            }
        });
    }

    /**
     * Matching is a case-insensitive substring test on getSetAnime. Typing "TAS" becomes "tas" and
     * keeps only Fantasy. An empty string keeps every row, because every string contains it.
     */
    private void filter(String text) {
        ArrayList<AnimeListPojo> filteredList = new ArrayList<>();
        for (AnimeListPojo item : animeList) {
            if (item.getSetAnime().toLowerCase().contains(text.toLowerCase())) {
                filteredList.add(item);
            }
        }
        animeAdapter.filterList(filteredList);
    }
}
