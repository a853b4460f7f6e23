package selrenix.cn.com.bean;

import java.io.Serializable;

public class NewFriendBean implements Serializable {
    private String avatar;
    private String create_time;
    private String friend_type;
    private String group_id;
    private String group_name;
    private String group_pic;
    private String group_status;
    private String invitate_avatar;
    private String invitate_nickname;
    private String invitate_user;
    private String nickname;
    private String note;
    private String source;
    private String status;
    private String ufid;
    private String user_uniq;

    public String getAvatar() {
        return avatar;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getFriend_type() {
        return friend_type;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public String getGroup_pic() {
        return group_pic;
    }

    public String getGroup_status() {
        return group_status;
    }

    public void setGroup_status(String group_status) {
        this.group_status = group_status;
    }

    public String getInvitate_avatar() {
        return invitate_avatar;
    }

    public String getInvitate_nickname() {
        return invitate_nickname;
    }

    public String getInvitate_user() {
        return invitate_user;
    }

    public String getNickname() {
        return nickname;
    }

    public String getNote() {
        return note;
    }

    public String getSource() {
        return source;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUfid() {
        return ufid;
    }

    public String getUser_uniq() {
        return user_uniq;
    }
}
