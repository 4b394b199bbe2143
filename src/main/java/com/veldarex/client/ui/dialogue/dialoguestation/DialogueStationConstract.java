/*
 * Pairs the station screen with its presenter: the view receives a station list or an error
 * message, and Presenter declares nothing.
 */
package com.veldarex.client.ui.dialogue.dialoguestation;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.veldarex.client.module.dialogue.StationListBean;

public class DialogueStationConstract {
    public interface Presenter {

    }

    public interface View extends IBaseView {
        void showError(String errorMsg);

        void showStationList(StationListBean investBean);

    }
}
