package com.veldarex.client.module;

/**
 * The same response as library_base's BaseData, under the name the scene and "my" screens import.
 */
public class BaseData extends com.client.ytkorean.library_base.module.BaseData {
}
