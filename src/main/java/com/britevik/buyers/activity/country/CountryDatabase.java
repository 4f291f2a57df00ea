/*
 * Reads country records from a SQLite file in the app's files directory and turns rows of its
 * COUNTRY table into Country objects, flag drawables or a name-ordered list. copyDatabase fills
 * that file from the bundled raw resource and must run before any lookup. Without it,
 * openOrCreateDatabase creates an empty file, the query on COUNTRY throws, and the lookup returns
 * null or an empty list. Each lookup opens and closes its own connection, so no state is shared
 * between calls beyond the file itself.
 */
package com.britevik.buyers.activity.country;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.customerservice.ImageUtils;
import com.britevik.components.module.db.Country;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;

/**
 * 查询数据库工具类，通过数据库文件名得到查询对象，从而获取数据
 */
public class CountryDatabase {

    /**
     * Appended to the string form of getFilesDir(), so the leading slash places the file directly
     * inside the files directory; copyDatabase and every query use this same path.
     */
    private static final String DB_FILE_NAME = "/country.db";

    /**
     * 用于转换CountryValue为实体类
     */
    public static Country getCountryByValue(Context context, String countryValue) {
        // Returns null when context is null, when no row matches, or when any exception is thrown
        // before the object is built, because every exception is swallowed below.
        Country country = null;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        if (context == null) {
            return country;
        }
        //1.获取数据库
        try {
            // A missing file is created empty here rather than failing, so the real failure only
            // surfaces at the query and ends in the empty catch.
            db = SQLiteDatabase.openOrCreateDatabase(context.getFilesDir()
                    + DB_FILE_NAME, null);
            //2.查询SQL语句
            String sql = "value=?";
            // 用query查询，会返回一个cursor
            cursor = db.query("COUNTRY", new String[]{"name", "code",
                    "value", "tel_country_code", "tel_area_code", "flag"}, sql, new String[]{countryValue}, null, null, null);
            //3.遍历数据
            while (cursor.moveToFirst()) {

                // moveToFirst plus the unconditional break makes this run at most once, so with
                // duplicate values only the first row the cursor returns is used.
                country = new Country();
                country.setCountryName(cursor.getString(0));
                // The index letter is the upper-cased first character of the name, e.g. "france"
                // gives "F"; an empty or null name throws here, and because country is already
                // assigned, the object is returned with only its name set.
                char firstChar = Character.toUpperCase(country.getCountryName()
                        .charAt(0));
                country.setCountryCode(cursor.getString(1));
                country.setCountryCodeValue(cursor.getString(2));
                country.setIndexChar(String.valueOf(firstChar));
                country.setCountryTelNum(cursor.getString(3));
                country.setCountryAreaNum(cursor.getString(4));
                // Index 5 is "flag" in the explicit projection above; a null blob leaves the
                // drawable unset instead of decoding nothing.
                byte[] in = cursor.getBlob(5);
                if (in != null) {
                    country.setFlagDrawable(ImageUtils.decodeDrawable(in));
                }
                break;
            }
        } catch (Exception e) {

        } finally {
            // Cursor is closed before the database it came from; either may still be null if
            // opening or querying failed.
            try {
                if (null != cursor) {
                    cursor.close();
                }
                if (null != db) {
                    db.close();
                }
            } catch (Exception e) {

            }
        }
        return country;
    }


    /**
     * 用于转换CountryName为实体类
     */
    public static Country getCountryByName(Context context, String countryName) {

        // Works like getCountryByValue but matches the name column exactly, with the same null
        // results and first-row-only rule.
        Country country = null;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        if (context == null) {
            return country;
        }
        //1.获取数据库
        try {

            db = SQLiteDatabase.openOrCreateDatabase(context.getFilesDir()
                    + DB_FILE_NAME, null);
            //2.查询SQL语句
            String sql = "name=?";
            // 用query查询，会返回一个cursor
            cursor = db.query("COUNTRY", new String[]{"name", "code",
                    "value", "tel_country_code", "tel_area_code", "flag"}, sql, new String[]{countryName}, null, null, null);
            //3.遍历数据
            while (cursor.moveToFirst()) {
                // Only the first matching row is read, because the loop always breaks after one
                // pass.
                country = new Country();
                country.setCountryName(cursor.getString(0));
                char firstChar = Character.toUpperCase(country.getCountryName()
                        .charAt(0));
                country.setCountryCode(cursor.getString(1));
                country.setCountryCodeValue(cursor.getString(2));
                country.setIndexChar(String.valueOf(firstChar));
                country.setCountryTelNum(cursor.getString(3));
                country.setCountryAreaNum(cursor.getString(4));
                byte[] in = cursor.getBlob(5);
                if (in != null) {
                    country.setFlagDrawable(ImageUtils.decodeDrawable(in));
                }
                break;
            }
        } catch (Exception e) {

        } finally {
            try {
                if (null != cursor) {
                    cursor.close();
                }
                if (null != db) {
                    db.close();
                }
            } catch (Exception e) {
            }
        }
        return country;
    }

