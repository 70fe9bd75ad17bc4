/*
 * Serializable bean for a forced-logout push. type, toUserId and content can only be written;
 * equipmentId is the only field with a getter, so it is the only value readers can take back out
 * of this object.
 */
package com.raltalix.cctsjd.getui.model;

import java.io.Serializable;

/**
 * Forced logout (push 8); equipmentId names the device whose session ends.
 */
public class PushInsertingCoilModel implements Serializable {

    private String type;
    private String toUserId;
    private String content;
    private String equipmentId;

    public void setType(String type) {
        this.type = type;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getEquipmentId() {
        return equipmentId;
    }

    public void setEquipmentId(String equipmentId) {
        this.equipmentId = equipmentId;
    }
}
