package com.veldarex.client.ui.dub.dubshow;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.veldarex.client.module.dub.DubSubtitleBean;

/**
 * The dubbing screen asks for the material's subtitle lines and gets them back.
 */
public class DubShowConstract {
    public interface View extends IBaseView {
        void requestSubtitles();

        void onSubtitlesLoaded(DubSubtitleBean subtitles);
    }

    public interface Presenter {
        void loadSubtitles(int videoId);
    }
}
