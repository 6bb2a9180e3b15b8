/*
 * Maps rows of the radiostation table to and from RadioStation objects through a Room database.
 * Reads come in two kinds. Flow and LiveData queries run again whenever the radiostation table
 * changes, and suspend queries run once. Every read copies each row, column by column, into a new
 * RadioStation using the same ten-column layout. Writes go through an insertion adapter, a
 * whole-row update adapter and four reusable single-statement updates, all built once in the
 * constructor and each run inside its own transaction. Selection lives in the currentlySelected
 * column: clearSelection resets rows at 1 to 0, selectStation sets one row to 1, and
 * getSelectedStation reads at most one such row.
 */
package com.allerex.lvradio.database;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.allerex.lvradio.database.model.RadioStation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.Flow;

/**
 * Every field is created once in the constructor and shared by all calls, so each prepared
 * statement is reused across calls instead of being rebuilt each time.
 */
@SuppressWarnings("unchecked")
public final class RadioStationDaoImpl implements RadioStationDao {
  /**
   * Database that every query and transaction runs on; its invalidation tracker also decides when
   * the Flow and LiveData reads run again.
   */
  private final RoomDatabase __db;

  /**
   * Writes all ten columns of a station with INSERT OR ABORT; insertStations feeds every passed
   * station through it.
   */
  private final EntityInsertionAdapter<RadioStation> __insertionAdapterOfRadioStation;

  /**
   * Rewrites every column of the row whose radioId equals the station's own radioId; used only by
   * updateStation.
   */
  private final EntityDeletionOrUpdateAdapter<RadioStation> __updateAdapterOfRadioStation;

  /**
   * Changes only streamUrl, name and imageName of one row, leaving favourite, selection and play
   * data as they were.
   */
  private final SharedSQLiteStatement __updateDetailsStatement;

  /**
   * Sets the lastPlayed value of one row, which getRecentlyPlayed and getRecentlyPlayedSuspend
   * sort on.
   */
  private final SharedSQLiteStatement __updateLastPlayedStatement;

  /**
   * Resets the selection flag of all rows that currently hold 1.
   */
  private final SharedSQLiteStatement __clearSelectionStatement;

  /**
   * Marks one row as selected without touching any other row.
   */
  private final SharedSQLiteStatement __selectStatement;

