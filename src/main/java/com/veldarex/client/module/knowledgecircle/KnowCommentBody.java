package com.veldarex.client.module.knowledgecircle;

/**
 * The body that posts a comment on a data group.
 */
public class KnowCommentBody {

    public String content;
    public int articleId;

    public KnowCommentBody(String content, int articleId) {
        this.content = content;
        this.articleId = articleId;
    }
}
