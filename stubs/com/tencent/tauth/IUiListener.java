package com.tencent.tauth;

/**
 * Stand-in for QQ's open SDK (see Tencent): the outcome of a request.
 */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
