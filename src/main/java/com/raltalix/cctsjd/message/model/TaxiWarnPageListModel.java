package com.raltalix.cctsjd.message.model;

/**
 * One taxi warning message in a page of the message list; hasRead is 0 while unread.
 */
public class TaxiWarnPageListModel {

    private String id;
    private String message;
    private String createTime;
    private int hasRead;

    public String getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getHasRead() {
        return hasRead;
    }

    public void setHasRead(int hasRead) {
        this.hasRead = hasRead;
    }
}
