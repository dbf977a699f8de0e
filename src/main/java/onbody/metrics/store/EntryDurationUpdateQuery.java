/*
 * Holds the reusable SQL that adds a bound amount to on_duration in the rows matching a node id
 * and bucket start; with no match nothing changes.
 */
package onbody.metrics.store;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

final class EntryDurationUpdateQuery extends SharedSQLiteStatement {
    EntryDurationUpdateQuery(MetricsDaoImpl dao, RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OnOffBodyMetricsEntry SET on_duration = on_duration + ? WHERE node_id = ? and bucket_start_timestamp = ?";
    }
}
