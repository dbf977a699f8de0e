/*
 * Supplies a database name, a version, and the schema create and upgrade steps for SQLite.
 */
package crashreport;

import android.database.sqlite.SQLiteDatabase;

public interface SchemaCallback {

	String getName();

	void onCreate(SQLiteDatabase db);

	int getVersion();

	void onUpgrade(SQLiteDatabase database, int arg1, int arg2);

}
