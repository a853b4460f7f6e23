/*
 * Rx subscriber that sends every error to an ApiException handler; each Throwable reaching onError
 * must be an ApiException, or the cast throws.
 */
package selrenix.cn.com.base;

import selrenix.cn.com.http.ApiException;

import rx.Subscriber;

public abstract class BaseSubscriber<T> extends Subscriber<T> {
    @Override
    public void onError(Throwable e) {
        onError((ApiException) e);
    }

    protected abstract void onError(ApiException e);
}
