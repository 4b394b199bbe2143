/*
 * Empty class; its static initializer constructs a LinkedList when the class loads.
 */
package com.veldarex.client.common;

import java.util.LinkedList;

public class AppManager {
    static {
        new LinkedList<>();
    }
}
