/*
 * Maps Restaurant objects to rows of restaurants and back, laid out like ProductCategoryDao_Impl:
 * adapters for single-row insert, update and delete, each in its own transaction, a bulk update
 * that runs the interface's default body in one transaction, blocking reads, and LiveData reads
 * watched on restaurants. It has no delete-all statement. The productsLocked flag is stored as an
 * INTEGER and turned back into a boolean on read.
 */
package com.wellevan.aurawaiter.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.wellevan.aurawaiter.db.entities.Restaurant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RestaurantDao_Impl implements RestaurantDao {
  private final RoomDatabase __db;

  // INSERT OR REPLACE: a restaurant with an already stored restaurantGuid replaces the existing
  // row.
  private final EntityInsertionAdapter<Restaurant> __insertionAdapterOfRestaurant;

  private final EntityDeletionOrUpdateAdapter<Restaurant> __deletionAdapterOfRestaurant;

  // UPDATE OR ABORT: a constraint conflict aborts the statement; updating a guid that is not
  // stored changes no row.
  private final EntityDeletionOrUpdateAdapter<Restaurant> __updateAdapterOfRestaurant;

  public RestaurantDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRestaurant = new EntityInsertionAdapter<Restaurant>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `restaurants` (`restaurantGuid`,`title`,`logo`,`pin`,`products_locked`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Restaurant value) {
        __bindRestaurant(stmt, value);
      }
    };
    this.__deletionAdapterOfRestaurant = new EntityDeletionOrUpdateAdapter<Restaurant>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `restaurants` WHERE `restaurantGuid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Restaurant value) {
        stmt.bindString(1, value.getRestaurantGuid());
      }
    };
    this.__updateAdapterOfRestaurant = new EntityDeletionOrUpdateAdapter<Restaurant>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `restaurants` SET `restaurantGuid` = ?,`title` = ?,`logo` = ?,`pin` = ?,`products_locked` = ? WHERE `restaurantGuid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Restaurant value) {
        __bindRestaurant(stmt, value);
        // Parameter 6 is the WHERE key, bound to the same guid as parameter 1, so the key itself
        // is never changed.
        stmt.bindString(6, value.getRestaurantGuid());
      }
    };
  }

  // Fills parameters 1 to 5 for both insert and update. logo is the only nullable column and gets
  // an explicit NULL; productsLocked becomes 1 or 0, so a locked restaurant titled "Cafe" binds
  // "Cafe" at 2 and 1 at 5.
  private static void __bindRestaurant(SupportSQLiteStatement stmt, Restaurant value) {
    stmt.bindString(1, value.getRestaurantGuid());
    stmt.bindString(2, value.getTitle());
    if (value.getLogo() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getLogo());
    }
    stmt.bindString(4, value.getPin());
    stmt.bindLong(5, value.getProductsLocked() ? 1 : 0);
  }

  @Override
  public void insertRestaurant(final Restaurant restaurant) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRestaurant.insert(restaurant);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateRestaurant(final Restaurant restaurant) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRestaurant.handle(restaurant);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteRestaurant(final Restaurant restaurant) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfRestaurant.handle(restaurant);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateRestaurants(final List<Restaurant> restaurants) {
    // No assertNotSuspendingTransaction here, unlike the single writes; if the default body
    // throws, nothing it wrote is committed.
    __db.beginTransaction();
    try {
      RestaurantDao.DefaultImpls.updateRestaurants(RestaurantDao_Impl.this, restaurants);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Restaurant> getRestaurants() {
    final String _sql = "SELECT * FROM restaurants";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Blocking read; the cursor and pooled statement are both released in finally, even if reading
    // a row throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return __readRestaurants(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Restaurant>> getRestaurantsLiveData() {
    final String _sql = "SELECT * FROM restaurants";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Reruns on every change to restaurants while observed; the pooled statement is reused across
    // runs and released in finalize.
    return __db.getInvalidationTracker().createLiveData(new String[]{"restaurants"}, false, new Callable<List<Restaurant>>() {
      @Override
      public List<Restaurant> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return __readRestaurants(_cursor);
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
  public LiveData<Restaurant> getRestaurant(final String restaurantGuid) {
    final String _sql = "SELECT * FROM restaurants WHERE restaurantGuid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // restaurantGuid is bound once, so this LiveData keeps following the same restaurant.
    _statement.bindString(1, restaurantGuid);
    return __db.getInvalidationTracker().createLiveData(new String[]{"restaurants"}, false, new Callable<Restaurant>() {
      @Override
      public Restaurant call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Restaurant> _result = __readRestaurants(_cursor);
          // Gives null when no restaurant has that guid, including after it is deleted.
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
  public int checkIfRestaurantStored(final String restaurantGuid) {
    final String _sql = "SELECT COUNT(restaurantGuid) FROM restaurants WHERE restaurantGuid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, restaurantGuid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // COUNT yields one row and restaurantGuid is the key, so the result is 0 or 1.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private static List<Restaurant> __readRestaurants(Cursor _cursor) {
    // Columns are looked up by name, so the column order of SELECT * does not matter.
    final int _cursorIndexOfRestaurantGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "restaurantGuid");
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
    final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
    final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
    final int _cursorIndexOfProductsLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "products_locked");
    final List<Restaurant> _result = new ArrayList<Restaurant>(_cursor.getCount());
    while(_cursor.moveToNext()) {
      final String _tmpLogo = _cursor.isNull(_cursorIndexOfLogo) ? null : _cursor.getString(_cursorIndexOfLogo);
      // Any nonzero products_locked reads as true: 1 and 2 both give true, only 0 gives false.
      _result.add(new Restaurant(_cursor.getString(_cursorIndexOfRestaurantGuid), _cursor.getString(_cursorIndexOfTitle), _tmpLogo, _cursor.getString(_cursorIndexOfPin), _cursor.getInt(_cursorIndexOfProductsLocked) != 0));
    }
    return _result;
  }

  // Empty: restaurant columns need no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
