/*
 * Implements SettingsDao on a RoomDatabase. Writes go through two insertion adapters built once in
 * the constructor and are run as transactional callables by CoroutinesRoom.execute. Each read
 * binds the path into a freshly acquired RoomSQLiteQuery and hands it to a query callable.
 * One-shot reads run once with a CancellationSignal, while observers go through
 * CoroutinesRoom.createFlow and rerun when their table changes.
 */
package app.settings.local;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class SettingsDaoImpl implements SettingsDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter intInsertAdapter;
    private final EntityInsertionAdapter boolInsertAdapter;

    public SettingsDaoImpl(RoomDatabase database) {
        this.database = database;
        this.intInsertAdapter = new IntSettingInsertAdapter(this, database);
        this.boolInsertAdapter = new BoolSettingInsertAdapter(this, database);
    }

    /**
     * These static accessors let the callables, which hold only a dao reference, reach the private
     * database and adapters.
     */
    static EntityInsertionAdapter getBoolInsertAdapter(SettingsDaoImpl dao) {
        return dao.boolInsertAdapter;
    }

    static EntityInsertionAdapter getIntInsertAdapter(SettingsDaoImpl dao) {
        return dao.intInsertAdapter;
    }

    static RoomDatabase getDatabase(SettingsDaoImpl dao) {
        return dao.database;
    }

    @Override
    public final Object insertIntSetting(IntSetting setting, Continuation continuation) {
        // The true flag asks Room to run the callable in transaction context; the callable still
        // begins and ends the transaction itself.
        return CoroutinesRoom.execute(database, true, new InsertIntSettingCallable(this, setting), continuation);
    }

    @Override
    public final Object insertBoolSetting(BoolSetting setting, Continuation continuation) {
        return CoroutinesRoom.execute(database, true, new InsertBoolSettingCallable(this, setting), continuation);
    }

    @Override
    public final Object getBoolSetting(String id, Continuation continuation) {
        // A new pooled query with one bind slot is acquired on every call, because the callable
        // releases it after its single run.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `value` FROM bool_setting WHERE `path` = ?", 1);
        query.bindString(1, id);
        return CoroutinesRoom.execute(database, false, new CancellationSignal(), new QueryBoolSettingCallable(this, query), continuation);
    }

    @Override
    public final Object getIntSetting(String id, Continuation continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `value` FROM int_setting WHERE `path` = ?", 1);
        query.bindString(1, id);
        return CoroutinesRoom.execute(database, false, new CancellationSignal(), new QueryIntSettingCallable(this, query), continuation);
    }

    @Override
    public final Flow observeBoolSetting(String id) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `value` FROM bool_setting WHERE `path` = ?", 1);
        query.bindString(1, id);
        // createFlow reruns the callable whenever bool_setting is invalidated, so a change to any
        // row triggers a requery, even one with another path.
        return CoroutinesRoom.createFlow(database, false, new String[]{"bool_setting"}, new QueryBoolSettingObservable(this, query));
    }

    @Override
    public final Flow observeIntSetting(String id) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `value` FROM int_setting WHERE `path` = ?", 1);
        query.bindString(1, id);
        // The table name passed here must match the table the query reads. Otherwise the flow
        // would not emit when int_setting changes.
        return CoroutinesRoom.createFlow(database, false, new String[]{"int_setting"}, new QueryIntSettingObservable(this, query));
    }
}
