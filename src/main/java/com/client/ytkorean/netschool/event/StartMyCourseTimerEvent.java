package com.client.ytkorean.netschool.event;

/**
 * Posted when my courses lists a lesson: the net school then refreshes the lessons' start times
 * every minute.
 */
public class StartMyCourseTimerEvent {
}
