/*
 * SQLite store for favourites. Each row holds a video id and that video's data as JSON text.
 * getInstance hands out one shared helper per application context. getAll returns the stored JSON
 * strings newest first, and remove deletes rows by video id.
 */
package com.norradex.business.core.favorite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.norradex.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

public class FavoriteStore extends SQLiteOpenHelper {
    public static final String TABLE = "favorite";
    private static FavoriteStore instance;
    private final Context context;

    private FavoriteStore(Context context) {
        super(context, "favorite.db", null, 1);
        this.context = context;
    }

    public static synchronized FavoriteStore getInstance() {
        Context context = BaseApplication.getContext();
        // Builds a new helper when the application context differs, closing the old one first so
        // its database connection is released.
        if (instance == null || instance.context != context) {
            if (instance != null) {
                instance.close();
            }
            instance = new FavoriteStore(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // _id grows with each insert, so sorting by it gives insertion order; video_id has no
        // unique constraint, so one video can appear in several rows.
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, video_id INTEGER, json TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * 最新收藏的在前
     */
    public List<String> getAll() {
        // The result is empty, not null, when the table has no rows.
        List<String> result = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"json"}, null, null, null, null, "_id DESC");
        try {
            while (cursor.moveToNext()) {
                result.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    public int remove(int videoId) {
        // Deletes every row for this video and returns how many went, which is 0 when it was not
        // stored.
        return getWritableDatabase().delete(TABLE, "video_id = ?", new String[]{String.valueOf(videoId)});
    }
}
