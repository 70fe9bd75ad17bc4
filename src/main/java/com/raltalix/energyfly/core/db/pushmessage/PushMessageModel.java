/*
 * ORMLite entity for table t_push_message_list, holding one push message per messageId: its
 * content, a shown flag, a type, a target user id, a timestamp and a function type code. It
 * implements Serializable, so instances can be passed through Java serialization.
 * PushMessageModelDao treats messgaeTime as epoch milliseconds and uses messageIsShow and
 * messageFunctionType to decide which rows to resend or delete.
 */
package com.raltalix.energyfly.core.db.pushmessage;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = PushMessageModel.TABLE_NAME)
public class PushMessageModel implements Serializable {

    public static final String TABLE_NAME = "t_push_message_list";

    /**
     * Primary key. DAO lookups, updates and deletes all go through this value.
     */
    @DatabaseField(id = true)
    private String messageId;
    @DatabaseField
    private String messageContent;
    /**
     * false means the message has not been shown yet. queryOffLineMessage resends only rows where
     * this is false and that are under a minute old.
     */
    @DatabaseField
    private boolean messageIsShow;
    @DatabaseField
    private String messageType;
    @DatabaseField
    private String messageToUserId;
    /**
     * Epoch milliseconds, compared against System.currentTimeMillis in the DAO. ORMLite also uses
     * this field name, spelling included, as the column name.
     */
    @DatabaseField
    private long messgaeTime;
    /**
     * deleteAllOffLineMessage removes rows whose value here is 8.
     */
    @DatabaseField
    private int messageFunctionType;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public boolean isMessageIsShow() {
        return messageIsShow;
    }

    public void setMessageIsShow(boolean messageIsShow) {
        this.messageIsShow = messageIsShow;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getMessageToUserId() {
        return messageToUserId;
    }

    public void setMessageToUserId(String messageToUserId) {
        this.messageToUserId = messageToUserId;
    }

    public long getMessgaeTime() {
        return messgaeTime;
    }

    public void setMessgaeTime(long messgaeTime) {
        this.messgaeTime = messgaeTime;
    }

    public int getMessageFunctionType() {
        return messageFunctionType;
    }

    public void setMessageFunctionType(int messageFunctionType) {
        this.messageFunctionType = messageFunctionType;
    }
}
