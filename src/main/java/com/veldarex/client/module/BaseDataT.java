package com.veldarex.client.module;

/**
 * The same response as library_base's BaseDataT, under the name UserMessageConstract imports.
 */
public class BaseDataT<T> extends com.client.ytkorean.library_base.module.BaseDataT<T> {
}
