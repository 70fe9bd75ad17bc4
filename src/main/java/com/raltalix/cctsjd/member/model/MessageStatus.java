/*
 * Holds one show-or-hide state, V_VISIBLE or V_GONES, which stays null until setStatus is called.
 */
package com.raltalix.cctsjd.member.model;

public class MessageStatus {
    private MessageShowType status;

    public enum MessageShowType{
        V_VISIBLE,
        V_GONES;
    }

    public MessageShowType getStatus() {
        return status;
    }

    public void setStatus(MessageShowType status) {
        this.status = status;
    }
}
