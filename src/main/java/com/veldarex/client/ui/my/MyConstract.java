/*
 * Declares a view-presenter pair as two nested static interfaces, so an activity implements
 * MyConstract.View and a presenter implements MyConstract.Presenter. Neither interface refers to
 * the other.
 */
package com.veldarex.client.ui.my;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.BaseDataT;
import com.client.ytkorean.library_base.module.UserDetailBean;
import com.veldarex.client.module.InterWebToken;
import com.veldarex.client.module.user.UserMessageCountBean;

/**
 * Contract for the "my" page: the view's callbacks and the presenter's requests.
 */
public class MyConstract {
    public static interface View extends IBaseView{
         void showUserDetail(UserDetailBean user);

         void showWebToken(InterWebToken interWebToken);

         void showMessageCount(UserMessageCountBean userMessageCountBean);

         void showPersonWords(String personWords);

         /**
          * Receives the whole BaseDataT wrapper, which leaves the view to unwrap the Integer
          * count.
          */
         void showWorkCount(BaseDataT<Integer> baseDataT);

         void showMessage(String message);

         void dismissDialog();
    }

    public static interface Presenter{
        void loadUserInfo();

        void loadMessageCount(int type);

        void loadRecordCount();

        void loadWebToken();

        void logout();
    }
}
