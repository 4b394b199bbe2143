/*
 * Sets out the publish round trip for a post made of text, a topic id, a question flag and a list
 * of files: publishDynamic is answered on the view with the created CommunityBean or an error
 * message.
 */
package com.veldarex.client.ui.community.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.veldarex.client.module.community.CommunityBean;

import java.io.File;
import java.util.List;

public class CommunityDynamicPublishContract {
    public interface View extends IBaseView {

        /**
         * 发表动态成功
         *
         * @param msg
         */
        void onPublishSuccess(CommunityBean msg);

        /**
         * 接收 请求失败结果
         *
         * @param msg
         */
        void onPublishError(String msg);
    }

    public interface Presenter {

        void publishDynamic(String content, int topicId, int questionFlag, List<File> files);
    }
}
