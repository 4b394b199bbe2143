/*
 * Pairs an empty presenter marker with the view callbacks the homepage presenter drives: loaded
 * homepage data, a load failure, and a success/failure pair for following a user.
 */
package com.veldarex.client.ui.my.userinfo;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.veldarex.client.module.community.PersonalHomePageBean;

public class PersonalHomepageContract {
    public interface Presenter {

    }

    public interface View extends IBaseView {
        public void showHomepage(PersonalHomePageBean data);
        void showLoadError(String msg);
        void onFollowSuccess();
        void showFollowError(String msg);
    }
}
