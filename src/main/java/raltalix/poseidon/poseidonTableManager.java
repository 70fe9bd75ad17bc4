/*
 * A TableSetHelper whose create and upgrade hooks are empty and whose version is 0, so it creates
 * and migrates no local tables.
 */
package raltalix.poseidon;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;

import raltalix.db.TableSetHelper;

public class poseidonTableManager extends TableSetHelper {


    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int i, int i1) {

    }

    @Override
    public int getTableSetVersion() {
        return 0;
    }
}
