package com.client.ytkorean.netschool;

import static com.veldarex.client.ui.Screens.await;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.veldarex.client.ui.login.LoginApiFactory;

import backend.ApiServer;

import org.junit.After;
import org.junit.Before;

/**
 * The net school's tests start as MyFragment does before it opens the net school: the backend
 * stand-in runs, u1 is signed in and the school token is fetched.
 */
public abstract class SchoolSignedIn {

    protected ApiServer server;

    @Before
    public void startServer() {
        server = ApiServer.startForApp();
        BaseApplication.token = server.login("u1");
        DataPreferences.getInstance().setCourseSchoolToken("");
        LoginApiFactory.getInterWebToken().subscribe(t -> DataPreferences.getInstance().setCourseSchoolToken(t.getData().getToken()));
        await(() -> !DataPreferences.getInstance().getCourseSchoolToken().isEmpty());
    }

    @After
    public void stopServer() {
        server.stop();
        BaseApplication.token = "";
        DataPreferences.getInstance().setCourseSchoolToken("");
    }
}
