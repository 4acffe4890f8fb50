/*
 * Stores restaurant tables and zones in two SQLite tables through Room and reads them back as
 * lists, single rows, counts or observable LiveData. The constructor builds one reusable statement
 * adapter per write kind (upsert, delete by guid, update) and two clear-all statements, all bound
 * to the same database held in __db. Each blocking write runs in its own transaction, which
 * commits only if setTransactionSuccessful is reached, so a thrown error rolls it back. Reads bind
 * the guid parameter, map cursor columns by name into entity constructors, and release the pooled
 * query after a one-shot read or, for LiveData, when the callable is finalized.
 */
package com.wellevan.aurawaiter.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.wellevan.aurawaiter.db.entities.RestaurantTable;
import com.wellevan.aurawaiter.db.entities.RestaurantZone;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RestaurantTableDao_Impl implements RestaurantTableDao {
  // Database that every adapter, shared statement and query in this class is tied to; it owns the
  // transactions and the invalidation tracker that drives the LiveData reads.
  private final RoomDatabase __db;

  // Upsert adapters keep one compiled INSERT per entity type and rebind it for each entity passed
  // in.
  private final EntityInsertionAdapter<RestaurantTable> __insertionAdapterOfRestaurantTable;

  private final EntityInsertionAdapter<RestaurantZone> __insertionAdapterOfRestaurantZone;

  // Delete adapters match a single row by its guid column only; the other fields of the entity
  // passed in are ignored.
  private final EntityDeletionOrUpdateAdapter<RestaurantTable> __deletionAdapterOfRestaurantTable;

  private final EntityDeletionOrUpdateAdapter<RestaurantZone> __deletionAdapterOfRestaurantZone;

  // Only restaurant tables have an update adapter; zones are changed through the upsert or the
  // list method further down.
  private final EntityDeletionOrUpdateAdapter<RestaurantTable> __updateAdapterOfRestaurantTable;

  // Clear-all statements are acquired and released around each call, so the compiled SQL is reused
  // between calls.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRestaurantTables;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRestaurantZones;

  public RestaurantTableDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRestaurantTable = new EntityInsertionAdapter<RestaurantTable>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that on a uniqueness conflict SQLite deletes the existing row and
        // inserts this one, so inserting an existing table again overwrites it instead of
        // throwing.
        return "INSERT OR REPLACE INTO `restaurant_tables` (`tableGuid`,`title`,`zone_guid`,`restaurant_guid`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RestaurantTable value) {
        // Every nullable getter is routed to bindNull, because binding a null String is rejected;
        // positions 1 to 4 must follow the column order in the INSERT above.
        if (value.getTableGuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTableGuid());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getZoneGuid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getZoneGuid());
        }
        if (value.getRestaurantGuid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRestaurantGuid());
        }
      }
    };
    this.__insertionAdapterOfRestaurantZone = new EntityInsertionAdapter<RestaurantZone>(__db) {
      @Override
      public String createQuery() {
        // Same replace-on-conflict upsert as for tables, with three columns bound in the order
        // zoneGuid, title, restaurant_guid.
        return "INSERT OR REPLACE INTO `restaurant_zones` (`zoneGuid`,`title`,`restaurant_guid`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RestaurantZone value) {
        if (value.getZoneGuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getZoneGuid());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getRestaurantGuid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRestaurantGuid());
        }
      }
    };
    this.__deletionAdapterOfRestaurantTable = new EntityDeletionOrUpdateAdapter<RestaurantTable>(__db) {
      @Override
      public String createQuery() {
        // A null guid binds NULL, and `= NULL` is never true in SQL, so such an entity deletes
        // nothing.
        return "DELETE FROM `restaurant_tables` WHERE `tableGuid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RestaurantTable value) {
        if (value.getTableGuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTableGuid());
        }
      }
    };
    this.__deletionAdapterOfRestaurantZone = new EntityDeletionOrUpdateAdapter<RestaurantZone>(__db) {
      @Override
      public String createQuery() {
        // Deleting a zone removes only the zone row; restaurant_tables rows that carry its guid in
        // zone_guid are not touched here.
        return "DELETE FROM `restaurant_zones` WHERE `zoneGuid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RestaurantZone value) {
        if (value.getZoneGuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getZoneGuid());
        }
      }
    };
    this.__updateAdapterOfRestaurantTable = new EntityDeletionOrUpdateAdapter<RestaurantTable>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict throw; the caller's transaction is then ended
        // without being marked successful and rolls back.
        return "UPDATE OR ABORT `restaurant_tables` SET `tableGuid` = ?,`title` = ?,`zone_guid` = ?,`restaurant_guid` = ? WHERE `tableGuid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RestaurantTable value) {
        // Positions 1 to 4 fill the SET list in column order.
        if (value.getTableGuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTableGuid());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getZoneGuid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getZoneGuid());
        }
        if (value.getRestaurantGuid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRestaurantGuid());
        }
        // Position 5 fills the WHERE clause with the same guid as position 1, so a table with guid
        // "T1" finds row "T1" and rewrites its guid to the same value while replacing title, zone
        // and restaurant.
        if (value.getTableGuid() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTableGuid());
        }
      }
    };
    this.__preparedStmtOfDeleteAllRestaurantTables = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: this empties the whole table for every restaurant, not just the current
        // one.
        final String _query = "delete from restaurant_tables";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllRestaurantZones = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Likewise clears every zone of every restaurant.
        final String _query = "delete from restaurant_zones";
        return _query;
      }
    };
  }

  @Override
  public void insertRestaurantTable(final RestaurantTable table) {
    // Checks that this blocking call is not made from a coroutine context belonging to a
    // suspending transaction that is not open on this thread, and throws if it is.
    __db.assertNotSuspendingTransaction();
    // Begin, mark successful, then end in finally: the insert commits only if no exception escaped
    // before setTransactionSuccessful.
    __db.beginTransaction();
    try {
      __insertionAdapterOfRestaurantTable.insert(table);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertRestaurantZone(final RestaurantZone zone) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Zone upsert follows the same transaction pattern as the table upsert above.
      __insertionAdapterOfRestaurantZone.insert(zone);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteRestaurantTable(final RestaurantTable table) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A row that is already gone is not an error; the affected-row count that handle returns is
      // not used.
      __deletionAdapterOfRestaurantTable.handle(table);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteRestaurantZone(final RestaurantZone zone) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Removes the zone row matching the entity's guid, or nothing if none matches.
      __deletionAdapterOfRestaurantZone.handle(zone);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateRestaurantTable(final RestaurantTable table) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Updating a table whose guid has no row changes nothing and raises no error.
      __updateAdapterOfRestaurantTable.handle(table);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateRestaurantTables(final List<RestaurantTable> tables) {
    // The whole interface default body runs inside one transaction, so all of its writes commit
    // together or are all rolled back if it throws.
    __db.beginTransaction();
    try {
      // Calls the interface's default implementation with this instance, so any DAO methods it
      // uses go through the code in this class.
      RestaurantTableDao.DefaultImpls.updateRestaurantTables(RestaurantTableDao_Impl.this, tables);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateRestaurantZones(final List<RestaurantZone> zones) {
    __db.beginTransaction();
    try {
      // Same single-transaction wrapping for the zone list, delegating to the interface default
      // body.
      RestaurantTableDao.DefaultImpls.updateRestaurantZones(RestaurantTableDao_Impl.this, zones);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllRestaurantTables() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction starts and handed back only after it
    // ends, so a failing delete still returns it to the pool.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllRestaurantTables.acquire();
    __db.beginTransaction();
    try {
      // Runs the unconditional DELETE; the returned row count is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllRestaurantTables.release(_stmt);
    }
  }

  @Override
  public void deleteAllRestaurantZones() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllRestaurantZones.acquire();
    __db.beginTransaction();
    try {
      // Same acquire, execute, release order as the table clear above.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllRestaurantZones.release(_stmt);
    }
  }

  @Override
  public LiveData<List<RestaurantTable>> getRestaurantTablesLiveData(final String restaurantGuid) {
    // A null restaurantGuid binds NULL and so matches no row, giving an empty list rather than
    // every table.
    final String _sql = "select * from restaurant_tables where restaurant_guid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (restaurantGuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, restaurantGuid);
    }
    // The LiveData runs the callable when it becomes active and again whenever the invalidation
    // tracker reports a write to restaurant_tables, so observers see upserts and deletes made
    // through this DAO.
    return __db.getInvalidationTracker().createLiveData(new String[]{"restaurant_tables"}, false, new Callable<List<RestaurantTable>>() {
      @Override
      public List<RestaurantTable> call() throws Exception {
        // The query is not cancellable (no signal is passed) and the cursor is closed in finally
        // after every run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name rather than position, so the column order of select * does
          // not matter; a missing column throws.
          final int _cursorIndexOfTableGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "tableGuid");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfZoneGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_guid");
          final int _cursorIndexOfRestaurantGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "restaurant_guid");
          // The list is sized to the row count up front, so zero rows give an empty list, never
          // null.
          final List<RestaurantTable> _result = new ArrayList<RestaurantTable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RestaurantTable _item;
            final String _tmpTableGuid;
            _tmpTableGuid = _cursor.getString(_cursorIndexOfTableGuid);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpZoneGuid;
            _tmpZoneGuid = _cursor.getString(_cursorIndexOfZoneGuid);
            final String _tmpRestaurantGuid;
            _tmpRestaurantGuid = _cursor.getString(_cursorIndexOfRestaurantGuid);
            // Each row becomes a new entity built from the four column strings, any of which may
            // be null.
            _item = new RestaurantTable(_tmpTableGuid,_tmpTitle,_tmpZoneGuid,_tmpRestaurantGuid);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The bound query has to live as long as the LiveData, since every refresh reuses it, so
        // it is released only here rather than after each run.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<RestaurantZone>> getRestaurantZonesLiveData(final String restaurantGuid) {
    // Same observable pattern for zones of one restaurant; a null guid again matches nothing.
    final String _sql = "select * from restaurant_zones where restaurant_guid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (restaurantGuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, restaurantGuid);
    }
    // Refreshes on any write to restaurant_zones, not only on rows of this restaurant.
    return __db.getInvalidationTracker().createLiveData(new String[]{"restaurant_zones"}, false, new Callable<List<RestaurantZone>>() {
      @Override
      public List<RestaurantZone> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Zone rows carry three columns, mapped by name into the RestaurantZone constructor.
          final int _cursorIndexOfZoneGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneGuid");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfRestaurantGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "restaurant_guid");
          final List<RestaurantZone> _result = new ArrayList<RestaurantZone>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RestaurantZone _item;
            final String _tmpZoneGuid;
            _tmpZoneGuid = _cursor.getString(_cursorIndexOfZoneGuid);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpRestaurantGuid;
            _tmpRestaurantGuid = _cursor.getString(_cursorIndexOfRestaurantGuid);
            _item = new RestaurantZone(_tmpZoneGuid,_tmpTitle,_tmpRestaurantGuid);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the bound zone query when the callable is collected, like the table query
        // above.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<RestaurantTable>> getZoneTablesLiveData(final String zoneGuid) {
    // Tables of one zone; a table whose zone_guid is NULL is never returned, even for a null
    // argument.
    final String _sql = "select * from restaurant_tables where zone_guid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (zoneGuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, zoneGuid);
    }
    // Observes restaurant_tables, so moving a table into or out of the zone refreshes this list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"restaurant_tables"}, false, new Callable<List<RestaurantTable>>() {
      @Override
      public List<RestaurantTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTableGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "tableGuid");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfZoneGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_guid");
          final int _cursorIndexOfRestaurantGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "restaurant_guid");
          final List<RestaurantTable> _result = new ArrayList<RestaurantTable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RestaurantTable _item;
            final String _tmpTableGuid;
            _tmpTableGuid = _cursor.getString(_cursorIndexOfTableGuid);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpZoneGuid;
            _tmpZoneGuid = _cursor.getString(_cursorIndexOfZoneGuid);
            final String _tmpRestaurantGuid;
            _tmpRestaurantGuid = _cursor.getString(_cursorIndexOfRestaurantGuid);
            _item = new RestaurantTable(_tmpTableGuid,_tmpTitle,_tmpZoneGuid,_tmpRestaurantGuid);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the zone-tables query together with its callable, matching the other LiveData
        // reads.
        _statement.release();
      }
    });
  }

  @Override
  public Object getZoneTables(final String zoneGuid,
      final Continuation<? super List<RestaurantTable>> continuation) {
    // One-shot variant of the zone query above, answered through a coroutine continuation instead
    // of LiveData.
    final String _sql = "select * from restaurant_tables where zone_guid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (zoneGuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, zoneGuid);
    }
    // CoroutinesRoom.execute runs the callable as a suspending call and resumes the continuation
    // with the list or with the thrown exception.
    return CoroutinesRoom.execute(__db, false, new Callable<List<RestaurantTable>>() {
      @Override
      public List<RestaurantTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTableGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "tableGuid");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfZoneGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_guid");
          final int _cursorIndexOfRestaurantGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "restaurant_guid");
          final List<RestaurantTable> _result = new ArrayList<RestaurantTable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RestaurantTable _item;
            final String _tmpTableGuid;
            _tmpTableGuid = _cursor.getString(_cursorIndexOfTableGuid);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpZoneGuid;
            _tmpZoneGuid = _cursor.getString(_cursorIndexOfZoneGuid);
            final String _tmpRestaurantGuid;
            _tmpRestaurantGuid = _cursor.getString(_cursorIndexOfRestaurantGuid);
            _item = new RestaurantTable(_tmpTableGuid,_tmpTitle,_tmpZoneGuid,_tmpRestaurantGuid);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // One-shot reads release the pooled query right after the cursor closes, in finally, so
          // it returns to the pool even if mapping throws.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public List<RestaurantTable> getRestaurantTables() {
    final String _sql = "select * from restaurant_tables";
    // No arguments are bound, so the acquired query takes zero; the result spans every restaurant.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Blocking read: it runs on the calling thread after the same suspending-transaction check
    // used by the writes.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTableGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "tableGuid");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfZoneGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_guid");
      final int _cursorIndexOfRestaurantGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "restaurant_guid");
      final List<RestaurantTable> _result = new ArrayList<RestaurantTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RestaurantTable _item;
        final String _tmpTableGuid;
        _tmpTableGuid = _cursor.getString(_cursorIndexOfTableGuid);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpZoneGuid;
        _tmpZoneGuid = _cursor.getString(_cursorIndexOfZoneGuid);
        final String _tmpRestaurantGuid;
        _tmpRestaurantGuid = _cursor.getString(_cursorIndexOfRestaurantGuid);
        _item = new RestaurantTable(_tmpTableGuid,_tmpTitle,_tmpZoneGuid,_tmpRestaurantGuid);
        _result.add(_item);
      }
      // An empty table gives an empty list.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Object getTable(final String tableGuid,
      final Continuation<? super RestaurantTable> continuation) {
    // LIMIT 1 reads at most one row; if guids repeated, the first row SQLite returns would win.
    final String _sql = "select * from restaurant_tables where tableGuid = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tableGuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tableGuid);
    }
    // Suspending lookup of a single table, resumed with the entity or null.
    return CoroutinesRoom.execute(__db, false, new Callable<RestaurantTable>() {
      @Override
      public RestaurantTable call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTableGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "tableGuid");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfZoneGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_guid");
          final int _cursorIndexOfRestaurantGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "restaurant_guid");
          final RestaurantTable _result;
          // moveToFirst fails when nothing matches, and the result is then null, so callers of
          // getTable must handle a missing table.
          if(_cursor.moveToFirst()) {
            final String _tmpTableGuid;
            _tmpTableGuid = _cursor.getString(_cursorIndexOfTableGuid);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpZoneGuid;
            _tmpZoneGuid = _cursor.getString(_cursorIndexOfZoneGuid);
            final String _tmpRestaurantGuid;
            _tmpRestaurantGuid = _cursor.getString(_cursorIndexOfRestaurantGuid);
            _result = new RestaurantTable(_tmpTableGuid,_tmpTitle,_tmpZoneGuid,_tmpRestaurantGuid);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public List<RestaurantZone> getRestaurantZones() {
    // Every zone of every restaurant, read on the calling thread.
    final String _sql = "select * from restaurant_zones";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfZoneGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneGuid");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfRestaurantGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "restaurant_guid");
      // Pre-sized list of all zone rows; empty when the table has none.
      final List<RestaurantZone> _result = new ArrayList<RestaurantZone>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RestaurantZone _item;
        final String _tmpZoneGuid;
        _tmpZoneGuid = _cursor.getString(_cursorIndexOfZoneGuid);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpRestaurantGuid;
        _tmpRestaurantGuid = _cursor.getString(_cursorIndexOfRestaurantGuid);
        _item = new RestaurantZone(_tmpZoneGuid,_tmpTitle,_tmpRestaurantGuid);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int checkIfRestaurantTableExists(final String tableGuid) {
    // Returns the match count rather than a boolean: 0 when absent and 1 for a single match,
    // higher only if the guid occurs more than once.
    final String _sql = "select count(*) from restaurant_tables where tableGuid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tableGuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tableGuid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count(*) always yields one row, so getInt(0) normally supplies the value; the 0 branch
      // covers a cursor with no rows.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor and the pooled query are both released whether or not reading the count throws.
      _statement.release();
    }
  }
}
