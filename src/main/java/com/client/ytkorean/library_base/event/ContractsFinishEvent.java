package com.client.ytkorean.library_base.event;

/**
 * The finished contract image was saved at finishPath.
 */
public class ContractsFinishEvent {

    public String finishPath;

    public ContractsFinishEvent(String finishPath) {
        this.finishPath = finishPath;
    }

    public String getFinishPath() {
        return finishPath;
    }
}
