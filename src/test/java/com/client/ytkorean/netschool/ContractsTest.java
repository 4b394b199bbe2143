/*
 * Runs ContractsActivity from the intent that ContractsActivity.launch builds on a bare host
 * activity. The activity's controller is kept in a field so that closeScreen destroys it after
 * each test. The pager's page indexes do not follow the order of the steps. Terms sit at 0,
 * choosing the contract at 4, the input form at 1, the signing pad at 2, and the last page at 3.
 * The helpers fill and sign type the student's details into fragment 1 and draw one stroke on a
 * pad. The first test ends by checking that the server row for contract 1 is marked and holds a
 * PNG file. The second test stops at each step that fails its check.
 */
package com.client.ytkorean.netschool;

import static com.veldarex.client.ui.Screens.await;
import static com.veldarex.client.ui.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.client.ytkorean.library_base.widgets.SignatureView;
import com.client.ytkorean.netschool.ui.Contracts.ContractsActivity;
import com.client.ytkorean.netschool.ui.Contracts.chooseStep.ChooseContractFragment;
import com.client.ytkorean.netschool.ui.Contracts.inputStep.YoungInputInfoFragment;
import com.client.ytkorean.netschool.ui.Contracts.oneStep.OneStepFragment;
import com.client.ytkorean.netschool.ui.Contracts.writeStep.WriteSignFragment;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;

/**
 * A course's contract opened from my courses (its domain, exit mode 1) is read, chosen,
 * filled in, hand-signed and merged into one image that the server keeps, which marks it signed;
 * an empty required field or an unsigned pad keeps the screen at its step.
 */
@RunWith(RobolectricTestRunner.class)
public class ContractsTest extends SchoolSignedIn {

    /**
     * Each test sets this through open. If a test never called open, closeScreen would call
     * destroy on null.
     */
    private ActivityController<ContractsActivity> screen;

    /**
     * JUnit runs this after every test, even one whose assertion failed, so the screen is always
     * torn down.
     */
    @After
    public void closeScreen() {
        // off EventBus, so that no later test's merged image reaches this screen
        screen.destroy();
    }

    @Test
    public void theFiveStepsUploadTheSignedContract() throws Exception {
        // This local shadows the field: the field keeps the controller, and this keeps its
        // activity.
        ContractsActivity screen = open(1);
        OneStepFragment terms = (OneStepFragment) screen.fragments.get(0);
        await(() -> terms.adapter.getData().size() == 1);
        // The pages of the terms are links served by the test server under files/.
        assertTrue(terms.adapter.getItem(0).startsWith(server.url() + "files/"));

        // Tapping next before the terms are agreed shows a toast and leaves the pager at page 0.
        click(screen.mNext);
        assertEquals("请先同意条款", ShadowToast.getTextOfLatestToast());
        assertEquals(0, screen.mViewPager.getCurrentItem());
        click(screen.mPermissible);
        click(screen.mNext);
        // Agreeing and tapping next jumps to index 4, the choice page, so the steps run through
        // indexes 0, 4, 1, 2 and 3.
        assertEquals(4, screen.mViewPager.getCurrentItem());
        click(screen.mNext);
        // The fields are filled before next is tapped, because that tap is what checks them.
        fill(screen, "李雷", "110101200001011234", "北京市海淀区", "13800000001");
        click(screen.mNext);
        assertEquals(2, screen.mViewPager.getCurrentItem());
        WriteSignFragment pad = (WriteSignFragment) screen.fragments.get(2);
        // a signature wiped with 清除 leaves the pad unsigned again
        sign(pad.mSignature, pad.mClick);
        // Clearing after a stroke must undo it, so the next tap is refused just as if the pad had
        // never been signed.
        click(pad.mClear);
        click(screen.mNext);
        assertEquals("请完成签名", ShadowToast.getTextOfLatestToast());
        assertEquals(2, screen.mViewPager.getCurrentItem());
        // A new stroke after clearing is what lets the step pass.
        sign(pad.mSignature, pad.mClick);
        click(screen.mNext);
        // Tapping next at index 3 ends the flow and triggers the upload checked below.
        assertEquals(3, screen.mViewPager.getCurrentItem());
        click(screen.mNext);

        JsonObject contract = server.db.find("schoolContracts", "id", 1);
        // Both conditions must hold: the row is marked signed and the screen closes itself.
        await(() -> contract.get("state").getAsInt() == 1 && screen.isFinishing());
        // photoAdress holds a URL that the test opens. Bytes 1 to 3 of every PNG file's signature
        // read "PNG", so this checks the stored image's format without decoding it.
        try (InputStream in = new URL(contract.get("photoAdress").getAsString()).openStream()) {
            byte[] png = in.readAllBytes();
            assertEquals("PNG", new String(png, 1, 3, "ISO-8859-1"));
        }
        // Only the opened contract changes: row 2 stays unsigned.
        assertEquals(0, server.db.find("schoolContracts", "id", 2).get("state").getAsInt());
    }

