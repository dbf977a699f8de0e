/*
 * Holds the reusable SQL that deletes every entry row whose bucket starts at or before one bound
 * timestamp.
 */
package onbody.metrics.store;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

final class EntryDeleteQuery extends SharedSQLiteStatement {
    EntryDeleteQuery(MetricsDaoImpl dao, RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return "DELETE from OnOffBodyMetricsEntry WHERE bucket_start_timestamp <= ?";
    }
}
