package com.veldarex.client.event;

/**
 * Posted after the user logged out.
 */
public class LoginOutEvent {

    public LoginOutEvent() {
    }
}
