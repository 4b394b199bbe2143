package com.veldarex.client.event;

/**
 * The phone area code the user picked (e.g. "+82").
 */
public class ChangePhoneAreaEvent {

    public String area;

    public ChangePhoneAreaEvent(String area) {
        this.area = area;
    }

    public String getArea() {
        return area;
    }
}
