/*
 * Each test starts the app's local backend and drives a ChooseIdolPresenter whose answers land in
 * a recording View. It waits for those answers by running the main looper. Results are checked
 * both in that View and in the server's own data, and after each test the server stops and the
 * static token is cleared.
 */
package com.client.ytkorean.library_base.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.module.IdolBean;
import com.veldarex.client.ui.main.chooseidol.ChooseIdolConstract;
import com.veldarex.client.ui.main.chooseidol.ChooseIdolPresenter;

import backend.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

/**
 * The app's ApiClient, pointed at the backend stand-in by the app.api.url setting, carries the
 * login token; a present service (MainService through MainApiFactory) reads and writes there,
 * and the server's error msg reaches the presenter's error path.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiClientBackendTest {

    /**
     * A fresh server for each test; its db shows what a request wrote.
     */
    private ApiServer server;
    private final View view = new View();

    @Before
    public void startServer() {
        server = ApiServer.startForApp();
    }

    @After
    public void stopServer() {
        server.stop();
        BaseApplication.token = "";
    }

    @Test
    public void idolsAreReadAndTheChosenOneIsBoundToTheSignedInUser() {
        // login makes a token for user u2, which the presenter's requests then carry.
        BaseApplication.token = server.login("u2");
        ChooseIdolPresenter presenter = new ChooseIdolPresenter(view);

        presenter.loadIdols();
        await(() -> view.idols != null);
        assertEquals("智妍", view.idols.getData().get(1).getName());

        presenter.bindIdol(3);
        await(() -> view.bound != null);
        // The bind is confirmed in u2's stored row, not only by the callback.
        assertEquals(3, server.db.get("users", "u2").get("idol").getAsInt());
    }

    @Test
    public void aServerErrorMsgReachesTheBindErrorPath() {
        // The server rejects this token, and the server's own message for that case reaches
        // showBindError.
        BaseApplication.token = "expired";
        new ChooseIdolPresenter(view).bindIdol(3);
        await(() -> view.bindError != null);
        assertEquals("登录已失效，请重新登录", view.bindError);

        BaseApplication.token = server.login("u2");
        // The View is reused, so its earlier error is cleared before waiting for a new one.
        view.bindError = null;
        // Idol 99 is unknown to the server: the bind fails with the server's message, u2's idol
        // stays JSON null and onIdolBound has not run.
        new ChooseIdolPresenter(view).bindIdol(99);
        await(() -> view.bindError != null);
        assertEquals("内容不存在或已删除", view.bindError);
        assertTrue(server.db.get("users", "u2").get("idol").isJsonNull());
        assertNull(view.bound);
    }

    /** Runs the main looper (where the answers are delivered) until the condition holds. */
    private static void await(BooleanSupplier done) {
        // A 10 s deadline, checked before each pass, fails the test instead of hanging.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("no answer in time", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            // Lets other threads run between passes.
            Thread.yield();
        }
    }

    /**
     * Records the idol list, the bind result and the bind error; the other callbacks do nothing.
     */
    private static final class View implements ChooseIdolConstract.View {
        IdolBean idols;
        BaseData bound;
        String bindError;

        @Override
        public void showIdols(IdolBean resultBean) {
            idols = resultBean;
        }

        @Override
        public void showError(String error) {
        }

        @Override
        public void onIdolBound(BaseData resultBean) {
            bound = resultBean;
        }

        @Override
        public void showBindError(String error) {
            bindError = error;
        }

        @Override
        public void showLoading() {
        }

        @Override
        public void showToast(String text) {
        }

        @Override
        public void hideLoading() {
        }

        @Override
        public void showError() {
        }
    }
}
