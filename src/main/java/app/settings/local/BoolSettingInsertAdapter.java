/*
 * Writes a BoolSetting into bool_setting as a path string and an integer. A row that conflicts on
 * a unique key is replaced rather than rejected.
 */
package app.settings.local;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

final class BoolSettingInsertAdapter extends EntityInsertionAdapter {
    BoolSettingInsertAdapter(SettingsDaoImpl database, RoomDatabase __db) {
        super(__db);
    }

    @Override
    protected final void bind(SupportSQLiteStatement statement, Object entity) {
        BoolSetting item = (BoolSetting) entity;
        statement.bindString(1, item.path);
        // SQLite has no boolean column type, so true is stored as 1 and false as 0.
        statement.bindLong(2, item.value ? 1L : 0L);
    }

    @Override
    protected final String createQuery() {
        return "INSERT OR REPLACE INTO `bool_setting` (`path`,`value`) VALUES (?,?)";
    }
}
