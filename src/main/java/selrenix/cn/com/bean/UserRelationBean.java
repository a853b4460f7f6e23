package selrenix.cn.com.bean;

public class UserRelationBean {
    private String avatar;
    private String i_user_id;
    private int in_group;
    private boolean is_select;
    private String nickname;
    private String sortLetters;
    private String type;
    private String user_uniq;

    public String getAvatar() {
        return avatar;
    }

    public String getI_user_id() {
        return i_user_id;
    }

    public int getIn_group() {
        return in_group;
    }

    public boolean isIs_select() {
        return is_select;
    }

    public void setIs_select(boolean is_select) {
        this.is_select = is_select;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getType() {
        return type;
    }

    public String getUser_uniq() {
        return user_uniq;
    }
}
