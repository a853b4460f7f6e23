package selrenix.cn.com.activity.chat.listener;

import io.rong.imkit.model.UIConversation;

public interface ConversationListAdapterHolderListener {
    void setDate(UIConversation uiConversation);
}
