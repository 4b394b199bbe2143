/*
 * Declares the callbacks a popular-recommendation screen receives from its presenter. Practice
 * count, books, courses, dubs, songs, popular videos and their next page each get a success method
 * paired with an error method that takes a message. The mid banner and the scene banner have only
 * a success callback. The presenter contract declares no methods.
 */
package com.veldarex.client.ui.recommend.popular;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.veldarex.client.module.course.MidBannerData;
import com.veldarex.client.module.dub.DubFailarmysBean;
import com.veldarex.client.module.fifty.UserPracticeNumBean;
import com.veldarex.client.module.recommend.HomeBookBean;
import com.veldarex.client.module.recommend.HomeCourseBean;
import com.veldarex.client.module.recommend.HomeSongBean;
import com.veldarex.client.module.recommend.PopularVideoBean;
import com.veldarex.client.module.recommend.PopularVideoNextBean;
import com.veldarex.client.module.recommend.SceneBannerConfigBean;

import java.util.List;

public class RecommendPopularConstract {
    public interface View extends IBaseView {
        /**
         * Both loadMidBanner and loadMidBannerByType in the presenter deliver here, so one view
         * method serves either banner source.
         */
        void onMidBanner(MidBannerData forEachData);

        void onPracticeNum(UserPracticeNumBean bean);

        void onPracticeError(String message);

        void onBooks(HomeBookBean books);

        void onBookError(String message);

        void onCourses(List<HomeCourseBean> courses);

        void onCourseError(String message);

        void onDubs(List<DubFailarmysBean.DataBean> dubs);

        void onDubError(String message);

        void onSongs(List<HomeSongBean> songs);

        void onSongError(String message);

        void onPopularVideo(PopularVideoBean popularVideoBean);

        void onPopularVideoError(String message);

        void onPopularVideoNext(PopularVideoNextBean popularVideoNextBean);

        void onPopularVideoNextError(String message);

        void onSceneBanner(SceneBannerConfigBean sceneBannerConfigBean);
    }

    /**
     * It carries no methods, so callers need the concrete presenter type to reach its loaders.
     */
    public interface Presenter {

    }
}
