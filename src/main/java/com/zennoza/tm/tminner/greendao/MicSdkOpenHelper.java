/*
 * Runs this app's own schema steps when SQLite reports a database version upgrade, after the
 * generated greenDAO helper's upgrade handler has run. The loop visits each version between the
 * stored one and the new one, so a database several versions behind gets every step in order. Only
 * the step to version 2 has work: it replaces four indexes keyed on user and server message id
 * with composite indexes for looking up messages by user and chat.
 */
package com.zennoza.tm.tminner.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import greendao.gen.DaoMaster;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;

/**
 * introduction : handle update DB structure when version upgrade
 */
public class MicSdkOpenHelper extends DaoMaster.OpenHelper{

    public MicSdkOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    /**
     * Drops use IF EXISTS and creates use IF NOT EXISTS, so running this on a database that
     * already has the new indexes is harmless. One try block covers all eight statements: if one
     * fails, the rest are skipped, the stack trace is printed and the upgrade still finishes.
     */
    private void ReCreateIndex(Database db){
        try {
            db.execSQL(String.format("DROP INDEX IF EXISTS '%s'", "IDX_LAST_PERSON_MESSAGE_USER_ID_SVR_MSG_ID"));
            db.execSQL(String.format("DROP INDEX IF EXISTS '%s'", "IDX_PERSON_MESSAGE_USER_ID_SVR_MSG_ID"));
            db.execSQL(String.format("DROP INDEX IF EXISTS '%s'", "IDX_GROUP_MESSAGE_DB_USER_ID_SVR_MSG_ID"));
            db.execSQL(String.format("DROP INDEX IF EXISTS '%s'", "IDX_LAST_GROUP_MESSAGE_USER_ID_SVR_MSG_ID"));

            db.execSQL("CREATE INDEX IF NOT EXISTS IDX_GROUP_MESSAGE_DB_USER_ID_GROUP_ID ON GROUP_MESSAGE_DB (\"USER_ID\",\"GROUP_ID\");");
            db.execSQL("CREATE INDEX IF NOT EXISTS IDX_LAST_GROUP_MESSAGE_USER_ID_GROUP_ID ON LAST_GROUP_MESSAGE (\"USER_ID\",\"GROUP_ID\");");
            db.execSQL("CREATE INDEX IF NOT EXISTS IDX_PERSON_MESSAGE_UFT ON PERSON_MESSAGE (\"USER_ID\",\"FRIEND_UID\",\"TO_USER_ID\");");
            db.execSQL("CREATE INDEX IF NOT EXISTS IDX_LAST_PERSON_MESSAGE_UFT ON LAST_PERSON_MESSAGE (\"USER_ID\",\"FRIEND_UID\",\"TO_USER_ID\");");
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);
        int upGradeVer = oldVersion;
        // Pre-increment starts at the version after the old one, so that version's own step never
        // runs again: old 1 and new 3 visits 2 and 3, and old 2 visits only 3, which has no case.
        while (++upGradeVer<=newVersion){
            switch (upGradeVer){
                case 2:
                    // ReCreateIndex works on greenDAO's Database interface, so the raw
                    // SQLiteDatabase is wrapped first.
                    Database wrapper = new StandardDatabase(db);
                    ReCreateIndex(wrapper);
                    break;
            }
        }
    }
}
