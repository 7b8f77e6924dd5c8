/*
 * Opens animegirls.db and, on first creation, builds the images table, whose column names match
 * the ContentValues keys DetailFragment passes to its provider insert.
 */
package com.qualafen.shivammaheshwari.animegirls.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AnimeDbHelper extends SQLiteOpenHelper {

    /**
     * Package-private, so classes in this data package can refer to the file name.
     */
    static final String DATABASE_NAME = "animegirls.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade, which here leaves the existing
     * schema as it is.
     */
    private static final int DATABASE_VERSION = 2;

    public AnimeDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // _id is the autoincrement row key; id holds the image's own identifier, and width, height
        // and the three URLs are all stored as text.
        final String SQL_CREATE_WALLPAPERS_TABLE = "CREATE TABLE images (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "id TEXT UNIQUE NOT NULL," +
                "imgWidth TEXT NOT NULL," +
                "imgHeight TEXT NOT NULL," +
                "imgUrl TEXT NOT NULL," +
                "thumbUrl TEXT NOT NULL," +
                "pageUrl TEXT NOT NULL," +
                // Ignore any attempt to write values with the same image ID
                "UNIQUE (id) ON CONFLICT IGNORE " +
                ");";
        db.execSQL(SQL_CREATE_WALLPAPERS_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }
}
