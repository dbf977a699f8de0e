/*
 * Holds one Room Migration object for each schema step, 1 to 2 and 2 to 3. Each is created once
 * when the class loads, and its getter returns that same object.
 */
package app.db.migration;

import androidx.room.migration.Migration;

public final class SharedInstances {
    private static final Migration MIGRATION_1_2 = new EsimProfileCacheMigration();
    private static final Migration MIGRATION_2_3 = new ConnectionAndWatchSetupMigration();

    public static final Migration getMIGRATION_1_2() {
        return MIGRATION_1_2;
    }

    public static final Migration getMIGRATION_2_3() {
        return MIGRATION_2_3;
    }
}
