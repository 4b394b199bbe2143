/*
 * Defines the study screen's contract: an empty Presenter interface plus View callbacks for loaded
 * details, load errors, upload success and study completion.
 */
package com.veldarex.client.ui.fiftytones.FortyWordStudy;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.veldarex.client.module.fifty.FiftyWordDetailBean;

/**
 * 课程详情
 */
public class FiftyWordStudyConstract {



    public interface Presenter {

    }

    public interface View extends IBaseView {
        void onLoadError(String msg);

        void showWordDetail(FiftyWordDetailBean wordDetail);

        void onUploadSuccess(String msg);

        void onStudyComplete();

    }
}
