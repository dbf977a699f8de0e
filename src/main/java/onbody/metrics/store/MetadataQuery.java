package onbody.metrics.store;

import android.database.Cursor;

import androidx.room.y_2;

import i2.a_2;
import i2.b_2;

import java.util.concurrent.Callable;

final class MetadataQuery implements Callable {
    MetadataQuery(MetricsDaoImpl dao, y_2 acquire) {
        this.statement = acquire;
        this.dao = dao;
    }

    final y_2 statement;

    final MetricsDaoImpl dao;

    @Override
    public final Object call() throws Exception {
        DeviceUsageMetricsMetadata deviceUsageMetricsMetadata;
        Cursor query = b_2.b(MetricsDaoImpl.getDatabase(dao), this.statement, false, null);
        try {
            // Columns are looked up by name, so the SELECT * column order does not matter.
            int nodeIdIndex = a_2.d(query, "node_id");
            int typeIndex = a_2.d(query, "type");
            int lastSyncTimestampIndex = a_2.d(query, "last_sync_timestamp");
            int lastSyncedBucketIndex = a_2.d(query, "last_synced_bucket");
            // Only the first row is read and any others are ignored. With no row the result is
            // null, and callers must handle that.
            if (query.moveToFirst()) {
                deviceUsageMetricsMetadata = new DeviceUsageMetricsMetadata(query.getString(nodeIdIndex), query.getString(typeIndex), query.getLong(lastSyncTimestampIndex), query.getLong(lastSyncedBucketIndex));
            } else {
                deviceUsageMetricsMetadata = null;
            }
            return deviceUsageMetricsMetadata;
        } finally {
            query.close();
            this.statement.release();
        }
    }
}
