/*
 * Stores and reads sound-level readings in the `decibel` table through Room. Each write method
 * runs its adapter inside one transaction, so a batch is stored or rolled back as a whole. The
 * read methods bind their arguments and share the private query helper, which turns each row into
 * a Decibel.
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
 * Room implementation of DecibelDao over the `decibel` table. Inserting a record with the id of a
 * stored one replaces it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DecibelDao_Impl implements DecibelDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Decibel> __insertionAdapterOfDecibel;

  private final EntityDeletionOrUpdateAdapter<Decibel> __deletionAdapterOfDecibel;

  public DecibelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDecibel = new EntityInsertionAdapter<Decibel>(__db) {
      @Override
      protected String createQuery() {
        // nullif sends an id of 0 as NULL; NULL never equals a stored key, so a record not yet
        // given an id is added rather than replacing a row.
        return "INSERT OR REPLACE INTO `decibel` (`time`,`decibel`,`frequency`,`id`) VALUES (?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Decibel value) {
        stmt.bindLong(1, value.getTime());
        stmt.bindLong(2, value.getDecibel());
        stmt.bindLong(3, value.getFrequency());
        stmt.bindLong(4, value.getId());
      }
    };
    this.__deletionAdapterOfDecibel = new EntityDeletionOrUpdateAdapter<Decibel>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `decibel` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Decibel value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void insert(final Decibel... records) {
    __db.assertNotSuspendingTransaction();
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls back
    // every record of the call; for example, none of three records are kept when the second one
    // fails.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDecibel.insert(records);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Decibel... records) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes each record by its id alone; a record whose id matches no row changes nothing.
      __deletionAdapterOfDecibel.handleMultiple(records);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Decibel> getBetween(final long start, final long end) {
    // BETWEEN includes both ends: with start 100 and end 200, readings at 100 and at 200 are both
    // returned, earliest first.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM decibel WHERE time BETWEEN ? AND ? ORDER BY time", 2);
    _statement.bindLong(1, start);
    _statement.bindLong(2, end);
    return query(_statement);
  }

  /**
   * The readings taken before {@code since}: the callers remove what is older than a cutoff.
   */
  @Override
  public List<Decibel> getSince(final long since) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM decibel WHERE time < ?", 1);
    _statement.bindLong(1, since);
    return query(_statement);
  }

  private List<Decibel> query(RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow throws when the result lacks the named column, so all four columns
      // must be present in every query passed here.
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfDecibel = CursorUtil.getColumnIndexOrThrow(_cursor, "decibel");
      final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final List<Decibel> _result = new ArrayList<Decibel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // The constructor takes no id, so setId fills it from its own column afterwards; an empty
        // result gives an empty list, not null.
        final Decibel _item = new Decibel(_cursor.getLong(_cursorIndexOfTime), _cursor.getInt(_cursorIndexOfDecibel), _cursor.getInt(_cursorIndexOfFrequency));
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when reading fails, so the cursor is closed and the statement returns to Room's
      // pool; the statement must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed because every column maps to a plain number.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
