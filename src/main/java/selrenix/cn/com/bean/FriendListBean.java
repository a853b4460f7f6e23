package selrenix.cn.com.bean;

import java.util.ArrayList;

public class FriendListBean {
    private ArrayList<Friend> list;
    private String num;

    public ArrayList<Friend> getList() {
        return list;
    }

    public String getNum() {
        return num;
    }
}
