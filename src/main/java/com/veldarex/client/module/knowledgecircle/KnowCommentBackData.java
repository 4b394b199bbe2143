package com.veldarex.client.module.knowledgecircle;

import com.client.ytkorean.library_base.module.BaseData;

/**
 * The reply to a posted comment: the comment as stored.
 */
public class KnowCommentBackData extends BaseData {

    public KnowCommentListData.DataBean data;

    public KnowCommentListData.DataBean getData() {
        return data;
    }
}
