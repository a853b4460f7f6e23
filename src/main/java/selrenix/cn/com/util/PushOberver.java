package selrenix.cn.com.util;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import selrenix.cn.com.bean.MessageModel;

/**
 * The app-wide list of message listeners. post delivers a message to every listener registered
 * at that moment, on the main thread (at once when called there, else posted to it).
 */
public class PushOberver {
    private static final List<PushObserverListener> listeners = new CopyOnWriteArrayList<>();

    public static void add(PushObserverListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void remove(PushObserverListener listener) {
        listeners.remove(listener);
    }

    public static void post(final MessageModel message) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(message);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> deliver(message));
        }
    }

    private static void deliver(MessageModel message) {
        for (PushObserverListener listener : listeners) {
            listener.PushMessage(message);
        }
    }
}
