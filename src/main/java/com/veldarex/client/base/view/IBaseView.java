/*
 * View contract adding show and hide calls for a loading indicator.
 */
package com.veldarex.client.base.view;

public interface IBaseView extends IMvpBaseView {
    void showLoading();
    void hideLoading();
}
