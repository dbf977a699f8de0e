/*
 * Builds and runs "DELETE FROM connection_type where address NOT IN (...)" with one placeholder
 * per address, inside a transaction, and returns the deleted row count as an Integer. For example,
 * the list "A", "B" gives two placeholders bound at positions 1 and 2, so every row whose address
 * is neither is removed.
 */
package com.google.android.gms.internal.wear_companion;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

final class DeleteUnlistedConnections implements Callable {
    final List addresses;
    final ConnectionTypeDaoImpl dao;

    DeleteUnlistedConnections(ConnectionTypeDaoImpl dao, List list) {
        this.addresses = list;
        this.dao = dao;
    }

    @Override
    public final Object call() throws Exception {
        StringBuilder builder = androidx.room.util.StringUtil.newStringBuilder();
        builder.append("DELETE FROM connection_type where address NOT IN (");
        androidx.room.util.StringUtil.appendPlaceholders(builder, this.addresses.size());
        builder.append(")");
        androidx.sqlite.db.SupportSQLiteStatement statement = ConnectionTypeDaoImpl.getDatabase(this.dao).compileStatement(builder.toString());
        // SQLite bind indexes start at 1; every element must be a String or the cast throws
        // ClassCastException.
        int i = 1;
        Iterator it = this.addresses.iterator();
        while (it.hasNext()) {
            statement.bindString(i, (String) it.next());
            i++;
        }
        // The transaction opens only after binding; endTransaction always runs, and if
        // executeUpdateDelete throws before setTransactionSuccessful, the delete is rolled back.
        ConnectionTypeDaoImpl.getDatabase(this.dao).beginTransaction();
        try {
            Integer result = Integer.valueOf(statement.executeUpdateDelete());
            ConnectionTypeDaoImpl.getDatabase(this.dao).setTransactionSuccessful();
            return result;
        } finally {
            ConnectionTypeDaoImpl.getDatabase(this.dao).endTransaction();
        }
    }
}
