/*
 * Room-backed store for connection_type rows keyed by address. Each method hands a Callable to
 * CoroutinesRoom.execute, which runs it as a suspend call and returns its result through the
 * continuation. Writes pass true to run inside a transaction; findByAddress passes false with a
 * CancellationSignal. The helper Callables reach the database and insert adapter through the two
 * static accessors.
 */
package com.google.android.gms.internal.wear_companion;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.List;

public final class ConnectionTypeDaoImpl implements ConnectionStore {
    private final RoomDatabase database;
    private final androidx.room.EntityInsertionAdapter insertAdapter;

    public ConnectionTypeDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new ConnectionTypeInsertAdapter(this, database);
    }

    @Override
    public final Object replaceAll(List list, kotlin.coroutines.Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new DeleteUnlistedConnections(this, list), continuation);
    }

    @Override
    public final Object findByAddress(String address, kotlin.coroutines.Continuation continuation) {
        // The pooled query has one bind slot; ConnectionTypeLoader releases it in its finally
        // block, so it must not be used again after execute is called.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM connection_type where address==?", 1);
        query.bindString(1, address);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new ConnectionTypeLoader(this, query), continuation);
    }

    @Override
    public final Object save(ConnectionTypeEntity connectionTypeEntity, kotlin.coroutines.Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new InsertConnectionCallable(this, connectionTypeEntity), continuation);
    }

    static androidx.room.EntityInsertionAdapter getInsertAdapter(ConnectionTypeDaoImpl connectionTypeDaoImpl) {
        return connectionTypeDaoImpl.insertAdapter;
    }

    static RoomDatabase getDatabase(ConnectionTypeDaoImpl connectionTypeDaoImpl) {
        return connectionTypeDaoImpl.database;
    }
}
