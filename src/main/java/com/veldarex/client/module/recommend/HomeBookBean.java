/*
 * Gson model that can hold its own type: the data key parses into another HomeBookBean, so a
 * response may carry fields at the top level, inside data, or both. It also implements
 * Serializable, so Java serialization of an instance also needs bookList and its elements to be
 * serializable.
 */
package com.veldarex.client.module.recommend;

import com.client.ytkorean.library_base.module.BaseData;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HomeBookBean extends BaseData implements Serializable {

    @SerializedName("bookId")
    public int bookId;
    @SerializedName("bookList")
    public List<HomeBookSubBean> bookList;
    /**
     * Recursive field. The nesting depth follows the JSON, so data.data is filled if the server
     * sends it.
     */
    @SerializedName("data")
    public HomeBookBean data;
    @SerializedName("desc")
    public String desc;
    /**
     * exerciseNum is a String, not a number, so callers get the text as sent and must parse it
     * before doing arithmetic.
     */
    @SerializedName("exerciseNum")
    public String exerciseNum;
    @SerializedName("title")
    public String title;

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public List<HomeBookSubBean> getBookList() {
        return bookList;
    }

    public void setBookList(List<HomeBookSubBean> bookList) {
        this.bookList = bookList;
    }

    public HomeBookBean getData() {
        return data;
    }

    public void setData(HomeBookBean data) {
        this.data = data;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getExerciseNum() {
        return exerciseNum;
    }

    public void setExerciseNum(String exerciseNum) {
        this.exerciseNum = exerciseNum;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
