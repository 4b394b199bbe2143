/*
 * Declares the view callbacks through which NumSharePresenter reports the upload outcome; the
 * Presenter interface declares no methods.
 */
package com.veldarex.client.ui.fiftytones.voicepractice.finish;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.veldarex.client.module.fifty.NumShareData;

public class NumShareConstract {
    public interface View extends IBaseView{
        void showShareData(NumShareData share);
        void showError(String error);
    }
    public interface Presenter{
    }
}
