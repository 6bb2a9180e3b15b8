package com.allerex.lvradio.di;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.allerex.lvradio.database.AppDatabase;
import com.allerex.lvradio.database.RadioStationDao;
import com.allerex.lvradio.repository.RadioStationRepository;

import kotlin.g0.d.l;

public final class DatabaseModule {
    public final RadioStationRepository provideRadioStationRepository(RadioStationDao radioStationsDao) {
        l.e(radioStationsDao, "radioStationsDao");
        return new RadioStationRepository(radioStationsDao);
    }

    public final AppDatabase provideAppDatabase(Context context) {
        l.e(context, "context");
        // Room copies database/stations.db from assets only when it first creates lvradio-db.
        // Later builds open the existing file instead.
        RoomDatabase database = Room.databaseBuilder(context, AppDatabase.class, "lvradio-db").createFromAsset("database/stations.db").build();
        l.d(database, "Room.databaseBuilder(con…ase/stations.db\").build()");
        return (AppDatabase)database;
    }

    public final RadioStationDao provideRadioStationsDao(AppDatabase appDatabase) {
        l.e(appDatabase, "appDatabase");
        // The DAO comes from the database passed in, so it belongs to that single Room instance.
        return appDatabase.radioStationDao();
    }
}
