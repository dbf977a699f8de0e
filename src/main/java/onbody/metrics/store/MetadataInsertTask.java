/*
 * Writes one metadata record through the DAO's MetadataInsertAdapter inside a transaction, for
 * MetricsDaoImpl.insertMetadata; if the insert throws, the transaction is not marked successful
 * and endTransaction rolls it back.
 */
package onbody.metrics.store;

import java.util.concurrent.Callable;

final class MetadataInsertTask implements Callable {
    MetadataInsertTask(MetricsDaoImpl dao, DeviceUsageMetricsMetadata entity) {
        this.entity = entity;
        this.dao = dao;
    }

    final DeviceUsageMetricsMetadata entity;

    final MetricsDaoImpl dao;

    @Override
    public final Object call() throws Exception {
        MetricsDaoImpl.getDatabase(dao).beginTransaction();
        try {
            MetricsDaoImpl.getMetadataInsertAdapter(dao).insert(entity);
            MetricsDaoImpl.getDatabase(dao).setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
        } finally {
            MetricsDaoImpl.getDatabase(dao).endTransaction();
        }
    }
}
