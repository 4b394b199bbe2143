/*
 * Event carrying a single public int edit type, read through getEditType.
 */
package com.veldarex.client.event;

public class ChangeEditEvent {
    public int editType;

    public int getEditType() {
        return editType;
    }
}