    @Test
    public void anEmptyFieldOrAnUnsignedPadStopsAtItsStep() {
        ContractsActivity screen = open(2);
        click(screen.mPermissible);
        click(screen.mNext);
        // a minor's contract: the guardian's details and signature are required too
        ((ChooseContractFragment) screen.fragments.get(4)).mYoung.performClick();
        click(screen.mNext);
        YoungInputInfoFragment input = (YoungInputInfoFragment) screen.fragments.get(1);
        // Only the name is empty and the other fields are valid, so the name is the field the
        // toast must report.
        fill(screen, "", "110101201001011234", "北京市海淀区", "13800000002");
        click(screen.mNext);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        assertEquals(1, screen.mViewPager.getCurrentItem());
        // With the name set, the next gap is the guardian's name, which is checked only because
        // the minor option was chosen.
        input.etName.setText("韩梅梅");
        click(screen.mNext);
        assertEquals("请输入法定监护人姓名", ShadowToast.getTextOfLatestToast());
        assertEquals(1, screen.mViewPager.getCurrentItem());
        input.etAudioName.setText("韩父");
        input.etAudioIdCard.setText("110101197001011234");
        input.etAudioAddress.setText("北京市海淀区");
        input.etAudioPhone.setText("13800000003");
        // With every guardian field filled, the form passes and the pad at index 2 opens.
        click(screen.mNext);
        assertEquals(2, screen.mViewPager.getCurrentItem());

        WriteSignFragment pads = (WriteSignFragment) screen.fragments.get(2);
        // A single stroke is not enough for this step; the toast repeats and the pager stays at
        // index 2.
        sign(pads.mSignature, pads.mClick);
        click(screen.mNext);
        assertEquals("请完成签名", ShadowToast.getTextOfLatestToast());
        assertEquals(2, screen.mViewPager.getCurrentItem());
        // The refused step sends nothing, so contract 2's state stays 0.
        assertEquals(0, server.db.find("schoolContracts", "id", 2).get("state").getAsInt());
    }

    /** Opens the screen with the intent that my courses builds for a contract not yet signed. */
    private ContractsActivity open(int domain) {
        // A bare Activity hosts the launch call so that the intent it builds can be captured and
        // replayed.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ContractsActivity.launch(host, domain, 1);
        Intent intent = shadowOf(host).getNextStartedActivity();
        // Robolectric's setup runs create, start and resume, and the controller is kept so that it
        // can be destroyed later.
        screen = Robolectric.buildActivity(ContractsActivity.class, intent).setup();
        return screen.get();
    }

    /**
     * Only the student's four fields are set here; the guardian's fields are set directly by the
     * test that needs them.
     */
    private static void fill(ContractsActivity screen, String name, String idCard, String address, String phone) {
        YoungInputInfoFragment input = (YoungInputInfoFragment) screen.fragments.get(1);
        input.etName.setText(name);
        input.etIdCard.setText(idCard);
        input.etAddress.setText(address);
        input.etConnect.setText(phone);
    }

    /** One stroke across the pad, after the tap that takes its hint away. */
    private static void sign(SignatureView pad, android.view.View hint) {
        click(hint);
        // All three events share down time t and are 10 ms apart. The stroke goes from (10, 10) to
        // (60, 30), which is 50 px across and 20 down.
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 30, 0));
        // UP at the last MOVE point closes the stroke without adding length.
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 60, 30, 0));
    }
}
