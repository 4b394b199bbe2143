/*
 * Request body that Gson writes with the int keys correct, count, lineNum and type, filled from
 * the constructor arguments.
 */
package com.veldarex.client.module.netBody;

import com.google.gson.annotations.SerializedName;

public class LinePracticeBody {
    /**
     * The only constructor needs all four values in the order correct, count, lineNum, type;
     * swapping two ints still compiles.
     */
    public LinePracticeBody(int correct, int count, int lineNum, int type) {
        this.correct = correct;
        this.count = count;
        this.lineNum = lineNum;
        this.type = type;
    }

    /**
     * The fields stay public, so setters or direct writes can change the body after construction
     * and before it is sent.
     */
    @SerializedName("correct")
    public int correct;
    @SerializedName("count")
    public int count;
    @SerializedName("lineNum")
    public int lineNum;
    @SerializedName("type")
    public int type;

    public int getCorrect() {
        return correct;
    }

    public void setCorrect(int correct) {
        this.correct = correct;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getLineNum() {
        return lineNum;
    }

    public void setLineNum(int lineNum) {
        this.lineNum = lineNum;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
