package com.veldarex.client.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.veldarex.client.R;
import com.veldarex.client.ui.my.testplan.MyTestPlanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J56: the exam plan filled in and saved is stored on the server and loads back into the form.
 */
@RunWith(RobolectricTestRunner.class)
public class MyTestPlanActivityTest extends SignedInScreenTest {

    @Test
    public void aSavedPlanLoadsBack() {
        MyTestPlanActivity form = open(MyTestPlanActivity.class, null);
        frames(5);
        form.rbNow2.setChecked(true);
        form.rbMd5.setChecked(true);
        form.rbBasic1.setChecked(true);
        form.rbTime4.setChecked(true);
        form.rbJlpt2.setChecked(true);
        form.rbTrain2.setChecked(true);
        assertEquals("完成并保存", form.tvSave.getText().toString());
        click(form.findViewById(R.id.tv_save));
        await(() -> server.db.find("testPlans", "uid", "u1") != null);
        JsonObject plan = server.db.find("testPlans", "uid", "u1");
        assertEquals("大学", plan.get("statusQuo").getAsString());
        assertEquals("兴趣爱好", plan.get("learningGoals").getAsString());
        assertEquals("零基础", plan.get("jpLevel").getAsString());

        MyTestPlanActivity again = open(MyTestPlanActivity.class, null);
        await(() -> again.saved);
        assertTrue(again.rbNow2.isChecked() && again.rbMd5.isChecked() && again.rbBasic1.isChecked()
                && again.rbTime4.isChecked() && again.rbJlpt2.isChecked() && again.rbTrain2.isChecked());
        assertEquals("获取备考计划指导", again.tvSave.getText().toString());
    }
}
