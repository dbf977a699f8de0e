/*
 * Stores and reads sleep periods in the `sleep` table through Room. Insert, update and delete each
 * run one batch inside a single transaction. The reads build their statement and pass it to the
 * private query helper, which maps rows to Sleep objects and frees the cursor and statement. getAt
 * picks one row by exact start time and returns null when none matches.
 */
package app.sleepdata;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room implementation of SleepDao over the `sleep` table. Inserting a record with the id of a stored
 * one replaces it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SleepDao_Impl implements SleepDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Sleep> __insertionAdapterOfSleep;

  private final EntityDeletionOrUpdateAdapter<Sleep> __deletionAdapterOfSleep;

  private final EntityDeletionOrUpdateAdapter<Sleep> __updateAdapterOfSleep;

  public SleepDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSleep = new EntityInsertionAdapter<Sleep>(__db) {
      @Override
      protected String createQuery() {
        // The id goes through nullif, so 0 becomes NULL, matches no stored key, and a new sleep is
        // added instead of replacing a row.
        return "INSERT OR REPLACE INTO `sleep` (`start_time`,`end_time`,`is_sync`,`id`) VALUES (?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Sleep value) {
        stmt.bindLong(1, value.getStartTime());
        stmt.bindLong(2, value.getEndTime());
        // The sync flag is stored as 1 or 0, and query reads any nonzero value back as true.
        stmt.bindLong(3, value.getSync() ? 1 : 0);
        stmt.bindLong(4, value.getId());
      }
    };
    this.__deletionAdapterOfSleep = new EntityDeletionOrUpdateAdapter<Sleep>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `sleep` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Sleep value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfSleep = new EntityDeletionOrUpdateAdapter<Sleep>(__db) {
      @Override
      protected String createQuery() {
        // The id is bound twice, as the new value and as the WHERE key, so it never changes; a
        // record whose id has no row updates nothing.
        return "UPDATE OR ABORT `sleep` SET `start_time` = ?,`end_time` = ?,`is_sync` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Sleep value) {
        stmt.bindLong(1, value.getStartTime());
        stmt.bindLong(2, value.getEndTime());
        stmt.bindLong(3, value.getSync() ? 1 : 0);
        stmt.bindLong(4, value.getId());
        stmt.bindLong(5, value.getId());
      }
    };
  }

  @Override
  public void insert(final Sleep... records) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A throw from the adapter skips setTransactionSuccessful, so endTransaction rolls back the
      // whole batch.
      __insertionAdapterOfSleep.insert(records);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Sleep... records) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the update once per record; with OR ABORT a constraint failure throws, and the
      // surrounding transaction then drops the updates already made in this call.
      __updateAdapterOfSleep.handleMultiple(records);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Sleep... records) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSleep.handleMultiple(records);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Sleep> getAllOrdered() {
    // Ascending by start time; getAll below returns the same rows in no set order.
    return query(RoomSQLiteQuery.acquire("SELECT * FROM sleep ORDER BY start_time", 0));
  }

  @Override
  public List<Sleep> getAll() {
    return query(RoomSQLiteQuery.acquire("SELECT * FROM sleep", 0));
  }

  @Override
  public Sleep getAt(final long time) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM sleep WHERE start_time = ? LIMIT 1", 1);
    _statement.bindLong(1, time);
    final List<Sleep> _result = query(_statement);
    // LIMIT 1 keeps a single row even when several sleeps share this start time.
    return _result.isEmpty() ? null : _result.get(0);
  }

  @Override
  public List<Sleep> loadSleepByIsSync(final boolean sync) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM sleep WHERE is_sync = ?", 1);
    // Binds the flag as 1 or 0 to match how is_sync is written by insert and update.
    _statement.bindLong(1, sync ? 1 : 0);
    return query(_statement);
  }

  /**
   * The sleeps that started before {@code since}: the callers remove what is older than a cutoff.
   */
  @Override
  public List<Sleep> getSince(final long since) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM sleep WHERE start_time < ?", 1);
    _statement.bindLong(1, since);
    return query(_statement);
  }

  private List<Sleep> query(RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
      final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sync");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final List<Sleep> _result = new ArrayList<Sleep>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Sleep's constructor takes no id, so setId fills it from its column on the next line.
        final Sleep _item = new Sleep(_cursor.getLong(_cursorIndexOfStartTime), _cursor.getLong(_cursorIndexOfEndTime), _cursor.getInt(_cursorIndexOfSync) != 0);
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Runs even when mapping throws, so the cursor closes and the pooled statement goes back to
      // Room; it must not be reused afterwards.
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
