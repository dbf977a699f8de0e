/*
 * Binds a ConnectionTypeEntity to Room's insert statement for the connection_type table. It writes
 * the address and a fixed name for the connection type, both as strings. The query uses INSERT OR
 * REPLACE, so inserting an address that already exists overwrites that row instead of failing.
 */
package com.google.android.gms.internal.wear_companion;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.android.libraries.wear.companion.setup.model.ConnectionType;

final class ConnectionTypeInsertAdapter extends EntityInsertionAdapter {
    final ConnectionTypeDaoImpl repository;

    ConnectionTypeInsertAdapter(ConnectionTypeDaoImpl repository, RoomDatabase database) {
        super(database);
        this.repository = repository;
    }

    @Override
    protected final void bind(SupportSQLiteStatement statement, Object entity) {
        ConnectionTypeEntity connectionType = (ConnectionTypeEntity) entity;
        // Placeholder 1 is the address and placeholder 2 is the type, matching the column order in
        // createQuery.
        statement.bindString(1, connectionType.getAddress());
        ConnectionType type = connectionType.getConnectionType();
        String enumName;
        // Each constant maps to its own string literal rather than to name(). A null type throws
        // NullPointerException at this switch.
        switch (type) {
            case UNTETHERED:
                enumName = "UNTETHERED";
                break;
            case TETHERED:
                enumName = "TETHERED";
                break;
            case RESTRICTED:
                enumName = "RESTRICTED";
                break;
            // A ConnectionType constant with no case here makes every insert of it throw, and
            // nothing is written.
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: ".concat(String.valueOf(type)));
        }
        statement.bindString(2, enumName);
    }

    @Override
    protected final String createQuery() {
        return "INSERT OR REPLACE INTO `connection_type` (`address`,`connection_type`) VALUES (?,?)";
    }
}
