package androidx.room;

/**
 * Stand-in for room-rxjava2's EmptyResultSetException (androidx.room:room-rxjava2 is not served by
 * Maven Central): a Single query found no row.
 */
public class EmptyResultSetException extends RuntimeException {

    public EmptyResultSetException(String message) {
        super(message);
    }
}
