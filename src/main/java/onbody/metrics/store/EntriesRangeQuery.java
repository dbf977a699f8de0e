package onbody.metrics.store;

import android.database.Cursor;

import androidx.room.y_2;

import i2.a_2;
import i2.b_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Reads the buckets of one node whose start timestamps fall inside the bound range.
 */
final class EntriesRangeQuery implements Callable {
    EntriesRangeQuery(MetricsDaoImpl dao, y_2 acquire) {
        this.statement = acquire;
        this.dao = dao;
    }

    final y_2 statement;

    final MetricsDaoImpl dao;

    @Override
    public final Object call() throws Exception {
        Cursor query = b_2.b(MetricsDaoImpl.getDatabase(dao), this.statement, false, null);
        try {
            int nodeIdIndex = a_2.d(query, "node_id");
            int bucketStartIndex = a_2.d(query, "bucket_start_timestamp");
            int onDurationIndex = a_2.d(query, "on_duration");
            // Sized from the cursor count so the list does not grow while reading.
            ArrayList entries = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                entries.add(new OnOffBodyMetricsEntry(query.getString(nodeIdIndex), query.getLong(bucketStartIndex), query.getInt(onDurationIndex)));
            }
            // With no matching rows the result is an empty list, never null.
            return entries;
        } finally {
            query.close();
            this.statement.release();
        }
    }
}
