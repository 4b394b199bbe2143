/*
 * Checks two rules against the in-process ApiServer, which is started before each test and stopped
 * after it. First, a map built from done/total counts unlocks a place only when the place before
 * it is finished. Second, the dialogue screen shows the server's refusals as toasts and stores
 * nothing. The map test makes no server call. The refusal test opens DialogueListActivity twice
 * without signing in: once on an unknown section and once as a guest who finishes a dialogue.
 */
package com.veldarex.client.ui.dialogue;

import static com.veldarex.client.ui.Screens.await;
import static com.veldarex.client.ui.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.veldarex.client.R;
import com.veldarex.client.module.dialogue.PointMapBean;
import com.veldarex.client.ui.dialogue.dialoguelist.DialogueListActivity;
import com.veldarex.client.widgets.checkpoint.CheckPointView;
import com.veldarex.client.widgets.checkpoint.CheckpointMapView;

import backend.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The rules the speaking map and the dialogues rest on: a place opens once the one before it is
 * finished (and has dialogues); the server's refusals reach the user and change nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogueRulesTest {

    private ApiServer server;

    @Before
    public void startServer() {
        server = ApiServer.startForApp();
    }

    @After
    public void stopServer() {
        server.stop();
        // BaseApplication.token is static, so clearing it stops a sign-in from carrying into
        // whichever test runs next.
        BaseApplication.token = "";
    }

    @Test
    public void aPlaceOpensOnlyAfterTheOneBeforeIsFinished() {
        CheckpointMapView map = new CheckpointMapView(RuntimeEnvironment.getApplication());
        // Each pair is {done, total}. Place 0 has 2 of 2 done, so place 1 opens. Place 1 has 1 of
        // 3 done, so place 2 stays locked. Place 2 has 0 of 0 (no dialogues), so place 3 stays
        // locked as well.
        map.setPoints(places(new int[][]{{2, 2}, {1, 3}, {0, 0}, {0, 1}}));
        // The first place has nothing before it and is expected to be open.
        assertFalse(((CheckPointView) map.getChildAt(0)).locked);
        assertFalse(((CheckPointView) map.getChildAt(1)).locked);
        assertTrue(((CheckPointView) map.getChildAt(2)).locked);
        assertTrue(((CheckPointView) map.getChildAt(3)).locked);
    }

    @Test
    public void theServersRefusalsAreShownAndChangeNothing() {
        Intent missing = new Intent(RuntimeEnvironment.getApplication(), DialogueListActivity.class)
                .putExtra(DialogueListActivity.SECTION_ID_EXTRA, 99);
        // Section 99 is not on the server, so the screen gets a refusal: it must show the toast
        // and keep its box list empty.
        DialogueListActivity nothing = Robolectric.buildActivity(DialogueListActivity.class, missing).setup().get();
        await(() -> "内容不存在或已删除".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(nothing.boxs.isEmpty());

        // a guest goes through a dialogue: finishing it needs a sign-in
        Intent guest = new Intent(RuntimeEnvironment.getApplication(), DialogueListActivity.class)
                .putExtra(DialogueListActivity.SECTION_ID_EXTRA, 4);
        DialogueListActivity dialogue = Robolectric.buildActivity(DialogueListActivity.class, guest).setup().get();
        await(() -> !dialogue.boxs.isEmpty());
        // Two next clicks take the guest to the dialogue's end. No token was set, so the finish
        // request is refused.
        click(dialogue.findViewById(R.id.tv_next));
        click(dialogue.findViewById(R.id.tv_next));
        await(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // No dialogueDone record for section 4 may exist after the refusal.
        assertEquals(0, server.db.who("dialogueDone", 4).size());
    }

    /**
     * Builds one map entry per {done, total} pair, in the given order, setting only those two
     * fields.
     */
    private static List<PointMapBean.DataBean.PathsBean> places(int[][] doneOfTotal) {
        List<PointMapBean.DataBean.PathsBean> places = new ArrayList<>();
        for (int[] place : doneOfTotal) {
            PointMapBean.DataBean.PathsBean bean = new PointMapBean.DataBean.PathsBean();
            bean.done = place[0];
            bean.total = place[1];
            places.add(bean);
        }
        return places;
    }
}
