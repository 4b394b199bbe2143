package com.client.ytkorean.library_base.module;

/**
 * A response whose data is one value of type T.
 */
public class BaseDataT<T> extends BaseData {

    public T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
