/*
 * Requests practice data and study data for an id from VoicePracticeApiFactory and reports each
 * outcome to the view. Both loaders follow the same pattern: a reply whose msg is exactly
 * "success" goes to the success callback, and any other msg, including null, goes to the fail
 * callback with that msg. A stream error passes the throwable's message to the same fail callback.
 * Each subscription is registered with addDisposable so the base presenter holds it.
 */
package com.veldarex.client.ui.fiftytones.voicepractice.detail;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.veldarex.client.module.fifty.VoicePracticeStudyBean;
import com.veldarex.client.ui.fiftytones.voicepractice.VoicePracticeApiFactory;

import io.reactivex.functions.Consumer;

public class VoicePracticeStudyPresenter extends BasePresenter<VoicePracticeStudyConstract.View> implements VoicePracticeStudyConstract.Presenter {
    public VoicePracticeStudyPresenter(VoicePracticeStudyConstract.View view){
        super(view);
    }

    public void loadPracticeData(int id) {
        // For example, a reply with msg "error" calls onPracticeDataFail("error") instead of the
        // success callback.
        addDisposable(VoicePracticeApiFactory.getPracticeData(id).subscribe(new Consumer<BaseData>() {
            @Override
            public void accept(BaseData data) throws Exception {
                if("success".equals(data.getMsg())){
                    mView.onPracticeDataSuccess(data);
                }else {
                    mView.onPracticeDataFail(data.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.onPracticeDataFail(throwable.getMessage());
            }
        }));
    }

    public void loadStudyBean(int id) {
        addDisposable(VoicePracticeApiFactory.getStudyBean(id).subscribe(new Consumer<VoicePracticeStudyBean>() {
            @Override
            public void accept(VoicePracticeStudyBean baseData) throws Exception {
                if("success".equals(baseData.getMsg())){
                    mView.onStudyDataSuccess(baseData);
                }else {
                    mView.onStudyDataFail(baseData.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.onStudyDataFail(throwable.getMessage());
            }
        }));
    }
}
