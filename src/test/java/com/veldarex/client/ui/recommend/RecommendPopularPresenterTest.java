/*
 * Checks RecommendPopularPresenter without any screen by handing it a Page that records the
 * presenter's callbacks. Loading works, courses and dub series in parallel fills Page's fields,
 * and the test waits for all three before building the list. The list has nine rows, and "next
 * batch" replaces its six works with two, leaving five rows. The courses and series match the
 * server's, and no error callback fires.
 */
package com.veldarex.client.ui.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.veldarex.client.module.course.MidBannerData;
import com.veldarex.client.module.dub.DubFailarmysBean;
import com.veldarex.client.module.fifty.UserPracticeNumBean;
import com.veldarex.client.module.recommend.HomeBookBean;
import com.veldarex.client.module.recommend.HomeCourseBean;
import com.veldarex.client.module.recommend.HomeSongBean;
import com.veldarex.client.module.recommend.PopularVideoBean;
import com.veldarex.client.module.recommend.PopularVideoNextBean;
import com.veldarex.client.module.recommend.SceneBannerConfigBean;
import com.veldarex.client.ui.my.SignedInScreenTest;
import com.veldarex.client.ui.recommend.popular.RecommendPopularConstract;
import com.veldarex.client.ui.recommend.popular.RecommendPopularPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The feed's data (as the home page's presenter builds it): the server's ads and most played
 * works make the list, "next batch" puts the following works in their place, and the courses and
 * hot material series are the server's.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendPopularPresenterTest extends SignedInScreenTest {

    /** The home page's view, keeping what the presenter hands it. */
    static class Page implements RecommendPopularConstract.View {
        /**
         * Fields stay null until the matching callback arrives; the await in the test polls them.
         */
        PopularVideoBean popular;
        PopularVideoNextBean next;
        List<HomeCourseBean> courses;
        List<DubFailarmysBean.DataBean> dubs;
        /**
         * All four error callbacks the test cares about write to this one field, so a single null
         * check covers every load.
         */
        String error;

        @Override public void onPopularVideo(PopularVideoBean bean) { popular = bean; }
        @Override public void onPopularVideoNext(PopularVideoNextBean bean) { next = bean; }
        @Override public void onCourses(List<HomeCourseBean> list) { courses = list; }
        @Override public void onDubs(List<DubFailarmysBean.DataBean> list) { dubs = list; }
        @Override public void onPopularVideoError(String message) { error = message; }
        @Override public void onPopularVideoNextError(String message) { error = message; }
        @Override public void onCourseError(String message) { error = message; }
        @Override public void onDubError(String message) { error = message; }
        /**
         * Callbacks for loads the test does not start are left empty.
         */
        @Override public void onMidBanner(MidBannerData data) { }
        @Override public void onPracticeNum(UserPracticeNumBean bean) { }
        @Override public void onPracticeError(String message) { }
        @Override public void onBooks(HomeBookBean books) { }
        @Override public void onBookError(String message) { }
        @Override public void onSongs(List<HomeSongBean> songs) { }
        @Override public void onSongError(String message) { }
        @Override public void onSceneBanner(SceneBannerConfigBean bean) { }
        @Override public void showLoading() { }
        @Override public void showToast(String text) { }
        @Override public void hideLoading() { }
        @Override public void showError() { }
    }

    private static List<String> workTitles(List<MultiItemEntity> rows) {
        List<String> titles = new ArrayList<>();
        for (MultiItemEntity row : rows) {
            if (row instanceof PopularVideoBean.DataBean.VideoUserWorksBean) {
                titles.add(((PopularVideoBean.DataBean.VideoUserWorksBean) row).getTitle());
            }
        }
        return titles;
    }

    @Test
    public void theFeedShowsTheServersWorksAndTheNextBatchReplacesThem() {
        Page page = new Page();
        RecommendPopularPresenter presenter = new RecommendPopularPresenter(page);
        // The three loads run at the same time, and each reports back to Page through its own
        // callback.
        presenter.loadPopularVideo(1);
        presenter.loadHomeCourses();
        presenter.loadDubFailures();
        await(() -> page.popular != null && page.courses != null && page.dubs != null);

        // buildPopularList turns the server's answer into the rows the feed's adapter shows.
        List<MultiItemEntity> rows = presenter.buildPopularList(page.popular);
        // the ad carousel, the title, six works, the "next batch" row
        assertEquals(9, rows.size());
        // Type 3 is the carousel at the top, type 0 the section title after it, and type 2 the
        // refresh row at index 8.
        assertEquals(3, rows.get(0).getItemType());
        assertEquals(0, rows.get(1).getItemType());
        assertEquals(2, rows.get(8).getItemType());
        assertEquals(List.of("德善的告白", "正焕的心事", "熊爸爸唱歌", "熊妈妈唱歌", "双门洞的早晨", "一起吃泡面"), workTitles(rows));
        assertEquals("韩语小白", ((PopularVideoBean.DataBean.VideoUserWorksBean) rows.get(4)).getUser().getNickName());

        // The refresh row carries the id that asks the server for the following batch.
        PopularVideoBean.TypeRefresh refresh = (PopularVideoBean.TypeRefresh) rows.get(8);
        presenter.loadPopularVideoNext(refresh.getRefreshId());
        await(() -> page.next != null);
        // The merge swaps the six works for the two new ones and keeps the other rows: 9 - 6 + 2 =
        // 5 rows, with the refresh row last at index 4.
        rows = presenter.mergeNextVideos(rows, page.next, refresh);
        assertEquals(List.of("请回答1988 片段", "儿歌：熊三只"), workTitles(rows));
        assertEquals(5, rows.size());
        assertTrue(rows.get(4) instanceof PopularVideoBean.TypeRefresh);
        // The first section now ends at index 3, where the second new work sits after the carousel
        // and the title.
        assertEquals(3, presenter.typePositions.get(0).endIndex);

        assertEquals(2, page.courses.size());
        assertEquals("零基础发音课", page.courses.get(0).getName());
        assertEquals("请回答1988", page.dubs.get(0).getTitle());
        assertEquals(null, page.error);
    }
}
