package com.veldarex.client.ui.community.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.veldarex.client.module.community.ClockData;

/**
 * Contract for the study finish view. Clock data and clock success both deliver ClockData, and
 * each has its own failure callback.
 */
public class StudyFinishConstract {
    public interface View extends IBaseView {

        void onClockData(ClockData msg);

        void onClockSuccess(ClockData msg);

        void onClockFailed(String msg);

        void onClockDataFailed(String msg);

    }

    public interface Presenter {

    }
}
