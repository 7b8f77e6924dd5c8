/*
 * Builds the images table's content URI by joining the content scheme, CONTENT_AUTHORITY and
 * TABLE_NAME with slashes.
 */
package com.qualafen.shivammaheshwari.animegirls.data;

import android.net.Uri;

public class AnimeContract {

    public static final String CONTENT_AUTHORITY = "com.qualafen.shivammaheshwari.animegirls";

    public static final class ImagesContract {
        public static final String TABLE_NAME = "images";
        public static final Uri CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY + "/" + TABLE_NAME);
    }
}
