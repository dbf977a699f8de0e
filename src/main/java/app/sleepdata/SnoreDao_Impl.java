/*
 * Stores and reads recorded snore episodes, with their audio path, url, time span and decibel
 * statistics, in the `snores` table through Room. Each write method runs its adapter in one
 * transaction, so a batch is kept or rolled back whole. Every read binds its arguments and hands
 * the statement to the private query helper, which resolves all eleven column indexes once and
 * builds one Snore per row. getAt looks a row up by local_path_id and returns null when none
 * matches.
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
 * Room implementation of SnoreDao over the `snores` table. Inserting a record with the id of a
 * stored one replaces it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SnoreDao_Impl implements SnoreDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Snore> __insertionAdapterOfSnore;

  private final EntityDeletionOrUpdateAdapter<Snore> __deletionAdapterOfSnore;

  private final EntityDeletionOrUpdateAdapter<Snore> __updateAdapterOfSnore;

  public SnoreDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSnore = new EntityInsertionAdapter<Snore>(__db) {
      @Override
      protected String createQuery() {
        // The last value goes through nullif, so an id of 0 is stored as NULL, matches no existing
        // key, and adds a row rather than replacing one.
        return "INSERT OR REPLACE INTO `snores` (`local_path_id`,`path`,`url`,`start_snore`,`end_snore`,`max_decibel`,`min_decibel`,`avg_decibel`,`is_sync`,`is_show`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Snore value) {
        stmt.bindLong(1, value.getLocalPathId());
        // path and url are bound as text in the same order in both the insert and the update
        // statement.
        stmt.bindString(2, value.getPath());
        stmt.bindString(3, value.getUrl());
        stmt.bindLong(4, value.getStartTime());
        stmt.bindLong(5, value.getEndTime());
        stmt.bindLong(6, value.getMax());
        stmt.bindLong(7, value.getMin());
        stmt.bindLong(8, value.getAvg());
        // Booleans are stored as 1 or 0; query reads them back as true for any nonzero value.
        stmt.bindLong(9, value.getSync() ? 1 : 0);
        stmt.bindLong(10, value.getShow() ? 1 : 0);
        stmt.bindLong(11, value.getId());
      }
    };
    this.__deletionAdapterOfSnore = new EntityDeletionOrUpdateAdapter<Snore>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `snores` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Snore value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfSnore = new EntityDeletionOrUpdateAdapter<Snore>(__db) {
      @Override
      protected String createQuery() {
        // The id is both the new value and the WHERE key (bound at 11 and 12), so updating never
        // changes it, and a record with no stored row updates nothing.
        return "UPDATE OR ABORT `snores` SET `local_path_id` = ?,`path` = ?,`url` = ?,`start_snore` = ?,`end_snore` = ?,`max_decibel` = ?,`min_decibel` = ?,`avg_decibel` = ?,`is_sync` = ?,`is_show` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Snore value) {
        stmt.bindLong(1, value.getLocalPathId());
        stmt.bindString(2, value.getPath());
        stmt.bindString(3, value.getUrl());
        stmt.bindLong(4, value.getStartTime());
        stmt.bindLong(5, value.getEndTime());
        stmt.bindLong(6, value.getMax());
        stmt.bindLong(7, value.getMin());
        stmt.bindLong(8, value.getAvg());
        stmt.bindLong(9, value.getSync() ? 1 : 0);
        stmt.bindLong(10, value.getShow() ? 1 : 0);
        stmt.bindLong(11, value.getId());
        stmt.bindLong(12, value.getId());
      }
    };
  }

  @Override
  public void insert(final Snore... records) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If any record fails, setTransactionSuccessful is skipped and endTransaction discards all
      // of this call's inserts.
      __insertionAdapterOfSnore.insert(records);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Snore... records) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // With OR ABORT a constraint failure throws from here, so endTransaction rolls back the
      // whole batch.
      __updateAdapterOfSnore.handleMultiple(records);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Snore... records) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSnore.handleMultiple(records);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Snore> getAll() {
    return query(RoomSQLiteQuery.acquire("SELECT * FROM snores", 0));
  }

  /**
   * The snores that started before {@code since}: the callers remove what is older than a cutoff.
   */
  @Override
  public List<Snore> getSince(final long since) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM snores WHERE start_snore < ?", 1);
    _statement.bindLong(1, since);
    return query(_statement);
  }

  /**
   * The snore stored under this local path id (the id the callers hold and the server echoes).
   */
  @Override
  public Snore getAt(final long startTime) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM snores WHERE local_path_id = ? LIMIT 1", 1);
    _statement.bindLong(1, startTime);
    final List<Snore> _result = query(_statement);
    return _result.isEmpty() ? null : _result.get(0);
  }

  @Override
  public List<Snore> getBetweenBySync(final long timeStart, final long timeEnd, final boolean sync) {
    // Keeps only snores wholly inside the window: with 100 to 200, one from 120 to 180 matches but
    // one from 90 to 150 does not, and is_sync must also equal the flag.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM snores WHERE start_snore >= ? AND end_snore <= ? AND is_sync = ?", 3);
    _statement.bindLong(1, timeStart);
    _statement.bindLong(2, timeEnd);
    _statement.bindLong(3, sync ? 1 : 0);
    return query(_statement);
  }

  @Override
  public List<Snore> getBetween(final long timeStart, final long timeEnd) {
    // Same containment rule as getBetweenBySync without the sync filter; both bounds are
    // inclusive.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM snores WHERE start_snore >= ? AND end_snore <= ?", 2);
    _statement.bindLong(1, timeStart);
    _statement.bindLong(2, timeEnd);
    return query(_statement);
  }

  private List<Snore> query(RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int[] _index = new int[11];
      // This order fixes what each _index slot means and must match the argument order of the
      // Snore constructor below; slot 10 is the id, set separately.
      final String[] _columns = {"local_path_id", "path", "url", "start_snore", "end_snore", "max_decibel", "min_decibel", "avg_decibel", "is_sync", "is_show", "id"};
      for (int _i = 0; _i < _index.length; _i++) {
        _index[_i] = CursorUtil.getColumnIndexOrThrow(_cursor, _columns[_i]);
      }
      final List<Snore> _result = new ArrayList<Snore>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // The three decibel statistics are read as int, and the two flags as true for any nonzero
        // int.
        final Snore _item = new Snore(_cursor.getLong(_index[0]), _cursor.getString(_index[1]), _cursor.getString(_index[2]),
            _cursor.getLong(_index[3]), _cursor.getLong(_index[4]), _cursor.getInt(_index[5]), _cursor.getInt(_index[6]),
            _cursor.getInt(_index[7]), _cursor.getInt(_index[8]) != 0, _cursor.getInt(_index[9]) != 0);
        _item.setId(_cursor.getLong(_index[10]));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Runs even when mapping throws; the statement goes back to Room's pool and must not be used
      // afterwards.
      _statement.release();
    }
  }

  // No converters are needed because every column is a number or text.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
