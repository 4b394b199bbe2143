package com.veldarex.client.ui.community.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.veldarex.client.module.community.ClockData;

/**
 * Contract for the study finish view. Clock data and clock success both deliver ClockData, and
 * both report a failure through onFailure.
 */
public class StudyFinishConstract {
    public interface View extends IBaseView {

        void onClockDataLoaded(ClockData msg);

        void onClockSuccess(ClockData msg);

        void onFailure(String msg);

        void onNoData();

    }

    public interface Presenter {

        void clockIn(int clockId);

        void loadClockToday();
    }
}
