/*
 * Holds one user's video record: a user identifier, the video's storage URL and its cover image
 * URL, each with a plain getter and setter.
 */
package selrenix.cn.com.activity.healthycircle.bean;

public class RecordBean {


    /**
     * No constructor is declared, so all three fields start null until their setters are called.
     */
    private String user_uniq;
    private String oss_url;//视频地址
    private String oss_cover_url;//视频封面图

    public String getUser_uniq() {
        return user_uniq;
    }

    public void setUser_uniq(String user_uniq) {
        this.user_uniq = user_uniq;
    }

    public String getOss_url() {
        return oss_url;
    }

    public void setOss_url(String oss_url) {
        this.oss_url = oss_url;
    }

    public String getOss_cover_url() {
        return oss_cover_url;
    }

    public void setOss_cover_url(String oss_cover_url) {
        this.oss_cover_url = oss_cover_url;
    }
}
