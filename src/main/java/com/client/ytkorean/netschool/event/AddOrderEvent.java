package com.client.ytkorean.netschool.event;

/**
 * Posted with the number of unpaid orders, for the screens that show it as a badge.
 */
public class AddOrderEvent {
    public int count;

    public AddOrderEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
