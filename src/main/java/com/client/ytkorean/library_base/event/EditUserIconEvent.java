package com.client.ytkorean.library_base.event;

/**
 * The user picked a new avatar image at path.
 */
public class EditUserIconEvent {

    public String path;

    public EditUserIconEvent(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
