package com.veldarex.client.base.view;

/**
 * MvpView基类总接口
 */

public interface IMvpBaseView extends com.client.ytkorean.library_base.base.view.IMvpBaseView {
}
