/*
 * Reads and writes one named SharedPreferences file opened in private mode. A single Editor is
 * made in the constructor and reused. Every put stores one value and calls apply(), which updates
 * the in-memory values at once so a following get sees them, while the disk write runs in the
 * background and reports no failure.
 */
package cn.pelmelix.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    public PreferenceHelper(Context context, String prefs) {
        this.prefs = context.getSharedPreferences(prefs, Context.MODE_PRIVATE);
        this.editor = this.prefs.edit();
    }

    public String getString(String key, String defaultValue) {
        return this.prefs.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        this.editor.putString(key, value);
        this.editor.apply();
    }

    public int getInt(String key, int defaultValue) {
        return this.prefs.getInt(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return this.prefs.getBoolean(key, defaultValue);
    }

    public void putInt(String key, int value) {
        this.editor.putInt(key, value);
        this.editor.apply();
    }

    public void putBoolean(String key, boolean value) {
        this.editor.putBoolean(key, value);
        this.editor.apply();
    }
}
