package com.veldarex.client.event;

/**
 * Asks the record list to delete the record with this id.
 */
public class DelRecordEvent {

    public int recordId;

    public DelRecordEvent(int recordId) {
        this.recordId = recordId;
    }

    public int getRecordId() {
        return recordId;
    }
}