  /**
   * Builds every adapter and statement against the same database, so all of them share its
   * connection and transactions.
   */
  public RadioStationDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRadioStation = new EntityInsertionAdapter<RadioStation>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict fail the statement with an exception instead of
        // replacing the row, and the surrounding transaction in insertStations then rolls back the
        // whole batch.
        return "INSERT OR ABORT INTO `RadioStation` (`radioId`,`name`,`streamUrl`,`imageName`,`backgroundColor`,`favourite`,`location`,`frequency`,`currentlySelected`,`lastPlayed`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final RadioStation value) {
        // The placeholder positions follow the column order in the query above, 1 for radioId
        // through 10 for lastPlayed; adding a column means changing both together.
        stmt.bindLong(1, value.getRadioId());
        // Nullable fields are bound with bindNull when they are null, because bindString does not
        // accept a null value.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getStreamUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStreamUrl());
        }
        if (value.getImageName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImageName());
        }
        if (value.getBackgroundColor() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBackgroundColor());
        }
        // favourite is bound as a plain number and never as NULL; the read queries treat 1 as a
        // favourite.
        stmt.bindLong(6, value.getFavourite());
        if (value.getLocation() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLocation());
        }
        if (value.getFrequency() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFrequency());
        }
        // currentlySelected and lastPlayed are nullable numbers, so a station that was never
        // selected or played can store NULL here.
        if (value.getCurrentlySelected() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getCurrentlySelected());
        }
        if (value.getLastPlayed() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getLastPlayed());
        }
      }
    };
    // The delete adapter is built but never kept.
    new EntityDeletionOrUpdateAdapter<RadioStation>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `RadioStation` WHERE `radioId` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final RadioStation value) {
        stmt.bindLong(1, value.getRadioId());
      }
    };
    this.__updateAdapterOfRadioStation = new EntityDeletionOrUpdateAdapter<RadioStation>(__db) {
      @Override
      public String createQuery() {
        // The SET list writes radioId as well, but it gets the same value as the WHERE key, so the
        // row keeps its id.
        return "UPDATE OR ABORT `RadioStation` SET `radioId` = ?,`name` = ?,`streamUrl` = ?,`imageName` = ?,`backgroundColor` = ?,`favourite` = ?,`location` = ?,`frequency` = ?,`currentlySelected` = ?,`lastPlayed` = ? WHERE `radioId` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final RadioStation value) {
        // Positions 1 to 10 fill the SET list in the same order as the insert binding.
        stmt.bindLong(1, value.getRadioId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getStreamUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStreamUrl());
        }
        if (value.getImageName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImageName());
        }
        if (value.getBackgroundColor() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBackgroundColor());
        }
        stmt.bindLong(6, value.getFavourite());
        if (value.getLocation() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLocation());
        }
        if (value.getFrequency() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFrequency());
        }
        if (value.getCurrentlySelected() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getCurrentlySelected());
        }
        if (value.getLastPlayed() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getLastPlayed());
        }
        // Position 11 is the WHERE key; a station whose radioId matches no row changes nothing and
        // raises no error.
        stmt.bindLong(11, value.getRadioId());
      }
    };
    this.__updateDetailsStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder order is streamUrl, name, imageName and then radioId, which updateDetails
        // binds in that order.
        return "UPDATE RadioStation SET streamUrl = ?, name = ?, imageName = ? WHERE radioId = ?";
      }
    };
    this.__updateLastPlayedStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE radiostation SET lastPlayed=? WHERE radioId=?";
      }
    };
    this.__clearSelectionStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows at exactly 1 change; rows holding NULL or any other value keep it.
        return "UPDATE radiostation SET currentlySelected=0 WHERE currentlySelected=1";
      }
    };
    this.__selectStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This does not clear other rows, so calling clearSelection first keeps at most one row at
        // 1.
        return "UPDATE radiostation SET currentlySelected=1 WHERE radioId = ?";
      }
    };
  }

  /**
   * Returns a Flow that runs the full-table query again each time the radiostation table is
   * invalidated and emits the new list.
   */
  @Override
  public Flow<List<RadioStation>> observeAllStations() {
    final String _sql = "SELECT * FROM radiostation";
    // The query is acquired once and reused for every emission, so it is released in the
    // callable's finalize instead of after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array tells Room which writes should trigger a new emission; false means the
    // read is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"radiostation"}, new Callable<List<RadioStation>>() {
      @Override
      public List<RadioStation> call() throws Exception {
        // The cursor is opened fresh on each run, and the finally block closes it even when the
        // mapping throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run instead of once per row; a missing
          // column throws before any row is read.
          final int _cursorIndexOfRadioId = CursorUtil.getColumnIndexOrThrow(_cursor, "radioId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfStreamUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "streamUrl");
          final int _cursorIndexOfImageName = CursorUtil.getColumnIndexOrThrow(_cursor, "imageName");
          final int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColor");
          final int _cursorIndexOfFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "favourite");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
          final int _cursorIndexOfCurrentlySelected = CursorUtil.getColumnIndexOrThrow(_cursor, "currentlySelected");
          final int _cursorIndexOfLastPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPlayed");
          // The row count only sizes the list up front; an empty table gives an empty list and
          // never null.
          final List<RadioStation> _result = new ArrayList<RadioStation>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RadioStation _item;
            final int _tmpRadioId;
            // lastPlayed is read with getInt, so a value outside the int range would not survive
            // the read unchanged.
            _tmpRadioId = _cursor.getInt(_cursorIndexOfRadioId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpStreamUrl;
            _tmpStreamUrl = _cursor.getString(_cursorIndexOfStreamUrl);
            final String _tmpImageName;
            _tmpImageName = _cursor.getString(_cursorIndexOfImageName);
            final String _tmpBackgroundColor;
            _tmpBackgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor);
            final int _tmpFavourite;
            _tmpFavourite = _cursor.getInt(_cursorIndexOfFavourite);
            final String _tmpLocation;
            _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            final String _tmpFrequency;
            _tmpFrequency = _cursor.getString(_cursorIndexOfFrequency);
            final Integer _tmpCurrentlySelected;
            // Nullable numeric columns are checked with isNull first, because getInt on a NULL
            // column returns 0 and would hide the difference.
            if (_cursor.isNull(_cursorIndexOfCurrentlySelected)) {
              _tmpCurrentlySelected = null;
            } else {
              _tmpCurrentlySelected = _cursor.getInt(_cursorIndexOfCurrentlySelected);
            }
            final Integer _tmpLastPlayed;
            if (_cursor.isNull(_cursorIndexOfLastPlayed)) {
              _tmpLastPlayed = null;
            } else {
              _tmpLastPlayed = _cursor.getInt(_cursorIndexOfLastPlayed);
            }
            // Arguments go to the constructor in the same order as the table's columns.
            _item = new RadioStation(_tmpRadioId,_tmpName,_tmpStreamUrl,_tmpImageName,_tmpBackgroundColor,_tmpFavourite,_tmpLocation,_tmpFrequency,_tmpCurrentlySelected,_tmpLastPlayed);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is returned to Room's pool only when the callable itself is garbage
      // collected, which is after the Flow has no more use for it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void insertStations(final RadioStation... stations) {
    // Throws if called from inside a coroutine transaction, where a blocking transaction would not
    // be allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRadioStation.insert(stations);
      // Reached only when every insert succeeded; an exception skips it, so endTransaction rolls
      // the work back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Suspends while the whole-row update runs on Room's transaction executor, then resumes with
   * Unit.
   */
  @Override
  public Object updateStation(final RadioStation station,
      final Continuation<? super Unit> continuation) {
    // Passing true runs the callable on the executor reserved for transactions.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The count of changed rows returned by handle is dropped, so the caller cannot tell
          // whether a row matched.
          __updateAdapterOfRadioStation.handle(station);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Emits the favourite stations again after each change to the table, built the same way as
   * observeAllStations.
   */
  @Override
  public Flow<List<RadioStation>> getFavourites() {
    // Only rows with favourite exactly 1 match; any other number counts as not a favourite.
    final String _sql = "SELECT * FROM radiostation WHERE favourite=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"radiostation"}, new Callable<List<RadioStation>>() {
      @Override
      public List<RadioStation> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRadioId = CursorUtil.getColumnIndexOrThrow(_cursor, "radioId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfStreamUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "streamUrl");
          final int _cursorIndexOfImageName = CursorUtil.getColumnIndexOrThrow(_cursor, "imageName");
          final int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColor");
          final int _cursorIndexOfFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "favourite");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
          final int _cursorIndexOfCurrentlySelected = CursorUtil.getColumnIndexOrThrow(_cursor, "currentlySelected");
          final int _cursorIndexOfLastPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPlayed");
          final List<RadioStation> _result = new ArrayList<RadioStation>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RadioStation _item;
            final int _tmpRadioId;
            _tmpRadioId = _cursor.getInt(_cursorIndexOfRadioId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpStreamUrl;
            _tmpStreamUrl = _cursor.getString(_cursorIndexOfStreamUrl);
            final String _tmpImageName;
            _tmpImageName = _cursor.getString(_cursorIndexOfImageName);
            final String _tmpBackgroundColor;
            _tmpBackgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor);
            final int _tmpFavourite;
            _tmpFavourite = _cursor.getInt(_cursorIndexOfFavourite);
            final String _tmpLocation;
            _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            final String _tmpFrequency;
            _tmpFrequency = _cursor.getString(_cursorIndexOfFrequency);
            final Integer _tmpCurrentlySelected;
            if (_cursor.isNull(_cursorIndexOfCurrentlySelected)) {
              _tmpCurrentlySelected = null;
            } else {
              _tmpCurrentlySelected = _cursor.getInt(_cursorIndexOfCurrentlySelected);
            }
            final Integer _tmpLastPlayed;
            if (_cursor.isNull(_cursorIndexOfLastPlayed)) {
              _tmpLastPlayed = null;
            } else {
              _tmpLastPlayed = _cursor.getInt(_cursorIndexOfLastPlayed);
            }
            _item = new RadioStation(_tmpRadioId,_tmpName,_tmpStreamUrl,_tmpImageName,_tmpBackgroundColor,_tmpFavourite,_tmpLocation,_tmpFrequency,_tmpCurrentlySelected,_tmpLastPlayed);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns the number of rows changed: 1 when a station with radioId exists, 0 when none does.
   */
  @Override
  public int updateDetails(final String streamUrl, final String name, final String imageName,
      final int radioId) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, and release in the finally block returns
    // it; without that release, later calls would have to compile a new statement.
    final SupportSQLiteStatement _stmt = __updateDetailsStatement.acquire();
    // Binding order matches the query: streamUrl is 1, name is 2, imageName is 3 and radioId is 4.
    if (streamUrl == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, streamUrl);
    }
    if (name == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, name);
    }
    if (imageName == null) {
      _stmt.bindNull(3);
    } else {
      _stmt.bindString(3, imageName);
    }
    _stmt.bindLong(4, radioId);
    __db.beginTransaction();
    try {
      // The result is read before the transaction ends, then returned after commit and release.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __updateDetailsStatement.release(_stmt);
    }
  }

  /**
   * Stores lastPlayed for one station; no row changes when radioId matches nothing.
   */
  @Override
  public void updateLastPlayed(final int radioId, final int lastPlayed) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __updateLastPlayedStatement.acquire();
    // lastPlayed goes to placeholder 1 and radioId to 2, following the order of the SET and WHERE
    // clauses.
    _stmt.bindLong(1, lastPlayed);
    _stmt.bindLong(2, radioId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __updateLastPlayedStatement.release(_stmt);
    }
  }

  /**
   * Emits stations that have a lastPlayed value, with the largest value first, and emits again on
   * each table change.
   */
  @Override
  public Flow<List<RadioStation>> getRecentlyPlayed() {
    // NOT null drops stations never played. For stored values 5, NULL and 9, the list holds the
    // rows with 9 and then 5.
    final String _sql = "SELECT * FROM radiostation WHERE lastPlayed NOT null ORDER BY lastPlayed DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"radiostation"}, new Callable<List<RadioStation>>() {
      @Override
      public List<RadioStation> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRadioId = CursorUtil.getColumnIndexOrThrow(_cursor, "radioId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfStreamUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "streamUrl");
          final int _cursorIndexOfImageName = CursorUtil.getColumnIndexOrThrow(_cursor, "imageName");
          final int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColor");
          final int _cursorIndexOfFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "favourite");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
          final int _cursorIndexOfCurrentlySelected = CursorUtil.getColumnIndexOrThrow(_cursor, "currentlySelected");
          final int _cursorIndexOfLastPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPlayed");
          final List<RadioStation> _result = new ArrayList<RadioStation>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RadioStation _item;
            final int _tmpRadioId;
            _tmpRadioId = _cursor.getInt(_cursorIndexOfRadioId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpStreamUrl;
            _tmpStreamUrl = _cursor.getString(_cursorIndexOfStreamUrl);
            final String _tmpImageName;
            _tmpImageName = _cursor.getString(_cursorIndexOfImageName);
            final String _tmpBackgroundColor;
            _tmpBackgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor);
            final int _tmpFavourite;
            _tmpFavourite = _cursor.getInt(_cursorIndexOfFavourite);
            final String _tmpLocation;
            _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            final String _tmpFrequency;
            _tmpFrequency = _cursor.getString(_cursorIndexOfFrequency);
            final Integer _tmpCurrentlySelected;
            if (_cursor.isNull(_cursorIndexOfCurrentlySelected)) {
              _tmpCurrentlySelected = null;
            } else {
              _tmpCurrentlySelected = _cursor.getInt(_cursorIndexOfCurrentlySelected);
            }
            final Integer _tmpLastPlayed;
            if (_cursor.isNull(_cursorIndexOfLastPlayed)) {
              _tmpLastPlayed = null;
            } else {
              _tmpLastPlayed = _cursor.getInt(_cursorIndexOfLastPlayed);
            }
            _item = new RadioStation(_tmpRadioId,_tmpName,_tmpStreamUrl,_tmpImageName,_tmpBackgroundColor,_tmpFavourite,_tmpLocation,_tmpFrequency,_tmpCurrentlySelected,_tmpLastPlayed);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * One-shot version of getRecentlyPlayed that suspends until the list is read and runs the same
   * query and mapping.
   */
  @Override
  public Object getRecentlyPlayedSuspend(final Continuation<? super List<RadioStation>> continuation) {
    final String _sql = "SELECT * FROM radiostation WHERE lastPlayed NOT null ORDER BY lastPlayed DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false keeps the read off the transaction executor, since it only reads.
    return CoroutinesRoom.execute(__db, false, new Callable<List<RadioStation>>() {
      @Override
      public List<RadioStation> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRadioId = CursorUtil.getColumnIndexOrThrow(_cursor, "radioId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfStreamUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "streamUrl");
          final int _cursorIndexOfImageName = CursorUtil.getColumnIndexOrThrow(_cursor, "imageName");
          final int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColor");
          final int _cursorIndexOfFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "favourite");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
          final int _cursorIndexOfCurrentlySelected = CursorUtil.getColumnIndexOrThrow(_cursor, "currentlySelected");
          final int _cursorIndexOfLastPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPlayed");
          final List<RadioStation> _result = new ArrayList<RadioStation>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RadioStation _item;
            final int _tmpRadioId;
            _tmpRadioId = _cursor.getInt(_cursorIndexOfRadioId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpStreamUrl;
            _tmpStreamUrl = _cursor.getString(_cursorIndexOfStreamUrl);
            final String _tmpImageName;
            _tmpImageName = _cursor.getString(_cursorIndexOfImageName);
            final String _tmpBackgroundColor;
            _tmpBackgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor);
            final int _tmpFavourite;
            _tmpFavourite = _cursor.getInt(_cursorIndexOfFavourite);
            final String _tmpLocation;
            _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            final String _tmpFrequency;
            _tmpFrequency = _cursor.getString(_cursorIndexOfFrequency);
            final Integer _tmpCurrentlySelected;
            if (_cursor.isNull(_cursorIndexOfCurrentlySelected)) {
              _tmpCurrentlySelected = null;
            } else {
              _tmpCurrentlySelected = _cursor.getInt(_cursorIndexOfCurrentlySelected);
            }
            final Integer _tmpLastPlayed;
            if (_cursor.isNull(_cursorIndexOfLastPlayed)) {
              _tmpLastPlayed = null;
            } else {
              _tmpLastPlayed = _cursor.getInt(_cursorIndexOfLastPlayed);
            }
            _item = new RadioStation(_tmpRadioId,_tmpName,_tmpStreamUrl,_tmpImageName,_tmpBackgroundColor,_tmpFavourite,_tmpLocation,_tmpFrequency,_tmpCurrentlySelected,_tmpLastPlayed);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Because this callable runs only once, the statement is released right after use
          // instead of in finalize as in the Flow queries.
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Emits up to 20 stations whose name matches the LIKE pattern, and emits again after each table
   * change.
   */
  @Override
  public Flow<List<RadioStation>> searchByName(final String query) {
    // The pattern is bound exactly as passed, so a caller wanting a substring match must add the
    // wildcards itself, as in "%jazz%"; SQLite's LIKE ignores case only for ASCII letters.
    final String _sql = "SELECT * FROM radiostation WHERE name LIKE ? LIMIT 20";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null query binds NULL, and name LIKE NULL is never true, so the Flow then emits an empty
    // list.
    if (query == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, query);
    }
    // The bound pattern stays on the statement for the Flow's whole life, so every emission uses
    // the same query text.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"radiostation"}, new Callable<List<RadioStation>>() {
      @Override
      public List<RadioStation> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRadioId = CursorUtil.getColumnIndexOrThrow(_cursor, "radioId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfStreamUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "streamUrl");
          final int _cursorIndexOfImageName = CursorUtil.getColumnIndexOrThrow(_cursor, "imageName");
          final int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColor");
          final int _cursorIndexOfFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "favourite");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
          final int _cursorIndexOfCurrentlySelected = CursorUtil.getColumnIndexOrThrow(_cursor, "currentlySelected");
          final int _cursorIndexOfLastPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPlayed");
          final List<RadioStation> _result = new ArrayList<RadioStation>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RadioStation _item;
            final int _tmpRadioId;
            _tmpRadioId = _cursor.getInt(_cursorIndexOfRadioId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpStreamUrl;
            _tmpStreamUrl = _cursor.getString(_cursorIndexOfStreamUrl);
            final String _tmpImageName;
            _tmpImageName = _cursor.getString(_cursorIndexOfImageName);
            final String _tmpBackgroundColor;
            _tmpBackgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor);
            final int _tmpFavourite;
            _tmpFavourite = _cursor.getInt(_cursorIndexOfFavourite);
            final String _tmpLocation;
            _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            final String _tmpFrequency;
            _tmpFrequency = _cursor.getString(_cursorIndexOfFrequency);
            final Integer _tmpCurrentlySelected;
            if (_cursor.isNull(_cursorIndexOfCurrentlySelected)) {
              _tmpCurrentlySelected = null;
            } else {
              _tmpCurrentlySelected = _cursor.getInt(_cursorIndexOfCurrentlySelected);
            }
            final Integer _tmpLastPlayed;
            if (_cursor.isNull(_cursorIndexOfLastPlayed)) {
              _tmpLastPlayed = null;
            } else {
              _tmpLastPlayed = _cursor.getInt(_cursorIndexOfLastPlayed);
            }
            _item = new RadioStation(_tmpRadioId,_tmpName,_tmpStreamUrl,_tmpImageName,_tmpBackgroundColor,_tmpFavourite,_tmpLocation,_tmpFrequency,_tmpCurrentlySelected,_tmpLastPlayed);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * One-shot read of every station, suspending until the whole list is built.
   */
  @Override
  public Object getAllStationsSuspend(final Continuation<? super List<RadioStation>> continuation) {
    final String _sql = "SELECT * FROM radiostation";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new Callable<List<RadioStation>>() {
      @Override
      public List<RadioStation> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRadioId = CursorUtil.getColumnIndexOrThrow(_cursor, "radioId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfStreamUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "streamUrl");
          final int _cursorIndexOfImageName = CursorUtil.getColumnIndexOrThrow(_cursor, "imageName");
          final int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColor");
          final int _cursorIndexOfFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "favourite");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
          final int _cursorIndexOfCurrentlySelected = CursorUtil.getColumnIndexOrThrow(_cursor, "currentlySelected");
          final int _cursorIndexOfLastPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPlayed");
          final List<RadioStation> _result = new ArrayList<RadioStation>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RadioStation _item;
            final int _tmpRadioId;
            _tmpRadioId = _cursor.getInt(_cursorIndexOfRadioId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpStreamUrl;
            _tmpStreamUrl = _cursor.getString(_cursorIndexOfStreamUrl);
            final String _tmpImageName;
            _tmpImageName = _cursor.getString(_cursorIndexOfImageName);
            final String _tmpBackgroundColor;
            _tmpBackgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor);
            final int _tmpFavourite;
            _tmpFavourite = _cursor.getInt(_cursorIndexOfFavourite);
            final String _tmpLocation;
            _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            final String _tmpFrequency;
            _tmpFrequency = _cursor.getString(_cursorIndexOfFrequency);
            final Integer _tmpCurrentlySelected;
            if (_cursor.isNull(_cursorIndexOfCurrentlySelected)) {
              _tmpCurrentlySelected = null;
            } else {
              _tmpCurrentlySelected = _cursor.getInt(_cursorIndexOfCurrentlySelected);
            }
            final Integer _tmpLastPlayed;
            if (_cursor.isNull(_cursorIndexOfLastPlayed)) {
              _tmpLastPlayed = null;
            } else {
              _tmpLastPlayed = _cursor.getInt(_cursorIndexOfLastPlayed);
            }
            _item = new RadioStation(_tmpRadioId,_tmpName,_tmpStreamUrl,_tmpImageName,_tmpBackgroundColor,_tmpFavourite,_tmpLocation,_tmpFrequency,_tmpCurrentlySelected,_tmpLastPlayed);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Released here for the same reason as in getRecentlyPlayedSuspend: the callable runs
          // once.
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Sets every row holding 1 back to 0 inside one transaction.
   */
  @Override
  public void clearSelection() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __clearSelectionStatement.acquire();
    __db.beginTransaction();
    try {
      // The number of rows changed is ignored, so clearing when nothing is selected simply does
      // nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __clearSelectionStatement.release(_stmt);
    }
  }

  /**
   * Runs the RadioStationDaoTransactions saveAll routine inside one suspending transaction, so all
   * of its steps commit or roll back together.
   */
  @Override
  public Object saveAll(final List<RadioStation> data, final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, (Function1<Continuation<? super Unit>, Object>)(new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(final Continuation<? super Unit> transactionContinuation) {
        // The routine is given this DAO, so the calls it makes run inside the open transaction.
        return RadioStationDao.RadioStationDaoTransactions.saveAll(RadioStationDaoImpl.this, data, transactionContinuation);
      }
    }), continuation);
  }

  /**
   * Runs the RadioStationDaoTransactions selectStation routine within one suspending transaction
   * for radioId.
   */
  @Override
  public Object selectStationSuspend(final int radioId, final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, (Function1<Continuation<? super Unit>, Object>)(new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(final Continuation<? super Unit> transactionContinuation) {
        // The continuation given to the routine belongs to the transaction, so its DAO calls join
        // the open transaction.
        return RadioStationDao.RadioStationDaoTransactions.selectStation(RadioStationDaoImpl.this, radioId, transactionContinuation);
      }
    }), continuation);
  }

  /**
   * Sets currentlySelected to 1 for radioId only; it does nothing when no row has that id.
   */
  @Override
  public void selectStation(final int radioId) {
    // Blocking call that throws inside a coroutine transaction; selectStationSuspend instead runs
    // the RadioStationDaoTransactions selectStation routine inside such a transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __selectStatement.acquire();
    _stmt.bindLong(1, radioId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __selectStatement.release(_stmt);
    }
  }

  /**
   * Returns LiveData holding the selected station, or null when no row has currentlySelected equal
   * to 1, and it is recomputed after each table change.
   */
  @Override
  public LiveData<RadioStation> getSelectedStation() {
    // LIMIT 1 with no ORDER BY means that, if several rows are at 1, which one comes back is not
    // fixed.
    final String _sql = "SELECT * FROM radiostation WHERE currentlySelected=1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room's invalidation tracker runs the callable again when the table changes, and false means
    // the read is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"radiostation"}, false, new Callable<RadioStation>() {
      @Override
      public RadioStation call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRadioId = CursorUtil.getColumnIndexOrThrow(_cursor, "radioId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfStreamUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "streamUrl");
          final int _cursorIndexOfImageName = CursorUtil.getColumnIndexOrThrow(_cursor, "imageName");
          final int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColor");
          final int _cursorIndexOfFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "favourite");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
          final int _cursorIndexOfCurrentlySelected = CursorUtil.getColumnIndexOrThrow(_cursor, "currentlySelected");
          final int _cursorIndexOfLastPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPlayed");
          final RadioStation _result;
          // moveToFirst is false for an empty result, which leads to the null branch below.
          if(_cursor.moveToFirst()) {
            final int _tmpRadioId;
            _tmpRadioId = _cursor.getInt(_cursorIndexOfRadioId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpStreamUrl;
            _tmpStreamUrl = _cursor.getString(_cursorIndexOfStreamUrl);
            final String _tmpImageName;
            _tmpImageName = _cursor.getString(_cursorIndexOfImageName);
            final String _tmpBackgroundColor;
            _tmpBackgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor);
            final int _tmpFavourite;
            _tmpFavourite = _cursor.getInt(_cursorIndexOfFavourite);
            final String _tmpLocation;
            _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            final String _tmpFrequency;
            _tmpFrequency = _cursor.getString(_cursorIndexOfFrequency);
            final Integer _tmpCurrentlySelected;
            if (_cursor.isNull(_cursorIndexOfCurrentlySelected)) {
              _tmpCurrentlySelected = null;
            } else {
              _tmpCurrentlySelected = _cursor.getInt(_cursorIndexOfCurrentlySelected);
            }
            final Integer _tmpLastPlayed;
            if (_cursor.isNull(_cursorIndexOfLastPlayed)) {
              _tmpLastPlayed = null;
            } else {
              _tmpLastPlayed = _cursor.getInt(_cursorIndexOfLastPlayed);
            }
            _result = new RadioStation(_tmpRadioId,_tmpName,_tmpStreamUrl,_tmpImageName,_tmpBackgroundColor,_tmpFavourite,_tmpLocation,_tmpFrequency,_tmpCurrentlySelected,_tmpLastPlayed);
          } else {
            // A null value tells observers that nothing is selected, so they must handle null.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
