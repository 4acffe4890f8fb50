/*
 * Stores, changes and reads rows of the products table in a RoomDatabase, mapping each row to and
 * from a Product. The constructor builds one reusable statement object per write:
 * insert-or-replace, delete by id, update by id, and delete everything. Each write method runs its
 * statement inside its own transaction on the shared database. Reads come in three forms: LiveData
 * that re-runs its query whenever the products table changes, blocking methods that return a list
 * or a count, and suspend-style methods run through CoroutinesRoom. Every row-reading path finds
 * column indexes by name and builds a Product the same way.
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

import com.wellevan.aurawaiter.db.entities.Product;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class ProductDao_Impl implements ProductDao {
    /**
     * Shared by every method and by the anonymous adapters and callables, which reach it through
     * ProductDao_Impl.this.
     */
    private final RoomDatabase __db;
    /**
     * Deletes by id only, so the other fields of the Product passed in do not affect which row is
     * removed.
     */
    private final EntityDeletionOrUpdateAdapter<Product> __deletionAdapterOfProduct;
    /**
     * Used by insertProduct; the SQL it holds replaces any conflicting row instead of failing.
     */
    private final EntityInsertionAdapter<Product> __insertionAdapterOfProduct;
    /**
     * Parameterless statement that is acquired and released around each deleteAllProducts call so
     * it can be reused.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllProducts;
    /**
     * Holds the UPDATE statement; it has the same adapter type as the deletion adapter but
     * different SQL and ten bound parameters.
     */
    private final EntityDeletionOrUpdateAdapter<Product> __updateAdapterOfProduct;

    public ProductDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfProduct = new EntityInsertionAdapter<Product>(__db) {
            @Override
            public String createQuery() {
                // With OR REPLACE, an insert that breaks a uniqueness or primary-key constraint
                // deletes the old row and writes this one. So calling insertProduct twice with the
                // same id leaves one row holding the second call's values.
                return "INSERT OR REPLACE INTO `products` (`id`,`product_guid`,`category_id`,`title`,`price`,`color`,`weighted`,`deleted`,`restaurant_guid`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Product value) {
                // Placeholders are numbered from 1 in column order. Nullable strings must go
                // through bindNull, and booleans are stored as 1 or 0, which the readers turn back
                // into booleans with != 0.
                stmt.bindLong(1, value.getId());
                if (value.getProductGuid() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getProductGuid());
                }
                stmt.bindLong(3, value.getCategoryId());
                if (value.getTitle() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getTitle());
                }
                stmt.bindDouble(5, value.getPrice());
                stmt.bindLong(6, value.getColor());
                stmt.bindLong(7, value.getWeighted() ? 1L : 0L);
                stmt.bindLong(8, value.getDeleted() ? 1L : 0L);
                if (value.getRestaurantGuid() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getRestaurantGuid());
                }
            }
        };
        // handle() binds the Product's id and runs the DELETE; a Product whose id matches no row
        // removes nothing and raises no error.
        this.__deletionAdapterOfProduct = new EntityDeletionOrUpdateAdapter<Product>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `products` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Product value) {
                stmt.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfProduct = new EntityDeletionOrUpdateAdapter<Product>(__db) {
            @Override
            public String createQuery() {
                // The WHERE id comes from the same Product as the SET values, so the id column is
                // rewritten with its current value. A Product whose id is not in the table changes
                // no rows. OR ABORT makes a constraint violation fail this statement.
                return "UPDATE OR ABORT `products` SET `id` = ?,`product_guid` = ?,`category_id` = ?,`title` = ?,`price` = ?,`color` = ?,`weighted` = ?,`deleted` = ?,`restaurant_guid` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Product value) {
                stmt.bindLong(1, value.getId());
                if (value.getProductGuid() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getProductGuid());
                }
                stmt.bindLong(3, value.getCategoryId());
                if (value.getTitle() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getTitle());
                }
                stmt.bindDouble(5, value.getPrice());
                stmt.bindLong(6, value.getColor());
                stmt.bindLong(7, value.getWeighted() ? 1L : 0L);
                stmt.bindLong(8, value.getDeleted() ? 1L : 0L);
                if (value.getRestaurantGuid() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getRestaurantGuid());
                }
                // Parameter 10 feeds the WHERE clause. If it were left unbound, SQLite would treat
                // it as NULL and no row would match.
                stmt.bindLong(10, value.getId());
            }
        };
        // Deletes every row, whatever its restaurant_guid or deleted flag.
        this.__preparedStmtOfDeleteAllProducts = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "delete from products";
            }
        };
    }

    @Override
    public void insertProduct(Product product) {
        // Room's guard that throws if this blocking call is made while a coroutine-based
        // transaction is active.
        this.__db.assertNotSuspendingTransaction();
        // Wrapping the single insert in a transaction means it is committed only when
        // setTransactionSuccessful runs. If insert throws, endTransaction in finally rolls it
        // back.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfProduct.insert(product);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteProduct(Product product) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handle() binds this Product and runs the DELETE inside the transaction opened above.
            this.__deletionAdapterOfProduct.handle(product);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void updateProduct(Product product) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Runs the UPDATE ... WHERE id = ? built in the constructor. No row is added when the
            // id is missing, unlike insertProduct.
            this.__updateAdapterOfProduct.handle(product);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void updateProducts(List<Product> products) {
        // Whatever the interface's default updateProducts does runs inside this one transaction.
        // All of its changes therefore commit together, or none do if it throws.
        this.__db.beginTransaction();
        try {
            ProductDao.DefaultImpls.updateProducts(this, products);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteAllProducts() {
        this.__db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction begins and released in finally after it
        // ends, so it is returned even when the delete throws.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAllProducts.acquire();
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAllProducts.release(_stmt);
        }
    }

    @Override
    public LiveData<List<Product>> getProductsLiveData() {
        // Acquired once and reused on every re-run of the callable below, so it is not released
        // after each query.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from products", 0);
        // The products table name tells the invalidation tracker when to re-run the query. Any
        // write through this class, including deleteAllProducts, pushes a fresh list to active
        // observers. The false argument means the query is not wrapped in a transaction.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"products"}, false, new Callable<List<Product>>() {
            @Override
            public List<Product> call() throws Exception {
                // The false flag returns the live cursor instead of a copied one, and null means
                // no cancellation signal; the cursor is closed in finally.
                Cursor _cursor = DBUtil.query(ProductDao_Impl.this.__db, _statement, false, null);
                try {
                    // Indexes are looked up by name, so the mapping survives a change in the order
                    // of the table's columns but throws if a column is missing.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfProductGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "product_guid");
                    int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
                    int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
                    int _cursorIndexOfWeighted = CursorUtil.getColumnIndexOrThrow(_cursor, "weighted");
                    int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
                    int _cursorIndexOfRestaurantGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "restaurant_guid");
                    // Sized from the row count; with no rows the list is empty, never null.
                    List<Product> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // Constructor arguments follow the column order of the table. weighted and
                        // deleted are rebuilt from their stored 1 or 0 values, and color is read
                        // back as a long.
                        Product _item = new Product(_cursor.getInt(_cursorIndexOfId), _cursor.getString(_cursorIndexOfProductGuid), _cursor.getInt(_cursorIndexOfCategoryId), _cursor.getString(_cursorIndexOfTitle), _cursor.getDouble(_cursorIndexOfPrice), _cursor.getLong(_cursorIndexOfColor), _cursor.getInt(_cursorIndexOfWeighted) != 0, _cursor.getInt(_cursorIndexOfDeleted) != 0, _cursor.getString(_cursorIndexOfRestaurantGuid));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The shared statement can only be released once this callable is no longer reachable,
            // because the LiveData may re-run it at any time before then.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<List<Product>> getProductsLiveData(String restaurantGuid) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from products where restaurant_guid = ?", 1);
        // A null guid binds NULL. In SQL, restaurant_guid = NULL is never true, so the list stays
        // empty even for rows whose guid is null.
        if (restaurantGuid == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, restaurantGuid);
        }
        // The query re-runs on any change to the products table, even when only rows of another
        // restaurant changed. Observers then receive an equal list again.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"products"}, false, new Callable<List<Product>>() {
            @Override
            public List<Product> call() throws Exception {
                Cursor _cursor = DBUtil.query(ProductDao_Impl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfProductGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "product_guid");
                    int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
                    int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
                    int _cursorIndexOfWeighted = CursorUtil.getColumnIndexOrThrow(_cursor, "weighted");
                    int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
                    int _cursorIndexOfRestaurantGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "restaurant_guid");
                    List<Product> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        Product _item = new Product(_cursor.getInt(_cursorIndexOfId), _cursor.getString(_cursorIndexOfProductGuid), _cursor.getInt(_cursorIndexOfCategoryId), _cursor.getString(_cursorIndexOfTitle), _cursor.getDouble(_cursorIndexOfPrice), _cursor.getLong(_cursorIndexOfColor), _cursor.getInt(_cursorIndexOfWeighted) != 0, _cursor.getInt(_cursorIndexOfDeleted) != 0, _cursor.getString(_cursorIndexOfRestaurantGuid));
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

    @Override
    public List<Product> getProducts() {
        // Runs on the calling thread and returns after the full scan. The statement is released in
        // finally because nothing outlives this call.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from products", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfProductGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "product_guid");
            int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
            int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
            int _cursorIndexOfWeighted = CursorUtil.getColumnIndexOrThrow(_cursor, "weighted");
            int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            int _cursorIndexOfRestaurantGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "restaurant_guid");
            List<Product> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                Product _item = new Product(_cursor.getInt(_cursorIndexOfId), _cursor.getString(_cursorIndexOfProductGuid), _cursor.getInt(_cursorIndexOfCategoryId), _cursor.getString(_cursorIndexOfTitle), _cursor.getDouble(_cursorIndexOfPrice), _cursor.getLong(_cursorIndexOfColor), _cursor.getInt(_cursorIndexOfWeighted) != 0, _cursor.getInt(_cursorIndexOfDeleted) != 0, _cursor.getString(_cursorIndexOfRestaurantGuid));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Object getProduct(final int id, Continuation<? super Product> continuation) {
        // LIMIT 1 stops after the first matching row.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from products where id = ? limit 1", 1);
        _statement.bindLong(1, id);
        // The Object return and Continuation parameter are the Java form of a Kotlin suspend
        // function. The Product, or null, comes back through the continuation after the callable
        // runs on Room's query executor.
        return CoroutinesRoom.execute(this.__db, false, new Callable<Product>() {
            @Override
            public Product call() throws Exception {
                Product _result;
                Cursor _cursor = DBUtil.query(ProductDao_Impl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfProductGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "product_guid");
                    int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
                    int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
                    int _cursorIndexOfWeighted = CursorUtil.getColumnIndexOrThrow(_cursor, "weighted");
                    int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
                    int _cursorIndexOfRestaurantGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "restaurant_guid");
                    // If there is no row with this id, moveToFirst is false and the result is null
                    // instead of an exception.
                    if (_cursor.moveToFirst()) {
                        _result = new Product(_cursor.getInt(_cursorIndexOfId), _cursor.getString(_cursorIndexOfProductGuid), _cursor.getInt(_cursorIndexOfCategoryId), _cursor.getString(_cursorIndexOfTitle), _cursor.getDouble(_cursorIndexOfPrice), _cursor.getLong(_cursorIndexOfColor), _cursor.getInt(_cursorIndexOfWeighted) != 0, _cursor.getInt(_cursorIndexOfDeleted) != 0, _cursor.getString(_cursorIndexOfRestaurantGuid));
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // Released here, after one run, because unlike the LiveData callables this one
                    // runs only once.
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public int checkIfProductExists(int id) {
        // Returns a count rather than a boolean: 0 means absent and 1 means one row has that id.
        // The caller decides how to treat values above zero.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select count(*) from products where id = ?", 1);
        _statement.bindLong(1, id);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // COUNT(*) always yields exactly one row, so the 0 fallback is reached only if the
            // cursor is empty.
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Object getProductsInCategory(final int categoryId, Continuation<? super List<Product>> continuation) {
        // Matches category_id exactly; a category with no products gives an empty list through the
        // continuation.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from products where category_id = ?", 1);
        _statement.bindLong(1, categoryId);
        return CoroutinesRoom.execute(this.__db, false, new Callable<List<Product>>() {
            @Override
            public List<Product> call() throws Exception {
                Cursor _cursor = DBUtil.query(ProductDao_Impl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfProductGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "product_guid");
                    int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
                    int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
                    int _cursorIndexOfWeighted = CursorUtil.getColumnIndexOrThrow(_cursor, "weighted");
                    int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
                    int _cursorIndexOfRestaurantGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "restaurant_guid");
                    List<Product> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        Product _item = new Product(_cursor.getInt(_cursorIndexOfId), _cursor.getString(_cursorIndexOfProductGuid), _cursor.getInt(_cursorIndexOfCategoryId), _cursor.getString(_cursorIndexOfTitle), _cursor.getDouble(_cursorIndexOfPrice), _cursor.getLong(_cursorIndexOfColor), _cursor.getInt(_cursorIndexOfWeighted) != 0, _cursor.getInt(_cursorIndexOfDeleted) != 0, _cursor.getString(_cursorIndexOfRestaurantGuid));
                        _result.add(_item);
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
    public Object getProductsByTitle(final String title, Continuation<? super List<Product>> continuation) {
        // Wrapping the argument in % makes this a substring match that SQLite's LIKE compares
        // case-insensitively for ASCII letters: "tea" finds "Green Tea". A % or _ inside the
        // argument still acts as a wildcard.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from products where title like '%'||?||'%'", 1);
        // A null title makes the concatenated pattern NULL, so LIKE matches nothing and the result
        // is an empty list.
        if (title == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, title);
        }
        return CoroutinesRoom.execute(this.__db, false, new Callable<List<Product>>() {
            @Override
            public List<Product> call() throws Exception {
                Cursor _cursor = DBUtil.query(ProductDao_Impl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfProductGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "product_guid");
                    int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
                    int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
                    int _cursorIndexOfWeighted = CursorUtil.getColumnIndexOrThrow(_cursor, "weighted");
                    int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
                    int _cursorIndexOfRestaurantGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "restaurant_guid");
                    List<Product> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // Each matching row is mapped the same way as in the other list queries,
                        // and rows come back in no defined order since the query has no ORDER BY.
                        Product _item = new Product(_cursor.getInt(_cursorIndexOfId), _cursor.getString(_cursorIndexOfProductGuid), _cursor.getInt(_cursorIndexOfCategoryId), _cursor.getString(_cursorIndexOfTitle), _cursor.getDouble(_cursorIndexOfPrice), _cursor.getLong(_cursorIndexOfColor), _cursor.getInt(_cursorIndexOfWeighted) != 0, _cursor.getInt(_cursorIndexOfDeleted) != 0, _cursor.getString(_cursorIndexOfRestaurantGuid));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }
}
