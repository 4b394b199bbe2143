/*
 * Paged loading of one user's works: loadUserWorks takes the user id, page and page size, and the
 * view receives a list of UserWorkBean.DataBean items or a failure message.
 */
package com.veldarex.client.ui.community.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.veldarex.client.module.community.UserWorkBean;

import java.util.List;

public class CommunityUserWorkContract {
    public interface View extends IBaseView {
        /**
         * 请求失败
         *
         * @param msg
         */
        void onLoadWorksFailed(String msg);

        /**
         * 请求成功
         *
         * @param msg
         */
        void onLoadWorksSuccess(List<UserWorkBean.DataBean> msg);
    }

    public interface Presenter {

        void loadUserWorks(String userId, int page, int pageSize);
    }
}
