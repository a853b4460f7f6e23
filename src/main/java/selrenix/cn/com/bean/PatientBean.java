/*
 * Describes one patient entry as strings, a string list (circle) and a nested MyServiceBean, each
 * with a get/set pair. The class and MyServiceBean both implement Serializable, so a patient and
 * its service record serialize together. The circle list serializes only if the List
 * implementation passed to setCircle is itself serializable.
 */
package selrenix.cn.com.bean;

import java.io.Serializable;
import java.util.List;

public class PatientBean implements Serializable {
    private String user_uniq;
    private String avatar;
    /**
     * rule_doctor_talk_num and rule_time_limit are held as strings, so any numeric use of them
     * needs parsing outside this class.
     */
    private String rule_doctor_talk_num;
    private String rule_time_limit;
    private String server_name;
    private String nickname;
    private String ufid;
    private String real_name;
    private String status;
    private String is_friend;
    private String source;
    private List<String> circle;
    private MyServiceBean myService;

    public String getUser_uniq() {
        return user_uniq;
    }

    public void setUser_uniq(String user_uniq) {
        this.user_uniq = user_uniq;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getServer_name() {
        return server_name;
    }

    public void setServer_name(String server_name) {
        this.server_name = server_name;
    }

    public String getRule_time_limit() {
        return rule_time_limit;
    }

    public void setRule_time_limit(String rule_time_limit) {
        this.rule_time_limit = rule_time_limit;
    }

    public String getRule_doctor_talk_num() {
        return rule_doctor_talk_num;
    }

    public void setRule_doctor_talk_num(String rule_doctor_talk_num) {
        this.rule_doctor_talk_num = rule_doctor_talk_num;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUfid() {
        return ufid;
    }

    public void setUfid(String ufid) {
        this.ufid = ufid;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIs_friend() {
        return is_friend;
    }

    public void setIs_friend(String is_friend) {
        this.is_friend = is_friend;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the returned list show
     * up in this bean. It stays null until a list is set.
     */
    public List<String> getCircle() {
        return circle;
    }

    public void setCircle(List<String> circle) {
        this.circle = circle;
    }

    /**
     * The same sharing applies here: the returned MyServiceBean is the held instance, so edits to
     * it change this patient's service data.
     */
    public MyServiceBean getMyService() {
        return myService;
    }

    public void setMyService(MyServiceBean myService) {
        this.myService = myService;
    }
}
