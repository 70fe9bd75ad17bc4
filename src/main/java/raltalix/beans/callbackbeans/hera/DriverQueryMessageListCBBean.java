/*
 * Serves both as a message list entry and as an ORMLite row. Each annotated field is a column, and
 * id is the key, so saving a message whose id already exists updates that row.
 */
package raltalix.beans.callbackbeans.hera;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 车主消息列表数据bean（DriverQueryPushInfoCBBean.page.list 的元素，也是本地缓存表）
 */
@DatabaseTable(tableName = DriverQueryMessageListCBBean.tableName)
public class DriverQueryMessageListCBBean {

    public static final String tableName = "driver_message";

    /**
     * The server's message id, also the primary key of the cached row.
     */
    @DatabaseField(id = true)
    private String id;
    /**
     * "0" 未读，"1" 已读
     */
    @DatabaseField
    private String hasRead;
    @DatabaseField
    private String sendMsg;
    @DatabaseField
    private String enterpriseName;
    @DatabaseField
    private String createTime;

    public String getId() {
        return id;
    }

    public String getHasRead() {
        return hasRead;
    }

    /**
     * Lets a message be marked read, for example from "0" to "1", before the row is saved back to
     * the cache.
     */
    public void setHasRead(String hasRead) {
        this.hasRead = hasRead;
    }

    public String getSendMsg() {
        return sendMsg;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public String getCreateTime() {
        return createTime;
    }
}
