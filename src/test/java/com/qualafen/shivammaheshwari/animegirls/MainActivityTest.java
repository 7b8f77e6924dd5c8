/*
 * Checks MainActivity's category list: a tap starts AnimeDetail with the category's key and title,
 * and search text filters rows regardless of case. JUnit makes a new test instance per test, so
 * each test gets a freshly built activity from the field initializers.
 */
package com.qualafen.shivammaheshwari.animegirls;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.qualafen.shivammaheshwari.animegirls.activity.AnimeDetail;
import com.qualafen.shivammaheshwari.animegirls.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final RecyclerView list = activity.findViewById(R.id.recycler_view);

    private String rowText(int position) {
        return ((TextView) list.getChildAt(position).findViewById(R.id.anime_view)).getText().toString();
    }

    @Test
    public void tapOnCategoryOpensItsWallpapers() {
        assertEquals(4, list.getAdapter().getItemCount());
        // Row 1 is the second category added in MainActivity, and the tap passes on its key
        // "school".
        assertEquals("School", rowText(1));

        list.getChildAt(1).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AnimeDetail.class.getName(), next.getComponent().getClassName());
        assertEquals("school", next.getStringExtra("ParcelAnime"));
        assertEquals("School", next.getStringExtra("ParcelTitle"));
    }

    @Test
    public void typingNarrowsRowsIgnoringCase() {
        ((EditText) activity.findViewById(R.id.search)).setText("TAS");
        // setText runs the text watcher at once, but the RecyclerView lays out its new rows
        // through the main looper, so the looper is idled before the rows are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Fantasy", rowText(0));
    }
}
