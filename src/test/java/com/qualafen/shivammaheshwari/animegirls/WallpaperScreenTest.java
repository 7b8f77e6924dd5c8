/*
 * Exercises DetailActivity for one wallpaper served by the stub server: favorites stored through
 * AnimeProvider, downloads gated by the storage permission, sharing, and setting the wallpaper
 * with and without cropping. Before each test, the first wallpaper of the "school" bin is fetched
 * synchronously and the screen opens with it. Calling open again inside a test starts a fresh
 * screen with the same wallpaper, which shows what state outlives an activity. Set wallpapers are
 * read back from Robolectric's shadow WallpaperManager, and asynchronous results are awaited with
 * waitFor.
 */
package com.qualafen.shivammaheshwari.animegirls;

import android.Manifest;
import android.app.DownloadManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.clans.fab.FloatingActionButton;
import com.qualafen.shivammaheshwari.animegirls.activity.CropActivity;
import com.qualafen.shivammaheshwari.animegirls.activity.DetailActivity;
import com.qualafen.shivammaheshwari.animegirls.data.AnimeContract;
import com.qualafen.shivammaheshwari.animegirls.model.Wallpaper;
import com.qualafen.shivammaheshwari.animegirls.retrofit.ApiUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WallpaperScreenTest extends ServerTest {

    private Wallpaper wallpaper;
    private ActivityController<DetailActivity> controller;
    private DetailActivity activity;

    @Before
    public void openWallpaper() throws Exception {
        // execute blocks until the stub server answers, so the wallpaper exists before the screen
        // opens.
        wallpaper = ApiUtils.getAPIService().getDetailAnime("school").execute().body().getWallpapers().get(0);
        activity = open();
    }

    /**
     * Replaces controller, so later lifecycle calls act on the newest screen; earlier screens are
     * left running.
     */
    private DetailActivity open() {
        Intent intent = new Intent().putExtra("ParcelWallpapers", wallpaper);
        controller = Robolectric.buildActivity(DetailActivity.class, intent).setup();
        return controller.get();
    }

    private FloatingActionButton button(int id) {
        return activity.findViewById(id);
    }

    /**
     * FLAG_SYSTEM reads the home-screen wallpaper, and the result stays null until something sets
     * it.
     */
    private Bitmap wallpaperSet(Context context) {
        return shadowOf(WallpaperManager.getInstance(context)).getBitmap(WallpaperManager.FLAG_SYSTEM);
    }

    /**
     * The floating_wallpaper button opens a MaterialDialog. As the tests below show, POSITIVE
     * leads to cropping and NEGATIVE sets the whole image.
     */
    private void chooseInSetWallpaperDialog(DialogAction action) {
        button(R.id.floating_wallpaper).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(action).performClick();
    }

    @Test
    public void imageAndMenuShowOnceLoaded() throws Exception {
        // The image stays GONE until it has loaded, so this first check sees the state right after
        // setup.
        final View image = activity.findViewById(R.id.setImage);
        assertEquals(View.GONE, image.getVisibility());

        waitFor(() -> image.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.floating_menu).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private void assertFavoriteShown(int icon, int label) {
        FloatingActionButton favorites = button(R.id.favoritesActionButton);
        // getIconDrawable is called reflectively, and the drawable is matched by the resource id
        // it was created from rather than by its pixels.
        Drawable drawable = ReflectionHelpers.callInstanceMethod(favorites, "getIconDrawable");
        assertEquals(icon, shadowOf(drawable).getCreatedFromResId());
        assertEquals(activity.getString(label), favorites.getLabelText());
    }

    private int storedCount() {
        String[] id = {wallpaper.getId()};
        // Counts rows whose id column matches this wallpaper, through the same provider the screen
        // writes to; 1 means favorite and 0 means not.
        Cursor cursor = activity.getContentResolver().query(AnimeContract.ImagesContract.CONTENT_URI, null, "id = ?", id, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    @Test
    public void favoritesToggleIsStoredAndShown() {
        assertFavoriteShown(R.drawable.ic_nofav, R.string.add_to_favorites);
        button(R.id.favoritesActionButton).performClick();

        assertEquals(1, storedCount());
        assertFavoriteShown(R.drawable.ic_favorites, R.string.remove_from_favorites);
        // A new screen has to read the favorite state back from the provider, not from the old
        // activity's fields.
        activity = open();
        assertFavoriteShown(R.drawable.ic_favorites, R.string.remove_from_favorites);

        button(R.id.favoritesActionButton).performClick();
        assertEquals(0, storedCount());
        assertFavoriteShown(R.drawable.ic_nofav, R.string.add_to_favorites);
    }

    @Test
    public void downloadAsksForStorageFirst() {
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        button(R.id.floating_download).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);

        // The permission answer is fed in by hand; a denial must show the toast and start no
        // download.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(activity.getString(R.string.permissionDenied), ShadowToast.getTextOfLatestToast());
        assertEquals(0, shadowOf(manager).getRequestCount());

        // With a new screen and a granted answer, exactly one request for the image URL is made,
        // saved as school1.png in the Download directory.
        activity = open();
        button(R.id.floating_download).performClick();
        request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(1, shadowOf(manager).getRequestCount());
        DownloadManager.Request download = shadowOf(manager).getRequest(0);
        assertEquals(wallpaper.getUrlImage(), shadowOf(download).getUri().toString());
        assertTrue(shadowOf(download).getDestination().getPath().endsWith("/Download/school1.png"));

        // Once the app holds the permission, a tap downloads straight away without asking, which
        // raises the count to 2.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        button(R.id.floating_download).performClick();
        assertEquals(2, shadowOf(manager).getRequestCount());
    }

    @Test
    public void shareOffersThePageUrl() {
        button(R.id.floating_share).performClick();

        // The share button wraps a text/plain intent holding the page URL in a system chooser.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals(wallpaper.getUrlPage(), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * findViewsWithText appends every view in the window that shows the text, so a non-empty list
     * means the snackbar is on screen.
     */
    private void waitForSnackbar(int text) throws InterruptedException {
        final ArrayList<View> snackbar = new ArrayList<>();
        waitFor(() -> {
            activity.getWindow().getDecorView().findViewsWithText(snackbar, activity.getString(text), View.FIND_VIEWS_WITH_TEXT);
            return !snackbar.isEmpty();
        });
    }

    @Test
    public void withoutCropSetsWholeImage() throws Exception {
        chooseInSetWallpaperDialog(DialogAction.NEGATIVE);

        waitForSnackbar(R.string.wallpaper_set);
        // 160 is the full image height, which shows that no crop took place.
        assertEquals(160, wallpaperSet(activity).getHeight());
    }

    @Test
    public void withoutCropFailedDownloadIsReported() throws Exception {
        // Stopping the server first makes the image download fail; stopServer runs once more after
        // the test.
        stopServer();
        chooseInSetWallpaperDialog(DialogAction.NEGATIVE);

        waitForSnackbar(R.string.wallpaper_not_set);
        assertNull(wallpaperSet(activity));
    }

    @Test
    public void withoutCropStillSetsAfterScreenIsLeft() throws Exception {
        chooseInSetWallpaperDialog(DialogAction.NEGATIVE);
        // Destroying the screen right after the choice shows that setting the wallpaper does not
        // depend on the activity staying alive.
        controller.pause().stop().destroy();

        waitFor(() -> wallpaperSet(activity) != null);
    }

    @Test
    public void withCropSetsCentreInScreenRatio() throws Exception {
        chooseInSetWallpaperDialog(DialogAction.POSITIVE);
        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(wallpaper.getUrlImage(), crop.getStringExtra("ImageToCrop"));

        CropActivity cropActivity = Robolectric.buildActivity(CropActivity.class, crop).setup().get();
        final Button setButton = cropActivity.findViewById(R.id.cropButton);
        // CropActivity enables the button only in onBitmapLoaded, after the crop exists, so
        // waiting for it avoids clicking with no bitmap.
        waitFor(setButton::isEnabled);
        setButton.performClick();

        DisplayMetrics screen = cropActivity.getResources().getDisplayMetrics();
        Bitmap set = wallpaperSet(cropActivity);
        // These match CropActivity's taller-than-screen branch: the full width of 90 is kept and
        // the height follows the screen ratio.
        assertEquals(90, set.getWidth());
        assertEquals(90 * screen.heightPixels / screen.widthPixels, set.getHeight());
        assertEquals(cropActivity.getString(R.string.wallpaper_set), ShadowToast.getTextOfLatestToast());
    }
}
