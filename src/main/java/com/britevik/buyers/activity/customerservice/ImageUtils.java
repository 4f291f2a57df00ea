package com.britevik.buyers.activity.customerservice;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

/**
 * Images kept as bytes (the country flags of country.db and of the country picker's result).
 */
public class ImageUtils {

    public static BitmapDrawable decodeDrawable(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        return new BitmapDrawable(Resources.getSystem(), BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
    }
}
