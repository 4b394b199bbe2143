package com.veldarex.client.base.view;

/**
 * MvpView基类总接口
 */

public interface IMvpBaseView {
}
