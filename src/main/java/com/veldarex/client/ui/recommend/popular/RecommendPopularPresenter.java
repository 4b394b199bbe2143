/*
 * Fetches the recommendation screen's content through several API factories and passes each result
 * to the view. It also builds and patches the flat multi-type list for the popular dub section.
 * Each loader subscribes to an Rx source and registers the subscription with addDisposable. A
 * message equal to "success" counts as success; any other message or throwable goes to the
 * matching error callback, and the banner loaders drop failures silently. buildPopularList must
 * run before mergeNextVideos: it stores popularData and records in typePositions where each
 * category's items sit in the list. mergeNextVideos then uses those records to swap in a refreshed
 * batch and shift later categories' indices.
 */
package com.veldarex.client.ui.recommend.popular;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.veldarex.client.module.dub.DubFailarmysBean;
import com.veldarex.client.module.fifty.UserPracticeNumBean;
import com.veldarex.client.module.recommend.HomeBookBean;
import com.veldarex.client.module.recommend.HomeCourseBean;
import com.veldarex.client.module.recommend.HomeSongBean;
import com.veldarex.client.module.recommend.PopularVideoBean;
import com.veldarex.client.module.recommend.PopularVideoNextBean;
import com.veldarex.client.ui.course.CourseApiFactory;
import com.veldarex.client.ui.fiftytones.FortyApiFactory;
import com.veldarex.client.ui.recommend.RecommendApiFactory;
import com.veldarex.client.ui.scene.SceneApiFactory;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class RecommendPopularPresenter extends BasePresenter<RecommendPopularConstract.View> implements RecommendPopularConstract.Presenter {

    /**
     * Holds the data from the last buildPopularList call, and mergeNextVideos writes refreshed
     * works back into it.
     */
    public PopularVideoBean.DataBean popularData;
    /**
     * Holds one entry per list category with its inclusive index range in the adapter list and the
     * refresh id that selects it. buildPopularList rebuilds it, and mergeNextVideos shifts or
     * replaces its ranges.
     */
    public List<TypePositionBean> typePositions = new ArrayList<>();

    /**
     * 位置记录bean
     */
    public class TypePositionBean {
        /**
         * Bounds are inclusive; an endIndex below startIndex marks an empty range, and
         * mergeNextVideos skips removal for it.
         */
        public int startIndex;
        public int endIndex;
        public int refreshId;

        /**
         * Private, so only the presenter creates position records.
         */
        private TypePositionBean(int startIndex, int endIndex, int refreshId) {
            this.startIndex = startIndex;
            this.endIndex = endIndex;
            this.refreshId = refreshId;
        }
    }

    public RecommendPopularPresenter(RecommendPopularConstract.View view) {
        super(view);
    }

    /**
     * 加载课程
     */
    public void loadHomeCourses() {
        // Only a message of exactly "success" counts as success; any other message, including
        // null, is passed to onCourseError as it stands.
        addDisposable(RecommendApiFactory.getHomeCourses()
                .subscribe(new Consumer<HomeCourseBean>() {
                    @Override
                    public void accept(HomeCourseBean data) throws Exception {
                        // 请求成功
                        if ("success".equals(data.getMsg())) {
                            view.onCourses(data.getData());
                        } else {
                            view.onCourseError(data.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.onCourseError(throwable.getMessage());
                    }
                }));
    }

    public void loadMidBanner() {
        // A non-success response is ignored as well, so the view gets no callback at all in that
        // case.
        addDisposable(CourseApiFactory.getMidBanner().subscribe(midBannerData -> {
            if ("success".equals(midBannerData.getMsg())){
                view.onMidBanner(midBannerData);
            }
        }, throwable -> {
            // 不处理异常情况
        }));
    }

    public void loadSceneBanner() {
        // Handled like loadMidBanner: the role images go to onSceneBanner.
        addDisposable(SceneApiFactory.getSceneBannerConfig().subscribe(sceneBannerConfigBean -> {
            if ("success".equals(sceneBannerConfigBean.getMsg())) {
                view.onSceneBanner(sceneBannerConfigBean);
            }
        }, throwable -> {
            // 不处理异常情况
        }));
    }

    /**
     * 获取配音数据
     */
    public void loadDubFailures() {
        // Follows the same success rule as loadHomeCourses, with the data list going to onDubs.
        addDisposable(RecommendApiFactory.getDubFailarmys()
                .subscribe(new Consumer<DubFailarmysBean>() {
                    @Override
                    public void accept(DubFailarmysBean data) throws Exception {
                        // 请求成功
                        if ("success".equals(data.getMsg())) {
                            view.onDubs(data.getData());
                        } else {
                            view.onDubError(data.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.onDubError(throwable.getMessage());
                    }
                }));
    }

    /**
     * 加载用户练习进度
     */
    public void loadUserPracticeNum() {
        // Unlike the other loaders, this one hands the whole bean to the view rather than its data
        // field.
        addDisposable(FortyApiFactory.getPracticeProgress()
                .subscribe(new Consumer<UserPracticeNumBean>() {
                    @Override
                    public void accept(UserPracticeNumBean data) throws Exception {
                        if ("success".equals(data.getMsg())) {
                            view.onPracticeNum(data);
                        } else {
                            view.onPracticeError(data.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.onPracticeError(throwable.getMessage());
                    }
                }));
    }

    /**
     * 加载绘本数据
     */
    public void loadHomeBooks() {
        addDisposable(RecommendApiFactory.getHomeBooks()
                .subscribe(new Consumer<HomeBookBean>() {
                    @Override
                    public void accept(HomeBookBean data) throws Exception {
                        // 请求成功
                        if ("success".equals(data.getMsg())) {
                            view.onBooks(data.getData());
                        } else {
                            view.onBookError(data.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.onBookError(throwable.getMessage());
                    }
                }));
    }

    /**
     * 加载歌曲数据
     */
    public void loadHomeSongs() {
        addDisposable(RecommendApiFactory.getHomeSongs()
                .subscribe(new Consumer<HomeSongBean>() {
                    @Override
                    public void accept(HomeSongBean data) throws Exception {
                        // 请求成功
                        if ("success".equals(data.getMsg())) {
                            view.onSongs(data.getData());
                        } else {
                            view.onSongError(data.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.onSongError(throwable.getMessage());
                    }
                }));
    }

    /**
     * type is forwarded to the request unchanged; the whole response goes to onPopularVideo, and
     * failures are printed before reaching onPopularVideoError.
     */
    public void loadPopularVideo(int type) {
        addDisposable(RecommendApiFactory.getPopularVideo(type)
                .subscribe(popularVideoBean -> {
                    if ("success".equals(popularVideoBean.getMsg())) {
                        view.onPopularVideo(popularVideoBean);
                    } else {
                        view.onPopularVideoError(popularVideoBean.getMsg());
                    }

                }, throwable -> {
                    throwable.printStackTrace();
                    view.onPopularVideoError(throwable.getMessage());
                }));
    }

    /**
     * id picks the batch to fetch; mergeNextVideos consumes a bean of the type delivered to
     * onPopularVideoNext.
     */
    public void loadPopularVideoNext(int id) {
        addDisposable(RecommendApiFactory.getPopularVideoNext(id)
                .subscribe(popularVideoNextBean -> {
                    if ("success".equals(popularVideoNextBean.getMsg())) {
                        view.onPopularVideoNext(popularVideoNextBean);
                    } else {
                        view.onPopularVideoNextError(popularVideoNextBean.getMsg());
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    view.onPopularVideoNextError(throwable.getMessage());
                }));
    }

    /**
     * The success result is ignored, and only a failure reaches the view, through onPracticeError.
     */
    public void reportBannerClick(int bannerId, int type) {
        addDisposable(FortyApiFactory.updateBannerInfo(bannerId, type)
                .subscribe(messageData -> {

                }, throwable -> {
                    view.onPracticeError(throwable.getMessage());
                }));
    }

    /**
     * 根据type加载中部banner
     */
    public void loadMidBannerByType(int type) {
        // Handled like loadMidBanner, with type forwarded to the banner request.
        addDisposable(CourseApiFactory.getMidBannerByType(type)
                .subscribe(midBannerData -> {
                    if ("success".equals(midBannerData.getMsg())) {
                        view.onMidBanner(midBannerData);
                    }
                }, throwable -> {
                    // 不处理异常情况
                }));
    }

    /**
     * Returns null until buildPopularList has run.
     */
    public PopularVideoBean.DataBean getPopularData() {
        return popularData;
    }

    /**
     * 构建热播推荐列表
     */
    public List<MultiItemEntity> buildPopularList(PopularVideoBean popularVideo) {
        // popularVideo and its data must be non-null, since the works list is read from them right
        // away.
        popularData = popularVideo.getData();

        List<MultiItemEntity> list = new ArrayList<>();
        List<PopularVideoBean.DataBean.VideoUserWorksBean> videoUserWorks = popularData.getVideoUserWorks();

        // 清除之前保存的位置信息
        typePositions.clear();

        // 添加顶部广告
        if (popularData.getHomeSmall() != null && popularData.getHomeSmall().size() > 0) {
            PopularVideoBean.DataBean.ADBean topAD = new PopularVideoBean.DataBean.ADBean(popularData.getHomeSmall());
            list.add(topAD);
        }

        // 添加配音热榜标题
        list.add(new PopularVideoBean.TypeTitle("配音热榜", 0,
                list.size() == 1 ? 0 : 1, list.size() == 0));

        // 添加配音热榜内容
        if (videoUserWorks != null && videoUserWorks.size() > 0) {
            // 保存开始位置
            int startIndex = list.size();
            // With a top ad the list is [ad, title], so the title got 0 and false and the works
            // start at 2. Without an ad it is [title], giving 1 and true and a start of 1.
            for (int i = 0; i < videoUserWorks.size(); i++) {
                PopularVideoBean.DataBean.VideoUserWorksBean videoUserWorksBean = videoUserWorks.get(i);
                // Even indexes get location type 1 and odd ones 2, so items alternate. Parent
                // index 0 ties each item to the first category, and every item gets item type 1.
                if (i % 2 == 0) {
                    videoUserWorksBean.setCustomLocationType(1);
                } else {
                    videoUserWorksBean.setCustomLocationType(2);
                }
                videoUserWorksBean.setCustomParentDataIndex(0);
                videoUserWorksBean.setCustomCurrentIndex(i);
                videoUserWorks.get(i).setItemType(1);
            }

            list.addAll(videoUserWorks);

            // The end is inclusive: five works starting at 2 fill indexes 2 to 6, recorded with
            // refresh id 0.
            int endIndex = list.size() - 1;
            // 保存开始和结束位置
            this.typePositions.add(new TypePositionBean(startIndex, endIndex, 0));

            // The refresh row sits right after the recorded range, outside it, so clearing that
            // range later never removes it.
            list.add(new PopularVideoBean.TypeRefresh(0, 0));
        }
        // With no works, the list holds only the optional ad and the title, and typePositions
        // stays empty, so mergeNextVideos would change nothing.
        return list;
    }

    /**
     * Replaces, in place, the category whose refresh id matches typeRefresh with the next batch,
     * and returns the same oldData list. A null batch or an empty oldData returns oldData
     * untouched.
     */
    public List<MultiItemEntity> mergeNextVideos(List<MultiItemEntity> oldData,
                                                 PopularVideoNextBean videoNextBean,
                                                 PopularVideoBean.TypeRefresh typeRefresh) {
        List<PopularVideoBean.DataBean.VideoUserWorksBean> newData = videoNextBean.getData();
        if (newData == null) {
            return oldData;
        }

        if (oldData != null && oldData.size() > 0) {
            // 合并数据
            int differSize = 0;
            // differSize carries across iterations: entries before the matched one shift by 0, and
            // entries after it shift by the size change. Example: range 2 to 6 (5 items) refreshed
            // with 6 items gives differSize 1, so a later range 8 to 11 becomes 9 to 12.
            for (TypePositionBean typePosition : typePositions) {
                // 匹配需要合并的分类数据
                if (typePosition.refreshId == typeRefresh.getRefreshId()) {
                    // 删除原有分类数据
                    int oldDataSize = 0;
                    int toastType = -1;
                    // An empty range skips removal and leaves toastType at -1, so the new items
                    // are inserted at startIndex with their own item types.
                    if (typePosition.endIndex >= typePosition.startIndex) {
                        // 计算原始分类的长度
                        oldDataSize = typePosition.endIndex - typePosition.startIndex + 1;

                        // The cast relies on typePositions pointing at works entries; the first
                        // item's type decides how the whole batch is treated.
                        PopularVideoBean.DataBean.VideoUserWorksBean videoUserWorksBean =
                                (PopularVideoBean.DataBean.VideoUserWorksBean) oldData.get(typePosition.startIndex);

                        // 是否是有toast提示的子项
                        if (videoUserWorksBean.getItemType() == 4) {
                            // A category whose first item has type 4 keeps at most three items
                            // after refresh, so a batch of 5 is cut to its first 3.
                            if (newData.size() > 3) {
                                newData = newData.subList(0, 3);
                            }
                        }

                        // The size is measured after trimming, so differSize and the stored works
                        // reflect the items actually inserted. popularData must already be set by
                        // buildPopularList at this point.
                        int newDataSize = newData.size();

                        // 所有数据变化的长度
                        differSize = newDataSize - oldDataSize;

                        videoUserWorksBean.getCustomParentDataIndex();

                        // 记录原有子项的类型
                        toastType = videoUserWorksBean.getItemType();

                        // 设置新分类数据
                        popularData.setVideoUserWorks(newData);
                        // 这里不用remove，而用clear
                        oldData.subList(typePosition.startIndex,
                                typePosition.endIndex + 1).clear();
                    }

                    // Reusing the old start puts the new batch where the removed range was, still
                    // ahead of the refresh row.
                    int startIndex = typePosition.startIndex;

                    // 设置属性
                    for (int i = 0; i < newData.size(); i++) {
                        // Uses the same alternating 1/2 layout as buildPopularList, but the parent
                        // index comes from typeRefresh and each item takes the replaced first
                        // item's type. For type 4, the location type is forced to 0 instead.
                        if (i % 2 == 0) {
                            newData.get(i).setCustomLocationType(1);
                        } else {
                            newData.get(i).setCustomLocationType(2);
                        }

                        newData.get(i).setCustomParentDataIndex(typeRefresh.getRefreshIndex());
                        newData.get(i).setCustomCurrentIndex(i);
                        // 刷新时，保持原有子项的类型
                        if (toastType != -1) {
                            newData.get(i).setItemType(toastType);
                        }
                        if (toastType == 4) {
                            // 刷新数据时，toast全部居中
                            newData.get(i).setCustomLocationType(0);
                        }
                    }

                    oldData.addAll(startIndex, newData);

                    // 重新计算新分类的长度
                    int diff = newData.size();

                    // 更新当前分类位置信息
                    typePosition.startIndex = startIndex;
                    // Example: six items inserted at 2 give a new range of 2 to 7.
                    typePosition.endIndex = startIndex + diff - 1;
                    typePosition.refreshId = typeRefresh.getRefreshId();

                } else {// 不匹配，需要记录当前分类的位置信息
                    // 更新当前分类和后续所有分类的位置信息
                    int startIndex = typePosition.startIndex + differSize;
                    int endIndex = typePosition.endIndex + differSize;
                    typePosition.startIndex = startIndex;
                    typePosition.endIndex = endIndex;
                }
            }
        }
        // Returns the same instance that was passed in, now mutated, or untouched when no refresh
        // id matched.
        return oldData;
    }
}
