/*
 * Shows one wallpaper in full, taken from the ParcelWallpapers extra of the host activity's
 * intent. onViewCreated copies its fields, loads the image with Picasso behind a randomly chosen
 * loading indicator, preloads an interstitial ad, and wires the floating buttons. These handle
 * favorites through a content provider, download through DownloadManager once storage permission
 * is held, sharing of the page URL, and setting the wallpaper through CropActivity or directly
 * with SetWallpaperTask. Favorite state is read back from the provider each time it is needed and
 * is never held in a field.
 */
package com.qualafen.shivammaheshwari.animegirls.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.chrisbanes.photoview.PhotoView;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.qualafen.shivammaheshwari.animegirls.R;
import com.qualafen.shivammaheshwari.animegirls.activity.CropActivity;
import com.qualafen.shivammaheshwari.animegirls.data.AnimeContract;
import com.qualafen.shivammaheshwari.animegirls.model.Wallpaper;
import com.qualafen.shivammaheshwari.animegirls.utils.LoadingIndicatorGenerator;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Random;

public class DetailFragment extends Fragment {

    /**
     * Request code matched in onRequestPermissionsResult to tell this storage request apart from
     * any other.
     */
    private static final int REQUEST_STORAGE_PERMISSION = 1;

    /**
     * Assigned in SetWallpaperTask.onPreExecute and dismissed in its onPostExecute; null until the
     * first task runs.
     */
    private ProgressDialog progressDialog;
    private Wallpaper mWallpaper;
    /**
     * These six strings are copied from mWallpaper in onViewCreated, and the listeners, download,
     * favorites and share code read them instead of the Wallpaper object.
     */
    private String imageID;
    private String imgWidth;
    private String imgHeight;
    private String imgUrl;
    private String thumbUrl;
    private String pageUrl;
    /**
     * Loaded once per view creation and shown only from the crop choice; its close handler opens
     * CropActivity.
     */
    private InterstitialAd mInterstitialAds;

    /**
     * ButterKnife.bind in onCreateView sets every bound view below, so they can be used only after
     * that call.
     */
    @BindView(R.id.floating_download)
    FloatingActionButton floatingDownload;

    @BindView(R.id.floating_share)
    FloatingActionButton floatingShare;

    @BindView(R.id.floating_wallpaper)
    FloatingActionButton floatingWallpaper;

    /**
     * Made visible in Picasso's onSuccess, together with the image.
     */
    @BindView(R.id.floating_menu)
    FloatingActionMenu materialDesignFAM;

    @BindView(R.id.favoritesActionButton)
    FloatingActionButton floatingFavorites;

    @BindView(R.id.progress)
    AVLoadingIndicatorView mProgress;

    @BindView(R.id.textView)
    TextView textView;

    @BindView(R.id.setImage)
    PhotoView wallpaperSetView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.detail_fragment, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // getParcelableExtra returns null when the extra is absent, and the next lines dereference
        // the result, so the host must supply ParcelWallpapers.
        mWallpaper = getActivity().getIntent().getParcelableExtra("ParcelWallpapers");

        imageID = mWallpaper.getId();
        imgWidth = mWallpaper.getWidth();
        imgHeight = mWallpaper.getHeight();
        imgUrl = mWallpaper.getUrlImage();
        thumbUrl = mWallpaper.getUrlThumb();
        pageUrl = mWallpaper.getUrlPage();

