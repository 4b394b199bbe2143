package com.veldarex.client.event;

/**
 * A practice question was answered: right or not, and the answer's type.
 */
public class NextQuestionEvent {

    public boolean right;
    public int answer;

    public NextQuestionEvent(boolean right, int answer) {
        this.right = right;
        this.answer = answer;
    }

    public boolean isRight() {
        return right;
    }

    public int getAnswer() {
        return answer;
    }
}
