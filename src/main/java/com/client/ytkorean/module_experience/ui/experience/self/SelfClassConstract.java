package com.client.ytkorean.module_experience.ui.experience.self;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.module_experience.module.FrequencyVideoBean;
import com.client.ytkorean.module_experience.module.VideoListData;

public class SelfClassConstract {

    /**
     * A failed load (a server msg other than "success", or the error's text) goes to showMessage.
     */
    public interface View extends IBaseView {

        void showMessage(String message);

        void onAdLoaded(FrequencyVideoBean videoBean);

        void onVideoListLoaded(VideoListData listData);
    }

    public interface Presenter {
    }
}
