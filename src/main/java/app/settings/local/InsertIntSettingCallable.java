/*
 * Inserts one IntSetting with the DAO's int adapter inside a dedicated transaction and returns
 * Unit for the coroutine runner.
 */
package app.settings.local;

import java.util.concurrent.Callable;

import kotlin.Unit;

final class InsertIntSettingCallable implements Callable {
    final IntSetting setting;
    final SettingsDaoImpl dao;

    InsertIntSettingCallable(SettingsDaoImpl dao, IntSetting setting) {
        this.setting = setting;
        this.dao = dao;
    }

    @Override
    public final Object call() throws Exception {
        SettingsDaoImpl.getDatabase(dao).beginTransaction();
        try {
            SettingsDaoImpl.getIntInsertAdapter(dao).insert(setting);
            // endTransaction in finally commits only when this flag was set, so a failed insert
            // leaves the table unchanged.
            SettingsDaoImpl.getDatabase(dao).setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            SettingsDaoImpl.getDatabase(dao).endTransaction();
        }
    }
}
