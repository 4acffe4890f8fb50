/*
 * Maps ProductCategory objects to rows of product_categories and back. Single-row writes go
 * through insert, update and delete adapters, and deleting everything goes through one reusable
 * statement; each runs in its own transaction, rolled back if it throws, while
 * updateProductCategories runs the interface's default body inside one transaction. Every read
 * turns its cursor into entities through __readProductCategories; blocking reads release their
 * query at once, while LiveData reads hand theirs to the invalidation tracker, which reruns it
 * whenever product_categories changes.
 */
package com.wellevan.aurawaiter.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.wellevan.aurawaiter.db.entities.ProductCategory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ProductCategoryDao_Impl implements ProductCategoryDao {
  private final RoomDatabase __db;

  // INSERT OR REPLACE: inserting a category whose id is already stored replaces that whole row
  // instead of failing.
  private final EntityInsertionAdapter<ProductCategory> __insertionAdapterOfProductCategory;

  private final EntityDeletionOrUpdateAdapter<ProductCategory> __deletionAdapterOfProductCategory;

  // UPDATE OR REPLACE: if the update hits a uniqueness conflict, the conflicting row is deleted
  // rather than the statement aborting, unlike the OR ABORT updates in RestaurantDao_Impl and
  // TerminalDao_Impl.
  private final EntityDeletionOrUpdateAdapter<ProductCategory> __updateAdapterOfProductCategory;

  // Compiled once and borrowed through acquire and release, so repeated delete-all calls reuse one
  // statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllProductCategories;

  public ProductCategoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProductCategory = new EntityInsertionAdapter<ProductCategory>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `product_categories` (`id`,`title`,`photo`,`restaurant_guid`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductCategory value) {
        __bindProductCategory(stmt, value);
      }
    };
    this.__deletionAdapterOfProductCategory = new EntityDeletionOrUpdateAdapter<ProductCategory>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `product_categories` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductCategory value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfProductCategory = new EntityDeletionOrUpdateAdapter<ProductCategory>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `product_categories` SET `id` = ?,`title` = ?,`photo` = ?,`restaurant_guid` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductCategory value) {
        __bindProductCategory(stmt, value);
        // Parameter 5 is the WHERE id; parameters 1 and 5 both get the entity's id, so the row is
        // found by its own key and the key never changes: a category with id 7 runs SET id = 7 …
        // WHERE id = 7.
        stmt.bindLong(5, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllProductCategories = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM product_categories";
        return _query;
      }
    };
  }

  // Fills parameters 1 to 4 in the column order shared by the insert and update queries. photo is
  // the only nullable column, so a null is bound explicitly; ProductCategory(7, "Drinks", null,
  // "r1") binds 7, "Drinks", NULL, "r1".
  private static void __bindProductCategory(SupportSQLiteStatement stmt, ProductCategory value) {
    stmt.bindLong(1, value.getId());
    stmt.bindString(2, value.getTitle());
    if (value.getPhoto() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getPhoto());
    }
    stmt.bindString(4, value.getRestaurantGuid());
  }

  @Override
  public void insertProductCategory(final ProductCategory category) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProductCategory.insert(category);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateProductCategory(final ProductCategory category) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfProductCategory.handle(category);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteProductCategory(final ProductCategory category) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfProductCategory.handle(category);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateProductCategories(final List<ProductCategory> categories) {
    // If the default body throws, setTransactionSuccessful is skipped and endTransaction rolls
    // back every write it made, so the batch is applied whole or not at all.
    __db.beginTransaction();
    try {
      ProductCategoryDao.DefaultImpls.updateProductCategories(ProductCategoryDao_Impl.this, categories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllProductCategories() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released after it ends in finally, so the shared
    // statement goes back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllProductCategories.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllProductCategories.release(_stmt);
    }
  }

  @Override
  public List<ProductCategory> getProductCategories() {
    final String _sql = "SELECT * FROM product_categories";
    // Pooled query with no bind arguments; released in finally once the cursor is read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return __readProductCategories(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<ProductCategory>> getProductCategoriesLiveData() {
    final String _sql = "SELECT * FROM product_categories";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The tracker watches only product_categories; false runs the query outside a transaction. The
    // Callable reruns on each change while the LiveData is observed, so the statement outlives one
    // run and is released only in finalize.
    return __db.getInvalidationTracker().createLiveData(new String[]{"product_categories"}, false, new Callable<List<ProductCategory>>() {
      @Override
      public List<ProductCategory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return __readProductCategories(_cursor);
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
  public LiveData<List<ProductCategory>> getProductCategoriesLiveData(final String restaurantGuid) {
    final String _sql = "SELECT * FROM product_categories WHERE restaurant_guid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The guid is bound once, so the LiveData follows that restaurant for its whole life; another
    // restaurant needs a new call.
    _statement.bindString(1, restaurantGuid);
    return __db.getInvalidationTracker().createLiveData(new String[]{"product_categories"}, false, new Callable<List<ProductCategory>>() {
      @Override
      public List<ProductCategory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return __readProductCategories(_cursor);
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
  public LiveData<ProductCategory> getProductCategoryLiveData(final int categoryId) {
    final String _sql = "SELECT * FROM product_categories WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, categoryId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"product_categories"}, false, new Callable<ProductCategory>() {
      @Override
      public ProductCategory call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<ProductCategory> _result = __readProductCategories(_cursor);
          // An absent or deleted category gives null, so observers receive null rather than an
          // error.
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
  public int checkIfProductCategoryExists(final int categoryId) {
    final String _sql = "SELECT COUNT(id) FROM product_categories WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, categoryId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // COUNT always yields one row, and id is the primary key, so the result is 0 or 1; the
      // fallback 0 only covers a cursor with no row.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private static List<ProductCategory> __readProductCategories(Cursor _cursor) {
    // Columns are found by name, so the order SELECT * returns them in does not matter; a missing
    // column throws instead of reading the wrong one.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
    final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
    final int _cursorIndexOfRestaurantGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "restaurant_guid");
    // The cursor must still sit before its first row, since the loop starts with moveToNext; an
    // empty cursor gives an empty list.
    final List<ProductCategory> _result = new ArrayList<ProductCategory>(_cursor.getCount());
    while(_cursor.moveToNext()) {
      final String _tmpPhoto = _cursor.isNull(_cursorIndexOfPhoto) ? null : _cursor.getString(_cursorIndexOfPhoto);
      _result.add(new ProductCategory(_cursor.getInt(_cursorIndexOfId), _cursor.getString(_cursorIndexOfTitle), _tmpPhoto, _cursor.getString(_cursorIndexOfRestaurantGuid)));
    }
    return _result;
  }

  // Read by AppDatabase_Impl.getRequiredTypeConverters; no converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
