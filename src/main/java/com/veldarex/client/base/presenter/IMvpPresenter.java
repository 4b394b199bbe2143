package com.veldarex.client.base.presenter;

/**
 * MvpPresenter基类总接口
 */
public interface IMvpPresenter {
}
