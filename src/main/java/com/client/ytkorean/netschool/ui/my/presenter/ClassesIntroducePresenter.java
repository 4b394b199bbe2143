package com.client.ytkorean.netschool.ui.my.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.netschool.ui.my.contract.ClassesIntroduceContract;

/**
 * The introduction tab's presenter: its picture comes from the lesson screen, so it loads nothing.
 */
public class ClassesIntroducePresenter extends BasePresenter<ClassesIntroduceContract.View> implements ClassesIntroduceContract.Presenter {

    public ClassesIntroducePresenter(ClassesIntroduceContract.View view) {
        super(view);
    }
}
