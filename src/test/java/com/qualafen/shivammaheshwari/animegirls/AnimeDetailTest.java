/*
 * Drives the category screen AnimeDetail against the stub server that ServerTest starts before
 * each test. Each test opens the screen with a bin key and a title. waitFor then lets the network
 * call finish and its callback run on the main looper before the test checks the list, the empty
 * view or the started DetailActivity intent.
 */
package com.qualafen.shivammaheshwari.animegirls;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.qualafen.shivammaheshwari.animegirls.activity.AnimeDetail;
import com.qualafen.shivammaheshwari.animegirls.activity.DetailActivity;
import com.qualafen.shivammaheshwari.animegirls.model.Wallpaper;
import com.qualafen.shivammaheshwari.animegirls.retrofit.ApiUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AnimeDetailTest extends ServerTest {

    /**
     * setup takes the activity through create, start, resume and visible before the test reads its
     * views.
     */
    private AnimeDetail open(String key, String title) {
        Intent intent = new Intent().putExtra("ParcelAnime", key).putExtra("ParcelTitle", title);
        return Robolectric.buildActivity(AnimeDetail.class, intent).setup().get();
    }

    @Test
    public void categoryFillsItsListAndRowOpensWallpaper() throws Exception {
        AnimeDetail activity = open("cute", "Cute");
        final RecyclerView list = activity.findViewById(R.id.anime_recycler_view);
        assertEquals("Cute", activity.getSupportActionBar().getTitle());

        // The stub "cute" bin holds two wallpapers, so two rows means the load is done; row 1 is
        // the second one, "cute2".
        waitFor(() -> list.getChildCount() == 2);
        list.getChildAt(1).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        Wallpaper wallpaper = next.getParcelableExtra("ParcelWallpapers");
        assertEquals("cute2", wallpaper.getId());
        assertTrue(wallpaper.getUrlImage().endsWith("/images/cute2.png"));
    }

    @Test
    @Config(qualifiers = "land")
    public void unreachableServerShowsNothingFoundInGrid() throws Exception {
        // This overrides the address that ServerTest set, before the screen opens; the test
        // expects the call to this address to fail. The @After step still clears the property.
        System.setProperty("api.baseUrl", "http://127.0.0.1:1");
        AnimeDetail activity = open("cute", "Cute");
        RecyclerView list = activity.findViewById(R.id.anime_recycler_view);

        // The landscape qualifier is what makes the screen use a grid.
        assertTrue(list.getLayoutManager() instanceof GridLayoutManager);
        waitForNothingFound(activity);
    }

    @Test
    public void httpErrorShowsNothingFound() throws Exception {
        waitForNothingFound(open("missing", "Missing"));
    }

    private void waitForNothingFound(AnimeDetail activity) throws InterruptedException {
        final TextView emptyView = activity.findViewById(R.id.empty_view);
        waitFor(() -> activity.getString(R.string.nothing_found).equals(emptyView.getText().toString()));
    }

    @Test
    public void getAnimeAnswersTheOtralBin() throws Exception {
        // execute runs the call synchronously on the test thread, so no looper waiting is needed.
        List<Wallpaper> wallpapers = ApiUtils.getAPIService().getAnime().execute().body().getWallpapers();

        assertEquals(2, wallpapers.size());
        assertEquals("otral1", wallpapers.get(0).getId());
    }
}
