/*
 * Carries one splash-ad configuration as plain fields with getters and setters and no logic of its
 * own. The time fields and currentVersion are kept as text, so callers parse and compare them.
 */
package com.raltalix.startpage.data;

/**
 * Splash-ad config from getClientStartPage; startTime/endTime are millisecond timestamps as text,
 * "-1" meaning no limit.
 */
public class StartPageModel {

    /**
     * Only a setter exists, so rc can be stored here but not read back through this class.
     */
    private int rc;
    private String clickUrl;
    private String dowloadUrl;
    /**
     * Check for "-1" before comparing times, because Long.parseLong("-1") returns -1, which is
     * earlier than any real timestamp and would be read as already started.
     */
    private String startTime;
    private String endTime;
    private String updateTime;
    private String projectId;
    private String currentVersion;

    public void setRc(int rc) {
        this.rc = rc;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    /**
     * The field name and its accessors keep this spelling (dowloadUrl), so rename all three
     * together.
     */
    public String getDowloadUrl() {
        return dowloadUrl;
    }

    public void setDowloadUrl(String dowloadUrl) {
        this.dowloadUrl = dowloadUrl;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }
}
