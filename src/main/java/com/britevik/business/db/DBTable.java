package com.britevik.business.db;

/**
 * One table of the app's database: its name and its columns ("name TYPE"). Every table also has an
 * "id" key and a "time" column that holds the row's insert time.
 */
public abstract class DBTable {

    public abstract String[] toColumns();

    public abstract String tableName();

    public String createSql() {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName())
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT, time TEXT");
        for (String column : toColumns()) {
            sql.append(", ").append(column);
        }
        return sql.append(')').toString();
    }
}
