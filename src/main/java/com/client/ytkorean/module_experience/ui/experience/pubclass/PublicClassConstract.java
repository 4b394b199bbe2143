/*
 * Contract between the public-class screen and its presenter. The View callbacks receive the
 * loaded detail, the list, a successful reservation, or an error message; the Presenter interface
 * declares no methods.
 */
package com.client.ytkorean.module_experience.ui.experience.pubclass;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.BaseDataT;
import com.client.ytkorean.module_experience.module.PublicVideoDetailBean;
import com.client.ytkorean.module_experience.module.VideoListInfoBean;

public class PublicClassConstract {

    public interface View extends IBaseView {

        void showError(String errorMsg);

        void showVideoDetail(PublicVideoDetailBean videoDetailBean);

        void onReserveSuccess(BaseDataT baseDataT);

        void showVideoList(VideoListInfoBean videoListInfoBean);
    }

    public interface Presenter {
    }
}
