/*
 * Upserts one SetupStatusEntity inside a database transaction and returns Unit;
 * WatchSetupStatusDaoImpl.upsert has Room run it.
 */
package com.google.android.gms.internal.wear_companion;

import java.util.concurrent.Callable;

final class UpsertStatusCallable implements Callable {
    final SetupStatusEntity entity;
    final WatchSetupStatusDaoImpl dao;

    UpsertStatusCallable(WatchSetupStatusDaoImpl dao, SetupStatusEntity entity) {
        this.entity = entity;
        this.dao = dao;
    }

    @Override
    public final Object call() throws Exception {
        WatchSetupStatusDaoImpl.getDatabase(this.dao).beginTransaction();
        try {
            WatchSetupStatusDaoImpl.getUpsertAdapter(this.dao).upsert(this.entity);
            // This is reached only if upsert returns normally, so endTransaction commits. An
            // exception skips it and the transaction rolls back.
            WatchSetupStatusDaoImpl.getDatabase(this.dao).setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
        } finally {
            WatchSetupStatusDaoImpl.getDatabase(this.dao).endTransaction();
        }
    }
}
