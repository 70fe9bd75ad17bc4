/*
 * Registry that maps table-set keys to TableSetHelper class names, and caches the helper instances
 * it creates on first lookup. DatabaseHelper walks the registered keys when the database is
 * created or upgraded.
 */
package raltalix.db;

import java.util.HashMap;

public class TableSetHelperManager {

    public static final HashMap<String, String> indexs = new HashMap<>();

    public static final HashMap<String, TableSetHelper> tableSetHelpers = new HashMap<>();
    /**
     * 注册表格KEY，和表格创建类名
     *
     * @param tsKey   表格类key
     * @param tsClass 表格创建器类，需要继承TableSetHelper
     */
    public static void registerTableSetHelper(String tsKey, String tsClass) {
        synchronized (indexs) {
            // The first class registered for a key wins; later registrations for the same key are
            // ignored.
            if (!indexs.containsKey(tsKey)) {
                indexs.put(tsKey, tsClass);
            }
        }
    }

    public static TableSetHelper findTableSetHelper(String tsKey) {
        synchronized (tableSetHelpers) {
            if (tableSetHelpers.containsKey(tsKey)) {
                return tableSetHelpers.get(tsKey);
            } else {
                TableSetHelper tableSetHelper = null;
                try {
                    // Needs a public no-argument constructor; an unregistered key passes null to
                    // Class.forName, which throws NullPointerException.
                    tableSetHelper = (TableSetHelper) Class.forName(indexs.get(tsKey)).newInstance();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                // If reflection fails, null is cached here, so later lookups for this key return
                // null without trying again.
                tableSetHelpers.put(tsKey, tableSetHelper);
                return tableSetHelper;
            }
        }
    }
}
