package selrenix.cn.com.bean;

import java.io.Serializable;
import java.util.List;

public class ExpertDetailBean implements Serializable {
    private String anum;
    private int appMyType;
    private List<ExpertDetailBean.Common> assess;
    private String avatar;
    private String collect;
    private ExpertDetailBean.Common common;
    private String efnum;
    private String i_user_id;
    private String id;
    private String major;
    private String major_desc;
    private String medical_title;
    private String medical_type;
    private MyServiceBean myService;
    private String nickname;
    private String number;
    private String real_name;
    private String review_status;
    private List<ServerTypeInfoBean> service;
    private String user_uniq;
    private String work_unit;

    public String getAnum() {
        return anum;
    }

    public int getAppMyType() {
        return appMyType;
    }

    public void setAppMyType(int appMyType) {
        this.appMyType = appMyType;
    }

    public List<ExpertDetailBean.Common> getAssess() {
        return assess;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCollect() {
        return collect;
    }

    public void setCollect(String collect) {
        this.collect = collect;
    }

    public ExpertDetailBean.Common getCommon() {
        return common;
    }

    public void setCommon(ExpertDetailBean.Common common) {
        this.common = common;
    }

    public String getEfnum() {
        return efnum;
    }

    public String getI_user_id() {
        return i_user_id;
    }

    public String getId() {
        return id;
    }

    public String getMajor() {
        return major;
    }

    public String getMajor_desc() {
        return major_desc;
    }

    public String getMedical_title() {
        return medical_title;
    }

    public String getMedical_type() {
        return medical_type;
    }

    public MyServiceBean getMyService() {
        return myService;
    }

    public String getNickname() {
        return nickname;
    }

    public String getNumber() {
        return number;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getReview_status() {
        return review_status;
    }

    public List<ServerTypeInfoBean> getService() {
        return service;
    }

    public String getUser_uniq() {
        return user_uniq;
    }

    public String getWork_unit() {
        return work_unit;
    }

    public static class Common implements Serializable {
        private String avatar;
        private String content;
        private String create_time;
        private String grade;
        private String id;
        private String nickname;
        private String number;
        private String status;
        private String type;

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getGrade() {
            return grade;
        }

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getType() {
            return type;
        }
    }
}
