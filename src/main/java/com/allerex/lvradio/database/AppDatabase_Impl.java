/*
 * Opens the SQLite file through the configured helper factory. The RadioStation table is created
 * on first open, and each open checks that the table in the file matches the expected columns.
 * RoomOpenHelper calls the delegate methods below. onOpen keeps the database and starts
 * invalidation tracking, so observed queries can rerun after writes to RadioStation. The DAO is
 * built once and reused.
 */
package com.allerex.lvradio.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * The database class Room.databaseBuilder loads for AppDatabase: one table, RadioStation, at
 * version 1.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // volatile, so the double-checked creation in radioStationDao publishes a fully built DAO to
  // other threads.
  private volatile RadioStationDao _radioStationDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 passed to Delegate is the schema version; RoomOpenHelper compares the first hash
    // string after the delegate with the one that createAllTables writes into room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Nullability here must match onValidateSchema: currentlySelected and lastPlayed are the
        // only nullable columns, matching the Int? fields of RadioStation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RadioStation` (`radioId` INTEGER NOT NULL, `name` TEXT NOT NULL, `streamUrl` TEXT NOT NULL, `imageName` TEXT NOT NULL, `backgroundColor` TEXT NOT NULL, `favourite` INTEGER NOT NULL, `location` TEXT NOT NULL, `frequency` TEXT NOT NULL, `currentlySelected` INTEGER, `lastPlayed` INTEGER, PRIMARY KEY(`radioId`))");
        // The master table keeps one row, id 42, whose hash records which schema created the file;
        // INSERT OR REPLACE keeps it to that single row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5b0e6d3f0c1a4e8f9d7c2b1a0e9f8d7c')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the data table is dropped and room_master_table stays; callbacks hear of the
        // destructive migration after the drop.
        _db.execSQL("DROP TABLE IF EXISTS `RadioStation`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stored before the tracker setup and the callbacks, so anything they run finds the open
        // database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Ten columns; the fourth argument is the primary-key position, 1 for radioId and 0 for
        // every other column.
        final HashMap<String, TableInfo.Column> _columnsRadioStation = new HashMap<String, TableInfo.Column>(10);
        _columnsRadioStation.put("radioId", new TableInfo.Column("radioId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRadioStation.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRadioStation.put("streamUrl", new TableInfo.Column("streamUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRadioStation.put("imageName", new TableInfo.Column("imageName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRadioStation.put("backgroundColor", new TableInfo.Column("backgroundColor", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRadioStation.put("favourite", new TableInfo.Column("favourite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRadioStation.put("location", new TableInfo.Column("location", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRadioStation.put("frequency", new TableInfo.Column("frequency", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRadioStation.put("currentlySelected", new TableInfo.Column("currentlySelected", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRadioStation.put("lastPlayed", new TableInfo.Column("lastPlayed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRadioStation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRadioStation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRadioStation = new TableInfo("RadioStation", _columnsRadioStation, _foreignKeysRadioStation, _indicesRadioStation);
        // Reads the table as it exists in the file; any difference in columns, types, nullability,
        // keys or indices fails validation.
        final TableInfo _existingRadioStation = TableInfo.read(_db, "RadioStation");
        if (! _infoRadioStation.equals(_existingRadioStation)) {
          // The message carries both descriptions, so a mismatch shows which column differs.
          return new RoomOpenHelper.ValidationResult(false, "RadioStation(com.allerex.lvradio.database.model.RadioStation).\n"
                  + " Expected:\n" + _infoRadioStation + "\n"
                  + " Found:\n" + _existingRadioStation);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5b0e6d3f0c1a4e8f9d7c2b1a0e9f8d7c", "a3f1c9e27b5d40e68c1f2d9b7e6a5c40");
    // The helper takes its context and file name from the configuration; the open callback above
    // drives creation, validation and opening.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so RadioStation is the only table tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "RadioStation");
  }

  @Override
  public void clearAllTables() {
    // Deleting on the main thread is refused.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `RadioStation`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction ends, whether or not it succeeded; the checkpoint flushes the
      // write-ahead log, and VACUUM is skipped inside an outer transaction because SQLite cannot
      // vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public RadioStationDao radioStationDao() {
    // Fast path without locking once the DAO exists; the second null check, under the lock, stops
    // two threads from each building one.
    if (_radioStationDao != null) {
      return _radioStationDao;
    } else {
      synchronized(this) {
        if(_radioStationDao == null) {
          _radioStationDao = new RadioStationDaoImpl(this);
        }
        return _radioStationDao;
      }
    }
  }
}
