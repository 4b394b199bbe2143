package androidx.room;

import java.util.concurrent.Callable;

import io.reactivex.Single;

/**
 * Stand-in for room-rxjava2's RxRoom (androidx.room:room-rxjava2 is not served by Maven Central):
 * runs a generated DAO query when the Single is subscribed to and emits its row; the query's
 * EmptyResultSetException reaches the subscriber as the error.
 */
public class RxRoom {

    public static <T> Single<T> createSingle(final Callable<T> callable) {
        return Single.fromCallable(callable);
    }
}
