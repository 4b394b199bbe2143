/*
 * Static wrappers that forward to YanShiService and switch threads with ioMain(). Each returns an
 * Observable whose reply wraps a list in BaseDataT.
 */
package com.veldarex.client.ui.yanshi.book;

import com.client.ytkorean.library_base.module.BaseDataT;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.veldarex.client.module.yanshi.book.BookPathBean;
import com.veldarex.client.module.yanshi.book.BookTypeBean;
import com.veldarex.client.module.yanshi.book.YanShiBookBean;

import java.util.List;

import io.reactivex.Observable;

/**
 * A YanShiService on the base URL, results on the main thread.
 */
public class YanShiApiFactory {

    /**
     * Builds a new proxy on each call; calling it directly skips the thread switch.
     */
    public static YanShiService service() {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl).create(YanShiService.class);
    }

    public static Observable<BaseDataT<List<BookTypeBean>>> getBookTypes() {
        return service().getBookTypes().compose(RxSchedulers.ioMain());
    }

    /**
     * The argument named bookId is sent as the level query parameter, so callers pass a level
     * here.
     */
    public static Observable<BaseDataT<List<YanShiBookBean>>> getBooksByLevel(String bookId) {
        return service().getBooksByLevel(bookId).compose(RxSchedulers.ioMain());
    }

    /**
     * Here the id is an int and goes out as the id query parameter.
     */
    public static Observable<BaseDataT<List<BookPathBean>>> getBookPaths(int bookId) {
        return service().getBookPaths(bookId).compose(RxSchedulers.ioMain());
    }
}
