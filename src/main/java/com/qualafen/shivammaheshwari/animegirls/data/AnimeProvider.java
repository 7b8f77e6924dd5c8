/*
 * Opens the favorites database through AnimeDbHelper and passes every query, insert, delete and
 * update straight to the images table. The uri argument never chooses a table, so callers narrow
 * rows only through selection and selectionArgs, as with "id = ?".
 */
package com.qualafen.shivammaheshwari.animegirls.data;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import static com.qualafen.shivammaheshwari.animegirls.data.AnimeContract.ImagesContract.TABLE_NAME;

/**
 * Serves the favorites in the images table at AnimeContract.ImagesContract.CONTENT_URI.
 */
public class AnimeProvider extends ContentProvider {

    private AnimeDbHelper dbHelper;

    @Override
    public boolean onCreate() {
        // Only the helper is built here; the database opens on the first getReadableDatabase or
        // getWritableDatabase call.
        dbHelper = new AnimeDbHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return dbHelper.getReadableDatabase().query(TABLE_NAME, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // SQLiteDatabase.insert returns the new row id, or -1 on failure, and that number is
        // appended to the given uri.
        return ContentUris.withAppendedId(uri, dbHelper.getWritableDatabase().insert(TABLE_NAME, null, values));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return dbHelper.getWritableDatabase().delete(TABLE_NAME, selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return dbHelper.getWritableDatabase().update(TABLE_NAME, values, selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