        // A fresh request is made on each view creation, and the ad loads in the background while
        // the user looks at the image.
        mInterstitialAds = new InterstitialAd(getContext());
        mInterstitialAds.setAdUnitId(getString(R.string.interstitial_ads));
        AdRequest adRequests = new AdRequest.Builder().build();
        mInterstitialAds.loadAd(adRequests);
        // The crop screen opens after the ad is closed. An ad that fails to load opens nothing:
        // the user has not chosen to crop yet, and the choice then opens it directly.
        mInterstitialAds.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdClosed() {
                Intent intent = new Intent(getContext(), CropActivity.class);
                // CropActivity takes the full image URL under ImageToCrop, the same extra the
                // direct path below sets.
                intent.putExtra("ImageToCrop", imgUrl);
                startActivity(intent);

            }
        });

        // The indicator is picked at random from INDICATORS each time. nextInt's bound is the
        // array length, so the index is always in range; for example, a length of 5 gives 0 to 4.
        final Random generator = new Random();
        int randomIndex = generator.nextInt(LoadingIndicatorGenerator.INDICATORS.length);
        String indicator = LoadingIndicatorGenerator.INDICATORS[randomIndex];
        mProgress.setIndicator(indicator);

        // Loads the full image, not the thumbnail, into the zoomable view; on success the
        // indicator is hidden and the image and menu are shown.
        Picasso.with(getContext())
                .load(imgUrl)
                .into(wallpaperSetView, new Callback() {
                    @Override
                    public void onSuccess() {
                        mProgress.setVisibility(View.GONE);
                        wallpaperSetView.setVisibility(View.VISIBLE);
                        materialDesignFAM.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError() {

                    }
                });


        // Sets the starting icon and label from the stored state: a stored image shows the remove
        // label, otherwise the add label is shown.
        boolean isFav = isFavorite();
        if (isFav) {
            floatingFavorites.setImageResource(R.drawable.ic_favorites);
            floatingFavorites.setLabelText(getString(R.string.remove_from_favorites));
        } else {
            floatingFavorites.setImageResource(R.drawable.ic_nofav);
            floatingFavorites.setLabelText(getString(R.string.add_to_favorites));
        }

        floatingFavorites.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The state is queried again on each click rather than cached, so a change made
                // elsewhere to the store is picked up.
                boolean isFav = isFavorite();
                if (isFav) {
                    // The icon changes before the provider call and the label after it; both flip
                    // to the opposite of the state just read.
                    floatingFavorites.setImageResource(R.drawable.ic_nofav);
                    deleteFromFavorites();
                    floatingFavorites.setLabelText(getString(R.string.add_to_favorites));
                } else {
                    floatingFavorites.setImageResource(R.drawable.ic_favorites);
                    addToFavorites();
                    floatingFavorites.setLabelText(getString(R.string.remove_from_favorites));
                }

            }
        });

        floatingDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Downloading needs WRITE_EXTERNAL_STORAGE. Without it, the permission is
                // requested, and the download resumes in onRequestPermissionsResult if the user
                // grants it.
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // Fragment.requestPermissions routes the answer back to this fragment's
                    // onRequestPermissionsResult rather than the activity's.
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);
                } else {
                    downloadImage();
                }
            }
        });

        floatingShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares only the page URL as plain text, with a subject line, through a chooser
                // so the user picks the app each time.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.check_out_this_wallpaper));
                share.putExtra(Intent.EXTRA_TEXT, pageUrl);
                startActivity(Intent.createChooser(share, getString(R.string.share_via)));
            }
        });

        floatingWallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Two-way dialog: the positive button crops through CropActivity, after the ad if
                // one is loaded; the negative button downloads and sets the image at once.
                new MaterialDialog.Builder(getContext())
                        .title(R.string.setWallpaper)
                        .positiveText(R.string.with_crop)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // A loaded ad is shown first, and CropActivity then opens from its
                                // onAdClosed; otherwise CropActivity opens right away.
                                if (mInterstitialAds.isLoaded()) {
                                    mInterstitialAds.show();

                                } else {
                                    Intent intent = new Intent(getContext(), CropActivity.class);
                                    intent.putExtra("ImageToCrop", imgUrl);
                                    startActivity(intent);
                                }

                            }
                        }).negativeText(R.string.without_crop)
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                // Each choice starts a new task with the full image URL, since an
                                // AsyncTask instance can run only once.
                                new SetWallpaperTask().execute(imgUrl);
                            }
                        }).show();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the storage request code is handled; any other code falls through with no effect.
        switch (requestCode) {
            case REQUEST_STORAGE_PERMISSION: {
                // grantResults can be empty when the request is interrupted, so the length check
                // comes before index 0 is read.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    downloadImage();
                } else {
                    Toast.makeText(getContext(), R.string.permissionDenied, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    public void downloadImage() {
        // Hands the download to the system DownloadManager, which runs it outside this fragment
        // and shows a notification when it completes.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(imgUrl));
        request.setDescription(getString(R.string.fileDownloadWait));
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The file name is guessed from the URL and its extension; for example, a URL ending in
        // abc.jpg is saved as abc.jpg in the public Downloads folder.
        String nameOfFile = URLUtil.guessFileName(imgUrl, null, MimeTypeMap.getFileExtensionFromUrl(imgUrl));
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, nameOfFile);
        DownloadManager manager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
        manager.enqueue(request);
    }

    private void addToFavorites() {

        // The keys are the images table's column names from AnimeDbHelper, and every NOT NULL
        // column there except the autoincrement _id gets a value here.
        ContentValues values = new ContentValues();
        values.put("id", imageID);
        values.put("imgWidth", imgWidth);
        values.put("imgHeight", imgHeight);
        values.put("imgUrl", imgUrl);
        values.put("thumbUrl", thumbUrl);
        values.put("pageUrl", pageUrl);

        getActivity().getContentResolver().insert(
                AnimeContract.ImagesContract.CONTENT_URI,
                values
        );

    }

    private void deleteFromFavorites() {
        // Removes rows by the image's own id column, not by _id; the string concatenation turns a
        // null imageID into the text null.
        getActivity().getContentResolver().delete(
                AnimeContract.ImagesContract.CONTENT_URI,
                "id = ? ",
                new String[]{imageID + ""}
        );

    }

    /**
     * True when at least one row with this id exists; a null cursor from the provider counts as
     * not a favorite.
     */
    public boolean isFavorite() {
        Cursor cursor = getActivity().getContentResolver().query(
                AnimeContract.ImagesContract.CONTENT_URI,
                null,
                "id = ?",
                new String[]{"" + imageID},
                null
        );

        boolean isFavorite = false;
        if (cursor != null) {
            isFavorite = cursor.getCount() != 0;
            cursor.close();
        }
        return isFavorite;
    }

    /**
     * This inner class holds the fragment. onPreExecute uses getContext(), so the fragment must be
     * attached then. The fragment may be detached by onPostExecute, when the screen was rotated or
     * left, so the wallpaper is set through the application context.
     */
    @SuppressLint("StaticFieldLeak")
    private class SetWallpaperTask extends AsyncTask<String, Void, Bitmap> {

        /**
         * Filled in onPreExecute on the main thread, before doInBackground runs.
         */
        private Context appContext;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            appContext = getContext().getApplicationContext();
            // The dialog uses the activity-bound context and cannot be cancelled, so the user
            // waits until onPostExecute dismisses it.
            progressDialog = new ProgressDialog(getContext());
            progressDialog.setTitle(getString(R.string.settingWallpaper));
            progressDialog.setMessage(getString(R.string.pleaseWait));
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected Bitmap doInBackground(String... strings) {

            // bmp stays null if opening or reading the URL throws, or if decodeStream cannot
            // decode the bytes; onPostExecute treats null as failure.
            Bitmap bmp = null;
            try {
                InputStream inputStream = new URL(strings[0]).openStream();
                bmp = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return bmp;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(appContext);
            // The message starts as the failure text and switches to success only after setBitmap
            // returns without an exception.
            int message = R.string.wallpaper_not_set;
            try {
                if (bitmap != null) {
                    wallpaperManager.setBitmap(bitmap);
                    message = R.string.wallpaper_set;
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }

            // A detached fragment's dialog and layout are gone with its activity.
            if (!isAdded()) {
                return;
            }
            // This line is reached only while the fragment is attached, so getActivity() is
            // non-null for the Snackbar's lookup of R.id.rlayout.
            progressDialog.dismiss();
            Snackbar.make(getActivity().findViewById(R.id.rlayout), message, Snackbar.LENGTH_SHORT).show();
        }
    }
}
