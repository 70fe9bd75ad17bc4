/*
 * Has no fields, so an instance carries nothing beyond its type.
 */
package com.raltalix.cctsjd.event;

public class ShowMyFragmentEvent {
    public ShowMyFragmentEvent() {
    }
}
