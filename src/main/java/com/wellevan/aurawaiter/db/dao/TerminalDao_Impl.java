/*
 * Maps Terminal objects to rows of terminals and back. Writes go through insert, update and delete
 * adapters and one reusable delete-all statement, each in its own transaction, while
 * updateTerminals runs the interface's default body inside a single transaction. Reads come in
 * three kinds: blocking, LiveData watched on terminals, and the suspending
 * getTerminalsForRestaurant run through CoroutinesRoom. TerminalRepository observes
 * getTerminalsLiveData and getTerminal and calls getTerminalsForRestaurant.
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

import com.wellevan.aurawaiter.db.entities.Terminal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TerminalDao_Impl implements TerminalDao {
  private final RoomDatabase __db;

  // INSERT OR REPLACE: a terminal with an already stored terminalGuid replaces the existing row.
  private final EntityInsertionAdapter<Terminal> __insertionAdapterOfTerminal;

  private final EntityDeletionOrUpdateAdapter<Terminal> __deletionAdapterOfTerminal;

  // UPDATE OR ABORT: a conflict aborts the statement rather than replacing another row.
  private final EntityDeletionOrUpdateAdapter<Terminal> __updateAdapterOfTerminal;

  // One compiled DELETE, reused through acquire and release by deleteAllTerminals.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTerminals;

  public TerminalDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTerminal = new EntityInsertionAdapter<Terminal>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `terminals` (`terminalGuid`,`title`,`restaurant_guid`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Terminal value) {
        __bindTerminal(stmt, value);
      }
    };
    this.__deletionAdapterOfTerminal = new EntityDeletionOrUpdateAdapter<Terminal>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `terminals` WHERE `terminalGuid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Terminal value) {
        stmt.bindString(1, value.getTerminalGuid());
      }
    };
    this.__updateAdapterOfTerminal = new EntityDeletionOrUpdateAdapter<Terminal>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `terminals` SET `terminalGuid` = ?,`title` = ?,`restaurant_guid` = ? WHERE `terminalGuid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Terminal value) {
        __bindTerminal(stmt, value);
        // Parameter 4, the WHERE key, repeats the guid bound at 1, so an update never moves a
        // terminal to a new key.
        stmt.bindString(4, value.getTerminalGuid());
      }
    };
    this.__preparedStmtOfDeleteAllTerminals = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM terminals";
        return _query;
      }
    };
  }

  // All three columns are non-null strings, so no null branches are needed; Terminal("t1", "Bar",
  // "r1") binds "t1", "Bar", "r1" at 1 to 3.
  private static void __bindTerminal(SupportSQLiteStatement stmt, Terminal value) {
    stmt.bindString(1, value.getTerminalGuid());
    stmt.bindString(2, value.getTitle());
    stmt.bindString(3, value.getRestaurantGuid());
  }

  @Override
  public void insertTerminal(final Terminal terminal) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTerminal.insert(terminal);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateTerminal(final Terminal terminal) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTerminal.handle(terminal);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTerminal(final Terminal terminal) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfTerminal.handle(terminal);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateTerminals(final List<Terminal> terminals) {
    // The default body's writes share this transaction; if it throws, none of them commit.
    __db.beginTransaction();
    try {
      TerminalDao.DefaultImpls.updateTerminals(TerminalDao_Impl.this, terminals);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllTerminals() {
    __db.assertNotSuspendingTransaction();
    // Released in finally after endTransaction, so the shared statement returns even when the
    // delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTerminals.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllTerminals.release(_stmt);
    }
  }

  @Override
  public List<Terminal> getTerminals() {
    final String _sql = "SELECT * FROM terminals";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return __readTerminals(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Terminal>> getTerminalsLiveData() {
    final String _sql = "SELECT * FROM terminals";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Emits every terminal on each change to the table; TerminalRepository narrows it to one
    // restaurant in memory. The statement is reused across reruns and released in finalize.
    return __db.getInvalidationTracker().createLiveData(new String[]{"terminals"}, false, new Callable<List<Terminal>>() {
      @Override
      public List<Terminal> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return __readTerminals(_cursor);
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

  @Override
  public Object getTerminalsForRestaurant(final String restaurantGuid,
      final Continuation<? super List<Terminal>> continuation) {
    // The interface's query also asks for an "available" column, which the Terminal entity and
    // its table do not have; this follows the entity.
    final String _sql = "SELECT * FROM terminals WHERE restaurant_guid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, restaurantGuid);
    // Returns Object because this is a Kotlin suspend function seen from Java: either the list
    // itself or a suspension marker, with the result later handed to continuation. false runs the
    // query outside a transaction.
    return CoroutinesRoom.execute(__db, false, new Callable<List<Terminal>>() {
      @Override
      public List<Terminal> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return __readTerminals(_cursor);
        } finally {
          _cursor.close();
          // Released inside call, since this query runs once; the LiveData queries reuse theirs
          // and release it in finalize instead.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<Terminal> getTerminal(final String terminalGuid) {
    final String _sql = "SELECT * FROM terminals WHERE terminalGuid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The guid is bound once; TerminalRepository passes the terminal that was selected when it
    // read the property.
    _statement.bindString(1, terminalGuid);
    return __db.getInvalidationTracker().createLiveData(new String[]{"terminals"}, false, new Callable<Terminal>() {
      @Override
      public Terminal call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Terminal> _result = __readTerminals(_cursor);
          // No terminal with that guid gives null, so selectedTerminalLiveData can emit null.
          return _result.isEmpty() ? null : _result.get(0);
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

  @Override
  public int checkIfTerminalExists(final String terminalGuid) {
    final String _sql = "SELECT COUNT(terminalGuid) FROM terminals WHERE terminalGuid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, terminalGuid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // COUNT yields one row and terminalGuid is the key, so the result is 0 or 1.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private static List<Terminal> __readTerminals(Cursor _cursor) {
    // Looked up by name, so a missing column throws rather than misreading another.
    final int _cursorIndexOfTerminalGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "terminalGuid");
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
    final int _cursorIndexOfRestaurantGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "restaurant_guid");
    final List<Terminal> _result = new ArrayList<Terminal>(_cursor.getCount());
    while(_cursor.moveToNext()) {
      _result.add(new Terminal(_cursor.getString(_cursorIndexOfTerminalGuid), _cursor.getString(_cursorIndexOfTitle), _cursor.getString(_cursorIndexOfRestaurantGuid)));
    }
    return _result;
  }

  // Empty: every terminal column is a plain string.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
