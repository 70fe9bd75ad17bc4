/*
 * Generic ORMLite data-access base that wraps a Dao supplied by the subclass and turns each
 * SQLException into a printed stack trace plus a fallback result. The constructor fetches the
 * DatabaseHelper singleton, so DatabaseHelper.initDatabaseHelper must run first or
 * HandlerException is thrown. On failure, write methods return -1, list queries return an empty
 * list and get returns null.
 */
package raltalix.db;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 数据库基类dao
 *
 * @param <T>  数据库对象
 * @param <ID> 主键类型
 */
public abstract class BaseDao<T extends Object, ID> {

    private DatabaseHelper helper;

    public BaseDao() {
        helper = DatabaseHelper.getInstance();
    }

    public DatabaseHelper getHelper() {
        return helper;
    }

    /**
     * Every method below calls this again; a null Dao causes a NullPointerException, which the
     * SQLException handlers do not catch.
     */
    public abstract Dao<T, ID> getDao();

    /**
     * 保存数据
     *
     * @param t
     * @return 返回状态, 大于0 则保存成功
     */
    public int add(T t) {

        // A return of -1 marks an exception, which sets it apart from ORMLite's row count.
        try {
            return getDao().create(t);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 根据属性 获取对象列表
     *
     * @param key
     * @param value
     * @return
     */
    public List<T> getForEq(String key, Object value) {
        List<T> list = new ArrayList<>();
        try {
            list = getDao().queryForEq(key, value);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Matches rows where every map entry's column equals its value.
     */
    public List<T> getForFieldValuesArgs(Map<String, Object> map) {
        List<T> list = new ArrayList<>();
        try {
            list = getDao().queryForFieldValuesArgs(map);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 保存列表
     *
     * @param list
     * @return
     */
    public int addList(List<T> list) {
        try {
            return getDao().create(list);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 获取所有数据
     *
     * @return
     */
    public List<T> getAll() {
        List<T> list = new ArrayList<>();
        try {
            list = getDao().queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Returns null both when no row has this id and when the query throws, so callers cannot tell
     * the two cases apart.
     */
    public T get(ID id) {
        try {
            return getDao().queryForId(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public int update(T t) {
        try {
            return getDao().update(t);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * -1 means the delete threw; 0 means no row had this id.
     */
    public int delete(ID id) {
        try {
            return getDao().deleteById(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return -1;
    }
}
