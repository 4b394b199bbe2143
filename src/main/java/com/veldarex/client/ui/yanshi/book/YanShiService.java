/*
 * Declares the books section's three GET requests for Retrofit, each answering with a BaseDataT
 * that holds a list.
 */
package com.veldarex.client.ui.yanshi.book;

import com.client.ytkorean.library_base.module.BaseDataT;
import com.veldarex.client.module.yanshi.book.BookPathBean;
import com.veldarex.client.module.yanshi.book.BookTypeBean;
import com.veldarex.client.module.yanshi.book.YanShiBookBean;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit endpoints of the TOPIK books: the levels, a level's books, a book's units.
 */
public interface YanShiService {

    @GET("api/yanshi/bookTypes")
    Observable<BaseDataT<List<BookTypeBean>>> getBookTypes();

    /**
     * The parameter is a String sent as level; Retrofit leaves it out of the URL when it is null.
     */
    @GET("api/yanshi/books")
    Observable<BaseDataT<List<YanShiBookBean>>> getBooksByLevel(@Query("level") String level);

    @GET("api/yanshi/bookPaths")
    Observable<BaseDataT<List<BookPathBean>>> getBookPaths(@Query("id") int bookId);
}
