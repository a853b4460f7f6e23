package selrenix.cn.com.activity.chat.listener;

import selrenix.cn.com.bean.SearchBean;

import java.util.List;

public interface SearchGroupAndFriendActivityPresentListener {
    void setDate(List<SearchBean> searchBeans);
}
