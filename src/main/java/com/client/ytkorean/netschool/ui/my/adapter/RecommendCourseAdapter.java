package com.client.ytkorean.netschool.ui.my.adapter;

/**
 * The recommended-course list's button callbacks (the list itself is not in the build yet).
 */
public class RecommendCourseAdapter {

    public interface OnRecommendCourseButtonClickListener {
        /** "More" of one project's courses. */
        default void onMoreClick(int projectTypeId) {
        }

        /** "All" of one course type. */
        default void openAllCourses(int type) {
        }
    }
}
