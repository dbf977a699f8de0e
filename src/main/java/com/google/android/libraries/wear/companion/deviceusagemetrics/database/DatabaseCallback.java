/*
 * Creates, drops and checks the SQLite schema of the two metrics tables for
 * DeviceUsageMetricsDatabase_Impl, which hands an instance to RoomOpenHelper in createOpenHelper.
 * RoomOpenHelper drives these hooks: createAllTables and then onCreate for a new file,
 * dropAllTables when the data is wiped, and onValidateSchema to compare the tables on disk with
 * the expected ones. onOpen attaches the connection to the database before it relays the event.
 * Each lifecycle hook reads the database's callbacks list, which may be null, and forwards the
 * event to every entry in list order.
 */
package com.google.android.libraries.wear.companion.deviceusagemetrics.database;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Open helper delegate for {@link DeviceUsageMetricsDatabase_Impl}. Creates, drops and validates
 * the metrics tables and notifies the database callbacks.
 */
final class DatabaseCallback extends RoomOpenHelper.Delegate {
  /**
   * The owning database. The hooks use it to read the registered callbacks and to attach the
   * opened connection.
   */
  final DeviceUsageMetricsDatabase_Impl database;

  DatabaseCallback(DeviceUsageMetricsDatabase_Impl database, int size) {
    // Passes schema version 1 to the Room delegate, which is the version RoomOpenHelper compares
    // against the file.
    super(1);
    this.database = database;
  }

    @Override
    public final void createAllTables(SupportSQLiteDatabase db) {
        // The key order is (type, node_id), so each metric type has at most one metadata row per
        // node. onValidateSchema expects this same column order.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DeviceUsageMetricsMetadata` (`node_id` TEXT NOT NULL, `type` TEXT NOT NULL, `last_sync_timestamp` INTEGER NOT NULL, `last_synced_bucket` INTEGER NOT NULL, PRIMARY KEY(`type`, `node_id`))");
        // Holds one row per node and bucket start time, so writing the same pair again collides on
        // the primary key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `OnOffBodyMetricsEntry` (`node_id` TEXT NOT NULL, `bucket_start_timestamp` INTEGER NOT NULL, `on_duration` INTEGER NOT NULL, PRIMARY KEY(`node_id`, `bucket_start_timestamp`))");
        // Room's bookkeeping table stores the schema identity hash, which RoomOpenHelper compares
        // with its expected hash when it opens an existing file.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e1abc3d1ca4072293717759395e7d6e3')");
    }

    @Override
    public final void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `DeviceUsageMetricsMetadata`");
        db.execSQL("DROP TABLE IF EXISTS `OnOffBodyMetricsEntry`");
        // The list may be null, hence the guard. Each callback is told that the tables were
        // dropped.
        List callbacks = database.callbacks();
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) callbacks) {
                callback.onDestructiveMigration(db);
            }
        }
    }

    @Override
    public final void onCreate(SupportSQLiteDatabase db) {
        // Runs after createAllTables for a new file and forwards the event to each callback in
        // list order.
        List callbacks = database.callbacks();
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) callbacks) {
                callback.onCreate(db);
            }
        }
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase db) {
        // Attaching first puts the connection and the invalidation tracker in place before any
        // callback sees the open database.
        database.attach(db);
        List callbacks = database.callbacks();
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) callbacks) {
                callback.onOpen(db);
            }
        }
    }

    @Override
    public final void onPostMigrate(SupportSQLiteDatabase db) {
    }

    @Override
    public final void onPreMigrate(SupportSQLiteDatabase db) {
        // Room removes its FTS sync triggers before migrations run.
        DBUtil.dropFtsSyncTriggers(db);
    }

    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // These are the expected columns. The fourth argument is the primary-key position, with 0
        // for columns outside the key: node_id is 2 and type is 1, which matches PRIMARY KEY(type,
        // node_id) in createAllTables.
        HashMap<String, TableInfo.Column> metadataColumns = new HashMap<>(4);
        metadataColumns.put("node_id", new TableInfo.Column("node_id", "TEXT", true, 2, null, 1));
        metadataColumns.put("type", new TableInfo.Column("type", "TEXT", true, 1, null, 1));
        metadataColumns.put("last_sync_timestamp", new TableInfo.Column("last_sync_timestamp", "INTEGER", true, 0, null, 1));
        metadataColumns.put("last_synced_bucket", new TableInfo.Column("last_synced_bucket", "INTEGER", true, 0, null, 1));
        HashSet<TableInfo.ForeignKey> metadataForeignKeys = new HashSet<>(0);
        HashSet<TableInfo.Index> metadataIndices = new HashSet<>(0);
        TableInfo metadataTable = new TableInfo("DeviceUsageMetricsMetadata", metadataColumns, metadataForeignKeys, metadataIndices);
        // TableInfo.read inspects the live table, and any difference from the expected description
        // fails validation. The message then shows both descriptions.
        TableInfo existingMetadataTable = TableInfo.read(db, "DeviceUsageMetricsMetadata");
        // The method returns on the first mismatch, so the message names only that table and the
        // second table is not checked.
        if (!metadataTable.equals(existingMetadataTable)) {
            return new RoomOpenHelper.ValidationResult(false, "DeviceUsageMetricsMetadata(com.google.android.libraries.wear.companion.deviceusagemetrics.database.DeviceUsageMetricsMetadata).\n Expected:\n" + String.valueOf(metadataTable.toString()) + "\n Found:\n" + String.valueOf(existingMetadataTable));
        }
        HashMap<String, TableInfo.Column> entryColumns = new HashMap<>(3);
        // For OnOffBodyMetricsEntry the key order is node_id at position 1, then
        // bucket_start_timestamp at position 2.
        entryColumns.put("node_id", new TableInfo.Column("node_id", "TEXT", true, 1, null, 1));
        entryColumns.put("bucket_start_timestamp", new TableInfo.Column("bucket_start_timestamp", "INTEGER", true, 2, null, 1));
        entryColumns.put("on_duration", new TableInfo.Column("on_duration", "INTEGER", true, 0, null, 1));
        HashSet<TableInfo.ForeignKey> entryForeignKeys = new HashSet<>(0);
        HashSet<TableInfo.Index> entryIndices = new HashSet<>(0);
        TableInfo entryTable = new TableInfo("OnOffBodyMetricsEntry", entryColumns, entryForeignKeys, entryIndices);
        TableInfo existingEntryTable = TableInfo.read(db, "OnOffBodyMetricsEntry");
        if (!entryTable.equals(existingEntryTable)) {
            return new RoomOpenHelper.ValidationResult(false, "OnOffBodyMetricsEntry(com.google.android.libraries.wear.companion.deviceusagemetrics.database.OnOffBodyMetricsEntry).\n Expected:\n" + String.valueOf(entryTable.toString()) + "\n Found:\n" + String.valueOf(existingEntryTable));
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
