/*
 * Stand-in for RxJava 2's io.reactivex.functions.Consumer. The app's HTTP chains are RxJava 1
 * (rx.Observable), yet 14 files pass `new Consumer<X>() { void accept(X) }` to their subscribe;
 * extending rx.functions.Action1 lets rx.Observable.subscribe take them. Real RxJava 2 is not used.
 */
package io.reactivex.functions;

import rx.exceptions.Exceptions;
import rx.functions.Action1;

public interface Consumer<T> extends Action1<T> {

    void accept(T t) throws Exception;

    /** RxJava 1 entry point: runs accept, rethrowing a checked exception wrapped. */
    @Override
    default void call(T t) {
        try {
            accept(t);
        } catch (Exception e) {
            throw Exceptions.propagate(e);
        }
    }
}
