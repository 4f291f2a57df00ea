/*
 * Maps a row object to and from the database by reflection. Each public String field, whether
 * declared here or in a subclass, is paired with the column of the same name; fields of other
 * types and static fields are ignored. Writing leaves out the id, while reading fills it along
 * with the rest.
 */
package com.britevik.business.db;

import android.content.ContentValues;
import android.database.Cursor;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * A row of one table: each public String field is the column of the same name.
 */
public class DBData {

    /**
     * Left out of toContentValues so an insert lets the table's autoincrement key assign it;
     * readFrom sets it from the "id" column.
     */
    public String id;

    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        for (Field field : getClass().getFields()) {
            // getFields returns only public fields, inherited ones included, so a non-public or
            // non-String field is never stored.
            if (field.getType() != String.class || Modifier.isStatic(field.getModifiers()) || "id".equals(field.getName())) {
                continue;
            }
            try {
                Object value = field.get(this);
                // A null field is left out of the values, not written as NULL, so an update keeps
                // the column's current content.
                if (value != null) {
                    values.put(field.getName(), (String) value);
                }
            } catch (IllegalAccessException ignored) {
            }
        }
        return values;
    }

    public void readFrom(Cursor cursor) {
        for (Field field : getClass().getFields()) {
            if (field.getType() != String.class || Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            int index = cursor.getColumnIndex(field.getName());
            // A field with no matching column in the cursor keeps its current value.
            if (index < 0) {
                continue;
            }
            try {
                field.set(this, cursor.getString(index));
            } catch (IllegalAccessException ignored) {
            }
        }
    }
}
