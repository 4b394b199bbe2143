/*
 * Request body that Gson writes with the keys isCorrect, type and wordId, filled by the
 * constructor in that order.
 */
package com.veldarex.client.module.netBody;

import com.google.gson.annotations.SerializedName;

public class SaveReviewResultsBody {
    public SaveReviewResultsBody(boolean isCorrect, int type, int wordId) {
        this.isCorrect = isCorrect;
        this.type = type;
        this.wordId = wordId;
    }

    @SerializedName("isCorrect")
    public boolean isCorrect;
    @SerializedName("type")
    public int type;
    @SerializedName("wordId")
    public int wordId;

    /**
     * The accessor is named isIsCorrect, but Gson reads the field and not this method, so the JSON
     * key stays isCorrect.
     */
    public boolean isIsCorrect() {
        return isCorrect;
    }

    public void setIsCorrect(boolean isCorrect) {
        this.isCorrect = isCorrect;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getWordId() {
        return wordId;
    }

    public void setWordId(int wordId) {
        this.wordId = wordId;
    }
}
