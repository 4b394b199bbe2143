package com.veldarex.client.db.dbutils;

import android.content.Context;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.veldarex.client.db.AppDatabase;
import com.veldarex.client.db.bean.SceneStudyRecord;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The signed-in user's place in each scene (table scenestudyrecord): one record per scene,
 * workId being the scene's id.
 */
public class SceneStudyRecordUtils {

    /**
     * Emits the stored row id once the record is saved; a record with the id of a stored one
     * replaces it.
     */
    public static Observable<Long> saveRecord(final Context context, final SceneStudyRecord record) {
        return Observable.create((ObservableOnSubscribe<Long>) emitter -> {
            long id = AppDatabase.getInstance(context).getSceneStudyRecordDao().insert(record);
            emitter.onNext(id);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The current user's record for the scene; fails with EmptyResultSetException when there is
     * none.
     */
    public static Single<SceneStudyRecord> queryRecord(final Context context, final long workId) {
        return AppDatabase.getInstance(context).getSceneStudyRecordDao()
                .findByWorkIdAndUserToken(workId, BaseApplication.userToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
