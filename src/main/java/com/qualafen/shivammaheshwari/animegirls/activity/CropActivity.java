/*
 * Fetches the image at the "ImageToCrop" URL with Picasso, with the activity itself as the load
 * target, and crops it in onBitmapLoaded. That callback shows the crop and enables the button, and
 * a tap on the button passes the crop to WallpaperManager. Loading starts last in onCreate because
 * the callback writes to both views.
 */
package com.qualafen.shivammaheshwari.animegirls.activity;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.qualafen.shivammaheshwari.animegirls.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.IOException;

/**
 * Loads the image passed as "ImageToCrop", keeps its middle part in the screen's aspect ratio and
 * sets that as the wallpaper when the button is tapped.
 */
public class CropActivity extends AppCompatActivity implements Target {

    private ImageView cropImage;
    private Button cropButton;
    /**
     * Only onBitmapLoaded writes this field, and onBitmapFailed leaves it null.
     */
    private Bitmap cropped;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_activity);
        cropImage = findViewById(R.id.cropImage);
        cropButton = findViewById(R.id.cropButton);

        cropButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    WallpaperManager.getInstance(CropActivity.this).setBitmap(cropped);
                    Toast.makeText(CropActivity.this, R.string.wallpaper_set, Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

        Picasso.with(this).load(getIntent().getStringExtra("ImageToCrop")).into(this);
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        DisplayMetrics screen = getResources().getDisplayMetrics();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The products are compared as long so that large images on large screens cannot overflow
        // int. Example: a 200x100 image on a 1080x1920 screen gives 384000 > 108000, so the image
        // is wider than the screen ratio. Its width becomes 100 * 1080 / 1920 = 56 while the
        // height stays 100.
        if ((long) width * screen.heightPixels > (long) height * screen.widthPixels) {
            width = height * screen.widthPixels / screen.heightPixels;
        } else {
            height = width * screen.heightPixels / screen.widthPixels;
        }
        // Half the trimmed amount is skipped on each side to centre the crop; in the example the
        // crop starts at x = (200 - 56) / 2 = 72, y = 0.
        cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height);
        cropImage.setImageBitmap(cropped);
        cropButton.setEnabled(true);
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
