/*
 * Implements the app's Room database over three tables, snores, sleep and decibel, at schema
 * version 1. createOpenHelper wires a RoomOpenHelper delegate that creates, drops, validates and
 * opens the schema, and forwards each lifecycle event to any registered callbacks. Opening stores
 * the database and starts the invalidation tracker, which watches the same three tables. Each DAO
 * getter builds its implementation once, passing this database in, and caches it in a volatile
 * field. clearAllTables empties all three tables in one transaction, then checkpoints the
 * write-ahead log and vacuums when no outer transaction is open.
 */
package com.torsazo.companion.sleep.music.snore.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.sleepdata.DecibelDao;
import app.sleepdata.DecibelDao_Impl;
import app.sleepdata.SleepDao;
import app.sleepdata.SleepDao_Impl;
import app.sleepdata.SnoreDao;
import app.sleepdata.SnoreDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDataBase_Impl extends AppDataBase {
  // Each DAO field stays null until its getter first runs; volatile makes a reference written
  // under the lock visible to threads that later read it without the lock.
  private volatile SnoreDao _snoreDao;

  private volatile SleepDao _sleepDao;

  private volatile DecibelDao _decibelDao;

  @Override
  public DecibelDao getDecibelDao() {
    // Double-checked locking: the unlocked read is the fast path once the DAO exists, and the
    // second null check inside synchronized(this) stops two racing threads from each creating a
    // DecibelDao_Impl. The other two getters follow the same pattern.
    if (_decibelDao != null) {
      return _decibelDao;
    } else {
      synchronized(this) {
        if(_decibelDao == null) {
          _decibelDao = new DecibelDao_Impl(this);
        }
        return _decibelDao;
      }
    }
  }

  @Override
  public SleepDao getSleepDao() {
    if (_sleepDao != null) {
      return _sleepDao;
    } else {
      synchronized(this) {
        if(_sleepDao == null) {
          _sleepDao = new SleepDao_Impl(this);
        }
        return _sleepDao;
      }
    }
  }

  @Override
  public SnoreDao getSnoreDao() {
    if (_snoreDao != null) {
      return _snoreDao;
    } else {
      synchronized(this) {
        if(_snoreDao == null) {
          _snoreDao = new SnoreDao_Impl(this);
        }
        return _snoreDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Fails fast on the main thread unless the builder allowed main-thread queries, since the
    // deletes, checkpoint and VACUUM below all block on disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes commit together or not at all: setTransactionSuccessful is reached only
      // if every DELETE succeeds, and endTransaction in finally rolls back otherwise.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `snores`");
      _db.execSQL("DELETE FROM `sleep`");
      _db.execSQL("DELETE FROM `decibel`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even after a failed delete. A full checkpoint copies the write-ahead log back into
      // the main database file; the cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so when this call sits within a caller's outer
      // transaction the file is simply not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // With no shadow tables and no views both maps are empty, so observers are notified only for
    // changes to the three named tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "snores","sleep","decibel");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 given to the Delegate is the schema version this helper expects the database file to
    // have.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS keeps these statements harmless when a table is already present. Each id
        // is an AUTOINCREMENT primary key and every other column is NOT NULL, matching what
        // onValidateSchema expects.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `snores` (`local_path_id` INTEGER NOT NULL, `path` TEXT NOT NULL, `url` TEXT NOT NULL, `start_snore` INTEGER NOT NULL, `end_snore` INTEGER NOT NULL, `max_decibel` INTEGER NOT NULL, `min_decibel` INTEGER NOT NULL, `avg_decibel` INTEGER NOT NULL, `is_sync` INTEGER NOT NULL, `is_show` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sleep` (`start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, `is_sync` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `decibel` (`time` INTEGER NOT NULL, `decibel` INTEGER NOT NULL, `frequency` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row; its stored hash is later compared with the
        // identity hash passed to RoomOpenHelper, so a schema change is detected on open.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '158ab335721e177f8ebf27ec8f975533')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the entity tables are dropped; room_master_table is left in place.
        _db.execSQL("DROP TABLE IF EXISTS `snores`");
        _db.execSQL("DROP TABLE IF EXISTS `sleep`");
        _db.execSQL("DROP TABLE IF EXISTS `decibel`");
        // mCallbacks is null when no callbacks were registered, so every loop over it is guarded.
        // After the drop each callback is told the data was destroyed.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database reference and invalidation tracker are set before user callbacks run, so a
        // callback's onOpen already sees an initialized database.
        mDatabase = _db;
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
        // After any migration, FTS sync triggers are removed through DBUtil; nothing is done
        // before migration.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each expected column is given as name, SQLite type, not-null flag, primary key position
        // (0 for none, 1 for id as the sole key column) and default value, null here. The capacity
        // 11 equals the number of columns put below.
        final HashMap<String, TableInfo.Column> _columnsSnores = new HashMap<String, TableInfo.Column>(11);
        _columnsSnores.put("local_path_id", new TableInfo.Column("local_path_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSnores.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSnores.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSnores.put("start_snore", new TableInfo.Column("start_snore", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSnores.put("end_snore", new TableInfo.Column("end_snore", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSnores.put("max_decibel", new TableInfo.Column("max_decibel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSnores.put("min_decibel", new TableInfo.Column("min_decibel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSnores.put("avg_decibel", new TableInfo.Column("avg_decibel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSnores.put("is_sync", new TableInfo.Column("is_sync", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSnores.put("is_show", new TableInfo.Column("is_show", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSnores.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSnores = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSnores = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSnores = new TableInfo("snores", _columnsSnores, _foreignKeysSnores, _indicesSnores);
        // TableInfo.read loads the table's actual shape from the database; equality with the
        // expected shape decides whether this table passes.
        final TableInfo _existingSnores = TableInfo.read(_db, "snores");
        // The first mismatching table ends validation with a message holding both the expected and
        // the found description; tables are checked in the order snores, sleep, decibel.
        if (! _infoSnores.equals(_existingSnores)) {
          return new RoomOpenHelper.ValidationResult(false, "snores(com.torsazo.companion.sleep.music.snore.db.Snores).\n"
                  + " Expected:\n" + _infoSnores + "\n"
                  + " Found:\n" + _existingSnores);
        }
        final HashMap<String, TableInfo.Column> _columnsSleep = new HashMap<String, TableInfo.Column>(4);
        _columnsSleep.put("start_time", new TableInfo.Column("start_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleep.put("end_time", new TableInfo.Column("end_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleep.put("is_sync", new TableInfo.Column("is_sync", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleep.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSleep = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSleep = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSleep = new TableInfo("sleep", _columnsSleep, _foreignKeysSleep, _indicesSleep);
        final TableInfo _existingSleep = TableInfo.read(_db, "sleep");
        if (! _infoSleep.equals(_existingSleep)) {
          return new RoomOpenHelper.ValidationResult(false, "sleep(com.torsazo.companion.sleep.music.snore.db.Sleep).\n"
                  + " Expected:\n" + _infoSleep + "\n"
                  + " Found:\n" + _existingSleep);
        }
        final HashMap<String, TableInfo.Column> _columnsDecibel = new HashMap<String, TableInfo.Column>(4);
        _columnsDecibel.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDecibel.put("decibel", new TableInfo.Column("decibel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDecibel.put("frequency", new TableInfo.Column("frequency", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDecibel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDecibel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDecibel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDecibel = new TableInfo("decibel", _columnsDecibel, _foreignKeysDecibel, _indicesDecibel);
        final TableInfo _existingDecibel = TableInfo.read(_db, "decibel");
        if (! _infoDecibel.equals(_existingDecibel)) {
          return new RoomOpenHelper.ValidationResult(false, "decibel(com.torsazo.companion.sleep.music.snore.db.Decibel).\n"
                  + " Expected:\n" + _infoDecibel + "\n"
                  + " Found:\n" + _existingDecibel);
        }
        // Reached only when all three tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "158ab335721e177f8ebf27ec8f975533", "66c760d9b5374b4757221e49163b3349");
    // Builds the SQLite configuration from the Room configuration's context and name plus the
    // callback above, then lets the configured factory create the helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto migrations are declared, so this list and the required spec set below are both
    // empty.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs(
      ) {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation reports, so the base
    // database can match them against the converters supplied to it.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SnoreDao.class, SnoreDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SleepDao.class, SleepDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DecibelDao.class, DecibelDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
