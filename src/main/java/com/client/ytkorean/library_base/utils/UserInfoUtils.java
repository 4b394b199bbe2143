/*
 * Saves the signed-in user into the static Constants.User fields and writes the details bean to
 * shared preferences as JSON. getUserInfo first reads the in-memory copy, and when that is null it
 * reloads the bean from preferences.
 */
package com.client.ytkorean.library_base.utils;

import android.content.Context;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.module.IdolBean;
import com.client.ytkorean.library_base.module.UserDetailBean;

/**
 * The signed-in user's details: kept in Constants.User for the screens and stored, so that they
 * are there again after a restart.
 */
public class UserInfoUtils {

    /**
     * The shared-preferences key that holds the JSON form of the details bean.
     */
    private static final String USER_INFO = "userInfo";

    public static void saveUserInfos(Context context, UserDetailBean.DataBean userInfo, String nickName,
                                     String icon, String uid, int sex, long createTime, IdolBean.DataBean idol) {
        // Several alias fields are given the same value, so code reading any of them sees this
        // user. Only userInfo is stored; uid, nickName, icon, sex and idol are kept in memory
        // only.
        Constants.User.userInfo = userInfo;
        Constants.User.uid = uid;
        Constants.User.userId = uid;
        BaseApplication.userId = uid;
        Constants.User.nickName = nickName;
        Constants.User.nickname = nickName;
        Constants.User.userName = nickName;
        Constants.User.icon = icon;
        Constants.User.avatar = icon;
        Constants.User.avatarUrl = icon;
        Constants.User.sex = sex;
        Constants.User.idol = idol;
        if (userInfo != null) {
            // When userInfo is null, desc keeps the value it had before.
            Constants.User.desc = userInfo.getDesc();
        }
        SharedPreferenceUtil.put(context, USER_INFO, GsonUtil.toJson(userInfo));
    }

    /**
     * The user's details; an empty one (no uid) when nobody is signed in.
     */
    public static UserDetailBean.DataBean getUserInfo() {
        if (Constants.User.userInfo == null) {
            String json = (String) SharedPreferenceUtil.get(BaseApplication.getContext(), USER_INFO, "");
            Constants.User.userInfo = GsonUtil.fromJson(json, UserDetailBean.DataBean.class);
        }
        // The empty fallback is not stored, so while nothing is loaded each call reads preferences
        // again and returns a new object.
        return Constants.User.userInfo != null ? Constants.User.userInfo : new UserDetailBean.DataBean();
    }
}
