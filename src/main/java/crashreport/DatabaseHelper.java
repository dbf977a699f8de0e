/*
 * Passes SQLiteOpenHelper's create and upgrade calls to a SchemaCallback, which holds the schema
 * logic.
 */
package crashreport;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

	private SchemaCallback callback;

	public DatabaseHelper(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version,
			SchemaCallback callback) {
		super(context, name, factory, version);
		// Must be non-null, because onCreate and onUpgrade dereference it without a check.
		this.callback = callback;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		this.callback.onCreate(db);

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		this.callback.onUpgrade(db, oldVersion, newVersion);

	}
}
