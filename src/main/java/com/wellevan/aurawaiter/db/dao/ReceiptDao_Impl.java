/*
 * Maps receipts and their product lines between Room's SQLite tables (receipts, receipt_products,
 * products, restaurant_tables) and entity objects. Writes go through the insertion, deletion and
 * update adapters and the shared delete statements built once in the constructor, each wrapped in
 * a transaction. Multi-step operations hand control to the ReceiptDao interface's default bodies
 * inside a Room transaction. Reads bind a pooled query and walk the cursor once to collect receipt
 * and table keys. They then rewind, load lines, their products and tables with IN queries split
 * into batches, and walk again to assemble ReceiptWithProducts objects, returned as plain values,
 * suspend results or LiveData that recomputes when the listed tables change.
 */
package com.wellevan.aurawaiter.db.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.wellevan.aurawaiter.db.entities.InternalReceiptProduct;
import com.wellevan.aurawaiter.db.entities.Product;
import com.wellevan.aurawaiter.db.entities.Receipt;
import com.wellevan.aurawaiter.db.entities.ReceiptProduct;
import com.wellevan.aurawaiter.db.entities.ReceiptRequestProductWithData;
import com.wellevan.aurawaiter.db.entities.ReceiptWithProducts;
import com.wellevan.aurawaiter.db.entities.RestaurantTable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ReceiptDao_Impl implements ReceiptDao {
  // The one database that every adapter, shared statement and query in this class runs against.
  // Transactions begun here on a thread that already holds a transaction nest inside it, so an
  // outer rollback also discards their writes.
  private final RoomDatabase __db;

  // Writes a whole Receipt with INSERT OR REPLACE. Inserting a receipt whose key collides with a
  // stored row replaces that row instead of failing.
  private final EntityInsertionAdapter<Receipt> __insertionAdapterOfReceipt;

  // Replace-on-conflict insert for product lines, binding receipt guid, product id and quantity.
  private final EntityInsertionAdapter<InternalReceiptProduct> __insertionAdapterOfInternalReceiptProduct;

  // Deletes by receiptGuid alone; every other field of the Receipt passed in is ignored.
  private final EntityDeletionOrUpdateAdapter<Receipt> __deletionAdapterOfReceipt;

  // Deletes one line matched by receipt_guid and product_id together; the quantity on the object
  // plays no part.
  private final EntityDeletionOrUpdateAdapter<InternalReceiptProduct> __deletionAdapterOfInternalReceiptProduct;

  // Rewrites all eleven columns of the receipt row whose receiptGuid equals the object's own guid.
  private final EntityDeletionOrUpdateAdapter<Receipt> __updateAdapterOfReceipt;

  // Rewrites the line matched by the object's receipt_guid and product_id.
  private final EntityDeletionOrUpdateAdapter<InternalReceiptProduct> __updateAdapterOfInternalReceiptProduct;

  // Reusable statement that removes all lines of one receipt; the guid is bound on each call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteProductsInReceiptRequest;

  // Reusable statement that empties receipts; it does not touch receipt_products.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllReceiptRequests;

  // Reusable statement that empties receipt_products.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllReceiptRequestProducts;

  // Builds every adapter and shared statement against the given database. Each one supplies its
  // SQL through createQuery, and the entity adapters map getters onto the numbered placeholders
  // through bind, so the column list and the bind indexes must change together.
  public ReceiptDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReceipt = new EntityInsertionAdapter<Receipt>(__db) {
      @Override
      public String createQuery() {
        // Placeholder n takes the n-th listed column. With eleven columns, placeholder 1 is
        // receiptGuid and placeholder 11 is restaurant_guid, which is the order bind below
        // follows.
        return "INSERT OR REPLACE INTO `receipts` (`receiptGuid`,`id`,`waiter_guid`,`terminal_guid`,`open_time`,`edit_time`,`synced`,`closed`,`on_server`,`table_guid`,`restaurant_guid`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Receipt value) {
        // Each nullable String is tested first and bound as SQL NULL when absent, because
        // Android's SQLite program rejects a null passed to bindString.
        if (value.getReceiptGuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getReceiptGuid());
        }
        // getId returns a boxed Integer. Unboxing a null inside bindLong would throw
        // NullPointerException, so a missing id is stored as NULL instead.
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getId());
        }
        if (value.getWaiterGuid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getWaiterGuid());
        }
        if (value.getTerminalGuid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTerminalGuid());
        }
        // Open and edit times are primitive longs, so they are always bound as numbers and never
        // as NULL.
        stmt.bindLong(5, value.getOpenTime());
        stmt.bindLong(6, value.getEditTime());
        // Booleans are stored as integers, true as 1 and false as 0. The readers below map any
        // non-zero value back to true, so a stored 2 also reads as true.
        final int _tmp = value.getSynced() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        final int _tmp_1 = value.getClosed() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        final int _tmp_2 = value.getOnServer() ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        if (value.getTableGuid() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTableGuid());
        }
        if (value.getRestaurantGuid() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRestaurantGuid());
        }
      }
    };
    this.__insertionAdapterOfInternalReceiptProduct = new EntityInsertionAdapter<InternalReceiptProduct>(__db) {
      @Override
      public String createQuery() {
        // Three placeholders in the order receipt_guid, product_id, quantity.
        return "INSERT OR REPLACE INTO `receipt_products` (`receipt_guid`,`product_id`,`quantity`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InternalReceiptProduct value) {
        if (value.getReceiptGuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getReceiptGuid());
        }
        // Product id is a primitive int and quantity a double, so both always bind. Quantity keeps
        // fractions, so 0.35 is stored as 0.35 and not rounded.
        stmt.bindLong(2, value.getProductId());
        stmt.bindDouble(3, value.getQuantity());
      }
    };
    this.__deletionAdapterOfReceipt = new EntityDeletionOrUpdateAdapter<Receipt>(__db) {
      @Override
      public String createQuery() {
        // Only the key is bound. A guid with no stored row deletes nothing and does not throw.
        return "DELETE FROM `receipts` WHERE `receiptGuid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Receipt value) {
        if (value.getReceiptGuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getReceiptGuid());
        }
      }
    };
    this.__deletionAdapterOfInternalReceiptProduct = new EntityDeletionOrUpdateAdapter<InternalReceiptProduct>(__db) {
      @Override
      public String createQuery() {
        // Both parts of the key are bound, so a line is removed only when guid and product id
        // match together. Deleting guid A with product 7 leaves the row for guid A with product 8
        // in place.
        return "DELETE FROM `receipt_products` WHERE `receipt_guid` = ? AND `product_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InternalReceiptProduct value) {
        if (value.getReceiptGuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getReceiptGuid());
        }
        stmt.bindLong(2, value.getProductId());
      }
    };
    this.__updateAdapterOfReceipt = new EntityDeletionOrUpdateAdapter<Receipt>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT makes a constraint violation abort the statement, and handle then
        // throws. The SET list includes receiptGuid, but the WHERE clause uses the same guid
        // value, so this update cannot move a row to another guid.
        return "UPDATE OR ABORT `receipts` SET `receiptGuid` = ?,`id` = ?,`waiter_guid` = ?,`terminal_guid` = ?,`open_time` = ?,`edit_time` = ?,`synced` = ?,`closed` = ?,`on_server` = ?,`table_guid` = ?,`restaurant_guid` = ? WHERE `receiptGuid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Receipt value) {
        if (value.getReceiptGuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getReceiptGuid());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getId());
        }
        if (value.getWaiterGuid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getWaiterGuid());
        }
        if (value.getTerminalGuid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTerminalGuid());
        }
        stmt.bindLong(5, value.getOpenTime());
        stmt.bindLong(6, value.getEditTime());
        final int _tmp = value.getSynced() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        final int _tmp_1 = value.getClosed() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        final int _tmp_2 = value.getOnServer() ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        if (value.getTableGuid() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTableGuid());
        }
        if (value.getRestaurantGuid() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRestaurantGuid());
        }
        // Placeholder 12 feeds the WHERE clause with the object's guid, the same value bound at
        // placeholder 1. A receipt with no stored row updates zero rows without error.
        if (value.getReceiptGuid() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getReceiptGuid());
        }
      }
    };
    this.__updateAdapterOfInternalReceiptProduct = new EntityDeletionOrUpdateAdapter<InternalReceiptProduct>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 4 and 5 repeat the guid and product id for the WHERE clause. The key
        // columns are therefore rewritten with their own values, and in effect only quantity
        // changes.
        return "UPDATE OR ABORT `receipt_products` SET `receipt_guid` = ?,`product_id` = ?,`quantity` = ? WHERE `receipt_guid` = ? AND `product_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InternalReceiptProduct value) {
        if (value.getReceiptGuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getReceiptGuid());
        }
        stmt.bindLong(2, value.getProductId());
        stmt.bindDouble(3, value.getQuantity());
        if (value.getReceiptGuid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getReceiptGuid());
        }
        stmt.bindLong(5, value.getProductId());
      }
    };
    this.__preparedStmtOfDeleteProductsInReceiptRequest = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The only parameterised shared statement. The caller binds the guid after acquire and
        // before it executes.
        final String _query = "delete from receipt_products where receipt_guid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllReceiptRequests = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every receipt row goes. Lines in receipt_products are left to
        // deleteAllReceiptRequestProducts.
        final String _query = "delete from receipts";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllReceiptRequestProducts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from receipt_products";
        return _query;
      }
    };
  }

  // Inserts or replaces one receipt in its own transaction. If the insert throws,
  // setTransactionSuccessful is skipped and endTransaction rolls the write back.
  @Override
  public void insertReceiptRequest(final Receipt request) {
    // The check comes before beginTransaction, so a blocking call made from inside a suspending
    // Room transaction fails before any database work starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfReceipt.insert(request);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts all given lines in one transaction: either every line is stored or, if one insert
  // throws, none are. An empty array opens and commits a transaction that writes nothing.
  @Override
  public void insertReceiptProducts(final InternalReceiptProduct... products) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfInternalReceiptProduct.insert(products);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes one receipt by guid inside a transaction. Its lines in receipt_products are not
  // removed by this statement.
  @Override
  public void deleteReceiptRequest(final Receipt request) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfReceipt.handle(request);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes one line by its receipt guid and product id inside a transaction. A line that does not
  // exist deletes zero rows and no error is raised.
  @Override
  public void deleteReceiptProduct(final InternalReceiptProduct product) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfInternalReceiptProduct.handle(product);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Suspending update of one receipt. Passing true asks Room to run the callable on its
  // transaction executor, and the callable still opens its own transaction, so the row changes
  // only when handle returns normally. The Object returned to Java callers is either the
  // suspension marker or Unit, as for any Kotlin suspend function.
  @Override
  public Object updateReceiptRequest(final Receipt request,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfReceipt.handle(request);
          __db.setTransactionSuccessful();
          // Unit.INSTANCE is the value the continuation resumes with once the transaction ends.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Blocking update of one line in its own transaction. The row count from handle is discarded, so
  // callers cannot tell a missing line from an updated one.
  @Override
  public void updateReceiptProduct(final InternalReceiptProduct product) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfInternalReceiptProduct.handle(product);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the interface's default body inside withTransaction, so every DAO call that body makes
  // commits together, or rolls back together if it throws. The lambda passes __cont, the
  // continuation Room supplies inside the transaction, rather than the caller's p1.
  @Override
  public Object forceUpdateReceiptRequests(final List<ReceiptWithProducts> requests,
      Continuation<? super Unit> p1) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> ReceiptDao.DefaultImpls.forceUpdateReceiptRequests(ReceiptDao_Impl.this, requests, __cont), p1);
  }

  // Same wrapping as forceUpdateReceiptRequests: the default sync body and all the reads and
  // writes it makes share one suspending transaction.
  @Override
  public Object syncReceiptRequests(final List<ReceiptWithProducts> requests,
      Continuation<? super Unit> p1) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> ReceiptDao.DefaultImpls.syncReceiptRequests(ReceiptDao_Impl.this, requests, __cont), p1);
  }

  // Blocking variant of the same pattern. The default body runs between beginTransaction and
  // endTransaction on the calling thread, and success is marked only after it returns, so an
  // exception in any step rolls all of them back. Unlike most blocking methods here, it makes no
  // check against running inside a suspending transaction.
  @Override
  public void deleteClosedRequests(final List<ReceiptWithProducts> requests) {
    __db.beginTransaction();
    try {
      ReceiptDao.DefaultImpls.deleteClosedRequests(ReceiptDao_Impl.this, requests);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Marks a receipt through the default body inside one suspending transaction; this class only
  // supplies the transaction boundary.
  @Override
  public Object setReceiptRequestSynced(final Receipt request, Continuation<? super Unit> p1) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> ReceiptDao.DefaultImpls.setReceiptRequestSynced(ReceiptDao_Impl.this, request, __cont), p1);
  }

  // Guid and product id pass unchanged into the default body. Whether adding creates a line or
  // raises an existing quantity is decided there, and all its steps share one transaction.
  @Override
  public Object addReceiptProduct(final String receiptGuid, final int productId,
      Continuation<? super Unit> p2) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> ReceiptDao.DefaultImpls.addReceiptProduct(ReceiptDao_Impl.this, receiptGuid, productId, __cont), p2);
  }

  // Assigns a table guid to a receipt through the default body in one suspending transaction.
  @Override
  public Object setTableGuid(final String receiptGuid, final String tableGuid,
      Continuation<? super Unit> p1) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> ReceiptDao.DefaultImpls.setTableGuid(ReceiptDao_Impl.this, receiptGuid, tableGuid, __cont), p1);
  }

  // Removal logic lives in the default body; wrapping it means a lookup and the following delete
  // or update inside it cannot be split by another writer's transaction.
  @Override
  public Object removeReceiptProduct(final String receiptGuid, final int productId,
      Continuation<? super Unit> p2) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> ReceiptDao.DefaultImpls.removeReceiptProduct(ReceiptDao_Impl.this, receiptGuid, productId, __cont), p2);
  }

  // Passes the quantity through as a double, so a weighted line such as 1.25 reaches the default
  // body without rounding, inside one suspending transaction.
  @Override
  public Object setWeightedProductQuantity(final String receiptGuid, final int productId,
      final double quantity, Continuation<? super Unit> p3) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> ReceiptDao.DefaultImpls.setWeightedProductQuantity(ReceiptDao_Impl.this, receiptGuid, productId, quantity, __cont), p3);
  }

  // Blocking transaction around the default body that replaces a receipt's lines. If it throws
  // midway, for example after deleting but before inserting, endTransaction rolls back both steps.
  @Override
  public void setReceiptRequestProducts(final String receiptGuid,
      final List<InternalReceiptProduct> products) {
    __db.beginTransaction();
    try {
      ReceiptDao.DefaultImpls.setReceiptRequestProducts(ReceiptDao_Impl.this, receiptGuid, products);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes every line of one receipt. A null guid binds NULL, and since receipt_guid = NULL is
  // never true in SQL, nothing is deleted.
  @Override
  public void deleteProductsInReceiptRequest(final String receiptGuid) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement; release in the finally block returns it for
    // reuse even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProductsInReceiptRequest.acquire();
    int _argIndex = 1;
    if (receiptGuid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, receiptGuid);
    }
    // Binding happens before the transaction begins. Only executeUpdateDelete runs inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction so the statement is never handed to another caller while
      // this transaction is still open.
      __preparedStmtOfDeleteProductsInReceiptRequest.release(_stmt);
    }
  }

  // Empties receipts in one transaction using the shared statement, which carries no parameters
  // and so is executed without binding.
  @Override
  public void deleteAllReceiptRequests() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllReceiptRequests.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllReceiptRequests.release(_stmt);
    }
  }

  // Empties receipt_products the same way. Calling this and deleteAllReceiptRequests in sequence
  // is two separate transactions unless the caller wraps them.
  @Override
  public void deleteAllReceiptRequestProducts() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllReceiptRequestProducts.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllReceiptRequestProducts.release(_stmt);
    }
  }

  // Returns LiveData whose value is recomputed while observed whenever one of the listed tables
  // changes. The query object is bound once here and reused for every recomputation.
  @Override
  public LiveData<List<ReceiptWithProducts>> getReceiptRequestsLiveData(final String terminalGuid) {
    // This selects open receipts for the terminal that either have at least one product line or
    // have on_server set. Closed receipts never appear. The subquery counts only the lines whose
    // receipt_guid is this receipt's.
    final String _sql = "\n            select * from receipts \n                where terminal_guid = ? \n                and (\n                    (closed = 0 \n                    and \n                    (select count(*) from receipt_products \n                        where receipt_guid = receipts.receiptGuid) > 0)\n                        or (closed = 0 and on_server = 1)\n                )";
    // One placeholder for the terminal guid. A null guid binds NULL, which matches no row, so the
    // list stays empty.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (terminalGuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, terminalGuid);
    }
    // The list names the three relation tables as well as receipts, because a changed product or
    // table row alters the assembled result even when no receipt row changed. The true flag asks
    // Room to run the callable in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"products","receipt_products","restaurant_tables","receipts"}, true, new Callable<List<ReceiptWithProducts>>() {
      @Override
      public List<ReceiptWithProducts> call() throws Exception {
        // Its own transaction keeps the main query and the relation queries on the same database
        // state, so a line inserted between them cannot appear for a receipt the main query
        // missed.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // Columns are looked up by name and the lookup throws if one is missing, so a renamed
            // column fails loudly here rather than reading the wrong field.
            final int _cursorIndexOfReceiptGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptGuid");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfWaiterGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "waiter_guid");
            final int _cursorIndexOfTerminalGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "terminal_guid");
            final int _cursorIndexOfOpenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "open_time");
            final int _cursorIndexOfEditTime = CursorUtil.getColumnIndexOrThrow(_cursor, "edit_time");
            final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
            final int _cursorIndexOfClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "closed");
            final int _cursorIndexOfOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "on_server");
            final int _cursorIndexOfTableGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "table_guid");
            final int _cursorIndexOfRestaurantGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "restaurant_guid");
            // Receipt guid maps to a list that the relation fetch fills in place. Table guid maps
            // to a null placeholder that the table fetch replaces.
            final ArrayMap<String, ArrayList<ReceiptProduct>> _collectionreceiptProducts = new ArrayMap<String, ArrayList<ReceiptProduct>>();
            final ArrayMap<String, RestaurantTable> _collectiontables = new ArrayMap<String, RestaurantTable>();
            // The first pass only collects keys. Every receipt gets an empty list even if it
            // receives no lines, such as one listed only because on_server is 1.
            while (_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfReceiptGuid);
              ArrayList<ReceiptProduct> _tmpReceiptProductsCollection = _collectionreceiptProducts.get(_tmpKey);
              if (_tmpReceiptProductsCollection == null) {
                _tmpReceiptProductsCollection = new ArrayList<ReceiptProduct>();
                _collectionreceiptProducts.put(_tmpKey, _tmpReceiptProductsCollection);
              }
              // Receipts without a table add no key. Several receipts on the same table produce
              // one key, so that table is fetched once.
              if (!_cursor.isNull(_cursorIndexOfTableGuid)) {
                final String _tmpKey_1 = _cursor.getString(_cursorIndexOfTableGuid);
                _collectiontables.put(_tmpKey_1, null);
              }
            }
            // Rewinds to before the first row so the second loop's first moveToNext lands on row 0
            // again.
            _cursor.moveToPosition(-1);
            // Relations are loaded between the two passes because the second pass only reads the
            // filled maps and runs no queries of its own.
            __fetchRelationshipreceiptProductsAscomWellevanAurawaiterDbEntitiesReceiptProduct(_collectionreceiptProducts);
            __fetchRelationshiprestaurantTablesAscomWellevanAurawaiterDbEntitiesRestaurantTable(_collectiontables);
            // Presized to the row count, since each cursor row yields exactly one item.
            final List<ReceiptWithProducts> _result = new ArrayList<ReceiptWithProducts>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final Receipt _tmpRequest;
              // The Receipt is null only when every column of the row is NULL. A row with just
              // some NULL columns still produces a Receipt with nulls, or zeros and false for the
              // primitive fields.
              if (!(_cursor.isNull(_cursorIndexOfReceiptGuid) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfWaiterGuid) && _cursor.isNull(_cursorIndexOfTerminalGuid) && _cursor.isNull(_cursorIndexOfOpenTime) && _cursor.isNull(_cursorIndexOfEditTime) && _cursor.isNull(_cursorIndexOfSynced) && _cursor.isNull(_cursorIndexOfClosed) && _cursor.isNull(_cursorIndexOfOnServer) && _cursor.isNull(_cursorIndexOfTableGuid) && _cursor.isNull(_cursorIndexOfRestaurantGuid))) {
                final String _tmpReceiptGuid;
                _tmpReceiptGuid = _cursor.getString(_cursorIndexOfReceiptGuid);
                final Integer _tmpId;
                // id is the only boxed column, so NULL becomes null rather than 0.
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getInt(_cursorIndexOfId);
                }
                final String _tmpWaiterGuid;
                _tmpWaiterGuid = _cursor.getString(_cursorIndexOfWaiterGuid);
                final String _tmpTerminalGuid;
                _tmpTerminalGuid = _cursor.getString(_cursorIndexOfTerminalGuid);
                final long _tmpOpenTime;
                _tmpOpenTime = _cursor.getLong(_cursorIndexOfOpenTime);
                final long _tmpEditTime;
                _tmpEditTime = _cursor.getLong(_cursorIndexOfEditTime);
                final boolean _tmpSynced;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfSynced);
                _tmpSynced = _tmp != 0;
                final boolean _tmpClosed;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfClosed);
                _tmpClosed = _tmp_1 != 0;
                final boolean _tmpOnServer;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfOnServer);
                _tmpOnServer = _tmp_2 != 0;
                final String _tmpTableGuid;
                _tmpTableGuid = _cursor.getString(_cursorIndexOfTableGuid);
                final String _tmpRestaurantGuid;
                _tmpRestaurantGuid = _cursor.getString(_cursorIndexOfRestaurantGuid);
                _tmpRequest = new Receipt(_tmpReceiptGuid,_tmpId,_tmpWaiterGuid,_tmpTerminalGuid,_tmpOpenTime,_tmpEditTime,_tmpSynced,_tmpClosed,_tmpOnServer,_tmpTableGuid,_tmpRestaurantGuid);
              }  else  {
                _tmpRequest = null;
              }
              // Looked up by the row's guid. The fallback empty list covers a guid missing from
              // the map, so setProducts never receives null.
              final ArrayList<ReceiptProduct> _tmpReceiptProductsCollection_1 = _collectionreceiptProducts.get(_cursor.getString(_cursorIndexOfReceiptGuid));
              final ArrayList<ReceiptProduct> _tmpReceiptProducts = _tmpReceiptProductsCollection_1 != null ? _tmpReceiptProductsCollection_1 : new ArrayList<ReceiptProduct>();
              final RestaurantTable _tmpTable;
              // The table is null when table_guid is NULL, and also when no restaurant_tables row
              // had that guid, because the placeholder then stays null.
              if (!_cursor.isNull(_cursorIndexOfTableGuid)) {
                final String _tmpKey_2 = _cursor.getString(_cursorIndexOfTableGuid);
                _tmpTable = _collectiontables.get(_tmpKey_2);
              } else {
                _tmpTable = null;
              }
              ReceiptWithProducts _item = new ReceiptWithProducts(_tmpRequest);
              _item.setProducts(_tmpReceiptProducts);
              _item.setTable(_tmpTable);
              _result.add(_item);
            }
            // Marks the read-only transaction successful. It writes nothing, so this only ends it
            // cleanly.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Each recomputation reuses the bound query, so it is returned to the pool only when this
      // callable is garbage collected and not after each run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Suspending read of every receipt with synced = 0. It includes closed receipts and receipts
  // with no lines, which getRequestsForSync excludes. false means no transaction, so the main
  // query and the relation queries may see different states if another writer runs between them.
  @Override
  public Object getReceiptRequestsForSync(
      Continuation<? super List<ReceiptWithProducts>> continuation) {
    final String _sql = "\n        select * from receipts \n            where synced = 0\n        ";
    // No placeholders: the filter is fixed in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new Callable<List<ReceiptWithProducts>>() {
      @Override
      public List<ReceiptWithProducts> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfReceiptGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptGuid");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfWaiterGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "waiter_guid");
          final int _cursorIndexOfTerminalGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "terminal_guid");
          final int _cursorIndexOfOpenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "open_time");
          final int _cursorIndexOfEditTime = CursorUtil.getColumnIndexOrThrow(_cursor, "edit_time");
          final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
          final int _cursorIndexOfClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "closed");
          final int _cursorIndexOfOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "on_server");
          final int _cursorIndexOfTableGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "table_guid");
          final int _cursorIndexOfRestaurantGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "restaurant_guid");
          // Same two-pass pattern as the LiveData list: collect keys, rewind, load lines, products
          // and tables, then build one ReceiptWithProducts per row.
          final ArrayMap<String, ArrayList<ReceiptProduct>> _collectionreceiptProducts = new ArrayMap<String, ArrayList<ReceiptProduct>>();
          final ArrayMap<String, RestaurantTable> _collectiontables = new ArrayMap<String, RestaurantTable>();
          while (_cursor.moveToNext()) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfReceiptGuid);
            ArrayList<ReceiptProduct> _tmpReceiptProductsCollection = _collectionreceiptProducts.get(_tmpKey);
            if (_tmpReceiptProductsCollection == null) {
              _tmpReceiptProductsCollection = new ArrayList<ReceiptProduct>();
              _collectionreceiptProducts.put(_tmpKey, _tmpReceiptProductsCollection);
            }
            if (!_cursor.isNull(_cursorIndexOfTableGuid)) {
              final String _tmpKey_1 = _cursor.getString(_cursorIndexOfTableGuid);
              _collectiontables.put(_tmpKey_1, null);
            }
          }
          // Rewind before the relation fetches, which use their own cursors and leave this one
          // where it is.
          _cursor.moveToPosition(-1);
          __fetchRelationshipreceiptProductsAscomWellevanAurawaiterDbEntitiesReceiptProduct(_collectionreceiptProducts);
          __fetchRelationshiprestaurantTablesAscomWellevanAurawaiterDbEntitiesRestaurantTable(_collectiontables);
          final List<ReceiptWithProducts> _result = new ArrayList<ReceiptWithProducts>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Receipt _tmpRequest;
            if (!(_cursor.isNull(_cursorIndexOfReceiptGuid) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfWaiterGuid) && _cursor.isNull(_cursorIndexOfTerminalGuid) && _cursor.isNull(_cursorIndexOfOpenTime) && _cursor.isNull(_cursorIndexOfEditTime) && _cursor.isNull(_cursorIndexOfSynced) && _cursor.isNull(_cursorIndexOfClosed) && _cursor.isNull(_cursorIndexOfOnServer) && _cursor.isNull(_cursorIndexOfTableGuid) && _cursor.isNull(_cursorIndexOfRestaurantGuid))) {
              final String _tmpReceiptGuid;
              _tmpReceiptGuid = _cursor.getString(_cursorIndexOfReceiptGuid);
              final Integer _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getInt(_cursorIndexOfId);
              }
              final String _tmpWaiterGuid;
              _tmpWaiterGuid = _cursor.getString(_cursorIndexOfWaiterGuid);
              final String _tmpTerminalGuid;
              _tmpTerminalGuid = _cursor.getString(_cursorIndexOfTerminalGuid);
              final long _tmpOpenTime;
              _tmpOpenTime = _cursor.getLong(_cursorIndexOfOpenTime);
              final long _tmpEditTime;
              _tmpEditTime = _cursor.getLong(_cursorIndexOfEditTime);
              final boolean _tmpSynced;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfSynced);
              _tmpSynced = _tmp != 0;
              final boolean _tmpClosed;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfClosed);
              _tmpClosed = _tmp_1 != 0;
              final boolean _tmpOnServer;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfOnServer);
              _tmpOnServer = _tmp_2 != 0;
              final String _tmpTableGuid;
              _tmpTableGuid = _cursor.getString(_cursorIndexOfTableGuid);
              final String _tmpRestaurantGuid;
              _tmpRestaurantGuid = _cursor.getString(_cursorIndexOfRestaurantGuid);
              _tmpRequest = new Receipt(_tmpReceiptGuid,_tmpId,_tmpWaiterGuid,_tmpTerminalGuid,_tmpOpenTime,_tmpEditTime,_tmpSynced,_tmpClosed,_tmpOnServer,_tmpTableGuid,_tmpRestaurantGuid);
            }  else  {
              _tmpRequest = null;
            }
            // Falls back to an empty list, so a receipt with no lines gets an empty list and not
            // null.
            final ArrayList<ReceiptProduct> _tmpReceiptProductsCollection_1 = _collectionreceiptProducts.get(_cursor.getString(_cursorIndexOfReceiptGuid));
            final ArrayList<ReceiptProduct> _tmpReceiptProducts = _tmpReceiptProductsCollection_1 != null ? _tmpReceiptProductsCollection_1 : new ArrayList<ReceiptProduct>();
            final RestaurantTable _tmpTable;
            if (!_cursor.isNull(_cursorIndexOfTableGuid)) {
              final String _tmpKey_2 = _cursor.getString(_cursorIndexOfTableGuid);
              _tmpTable = _collectiontables.get(_tmpKey_2);
            } else {
              _tmpTable = null;
            }
            ReceiptWithProducts _item = new ReceiptWithProducts(_tmpRequest);
            _item.setProducts(_tmpReceiptProducts);
            _item.setTable(_tmpTable);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The query serves this call only, so it goes back to the pool together with the cursor.
          _statement.release();
        }
      }
    }, continuation);
  }

  // Blocking read of receipts with synced = 0 and closed = 0 that have at least one line or
  // on_server = 1. For example, an unsynced open receipt with no lines and on_server 0 is left
  // out, while the same receipt with on_server 1 is returned with an empty product list.
  @Override
  public List<ReceiptWithProducts> getRequestsForSync() {
    final String _sql = "\n        select * from receipts \n            where synced = 0 \n            and closed = 0 \n            and (\n                (select count(*) from receipt_products \n                where receipt_guid = receipts.receiptGuid) > 0\n                or on_server = 1\n            )";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Checked after the query is acquired but before it runs, so the check fails before any cursor
    // opens.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      final int _cursorIndexOfReceiptGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptGuid");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfWaiterGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "waiter_guid");
      final int _cursorIndexOfTerminalGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "terminal_guid");
      final int _cursorIndexOfOpenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "open_time");
      final int _cursorIndexOfEditTime = CursorUtil.getColumnIndexOrThrow(_cursor, "edit_time");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
      final int _cursorIndexOfClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "closed");
      final int _cursorIndexOfOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "on_server");
      final int _cursorIndexOfTableGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "table_guid");
      final int _cursorIndexOfRestaurantGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "restaurant_guid");
      final ArrayMap<String, ArrayList<ReceiptProduct>> _collectionreceiptProducts = new ArrayMap<String, ArrayList<ReceiptProduct>>();
      final ArrayMap<String, RestaurantTable> _collectiontables = new ArrayMap<String, RestaurantTable>();
      // Collects each receipt guid with an empty list and each non-null table guid with a null
      // placeholder for the batched relation loads.
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_cursorIndexOfReceiptGuid);
        ArrayList<ReceiptProduct> _tmpReceiptProductsCollection = _collectionreceiptProducts.get(_tmpKey);
        if (_tmpReceiptProductsCollection == null) {
          _tmpReceiptProductsCollection = new ArrayList<ReceiptProduct>();
          _collectionreceiptProducts.put(_tmpKey, _tmpReceiptProductsCollection);
        }
        if (!_cursor.isNull(_cursorIndexOfTableGuid)) {
          final String _tmpKey_1 = _cursor.getString(_cursorIndexOfTableGuid);
          _collectiontables.put(_tmpKey_1, null);
        }
      }
      // Rewinds so the building loop starts again at row 0.
      _cursor.moveToPosition(-1);
      __fetchRelationshipreceiptProductsAscomWellevanAurawaiterDbEntitiesReceiptProduct(_collectionreceiptProducts);
      __fetchRelationshiprestaurantTablesAscomWellevanAurawaiterDbEntitiesRestaurantTable(_collectiontables);
      final List<ReceiptWithProducts> _result = new ArrayList<ReceiptWithProducts>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Receipt _tmpRequest;
        // Same all-columns-NULL test as the other readers; any non-NULL column yields a Receipt.
        if (!(_cursor.isNull(_cursorIndexOfReceiptGuid) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfWaiterGuid) && _cursor.isNull(_cursorIndexOfTerminalGuid) && _cursor.isNull(_cursorIndexOfOpenTime) && _cursor.isNull(_cursorIndexOfEditTime) && _cursor.isNull(_cursorIndexOfSynced) && _cursor.isNull(_cursorIndexOfClosed) && _cursor.isNull(_cursorIndexOfOnServer) && _cursor.isNull(_cursorIndexOfTableGuid) && _cursor.isNull(_cursorIndexOfRestaurantGuid))) {
          final String _tmpReceiptGuid;
          _tmpReceiptGuid = _cursor.getString(_cursorIndexOfReceiptGuid);
          final Integer _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getInt(_cursorIndexOfId);
          }
          final String _tmpWaiterGuid;
          _tmpWaiterGuid = _cursor.getString(_cursorIndexOfWaiterGuid);
          final String _tmpTerminalGuid;
          _tmpTerminalGuid = _cursor.getString(_cursorIndexOfTerminalGuid);
          final long _tmpOpenTime;
          _tmpOpenTime = _cursor.getLong(_cursorIndexOfOpenTime);
          final long _tmpEditTime;
          _tmpEditTime = _cursor.getLong(_cursorIndexOfEditTime);
          final boolean _tmpSynced;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfSynced);
          _tmpSynced = _tmp != 0;
          final boolean _tmpClosed;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfClosed);
          _tmpClosed = _tmp_1 != 0;
          final boolean _tmpOnServer;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfOnServer);
          _tmpOnServer = _tmp_2 != 0;
          final String _tmpTableGuid;
          _tmpTableGuid = _cursor.getString(_cursorIndexOfTableGuid);
          final String _tmpRestaurantGuid;
          _tmpRestaurantGuid = _cursor.getString(_cursorIndexOfRestaurantGuid);
          _tmpRequest = new Receipt(_tmpReceiptGuid,_tmpId,_tmpWaiterGuid,_tmpTerminalGuid,_tmpOpenTime,_tmpEditTime,_tmpSynced,_tmpClosed,_tmpOnServer,_tmpTableGuid,_tmpRestaurantGuid);
        }  else  {
          _tmpRequest = null;
        }
        // The lines fetched for this guid, or an empty list when none were found.
        final ArrayList<ReceiptProduct> _tmpReceiptProductsCollection_1 = _collectionreceiptProducts.get(_cursor.getString(_cursorIndexOfReceiptGuid));
        final ArrayList<ReceiptProduct> _tmpReceiptProducts = _tmpReceiptProductsCollection_1 != null ? _tmpReceiptProductsCollection_1 : new ArrayList<ReceiptProduct>();
        final RestaurantTable _tmpTable;
        if (!_cursor.isNull(_cursorIndexOfTableGuid)) {
          final String _tmpKey_2 = _cursor.getString(_cursorIndexOfTableGuid);
          _tmpTable = _collectiontables.get(_tmpKey_2);
        } else {
          _tmpTable = null;
        }
        ReceiptWithProducts _item = new ReceiptWithProducts(_tmpRequest);
        _item.setProducts(_tmpReceiptProducts);
        _item.setTable(_tmpTable);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // LiveData of one receipt's lines, each paired with the products whose id equals its product_id.
  // Only products and receipt_products are observed, so it does not recompute on changes to
  // receipts or tables.
  @Override
  public LiveData<List<ReceiptRequestProductWithData>> getProductForReceiptRequestLiveData(
      final String receiptGuid) {
    // Reads the lines table directly; each row becomes one ReceiptRequestProductWithData.
    final String _sql = "select * from receipt_products where receipt_guid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (receiptGuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, receiptGuid);
    }
    // false: no transaction, so the line query and the products query run separately.
    return __db.getInvalidationTracker().createLiveData(new String[]{"products","receipt_products"}, false, new Callable<List<ReceiptRequestProductWithData>>() {
      @Override
      public List<ReceiptRequestProductWithData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfReceiptGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "receipt_guid");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          // Keyed by product_id. Two rows with the same product id share one list object and one
          // fetch.
          final LongSparseArray<ArrayList<Product>> _collectionproducts = new LongSparseArray<ArrayList<Product>>();
          while (_cursor.moveToNext()) {
            final long _tmpKey = _cursor.getLong(_cursorIndexOfProductId);
            ArrayList<Product> _tmpProductsCollection = _collectionproducts.get(_tmpKey);
            if (_tmpProductsCollection == null) {
              _tmpProductsCollection = new ArrayList<Product>();
              _collectionproducts.put(_tmpKey, _tmpProductsCollection);
            }
          }
          // Rewinds so the building loop sees every line again.
          _cursor.moveToPosition(-1);
          __fetchRelationshipproductsAscomWellevanAurawaiterDbEntitiesProductForLists(_collectionproducts);
          final List<ReceiptRequestProductWithData> _result = new ArrayList<ReceiptRequestProductWithData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final InternalReceiptProduct _tmpProduct;
            // The line is null only when all three columns are NULL.
            if (!(_cursor.isNull(_cursorIndexOfReceiptGuid) && _cursor.isNull(_cursorIndexOfProductId) && _cursor.isNull(_cursorIndexOfQuantity))) {
              final String _tmpReceiptGuid;
              _tmpReceiptGuid = _cursor.getString(_cursorIndexOfReceiptGuid);
              final int _tmpProductId;
              _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
              final double _tmpQuantity;
              _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
              _tmpProduct = new InternalReceiptProduct(_tmpReceiptGuid,_tmpProductId,_tmpQuantity);
            }  else  {
              _tmpProduct = null;
            }
            // The product list for this line's id, or an empty list when the products fetch added
            // nothing for it.
            final ArrayList<Product> _tmpProductsCollection_1 = _collectionproducts.get(_cursor.getLong(_cursorIndexOfProductId));
            final ArrayList<Product> _tmpProducts = _tmpProductsCollection_1 != null ? _tmpProductsCollection_1 : new ArrayList<Product>();
            ReceiptRequestProductWithData _item = new ReceiptRequestProductWithData(_tmpProduct);
            _item.setProducts(_tmpProducts);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Released only when the callable is collected, because every recomputation rebinds nothing
      // and reuses the query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking read of all receipts with lines, products and tables. It runs inside a transaction so
  // the relation queries see the same rows as the main query.
  @Override
  public List<ReceiptWithProducts> getReceiptRequests() {
    final String _sql = "select * from receipts";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Blocking transaction on the calling thread; the assert above keeps it out of a suspending
    // transaction.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfReceiptGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptGuid");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfWaiterGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "waiter_guid");
        final int _cursorIndexOfTerminalGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "terminal_guid");
        final int _cursorIndexOfOpenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "open_time");
        final int _cursorIndexOfEditTime = CursorUtil.getColumnIndexOrThrow(_cursor, "edit_time");
        final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
        final int _cursorIndexOfClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "closed");
        final int _cursorIndexOfOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "on_server");
        final int _cursorIndexOfTableGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "table_guid");
        final int _cursorIndexOfRestaurantGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "restaurant_guid");
        final ArrayMap<String, ArrayList<ReceiptProduct>> _collectionreceiptProducts = new ArrayMap<String, ArrayList<ReceiptProduct>>();
        final ArrayMap<String, RestaurantTable> _collectiontables = new ArrayMap<String, RestaurantTable>();
        while (_cursor.moveToNext()) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfReceiptGuid);
          ArrayList<ReceiptProduct> _tmpReceiptProductsCollection = _collectionreceiptProducts.get(_tmpKey);
          if (_tmpReceiptProductsCollection == null) {
            _tmpReceiptProductsCollection = new ArrayList<ReceiptProduct>();
            _collectionreceiptProducts.put(_tmpKey, _tmpReceiptProductsCollection);
          }
          if (!_cursor.isNull(_cursorIndexOfTableGuid)) {
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfTableGuid);
            _collectiontables.put(_tmpKey_1, null);
          }
        }
        // Rewinds after key collection; the relation fetches below fill the maps the second loop
        // reads.
        _cursor.moveToPosition(-1);
        __fetchRelationshipreceiptProductsAscomWellevanAurawaiterDbEntitiesReceiptProduct(_collectionreceiptProducts);
        __fetchRelationshiprestaurantTablesAscomWellevanAurawaiterDbEntitiesRestaurantTable(_collectiontables);
        final List<ReceiptWithProducts> _result = new ArrayList<ReceiptWithProducts>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final Receipt _tmpRequest;
          if (!(_cursor.isNull(_cursorIndexOfReceiptGuid) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfWaiterGuid) && _cursor.isNull(_cursorIndexOfTerminalGuid) && _cursor.isNull(_cursorIndexOfOpenTime) && _cursor.isNull(_cursorIndexOfEditTime) && _cursor.isNull(_cursorIndexOfSynced) && _cursor.isNull(_cursorIndexOfClosed) && _cursor.isNull(_cursorIndexOfOnServer) && _cursor.isNull(_cursorIndexOfTableGuid) && _cursor.isNull(_cursorIndexOfRestaurantGuid))) {
            final String _tmpReceiptGuid;
            _tmpReceiptGuid = _cursor.getString(_cursorIndexOfReceiptGuid);
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpWaiterGuid;
            _tmpWaiterGuid = _cursor.getString(_cursorIndexOfWaiterGuid);
            final String _tmpTerminalGuid;
            _tmpTerminalGuid = _cursor.getString(_cursorIndexOfTerminalGuid);
            final long _tmpOpenTime;
            _tmpOpenTime = _cursor.getLong(_cursorIndexOfOpenTime);
            final long _tmpEditTime;
            _tmpEditTime = _cursor.getLong(_cursorIndexOfEditTime);
            final boolean _tmpSynced;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSynced);
            _tmpSynced = _tmp != 0;
            final boolean _tmpClosed;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfClosed);
            _tmpClosed = _tmp_1 != 0;
            final boolean _tmpOnServer;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfOnServer);
            _tmpOnServer = _tmp_2 != 0;
            final String _tmpTableGuid;
            _tmpTableGuid = _cursor.getString(_cursorIndexOfTableGuid);
            final String _tmpRestaurantGuid;
            _tmpRestaurantGuid = _cursor.getString(_cursorIndexOfRestaurantGuid);
            _tmpRequest = new Receipt(_tmpReceiptGuid,_tmpId,_tmpWaiterGuid,_tmpTerminalGuid,_tmpOpenTime,_tmpEditTime,_tmpSynced,_tmpClosed,_tmpOnServer,_tmpTableGuid,_tmpRestaurantGuid);
          }  else  {
            _tmpRequest = null;
          }
          final ArrayList<ReceiptProduct> _tmpReceiptProductsCollection_1 = _collectionreceiptProducts.get(_cursor.getString(_cursorIndexOfReceiptGuid));
          final ArrayList<ReceiptProduct> _tmpReceiptProducts = _tmpReceiptProductsCollection_1 != null ? _tmpReceiptProductsCollection_1 : new ArrayList<ReceiptProduct>();
          final RestaurantTable _tmpTable;
          if (!_cursor.isNull(_cursorIndexOfTableGuid)) {
            final String _tmpKey_2 = _cursor.getString(_cursorIndexOfTableGuid);
            _tmpTable = _collectiontables.get(_tmpKey_2);
          } else {
            _tmpTable = null;
          }
          ReceiptWithProducts _item = new ReceiptWithProducts(_tmpRequest);
          _item.setProducts(_tmpReceiptProducts);
          _item.setTable(_tmpTable);
          _result.add(_item);
        }
        // Marks the read transaction successful before returning; the finally blocks then close
        // the cursor, release the query and end the transaction, in that order.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the bare Receipt for one guid with no lines or table, or null when no row matches.
  // Only the first row is read.
  @Override
  public Receipt getReceiptRequest(final String receiptGuid) {
    final String _sql = "select * from receipts where receiptGuid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (receiptGuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, receiptGuid);
    }
    __db.assertNotSuspendingTransaction();
    // false for the copy flag: this cursor is read once from its first row and never rewound.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfReceiptGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptGuid");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfWaiterGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "waiter_guid");
      final int _cursorIndexOfTerminalGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "terminal_guid");
      final int _cursorIndexOfOpenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "open_time");
      final int _cursorIndexOfEditTime = CursorUtil.getColumnIndexOrThrow(_cursor, "edit_time");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
      final int _cursorIndexOfClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "closed");
      final int _cursorIndexOfOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "on_server");
      final int _cursorIndexOfTableGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "table_guid");
      final int _cursorIndexOfRestaurantGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "restaurant_guid");
      final Receipt _result;
      // moveToFirst is false on an empty result, which yields null and not an exception.
      if(_cursor.moveToFirst()) {
        final String _tmpReceiptGuid;
        _tmpReceiptGuid = _cursor.getString(_cursorIndexOfReceiptGuid);
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpWaiterGuid;
        _tmpWaiterGuid = _cursor.getString(_cursorIndexOfWaiterGuid);
        final String _tmpTerminalGuid;
        _tmpTerminalGuid = _cursor.getString(_cursorIndexOfTerminalGuid);
        final long _tmpOpenTime;
        _tmpOpenTime = _cursor.getLong(_cursorIndexOfOpenTime);
        final long _tmpEditTime;
        _tmpEditTime = _cursor.getLong(_cursorIndexOfEditTime);
        final boolean _tmpSynced;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSynced);
        _tmpSynced = _tmp != 0;
        final boolean _tmpClosed;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfClosed);
        _tmpClosed = _tmp_1 != 0;
        final boolean _tmpOnServer;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfOnServer);
        _tmpOnServer = _tmp_2 != 0;
        final String _tmpTableGuid;
        _tmpTableGuid = _cursor.getString(_cursorIndexOfTableGuid);
        final String _tmpRestaurantGuid;
        _tmpRestaurantGuid = _cursor.getString(_cursorIndexOfRestaurantGuid);
        // Unlike the relation readers, no all-NULL test: a matching row always produces a Receipt.
        _result = new Receipt(_tmpReceiptGuid,_tmpId,_tmpWaiterGuid,_tmpTerminalGuid,_tmpOpenTime,_tmpEditTime,_tmpSynced,_tmpClosed,_tmpOnServer,_tmpTableGuid,_tmpRestaurantGuid);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Suspending read of one receipt with its lines, their products and its table. It returns null
  // when no row has the guid. It runs without a transaction, so the relation queries run
  // separately.
  @Override
  public Object getReceiptRequestWithProducts(final String receiptGuid,
      Continuation<? super ReceiptWithProducts> continuation) {
    final String _sql = "select * from receipts where receiptGuid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (receiptGuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, receiptGuid);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<ReceiptWithProducts>() {
      @Override
      public ReceiptWithProducts call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfReceiptGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptGuid");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfWaiterGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "waiter_guid");
          final int _cursorIndexOfTerminalGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "terminal_guid");
          final int _cursorIndexOfOpenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "open_time");
          final int _cursorIndexOfEditTime = CursorUtil.getColumnIndexOrThrow(_cursor, "edit_time");
          final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
          final int _cursorIndexOfClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "closed");
          final int _cursorIndexOfOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "on_server");
          final int _cursorIndexOfTableGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "table_guid");
          final int _cursorIndexOfRestaurantGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "restaurant_guid");
          final ArrayMap<String, ArrayList<ReceiptProduct>> _collectionreceiptProducts = new ArrayMap<String, ArrayList<ReceiptProduct>>();
          final ArrayMap<String, RestaurantTable> _collectiontables = new ArrayMap<String, RestaurantTable>();
          // Although one receipt is expected, the key pass walks all rows; with a single guid
          // bound, every row found shares that guid.
          while (_cursor.moveToNext()) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfReceiptGuid);
            ArrayList<ReceiptProduct> _tmpReceiptProductsCollection = _collectionreceiptProducts.get(_tmpKey);
            if (_tmpReceiptProductsCollection == null) {
              _tmpReceiptProductsCollection = new ArrayList<ReceiptProduct>();
              _collectionreceiptProducts.put(_tmpKey, _tmpReceiptProductsCollection);
            }
            if (!_cursor.isNull(_cursorIndexOfTableGuid)) {
              final String _tmpKey_1 = _cursor.getString(_cursorIndexOfTableGuid);
              _collectiontables.put(_tmpKey_1, null);
            }
          }
          _cursor.moveToPosition(-1);
          __fetchRelationshipreceiptProductsAscomWellevanAurawaiterDbEntitiesReceiptProduct(_collectionreceiptProducts);
          __fetchRelationshiprestaurantTablesAscomWellevanAurawaiterDbEntitiesRestaurantTable(_collectiontables);
          final ReceiptWithProducts _result;
          // Only the first row is turned into the result. If there is none, the result is null and
          // the relation maps are left unused.
          if(_cursor.moveToFirst()) {
            final Receipt _tmpRequest;
            if (!(_cursor.isNull(_cursorIndexOfReceiptGuid) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfWaiterGuid) && _cursor.isNull(_cursorIndexOfTerminalGuid) && _cursor.isNull(_cursorIndexOfOpenTime) && _cursor.isNull(_cursorIndexOfEditTime) && _cursor.isNull(_cursorIndexOfSynced) && _cursor.isNull(_cursorIndexOfClosed) && _cursor.isNull(_cursorIndexOfOnServer) && _cursor.isNull(_cursorIndexOfTableGuid) && _cursor.isNull(_cursorIndexOfRestaurantGuid))) {
              final String _tmpReceiptGuid;
              _tmpReceiptGuid = _cursor.getString(_cursorIndexOfReceiptGuid);
              final Integer _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getInt(_cursorIndexOfId);
              }
              final String _tmpWaiterGuid;
              _tmpWaiterGuid = _cursor.getString(_cursorIndexOfWaiterGuid);
              final String _tmpTerminalGuid;
              _tmpTerminalGuid = _cursor.getString(_cursorIndexOfTerminalGuid);
              final long _tmpOpenTime;
              _tmpOpenTime = _cursor.getLong(_cursorIndexOfOpenTime);
              final long _tmpEditTime;
              _tmpEditTime = _cursor.getLong(_cursorIndexOfEditTime);
              final boolean _tmpSynced;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfSynced);
              _tmpSynced = _tmp != 0;
              final boolean _tmpClosed;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfClosed);
              _tmpClosed = _tmp_1 != 0;
              final boolean _tmpOnServer;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfOnServer);
              _tmpOnServer = _tmp_2 != 0;
              final String _tmpTableGuid;
              _tmpTableGuid = _cursor.getString(_cursorIndexOfTableGuid);
              final String _tmpRestaurantGuid;
              _tmpRestaurantGuid = _cursor.getString(_cursorIndexOfRestaurantGuid);
              _tmpRequest = new Receipt(_tmpReceiptGuid,_tmpId,_tmpWaiterGuid,_tmpTerminalGuid,_tmpOpenTime,_tmpEditTime,_tmpSynced,_tmpClosed,_tmpOnServer,_tmpTableGuid,_tmpRestaurantGuid);
            }  else  {
              _tmpRequest = null;
            }
            final ArrayList<ReceiptProduct> _tmpReceiptProductsCollection_1 = _collectionreceiptProducts.get(_cursor.getString(_cursorIndexOfReceiptGuid));
            final ArrayList<ReceiptProduct> _tmpReceiptProducts = _tmpReceiptProductsCollection_1 != null ? _tmpReceiptProductsCollection_1 : new ArrayList<ReceiptProduct>();
            final RestaurantTable _tmpTable;
            if (!_cursor.isNull(_cursorIndexOfTableGuid)) {
              final String _tmpKey_2 = _cursor.getString(_cursorIndexOfTableGuid);
              _tmpTable = _collectiontables.get(_tmpKey_2);
            } else {
              _tmpTable = null;
            }
            // The wrapper always gets a non-null product list, even when its Receipt is null.
            _result = new ReceiptWithProducts(_tmpRequest);
            _result.setProducts(_tmpReceiptProducts);
            _result.setTable(_tmpTable);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Cursor and query are both released here because this suspend call runs the query once.
          _statement.release();
        }
      }
    }, continuation);
  }

  // LiveData of one receipt with relations, recomputed on changes to any of the four listed
  // tables. Its value is null while no receipt has the guid.
  @Override
  public LiveData<ReceiptWithProducts> getReceiptRequestLiveData(final String receiptGuid) {
    final String _sql = "select * from receipts where receiptGuid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (receiptGuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, receiptGuid);
    }
    // false: unlike the list LiveData, this callable opens no transaction, so main and relation
    // queries run separately.
    return __db.getInvalidationTracker().createLiveData(new String[]{"products","receipt_products","restaurant_tables","receipts"}, false, new Callable<ReceiptWithProducts>() {
      @Override
      public ReceiptWithProducts call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfReceiptGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptGuid");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfWaiterGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "waiter_guid");
          final int _cursorIndexOfTerminalGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "terminal_guid");
          final int _cursorIndexOfOpenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "open_time");
          final int _cursorIndexOfEditTime = CursorUtil.getColumnIndexOrThrow(_cursor, "edit_time");
          final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
          final int _cursorIndexOfClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "closed");
          final int _cursorIndexOfOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "on_server");
          final int _cursorIndexOfTableGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "table_guid");
          final int _cursorIndexOfRestaurantGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "restaurant_guid");
          final ArrayMap<String, ArrayList<ReceiptProduct>> _collectionreceiptProducts = new ArrayMap<String, ArrayList<ReceiptProduct>>();
          final ArrayMap<String, RestaurantTable> _collectiontables = new ArrayMap<String, RestaurantTable>();
          while (_cursor.moveToNext()) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfReceiptGuid);
            ArrayList<ReceiptProduct> _tmpReceiptProductsCollection = _collectionreceiptProducts.get(_tmpKey);
            if (_tmpReceiptProductsCollection == null) {
              _tmpReceiptProductsCollection = new ArrayList<ReceiptProduct>();
              _collectionreceiptProducts.put(_tmpKey, _tmpReceiptProductsCollection);
            }
            if (!_cursor.isNull(_cursorIndexOfTableGuid)) {
              final String _tmpKey_1 = _cursor.getString(_cursorIndexOfTableGuid);
              _collectiontables.put(_tmpKey_1, null);
            }
          }
          // Rewinds after collecting keys; the single-row build below reads the filled maps.
          _cursor.moveToPosition(-1);
          __fetchRelationshipreceiptProductsAscomWellevanAurawaiterDbEntitiesReceiptProduct(_collectionreceiptProducts);
          __fetchRelationshiprestaurantTablesAscomWellevanAurawaiterDbEntitiesRestaurantTable(_collectiontables);
          final ReceiptWithProducts _result;
          // Same first-row rule as the suspend variant: no row gives a null value to observers.
          if(_cursor.moveToFirst()) {
            final Receipt _tmpRequest;
            if (!(_cursor.isNull(_cursorIndexOfReceiptGuid) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfWaiterGuid) && _cursor.isNull(_cursorIndexOfTerminalGuid) && _cursor.isNull(_cursorIndexOfOpenTime) && _cursor.isNull(_cursorIndexOfEditTime) && _cursor.isNull(_cursorIndexOfSynced) && _cursor.isNull(_cursorIndexOfClosed) && _cursor.isNull(_cursorIndexOfOnServer) && _cursor.isNull(_cursorIndexOfTableGuid) && _cursor.isNull(_cursorIndexOfRestaurantGuid))) {
              final String _tmpReceiptGuid;
              _tmpReceiptGuid = _cursor.getString(_cursorIndexOfReceiptGuid);
              final Integer _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getInt(_cursorIndexOfId);
              }
              final String _tmpWaiterGuid;
              _tmpWaiterGuid = _cursor.getString(_cursorIndexOfWaiterGuid);
              final String _tmpTerminalGuid;
              _tmpTerminalGuid = _cursor.getString(_cursorIndexOfTerminalGuid);
              final long _tmpOpenTime;
              _tmpOpenTime = _cursor.getLong(_cursorIndexOfOpenTime);
              final long _tmpEditTime;
              _tmpEditTime = _cursor.getLong(_cursorIndexOfEditTime);
              final boolean _tmpSynced;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfSynced);
              _tmpSynced = _tmp != 0;
              final boolean _tmpClosed;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfClosed);
              _tmpClosed = _tmp_1 != 0;
              final boolean _tmpOnServer;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfOnServer);
              _tmpOnServer = _tmp_2 != 0;
              final String _tmpTableGuid;
              _tmpTableGuid = _cursor.getString(_cursorIndexOfTableGuid);
              final String _tmpRestaurantGuid;
              _tmpRestaurantGuid = _cursor.getString(_cursorIndexOfRestaurantGuid);
              _tmpRequest = new Receipt(_tmpReceiptGuid,_tmpId,_tmpWaiterGuid,_tmpTerminalGuid,_tmpOpenTime,_tmpEditTime,_tmpSynced,_tmpClosed,_tmpOnServer,_tmpTableGuid,_tmpRestaurantGuid);
            }  else  {
              _tmpRequest = null;
            }
            final ArrayList<ReceiptProduct> _tmpReceiptProductsCollection_1 = _collectionreceiptProducts.get(_cursor.getString(_cursorIndexOfReceiptGuid));
            final ArrayList<ReceiptProduct> _tmpReceiptProducts = _tmpReceiptProductsCollection_1 != null ? _tmpReceiptProductsCollection_1 : new ArrayList<ReceiptProduct>();
            final RestaurantTable _tmpTable;
            if (!_cursor.isNull(_cursorIndexOfTableGuid)) {
              final String _tmpKey_2 = _cursor.getString(_cursorIndexOfTableGuid);
              _tmpTable = _collectiontables.get(_tmpKey_2);
            } else {
              _tmpTable = null;
            }
            _result = new ReceiptWithProducts(_tmpRequest);
            _result.setProducts(_tmpReceiptProducts);
            _result.setTable(_tmpTable);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound query lives as long as the LiveData callable and is released when that callable
      // is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Same query and assembly as getReceiptRequestWithProducts: the receipt for a guid with its
  // lines, their products and its table, or null when absent.
  @Override
  public Object getReceiptWithProducts(final String receiptGuid,
      Continuation<? super ReceiptWithProducts> continuation) {
    final String _sql = "select * from receipts where receiptGuid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (receiptGuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, receiptGuid);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<ReceiptWithProducts>() {
      @Override
      public ReceiptWithProducts call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfReceiptGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptGuid");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfWaiterGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "waiter_guid");
          final int _cursorIndexOfTerminalGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "terminal_guid");
          final int _cursorIndexOfOpenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "open_time");
          final int _cursorIndexOfEditTime = CursorUtil.getColumnIndexOrThrow(_cursor, "edit_time");
          final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
          final int _cursorIndexOfClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "closed");
          final int _cursorIndexOfOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "on_server");
          final int _cursorIndexOfTableGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "table_guid");
          final int _cursorIndexOfRestaurantGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "restaurant_guid");
          final ArrayMap<String, ArrayList<ReceiptProduct>> _collectionreceiptProducts = new ArrayMap<String, ArrayList<ReceiptProduct>>();
          final ArrayMap<String, RestaurantTable> _collectiontables = new ArrayMap<String, RestaurantTable>();
          while (_cursor.moveToNext()) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfReceiptGuid);
            ArrayList<ReceiptProduct> _tmpReceiptProductsCollection = _collectionreceiptProducts.get(_tmpKey);
            if (_tmpReceiptProductsCollection == null) {
              _tmpReceiptProductsCollection = new ArrayList<ReceiptProduct>();
              _collectionreceiptProducts.put(_tmpKey, _tmpReceiptProductsCollection);
            }
            if (!_cursor.isNull(_cursorIndexOfTableGuid)) {
              final String _tmpKey_1 = _cursor.getString(_cursorIndexOfTableGuid);
              _collectiontables.put(_tmpKey_1, null);
            }
          }
          _cursor.moveToPosition(-1);
          __fetchRelationshipreceiptProductsAscomWellevanAurawaiterDbEntitiesReceiptProduct(_collectionreceiptProducts);
          __fetchRelationshiprestaurantTablesAscomWellevanAurawaiterDbEntitiesRestaurantTable(_collectiontables);
          final ReceiptWithProducts _result;
          // Reads only the first row; the relation maps were filled from every row the query
          // returned.
          if(_cursor.moveToFirst()) {
            final Receipt _tmpRequest;
            if (!(_cursor.isNull(_cursorIndexOfReceiptGuid) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfWaiterGuid) && _cursor.isNull(_cursorIndexOfTerminalGuid) && _cursor.isNull(_cursorIndexOfOpenTime) && _cursor.isNull(_cursorIndexOfEditTime) && _cursor.isNull(_cursorIndexOfSynced) && _cursor.isNull(_cursorIndexOfClosed) && _cursor.isNull(_cursorIndexOfOnServer) && _cursor.isNull(_cursorIndexOfTableGuid) && _cursor.isNull(_cursorIndexOfRestaurantGuid))) {
              final String _tmpReceiptGuid;
              _tmpReceiptGuid = _cursor.getString(_cursorIndexOfReceiptGuid);
              final Integer _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getInt(_cursorIndexOfId);
              }
              final String _tmpWaiterGuid;
              _tmpWaiterGuid = _cursor.getString(_cursorIndexOfWaiterGuid);
              final String _tmpTerminalGuid;
              _tmpTerminalGuid = _cursor.getString(_cursorIndexOfTerminalGuid);
              final long _tmpOpenTime;
              _tmpOpenTime = _cursor.getLong(_cursorIndexOfOpenTime);
              final long _tmpEditTime;
              _tmpEditTime = _cursor.getLong(_cursorIndexOfEditTime);
              final boolean _tmpSynced;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfSynced);
              _tmpSynced = _tmp != 0;
              final boolean _tmpClosed;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfClosed);
              _tmpClosed = _tmp_1 != 0;
              final boolean _tmpOnServer;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfOnServer);
              _tmpOnServer = _tmp_2 != 0;
              final String _tmpTableGuid;
              _tmpTableGuid = _cursor.getString(_cursorIndexOfTableGuid);
              final String _tmpRestaurantGuid;
              _tmpRestaurantGuid = _cursor.getString(_cursorIndexOfRestaurantGuid);
              _tmpRequest = new Receipt(_tmpReceiptGuid,_tmpId,_tmpWaiterGuid,_tmpTerminalGuid,_tmpOpenTime,_tmpEditTime,_tmpSynced,_tmpClosed,_tmpOnServer,_tmpTableGuid,_tmpRestaurantGuid);
            }  else  {
              _tmpRequest = null;
            }
            final ArrayList<ReceiptProduct> _tmpReceiptProductsCollection_1 = _collectionreceiptProducts.get(_cursor.getString(_cursorIndexOfReceiptGuid));
            final ArrayList<ReceiptProduct> _tmpReceiptProducts = _tmpReceiptProductsCollection_1 != null ? _tmpReceiptProductsCollection_1 : new ArrayList<ReceiptProduct>();
            final RestaurantTable _tmpTable;
            if (!_cursor.isNull(_cursorIndexOfTableGuid)) {
              final String _tmpKey_2 = _cursor.getString(_cursorIndexOfTableGuid);
              _tmpTable = _collectiontables.get(_tmpKey_2);
            } else {
              _tmpTable = null;
            }
            _result = new ReceiptWithProducts(_tmpRequest);
            _result.setProducts(_tmpReceiptProducts);
            _result.setTable(_tmpTable);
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

  // Returns one line by receipt guid and product id, or null when none matches. If several rows
  // match, only the first is read.
  @Override
  public InternalReceiptProduct getReceiptProduct(final String receiptGuid, final int productId) {
    final String _sql = "select * from receipt_products \n        where receipt_guid = ? \n        and product_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (receiptGuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, receiptGuid);
    }
    // The second placeholder is the product id, bound as a long from the int argument.
    _argIndex = 2;
    _statement.bindLong(_argIndex, productId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfReceiptGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "receipt_guid");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final InternalReceiptProduct _result;
      if(_cursor.moveToFirst()) {
        final String _tmpReceiptGuid;
        _tmpReceiptGuid = _cursor.getString(_cursorIndexOfReceiptGuid);
        final int _tmpProductId;
        _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
        final double _tmpQuantity;
        _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
        // Built without any all-NULL test; a matching row always yields a line.
        _result = new InternalReceiptProduct(_tmpReceiptGuid,_tmpProductId,_tmpQuantity);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns how many lines match the receipt guid and product id; 0 means none. A null guid
  // matches nothing and gives 0.
  @Override
  public int checkIfReceiptProductAdded(final String receiptGuid, final int productId) {
    final String _sql = "select count(*) from receipt_products \n        where receipt_guid = ? \n        and product_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (receiptGuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, receiptGuid);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, productId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count(*) returns one row even when nothing matches, so the else branch only guards an
      // empty cursor.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns how many receipts have the guid; callers treat a value above 0 as existence.
  @Override
  public int checkIfRequestExists(final String receiptGuid) {
    final String _sql = "select count(*) from receipts where receiptGuid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (receiptGuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, receiptGuid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reads one product by id straight from products, or null when absent. Weighted and deleted come
  // back from integers, with any non-zero value read as true.
  @Override
  public Product getProduct(final int productId) {
    final String _sql = "select * from products where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, productId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "product_guid");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfWeighted = CursorUtil.getColumnIndexOrThrow(_cursor, "weighted");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfRestaurantGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "restaurant_guid");
      final Product _result;
      // Only the first row is read; a missing id gives null and not an exception.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpGuid;
        _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        final int _tmpCategoryId;
        _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final double _tmpPrice;
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        final long _tmpColor;
        _tmpColor = _cursor.getLong(_cursorIndexOfColor);
        final boolean _tmpWeighted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfWeighted);
        _tmpWeighted = _tmp != 0;
        final boolean _tmpDeleted;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDeleted);
        _tmpDeleted = _tmp_1 != 0;
        final String _tmpRestaurantGuid;
        _tmpRestaurantGuid = _cursor.getString(_cursorIndexOfRestaurantGuid);
        _result = new Product(_tmpId,_tmpGuid,_tmpCategoryId,_tmpTitle,_tmpPrice,_tmpColor,_tmpWeighted,_tmpDeleted,_tmpRestaurantGuid);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Fills the Product values of a map keyed by product id. Keys with no products row keep their
  // null value. Used for the product nested inside each receipt line.
  private void __fetchRelationshipproductsAscomWellevanAurawaiterDbEntitiesProduct(
      @NonNull final LongSparseArray<Product> _map) {
    // An empty map would produce an IN clause with no placeholders, so it returns first.
    if (_map.isEmpty()) {
      return;
    }
    // Splits the keys into batches no larger than Room's bind-parameter limit. If the limit were
    // 999, 2,100 keys would run as 999, 999 and 102.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<Product> _tmpInnerMap = new LongSparseArray<Product>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Inner keys start as null; the recursive call fills the ones it finds.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipproductsAscomWellevanAurawaiterDbEntitiesProduct(_tmpInnerMap);
          // The inner map holds its own values, so found Products are copied back into the
          // caller's map after each batch. A key not found is copied back as null, which is what
          // it already held.
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<Product>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // The last, partial batch; skipped when the key count is an exact multiple of the limit.
      if (_tmpIndex > 0) {
        __fetchRelationshipproductsAscomWellevanAurawaiterDbEntitiesProduct(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    // Builds an IN clause with one placeholder per key, so three keys give (?,?,?).
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`product_guid`,`category_id`,`title`,`price`,`color`,`weighted`,`deleted`,`restaurant_guid` FROM `products` WHERE `id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count is exactly the key count, because the IN list is the only parameter.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the map's index order, which matches the placeholders one to one.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If the key column is missing from the cursor, the map is left unchanged.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndex(_cursor, "product_guid");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndex(_cursor, "category_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "title");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndex(_cursor, "price");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndex(_cursor, "color");
      final int _cursorIndexOfWeighted = CursorUtil.getColumnIndex(_cursor, "weighted");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndex(_cursor, "deleted");
      final int _cursorIndexOfRestaurantGuid = CursorUtil.getColumnIndex(_cursor, "restaurant_guid");
      while(_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // The containsKey check ignores any row whose id was not requested.
        if (_map.containsKey(_tmpKey)) {
          final Product _item_1;
          final int _tmpId;
          // A column absent from the cursor falls back to 0, null or false instead of reading
          // index -1.
          if (_cursorIndexOfId == -1) {
            _tmpId = 0;
          } else {
            _tmpId = _cursor.getInt(_cursorIndexOfId);
          }
          final String _tmpGuid;
          if (_cursorIndexOfGuid == -1) {
            _tmpGuid = null;
          } else {
            _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
          }
          final int _tmpCategoryId;
          if (_cursorIndexOfCategoryId == -1) {
            _tmpCategoryId = 0;
          } else {
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
          }
          final String _tmpTitle;
          if (_cursorIndexOfTitle == -1) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          }
          final double _tmpPrice;
          if (_cursorIndexOfPrice == -1) {
            _tmpPrice = 0;
          } else {
            _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
          }
          final long _tmpColor;
          if (_cursorIndexOfColor == -1) {
            _tmpColor = 0;
          } else {
            _tmpColor = _cursor.getLong(_cursorIndexOfColor);
          }
          final boolean _tmpWeighted;
          final int _tmp;
          if (_cursorIndexOfWeighted == -1) {
            _tmp = 0;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfWeighted);
          }
          _tmpWeighted = _tmp != 0;
          final boolean _tmpDeleted;
          final int _tmp_1;
          if (_cursorIndexOfDeleted == -1) {
            _tmp_1 = 0;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfDeleted);
          }
          _tmpDeleted = _tmp_1 != 0;
          final String _tmpRestaurantGuid;
          if (_cursorIndexOfRestaurantGuid == -1) {
            _tmpRestaurantGuid = null;
          } else {
            _tmpRestaurantGuid = _cursor.getString(_cursorIndexOfRestaurantGuid);
          }
          _item_1 = new Product(_tmpId,_tmpGuid,_tmpCategoryId,_tmpTitle,_tmpPrice,_tmpColor,_tmpWeighted,_tmpDeleted,_tmpRestaurantGuid);
          // Replaces the null placeholder for this id with the built Product.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills the line lists of a map keyed by receipt guid, building a ReceiptProduct with its
  // Product for each receipt_products row.
  private void __fetchRelationshipreceiptProductsAscomWellevanAurawaiterDbEntitiesReceiptProduct(
      @NonNull final ArrayMap<String, ArrayList<ReceiptProduct>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // An empty key set returns early, since there is nothing to place in an IN clause.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ArrayList<ReceiptProduct>> _tmpInnerMap = new ArrayMap<String, ArrayList<ReceiptProduct>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The inner map shares the caller's list objects, so the recursive call fills the caller's
        // lists directly. Unlike the products and tables fetches, no copy back is needed.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipreceiptProductsAscomWellevanAurawaiterDbEntitiesReceiptProduct(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<ReceiptProduct>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Runs the remaining keys that did not make up a full batch.
      if (_tmpIndex > 0) {
        __fetchRelationshipreceiptProductsAscomWellevanAurawaiterDbEntitiesReceiptProduct(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects lines whose receipt_guid is any requested key; a receipt with no lines simply keeps
    // its empty list.
    _stringBuilder.append("SELECT `receipt_guid`,`product_id`,`quantity` FROM `receipt_products` WHERE `receipt_guid` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in key-set iteration order. Any order works because IN does not depend on
    // position.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // A missing receipt_guid column leaves every list empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "receipt_guid");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfReceiptGuid = CursorUtil.getColumnIndex(_cursor, "receipt_guid");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndex(_cursor, "product_id");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndex(_cursor, "quantity");
      // The nested relation: collects the product ids of all fetched lines, so duplicate ids
      // collapse to one key and one fetch.
      final LongSparseArray<Product> _collectionproduct = new LongSparseArray<Product>();
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_cursorIndexOfProductId);
        _collectionproduct.put(_tmpKey, null);
      }
      // Rewinds so the building loop re-reads the lines after the products are loaded.
      _cursor.moveToPosition(-1);
      // Products must be loaded before lines are built, since each line looks up its Product in
      // this map.
      __fetchRelationshipproductsAscomWellevanAurawaiterDbEntitiesProduct(_collectionproduct);
      while(_cursor.moveToNext()) {
        final String _tmpKey_1 = _cursor.getString(_itemKeyIndex);
        // A line whose guid is not a requested key has no list and is skipped.
        final ArrayList<ReceiptProduct> _tmpRelation = _map.get(_tmpKey_1);
        if (_tmpRelation != null) {
          final InternalReceiptProduct _item_1;
          // The line is built when any present column is non-NULL; a row NULL in all three wraps a
          // null line.
          if (_cursorIndexOfReceiptGuid != -1 && !_cursor.isNull(_cursorIndexOfReceiptGuid) || _cursorIndexOfProductId != -1 && !_cursor.isNull(_cursorIndexOfProductId) || _cursorIndexOfQuantity != -1 && !_cursor.isNull(_cursorIndexOfQuantity)) {
            final String _tmpReceiptGuid;
            if (_cursorIndexOfReceiptGuid == -1) {
              _tmpReceiptGuid = null;
            } else {
              _tmpReceiptGuid = _cursor.getString(_cursorIndexOfReceiptGuid);
            }
            final int _tmpProductId;
            if (_cursorIndexOfProductId == -1) {
              _tmpProductId = 0;
            } else {
              _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
            }
            final double _tmpQuantity;
            if (_cursorIndexOfQuantity == -1) {
              _tmpQuantity = 0;
            } else {
              _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
            }
            _item_1 = new InternalReceiptProduct(_tmpReceiptGuid,_tmpProductId,_tmpQuantity);
          }  else  {
            _item_1 = null;
          }
          // The Product is null when no products row had this id, and the line is still added.
          final Product _tmpMRelation = _collectionproduct.get(_cursor.getLong(_cursorIndexOfProductId));
          ReceiptProduct _item_2 = new ReceiptProduct(_item_1);
          _item_2.setProduct(_tmpMRelation);
          // Lines are appended in cursor order. The query has no ORDER BY, so their order follows
          // SQLite's output.
          _tmpRelation.add(_item_2);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Replaces null placeholders in a map keyed by table guid with RestaurantTable objects. Guids
  // with no row keep null.
  private void __fetchRelationshiprestaurantTablesAscomWellevanAurawaiterDbEntitiesRestaurantTable(
      @NonNull final ArrayMap<String, RestaurantTable> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, RestaurantTable> _tmpInnerMap = new ArrayMap<String, RestaurantTable>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Inner keys start as null and are filled by the recursive call.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshiprestaurantTablesAscomWellevanAurawaiterDbEntitiesRestaurantTable(_tmpInnerMap);
          // The inner map holds its own values, so the tables found are copied back into the
          // caller's map after each batch.
          _map.putAll((Map<? extends String, ? extends RestaurantTable>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, RestaurantTable>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // The final partial batch is copied back the same way.
      if (_tmpIndex > 0) {
        __fetchRelationshiprestaurantTablesAscomWellevanAurawaiterDbEntitiesRestaurantTable(_tmpInnerMap);
        _map.putAll((Map<? extends String, ? extends RestaurantTable>) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects the four table columns whose tableGuid is any requested key.
    _stringBuilder.append("SELECT `tableGuid`,`title`,`zone_guid`,`restaurant_guid` FROM `restaurant_tables` WHERE `tableGuid` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Without a tableGuid column, every placeholder stays null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "tableGuid");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfTableGuid = CursorUtil.getColumnIndex(_cursor, "tableGuid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "title");
      final int _cursorIndexOfZoneGuid = CursorUtil.getColumnIndex(_cursor, "zone_guid");
      final int _cursorIndexOfRestaurantGuid = CursorUtil.getColumnIndex(_cursor, "restaurant_guid");
      while(_cursor.moveToNext()) {
        // Rows with a NULL tableGuid cannot match a key, so they are skipped.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          // Only requested guids are stored, so the map never gains keys it did not ask for.
          if (_map.containsKey(_tmpKey)) {
            final RestaurantTable _item_1;
            final String _tmpTableGuid;
            if (_cursorIndexOfTableGuid == -1) {
              _tmpTableGuid = null;
            } else {
              _tmpTableGuid = _cursor.getString(_cursorIndexOfTableGuid);
            }
            final String _tmpName;
            if (_cursorIndexOfName == -1) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpZoneGuid;
            if (_cursorIndexOfZoneGuid == -1) {
              _tmpZoneGuid = null;
            } else {
              _tmpZoneGuid = _cursor.getString(_cursorIndexOfZoneGuid);
            }
            final String _tmpRestaurantGuid;
            if (_cursorIndexOfRestaurantGuid == -1) {
              _tmpRestaurantGuid = null;
            } else {
              _tmpRestaurantGuid = _cursor.getString(_cursorIndexOfRestaurantGuid);
            }
            // The title column fills the second constructor argument, the one read into _tmpName.
            _item_1 = new RestaurantTable(_tmpTableGuid,_tmpName,_tmpZoneGuid,_tmpRestaurantGuid);
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills lists of Products keyed by product id, used to pair each receipt line with its products.
  // Each products row is appended to the list for its id.
  private void __fetchRelationshipproductsAscomWellevanAurawaiterDbEntitiesProductForLists(
      @NonNull final LongSparseArray<ArrayList<Product>> _map) {
    // An empty map returns before any SQL is built.
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<Product>> _tmpInnerMap = new LongSparseArray<ArrayList<Product>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The inner map shares the caller's lists, so the recursive call fills them in place and
        // nothing is copied back.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipproductsAscomWellevanAurawaiterDbEntitiesProductForLists(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<Product>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Handles the keys left after the last full batch.
      if (_tmpIndex > 0) {
        __fetchRelationshipproductsAscomWellevanAurawaiterDbEntitiesProductForLists(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Same product column list as the single-Product fetch; the two differ only in how results are
    // stored.
    _stringBuilder.append("SELECT `id`,`product_guid`,`category_id`,`title`,`price`,`color`,`weighted`,`deleted`,`restaurant_guid` FROM `products` WHERE `id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      // Without an id column, every list stays as it was.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndex(_cursor, "product_guid");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndex(_cursor, "category_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "title");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndex(_cursor, "price");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndex(_cursor, "color");
      final int _cursorIndexOfWeighted = CursorUtil.getColumnIndex(_cursor, "weighted");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndex(_cursor, "deleted");
      final int _cursorIndexOfRestaurantGuid = CursorUtil.getColumnIndex(_cursor, "restaurant_guid");
      while(_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Rows for ids not in the map have no list and are skipped.
        final ArrayList<Product> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final Product _item_1;
          final int _tmpId;
          if (_cursorIndexOfId == -1) {
            _tmpId = 0;
          } else {
            _tmpId = _cursor.getInt(_cursorIndexOfId);
          }
          final String _tmpGuid;
          if (_cursorIndexOfGuid == -1) {
            _tmpGuid = null;
          } else {
            _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
          }
          final int _tmpCategoryId;
          if (_cursorIndexOfCategoryId == -1) {
            _tmpCategoryId = 0;
          } else {
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
          }
          final String _tmpTitle;
          if (_cursorIndexOfTitle == -1) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          }
          final double _tmpPrice;
          if (_cursorIndexOfPrice == -1) {
            _tmpPrice = 0;
          } else {
            _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
          }
          final long _tmpColor;
          if (_cursorIndexOfColor == -1) {
            _tmpColor = 0;
          } else {
            _tmpColor = _cursor.getLong(_cursorIndexOfColor);
          }
          final boolean _tmpWeighted;
          final int _tmp;
          if (_cursorIndexOfWeighted == -1) {
            _tmp = 0;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfWeighted);
          }
          _tmpWeighted = _tmp != 0;
          final boolean _tmpDeleted;
          final int _tmp_1;
          if (_cursorIndexOfDeleted == -1) {
            _tmp_1 = 0;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfDeleted);
          }
          _tmpDeleted = _tmp_1 != 0;
          final String _tmpRestaurantGuid;
          if (_cursorIndexOfRestaurantGuid == -1) {
            _tmpRestaurantGuid = null;
          } else {
            _tmpRestaurantGuid = _cursor.getString(_cursorIndexOfRestaurantGuid);
          }
          _item_1 = new Product(_tmpId,_tmpGuid,_tmpCategoryId,_tmpTitle,_tmpPrice,_tmpColor,_tmpWeighted,_tmpDeleted,_tmpRestaurantGuid);
          // Appended to the id's list, so every line sharing that product id sees the same Product
          // objects.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
