/*
 * Defines the SQLite schema for the app database and hands out its DAOs. createOpenHelper wires a
 * RoomOpenHelper delegate that creates or drops the tables, turns on foreign keys and starts
 * invalidation tracking when the database opens, then lets the configured factory build the open
 * helper. The TABLES array ties table dropping, clearing and change tracking together, and the
 * tracker it feeds is what reruns the LiveData queries in the DAOs. Each DAO accessor builds its
 * DAO on first use and returns that same instance afterwards.
 */
package com.wellevan.aurawaiter.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.wellevan.aurawaiter.db.dao.ProductCategoryDao;
import com.wellevan.aurawaiter.db.dao.ProductCategoryDao_Impl;
import com.wellevan.aurawaiter.db.dao.ProductDao;
import com.wellevan.aurawaiter.db.dao.ProductDao_Impl;
import com.wellevan.aurawaiter.db.dao.ReceiptDao;
import com.wellevan.aurawaiter.db.dao.ReceiptDao_Impl;
import com.wellevan.aurawaiter.db.dao.RestaurantDao;
import com.wellevan.aurawaiter.db.dao.RestaurantDao_Impl;
import com.wellevan.aurawaiter.db.dao.RestaurantTableDao;
import com.wellevan.aurawaiter.db.dao.RestaurantTableDao_Impl;
import com.wellevan.aurawaiter.db.dao.TerminalDao;
import com.wellevan.aurawaiter.db.dao.TerminalDao_Impl;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // dropAllTables, clearAllTables and the invalidation tracker all work from this list, so a table
  // created in createAllTables but left out here would be neither dropped, cleared nor watched for
  // changes.
  private static final String[] TABLES = {"product_categories", "products", "terminals", "receipts",
      "receipt_products", "restaurant_zones", "restaurant_tables", "restaurants"};

  // Set once by productCategoryDao(); volatile so the unlocked first read there sees an instance
  // fully built by another thread. The other five DAO fields work the same way.
  private volatile ProductCategoryDao _productCategoryDao;

  private volatile ReceiptDao _receiptDao;

  private volatile RestaurantTableDao _restaurantTableDao;

  private volatile RestaurantDao _restaurantDao;

  private volatile ProductDao _productDao;

  private volatile TerminalDao _terminalDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version that RoomOpenHelper checks against the stored database version
    // to choose between creating, opening and migrating.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `product_categories` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `photo` TEXT, `restaurant_guid` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `products` (`id` INTEGER NOT NULL, `product_guid` TEXT NOT NULL, `category_id` INTEGER NOT NULL, `title` TEXT NOT NULL, `price` REAL NOT NULL, `color` INTEGER NOT NULL, `weighted` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `restaurant_guid` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `terminals` (`terminalGuid` TEXT NOT NULL, `title` TEXT NOT NULL, `restaurant_guid` TEXT NOT NULL, PRIMARY KEY(`terminalGuid`))");
        // receiptGuid is the key; `id` and `table_guid` are the only nullable columns, so a
        // receipt row can exist before it has an id or a table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `receipts` (`receiptGuid` TEXT NOT NULL, `id` INTEGER, `waiter_guid` TEXT NOT NULL, `terminal_guid` TEXT NOT NULL, `open_time` INTEGER NOT NULL, `edit_time` INTEGER NOT NULL, `synced` INTEGER NOT NULL, `closed` INTEGER NOT NULL, `on_server` INTEGER NOT NULL, `table_guid` TEXT, `restaurant_guid` TEXT NOT NULL, PRIMARY KEY(`receiptGuid`))");
        // The composite key allows one row per product in a receipt, so a repeated product has to
        // be kept as quantity. Deleting a receipt or a product cascades to these rows, but only
        // because onOpen enables foreign keys.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `receipt_products` (`receipt_guid` TEXT NOT NULL, `product_id` INTEGER NOT NULL, `quantity` REAL NOT NULL, PRIMARY KEY(`receipt_guid`, `product_id`), FOREIGN KEY(`receipt_guid`) REFERENCES `receipts`(`receiptGuid`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`product_id`) REFERENCES `products`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `restaurant_zones` (`zoneGuid` TEXT NOT NULL, `title` TEXT NOT NULL, `restaurant_guid` TEXT NOT NULL, PRIMARY KEY(`zoneGuid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `restaurant_tables` (`tableGuid` TEXT NOT NULL, `title` TEXT NOT NULL, `zone_guid` TEXT, `restaurant_guid` TEXT NOT NULL, PRIMARY KEY(`tableGuid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `restaurants` (`restaurantGuid` TEXT NOT NULL, `title` TEXT NOT NULL, `logo` TEXT, `pin` TEXT NOT NULL, `products_locked` INTEGER NOT NULL, PRIMARY KEY(`restaurantGuid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row at this id, so running creation again overwrites
        // the stored identity hash instead of failing on the key.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'aura_waiter_db_1')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        for (String _table : TABLES) {
          _db.execSQL("DROP TABLE IF EXISTS `" + _table + "`");
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // User callbacks are optional, hence the null check; they run after createAllTables, so
        // they see every table.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Kept before anything else runs, so the tracker and callbacks below can use this
        // database.
        mDatabase = _db;
        // SQLite leaves foreign key enforcement off for each new connection, so without this the
        // ON DELETE CASCADE rules on receipt_products would never fire.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Starts table-change tracking on this connection; the DAOs' LiveData queries rerun when
        // it reports a write to a table they watch.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "aura_waiter_db_1", "aura_waiter_db_1");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory picks the SQLite implementation; _openCallback above runs when it creates or
    // opens the database.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The schema has no shadow tables or views, so both maps stay empty and the tracker watches
    // exactly the tables in TABLES.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, TABLES);
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Postpones foreign key checks until commit, so deleting tables in TABLES order cannot fail
      // on a reference mid-loop; by commit every table is empty and nothing is left to violate.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      for (String _table : TABLES) {
        _db.execSQL("DELETE FROM `" + _table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // In finally, so it runs even when a delete throws; a full checkpoint copies the write-ahead
      // log back into the main file.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped while an outer transaction is
      // still open, for example when clearAllTables was called inside one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Lists, per DAO, the type converters it needs; all six lists are empty, three from the DAOs'
    // getRequiredConverters and three written in directly.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ProductCategoryDao.class, ProductCategoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RestaurantDao.class, RestaurantDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TerminalDao.class, TerminalDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ReceiptDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ProductDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(RestaurantTableDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs, and getAutoMigrations below returns none, so no automatic schema
    // migrations are declared.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Collections.<Migration>emptyList();
  }

  @Override
  public ProductCategoryDao productCategoryDao() {
    // Double-checked locking: once set, the field is returned without locking; the second check
    // inside synchronized(this) stops two threads that both saw null from building two instances.
    // All six accessors lock on this same database object.
    if (_productCategoryDao != null) {
      return _productCategoryDao;
    } else {
      synchronized(this) {
        if(_productCategoryDao == null) {
          _productCategoryDao = new ProductCategoryDao_Impl(this);
        }
        return _productCategoryDao;
      }
    }
  }

  @Override
  public ReceiptDao receiptDao() {
    if (_receiptDao != null) {
      return _receiptDao;
    } else {
      synchronized(this) {
        if(_receiptDao == null) {
          _receiptDao = new ReceiptDao_Impl(this);
        }
        return _receiptDao;
      }
    }
  }

  @Override
  public RestaurantTableDao restaurantTableDao() {
    if (_restaurantTableDao != null) {
      return _restaurantTableDao;
    } else {
      synchronized(this) {
        if(_restaurantTableDao == null) {
          _restaurantTableDao = new RestaurantTableDao_Impl(this);
        }
        return _restaurantTableDao;
      }
    }
  }

  @Override
  public RestaurantDao restaurantDao() {
    if (_restaurantDao != null) {
      return _restaurantDao;
    } else {
      synchronized(this) {
        if(_restaurantDao == null) {
          _restaurantDao = new RestaurantDao_Impl(this);
        }
        return _restaurantDao;
      }
    }
  }

  @Override
  public ProductDao productDao() {
    if (_productDao != null) {
      return _productDao;
    } else {
      synchronized(this) {
        if(_productDao == null) {
          _productDao = new ProductDao_Impl(this);
        }
        return _productDao;
      }
    }
  }

  @Override
  public TerminalDao terminalDao() {
    if (_terminalDao != null) {
      return _terminalDao;
    } else {
      synchronized(this) {
        if(_terminalDao == null) {
          _terminalDao = new TerminalDao_Impl(this);
        }
        return _terminalDao;
      }
    }
  }
}
