package com.client.ytkorean.library_base.event;

/**
 * The contract's signed bottom part was saved at bottomPath.
 */
public class ContractsBottomEvent {

    public String bottomPath;

    public ContractsBottomEvent(String bottomPath) {
        this.bottomPath = bottomPath;
    }

    public String getBottomPath() {
        return bottomPath;
    }
}
