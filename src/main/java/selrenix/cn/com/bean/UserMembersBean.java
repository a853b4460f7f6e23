package selrenix.cn.com.bean;

import java.io.Serializable;
import java.util.List;

public class UserMembersBean implements Serializable {
    private String age;
    private List<FileListBean> body;
    private String headurl;
    private String heights;
    private String id;
    private String is_not_del;
    private String recordid;
    private boolean select;
    private String sex;
    private String user_uniq;
    private String usrname;
    private String weights;

    public String getAge() {
        return age;
    }

    public List<FileListBean> getBody() {
        return body;
    }

    public void setBody(List<FileListBean> body) {
        this.body = body;
    }

    public String getHeadurl() {
        return headurl;
    }

    public String getHeights() {
        return heights;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIs_not_del() {
        return is_not_del;
    }

    public String getRecordid() {
        return recordid;
    }

    public void setRecordid(String recordid) {
        this.recordid = recordid;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getSex() {
        return sex;
    }

    public String getUser_uniq() {
        return user_uniq;
    }

    public String getUsrname() {
        return usrname;
    }

    public String getWeights() {
        return weights;
    }
}
