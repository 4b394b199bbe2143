/*
 * Runs the search-record DAO calls on RxJava's single scheduler and delivers results on the
 * Android main thread. saveRecord, deleteRecord and clearRecords wrap a blocking DAO call in
 * Observable.create, so AppDatabase is looked up on the worker thread when the work runs.
 * findRecord and getAllRecords take the Single the DAO already returns and only set its threads.
 * The three Observable.create streams run only once subscribed: saveRecord leaves that to the
 * caller, and the two delete helpers subscribe themselves.
 */
package com.veldarex.client.db.dbutils;

import android.content.Context;

import com.client.ytkorean.library_base.db.AppDatabase;
import com.client.ytkorean.library_base.db.bean.CommunitySearchRecord;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Static helpers for the community search record table. Each call gets AppDatabase from the given
 * context, and all run on RxJava's one single thread, so they reach the table in the order they
 * are made.
 */
public class CommunitySearchRecordUtils {
    /**
     * Cold: nothing is inserted until a subscriber subscribes, and each new subscription inserts
     * again. It emits the id the DAO insert returns and then completes; an exception thrown by
     * insert reaches the subscriber's onError.
     */
    public static Observable<Long> saveRecord(final Context context, final CommunitySearchRecord record) {
        return Observable.create((ObservableOnSubscribe<Long>) emitter -> {
            long id = AppDatabase.getInstance(context).communitySearchRecordDao().insert(record);
            emitter.onNext(id);
            emitter.onComplete();
        }).subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * AppDatabase and the DAO query are obtained on the calling thread as soon as this method
     * runs; only the subscription to the returned Single moves to the single scheduler.
     */
    public static Single<CommunitySearchRecord> findRecord(final Context context, final String keyword) {
        return AppDatabase.getInstance(context).communitySearchRecordDao().findByKey(keyword)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Single<List<CommunitySearchRecord>> getAllRecords(final Context context) {
        return AppDatabase.getInstance(context).communitySearchRecordDao()
                .getAll()
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Subscribes itself with no handlers and emits nothing, so the caller gets no signal when the
     * rows for keyword are gone, and an exception from the DAO goes to RxJavaPlugins' error
     * handler.
     */
    public static void deleteRecord(final Context context, final String keyword) {
        Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            AppDatabase.getInstance(context).communitySearchRecordDao().deleteByKey(keyword);
        }).subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    /**
     * Same fire-and-forget pattern as deleteRecord, but removes every row through deleteAll.
     */
    public static void clearRecords(final Context context) {
        Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            AppDatabase.getInstance(context).communitySearchRecordDao().deleteAll();
        }).subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }
}
