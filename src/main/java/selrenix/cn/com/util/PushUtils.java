package selrenix.cn.com.util;

import selrenix.cn.com.bean.MessageModel;

/** Sends an in-process message to every registered PushObserverListener. */
public class PushUtils {
    public static void PushMessage(MessageModel messageModel) {
        PushOberver.post(messageModel);
    }
}
