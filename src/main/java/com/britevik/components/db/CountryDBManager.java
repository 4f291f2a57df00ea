/*
 * Copies a bundled SQLite country database from the app's raw resources into its private files
 * directory, then reads Country records and flag images from it. initCountryDB must run first.
 * Each lookup opens the copied file at getFilesDir() plus DATABASE_NAME, runs one query on the
 * COUNTRY table, and closes cursor and database before returning. The methods share no open
 * connection or cache, so every call pays for its own open and its own flag decoding. Failures are
 * swallowed, and lookups then return null, or an empty or partial list, instead of throwing.
 */
package com.britevik.components.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;

import com.britevik.components.R;
import com.britevik.components.module.db.Country;
import com.britevik.widget.common.util.ImageFileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;

public class CountryDBManager {

    /**
     * Starts with a slash because it is appended straight to the files-directory path, giving
     * "<files dir>/country.db".
     */
    private static final String DATABASE_NAME = "/country.db";

    /**
     * Replaces any existing copy on every call, so the resource version always wins over anything
     * written to the file since. Copies in 4096-byte chunks until read returns -1 at end of
     * stream. An IOException midway is only printed, and the partly written file stays in place. A
     * null context leaves the file untouched.
     */
    public static void initCountryDB(Context context) {
        if (context == null)
            return;

        String destPath = context.getFilesDir() + DATABASE_NAME;
        InputStream is = null;
        FileOutputStream fos = null;

        try {
            File dir = new File(context.getFilesDir().toString());
            if (!dir.exists()) {
                dir.mkdirs();
            }

            File dbFile = new File(destPath);
            if (dbFile.exists()) {
                dbFile.delete();
            }

            dbFile.createNewFile();

            is = context.getResources().openRawResource(
                    R.raw.country);
            fos = new FileOutputStream(destPath);
            byte[] buffer = new byte[4096];
            int count = 0;
            // 开始复制country.db文件
            while ((count = is.read(buffer)) > 0) {
                // Writes only count bytes, because the last read usually fills the buffer only
                // partly.
                fos.write(buffer, 0, count);
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Maps the six named columns by position, from 0 for name to 5 for flag. Returns null when
     * context is null, when no row has value equal to key, or when open or query fails. If the
     * file was never copied, openOrCreateDatabase creates an empty database, and the query on the
     * missing COUNTRY table throws, which also yields null.
     */
    public static Country getCountryByKey(Context context, String key) {

        if (context == null)
            return null;

        SQLiteDatabase db = null;
        Cursor cursor = null;
        Country country = null;

        // Exceptions from here on are swallowed, so one thrown after the Country is created
        // returns it partly filled.
        try {
            db = SQLiteDatabase.openOrCreateDatabase(context.getFilesDir() + DATABASE_NAME, null);
            cursor = db.query("COUNTRY", new String[]{"name", "code",
                    "value", "tel_country_code", "tel_area_code"
                    , "flag"}, "value=?", new String[]{key}, null, null, null);
            // Only the first matching row is used, and further rows with the same value are
            // ignored.
            if (cursor.moveToFirst()) {
                country = new Country();
                country.setCountryName(cursor.getString(0));
                // The index letter is the upper-cased first character of the name, so "brazil"
                // gives "B". An empty name throws here, and the Country is returned with only its
                // name set.
                char indexChar = Character.toUpperCase(country.getCountryName().charAt(
                        0));
                country.setCountryCode(cursor.getString(1));
                country.setCountryCodeValue(cursor.getString(2));
                country.setIndexChar(String.valueOf(indexChar));
                country.setCountryTelNum(cursor.getString(3));
                country.setCountryAreaNum(cursor.getString(4));

                byte[] flagBlob = cursor.getBlob(5);
                // A NULL flag column leaves the drawable unset instead of decoding it.
                if (flagBlob != null) {
                    country.setFlagDrawable(ImageFileUtil.getBitmapDrawable(context, flagBlob));
                }
            }
        } catch (Exception se) {

        } finally {
            // The cursor is closed before its database, and errors on close are ignored so the
            // result is still returned.
            try {
                if (cursor != null) {
                    cursor.close();
                }
                if (db != null) {
                    db.close();
                }
            } catch (Exception e) {

            }
        }

        return country;
    }

    /**
     * Uses the same mapping and failure rules as getCountryByKey but matches on the name column
     * with "=". The match therefore needs the exact stored spelling and case.
     */
    public static Country getCountryByName(Context context, String name) {

        if (context == null)
            return null;

        SQLiteDatabase db = null;
        Cursor cursor = null;
        Country country = null;

        try {
            db = SQLiteDatabase.openOrCreateDatabase(context.getFilesDir() + DATABASE_NAME, null);
            cursor = db.query("COUNTRY", new String[]{"name", "code",
                    "value", "tel_country_code", "tel_area_code"
                    , "flag"}, "name=?", new String[]{name}, null, null, null);
            if (cursor.moveToFirst()) {
                country = new Country();
                country.setCountryName(cursor.getString(0));
                char indexChar = Character.toUpperCase(country.getCountryName().charAt(
                        0));
                country.setCountryCode(cursor.getString(1));
                country.setCountryCodeValue(cursor.getString(2));
                country.setIndexChar(String.valueOf(indexChar));
                country.setCountryTelNum(cursor.getString(3));
                country.setCountryAreaNum(cursor.getString(4));

                byte[] flagBlob = cursor.getBlob(5);
                if (flagBlob != null) {
                    country.setFlagDrawable(ImageFileUtil.getBitmapDrawable(context, flagBlob));
                }
            }
        } catch (Exception se) {

        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
                if (db != null) {
                    db.close();
                }
            } catch (Exception e) {

            }
        }

        return country;
    }

    /**
     * Selects all columns, so position 5 is the sixth column in the table's own order. Returns
     * null for a null context, for no match or for a failure.
     */
    public static BitmapDrawable getCountryFlag(Context context, String countryValue) {

        BitmapDrawable flagDrawable = null;

        if (context == null)
            return null;

        SQLiteDatabase db = null;
        Cursor cursor = null;

        try {
            db = SQLiteDatabase.openOrCreateDatabase(context.getFilesDir() + DATABASE_NAME, null);
            cursor = db.query("COUNTRY", null, "value=?",
                    new String[]{countryValue}, null, null,
                    "name");
            // The rows are ordered by name, and each pass overwrites flagDrawable. When several
            // rows match, the flag of the last one by name wins.
            while (cursor.moveToNext()) {
                byte[] flagBlob = cursor.getBlob(5);

                flagDrawable = ImageFileUtil.getBitmapDrawable(context, flagBlob);
            }
        } catch (Exception se) {

        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
                if (db != null) {
                    db.close();
                }
            } catch (Exception e) {

            }
        }

        return flagDrawable;
    }

    /**
     * Returns all rows ordered by name. With all columns selected, positions follow the table's
     * own column order. Here position 0 is stored as the code, and position 1 as both the name and
     * the index-letter source.
     */
    public static LinkedList<Country> getCountryList(Context context) {

        // The list is created before the null check, so callers always get a list. It is empty for
        // a null context, and after a mid-loop failure it holds the rows mapped before that
        // failure.
        LinkedList<Country> list = new LinkedList<>();

        if (context == null) {
            return list;
        }

        SQLiteDatabase db = null;
        Cursor cursor = null;

        try {
            db = SQLiteDatabase.openOrCreateDatabase(context.getFilesDir() + DATABASE_NAME, null);
            cursor = db.query("COUNTRY", null, null, null, null, null,
                    "name");
            while (cursor.moveToNext()) {
                Country country = new Country();
                // The index letter is the upper-cased first character of position 1, the same
                // value set as the name below.
                char indexChar = Character.toUpperCase(cursor.getString(1)
                        .charAt(0));
                country.setCountryCode(cursor.getString(0));
                country.setCountryCodeValue(cursor.getString(2));
                country.setIndexChar(String.valueOf(indexChar));
                country.setCountryName(cursor.getString(1));
                country.setCountryTelNum(cursor.getString(3));
                country.setCountryAreaNum(cursor.getString(4));

                byte[] flagBlob = cursor.getBlob(5);
                if (flagBlob != null) {
                    country.setFlagDrawable(ImageFileUtil.getBitmapDrawable(context, flagBlob));
                }

                list.add(country);
            }


        } catch (Exception se) {

        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
                if (db != null) {
                    db.close();
                }
            } catch (Exception e) {

            }
        }
        return list;
    }
}
