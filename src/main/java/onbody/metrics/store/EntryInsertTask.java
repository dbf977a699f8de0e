/*
 * Inserts one entry through the DAO's EntryInsertAdapter inside a transaction, for
 * MetricsDaoImpl.insertEntry; if the insert throws, setTransactionSuccessful is skipped and
 * endTransaction rolls the work back.
 */
package onbody.metrics.store;

import java.util.concurrent.Callable;

final class EntryInsertTask implements Callable {
    EntryInsertTask(MetricsDaoImpl dao, OnOffBodyMetricsEntry entity) {
        this.entity = entity;
        this.dao = dao;
    }

    final OnOffBodyMetricsEntry entity;

    final MetricsDaoImpl dao;

    @Override
    public final Object call() throws Exception {
        MetricsDaoImpl.getDatabase(dao).beginTransaction();
        try {
            MetricsDaoImpl.getEntryInsertAdapter(dao).insert(entity);
            MetricsDaoImpl.getDatabase(dao).setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
        } finally {
            MetricsDaoImpl.getDatabase(dao).endTransaction();
        }
    }
}
