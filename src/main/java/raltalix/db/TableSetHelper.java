/*
 * Base for a group of tables that DatabaseHelper creates and upgrades, using getTableSetVersion to
 * decide whether an upgrade applies.
 */
package raltalix.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;

public abstract class TableSetHelper {

    private Context context;

    /**
     * TableSetHelperManager creates helpers by reflection through this constructor, so context
     * stays null.
     */
    public TableSetHelper() {

    }

    public TableSetHelper(Context context) {
        this.context = context;
    }

    /**
     * Set during construction, so creating a subclass before initDatabaseHelper throws
     * HandlerException.
     */
    protected DatabaseHelper databaseHelper = DatabaseHelper.getInstance();

    public abstract void onCreate(SQLiteDatabase database, ConnectionSource connectionSource);

    public abstract void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion);

    public abstract int getTableSetVersion();
}