    /**
     * 用于转换CountryValue为BitmapDrawable对象
     */
    public static BitmapDrawable getFlag(Context context, String countryValue) {
        BitmapDrawable flag = null;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        if (context == null) {
            return flag;
        }
        //1.获取数据库
        try {

            db = SQLiteDatabase.openOrCreateDatabase(context.getFilesDir()
                    + DB_FILE_NAME, null);

            String sql = "value=?";
            // With a null projection, index 5 below is the sixth column in table order, not a
            // named column.
            cursor = db.query("COUNTRY", null, sql, new String[]{countryValue}, null, null, "name");

            //3.遍历数据
            while (cursor.moveToNext()) {
                byte[] in = cursor.getBlob(5);
                flag = ImageUtils.decodeDrawable(in);
            }
        } catch (Exception e) {
        } finally {
            try {
                if (null != cursor) {
                    cursor.close();
                }
                if (null != db) {
                    db.close();
                }
            } catch (Exception e) {
            }
        }
        return flag;
    }


    /**
     * 获取所有的country
     */
    public static LinkedList<Country> getAllCountries(Context context) {
        // The list is returned even on a null context or a failure; rows added before an exception
        // remain in it.
        LinkedList<Country> mListCountryVO = new LinkedList<Country>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        if (context == null) {
            return mListCountryVO;
        }
        //1.获取数据库
        try {
            // The null projection reads columns in table order, so column 0 feeds the code and
            // column 1 the name here, unlike the named projections above.
            db = SQLiteDatabase.openOrCreateDatabase(context.getFilesDir()
                    + DB_FILE_NAME, null);

            // 用query查询，会返回一个cursor
            cursor = db
                    .query("COUNTRY", null, null, null, null, null, "name");

            //3.遍历数据
            while (cursor.moveToNext()) {
                Country country = new Country();
                // Same index rule as the single lookups, e.g. "germany" gives "G"; an empty or
                // null name throws and stops the loop, leaving only the earlier rows in the list.
                char firstChar = Character.toUpperCase(cursor.getString(1)
                        .charAt(0));
                country.setCountryCode(cursor.getString(0));
                country.setCountryCodeValue(cursor.getString(2));
                country.setIndexChar(String.valueOf(firstChar));
                country.setCountryName(cursor.getString(1));
                country.setCountryTelNum(cursor.getString(3));
                country.setCountryAreaNum(cursor.getString(4));
                // The blob is fetched twice, once for the null check and once to decode.
                if (cursor.getBlob(5) != null) {
                    country.setFlagDrawable(ImageUtils.decodeDrawable(cursor.getBlob(5)));
                }
                mListCountryVO.add(country);
            }
        } catch (Exception e) {
        } finally {
            try {
                if (null != cursor) {
                    cursor.close();
                }
                if (null != db) {
                    db.close();
                }
            } catch (Exception e) {
            }
        }
        return mListCountryVO;
    }

    /**
     * 数据库操作，将raw资源中的数据库复制为数据库文件
     */
    public static void copyDatabase(Context context) {
        // Nothing is copied without a context, and later lookups then find no usable table.
        if (context == null) {
            return;
        }
        String databaseFilename = context.getFilesDir() + DB_FILE_NAME;
        FileOutputStream fos = null;
        InputStream is = null;
        try {
            File dir = new File(context.getFilesDir().toString());
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File dbfile = new File(databaseFilename);
            // An existing file is always deleted first, so each call resets the database to the
            // bundled copy.
            if (dbfile.exists()) {
                dbfile.delete();
            }
            dbfile.createNewFile();
            is = context.getResources().openRawResource(R.raw.country);
            fos = new FileOutputStream(databaseFilename);
            // Copies in 4 KiB chunks until read returns a non-positive count, which marks the end
            // of the resource.
            byte[] buffer = new byte[4096];
            int len = 0;
            while ((len = is.read(buffer)) > 0) {
                fos.write(buffer, 0, len);
            }
        } catch (IOException e) {
            // The failure is only printed, so callers cannot tell whether the file is complete.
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
}
