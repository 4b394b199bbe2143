package com.client.ytkorean.library_base.utils;

/**
 * The net school's project that this app sells: Korean (project 1 in the school's project types).
 */
public class ProjectTypeUtil {

    public static int getProjectType() {
        return 1;
    }
}
