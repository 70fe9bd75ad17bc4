/*
 * Static pass-throughs to ORMLite TableUtils that let table sets create tables from an annotated
 * class, an existing Dao or a DatabaseTableConfig. The plain createTable variants issue a CREATE
 * TABLE, which throws SQLException when the table already exists. The IfNotExists variants skip
 * tables that already exist.
 */
package raltalix.db;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class ZTableUtils {
    public static <T> int createTable(ConnectionSource connectionSource, Class<T> dataClass) throws SQLException {
        return TableUtils.createTable(connectionSource, dataClass);
    }

    public static int createTable(Dao<?, ?> dao) throws SQLException {
        return TableUtils.createTable(dao);
    }

    public static <T> int createTableIfNotExists(ConnectionSource connectionSource, Class<T> dataClass) throws SQLException {
        return TableUtils.createTableIfNotExists(connectionSource, dataClass);
    }

    /**
     * Takes an explicit table config, for classes described without annotations.
     */
    public static <T> int createTable(ConnectionSource connectionSource, DatabaseTableConfig<T> tableConfig) throws SQLException {
        return  TableUtils.createTable(connectionSource,tableConfig);
    }

    public static <T> int createTableIfNotExists(ConnectionSource connectionSource, DatabaseTableConfig<T> tableConfig) throws SQLException {
        return TableUtils.createTableIfNotExists(connectionSource,tableConfig) ;
    }
}
