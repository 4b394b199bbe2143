/*
 * Extends IMvpBaseView with calls to show and hide loading, show a toast, and show an error.
 */
package com.client.ytkorean.library_base.base.view;

/**
 * <b>功能描述：</b>view的基础顶层接口<br>
 * <b>使用场景：</b>view的基础顶层接口<br>
 */
public interface IBaseView extends IMvpBaseView {

    void showLoading();

    void showToast(String text);

    void hideLoading();

    void showError();

}
