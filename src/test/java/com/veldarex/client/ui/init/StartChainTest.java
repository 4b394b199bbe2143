/*
 * Follows the app's start from its MAIN/LAUNCHER intent through InitActivity, with a local
 * ApiServer started and stopped around each test. The server's db is used both to publish releases
 * and to read what the app fetched. A test either starts fresh, when the privacy pop-up comes
 * first, or sets AGREE_PRIVACY beforehand to go straight to the version check. Pop-ups are read as
 * the application shadow's latest popup window. Each step waits with await, which idles the main
 * looper until a condition holds or the screen starts its next activity, failing after ten
 * seconds.
 */
package com.veldarex.client.ui.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.client.ytkorean.library_base.utils.AppUtils;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.google.gson.JsonObject;
import com.veldarex.client.R;
import com.veldarex.client.ui.login.LoginActivity;
import com.veldarex.client.ui.main.MainActivity;
import com.veldarex.client.ui.splash.SplashActivity;

import backend.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipFile;

/**
 * The start chain from the launcher intent: the privacy pop-up, its pages and the first load,
 * the version check's update pop-ups and the APK download, the guide once.
 */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {

    private ApiServer server;
    /**
     * Preferences are read and written on the application itself, so values set before a launch
     * are seen by the screens it builds.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() {
        server = ApiServer.startForApp();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void firstRunShowsThePrivacyPopUpAndAgreeingLoadsTheConfig() throws IOException {
        InitActivity screen = launch();
        PopupWindow privacy = popup();
        assertTrue(privacy.isShowing());
        // Before agreeing, no config has been stored, so the empty default comes back.
        assertEquals("", SharedPreferenceUtil.get(app, "APPCONFIG_ALLWINDOW", ""));
        // its two links open the agreement and the privacy policy, which the server serves
        TextView terms = privacy.getContentView().findViewById(R.id.tv_content);
        // The spans are taken in text order, so links[0] must be the agreement and links[1] the
        // privacy policy.
        ClickableSpan[] links = ((Spanned) terms.getText()).getSpans(0, terms.length(), ClickableSpan.class);
        String[] titles = {"用户协议", "隐私政策"};
        for (int i = 0; i < titles.length; i++) {
            links[i].onClick(terms);
            // Each link's started intent is taken off the queue inside the loop, so the URL
            // checked belongs to the link just clicked.
            String url = shadowOf(screen).getNextStartedActivity().getStringExtra("webUrl");
            assertTrue(url, page(url).contains("<title>" + titles[i] + "</title>"));
        }

        privacy.getContentView().findViewById(R.id.tv_submit).performClick();
        Intent next = await(screen);
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(true, SharedPreferenceUtil.getNotClear(app, "AGREE_PRIVACY", false));
        // The config arrives after the splash has already been started, so it needs a wait of its
        // own.
        await(() -> !"".equals(SharedPreferenceUtil.get(app, "APPCONFIG_ALLWINDOW", "")));
        String windows = (String) SharedPreferenceUtil.get(app, "APPCONFIG_ALLWINDOW", "");
        // The stored window config must contain the winWeixin value from the first appConfigs
        // row's allWindow.winType4 object.
        assertTrue(windows, windows.contains(server.db.table("appConfigs").get(0)
                .getAsJsonObject("allWindow").getAsJsonObject("winType4").get("winWeixin").getAsString()));
        // the config turns WeChat login on: the login screen offers it
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(View.VISIBLE, login.llWechatLogin.getVisibility());
    }

    @Test
    public void decliningOffersToExitAndLoadsNothing() {
        InitActivity screen = launch();
        // Declining replaces the pop-up with one offering 退出. Five seconds of looper time then
        // pass with no screen started and the agreement still false.
        popup().getContentView().findViewById(R.id.tv_no_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(texts(popup().getContentView()).contains("退出"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(false, SharedPreferenceUtil.getNotClear(app, "AGREE_PRIVACY", false));
    }

    @Test
    public void aForcedUpdateDownloadsTheApkAndHandsItToTheInstaller() throws Exception {
        // forcibly 2 makes the update forced, which is why the close icon is hidden below.
        publish("9.0.0", 2, "修复了一些问题");
        SharedPreferenceUtil.putNotClear(app, "AGREE_PRIVACY", true);
        InitActivity screen = launch();
        await(() -> popup() != null && popup().isShowing());
        View update = popup().getContentView();
        assertEquals("修复了一些问题", ((TextView) update.findViewById(R.id.tv_update_content)).getText().toString());
        assertEquals(View.GONE, update.findViewById(R.id.iv_close).getVisibility());

        // The storage permission is granted just before the download tap, after the pop-up has
        // shown.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        update.findViewById(R.id.tv_update_download).performClick();
        Intent install = await(screen);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The downloaded file is opened as a zip, and its version.txt entry must read the version
        // published above.
        try (ZipFile apk = new ZipFile(new File(AppUtils.getApkDir(), "ytchopwordClient.apk"))) {
            assertEquals("9.0.0", new String(apk.getInputStream(apk.getEntry("version.txt")).readAllBytes()));
        }
    }

    @Test
    public void aFailedDownloadSaysSoAndGoesOn() {
        // The release's url is pointed at files/missing.apk on the server, which the test expects
        // the download to fail on.
        publish("9.0.0", 2, "修复了一些问题").addProperty("url", server.url() + "files/missing.apk");
        SharedPreferenceUtil.putNotClear(app, "AGREE_PRIVACY", true);
        InitActivity screen = launch();
        await(() -> popup() != null && popup().isShowing());
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        popup().getContentView().findViewById(R.id.tv_update_download).performClick();

        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("更新下载失败", ShadowToast.getTextOfLatestToast());
        // After the failure toast, the chain still goes on to the splash screen.
        assertEquals(SplashActivity.class.getName(), await(screen).getComponent().getClassName());
    }

    @Test
    public void aWeakUpdateIsOfferedOnceADay() {
        publish("9.0.0", 1, "新版本");
        SharedPreferenceUtil.putNotClear(app, "AGREE_PRIVACY", true);
        launch();
        await(() -> popup() != null && popup().isShowing());
        assertEquals(View.VISIBLE, popup().getContentView().findViewById(R.id.iv_close).getVisibility());
        popup().dismiss();

        // Clearing the stored version lets the wait below end only when the second start's check
        // has stored 9.0.0 again. By then, the weak update is not shown a second time that day.
        SharedPreferenceUtil.put(app, "service_app_version", "");
        InitActivity again = launch();
        await(() -> "9.0.0".equals(SharedPreferenceUtil.get(app, "service_app_version", "")));
        assertFalse(popup().isShowing());
        // Three seconds of looper time let the start move on to the splash without the pop-up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(SplashActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theGuideOpensTheMainScreenOnceAndLaterStartsSkipIt() {
        SharedPreferenceUtil.putNotClear(app, "AGREE_PRIVACY", true);
        Intent guideIntent = await(launch());
        SplashActivity guide = Robolectric.buildActivity(SplashActivity.class, guideIntent).setup().get();
        ViewPager pages = guide.findViewById(R.id.mViewPager);
        // The begin button is hidden on the first page and is looked for only on the last one.
        assertEquals(View.GONE, pages.findViewById(R.id.tv_begin).getVisibility());
        pages.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The last child of the pager is taken as page 3, the page just selected without
        // scrolling.
        pages.getChildAt(pages.getChildCount() - 1).findViewById(R.id.tv_begin).performClick();

        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        // The guide is not shown again: the next start goes straight to the main screen.
        Intent later = await(launch());
        assertEquals(MainActivity.class.getName(), later.getComponent().getClassName());
    }

    /** Publishes a release on the server: forcibly 1 a weak update, 2 a forced one. */
    private JsonObject publish(String version, int forcibly, String description) {
        JsonObject release = new JsonObject();
        release.addProperty("appVersion", version);
        release.addProperty("forcibly", forcibly);
        release.addProperty("decription", description);
        return server.db.insert("appVersions", release);
    }

    /** Starts the app as the launcher does: its MAIN/LAUNCHER intent. */
    private InitActivity launch() {
        // The manifest's launcher entry must be InitActivity before it is built.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(InitActivity.class.getName(), intent.getComponent().getClassName());
        InitActivity screen = Robolectric.buildActivity(InitActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static String page(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Gives the most recently shown popup window, or null if none has been shown, which is why the
     * waits check for null first.
     */
    private PopupWindow popup() {
        return shadowOf(app).getLatestPopupWindow();
    }

    /**
     * Text views give their own text, groups join their children's texts each followed by a
     * newline, and any other view gives an empty string.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((android.view.ViewGroup) view).getChildAt(i))).append('\n');
            }
        }
        return out.toString();
    }

    /** Lets the app take its answers (no time passes for its timers) until the screen starts another one. */
    private static Intent await(Activity screen) {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * The limit is ten seconds of wall-clock time. Each round runs only the tasks already due and
     * yields so the server's thread can answer.
     */
    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("not in time", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }
}
