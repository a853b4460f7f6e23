package selrenix.cn.com.util;

import selrenix.cn.com.bean.MessageModel;

/** Receives the app's in-process messages (see PushOberver / PushUtils). */
public interface PushObserverListener {
    void PushMessage(MessageModel messageModel);
}
