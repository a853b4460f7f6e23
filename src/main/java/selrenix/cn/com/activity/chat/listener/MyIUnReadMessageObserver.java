package selrenix.cn.com.activity.chat.listener;

import selrenix.cn.com.bean.MessageModel;
import selrenix.cn.com.util.PushUtils;

import io.rong.imkit.manager.IUnReadMessageObserver;

public class MyIUnReadMessageObserver implements IUnReadMessageObserver {

    static final MyIUnReadMessageObserver myIUnReadMessageObserver = new MyIUnReadMessageObserver();

    // 构造函数私有
    private MyIUnReadMessageObserver() {
    }

    public static MyIUnReadMessageObserver getNewInstance() {
        return myIUnReadMessageObserver;
    }

    @Override
    public void onCountChanged(int i) {
        MessageModel messageModel = new MessageModel(107, i);
        PushUtils.PushMessage(messageModel);
    }
}
