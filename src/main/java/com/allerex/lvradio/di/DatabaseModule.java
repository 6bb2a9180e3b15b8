/*
 * Builds the persistence chain: a Room database named lvradio-db, the RadioStationDao taken from
 * it, and a RadioStationRepository around that DAO. Each method creates or fetches its value on
 * every call, and the component's DoubleCheck wrappers keep one of each.
 */
package com.allerex.lvradio.di;

import android.content.Context;

import androidx.room.Room;

import com.allerex.lvradio.database.AppDatabase;
import com.allerex.lvradio.database.RadioStationDao;
import com.allerex.lvradio.repository.RadioStationRepository;

import kotlin.jvm.internal.Intrinsics;

public final class DatabaseModule {
    public final RadioStationRepository provideRadioStationRepository(RadioStationDao radioStationsDao) {
        Intrinsics.checkNotNullParameter(radioStationsDao, "radioStationsDao");
        return new RadioStationRepository(radioStationsDao);
    }

    public final AppDatabase provideAppDatabase(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // createFromAsset makes Room seed the database from database/stations.db in the app assets
        // when no lvradio-db file exists yet, so stations are present on first launch.
        AppDatabase database = Room.databaseBuilder(context, AppDatabase.class, "lvradio-db").createFromAsset("database/stations.db").build();
        Intrinsics.checkNotNullExpressionValue(database, "Room.databaseBuilder(con…ase/stations.db\").build()");
        return database;
    }

    public final RadioStationDao provideRadioStationsDao(AppDatabase appDatabase) {
        Intrinsics.checkNotNullParameter(appDatabase, "appDatabase");
        return appDatabase.radioStationDao();
    }
}
