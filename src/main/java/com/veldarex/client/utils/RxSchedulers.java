package com.veldarex.client.utils;

/**
 * The app's RxSchedulers is library_base's; this name is the one some screens import.
 */
public class RxSchedulers extends com.client.ytkorean.library_base.utils.RxSchedulers {
}
