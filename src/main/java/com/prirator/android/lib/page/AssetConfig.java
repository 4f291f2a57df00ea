/*
 * Opens and parses the whole asset on every call; nothing is cached, so repeated lookups repeat
 * the read.
 */
package com.prirator.android.lib.page;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * A value of the app's settings asset (app.properties); empty when the key is not there.
 */
public class AssetConfig {

    private static final String FILE = "app.properties";

    public static String getValue(Context context, String key) {
        Properties props = new Properties();
        InputStream in = null;
        try {
            in = context.getAssets().open(FILE);
            props.load(in);
        } catch (IOException e) {
            // A missing or unreadable asset gives the same empty result as a missing key.
            return "";
        } finally {
            if (in != null) {
                try {
                    // A failure on close is ignored, since the properties are already loaded by
                    // then.
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
        return props.getProperty(key, "");
    }
}
