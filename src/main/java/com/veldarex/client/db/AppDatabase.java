/*
 * Room database with one DAO; buildDatabase opens a new database file named repoDatabase.db on
 * each call, while getInstance caches one.
 */
package com.veldarex.client.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.veldarex.client.db.dao.SceneStudyRecordDao;

public abstract class AppDatabase extends RoomDatabase {

    public abstract SceneStudyRecordDao getSceneStudyRecordDao();

    public static volatile AppDatabase instance;

    public static AppDatabase buildDatabase(Context context) {
        return Room.databaseBuilder(context,
                AppDatabase.class,
                "repoDatabase.db"
        ).build();
    }

    /**
     * Synchronized so concurrent first calls build only one database; later calls return the
     * cached instance whatever context they pass.
     */
    public static synchronized AppDatabase getInstance(Context context) {
        if (instance == null)
            instance = buildDatabase(context);
        return instance;
    }
}
