/*
 * Stands in for the media store with an in-memory SQLite table. holding registers a new instance
 * under MediaStore.AUTHORITY, then inserts one row per file through the content resolver, which
 * calls insert here. Queries read the table directly with the caller's projection, selection,
 * arguments and sort. getType, delete and update change nothing.
 */
package com.britevik.buyers.testing;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** The phone's media store, as far as the albums read it: each image's file, type and time. */
public class MediaStoreProvider extends ContentProvider {
    private SQLiteDatabase db;

    /** A new media store holding the pictures, as the phone's media scanner records them. */
    public static void holding(File... pictures) {
        // Each call sets up a new provider and so a new empty database, which then holds only
        // these pictures.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        for (File picture : pictures) {
            ContentValues row = new ContentValues();
            row.put(MediaStore.Images.Media.DATA, picture.getPath());
            // Any name not ending in ".png" is recorded as JPEG.
            row.put(MediaStore.Images.Media.MIME_TYPE, picture.getName().endsWith(".png") ? "image/png" : "image/jpeg");
            // lastModified is in milliseconds and the column holds seconds: 5500 ms is stored as
            // 5.
            row.put(MediaStore.Images.Media.DATE_MODIFIED, picture.lastModified() / 1000);
            RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        }
    }

    @Override
    public boolean onCreate() {
        // A null path gives an in-memory database that exists only as long as this provider.
        db = SQLiteDatabase.create(null);
        db.execSQL("create table images (_id integer primary key autoincrement, _data text, mime_type text, date_modified integer)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // The uri is ignored: every query reads the images table.
        return db.query("images", projection, selection, args, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The returned uri ends in the new row's id, so the first insert gets id 1.
        return ContentUris.withAppendedId(uri, db.insert("images", null, values));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
