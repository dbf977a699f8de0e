package onbody.metrics.store;

import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.b0_2;
import androidx.room.f_2;
import androidx.room.k_2;
import androidx.room.y_2;

/**
 * Write methods share one statement per adapter or query. Each read builds a new statement, which
 * its query object releases after running once.
 */
public final class MetricsDaoImpl implements MetricsDao {
    private final RoomDatabase database;

    private final k_2 metadataInsertAdapter;
    private final k_2 entryInsertAdapter;

    private final b0_2 updateDurationQuery;
    private final b0_2 deleteEntriesQuery;

    /**
     * Each adapter and query is created once here and reused across calls.
     */
    public MetricsDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.metadataInsertAdapter = new MetadataInsertAdapter(this, roomDatabase);
        this.entryInsertAdapter = new EntryInsertAdapter(this, roomDatabase);
        this.updateDurationQuery = new EntryDurationUpdateQuery(this, roomDatabase);
        this.deleteEntriesQuery = new EntryDeleteQuery(this, roomDatabase);
    }

    /**
     * These static accessors let the task and query classes in this package reach private fields.
     */
    static k_2 getMetadataInsertAdapter(MetricsDaoImpl metricsDao) {
        return metricsDao.metadataInsertAdapter;
    }

    static k_2 getEntryInsertAdapter(MetricsDaoImpl metricsDao) {
        return metricsDao.entryInsertAdapter;
    }

    static RoomDatabase getDatabase(MetricsDaoImpl metricsDao) {
        return metricsDao.database;
    }

    static b0_2 getUpdateDurationQuery(MetricsDaoImpl metricsDao) {
        return metricsDao.updateDurationQuery;
    }

    static b0_2 getDeleteEntriesQuery(MetricsDaoImpl metricsDao) {
        return metricsDao.deleteEntriesQuery;
    }

    @Override
    public final Object deleteBucketsBefore(long timestamp, xs.a_2 continuation) {
        EntryDeleteTask task = new EntryDeleteTask(this, timestamp);
        return f_2.c(database, true, task, continuation);
    }

    @Override
    public final Object getEntriesInRange(String nodeId, long startTimestamp, long endTimestamp, xs.a_2 continuation) {
        // Both bounds are inclusive, and a start after the end yields an empty list.
        y_2 acquire = y_2.d("SELECT * FROM OnOffBodyMetricsEntry WHERE node_id = ? and bucket_start_timestamp >= ? and bucket_start_timestamp <=  ?", 3);
        acquire.H0(1, nodeId);
        acquire.W0(2, startTimestamp);
        acquire.W0(3, endTimestamp);
        // A new statement is built on every call because the query releases it after one run.
        return f_2.b(database, false, new CancellationSignal(), new EntriesRangeQuery(this, acquire), continuation);
    }

    @Override
    public final Object updateDuration(String nodeId, long timestamp, int duration, xs.a_2 continuation) {
        // Constructor argument order differs from this method's, with duration coming before
        // nodeId.
        EntryDurationUpdateTask task = new EntryDurationUpdateTask(this, duration, nodeId, timestamp);
        return f_2.c(database, true, task, continuation);
    }

    @Override
    public final Object insertEntry(OnOffBodyMetricsEntry entity, xs.a_2 continuation) {
        EntryInsertTask task = new EntryInsertTask(this, entity);
        // This replaces any existing row for the bucket; updateDuration adds to it instead.
        return f_2.c(database, true, task, continuation);
    }

    @Override
    public final Object insertMetadata(DeviceUsageMetricsMetadata entity, xs.a_2 continuation) {
        MetadataInsertTask task = new MetadataInsertTask(this, entity);
        return f_2.c(database, true, task, continuation);
    }

    @Override
    public final Object hasEntry(String nodeId, long timestamp, xs.a_2 continuation) {
        // True only when a row matches the exact bucket start for this node.
        y_2 acquire = y_2.d("SELECT EXISTS(SELECT * FROM OnOffBodyMetricsEntry WHERE node_id = ? and  bucket_start_timestamp = ?)", 2);
        acquire.H0(1, nodeId);
        acquire.W0(2, timestamp);
        return f_2.b(database, false, new CancellationSignal(), new EntryExistsQuery(this, acquire), continuation);
    }

    @Override
    public final Object getMetadata(String nodeId, String type, xs.a_2 continuation) {
        // At most one row is used, so the result is null when this node has no metadata of this
        // type.
        y_2 acquire = y_2.d("SELECT * FROM DeviceUsageMetricsMetadata WHERE node_id = ? and type = ?", 2);
        acquire.H0(1, nodeId);
        acquire.H0(2, type);
        return f_2.b(database, false, new CancellationSignal(), new MetadataQuery(this, acquire), continuation);
    }
}
