package com.client.ytkorean.netschool.module.netBody;

/**
 * A lesson's evaluation: the text, the lesson and its grade (1 to 5 stars).
 */
public class EvaluateBody {
    public String content;
    public int lessonId;
    public int grade;

    public EvaluateBody(String content, int lessonId, int grade) {
        this.content = content;
        this.lessonId = lessonId;
        this.grade = grade;
    }
}
