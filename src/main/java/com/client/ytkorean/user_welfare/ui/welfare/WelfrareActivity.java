package com.client.ytkorean.user_welfare.ui.welfare;

import android.content.Context;
import android.content.Intent;

/**
 * The new-user welfare screen under the name that the phone binding opens it by: the
 * questionnaire that the route "/Welfare/Welfare" leads to.
 */
public class WelfrareActivity extends QuestionActivity {

    public static void start(Context context, int type, String title, String url) {
        context.startActivity(new Intent(context, WelfrareActivity.class));
    }
}
