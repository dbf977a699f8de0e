/*
 * Implements MetricsDao on a RoomDatabase. Writes go through one insertion adapter or shared
 * statement per kind, built once in the constructor, while reads acquire a fresh RoomSQLiteQuery
 * per call. Each method wraps its work in a Callable task and hands it to CoroutinesRoom.execute,
 * passing true for writes so they run as transactions and false for reads, which also get a
 * CancellationSignal. The static getters let those task classes in the package reach the private
 * fields, and each task releases its statement or query when it finishes.
 */
package onbody.metrics.store;

import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

public final class MetricsDaoImpl implements MetricsDao {
    private final RoomDatabase database;

    private final EntityInsertionAdapter metadataInsertAdapter;
    private final EntityInsertionAdapter entryInsertAdapter;

    private final SharedSQLiteStatement updateDurationQuery;
    private final SharedSQLiteStatement deleteEntriesQuery;

    /**
     * Each adapter and statement is created once and reused by every call; their constructors use
     * only the database argument.
     */
    public MetricsDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.metadataInsertAdapter = new MetadataInsertAdapter(this, roomDatabase);
        this.entryInsertAdapter = new EntryInsertAdapter(this, roomDatabase);
        this.updateDurationQuery = new EntryDurationUpdateQuery(this, roomDatabase);
        this.deleteEntriesQuery = new EntryDeleteQuery(this, roomDatabase);
    }

    /**
     * Static accessors give the task classes package access to the private fields; each one
     * returns the matching field of the given DAO.
     */
    static EntityInsertionAdapter getMetadataInsertAdapter(MetricsDaoImpl metricsDao) {
        return metricsDao.metadataInsertAdapter;
    }

    static EntityInsertionAdapter getEntryInsertAdapter(MetricsDaoImpl metricsDao) {
        return metricsDao.entryInsertAdapter;
    }

    static RoomDatabase getDatabase(MetricsDaoImpl metricsDao) {
        return metricsDao.database;
    }

    static SharedSQLiteStatement getUpdateDurationQuery(MetricsDaoImpl metricsDao) {
        return metricsDao.updateDurationQuery;
    }

    static SharedSQLiteStatement getDeleteEntriesQuery(MetricsDaoImpl metricsDao) {
        return metricsDao.deleteEntriesQuery;
    }

    @Override
    public final Object deleteBucketsBefore(long timestamp, kotlin.coroutines.Continuation continuation) {
        EntryDeleteTask task = new EntryDeleteTask(this, timestamp);
        return CoroutinesRoom.execute(database, true, task, continuation);
    }

    @Override
    public final Object getEntriesInRange(String nodeId, long startTimestamp, long endTimestamp, kotlin.coroutines.Continuation continuation) {
        // Both bounds are inclusive: with start 1000 and end 2000, buckets starting at 1000 and
        // 2000 are returned and one at 2001 is not. The 3 sets how many arguments the pooled query
        // holds.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM OnOffBodyMetricsEntry WHERE node_id = ? and bucket_start_timestamp >= ? and bucket_start_timestamp <=  ?", 3);
        acquire.bindString(1, nodeId);
        acquire.bindLong(2, startTimestamp);
        acquire.bindLong(3, endTimestamp);
        // The query is not released here because it runs later on Room's executor;
        // EntriesRangeQuery releases it when done.
        return CoroutinesRoom.execute(database, false, new CancellationSignal(), new EntriesRangeQuery(this, acquire), continuation);
    }

    @Override
    public final Object updateDuration(String nodeId, long timestamp, int duration, kotlin.coroutines.Continuation continuation) {
        // This method takes nodeId, timestamp, duration, but the task constructor takes duration,
        // nodeId, timestamp; keep them matched when editing.
        EntryDurationUpdateTask task = new EntryDurationUpdateTask(this, duration, nodeId, timestamp);
        return CoroutinesRoom.execute(database, true, task, continuation);
    }

    @Override
    public final Object insertEntry(OnOffBodyMetricsEntry entity, kotlin.coroutines.Continuation continuation) {
        EntryInsertTask task = new EntryInsertTask(this, entity);
        return CoroutinesRoom.execute(database, true, task, continuation);
    }

    @Override
    public final Object insertMetadata(DeviceUsageMetricsMetadata entity, kotlin.coroutines.Continuation continuation) {
        MetadataInsertTask task = new MetadataInsertTask(this, entity);
        return CoroutinesRoom.execute(database, true, task, continuation);
    }

    @Override
    public final Object hasEntry(String nodeId, long timestamp, kotlin.coroutines.Continuation continuation) {
        // Matches one exact bucket start, not a range; the outer EXISTS returns a single 0 or 1
        // column, which EntryExistsQuery reads.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT * FROM OnOffBodyMetricsEntry WHERE node_id = ? and  bucket_start_timestamp = ?)", 2);
        acquire.bindString(1, nodeId);
        acquire.bindLong(2, timestamp);
        return CoroutinesRoom.execute(database, false, new CancellationSignal(), new EntryExistsQuery(this, acquire), continuation);
    }

    @Override
    public final Object getMetadata(String nodeId, String type, kotlin.coroutines.Continuation continuation) {
        // Both node id and type must match; only the first matching row becomes the result.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM DeviceUsageMetricsMetadata WHERE node_id = ? and type = ?", 2);
        acquire.bindString(1, nodeId);
        acquire.bindString(2, type);
        return CoroutinesRoom.execute(database, false, new CancellationSignal(), new MetadataQuery(this, acquire), continuation);
    }
}
