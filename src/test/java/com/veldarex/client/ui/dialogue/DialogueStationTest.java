/*
 * Walks signed-in user u2 from the speaking map through a place's station list into a dialogue,
 * then on to the next station. At each step it checks what the in-process ApiServer has stored.
 * Setup logs u2 in and grants RECORD_AUDIO so the record button can start the recorder. Teardown
 * stops the server and clears the static token. Each screen is built from the intent the previous
 * one started, read back through getNextStartedActivity, so the test follows the app's own
 * navigation.
 */
package com.veldarex.client.ui.dialogue;

import static com.veldarex.client.ui.Screens.await;
import static com.veldarex.client.ui.Screens.click;
import static com.veldarex.client.ui.Screens.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.veldarex.client.R;
import com.veldarex.client.ui.dialogue.checkpoint.CheckPointActivity;
import com.veldarex.client.ui.dialogue.dialoguelist.DialogueListActivity;
import com.veldarex.client.ui.dialogue.dialoguestation.DialogueStationActivity;
import com.veldarex.client.utils.MyRecordUitl;

import backend.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/**
 * The speaking map's first place opens its stations, a station opens its dialogue; the user
 * records a line (uploaded as theirs), goes through the boxes and finishes the dialogue, which
 * the server keeps; "下一站" opens the place's next station.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogueStationTest {

    private ApiServer server;

    @Before
    public void startServer() {
        server = ApiServer.startForApp();
        // Later requests carry this token, which is why the uploaded recording and the finished
        // mark are expected under u2.
        BaseApplication.token = server.login("u2");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void stopServer() {
        server.stop();
        BaseApplication.token = "";
    }

    @Test
    public void aStationsDialogueIsRecordedFinishedAndLeadsToTheNextStation() throws Exception {
        CheckPointActivity map = Robolectric.buildActivity(CheckPointActivity.class).setup().get();
        // mapBean is set once the map answer has been applied. The map is then expected to hold
        // three places.
        await(() -> map.mapBean != null);
        assertEquals(3, map.pointMap.getChildCount());
        click(map.findViewById(R.id.tv_start));

        // Under Robolectric the started activity does not run by itself. The test takes the
        // recorded intent and builds the station screen from it.
        Intent toStations = shadowOf(map).getNextStartedActivity();
        ActivityController<DialogueStationActivity> stationScreen = Robolectric.buildActivity(DialogueStationActivity.class, toStations).setup();
        DialogueStationActivity station = stationScreen.get();
        await(() -> station.stationList != null);
        assertEquals("仁川机场", station.tvAdress.getText().toString());
        // Nothing is expected before the slash. The place has two stations, which matches the
        // "1/2" shown after the first is finished.
        assertEquals("/2", station.tvStudyTotal.getText().toString());
        // A RecyclerView has no child rows until it is laid out, so getChildAt(0) needs this call
        // first.
        layout(station.rvStation);
        click(station.rvStation.getChildAt(0));

        Intent toDialogue = shadowOf(station).getNextStartedActivity();
        // The first station opens section 1. The -1 is only the fallback used when the extra is
        // missing.
        assertEquals(1, toDialogue.getIntExtra(DialogueListActivity.SECTION_ID_EXTRA, -1));
        ActivityController<DialogueListActivity> dialogueScreen = Robolectric.buildActivity(DialogueListActivity.class, toDialogue).setup();
        DialogueListActivity dialogue = dialogueScreen.get();
        await(() -> !dialogue.boxs.isEmpty());
        assertEquals("入境检查", dialogue.tvTitle.getText().toString());
        // The dialogue shows one box at the start. Two next clicks bring it to three, and the
        // third click finishes it.
        assertEquals(1, dialogue.adapter.getData().size());
        layout(dialogue.rvDialogue);
        // The first line's row is child 1 of the list, and its Korean text is read there.
        assertEquals("여권 보여 주세요.", ((TextView) dialogue.rvDialogue.getChildAt(1).findViewById(R.id.tv_korean)).getText().toString());

        // the user reads the line: the recording (the recorder's file) is uploaded as theirs
        click(dialogue.rvDialogue.getChildAt(1).findViewById(R.id.iv_record_line));
        // Between the start tap and the stop tap, three bytes are written to the recorder's path,
        // so the stop tap finds a file to upload.
        try (FileOutputStream out = new FileOutputStream(MyRecordUitl.recordPath)) {
            out.write(new byte[]{1, 2, 3});
        }
        click(dialogue.rvDialogue.getChildAt(1).findViewById(R.id.iv_record_line));
        // The upload goes through the server, so the test waits for a dialogueRecords row before
        // checking that it carries u2 and box id 1.
        await(() -> !server.db.table("dialogueRecords").isEmpty());
        assertEquals("u2", server.db.table("dialogueRecords").get(0).get("uid").getAsString());
        assertEquals(1, server.db.table("dialogueRecords").get(0).get("boxId").getAsInt());

        click(dialogue.findViewById(R.id.tv_next));
        click(dialogue.findViewById(R.id.tv_next));
        assertEquals(3, dialogue.adapter.getData().size());
        // All three boxes are shown at this point, yet the dialogue is not marked done until the
        // next click.
        assertFalse(server.db.marked("dialogueDone", "u2", 1));
        click(dialogue.findViewById(R.id.tv_next));
        // The finish dialog is the wait condition. Once it shows, the server must already hold the
        // done mark.
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish_num) != null);
        assertTrue(server.db.marked("dialogueDone", "u2", 1));
        Dialog finished = ShadowDialog.getLatestDialog();
        // One of the place's two stations is now finished.
        assertEquals("1/2", ((TextView) finished.findViewById(R.id.tv_finish_num)).getText().toString());

        // tv_go_next must close the dialogue and make the station screen start section 2, the
        // place's next station.
        click(finished.findViewById(R.id.tv_go_next));
        assertTrue(dialogue.isFinishing());
        assertEquals(2, shadowOf(station).getNextStartedActivity().getIntExtra(DialogueListActivity.SECTION_ID_EXTRA, -1));
        // Both controllers are destroyed here, before stopServer stops the server.
        dialogueScreen.destroy();
        stationScreen.destroy();
    }
}
