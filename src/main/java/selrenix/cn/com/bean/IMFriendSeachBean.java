package selrenix.cn.com.bean;

import java.util.List;

// IM friend search page; list holds the rows.
public class IMFriendSeachBean {
    private List<IMFriendSeachBean.ListBean> list;

    public List<IMFriendSeachBean.ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String friend_id;
        private String nick_name;

        public String getFriend_id() {
            return friend_id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }
    }
}
