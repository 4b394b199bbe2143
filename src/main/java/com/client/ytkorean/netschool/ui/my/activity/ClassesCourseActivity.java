package com.client.ytkorean.netschool.ui.my.activity;

/**
 * One course's lesson screen (written in full by the course-centre work).
 */
public class ClassesCourseActivity extends androidx.appcompat.app.AppCompatActivity {
}
