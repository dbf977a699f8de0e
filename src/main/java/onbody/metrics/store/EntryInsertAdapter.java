/*
 * Maps an OnOffBodyMetricsEntry onto Room's insert statement for the entry table; with OR REPLACE
 * a row that conflicts with a stored one replaces it instead of failing.
 */
package onbody.metrics.store;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

final class EntryInsertAdapter extends EntityInsertionAdapter {
    EntryInsertAdapter(MetricsDaoImpl dao, RoomDatabase db) {
        super(db);
    }

    @Override
    protected final String createQuery() {
        return "INSERT OR REPLACE INTO `OnOffBodyMetricsEntry` (`node_id`,`bucket_start_timestamp`,`on_duration`) VALUES (?,?,?)";
    }

    @Override
    protected final void bind(SupportSQLiteStatement statement, Object entity) {
        // The cast throws ClassCastException for any other entity type; placeholders 1 to 3 follow
        // the column list in createQuery.
        OnOffBodyMetricsEntry entry = (OnOffBodyMetricsEntry) entity;
        statement.bindString(1, entry.getNodeId());
        statement.bindLong(2, entry.getBucketStartTimestamp());
        statement.bindLong(3, entry.getOnDuration());
    }
}
