/*
 * Submits the wish form on the wish-pool screen twice and checks both the screen and the server's
 * dubWishes table. The first submit has no movie name, so it must be refused by a toast and store
 * nothing. The second has a name and waits for pageState 2, when the success layout replaces the
 * edit layout and one row holds the form's values.
 */
package com.veldarex.client.ui.dub.dubwishpool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonObject;
import com.veldarex.client.R;
import com.veldarex.client.ui.dub.DubScreenTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * A wish for a dubbing material; the title is required, a full wish is stored.
 */
@RunWith(RobolectricTestRunner.class)
public class DubWishPoolActivityTest extends DubScreenTest {

    @Test
    public void aWishWithoutTitleIsRefusedAFullOneIsStored() {
        DubWishPoolActivity screen = open(DubWishPoolActivity.class, null);
        screen.etRole.setText("德善");
        screen.etScene.setText("第一集开头");
        click(screen.findViewById(R.id.tv_go_wish));
        assertEquals("请输入作品名", ShadowToast.getTextOfLatestToast());
        // The table is read right after the click, with no wait, so the refusal must happen before
        // any request is sent.
        assertTrue(server.db.table("dubWishes").isEmpty());

        // The name is padded with a space on each side, and the stored movie value below is
        // expected without them.
        screen.etName.setText(" 请回答1988 ");
        click(screen.findViewById(R.id.tv_go_wish));
        await(() -> screen.pageState == 2);
        assertEquals(View.VISIBLE, screen.layoutCommitSucc.getVisibility());
        assertEquals(View.GONE, screen.layoutEdit.getVisibility());
        List<JsonObject> wishes = server.db.table("dubWishes");
        assertEquals(1, wishes.size());
        assertEquals("请回答1988", wishes.get(0).get("movie").getAsString());
        // The role field's text is stored under video; the scene text is not checked here.
        assertEquals("德善", wishes.get(0).get("video").getAsString());
        assertEquals("u1", wishes.get(0).get("uid").getAsString());
    }
}
