/*
 * Reads the entry rows picked by a prepared Room query into a list of OnOffBodyMetricsEntry
 * objects, then frees both the cursor and the query. MetricsDaoImpl.getEntriesInRange builds and
 * binds the query and hands this task to CoroutinesRoom, and the query is released after the run,
 * so each instance serves one call.
 */
package onbody.metrics.store;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

final class EntriesRangeQuery implements Callable {
    EntriesRangeQuery(MetricsDaoImpl dao, RoomSQLiteQuery acquire) {
        this.statement = acquire;
        this.dao = dao;
    }

    final RoomSQLiteQuery statement;

    final MetricsDaoImpl dao;

    @Override
    public final Object call() throws Exception {
        Cursor query = DBUtil.query(MetricsDaoImpl.getDatabase(dao), this.statement, false, null);
        try {
            // Column indexes are looked up by name once, before the loop; a missing column throws
            // instead of reading from a wrong position.
            int nodeIdIndex = CursorUtil.getColumnIndexOrThrow(query, "node_id");
            int bucketStartIndex = CursorUtil.getColumnIndexOrThrow(query, "bucket_start_timestamp");
            int onDurationIndex = CursorUtil.getColumnIndexOrThrow(query, "on_duration");
            // Sized to the row count so the list need not grow; an empty result gives an empty
            // list, not null.
            ArrayList entries = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                entries.add(new OnOffBodyMetricsEntry(query.getString(nodeIdIndex), query.getLong(bucketStartIndex), query.getInt(onDurationIndex)));
            }
            return entries;
        } finally {
            // The cursor is closed and the pooled query released even when a read throws.
            query.close();
            this.statement.release();
        }
    }
}
