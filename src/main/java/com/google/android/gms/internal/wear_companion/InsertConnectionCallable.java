/*
 * Inserts one connection-type entity inside a Room transaction and returns Kotlin's Unit. The
 * insert adapter and database are reached through static accessors on ConnectionTypeDaoImpl.
 */
package com.google.android.gms.internal.wear_companion;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import kotlin.Unit;

final class InsertConnectionCallable implements Callable {
    final ConnectionTypeEntity entity;
    final ConnectionTypeDaoImpl repository;

    InsertConnectionCallable(ConnectionTypeDaoImpl repository, ConnectionTypeEntity entity) {
        this.entity = entity;
        this.repository = repository;
    }

    @Override
    public final Object call() throws Exception {
        RoomDatabase database = ConnectionTypeDaoImpl.getDatabase(repository);
        database.beginTransaction();
        try {
            EntityInsertionAdapter insertAdapter = ConnectionTypeDaoImpl.getInsertAdapter(repository);
            insertAdapter.insert(entity);
            RoomDatabase database2 = ConnectionTypeDaoImpl.getDatabase(repository);
            // Marked successful only after insert returns. If insert throws, this line is skipped
            // and the transaction ends without being committed.
            database2.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            RoomDatabase database3 = ConnectionTypeDaoImpl.getDatabase(repository);
            database3.endTransaction();
        }
    }
}
