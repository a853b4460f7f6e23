package selrenix.cn.com.bean;

import io.rong.imlib.model.Conversation;

public class ConversationShowBean {
    private String chat_im_id;
    private Conversation.ConversationType conversationType;
    private String name;
    private String photo_uri;
    private String user_id;

    public String getChat_im_id() {
        return chat_im_id;
    }

    public void setChat_im_id(String chat_im_id) {
        this.chat_im_id = chat_im_id;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public void setConversationType(Conversation.ConversationType conversationType) {
        this.conversationType = conversationType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto_uri() {
        return photo_uri;
    }

    public void setPhoto_uri(String photo_uri) {
        this.photo_uri = photo_uri;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
