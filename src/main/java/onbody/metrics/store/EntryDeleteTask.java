/*
 * Runs the shared delete statement for one timestamp inside a transaction;
 * MetricsDaoImpl.deleteBucketsBefore creates one task per call.
 */
package onbody.metrics.store;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

final class EntryDeleteTask implements Callable {
    EntryDeleteTask(MetricsDaoImpl dao, long timestamp) {
        this.timestamp = timestamp;
        this.dao = dao;
    }

    final long timestamp;

    final MetricsDaoImpl dao;

    @Override
    public final Object call() throws Exception {
        SupportSQLiteStatement acquire = MetricsDaoImpl.getDeleteEntriesQuery(dao).acquire();
        // Binds the only placeholder; because the SQL uses <=, a bucket that starts exactly at
        // this timestamp is deleted too.
        acquire.bindLong(1, this.timestamp);
        try {
            MetricsDaoImpl.getDatabase(dao).beginTransaction();
            try {
                acquire.executeUpdateDelete();
                MetricsDaoImpl.getDatabase(dao).setTransactionSuccessful();
                return kotlin.Unit.INSTANCE;
            } finally {
                MetricsDaoImpl.getDatabase(dao).endTransaction();
            }
        } finally {
            // The statement goes back to its SharedSQLiteStatement after the transaction ends,
            // whether or not the delete threw.
            MetricsDaoImpl.getDeleteEntriesQuery(dao).release(acquire);
        }
    }
}
