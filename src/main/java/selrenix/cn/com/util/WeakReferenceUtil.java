/*
 * Wraps one object in a weak reference; getWeakT returns null once that object has been garbage
 * collected.
 */
package selrenix.cn.com.util;

import java.lang.ref.WeakReference;

public class WeakReferenceUtil<T> {
    private WeakReference<T> weakReference;

    private WeakReferenceUtil() {
    }

    public WeakReferenceUtil(T t) {
        weakReference = new WeakReference<T>(t);
    }

    public T getWeakT() {
        return weakReference.get();
    }



}
