/*
 * Checks the popular page of the home tab and the festival and home pop-ups that lead to web
 * pages. The page is hosted in a bare activity as tab 0 hosts it. Its feed should list the
 * server's six most played works, two courses and two hot series, and three role images loaded
 * from the server. The refresh row at the end of the list replaces those works with the next
 * batch. A festival ad fetched from the server turns on the floating button, whose URL names u1.
 * The main screen's pop-up window opens the intro page. After each test, noFestival clears the
 * festival values, so a later page does not show the float.
 */
package com.veldarex.client.ui.recommend;

import static com.veldarex.client.ui.Screens.awaitStepping;
import static com.veldarex.client.ui.Screens.forgetOverlayMonitor;
import static com.veldarex.client.ui.Screens.layout;
import static com.veldarex.client.ui.Screens.showStepping;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.constants.Constants;
import com.veldarex.client.R;
import com.veldarex.client.module.FestivalAdBean;
import com.veldarex.client.module.recommend.PopularVideoBean;
import com.veldarex.client.ui.init.InitActivity;
import com.veldarex.client.ui.init.InitApiFactory;
import com.veldarex.client.ui.main.MainActivity;
import com.veldarex.client.ui.my.SignedInScreenTest;
import com.veldarex.client.ui.recommend.popular.RecommendPopularFragment;
import com.veldarex.client.ui.web.WebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

/**
 * The home tab's popular page, hosted as tab 0 hosts it: the feed shows the server's most
 * played works, courses and hot series and the scene card's role images, and "next batch" puts the
 * following works in their place; the festival float that the server's ad turns on opens the
 * ad's page, and so does the main screen's window.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendPopularFragmentTest extends SignedInScreenTest {

    /**
     * The fragment is added to the content view of a bare activity and committed with commitNow,
     * so its views exist when this returns; argument 1 is the value tab 0 uses.
     */
    private RecommendPopularFragment open() {
        FragmentActivity host = showStepping(Robolectric.buildActivity(FragmentActivity.class));
        RecommendPopularFragment page = RecommendPopularFragment.newInstance(1);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page;
    }

    /**
     * Only work rows are kept; the ad carousel, the section title and the refresh row are skipped,
     * so the lists compare titles alone.
     */
    private static List<String> workTitles(List<MultiItemEntity> rows) {
        List<String> titles = new ArrayList<>();
        for (MultiItemEntity row : rows) {
            if (row instanceof PopularVideoBean.DataBean.VideoUserWorksBean) {
                titles.add(((PopularVideoBean.DataBean.VideoUserWorksBean) row).getTitle());
            }
        }
        return titles;
    }

    /**
     * Clears the festival values that onFestivalAd set, so a page opened in a later test keeps its
     * float hidden.
     */
    @After
    public void noFestival() {
        Constants.FestivalAD.prizeOpen = 0;
        Constants.FestivalAD.jumpUrl = "";
        forgetOverlayMonitor();
    }

    @Test
    public void theHomeWindowOpensItsPage() {
        // Opening MainActivity through the base class also waits for its home content to load.
        MainActivity main = open(MainActivity.class, null);
        // the window on show pops up two seconds after the main screen opens
        awaitStepping(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rl_content) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_content).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        // The page URL is built from the server's base URL plus the intro page path.
        assertEquals(server.url() + "appPage/intro/intro.html", intent.getStringExtra("webUrl"));
    }

    @Test
    public void theFeedShowsTheServersWorksAndTheNextBatch() {
        RecommendPopularFragment page = open();
        // The list is ready once items is non-null and the refresh has ended.
        awaitStepping(() -> page.items != null && !page.refreshing);
        assertEquals(List.of("德善的告白", "正焕的心事", "熊爸爸唱歌", "熊妈妈唱歌", "双门洞的早晨", "一起吃泡面"),
                workTitles(page.adapter.getData()));
        // Courses and hot series arrive separately from the works, so each adapter is awaited
        // until it holds two items.
        awaitStepping(() -> page.courseAdapter.getDataList().size() == 2 && page.materialAdapter.getDataList().size() == 2);
        assertEquals("零基础发音课", page.courseAdapter.getItem(0).getName());
        assertEquals(View.VISIBLE, page.courseLayout.getVisibility());
        assertEquals("请回答1988", page.materialAdapter.getItem(0).getTitle());
        // Each of the three role images in the list header is awaited on its own, since the images
        // load asynchronously.
        for (int role : new int[]{R.id.iv_role_left, R.id.iv_role_right, R.id.iv_role_bottom}) {
            ImageView image = page.adapter.getHeaderLayout().findViewById(role);
            awaitStepping(() -> image.getDrawable() != null);
            // the server's grey placeholder, not the error picture
            assertEquals(0xFFC0C0C0, ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(5, 5));
        }

        // The list is laid out so that view holders exist for the rows on screen.
        RecyclerView list = layout(page.mRecyclerView);
        // The refresh row is the last adapter position: header rows plus data rows minus one. With
        // one header and nine rows (carousel, title, six works, refresh), that gives position 9.
        int refreshRow = page.adapter.getHeaderLayoutCount() + page.adapter.getData().size() - 1;
        // The refresh row may lie below the screen, so the list is scrolled to it and laid out
        // again before its holder is fetched.
        list.scrollToPosition(refreshRow);
        layout(list);
        View refresh = list.findViewHolderForAdapterPosition(refreshRow).itemView.findViewById(R.id.ll_refresh);
        refresh.performClick();
        // The next batch has arrived once loading turns false, and the two new works replace the
        // six old ones.
        awaitStepping(() -> !page.loading);
        assertEquals(List.of("请回答1988 片段", "儿歌：熊三只"), workTitles(page.adapter.getData()));
    }

    @Test
    public void theFestivalFloatOpensTheAdsPage() {
        // The one-element array lets the lambda store the answer it receives.
        FestivalAdBean[] ad = new FestivalAdBean[1];
        InitApiFactory.getFestivalAd().subscribe(bean -> ad[0] = bean);
        awaitStepping(() -> ad[0] != null);
        // The ad goes through the start screen's own handler, which sets the festival values that
        // the page reads when it is created.
        new InitActivity().onFestivalAd(ad[0]);
        RecommendPopularFragment page = open();
        assertEquals(View.VISIBLE, page.homeHappy.getVisibility());

        page.homeHappy.performClick();
        Intent intent = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        // The float's URL carries the ad's page path, a type and the signed-in uid u1.
        String url = server.url() + "appPage/festival/index.html?type=alpacakorean&uid=u1";
        assertEquals(url, intent.getStringExtra("webUrl"));
        WebViewActivity web = showStepping(Robolectric.buildActivity(WebViewActivity.class, intent));
        ShadowWebView shadow = shadowOf(web.wvM);
        // The web screen is expected to load exactly the URL that was passed in the intent.
        assertEquals(url, shadow.getLastLoadedUrl());
    }
}
