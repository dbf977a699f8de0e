/*
 * Inserts one BoolSetting through the DAO's bool adapter inside its own transaction, then returns
 * Unit so a coroutine executor can run it.
 */
package app.settings.local;

import java.util.concurrent.Callable;

import kotlin.Unit;

final class InsertBoolSettingCallable implements Callable {
    final BoolSetting setting;
    final SettingsDaoImpl dao;

    InsertBoolSettingCallable(SettingsDaoImpl dao, BoolSetting setting) {
        this.setting = setting;
        this.dao = dao;
    }

    @Override
    public final Object call() throws Exception {
        SettingsDaoImpl.getDatabase(dao).beginTransaction();
        try {
            SettingsDaoImpl.getBoolInsertAdapter(dao).insert(setting);
            // Success is marked only after insert returns. If insert throws, this line is skipped
            // and endTransaction rolls the write back.
            SettingsDaoImpl.getDatabase(dao).setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            SettingsDaoImpl.getDatabase(dao).endTransaction();
        }
    }
}
