// Stand-in for the RongCloud kit's event bus (io.rong.eventbus, an EventBus 2 fork; not served by
// any registry). A subscriber's public one-argument methods named onEvent (posting thread),
// onEventMainThread (main thread), onEventBackgroundThread and onEventAsync (a background thread)
// receive each posted event whose class is assignable to the parameter type.
package io.rong.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EventBus {
    private static final EventBus DEFAULT = new EventBus();

    private static final class Subscription {
        final Object subscriber;
        final Method method;
        final String mode;

        Subscription(Object subscriber, Method method, String mode) {
            this.subscriber = subscriber;
            this.method = method;
            this.mode = mode;
        }
    }

    private final List<Subscription> subscriptions = new CopyOnWriteArrayList<>();
    private ExecutorService background;

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        if (isRegistered(subscriber)) {
            throw new IllegalStateException("Subscriber " + subscriber.getClass() + " already registered");
        }
        for (Method m : subscriber.getClass().getMethods()) {
            String name = m.getName();
            if (m.getParameterTypes().length != 1 || !name.startsWith("onEvent")) {
                continue;
            }
            String mode = name.substring("onEvent".length());
            if (mode.isEmpty() || mode.equals("MainThread") || mode.equals("BackgroundThread") || mode.equals("Async")) {
                subscriptions.add(new Subscription(subscriber, m, mode));
            }
        }
    }

    public boolean isRegistered(Object subscriber) {
        for (Subscription s : subscriptions) {
            if (s.subscriber == subscriber) {
                return true;
            }
        }
        return false;
    }

    public void unregister(Object subscriber) {
        List<Subscription> gone = new ArrayList<>();
        for (Subscription s : subscriptions) {
            if (s.subscriber == subscriber) {
                gone.add(s);
            }
        }
        subscriptions.removeAll(gone);
    }

    public void post(Object event) {
        boolean onMain = Looper.myLooper() == Looper.getMainLooper();
        for (Subscription s : subscriptions) {
            if (!s.method.getParameterTypes()[0].isInstance(event)) {
                continue;
            }
            Runnable call = () -> invoke(s, event);
            switch (s.mode) {
                case "MainThread":
                    if (onMain) {
                        call.run();
                    } else {
                        new Handler(Looper.getMainLooper()).post(call);
                    }
                    break;
                case "BackgroundThread":
                    if (onMain) {
                        executor().execute(call);
                    } else {
                        call.run();
                    }
                    break;
                case "Async":
                    executor().execute(call);
                    break;
                default:
                    call.run();
            }
        }
    }

    private synchronized ExecutorService executor() {
        if (background == null) {
            background = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "rong-eventbus");
                t.setDaemon(true);
                return t;
            });
        }
        return background;
    }

    private void invoke(Subscription s, Object event) {
        if (!subscriptions.contains(s)) {
            return;
        }
        try {
            s.method.invoke(s.subscriber, event);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
