/*
 * Adds a duration to a stored entry's on_duration inside a transaction, using the shared update
 * statement kept by MetricsDaoImpl; MetricsDaoImpl.updateDuration builds one task per call.
 */
package onbody.metrics.store;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

final class EntryDurationUpdateTask implements Callable {
    EntryDurationUpdateTask(MetricsDaoImpl dao, int duration, String nodeId, long timestamp) {
        this.duration = duration;
        this.nodeId = nodeId;
        this.timestamp = timestamp;
        this.dao = dao;
    }

    final int duration;

    final String nodeId;

    final long timestamp;

    final MetricsDaoImpl dao;

    @Override
    public final Object call() throws Exception {
        SupportSQLiteStatement acquire = MetricsDaoImpl.getUpdateDurationQuery(dao).acquire();
        // Binding follows the SQL placeholders: amount, then node id, then bucket start, not the
        // constructor's order. For example on_duration 300 with duration 60 becomes 360.
        acquire.bindLong(1, this.duration);
        acquire.bindString(2, this.nodeId);
        acquire.bindLong(3, this.timestamp);
        try {
            MetricsDaoImpl.getDatabase(dao).beginTransaction();
            try {
                // A call for a row that does not exist changes nothing and still returns Unit.
                acquire.executeUpdateDelete();
                MetricsDaoImpl.getDatabase(dao).setTransactionSuccessful();
                return kotlin.Unit.INSTANCE;
            } finally {
                MetricsDaoImpl.getDatabase(dao).endTransaction();
            }
        } finally {
            MetricsDaoImpl.getUpdateDurationQuery(dao).release(acquire);
        }
    }
}
