package com.client.ytkorean.user_welfare.module;

/**
 * One chat bubble of the questionnaire: the app asking (left) or the user's answer (right).
 */
public class ReplyBean {
    public boolean question;
    public String content;

    public ReplyBean(boolean question, String content) {
        this.question = question;
        this.content = content;
    }
}
