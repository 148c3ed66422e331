/*
 * Writes IM user profiles through one lazily made SQLite helper, whose file name comes from the
 * user logged in when it is made. closeDB drops the helper, so the next access opens the file of
 * whoever is current then. All methods lock the same instance, so opening, writing and closing
 * never overlap.
 */
package com.li.gcjx.chat.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.li.gcjx.App;

/**
 * The logged-in IM user's local database, one file per user. It is opened on first use and closed
 * before another user logs in.
 */
public class DemoDBManager {
    private static final DemoDBManager dbMgr = new DemoDBManager();
    private SQLiteOpenHelper dbHelper;

    public static DemoDBManager getInstance() {
        return dbMgr;
    }

    private synchronized SQLiteDatabase getDatabase() {
        if (dbHelper == null) {
            // The name is fixed when the helper is made; user bob gives bob_demo.db. Without
            // closeDB in between, a later user keeps writing to this file.
            dbHelper = new SQLiteOpenHelper(App.getInstance(), EMClient.getInstance().getCurrentUser() + "_demo.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    db.execSQL("CREATE TABLE users (username TEXT PRIMARY KEY, nick TEXT, avatar TEXT)");
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return dbHelper.getWritableDatabase();
    }

    public synchronized void saveUser(EaseUser user) {
        ContentValues values = new ContentValues();
        values.put("username", user.getUsername());
        values.put("nick", user.getNickname());
        values.put("avatar", user.getAvatar());
        // replace inserts, or overwrites the row with the same username key, so saving one user
        // twice leaves a single row.
        getDatabase().replace("users", null, values);
    }

    public synchronized void closeDB() {
        if (dbHelper != null) {
            dbHelper.close();
            dbHelper = null;
        }
    }
}
