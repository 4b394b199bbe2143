package com.umeng.message;

/**
 * Stand-in for Umeng push's tracking class: only its result callback, which PushAgent.setAlias
 * answers.
 */
public class UTrack {

    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
