// Stand-in for a Google Mobile Ads SDK internal table helper.
package app.ads;

import android.database.sqlite.SQLiteDatabase;

public class TableStore {
    public static void deleteAll(SQLiteDatabase database, String table) {
        database.delete(table, null, null);
    }
}
