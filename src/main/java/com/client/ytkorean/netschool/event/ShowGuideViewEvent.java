package com.client.ytkorean.netschool.event;

/**
 * Posted when my courses' guide has been closed.
 */
public class ShowGuideViewEvent {
}
