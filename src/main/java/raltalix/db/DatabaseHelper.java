/*
 * Process-wide SQLite open helper for ORMLite that delegates table creation and upgrades to the
 * TableSetHelper classes registered in TableSetHelperManager. initDatabaseHelper builds the single
 * instance and must run before getInstance. onCreate and onUpgrade walk the registered keys, so
 * registration must happen before the database is first opened.
 */
package raltalix.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;

import raltalix.db.exception.HandlerException;

import java.util.Map;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static boolean isInit = false;
    private static DatabaseHelper instance;

    public static void initDatabaseHelper(String dbName, int version, Context context) {
        // Calling this again replaces the instance; the helper keeps the application context, not
        // the context passed in.
        instance = new DatabaseHelper(context.getApplicationContext(), dbName, null, version);
        isInit = true;
    }

    public static DatabaseHelper getInstance() {
        if (!isInit) {
            throw new HandlerException("数据库还未初始化，请初始化");
        }
        return instance;
    }


    private DatabaseHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory, int databaseVersion) {
        super(context, databaseName, factory, databaseVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {

        for (Map.Entry<String, String> entry : TableSetHelperManager.indexs.entrySet()) {
            TableSetHelperManager.findTableSetHelper(entry.getKey().toString()).onCreate(database, connectionSource);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        for (Map.Entry<String, String> entry : TableSetHelperManager.indexs.entrySet()) {
            TableSetHelper tableSetHelper = TableSetHelperManager.findTableSetHelper(entry.getKey().toString());
            // A set is upgraded only when its version is higher than oldVersion; for an upgrade
            // from 2 to 3, a set at version 3 is upgraded and a set at version 2 is skipped.
            if (tableSetHelper.getTableSetVersion() > oldVersion) {
                tableSetHelper.onUpgrade(database, connectionSource, oldVersion, newVersion);
            }
        }
    }

}
