package com.client.ytkorean.library_base.event;

/**
 * Asks the main screen to report a user operation (e.g. "banner"), with its extra string.
 */
public class SaveUserOperationEvent {

    public String operation;
    public String extendString;

    public SaveUserOperationEvent(String operation) {
        this.operation = operation;
    }

    public SaveUserOperationEvent(String operation, String extendString) {
        this.operation = operation;
        this.extendString = extendString;
    }

    public String getOperation() {
        return operation;
    }

    public String getExtendString() {
        return extendString;
    }
}
