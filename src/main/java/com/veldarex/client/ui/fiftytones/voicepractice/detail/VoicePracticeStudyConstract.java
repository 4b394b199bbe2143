/*
 * Declares the callbacks a pronunciation-rule screen receives: one for success and one for failure
 * for the study items, and the same pair for the practice questions. The Presenter interface
 * declares nothing.
 */
package com.veldarex.client.ui.fiftytones.voicepractice.detail;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.BaseData;
import com.veldarex.client.module.fifty.VoicePracticeStudyBean;

/**
 * A pronunciation rule's items (study) and its questions (practice).
 */
public class VoicePracticeStudyConstract {

    public interface View extends IBaseView {

        void onPracticeDataSuccess(BaseData data);

        void onPracticeDataFail(String msg);

        void onStudyDataSuccess(VoicePracticeStudyBean data);

        void onStudyDataFail(String msg);
    }

    public interface Presenter {
    }
}
