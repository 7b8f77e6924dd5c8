/*
 * Holds one wallpaper's id, size and three URLs, all as strings, and carries them between
 * activities as a Parcelable. writeToParcel and the private Parcel constructor form a pair: they
 * must handle the six fields in the same order, or values land in the wrong fields after
 * unparcelling.
 */
package com.qualafen.shivammaheshwari.animegirls.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One wallpaper as the API sends it. DetailAdapter hands it to the wallpaper screen as
 * "ParcelWallpapers".
 */
public class Wallpaper implements Parcelable {

    private String id;
    private String width;
    private String height;
    private String urlImage;
    private String urlThumb;
    private String urlPage;

    private Wallpaper(Parcel in) {
        id = in.readString();
        width = in.readString();
        height = in.readString();
        urlImage = in.readString();
        urlThumb = in.readString();
        urlPage = in.readString();
    }

    /**
     * Android looks up this field by the name CREATOR when it rebuilds the object from a parcel,
     * such as the intent extra.
     */
    public static final Creator<Wallpaper> CREATOR = new Creator<Wallpaper>() {
        @Override
        public Wallpaper createFromParcel(Parcel in) {
            return new Wallpaper(in);
        }

        @Override
        public Wallpaper[] newArray(int size) {
            return new Wallpaper[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(width);
        dest.writeString(height);
        dest.writeString(urlImage);
        dest.writeString(urlThumb);
        dest.writeString(urlPage);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    public String getId() {
        return id;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }

    public String getUrlImage() {
        return urlImage;
    }

    public String getUrlThumb() {
        return urlThumb;
    }

    public String getUrlPage() {
        return urlPage;
    }
}
