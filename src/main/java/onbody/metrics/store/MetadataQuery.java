/*
 * Loads at most one DeviceUsageMetricsMetadata for the node id and type that
 * MetricsDaoImpl.getMetadata binds, building the object from the first cursor row and ignoring any
 * later ones. The query is released after the call, so each task serves a single lookup.
 */
package onbody.metrics.store;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

final class MetadataQuery implements Callable {
    MetadataQuery(MetricsDaoImpl dao, RoomSQLiteQuery acquire) {
        this.statement = acquire;
        this.dao = dao;
    }

    final RoomSQLiteQuery statement;

    final MetricsDaoImpl dao;

    @Override
    public final Object call() throws Exception {
        DeviceUsageMetricsMetadata deviceUsageMetricsMetadata;
        Cursor query = DBUtil.query(MetricsDaoImpl.getDatabase(dao), this.statement, false, null);
        try {
            // Indexes are resolved before the row check, so a missing column throws even when no
            // row matches.
            int nodeIdIndex = CursorUtil.getColumnIndexOrThrow(query, "node_id");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(query, "type");
            int lastSyncTimestampIndex = CursorUtil.getColumnIndexOrThrow(query, "last_sync_timestamp");
            int lastSyncedBucketIndex = CursorUtil.getColumnIndexOrThrow(query, "last_synced_bucket");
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
