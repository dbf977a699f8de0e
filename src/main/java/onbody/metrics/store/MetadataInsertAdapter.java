/*
 * Maps a DeviceUsageMetricsMetadata onto Room's insert statement for the metadata table; OR
 * REPLACE makes a conflicting stored row be replaced instead of making the insert fail.
 */
package onbody.metrics.store;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

final class MetadataInsertAdapter extends EntityInsertionAdapter {
    MetadataInsertAdapter(MetricsDaoImpl dao, RoomDatabase db) {
        super(db);
    }

    @Override
    protected final String createQuery() {
        return "INSERT OR REPLACE INTO `DeviceUsageMetricsMetadata` (`node_id`,`type`,`last_sync_timestamp`,`last_synced_bucket`) VALUES (?,?,?,?)";
    }

    @Override
    protected final void bind(SupportSQLiteStatement statement, Object entity) {
        // The four placeholders follow the column order: node id, type, then the two sync values
        // bound as longs.
        DeviceUsageMetricsMetadata metadata = (DeviceUsageMetricsMetadata) entity;
        statement.bindString(1, metadata.getNodeId());
        statement.bindString(2, metadata.getType());
        statement.bindLong(3, metadata.getLastSyncTimestamp());
        statement.bindLong(4, metadata.getLastSyncedBucket());
    }
}
