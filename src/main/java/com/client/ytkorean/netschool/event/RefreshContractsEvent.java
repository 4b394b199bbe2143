package com.client.ytkorean.netschool.event;

/**
 * Posted when the contract screen closes; refresh says whether the contract lists reload.
 */
public class RefreshContractsEvent {
    public boolean refresh;

    public RefreshContractsEvent(boolean refresh) {
        this.refresh = refresh;
    }
}
