/*
 * Binds an IntSetting to an insert-or-replace on int_setting: the path goes into the first
 * placeholder and the value into the second.
 */
package app.settings.local;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

final class IntSettingInsertAdapter extends EntityInsertionAdapter {
    IntSettingInsertAdapter(SettingsDaoImpl database, RoomDatabase __db) {
        super(__db);
    }

    @Override
    protected final void bind(SupportSQLiteStatement statement, Object entity) {
        IntSetting item = (IntSetting) entity;
        statement.bindString(1, item.path);
        // bindLong takes a long, so the int value widens with no loss.
        statement.bindLong(2, item.value);
    }

    @Override
    protected final String createQuery() {
        return "INSERT OR REPLACE INTO `int_setting` (`path`,`value`) VALUES (?,?)";
    }
}
