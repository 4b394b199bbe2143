package com.client.ytkorean.library_base.base.view;

/**
 * MvpView基类总接口
 */
public interface IMvpBaseView {
}
